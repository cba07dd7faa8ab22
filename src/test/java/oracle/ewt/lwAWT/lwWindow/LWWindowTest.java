package oracle.ewt.lwAWT.lwWindow;

import static oracle.ewt.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.KeyboardFocusManager;
import java.awt.event.WindowListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.lwAWT.lwWindow.laf.TitleBar;

import org.junit.jupiter.api.Test;

/**
 * Desktop windows fire their window events, and a listener can veto the close box.
 */
public class LWWindowTest
{
  @Test
  public void closeBoxClosesUnlessVetoedAndWindowEventsFire() throws Exception
  {
    DesktopContainer desktop = show(new DesktopContainer(), 400, 300);
    LWWindow window = new LWWindow();
    LWWindow other = new LWWindow();
    List<String> events = new ArrayList<>();
    window.addWindowListener(log(WindowListener.class, events));
    boolean[] veto = {true};
    window.addVetoableChangeListener(e ->
    {
      if (veto[0] && "closed".equals(e.getPropertyName()))
        throw new PropertyVetoException("no", e);
    });
    edt(() ->
    {
      window.setBounds(10, 10, 200, 150);
      other.setBounds(100, 100, 200, 150);
      // one activation only: each asks for the focus, and focus events come later
      desktop.addWindow(other, false);
      other.setVisible(true, false);
      desktop.addWindow(window, true);
    });
    assertFalse(other.isActive());
    TitleBar bar = (TitleBar)window.getComponent(0);
    int closeX = bar.getWidth() - 2 - (bar.getHeight() - 4) / 2;

    click(bar, closeX, bar.getHeight() / 2);
    assertTrue(window.isVisible());
    veto[0] = false;
    click(bar, closeX, bar.getHeight() / 2);
    assertFalse(window.isVisible());
    assertTrue(other.isActive());
    assertEquals(List.of("windowOpened", "windowActivated", "windowClosing", "windowClosing",
                         "windowDeactivated"), events);
  }

  @Test
  public void twoActivationsInOneGoActivateEachWindowOnce() throws Exception
  {
    DesktopContainer desktop = show(new DesktopContainer(), 400, 300);
    LWWindow first = new LWWindow();
    LWWindow second = new LWWindow();
    edt(() ->
    {
      first.setBounds(10, 10, 150, 150);
      second.setBounds(200, 10, 150, 150);
      desktop.addWindow(second, false);
      second.setVisible(true, false);
      desktop.addWindow(first, true);
    });
    KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    for (int i = 0; (i < 250) && (manager.getPermanentFocusOwner() != first); i++)
      Thread.sleep(20);
    List<String> events = new ArrayList<>();
    first.addPropertyChangeListener("active", e -> events.add("first " + e.getNewValue()));
    second.addPropertyChangeListener("active", e -> events.add("second " + e.getNewValue()));

    // the focus events that the two activations ask for come after both
    edt(() ->
    {
      second.setActive(true);
      first.setActive(true);
    });
    Thread.sleep(500);
    edt(() -> { });
    assertEquals(List.of("first false", "second true", "second false", "first true"), events);
    assertEquals(first, manager.getPermanentFocusOwner());
  }
}
