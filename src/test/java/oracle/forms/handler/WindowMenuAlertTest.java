/*
 * Opens one socket session on window-menu-alert.txt and walks, in a fixed order, through several
 * steps. It checks two windows titled FIRST and SECOND and tiles and cascades them from the Window
 * menu. It then chooses a File menu item that leads to an alert, and ends with a dialog's Cancel
 * button. Windows and menus are found by title and label through the two helpers, and positions
 * are read as logical locations through onEdt. The order annotations matter: tiling and cascading
 * move the windows whose starting places the first test checks. The last two tests poll for
 * buttons that only appear after earlier actions.
 */
package oracle.forms.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.button.PushButton;
import oracle.forms.engine.ClientSession;
import oracle.forms.ui.DrawnPanel;
import oracle.forms.ui.ExtendedFrame;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Windows open on the desktop with their canvases, the Window menu tiles and cascades them, the
 * window's menu sends the chosen item and an alert sends the user's answer.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class WindowMenuAlertTest
{
  private static ClientSession sSession;

  @BeforeAll
  public static void start() throws Exception
  {
    sSession = new ClientSession("window-menu-alert.txt", "connectMode=socket");
  }

  @AfterAll
  public static void stop() throws Exception
  {
    sSession.close();
  }

  /**
   * Looks the frame up by its title once, with no waiting.
   */
  private static ExtendedFrame window(String title)
  {
    return (ExtendedFrame) sSession.find(c -> c instanceof ExtendedFrame
                                              && title.equals(((ExtendedFrame) c).getTitle()));
  }

  /**
   * Looks the menu up by its label once; the tests click it and then pick an item with a key.
   */
  private static LWMenu menu(String label)
  {
    return (LWMenu) sSession.find(c -> c instanceof LWMenu
                                       && label.equals(((LWMenu) c).getLabel()));
  }

  @Test
  @Order(1)
  public void windowsOpenOnTheDesktopWithTheirCanvases() throws Exception
  {
    ExtendedFrame first = window("FIRST");
    ExtendedFrame second = window("SECOND");
    assertNotNull(first);
    assertNotNull(second);
    assertEquals(new Point(10, 10), sSession.onEdt(() -> first.getLogicalLocation()));
    assertEquals(new Point(40, 60), sSession.onEdt(() -> second.getLogicalLocation()));
    assertEquals(true, sSession.onEdt(() -> first.isActive()));
    Component canvas = sSession.find(c -> c instanceof DrawnPanel
                                          && SwingUtilities.isDescendingFrom(c, first));
    assertNotNull(canvas);
    assertEquals(new Rectangle(0, 0, 280, 160), sSession.onEdt(() -> canvas.getBounds()));
  }

  @Test
  @Order(2)
  public void windowMenuTilesTheWindows() throws Exception
  {
    sSession.click(menu("Window"));
    // With the Window menu open, V chooses tiling here and C chooses cascading in the next test.
    sSession.type(KeyEvent.VK_V);
    ExtendedFrame first = window("FIRST");
    ExtendedFrame second = window("SECOND");
    Rectangle a = sSession.onEdt(() -> first.getBounds());
    Rectangle b = sSession.onEdt(() -> second.getBounds());
    // side by side, the front window first, each as high as the desktop
    assertEquals(a.x + a.width, b.x);
    assertEquals(a.y, b.y);
    assertEquals(a.height, b.height);
    Point at = sSession.onEdt(() -> second.getLogicalLocation());
    assertTrue(sSession.waitFor("class=4 handler=20 135=java.awt.Point[x=" + at.x + ",y=" + at.y
                                + "]", 5000), sSession.serverOutput());
    // Both expected lines are built from values read after tiling, SECOND's logical location and
    // FIRST's width and height, so they hold for whatever size the desktop gives.
    assertTrue(sSession.waitFor("class=4 handler=10 137=java.awt.Point[x=" + a.width + ",y="
                                + a.height + "]", 5000), sSession.serverOutput());
  }

  @Test
  @Order(3)
  public void windowMenuCascadesTheWindows() throws Exception
  {
    sSession.click(menu("Window"));
    sSession.type(KeyEvent.VK_C);
    // the window behind at the corner, the front one 20 pixels further
    assertEquals(new Point(0, 0), sSession.onEdt(() -> window("SECOND").getLogicalLocation()));
    assertEquals(new Point(20, 20), sSession.onEdt(() -> window("FIRST").getLogicalLocation()));
    assertTrue(sSession.waitFor("class=4 handler=20 135=java.awt.Point[x=0,y=0]", 5000),
               sSession.serverOutput());
    assertTrue(sSession.waitFor("class=4 handler=10 135=java.awt.Point[x=20,y=20]", 5000),
               sSession.serverOutput());
  }

  @Test
  @Order(4)
  public void menuSendsTheChosenItemAndTheAlertTheAnswer() throws Exception
  {
    sSession.click(menu("File"));
    sSession.type(KeyEvent.VK_S);
    assertTrue(sSession.waitFor("class=4 handler=10 477=101", 5000), sSession.serverOutput());
    // Sleeps before each lookup and gives up after 5 seconds, so the alert has time to appear
    // after the menu line is seen.
    long end = System.currentTimeMillis() + 5000;
    Component no = null;
    while ((no == null) && (System.currentTimeMillis() < end))
    {
      Thread.sleep(100);
      no = sSession.find(c -> c instanceof PushButton && "No".equals(((PushButton) c).getLabel()));
    }
    assertNotNull(no);
    sSession.click(no);
    // The alert's button is found by its label, No, and clicking it must produce this line.
    assertTrue(sSession.waitFor("class=5 handler=60 476=2", 5000), sSession.serverOutput());
  }

  @Test
  @Order(5)
  public void cancelQueryDialogShownAtCreateSendsTheCancel() throws Exception
  {
    Component cancel = null;
    // Up to 50 tries, 100 ms apart, about 5 seconds; if the button never appears, the assertion
    // message carries the server's output.
    for (int i = 0; (i < 50) && (cancel == null); i++, Thread.sleep(100))
      cancel = sSession.find(c -> c instanceof PushButton && "Cancel".equals(((PushButton) c).getLabel()));
    assertNotNull(cancel, sSession.serverOutput());
    sSession.click(cancel);
    assertTrue(sSession.waitFor("class=18 handler=70 216=true", 5000), sSession.serverOutput());
  }
}
