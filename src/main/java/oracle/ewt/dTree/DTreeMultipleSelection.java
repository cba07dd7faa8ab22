package oracle.ewt.dTree;

import java.util.LinkedHashSet;

/**
 * A tree selection that holds any number of items.
 */
public class DTreeMultipleSelection extends DTreeSelection
{
  /**
   * Creates an empty selection.
   */
  public DTreeMultipleSelection()
  {
  }

  /**
   * Selects the rows from the anchor item to the item, as a shift click does. Without an anchor
   * among the shown rows, the item is added to the selection instead.
   */
  public void extendSelection(DTreeItem item)
  {
    int from = (mTree == null || mAnchor == null) ? -1 : mTree.getRow(mAnchor);
    int to = (mTree == null) ? -1 : mTree.getRow(item);
    LinkedHashSet<DTreeItem> items;
    if ((from < 0) || (to < 0))
    {
      items = getItems();
      items.add(item);
      if (mAnchor == null)
        mAnchor = item;
    }
    else
    {
      items = new LinkedHashSet<DTreeItem>();
      for (int row = Math.min(from, to); row <= Math.max(from, to); row++)
        items.add(mTree.getRowItem(row));
    }
    setItems(items);
  }

  /**
   * Adds the item to the selection or takes it out, and makes it the anchor.
   */
  public void toggleItem(DTreeItem item)
  {
    LinkedHashSet<DTreeItem> items = getItems();
    if (!items.remove(item))
      items.add(item);
    mAnchor = item;
    setItems(items);
  }
}
