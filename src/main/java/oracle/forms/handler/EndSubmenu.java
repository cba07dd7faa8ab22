package oracle.forms.handler;

/**
 * Marks the end of a submenu in the linear item list of a MenuInfo: the items between a
 * MenuItemInfo that has a submenu and its EndSubmenu are the items of that submenu.
 */
public class EndSubmenu
{
  /**
   * Creates the marker.
   */
  public EndSubmenu()
  {
  }
}
