package oracle.forms.net;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This is an input stream that uses a buffered stream cipher
 * to decrypt the data read from the underlying stream.
 */
public class EncryptedInputStream
    extends FilterInputStream
{

    // data buffer
    protected byte               mBuf[];

    // read position within data buffer
    protected int                mPos;

    // length of data buffer
    protected int                mLength;

    // seed buffer
    protected int                mSeedBuffer[];

    // I buffered encryption algorithm instance variable
    protected int                mI;

    // J buffered encryption algorithm instance variable
    protected int                mJ;

    // we need imcoming bytes count
    protected int                mBytesCount;

    // underlying stream the encrypted data is read from
    protected InputStream        mIstream;


    /**
     * Create an input stream for buffered reads of the given encrypted input stream.
     */
    public EncryptedInputStream(InputStream is, int size)
    {
        super(is);
        mBuf = new byte[size];
        mPos = 0;
        mLength = 0;
        mBytesCount = 0;
        mIstream = in;
    } // EncryptedInputStream


    /**
     * Get seed buffer array
     * @return seed buffer array
     */
    public int[] getSeedBuffer()
    {
        return mSeedBuffer;
    } // getSeedBuffer


    /**
     * Set seed buffer array
     */
    public void setSeedBuffer(int[] seedBuffer)
    {
        mSeedBuffer = seedBuffer;
    } // setSeedBuffer


    /**
     * Get encrypion index variables
     * @return encrypion index variables
     */
    public int[] getIndexVars()
    {
        int[] indexVars = new int[2];
        indexVars[0] = mI;
        indexVars[1] = mJ;
        return indexVars;
    } // getIndexVar


    /**
     * Set encrypion index variables
     */
    public void setIndexVars(int[] indexVars)
    {
        mI = indexVars[0];
        mJ = indexVars[1];
    } // setIndexVar


    /**
     * Set encrypion key
     */
    public synchronized void setEncryptKey(byte[] encryptKey)
    {
        if (encryptKey==null || encryptKey.length==0 || encryptKey.length>256)
            throw new RuntimeException();
        mSeedBuffer = new int[256]; // seed buffer
        mJ = 0;  // index var
        mI = 0;  // index var
        // init seed buffer
        for (int i=0; i<256; i++)
            mSeedBuffer[i]=i;
        int pos = 0;
        int keyPos = 0;
        for (int i=0, tmp; i<256; i++)
        {
            pos = (pos + (encryptKey[keyPos]&0xFF) + mSeedBuffer[i])%256;
            tmp = mSeedBuffer[i];
            mSeedBuffer[i] = mSeedBuffer[pos];
            mSeedBuffer[pos] = tmp;
            keyPos = (keyPos + 1)%encryptKey.length;
        }
    } // setEncryptKey


    /**
     * Read a byte of data from this input stream.
     * @return    the next byte of data, or <code>-1</code> if the end of the
     *            stream is reached.
     */
    public synchronized int read()
    throws IOException
    {
        if (mPos == mLength)
        {
            fill();
            if (mPos == mLength)
                return -1;
        }
        return mBuf[mPos++] & 0xFF; // it does not propagate sign bit !
    } // read


    /**
     * Read into an array of bytes.
     * @param b   destination buffer.
     * @param off offset at which to start storing bytes.
     * @param len maximum number of bytes to read.
     * @return    the number of bytes read, or <code>-1</code> if the end of
     *            the stream has been reached.
     */
    public synchronized int read(byte b[], int off, int len)
    throws IOException
    {
        int avail, cnt;
        if (mPos + len > mLength)
        {
            fill();
            if (mPos >= mLength)
                return -1;
        }
        avail = mLength - mPos;
        cnt = avail < len ? avail : len;
        System.arraycopy(mBuf, mPos, b, off, cnt);
        mPos += cnt;
        return cnt;
    } // read


    /**
     * Skip specified number of bytes in this input stream.
     * @return    the actual number of bytes skipped.
     */
    public synchronized long skip(long n)
    throws IOException
    {
        long avail;
        if (n < 0)
            return 0L;
        if (mPos == mLength)
            fill();
        avail = mLength - mPos;
        if (avail < n)
            n = avail;
        mPos += (int)n;
        return n;
    } // skip


    /**
     * Fill data buffer with bytes read from the underlying
     * stream, and perform decryption.
     */
    private void fill()
    throws IOException
    {
        int off;
        if (mPos == mLength) // is buffer empty ?
        {
            off = 0;
            mLength = 0;
        }
        else // there are some bytes to keep, copy them to the begining
        {
            mLength -= mPos;
            System.arraycopy(mBuf, mPos, mBuf, 0, mLength);
            off = mLength; // and start reading at the end of them
        }
        int sz = mIstream.read(mBuf, off, mBuf.length - off);
        if (sz > 0)
        {
            mLength += sz;
            mBytesCount += sz;
        }
        mPos = 0;
        // decryption
        int[] sb = mSeedBuffer;
        if (sb != null)
        {
            // init vars
            int i = mI;
            int j = mJ;
            int tmp;
            for (int ofs=off; ofs<mLength; ofs++)
            {
                i = (i+1)%256;
                j = (sb[i]+j)%256;
                tmp = sb[i];
                sb[i] = sb[j];
                sb[j] = tmp;
                mBuf[ofs] ^= sb[(sb[i]+tmp)%256]; // perform en/decryption
            }
            // save variables
            mI = i;
            mJ = j;
        }
    } // fill


    /**
     * Get input bytes count.
     * @return input bytes count
     */
    public int getBytesCount()
    {
        return mBytesCount;
    } // getBytesCount


} // class EncryptedInputStream
