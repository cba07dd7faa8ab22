package oracle.ewt.dTree;

import java.util.EventObject;

/**
 * Event about one item of a DTree: sent when the item is activated, expanded or collapsed. The
 * source is the tree.
 */
public class DTreeItemEvent extends EventObject
{
  private DTreeItem mItem;

  /**
   * Creates the event.
   * @param source the tree
   * @param item the item the event is about
   */
  DTreeItemEvent(DTree source, DTreeItem item)
  {
    super(source);
    mItem = item;
  }

  /**
   * Returns the item the event is about.
   */
  public DTreeItem getItem()
  {
    return mItem;
  }
}
