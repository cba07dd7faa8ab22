/*
 * Opens one socket session on choice-items.txt and drives a pop list, a combo box and a text list
 * with the mouse and keys. What each widget shows is read through onEdt, and what it sends is
 * looked for in the server's output. The static session is shared by the three tests and closed
 * after the last; the tests have no set order, but each one acts on a different widget.
 */
package oracle.forms.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import oracle.forms.engine.ClientSession;
import oracle.forms.ui.VComboBox;
import oracle.forms.ui.VPopList;
import oracle.forms.ui.VTList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The choice items (pop list, combo box, text list) show the server's value and send the user's.
 */
public class ChoiceItemsTest
{
  private static ClientSession sSession;

  @BeforeAll
  public static void start() throws Exception
  {
    sSession = new ClientSession("choice-items.txt", "connectMode=socket");
  }

  @AfterAll
  public static void stop() throws Exception
  {
    sSession.close();
  }

  @Test
  public void popListShowsAndSendsTheChosenItem() throws Exception
  {
    VPopList list = (VPopList) sSession.find(c -> c instanceof VPopList);
    assertEquals("Green", sSession.onEdt(() -> list.getSelectedItem()));
    // the list dropped down and closed without a choice: no change
    sSession.click(list);
    sSession.type(KeyEvent.VK_ESCAPE);
    assertTrue(sSession.waitFor("class=263 handler=20 332=null", 5000), sSession.serverOutput());
    sSession.click(list);
    // Down moves from Green to the next entry and Enter makes the choice, so the list then reads
    // Blue.
    sSession.type(KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
    assertTrue(sSession.waitFor("class=263 handler=20 131=2", 5000), sSession.serverOutput());
    assertEquals("Blue", sSession.onEdt(() -> list.getSelectedItem()));
  }

  @Test
  public void comboBoxSendsTypedText() throws Exception
  {
    VComboBox box = (VComboBox) sSession.find(c -> c instanceof VComboBox);
    assertEquals("Red", sSession.onEdt(() -> box.getLWTextField().getText()));
    sSession.click(box.getLWTextField());
    // END puts the caret after "Red", so the typed X gives Redx; two lines are expected from this
    // one edit.
    sSession.type(KeyEvent.VK_END, KeyEvent.VK_X);
    assertTrue(sSession.waitFor("class=273 handler=21 131=-1", 5000), sSession.serverOutput());
    assertTrue(sSession.waitFor("action=4 class=273 handler=21 338=Redx", 5000),
               sSession.serverOutput());
  }

  @Test
  public void textListSendsSelectionAndActivation() throws Exception
  {
    VTList list = (VTList) sSession.find(c -> c instanceof VTList);
    assertEquals("Red", sSession.onEdt(() -> list.getSelectedItem()));
    // The click at (10, 5) is close to the list's top edge, so it lands on the first row before
    // Down and Enter act.
    sSession.click(list, 10, 5);
    sSession.type(KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
    assertTrue(sSession.waitFor("class=264 handler=22 131=1", 5000), sSession.serverOutput());
    assertTrue(sSession.waitFor("class=264 handler=22 341=1", 5000), sSession.serverOutput());
  }
}
