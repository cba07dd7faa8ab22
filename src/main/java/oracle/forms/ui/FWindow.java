package oracle.forms.ui;

import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.util.FocusUtils;

/**
 * A window of the forms desktop: a lightweight window whose focus moves with the forms' keys
 * (Tab and Shift+Tab, as FocusUtils sets them) among its components.
 */
public class FWindow extends LWWindow
{
  /**
   * Creates a hidden, modeless frame window.
   */
  public FWindow()
  {
    super();
    FocusUtils.setDefaultFocusTraversalKeys(this);
  }

  /**
   * Creates a hidden window.
   * @param type the type of window
   * @param leader the window this one belongs to, or null
   * @param modal true for a modal window
   */
  public FWindow(WindowType type, LWWindow leader, boolean modal)
  {
    super(type, leader, modal);
    FocusUtils.setDefaultFocusTraversalKeys(this);
  }
}
