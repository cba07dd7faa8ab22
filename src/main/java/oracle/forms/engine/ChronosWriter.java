package oracle.forms.engine;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.LinkedList;

/**
 * The thread that sends the end user monitoring reports (ChronosMessage) to the monitoring URL,
 * one request each, in the order they were put. One thread serves all runforms; a report that
 * cannot be sent is dropped with FRM-92412.
 */
public class ChronosWriter extends Thread
{
  private final Runform mRunform;
  private final LinkedList<ChronosMessage> mQueue = new LinkedList<ChronosMessage>();

  /**
   * Creates the writer; runform supplies the message texts.
   */
  public ChronosWriter(Runform runform)
  {
    super("Forms ChronosWriter");
    mRunform = runform;
    setDaemon(true);
  }

  /**
   * Queues a report for sending.
   */
  public void put(ChronosMessage message)
  {
    synchronized (mQueue)
    {
      mQueue.addLast(message);
      mQueue.notifyAll();
    }
  }

  /**
   * Sends the queued reports as they come.
   */
  public void run()
  {
    while (true)
    {
      ChronosMessage message;
      synchronized (mQueue)
      {
        while (mQueue.isEmpty())
        {
          try
          {
            mQueue.wait();
          }
          catch (InterruptedException e)
          {
            return;
          }
        }
        message = mQueue.removeFirst();
      }
      send(message);
    }
  }

  private void send(ChronosMessage message)
  {
    try
    {
      URLConnection connection = message.getURL().openConnection();
      connection.setUseCaches(false);
      try (InputStream in = connection.getInputStream())
      {
        byte[] buffer = new byte[1024];
        while (in.read(buffer) > 0)
        {
          // the answer is not used
        }
      }
      if (connection instanceof HttpURLConnection)
      {
        ((HttpURLConnection)connection).disconnect();
      }
    }
    catch (Exception e)
    {
      System.out.println(mRunform.getApplet().getErrorMessageGenerator().getMessage("FRM-92412")
                         + " (" + message + "): " + e);
    }
  }
}
