package oracle.ewt.thread;

/**
 * Work that a TaskScheduler runs once its delay has passed.
 */
public interface Task
{
  /**
   * Runs the task; called on the scheduler's thread.
   * @param event the event describing this run
   */
  public void runTask(TaskEvent event);
}
