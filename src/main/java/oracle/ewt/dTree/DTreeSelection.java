package oracle.ewt.dTree;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;

/**
 * The selected items of a DTree. Every change is announced to the tree's selection listeners
 * before and after it happens, with the selected ranges before and after. DTreeSingleSelection
 * keeps at most one item selected, DTreeMultipleSelection any number.
 */
public abstract class DTreeSelection
{
  /** The tree using this selection, or null. */
  DTree mTree;

  /** The item that range selections start from. */
  DTreeItem mAnchor;

  private LinkedHashSet<DTreeItem> mItems = new LinkedHashSet<DTreeItem>();

  /**
   * Returns true when the item is selected.
   */
  public boolean isSelected(DTreeItem item)
  {
    return mItems.contains(item);
  }

  /**
   * Returns true when any item is selected.
   */
  public boolean getHasSelection()
  {
    return !mItems.isEmpty();
  }

  /**
   * Returns the selected items as ranges, in the order they are shown.
   */
  public DTreeRangeSet getSelectionRanges()
  {
    return new DTreeRangeSet(mItems, _getRoot());
  }

  /**
   * Extends the selection from its anchor item to the item.
   * @param item the item to extend to
   */
  public abstract void extendSelection(DTreeItem item);

  /**
   * Selects the item if it is not selected, deselects it otherwise.
   * @param item the item to toggle
   */
  public abstract void toggleItem(DTreeItem item);

  /**
   * Makes the item the only selected one and the anchor.
   */
  void selectItem(DTreeItem item)
  {
    mAnchor = item;
    HashSet<DTreeItem> items = new HashSet<DTreeItem>();
    items.add(item);
    setItems(items);
  }

  /**
   * Deselects every item.
   */
  void clear()
  {
    mAnchor = null;
    setItems(new HashSet<DTreeItem>());
  }

  /**
   * Returns a copy of the selected items.
   */
  LinkedHashSet<DTreeItem> getItems()
  {
    return new LinkedHashSet<DTreeItem>(mItems);
  }

  /**
   * Drops the items that are no longer in the tree.
   */
  void prune()
  {
    DTreeItem root = _getRoot();
    LinkedHashSet<DTreeItem> items = new LinkedHashSet<DTreeItem>();
    for (DTreeItem item : mItems)
    {
      DTreeItem top = item;
      while (top.mParent != null)
        top = top.mParent;
      if (top == root)
        items.add(item);
    }
    if (items.size() != mItems.size())
      setItems(items);
  }

  /**
   * Puts a new item in the place of one it replaces in the tree, without announcing it: the
   * selected ranges stay the same.
   */
  void replaceItem(DTreeItem old, DTreeItem item)
  {
    if (mItems.remove(old))
      mItems.add(item);
    if (mAnchor == old)
      mAnchor = item;
  }

  /**
   * Replaces the selected items, telling the tree's listeners before and after.
   */
  void setItems(Collection<DTreeItem> items)
  {
    if ((items.size() == mItems.size()) && mItems.containsAll(items))
      return;

    if (mTree == null)
    {
      mItems = new LinkedHashSet<DTreeItem>(items);
      return;
    }

    DTreeItem root = mTree.getRoot();
    DTreeSelectionEvent event =
      new DTreeSelectionEvent(mTree, new DTreeRangeSet(mItems, root),
                              new DTreeRangeSet(items, root));
    mTree.fireSelectionChanging(event);
    mItems = new LinkedHashSet<DTreeItem>(items);
    mTree.repaint();
    mTree.fireSelectionChanged(event);
  }

  private DTreeItem _getRoot()
  {
    return (mTree == null) ? null : mTree.getRoot();
  }
}
