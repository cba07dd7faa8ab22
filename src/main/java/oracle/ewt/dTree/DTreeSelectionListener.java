package oracle.ewt.dTree;

import java.util.EventListener;

/**
 * Listener told before and after the selection of a tree changes.
 */
public interface DTreeSelectionListener extends EventListener
{
  /**
   * Called before the selection changes.
   */
  public void dTreeSelectionChanging(DTreeSelectionEvent event);

  /**
   * Called after the selection has changed.
   */
  public void dTreeSelectionChanged(DTreeSelectionEvent event);
}
