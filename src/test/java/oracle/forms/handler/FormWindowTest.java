package oracle.forms.handler;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import oracle.ewt.lwAWT.lwWindow.laf.TitleBar;
import oracle.forms.engine.ClientSession;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.ui.VButton;
import oracle.forms.ui.VTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * A window's title bar shows and its close box asks the server to close the window; a window that
 * the server makes modal keeps the input from the other windows while it shows.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class FormWindowTest
{
  private static ClientSession sSession;

  @BeforeAll
  public static void start() throws Exception
  {
    sSession = new ClientSession("form-windows.txt", "connectMode=socket");
  }

  @AfterAll
  public static void stop() throws Exception
  {
    sSession.close();
  }

  /**
   * The first component of the type in the window of the title, waited for up to 5 seconds.
   */
  private static Component in(String title, Class<?> type) throws Exception
  {
    Component found = null;
    for (long end = System.currentTimeMillis() + 5000;
         (found == null) && (System.currentTimeMillis() < end); Thread.sleep(100))
    {
      final Component window = sSession.find(c -> c instanceof ExtendedFrame
                                                  && title.equals(((ExtendedFrame) c).getTitle()));
      found = sSession.find(c -> type.isInstance(c) && SwingUtilities.isDescendingFrom(c, window));
    }
    return found;
  }

  @Test
  @Order(1)
  public void closeBoxOfTheTitleBarSendsACloseRequest() throws Exception
  {
    Component titleBar = in("FIRST", TitleBar.class);
    assertNotNull(titleBar);
    // the close box is the last one at the bar's end
    sSession.click(titleBar, titleBar.getWidth() - titleBar.getHeight() / 2,
                   titleBar.getHeight() / 2);
    assertTrue(sSession.waitFor("class=4 handler=10 216=true", 5000), sSession.serverOutput());
  }

  @Test
  @Order(2)
  public void modalWindowKeepsTheInputFromTheOthers() throws Exception
  {
    sSession.click(in("FIRST", VButton.class));
    Component done = in("MODAL", VButton.class);
    assertNotNull(done);
    sSession.click(in("SECOND", VTextField.class));
    sSession.type(KeyEvent.VK_X);
    sSession.click(in("MODAL", VTextField.class));
    sSession.type(KeyEvent.VK_END, KeyEvent.VK_Y);
    sSession.click(done);
    assertTrue(sSession.waitFor("class=257 handler=32 131=modaly", 5000), sSession.serverOutput());
    assertTrue(sSession.waitFor("class=261 handler=33 325=", 5000), sSession.serverOutput());
    assertFalse(sSession.serverOutput().contains("handler=22"), sSession.serverOutput());
    // hidden by the server, it lets the other windows have the input again
    long end = System.currentTimeMillis() + 5000;
    while (done.isShowing() && (System.currentTimeMillis() < end))
      Thread.sleep(100);
    sSession.click(in("SECOND", VTextField.class));
    assertTrue(sSession.waitFor("class=257 handler=22 174=true", 5000), sSession.serverOutput());
  }
}
