package oracle.ewt.lwAWT.lwMenu;

import java.util.EventListener;

/**
 * Listener told when an LWPopupMenu is about to show, has shown and has been hidden.
 */
public interface LWPopupMenuListener extends EventListener
{
  /**
   * Called just before the popup menu is shown.
   */
  public void menuPoppingUp(LWPopupMenuEvent e);

  /**
   * Called once the popup menu is showing.
   */
  public void menuPoppedUp(LWPopupMenuEvent e);

  /**
   * Called once the popup menu has been hidden.
   */
  public void menuPoppedDown(LWPopupMenuEvent e);
}
