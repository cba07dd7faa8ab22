package oracle.ewt.dTree;

import java.util.EventListener;

/**
 * Listener told before and after a tree item is expanded or collapsed.
 */
public interface DTreeExpansionListener extends EventListener
{
  /**
   * Called before the item expands.
   */
  public void dTreeItemExpanding(DTreeItemEvent event);

  /**
   * Called after the item has expanded.
   */
  public void dTreeItemExpanded(DTreeItemEvent event);

  /**
   * Called before the item collapses.
   */
  public void dTreeItemCollapsing(DTreeItemEvent event);

  /**
   * Called after the item has collapsed.
   */
  public void dTreeItemCollapsed(DTreeItemEvent event);
}
