package oracle.ewt.dTree;

/**
 * A run of consecutive children of one parent item: the children at indexes startIndex to
 * startIndex + count - 1.
 */
public class DTreeRange
{
  private DTreeItem mParent;
  private int mStart;
  private int mCount;

  /**
   * Creates a range.
   * @param parent the parent whose children the range holds
   * @param startIndex index of the first child in the range
   * @param count number of children in the range
   */
  DTreeRange(DTreeItem parent, int startIndex, int count)
  {
    mParent = parent;
    mStart = startIndex;
    mCount = count;
  }

  /**
   * Returns the parent whose children the range holds.
   */
  public DTreeItem getParent()
  {
    return mParent;
  }

  /**
   * Returns the index of the first child in the range.
   */
  public int getStartIndex()
  {
    return mStart;
  }

  /**
   * Returns the number of children in the range.
   */
  public int getCount()
  {
    return mCount;
  }
}
