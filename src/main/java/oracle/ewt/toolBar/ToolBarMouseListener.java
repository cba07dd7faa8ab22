package oracle.ewt.toolBar;

import java.util.EventListener;

/**
 * Listener told when the mouse enters or leaves an item of a tool bar.
 */
public interface ToolBarMouseListener extends EventListener
{
  /**
   * Called when the mouse enters an item.
   */
  public void toolBarItemMouseEntered(ToolBarEvent event);

  /**
   * Called when the mouse leaves an item.
   */
  public void toolBarItemMouseExited(ToolBarEvent event);
}
