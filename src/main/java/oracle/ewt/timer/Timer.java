package oracle.ewt.timer;

import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * A one-shot timer: once scheduled, it runs its Runnable after the delay, on the thread of the
 * default TaskScheduler. It can be scheduled again after it has fired or been cancelled, until
 * it is killed.
 */
public class Timer implements Task
{
  /**
   * Creates a timer that is not scheduled.
   * @param target the code to run when the timer fires
   */
  public Timer(Runnable target)
  {
    mTarget = target;
  }

  /**
   * Schedules the timer to fire after a delay; a timer already waiting is moved to the new
   * time. Does nothing once the timer is killed.
   * @param delay the delay in milliseconds
   */
  public synchronized void schedule(long delay)
  {
    if (!mKilled)
      TaskScheduler.getDefaultTaskScheduler().schedule(this, delay);
  }

  /**
   * Returns true if the timer waits to fire.
   */
  public boolean isScheduled()
  {
    return TaskScheduler.getDefaultTaskScheduler().isScheduled(this);
  }

  /**
   * Stops the timer from firing; it can be scheduled again.
   */
  public synchronized void cancel()
  {
    TaskScheduler.getDefaultTaskScheduler().cancel(this);
  }

  /**
   * Cancels the timer for good: later calls to schedule do nothing.
   */
  public synchronized void kill()
  {
    mKilled = true;
    cancel();
  }

  /**
   * Runs the target; called by the scheduler when the delay has passed.
   */
  public void runTask(TaskEvent event)
  {
    mTarget.run();
  }

  private Runnable mTarget;
  private boolean mKilled;
}
