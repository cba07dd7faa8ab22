package oracle.ewt.lwAWT.lwMenu;

import java.awt.Container;
import java.awt.event.MouseEvent;

/**
 * A menu item that opens a submenu (an LWPopupMenu): below itself when it sits in an LWMenuBar,
 * beside itself when it sits in another popup menu.
 */
public class LWMenu extends LWMenuItem
{
  /**
   * Creates a menu.
   * @param label the label
   * @param subMenu the popup menu it opens, or null to set it later
   */
  public LWMenu(String label, LWPopupMenu subMenu)
  {
    super(label);
    mSubMenu = subMenu;
  }

  /**
   * Sets the popup menu this menu opens.
   * @param subMenu the popup menu
   */
  public void setSubMenu(LWPopupMenu subMenu)
  {
    if (mSubMenu != null)
      mSubMenu.dismiss();
    mSubMenu = subMenu;
  }

  /**
   * Returns the popup menu this menu opens.
   */
  public LWPopupMenu getSubMenu()
  {
    return mSubMenu;
  }

  /**
   * Opens the submenu; with selectFirst its first enabled item is selected, as for keyboard use.
   * @param selectFirst true to select the first item
   */
  void openSubMenu(boolean selectFirst)
  {
    if ((mSubMenu == null) || !isEnabled() || !isShowing())
      return;

    if (!mSubMenu.isPoppedUp())
    {
      Container parent = getParent();
      if (parent instanceof LWMenuBar)
      {
        LWPopupMenu.closeAll();
        ((LWMenuBar)parent).setSelectedItem(this);
        mSubMenu.showFor(this, true);
      }
      else
      {
        mSubMenu.showFor(this, false);
      }
    }

    if (selectFirst)
      mSubMenu.moveSelection(1);
  }

  /**
   * Choosing a menu opens its submenu with its first item selected.
   */
  void activate()
  {
    openSubMenu(true);
  }

  /**
   * Releasing the mouse on a menu leaves its submenu open.
   */
  void itemReleased()
  {
    openSubMenu(false);
  }

  /**
   * A menu shows an arrow in a popup menu.
   */
  boolean hasSubMenu()
  {
    return true;
  }

  /**
   * In a menu bar, pressing opens or closes the submenu and entering switches to this menu while
   * another menu of the bar is open.
   * @param e the mouse event
   */
  protected void processMouseEvent(MouseEvent e)
  {
    if (!isInMenuBar())
    {
      super.processMouseEvent(e);
      return;
    }

    // skip the popup handling of LWMenuItem: a menu bar item works on its own
    processBarMouseEvent(e);
  }

  private void processBarMouseEvent(MouseEvent e)
  {
    // the mouse listeners are told as usual
    processMouseEventToListeners(e);

    if (e.isConsumed() || !isEnabled())
      return;

    LWMenuBar bar = (LWMenuBar)getParent();
    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        if ((mSubMenu != null) && mSubMenu.isPoppedUp())
        {
          LWPopupMenu.closeAll();
        }
        else
        {
          openSubMenu(false);
        }
        break;
      case MouseEvent.MOUSE_ENTERED:
        LWMenuItem selected = bar.getSelectedItem();
        if ((selected != null) && (selected != this))
          openSubMenu(false);
        break;
      case MouseEvent.MOUSE_RELEASED:
        // a release after a drag from the bar into the open menu chooses the item there
        LWMenuItem target = LWPopupMenu.findItemAt(e);
        if ((target != null) && (target != this))
          target.itemReleased();
        break;
    }
  }

  private LWPopupMenu mSubMenu;
}
