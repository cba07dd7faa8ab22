package oracle.forms.net;

import java.io.DataInputStream;
import java.util.Vector;

import oracle.forms.engine.FormsDispatcher;
import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;

/**
 * The thread that reads what the server sends: each Message and TerminalMessage read from the
 * data stream is handed to the dispatcher (which shows it to its listener) and put into the input
 * queue, whose waiters are woken; the added listener objects are notified too. When the stream
 * fails or ends, the exception goes into the queue (Runform throws it) and the thread stops.
 */
public class StreamMessageReader extends Thread
{
  private final FormsDispatcher mDispatcher;
  private final DataInputStream mIn;
  private final int mCacheLimit;
  private final Vector<Message> mCache;
  private final MessageQueue mInputQueue = new MessageQueue();
  private final Vector<Object> mMessageListeners = new Vector<Object>();
  private final Vector<Object> mTerminalListeners = new Vector<Object>();
  private volatile boolean mKilled = false;
  private int mMessagesReceivedCount = 0;

  /**
   * Creates the reader over the stream; cache (from Message.createMessageCache) supplies the
   * Message objects, and keeps at most cacheLimit spare ones.
   */
  public StreamMessageReader(FormsDispatcher dispatcher, DataInputStream in, int cacheLimit,
                             Vector<Message> cache)
  {
    super("Forms StreamMessageReader");
    mDispatcher = dispatcher;
    mIn = in;
    mCacheLimit = cacheLimit;
    mCache = cache;
    setDaemon(true);
  }

  /**
   * Reads until killed or until the stream fails.
   */
  public void run()
  {
    while (!mKilled)
    {
      Object read;
      try
      {
        trimCache();
        read = Message.read(mIn, mCache);
      }
      catch (Exception e)
      {
        if (!mKilled)
        {
          deliver(e);
        }
        break;
      }
      mMessagesReceivedCount++;
      if (read instanceof TerminalMessage)
      {
        mDispatcher.terminalDelivered((TerminalMessage)read);
        deliver(read);
        notifyAll(mTerminalListeners);
      }
      else
      {
        mDispatcher.messageDelivered((Message)read);
        deliver(read);
        notifyAll(mMessageListeners);
      }
    }
  }

  private void trimCache()
  {
    synchronized (mCache)
    {
      while (mCache.size() > mCacheLimit)
      {
        mCache.remove(mCache.size() - 1);
      }
    }
  }

  private void deliver(Object read)
  {
    synchronized (mInputQueue)
    {
      mInputQueue.add(read);
      mInputQueue.notifyAll();
    }
  }

  private static void notifyAll(Vector<Object> listeners)
  {
    Object[] all = listeners.toArray();
    for (int i = 0; i < all.length; i++)
    {
      synchronized (all[i])
      {
        all[i].notifyAll();
      }
    }
  }

  /**
   * Waits for and takes the next object read (a Message, a TerminalMessage or the exception that
   * stopped the reader); null once the reader is killed.
   */
  public Object get() throws InterruptedException
  {
    synchronized (mInputQueue)
    {
      while (mInputQueue.size() == 0)
      {
        if (mInputQueue.isDestroyed())
        {
          return null;
        }
        mInputQueue.wait();
      }
      return mInputQueue.remove();
    }
  }

  /**
   * Stops the reader and destroys its queue, which wakes whoever waits on it.
   */
  public void kill()
  {
    mKilled = true;
    interrupt();
    synchronized (mInputQueue)
    {
      mInputQueue.destroy();
    }
  }

  /**
   * The queue that the read messages go into.
   */
  public MessageQueue getInputMessageQueue()
  {
    return mInputQueue;
  }

  /**
   * The number of messages (terminal ones included) read so far.
   */
  public int getMessagesReceivedCount()
  {
    return mMessagesReceivedCount;
  }

  /**
   * Adds an object to notify when a message arrives.
   */
  public void addMessageListener(Object listener)
  {
    mMessageListeners.add(listener);
  }

  /**
   * Removes an object added by addMessageListener.
   */
  public void removeMessageListener(Object listener)
  {
    mMessageListeners.remove(listener);
  }

  /**
   * Adds an object to notify when a terminal message arrives.
   */
  public void addTerminalListener(Object listener)
  {
    mTerminalListeners.add(listener);
  }

  /**
   * Removes an object added by addTerminalListener.
   */
  public void removeTerminalListener(Object listener)
  {
    mTerminalListeners.remove(listener);
  }
}
