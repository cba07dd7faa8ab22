package oracle.ewt.dTree;

import java.util.EventObject;

/**
 * Event sent before and after the selection of a DTree changes. It carries the selected ranges
 * before and after the change. The source is the tree.
 */
public class DTreeSelectionEvent extends EventObject
{
  private DTreeRangeSet mOldRanges;
  private DTreeRangeSet mNewRanges;

  /**
   * Creates the event.
   * @param source the tree
   * @param oldRanges the ranges selected before the change
   * @param newRanges the ranges selected after the change
   */
  DTreeSelectionEvent(DTree source, DTreeRangeSet oldRanges,
                             DTreeRangeSet newRanges)
  {
    super(source);
    mOldRanges = oldRanges;
    mNewRanges = newRanges;
  }

  /**
   * Returns the ranges that were selected before the change.
   */
  public DTreeRangeSet getOldSelectionRanges()
  {
    return mOldRanges;
  }

  /**
   * Returns the ranges that are selected after the change.
   */
  public DTreeRangeSet getNewSelectionRanges()
  {
    return mNewRanges;
  }
}
