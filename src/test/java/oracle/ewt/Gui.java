package oracle.ewt;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Test helper: shows components in a real frame and hands them AWT events on the event thread.
 */
public final class Gui
{
  private static Frame sFrame;

  private Gui()
  {
  }

  /** Runs a step on the event thread and rethrows its failure. */
  public static void edt(Runnable step) throws Exception
  {
    try
    {
      SwingUtilities.invokeAndWait(step);
    }
    catch (InvocationTargetException e)
    {
      if (e.getCause() instanceof Error)
        throw (Error)e.getCause();
      throw (Exception)e.getCause();
    }
  }

  /** Shows a component in a new frame, in place of the one before, and returns it. */
  public static <T extends Component> T show(T component, int width, int height) throws Exception
  {
    edt(() ->
    {
      if (sFrame != null)
        sFrame.dispose();
      sFrame = new Frame("test");
      Panel panel = new Panel(null);
      sFrame.add(panel);
      panel.add(component);
      component.setBounds(0, 0, width, height);
      sFrame.setSize(width + 40, height + 60);
      sFrame.setVisible(true);
      component.validate();
    });
    for (int i = 0; (i < 250) && !component.isShowing(); i++)
      Thread.sleep(20);
    edt(() -> { });
    return component;
  }

  /** Returns a listener that logs the name of each call it gets. */
  public static <T> T log(Class<T> type, List<String> log)
  {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                                            (proxy, method, args) -> log.add(method.getName())));
  }

  /** Dispatches a key press and release, with InputEvent.*_DOWN_MASK modifiers. */
  public static void press(Component c, int keyCode, int modifiers) throws Exception
  {
    key(c, KeyEvent.KEY_PRESSED, keyCode, KeyEvent.CHAR_UNDEFINED, modifiers);
    key(c, KeyEvent.KEY_RELEASED, keyCode, KeyEvent.CHAR_UNDEFINED, modifiers);
  }

  /** Dispatches a key typed event for each character. */
  public static void type(Component c, String text) throws Exception
  {
    for (char ch : text.toCharArray())
      key(c, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, ch, 0);
  }

  private static void key(Component c, int id, int code, char ch, int modifiers) throws Exception
  {
    edt(() -> c.dispatchEvent(new KeyEvent(c, id, System.currentTimeMillis(), modifiers, code,
                                           ch)));
  }

  /** Dispatches a left-button click at a point. */
  public static void click(Component c, int x, int y) throws Exception
  {
    drag(c, x, y, x, y);
  }

  /** Dispatches a left-button press, a drag to another point and the release there. */
  public static void drag(Component c, int x, int y, int toX, int toY) throws Exception
  {
    mouse(c, MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_DOWN_MASK);
    if ((x != toX) || (y != toY))
      mouse(c, MouseEvent.MOUSE_DRAGGED, toX, toY, InputEvent.BUTTON1_DOWN_MASK);
    mouse(c, MouseEvent.MOUSE_RELEASED, toX, toY, 0);
    if ((x == toX) && (y == toY))
      mouse(c, MouseEvent.MOUSE_CLICKED, x, y, 0);
  }

  /** Dispatches one mouse event of the left button. */
  public static void mouse(Component c, int id, int x, int y, int modifiers) throws Exception
  {
    edt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, x, y,
                                             1, false, MouseEvent.BUTTON1)));
  }
}
