package oracle.ewt.util;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.DefaultFocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Focus helpers on top of the AWT keyboard focus manager.
 */
public class FocusUtils
{
  private FocusUtils()
  {
  }

  /**
   * Returns true if the runtime has the keyboard focus manager API (java.awt.KeyboardFocusManager).
   */
  public static boolean areNewFocusAPIsAvailable()
  {
    if (sNewFocusAPIs == null)
    {
      boolean available;
      try
      {
        Class.forName("java.awt.KeyboardFocusManager");
        available = true;
      }
      catch (ClassNotFoundException e)
      {
        available = false;
      }
      sNewFocusAPIs = Boolean.valueOf(available);
    }

    return sNewFocusAPIs.booleanValue();
  }

  /**
   * Turns off the AWT's own keyboard navigation: Tab, Shift+Tab and their Control variants no
   * longer move the focus by default but reach the focused component as key events, so that
   * the program can navigate itself. Windows that want the usual navigation back call
   * setDefaultFocusTraversalKeys.
   */
  public static void disableDefaultKeyboardNavigation()
  {
    KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    Set<AWTKeyStroke> none = Collections.emptySet();

    manager.setDefaultFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, none);
    manager.setDefaultFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, none);
  }

  /**
   * Gives a component (typically a dialog) and the components inside it the usual traversal
   * keys: Tab and Control+Tab move forward, Shift+Tab and Control+Shift+Tab move backward.
   * @param comp the component
   */
  public static void setDefaultFocusTraversalKeys(Component comp)
  {
    Set<AWTKeyStroke> forward = new HashSet<AWTKeyStroke>();
    forward.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, 0));
    forward.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, InputEvent.CTRL_DOWN_MASK));

    Set<AWTKeyStroke> backward = new HashSet<AWTKeyStroke>();
    backward.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK));
    backward.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB,
                                              InputEvent.SHIFT_DOWN_MASK |
                                              InputEvent.CTRL_DOWN_MASK));

    comp.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forward);
    comp.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backward);
  }

  /**
   * Gives a window the AWT's default traversal policy, which orders components by their place in
   * their containers and accepts lightweight components that are focusable.
   * @param window the window; null is ignored
   */
  public static void setDefaultFocusTraversalPolicy(Window window)
  {
    if (window != null)
      window.setFocusTraversalPolicy(new DefaultFocusTraversalPolicy());
  }

  private static Boolean sNewFocusAPIs;
}
