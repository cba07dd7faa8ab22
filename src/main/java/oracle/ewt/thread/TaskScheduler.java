package oracle.ewt.thread;

import java.util.ArrayList;

/**
 * Runs tasks after a delay on a thread of its own, named "TaskScheduler timer". A task reruns
 * by scheduling itself again from runTask. The thread is started when the first task is
 * scheduled; it is a daemon thread, so it does not keep the program alive.
 */
public class TaskScheduler
{
  /**
   * Returns the scheduler shared by the whole program.
   */
  public static synchronized TaskScheduler getDefaultTaskScheduler()
  {
    if (sDefault == null)
      sDefault = new TaskScheduler();

    return sDefault;
  }

  /**
   * Creates a scheduler; most code uses getDefaultTaskScheduler.
   */
  public TaskScheduler()
  {
  }

  /**
   * Schedules a task to run once after a delay. A task that is already waiting is moved to the
   * new time, so it runs once.
   * @param task  the task
   * @param delay the delay in milliseconds; 0 or less runs it as soon as possible
   */
  public void schedule(Task task, long delay)
  {
    long time = System.currentTimeMillis() + Math.max(0, delay);

    synchronized (mLock)
    {
      _remove(task);

      // keep the entries sorted by time; equal times keep the order of scheduling
      int i = mEntries.size();
      while ((i > 0) && (mEntries.get(i - 1).mTime > time))
        i--;
      mEntries.add(i, new Entry(task, time));

      if (mThread == null)
      {
        mThread = new Thread(new Runner(), "TaskScheduler timer");
        mThread.setDaemon(true);
        mThread.start();
      }
      mLock.notifyAll();
    }
  }

  /**
   * Removes a task that waits to run. A run that has already begun is not stopped.
   * @param task the task
   */
  public void cancel(Task task)
  {
    synchronized (mLock)
    {
      _remove(task);
    }
  }

  /**
   * Returns true if the task waits to run.
   * @param task the task
   */
  public boolean isScheduled(Task task)
  {
    synchronized (mLock)
    {
      for (int i = 0; i < mEntries.size(); i++)
      {
        if (mEntries.get(i).mTask == task)
          return true;
      }
      return false;
    }
  }

  private void _remove(Task task)
  {
    for (int i = mEntries.size() - 1; i >= 0; i--)
    {
      if (mEntries.get(i).mTask == task)
        mEntries.remove(i);
    }
  }

  /**
   * Waits for the first entry to come due, takes it off the list and runs it, forever.
   */
  private class Runner implements Runnable
  {
    public void run()
    {
      while (true)
      {
        Entry entry;

        synchronized (mLock)
        {
          while (true)
          {
            long wait = mEntries.isEmpty() ? 0 :
                          mEntries.get(0).mTime - System.currentTimeMillis();

            if (!mEntries.isEmpty() && (wait <= 0))
              break;

            try
            {
              mLock.wait(wait);
            }
            catch (InterruptedException e)
            {
              // woken early: look at the list again
            }
          }
          entry = mEntries.remove(0);
        }

        try
        {
          entry.mTask.runTask(new TaskEvent(TaskScheduler.this));
        }
        catch (RuntimeException e)
        {
          // one failing task must not stop the others
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * A task and the time it is due.
   */
  private static class Entry
  {
    Entry(Task task, long time)
    {
      mTask = task;
      mTime = time;
    }

    Task mTask;
    long mTime;
  }

  private static TaskScheduler sDefault;

  private final Object mLock = new Object();
  private final ArrayList<Entry> mEntries = new ArrayList<Entry>();
  private Thread mThread;
}
