package oracle.ewt.popup;

import java.awt.Component;

/**
 * A container that shows popups (menus, drop-down lists, tool tips) as children above all its
 * other children.
 */
public interface PopupOwner
{
  /**
   * Adds a popup, hidden.
   * @param popup the popup
   */
  public void addPopup(Component popup);

  /**
   * Returns true if the component is one of this owner's popups.
   * @param test the component
   */
  public boolean isPopup(Component test);

  /**
   * Shows a popup at its preferred size at a point, adding it first if needed.
   * @param popup the popup
   * @param x the left edge, in the owner's coordinates
   * @param y the top edge, in the owner's coordinates
   */
  public void showPopup(Component popup, int x, int y);

  /**
   * Removes a popup.
   * @param popup the popup
   */
  public void removePopup(Component popup);

  /**
   * Moves and sizes a popup.
   * @param popup the popup
   * @param x the left edge, in the owner's coordinates
   * @param y the top edge, in the owner's coordinates
   * @param width the width
   * @param height the height
   */
  public void setPopupBounds(Component popup, int x, int y, int width, int height);
}
