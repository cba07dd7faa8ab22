package oracle.ewt.tabPanel;

import java.util.EventListener;

/**
 * Listener told before and after the selected page of a tab panel changes.
 */
public interface TabPanelListener extends EventListener
{
  /**
   * Called before another page is selected; the listener may cancel the event to keep the
   * current page.
   */
  public void tabPanelSelectionChanging(TabPanelEvent event);

  /**
   * Called after another page has been selected.
   */
  public void tabPanelSelectionChanged(TabPanelEvent event);
}
