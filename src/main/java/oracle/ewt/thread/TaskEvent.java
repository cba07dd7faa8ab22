package oracle.ewt.thread;

import java.util.EventObject;

/**
 * Handed to a Task when its scheduler runs it. The source is the scheduler.
 */
public class TaskEvent extends EventObject
{
  /**
   * Creates the event.
   * @param scheduler the scheduler that runs the task
   */
  public TaskEvent(TaskScheduler scheduler)
  {
    super(scheduler);
  }
}
