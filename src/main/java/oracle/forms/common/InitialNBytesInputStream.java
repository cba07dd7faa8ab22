package oracle.forms.common;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This is a special-purpose InputStream class which acts like an InputStream
 * for only a specified number of initial bytes.
 */
public class InitialNBytesInputStream extends FilterInputStream
{
  private long mBytesRemaining;
  private boolean mAllRequired;
  /**
   * While a call on this stream is in progress, reentrant calls see no data. An exception leaves
   * this set, after which every read, skip and available call reports no data.
   */
  private boolean mInRead = false;

  /**
   * Bound an InputStream to read only specified number of bytes
   *
   * @param pWrapped        the InputStream to be wrapped
   * @param pBytesRemaining the number of bytes this wrapper will allow to be read
   * @param pAllRequired    <code>true</code> if an IOException is to be thrown if too few bytes are read
   */
  public InitialNBytesInputStream(InputStream pWrapped, long pBytesRemaining, boolean pAllRequired)
  {
    super(pWrapped);
    mBytesRemaining = pBytesRemaining;
    mAllRequired = pAllRequired;
  }

  /**
   * Read the next byte of data from a bounded InputStream
   *
   * @return  the next byte of data, or -1 if no more data is to be read
   */
  public int read() throws IOException 
  {
    // After the bound is used up, this returns end of stream even if the wrapped stream has more.
    if ((mBytesRemaining <= 0) || mInRead)
      return -1;
    mInRead = true;
    int b = super.read();
    if (b >= 0)
      --mBytesRemaining;
    else if (mAllRequired)
      throw new EOFException();
    mInRead = false;
    return b;
  }

  /**
   * Read several bytes from a bounded InputStream into a destination array
   * at a specified offset
   *
   * @param pBuf  the byte array to fill
   * @param pOff  the offset at which to fill data (assumed ranged correctly by caller)
   * @param pLen  the number of bytes to attempt to read (assumed >= 0)
   * @return      the number of bytes filled, or -1 if no more data is to be read
   */
  public int read(byte[] pBuf, int pOff, int pLen) throws IOException 
  {
    if ((mBytesRemaining <= 0) || mInRead)
      return -1;
    // The cast is in range because pLen, an int, exceeds mBytesRemaining here.
    if (pLen > mBytesRemaining)
      pLen = (int)mBytesRemaining;
    mInRead = true;
    int nRead = super.read(pBuf, pOff, pLen);
    if (nRead >= 0)
      mBytesRemaining -= nRead;
    else if (mAllRequired)
      throw new EOFException();
    mInRead = false;
    return nRead;
  }

  /**
   * Skip several bytes
   *
   * @param n the number of bytes to skip
   * @return the number of bytes actually skipped
   */
  public long skip(long n) throws IOException
  {
    if ((mBytesRemaining <= 0) || mInRead)
      return 0;
    if (n > mBytesRemaining)
      n = mBytesRemaining;
    mInRead = true;
    long nSkipped = super.skip(n);
    mBytesRemaining -= nSkipped;
    // The wrapped skip may skip fewer bytes than asked. With mAllRequired set, that shortfall is
    // treated as missing data.
    if ((nSkipped < n) && mAllRequired)
      throw new EOFException();
    mInRead = false;
    return nSkipped;
  }

  /**
   * Determine how many bytes can be read in one operation without blocking
   * <p>
   * This method is <em>not</em> guaranteed to return exactly the same value
   * as this.read() would read, or this.skip(this.available()) would skip.
   *
   * @return the number of bytes available
   */
  public int available() throws IOException
  {
    if ((mBytesRemaining <= 0) || mInRead)
      return 0;
    int na = super.available();
    if (na > mBytesRemaining)
      na = (int)mBytesRemaining;
    return na;
  }

  /**
   * Close the bounded stream, and skip any remaining data
   */
  public void close() throws IOException
  {
    // The wrapped stream is not closed. The rest of the bounded bytes are skipped, leaving the
    // wrapped stream positioned just after them.
    while (mBytesRemaining > 0)
    {
      if ((skip(mBytesRemaining) == 0) && (read() < 0))
        break;
    }
  }

  /**
   * Attempt to mark a position in this stream
   *
   * @param pReadLimit  number of bytes to be remembered
   * Note that mark and reset are not supported.
   */
  public synchronized void mark(int pReadLimit)
  {
    // Not supported
  }

  /**
   * Attempt to reset current position to a previously-marked position
   * Note that mark and reset are not supported.
   */
  public synchronized void reset() throws IOException
  {
    throw new IOException("mark/reset not supported");
  }

  /**
   * Determine whether this stream supports mark/reset
   *
   * @return always false
   */
  public boolean markSupported()
  {
    return false;
  }

  /**
   * Determine how many bytes are left unused by the bounded stream
   */
  public long bytesRemaining()
  {
    return mBytesRemaining;
  }

  /**
   * Determine whether a read is in progress
   */
  public boolean inRead()
  {
    return mInRead;
  }
}
