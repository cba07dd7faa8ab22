package oracle.ewt.dTree;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The selected items of a tree as a list of ranges, in the order the items are shown. Each range
 * holds consecutive children of one parent.
 */
public class DTreeRangeSet
{
  private DTreeRange[] mRanges;

  /**
   * Builds the ranges of the items that are still in the tree under the root.
   */
  DTreeRangeSet(Collection<DTreeItem> items, DTreeItem root)
  {
    // the items still under the root, with their paths, in the order they are shown
    ArrayList<Object[]> entries = new ArrayList<Object[]>();
    for (DTreeItem item : items)
    {
      DTreeItem top = item;
      while (top.mParent != null)
        top = top.mParent;
      if ((top != root) || (item == root))
        continue;
      int[] path = item.getPath();
      if (path != null)
        entries.add(new Object[] { item, path });
    }
    entries.sort((a, b) -> _compare((int[])a[1], (int[])b[1]));

    ArrayList<DTreeRange> ranges = new ArrayList<DTreeRange>();
    DTreeItem parent = null;
    int start = -1;
    int count = 0;
    for (Object[] entry : entries)
    {
      DTreeItem item = (DTreeItem)entry[0];
      int[] path = (int[])entry[1];
      int index = path[path.length - 1];
      if ((count > 0) && (item.mParent == parent) && (index == start + count))
        count++;
      else
      {
        if (count > 0)
          ranges.add(new DTreeRange(parent, start, count));
        parent = item.mParent;
        start = index;
        count = 1;
      }
    }
    if (count > 0)
      ranges.add(new DTreeRange(parent, start, count));

    mRanges = ranges.toArray(new DTreeRange[ranges.size()]);
  }

  /**
   * Returns the number of ranges.
   */
  public int getCount()
  {
    return mRanges.length;
  }

  /**
   * Returns a range.
   * @param index the index of the range, from 0 to getCount() - 1
   */
  public DTreeRange getRange(int index)
  {
    return mRanges[index];
  }

  /**
   * Returns the items of all the ranges, in order.
   */
  public DTreeItem[] getItems()
  {
    ArrayList<DTreeItem> items = new ArrayList<DTreeItem>();
    for (DTreeRange range : mRanges)
    {
      for (int i = 0; i < range.getCount(); i++)
        items.add(range.getParent().getItem(range.getStartIndex() + i));
    }
    return items.toArray(new DTreeItem[items.size()]);
  }

  /**
   * Orders two paths as their items are shown: a parent before its children.
   */
  private static int _compare(int[] a, int[] b)
  {
    for (int i = 0; (i < a.length) && (i < b.length); i++)
    {
      if (a[i] != b[i])
        return (a[i] < b[i]) ? -1 : 1;
    }
    return a.length - b.length;
  }
}
