package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

import oracle.ewt.popup.PopupOwner;

/**
 * Modal style that keeps the input of a desktop in its modal window: while the window (the "top
 * dog") shows, mouse and key events aimed at the other windows of its DesktopContainer, or at the
 * desktop itself, are kept from their targets. Components outside the desktop stay usable.
 */
public class DesktopModalStyle
{
  /**
   * Creates a style; use getDesktopModalStyle for the shared instance.
   */
  protected DesktopModalStyle()
  {
  }

  /**
   * Returns the shared desktop modal style.
   */
  public static DesktopModalStyle getDesktopModalStyle()
  {
    if (sDesktopStyle == null)
      sDesktopStyle = new DesktopModalStyle();

    return sDesktopStyle;
  }

  /**
   * Returns true if the mouse event must be kept from its target (e.getComponent()) while
   * topDog is the modal window.
   * @param topDog the modal window that has the input
   * @param e the mouse event, with its target as component
   */
  public boolean grabMouseEvent(LWWindow topDog, MouseEvent e)
  {
    return grabsComponent(topDog, e.getComponent());
  }

  /**
   * Returns true if input aimed at target must be kept from it while topDog is modal: the
   * target lies in topDog's desktop but neither in topDog nor in a window that topDog leads.
   * @param topDog the modal window
   * @param target the component that the input is aimed at
   */
  protected boolean grabsComponent(LWWindow topDog, Component target)
  {
    DesktopContainer desktop = topDog.getDesktop();

    if (desktop == null || !SwingUtilities.isDescendingFrom(target, desktop))
      return false;

    return !isAllowed(topDog, target);
  }

  /**
   * Returns true if target belongs to topDog (or to a window that topDog leads) or to a popup,
   * such as a popup menu or a drop-down list, which the modal window may have opened.
   * @param topDog the modal window
   * @param target the component that the input is aimed at
   */
  protected static boolean isAllowed(LWWindow topDog, Component target)
  {
    for (Component c = target; c != null; c = c.getParent())
    {
      if (c instanceof LWWindow)
      {
        // a window led (directly or not) by the modal window takes input too
        for (LWWindow w = (LWWindow)c; w != null; w = w.getLeader())
        {
          if (w == topDog)
            return true;
        }
      }

      // menus and other popups shown over the windows
      if (c instanceof LWPopupMenu)
        return true;
      Container parent = c.getParent();
      if ((parent instanceof PopupOwner) && ((PopupOwner)parent).isPopup(c))
        return true;
      if ((parent instanceof JLayeredPane) &&
          (((JLayeredPane)parent).getLayer(c) >= JLayeredPane.POPUP_LAYER.intValue()))
        return true;
    }

    return false;
  }

  private static DesktopModalStyle sDesktopStyle;
}
