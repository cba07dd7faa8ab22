package oracle.forms.engine;

import java.awt.EventQueue;

import oracle.forms.net.MessageQueue;

/**
 * Lets the server deliver events of its own (asynchronous processing, turned on by the server
 * with property 527) by starting round trips that the user did not cause. Over HTTP the server
 * cannot send unasked, so the thread asks every delay seconds; over a socket it starts a round
 * trip as soon as messages wait in the input queue that no round trip is reading.
 */
public class ASyncThread extends Thread
{
  /** How long pushed messages may wait unread before a round trip is started for them (ms). */
  private static final long UNREAD_WAIT = 100;

  private final Runform mRunform;
  private final int mDelay;
  private volatile boolean mKilled = false;

  /**
   * A thread for a socket connection: it reacts to messages the server pushes.
   */
  public ASyncThread(Runform runform)
  {
    this(runform, -1);
  }

  /**
   * A thread for an HTTP connection: it asks the server every delay seconds.
   */
  public ASyncThread(Runform runform, int delay)
  {
    super("Forms ASyncThread");
    mRunform = runform;
    mDelay = delay;
    setDaemon(true);
  }

  /**
   * Starts round trips until killed.
   */
  public void run()
  {
    try
    {
      while (!mKilled)
      {
        if (mDelay >= 0)
        {
          synchronized (this)
          {
            wait(Math.max(mDelay * 1000L, 1));
          }
        }
        else if (!waitForUnreadMessages())
        {
          return;
        }
        if (mKilled)
        {
          return;
        }
        EventQueue.invokeAndWait(new Runnable()
        {
          public void run()
          {
            if (!mKilled)
            {
              mRunform.onMessage(null, Runform.SEND_BLOCK);
            }
          }
        });
      }
    }
    catch (InterruptedException e)
    {
      // killed while waiting
    }
    catch (java.lang.reflect.InvocationTargetException e)
    {
      e.getCause().printStackTrace(System.out);
    }
  }

  /**
   * Waits until messages have waited unread in the input queue; false when the queue is gone.
   */
  private boolean waitForUnreadMessages() throws InterruptedException
  {
    MessageQueue queue = mRunform.getFormsDispatcher().getInputMessageQueue();
    while (!mKilled)
    {
      Object head;
      synchronized (queue)
      {
        while (queue.size() == 0)
        {
          if (queue.isDestroyed() || mKilled)
          {
            return false;
          }
          queue.wait();
        }
        head = queue.get();
      }
      Thread.sleep(UNREAD_WAIT);
      synchronized (queue)
      {
        // the same first message still there: nobody is reading the queue
        if (queue.size() > 0 && queue.get() == head)
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Stops the thread (the runform then wakes it with notify).
   */
  public void kill()
  {
    mKilled = true;
    interrupt();
  }
}
