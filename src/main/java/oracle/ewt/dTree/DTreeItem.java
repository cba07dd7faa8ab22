package oracle.ewt.dTree;

import java.awt.Image;

/**
 * One item of a DTree: a label with an optional icon. A plain item is a leaf; DTreeDeferringParent
 * adds children. An item knows its parent, its place under it and whether it is expanded.
 */
public class DTreeItem
{
  private String mLabel;
  private Image mIcon;
  private boolean mExpanded = false;

  /** The parent item, null for the root and for an item that was removed. */
  DTreeItem mParent;
  /** The tree showing this item; set on the root item only. */
  DTree mTree;

  /**
   * Creates an item.
   * @param label the text shown for the item, may be null
   * @param icon the image shown before the text, may be null
   */
  public DTreeItem(String label, Image icon)
  {
    mLabel = label;
    mIcon = icon;
  }

  /**
   * Returns the parent item, or null for the root.
   */
  public DTreeItem getParent()
  {
    return mParent;
  }

  /**
   * Returns the index of this item among its parent's children, or -1 without a parent.
   */
  public int getIndex()
  {
    if (mParent == null)
      return -1;
    return mParent.indexOfItem(this);
  }

  /**
   * Returns true when the item shows its children.
   */
  public boolean isExpanded()
  {
    return mExpanded;
  }

  /**
   * Expands or collapses the item. The tree's expansion listeners are told before and after the
   * change. A leaf ignores this.
   * @param expanded true to show the children
   */
  public void setExpanded(boolean expanded)
  {
    if ((expanded == mExpanded) || !isParentItem())
      return;

    DTree tree = getTree();
    if (tree != null)
      tree.fireExpansion(this, expanded, true);

    mExpanded = expanded;

    if (tree != null)
    {
      tree.expansionChanged(this);
      tree.fireExpansion(this, expanded, false);
    }
  }

  /**
   * Returns the text shown for the item.
   */
  String getLabel()
  {
    return mLabel;
  }

  /**
   * Returns the image shown before the text.
   */
  Image getIcon()
  {
    return mIcon;
  }

  /**
   * Sets the expanded flag without telling anyone.
   */
  void setExpandedFlag(boolean expanded)
  {
    mExpanded = expanded;
  }

  /**
   * Returns true for items that can have children.
   */
  boolean isParentItem()
  {
    return false;
  }

  /**
   * Returns true when the item has, or may have, children, so that it shows an expand button.
   */
  boolean isExpandable()
  {
    return false;
  }

  /**
   * Returns the number of children.
   */
  int getItemCount()
  {
    return 0;
  }

  /**
   * Returns the child at an index.
   */
  DTreeItem getItem(int index)
  {
    return null;
  }

  /**
   * Returns the index of a child, or -1.
   */
  int indexOfItem(DTreeItem item)
  {
    return -1;
  }

  /**
   * Takes over what the item it replaces in its parent had (expansion, children) when both are of
   * the same kind.
   */
  void takeOver(DTreeItem old)
  {
    old.release();
  }

  /**
   * Lets go of the item's data sources, for an item that leaves the tree.
   */
  void release()
  {
  }

  /**
   * Returns the tree showing this item, or null.
   */
  DTree getTree()
  {
    DTreeItem top = this;
    while (top.mParent != null)
      top = top.mParent;
    return top.mTree;
  }

  /**
   * Returns the number of ancestors below the root: 0 for the root's children.
   */
  int getLevel()
  {
    int level = -1;
    for (DTreeItem parent = mParent; parent != null; parent = parent.mParent)
      level++;
    return level;
  }

  /**
   * Returns true when every ancestor is expanded, so the item has a row in the tree.
   */
  boolean isShowing()
  {
    for (DTreeItem parent = mParent; parent != null; parent = parent.mParent)
    {
      if (!parent.isExpanded())
        return false;
    }
    return true;
  }

  /**
   * Returns the indexes leading from the top item to this one; null when a link is broken.
   */
  int[] getPath()
  {
    int[] path = new int[getLevel() + 1];
    DTreeItem item = this;
    for (int i = path.length - 1; i >= 0; i--)
    {
      path[i] = item.getIndex();
      if (path[i] < 0)
        return null;
      item = item.mParent;
    }
    return path;
  }
}
