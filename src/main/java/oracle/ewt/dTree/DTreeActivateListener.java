package oracle.ewt.dTree;

import java.util.EventListener;

/**
 * Listener told when the user activates a tree item (double click or Enter).
 */
public interface DTreeActivateListener extends EventListener
{
  /**
   * Called when an item is activated.
   */
  public void dTreeItemActivate(DTreeItemEvent event);
}
