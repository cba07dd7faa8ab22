package oracle.forms.engine;

import java.awt.EventQueue;

/**
 * Keeps the server session alive: every interval it sends the heartbeat message (property 517)
 * to the server through the runform, on the event thread, until killed.
 */
public class Heartbeat implements Runnable
{
  private static final int PROPERTY_HEARTBEAT = 517;

  private final Runform mRunform;
  private final long mInterval;
  private boolean mKilled = false;

  /**
   * Creates the heartbeat of the runform with the interval in milliseconds.
   */
  public Heartbeat(Runform runform, long interval)
  {
    mRunform = runform;
    mInterval = interval;
  }

  /**
   * Sends a heartbeat every interval until killed.
   */
  public void run()
  {
    while (true)
    {
      synchronized (this)
      {
        try
        {
          wait(Math.max(mInterval, 1));
        }
        catch (InterruptedException e)
        {
          return;
        }
        if (mKilled)
        {
          return;
        }
      }
      EventQueue.invokeLater(new Runnable()
      {
        public void run()
        {
          if (!isKilled())
          {
            mRunform.onMessage(new Message(mRunform, PROPERTY_HEARTBEAT, Boolean.TRUE),
                               Runform.SEND_BLOCK);
          }
        }
      });
    }
  }

  private synchronized boolean isKilled()
  {
    return mKilled;
  }

  /**
   * Stops the heartbeat.
   */
  public synchronized void kill()
  {
    mKilled = true;
    notifyAll();
  }
}
