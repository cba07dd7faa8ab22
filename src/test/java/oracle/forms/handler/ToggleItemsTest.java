/*
 * Opens one socket session on toggle-items.txt and checks that a check box and a pair of radio
 * buttons show the script's state, label and bounds. It also checks that a click changes their
 * state and reaches the server's output. State and label are read, through onEdt, from the
 * LWCheckBox inside each item. The static session is shared by both tests, which have no set
 * order.
 */
package oracle.forms.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;

import oracle.forms.engine.ClientSession;
import oracle.forms.ui.VCheckbox;
import oracle.forms.ui.VRadioButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The toggle items (check box, radio buttons) show the server's state and send the user's.
 */
public class ToggleItemsTest
{
  private static ClientSession sSession;

  @BeforeAll
  public static void start() throws Exception
  {
    sSession = new ClientSession("toggle-items.txt", "connectMode=socket");
  }

  @AfterAll
  public static void stop() throws Exception
  {
    sSession.close();
  }

  @Test
  public void checkboxShowsAndSendsItsState() throws Exception
  {
    // Radio buttons are kept out of the match so that this lookup cannot return one of them for
    // the check box.
    VCheckbox box = (VCheckbox) sSession.find(c -> c instanceof VCheckbox
                                                   && !(c instanceof VRadioButton));
    // The bounds are exact: x 20, y 20, 120 wide and 24 high.
    assertEquals(new Rectangle(20, 20, 120, 24), sSession.onEdt(() -> box.getBounds()));
    assertEquals("Agree", sSession.onEdt(() -> box.getLWCheckBox().getLabel()));
    assertEquals(true, sSession.onEdt(() -> box.getLWCheckBox().getState()));
    sSession.click(box.getLWCheckBox());
    assertTrue(sSession.waitFor("class=262 handler=30 131=false", 5000), sSession.serverOutput());
    assertEquals(false, sSession.onEdt(() -> box.getLWCheckBox().getState()));
  }

  @Test
  public void radioButtonSendsTheCheckedButtonAndFollowsTheServer() throws Exception
  {
    VRadioButton one = radio("One");
    VRadioButton two = radio("Two");
    assertEquals(true, sSession.onEdt(() -> one.getLWCheckBox().getState()));
    assertEquals(false, sSession.onEdt(() -> two.getLWCheckBox().getState()));
    sSession.click(two.getLWCheckBox());
    assertTrue(sSession.waitFor("class=267 handler=32 131=true", 5000), sSession.serverOutput());
    // the server's answer checks One again, which unchecks Two
    long end = System.currentTimeMillis() + 5000;
    // Polls every 50 ms for up to 5 seconds; on timeout the loop just ends, and the assertions
    // below report the failure.
    while (!sSession.onEdt(() -> one.getLWCheckBox().getState())
           && (System.currentTimeMillis() < end))
      Thread.sleep(50);
    assertEquals(true, sSession.onEdt(() -> one.getLWCheckBox().getState()));
    assertEquals(false, sSession.onEdt(() -> two.getLWCheckBox().getState()));
  }

  private static VRadioButton radio(String label)
  {
    // A radio button is identified by the label on its inner LWCheckBox, the same place the checks
    // above read state from.
    return (VRadioButton) sSession.find(c -> c instanceof VRadioButton
        && label.equals(((VRadioButton) c).getLWCheckBox().getLabel()));
  }
}
