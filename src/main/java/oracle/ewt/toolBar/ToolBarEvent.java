package oracle.ewt.toolBar;

import java.awt.AWTEvent;

/**
 * Event about one item of a tool bar: the item was pushed (ITEM_ACTION), or the mouse entered or
 * left it. The source is the item.
 */
public class ToolBarEvent extends AWTEvent
{
  /** The item was pushed. */
  static final int ITEM_ACTION = AWTEvent.RESERVED_ID_MAX + 1;
  /** The mouse entered the item. */
  static final int ITEM_MOUSE_ENTERED = AWTEvent.RESERVED_ID_MAX + 2;
  /** The mouse left the item. */
  static final int ITEM_MOUSE_EXITED = AWTEvent.RESERVED_ID_MAX + 3;

  /**
   * Creates the event.
   * @param item the item the event is about
   * @param id ITEM_ACTION, ITEM_MOUSE_ENTERED or ITEM_MOUSE_EXITED
   */
  ToolBarEvent(ToolBarBaseItem item, int id)
  {
    super(item, id);
  }

  /**
   * Returns the item the event is about.
   */
  public ToolBarBaseItem getItem()
  {
    return (ToolBarBaseItem)getSource();
  }
}
