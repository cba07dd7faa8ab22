package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * Modal style that keeps all input of the program's window in the modal window: while the modal
 * window (the "top dog") shows, mouse and key events aimed at any other component of the same
 * top-level window (other desktop windows, toolbars, menus, the desktop) are kept from their
 * targets. Subclasses may exempt components by overriding grabMouseEvent.
 */
public class SystemModalStyle extends DesktopModalStyle
{
  /**
   * Creates a system modal style.
   */
  protected SystemModalStyle()
  {
  }

  /**
   * Returns true if input aimed at target must be kept from it: the target is in the same
   * top-level window as topDog but belongs neither to topDog nor to a window it leads.
   * @param topDog the modal window
   * @param target the component that the input is aimed at
   */
  protected boolean grabsComponent(LWWindow topDog, Component target)
  {
    if (target == null)
      return false;

    if (SwingUtilities.getRoot(target) != SwingUtilities.getRoot(topDog))
      return false;

    return !isAllowed(topDog, target);
  }
}
