package oracle.forms.common;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class provides utility methods to read from an InputStream.
 *
 * @see InputStream
 */
public class FInputStream 
{
  /**
   * Only static helpers are offered, so no instances are created.
   */
  private FInputStream()
  {
  }
 
  /**
   * Read bytes from an InputStream into a specified range in an array of bytes
   *
   * @param pStream   the InputStream to read from
   * @param pBuf      the array of bytes to read into
   * @param pOffset   the offset in pBuf of the first byte to read
   * @param pLen      the number of bytes to read 
   */
  public static final void fillBuf(InputStream pStream,
                                  byte[] pBuf,
  	                          int pOffset,
       	                          int pLen) throws IOException
  {
    // read may return fewer bytes than asked, so this loops until pLen bytes arrive. End of stream
    // first throws EOFException, leaving the bytes already read in pBuf.
    while (pLen > 0) 
    {
      int lenRead;
      if ((lenRead = pStream.read(pBuf, pOffset, pLen)) < 0) 
      {
        throw new EOFException();
      }
      pOffset += lenRead;
      pLen -= lenRead;
    }
  }

  public static final void fillBuf(InputStream pStream, byte[] pBuf) throws IOException
  {
    fillBuf(pStream, pBuf, 0, pBuf.length);
  }

  /**
   * Allocate an array of bytes and read bytes from an InputStream into it
   *
   * @param pStream   the InputStream to read from
   * @param pLen      the number of bytes to read 
   * @return          the new array of bytes, filled with <code>pLen</code> bytes of data
   */
  public static final byte[] fillBuf(InputStream pStream, int pLen) throws IOException
  {
    byte[] buf = new byte[pLen];
    fillBuf(pStream, buf);
    return buf;
  }

  /**
   * Read all the bytes from an InputStream into a byte array
   *
   * @param pStream   the InputStream to read from
   * @param pPrefixLen  number of null bytes to insert before data
   * @param pPostfixLen number of null bytes to insert after data
   * @return          the new array of bytes, filled with bytes of data
   */
  public static final byte[] readAll(InputStream pStream, int pPrefixLen, int pPostfixLen)
    throws IOException
  {
    try
    {
      // The buffer starts at 480 bytes and grows fourfold (480, 1920, 7680, ...), capped at
      // Integer.MAX_VALUE. A full buffer at the cap throws.
      int len = 480;
      byte[] buf = new byte[len];
      int offset = 0;
      int remaining = len;
      int n;

      for (;;)
      {
        if (remaining > 0)
        {
          if ((n = pStream.read(buf, offset, remaining)) < 0)
          {
            break;
          }
          offset += n;
          remaining -= n;
        }
        else
        {
          byte[] oldBuf = buf;
          int oldLength = len;
          // Long arithmetic keeps 4 * len from overflowing int before the cap check.
          long reqLen = 4 * (long)len;
          if (reqLen > Integer.MAX_VALUE)
          {
            if (len == Integer.MAX_VALUE)
            {
              throw new IOException("too many bytes in InputStream");
            }
            reqLen = Integer.MAX_VALUE;
          }
          len = (int)reqLen;
          buf = new byte[len];
          System.arraycopy(oldBuf, 0, buf, 0, oldLength);
          remaining = len - oldLength;
        }
      }
      n = len - remaining;
      long actualLen = (long)n + pPrefixLen + pPostfixLen;
      if (actualLen > Integer.MAX_VALUE)
      {
        throw new IOException("too many bytes in InputStream");
      }
      // The data is placed at pPrefixLen with zero bytes before and after it. For example, 10
      // bytes with prefix 4 and postfix 4 give 18 bytes, with data at indexes 4 to 13.
      byte[] newBuf = new byte[(int)actualLen];
      System.arraycopy(buf, 0, newBuf, pPrefixLen, n);
      return newBuf;
    }
    finally
    {
      // The stream is always closed, including when reading fails; an error from close is ignored.
      try
      {
        pStream.close();
      }
      catch (IOException e)
      {
      }
    }
  }

  public static final byte[] readAll(InputStream pStream) throws IOException
  {
    return readAll(pStream, 0, 0);
  }

  /**
   * Read a line from a stream on a byte-by-byte basis and return a copy of the line in the
   * form of an array of bytes.  A <code>"\r\n"</code> sequence ends the line; a
   * <code>'\n'</code> not preceded by <code>'\r'</code> ends the line only if
   * <code>pKeepNL</code> is false.  An EOFException will be thrown on EOF, unless
   * one or more bytes have been read.
   *
   * @param pStream     the stream from which to read the line
   * @param pKeepNL     a flag specifying whether a <code>'\n'</code> not preceded by
   *                    <code>'\r'</code> is kept in the data instead of ending the line
   * @param pFirstByte  the first byte in the line (or -1 if the first byte has not yet been read)
   * @return            the array of bytes containing the line (without end terminator)
   */
  public static final byte[] readLine(InputStream pStream, boolean pKeepNL, int pFirstByte) throws IOException
  {
    int len = 480;
    byte[] bytes = new byte[len];
    int numRead = 0;
    int ch;
    if (pFirstByte >= 0)
    {
      bytes[numRead++] = (byte)pFirstByte;
    }
    for (;;)
    {
      switch (ch = pStream.read())
      {
      case -1:
        // A pFirstByte counts as read, so end of stream then returns that byte instead of
        // throwing.
        if (numRead == 0)
          throw new EOFException();
        break;

      case '\n':
        // The '\r' already stored is removed, so "\r\n" ends the line without either byte. A lone
        // '\r' stays in the data.
        if ((numRead > 0) && (bytes[numRead - 1] == '\r'))
        {
          --numRead;
          break;
        }
        else if (!pKeepNL)
          break;
        // falls through: the newline is kept as data

      default:
        if (numRead == len)
        {
          byte[] oldBytes = bytes;
          long newLen = 4 * (long)len;
          if (newLen > Integer.MAX_VALUE)
          {
            if (len == Integer.MAX_VALUE)
            {
              throw new IOException("too many bytes in InputStream");
            }
            newLen = Integer.MAX_VALUE;
          }
          len = (int)newLen;
          bytes = new byte[len];
          System.arraycopy(oldBytes, 0, bytes, 0, numRead);
        }
        bytes[numRead++] = (byte)ch;
        continue;
      }
      break;
    }
    // The result is trimmed to exactly the bytes read.
    byte[] ret = new byte[numRead];
    System.arraycopy(bytes, 0, ret, 0, numRead);
    return ret;
  }
}
