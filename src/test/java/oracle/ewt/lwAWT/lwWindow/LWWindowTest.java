package oracle.ewt.lwAWT.lwWindow;

import static oracle.ewt.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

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
}
