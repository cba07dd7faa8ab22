package oracle.forms.net;

import java.io.DataOutputStream;
import java.io.IOException;

import oracle.forms.engine.FormsDispatcher;
import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;

/**
 * The thread that writes the client's messages to the server: put hands a Message or a
 * TerminalMessage over through a small bounded queue, and the thread writes each in its byte
 * form. The stream is flushed after each terminal message (which ends a round trip; over HTTP a
 * flush is one exchange with the server), and also after every flushCount messages when
 * flushCount is positive. A write error goes into the input queue of the connection, where
 * Runform throws it.
 */
public class StreamMessageWriter extends Thread
{
  private final FormsDispatcher mDispatcher;
  private final DataOutputStream mOut;
  private final SingleAccessorQueue mQueue;
  private final int mFlushCount;
  private volatile boolean mKilled = false;

  /**
   * Creates the writer over the stream, with a queue of queueSize entries.
   */
  public StreamMessageWriter(FormsDispatcher dispatcher, DataOutputStream out, int queueSize,
                             int flushCount)
  {
    super("Forms StreamMessageWriter");
    mDispatcher = dispatcher;
    mOut = out;
    mQueue = new SingleAccessorQueue(queueSize);
    mFlushCount = flushCount;
    setDaemon(true);
  }

  /**
   * Queues a Message or a TerminalMessage for writing; waits while the queue is full.
   */
  public void put(Object message) throws InterruptedException
  {
    mQueue.put(message);
  }

  /**
   * Writes until killed or until the stream fails.
   */
  public void run()
  {
    int unflushed = 0;
    while (!mKilled)
    {
      Object message;
      try
      {
        message = mQueue.get();
      }
      catch (InterruptedException e)
      {
        break;
      }
      if (message == null)
      {
        break;
      }
      try
      {
        if (message instanceof TerminalMessage)
        {
          ((TerminalMessage)message).writeDetails(mOut);
          mOut.flush();
          unflushed = 0;
        }
        else
        {
          ((Message)message).writeDetails(mOut);
          unflushed++;
          if (mFlushCount > 0 && unflushed >= mFlushCount)
          {
            mOut.flush();
            unflushed = 0;
          }
        }
      }
      catch (IOException e)
      {
        if (!mKilled)
        {
          MessageQueue input = mDispatcher.getInputMessageQueue();
          synchronized (input)
          {
            input.add(e);
            input.notifyAll();
          }
        }
        break;
      }
    }
  }

  /**
   * Stops the writer; what is still queued is not written.
   */
  public void kill()
  {
    mKilled = true;
    mQueue.destroy();
    interrupt();
  }
}
