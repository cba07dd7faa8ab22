package oracle.ewt.toolBar;

import java.util.EventListener;

/**
 * Listener told when a tool bar item is pushed.
 */
public interface ToolBarActionListener extends EventListener
{
  /**
   * Called when the item is pushed; a toggle item has its new state by then.
   */
  public void toolBarItemActionPerformed(ToolBarEvent event);
}
