package oracle.forms.ui;

import java.awt.Component;
import java.awt.EventQueue;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;

import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.forms.engine.Runform;
import oracle.forms.handler.ComponentItem;
import oracle.forms.handler.FormStatusBar;

/**
 * A delayed task that brings an item's accessibility text out: once the item has kept the focus
 * for the delay, the status bar shows the text that the item left for it, and the item's
 * accessible name is announced again so that assistive technology reads the new state.
 */
public class AccessibilityUpdater implements Task
{
  private ComponentItem mItem;

  /**
   * Creates the task for the item.
   */
  public AccessibilityUpdater(ComponentItem item)
  {
    mItem = item;
  }

  /**
   * Runs on the scheduler's thread and does the work on the event thread.
   */
  public void runTask(TaskEvent event)
  {
    EventQueue.invokeLater(new Runnable()
    {
      public void run()
      {
        update();
      }
    });
  }

  private void update()
  {
    Runform dispatcher = mItem.getDispatcher();
    // the item may have been destroyed, or lost the focus, meanwhile
    if (dispatcher == null || dispatcher.getFocusOwner() != mItem)
      return;

    StatusBarInterface statusBar = dispatcher.getCurrentStatusBar();
    if (statusBar instanceof FormStatusBar)
      ((FormStatusBar)statusBar).updateMessage();

    Component component = mItem.getAccessibleComponent();
    if (component instanceof Accessible)
    {
      AccessibleContext context = component.getAccessibleContext();
      String name = context.getAccessibleName();
      context.firePropertyChange(AccessibleContext.ACCESSIBLE_NAME_PROPERTY, null, name);
    }
  }
}
