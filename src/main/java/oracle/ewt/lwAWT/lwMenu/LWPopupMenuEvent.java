package oracle.ewt.lwAWT.lwMenu;

import java.util.EventObject;

/**
 * Event sent by an LWPopupMenu to its LWPopupMenuListeners when it pops up or down. The source is
 * the popup menu.
 */
public class LWPopupMenuEvent extends EventObject
{
  /**
   * Creates an event for the popup menu that shows or hides.
   */
  public LWPopupMenuEvent(LWPopupMenu source)
  {
    super(source);
  }
}
