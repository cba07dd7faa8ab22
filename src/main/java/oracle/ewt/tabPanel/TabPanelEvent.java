package oracle.ewt.tabPanel;

import java.util.EventObject;

import oracle.ewt.event.Cancelable;

/**
 * Event sent to TabPanelListeners before and after the selected page of a tab panel changes. The
 * source is the tab panel. A listener can cancel the event it gets before the change, and the
 * page then stays unselected.
 */
public class TabPanelEvent extends EventObject implements Cancelable
{
  private TabPanelPage mPage;
  private boolean mCanceled = false;

  /**
   * Creates the event.
   * @param source the tab panel
   * @param page the page that is being selected, or null when no page will be selected
   */
  TabPanelEvent(TabPanel source, TabPanelPage page)
  {
    super(source);
    mPage = page;
  }

  /**
   * Returns the page that is being, or has been, selected.
   */
  public TabPanelPage getPage()
  {
    return mPage;
  }

  /**
   * Cancels the selection change; only effective before the change.
   */
  public void cancel()
  {
    mCanceled = true;
  }

  /**
   * Returns true once a listener has canceled the event.
   */
  boolean isCanceled()
  {
    return mCanceled;
  }
}
