package oracle.forms.net;

import java.io.IOException;
import java.io.InputStream;

/**
 * The input stream of an HTTP connection: the HTTP streams fill it with the body of each response
 * (filldata), and the message reader reads from it, waiting while it is empty. An empty fill
 * tells a waiting reader that no data will come (the exchange failed): that read ends the stream.
 * After notifyClose the stream ends once the data in it is read.
 */
public class HTTPInputStream extends InputStream
{
  private byte[] mBuffer = new byte[4096];
  private int mStart = 0;
  private int mEnd = 0;
  private boolean mNoData = false;
  private boolean mClosed = false;

  /**
   * Creates an empty stream.
   */
  public HTTPInputStream()
  {
  }

  /**
   * Appends the first length bytes of data (copied) and wakes the reader; a length of 0 makes
   * the waiting read end the stream.
   */
  public synchronized void filldata(byte[] data, int length)
  {
    if (length <= 0)
    {
      mNoData = true;
    }
    else
    {
      if (mEnd + length > mBuffer.length)
      {
        int count = mEnd - mStart;
        byte[] target = (count + length > mBuffer.length)
          ? new byte[Math.max(mBuffer.length * 2, count + length)] : mBuffer;
        System.arraycopy(mBuffer, mStart, target, 0, count);
        mBuffer = target;
        mStart = 0;
        mEnd = count;
      }
      System.arraycopy(data, 0, mBuffer, mEnd, length);
      mEnd += length;
    }
    notifyAll();
  }

  /**
   * Ends the stream: reads return the data still in it, then the end.
   */
  public synchronized void notifyClose()
  {
    mClosed = true;
    notifyAll();
  }

  /**
   * Waits for data; false when the stream ends instead.
   */
  private boolean waitForData() throws IOException
  {
    while (mStart == mEnd)
    {
      if (mClosed)
      {
        return false;
      }
      if (mNoData)
      {
        mNoData = false;
        return false;
      }
      try
      {
        wait();
      }
      catch (InterruptedException e)
      {
        throw new java.io.InterruptedIOException(e.getMessage());
      }
    }
    return true;
  }

  /**
   * Reads one byte, waiting for it; -1 at the end.
   */
  public synchronized int read() throws IOException
  {
    if (!waitForData())
    {
      return -1;
    }
    return mBuffer[mStart++] & 0xFF;
  }

  /**
   * Reads up to len bytes, waiting for at least one; -1 at the end.
   */
  public synchronized int read(byte[] b, int off, int len) throws IOException
  {
    if (len == 0)
    {
      return 0;
    }
    if (!waitForData())
    {
      return -1;
    }
    int count = Math.min(len, mEnd - mStart);
    System.arraycopy(mBuffer, mStart, b, off, count);
    mStart += count;
    return count;
  }

  /**
   * The number of bytes that can be read without waiting.
   */
  public synchronized int available()
  {
    return mEnd - mStart;
  }

  /**
   * Closes the stream (as notifyClose).
   */
  public void close()
  {
    notifyClose();
  }
}
