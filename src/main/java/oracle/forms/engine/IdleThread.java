package oracle.forms.engine;

import java.awt.EventQueue;

/**
 * Watches for the user being idle: when no activity (reset) has been seen for the timeout, it
 * tells the server once (property 560) through the runform, on the event thread, and then waits
 * for activity again. While the runform is sending a message (ignored), a timeout that runs out
 * is reported only afterwards.
 */
public class IdleThread implements Runnable
{
  private static final int PROPERTY_IDLE = 560;

  private final Runform mRunform;
  private final long mTimeout;
  private long mLastActivity = System.currentTimeMillis();
  private boolean mIgnored = false;
  private boolean mReported = false;
  private boolean mKilled = false;

  /**
   * Creates the watcher of the runform with the timeout in milliseconds.
   */
  public IdleThread(Runform runform, long timeout)
  {
    mRunform = runform;
    mTimeout = timeout;
  }

  /**
   * Waits for the timeout to run out and reports it, until killed.
   */
  public void run()
  {
    while (true)
    {
      synchronized (this)
      {
        try
        {
          long left = mLastActivity + mTimeout - System.currentTimeMillis();
          while (!mKilled && (mReported || mIgnored || left > 0))
          {
            wait((mReported || mIgnored) ? 0 : left);
            left = mLastActivity + mTimeout - System.currentTimeMillis();
          }
        }
        catch (InterruptedException e)
        {
          return;
        }
        if (mKilled)
        {
          return;
        }
        mReported = true;
      }
      EventQueue.invokeLater(new Runnable()
      {
        public void run()
        {
          mRunform.onMessage(new Message(mRunform, PROPERTY_IDLE, Boolean.TRUE),
                             Runform.SEND_BLOCK);
        }
      });
    }
  }

  /**
   * Notes user activity: the timeout starts again.
   */
  public synchronized void reset()
  {
    mLastActivity = System.currentTimeMillis();
    mReported = false;
    notifyAll();
  }

  /**
   * Holds or releases the report: while held, a timeout that runs out is reported only once
   * released. Only reset counts as activity.
   */
  public synchronized void setIgnored(boolean ignored)
  {
    mIgnored = ignored;
    notifyAll();
  }

  /**
   * Stops the watcher.
   */
  public synchronized void kill()
  {
    mKilled = true;
    notifyAll();
  }
}
