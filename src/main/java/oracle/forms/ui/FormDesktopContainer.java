package oracle.forms.ui;

import oracle.ewt.lwAWT.lwWindow.DesktopContainer;

/**
 * The desktop of the forms windows, inside the MDI container's scroll box. It is also the
 * component that TimerEvents are posted to: as a lightweight component with events enabled it
 * processes them like its other events, so that its AnyEventListeners (the runforms) send their
 * messages in step with the user's events.
 */
public class FormDesktopContainer extends DesktopContainer
{
  /**
   * Creates the empty desktop.
   */
  public FormDesktopContainer()
  {
    super();
  }
}
