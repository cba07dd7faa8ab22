package oracle.forms.net;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class EncryptedOutputStream
    extends FilterOutputStream
{

    // data buffer
    protected byte               mBuf[];

    // current position within data buffer
    protected int                mLength; // mLength <= mBuf.length

    // seed buffer
    protected int                mSeedBuffer[];

    // I buffered encryption algorithm instance variable
    protected int                mI;

    // J buffered encryption algorithm instance variable
    protected int                mJ;

    // we need outgoing bytes count
    private int             mBytesCount = 0;

    // underlying stream the encrypted data is written to
    protected OutputStream       mOstream;


    /**
     * Creates an output stream for buffered writes to the given encrypted output stream.
     */
    public EncryptedOutputStream(OutputStream os, int size)
    {
        super(os);
        mBuf = new byte[size];
        mLength = 0;
        mOstream = out;
    } // EncryptedOutputStream


    /**
     * Get seed buffer array
     * @return seed buffer array
     */
    public int[] getSeedBuffer()
    {
        return mSeedBuffer;
    } // getSeedBuffer


    /**
     * Get seed buffer array copy
     * @return seed buffer array
     */
    public int[] getSeedBufferCopy()
    {
        int length = mSeedBuffer.length;
        int[] seed = new int[length];
        System.arraycopy(mSeedBuffer, 0, seed, 0, length);
        return seed;
    } // getSeedBufferCopy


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
     * Write the specified byte to this output stream.
     */
    public synchronized void write(int b)
    throws IOException
    {
        if (mLength >= mBuf.length)
            flush(); // Flush the buffer
        mBuf[mLength++] = (byte) b;
    } // write


    /**
     * Write the specified number of bytes to this output
     * stream.
     * @param b   the buffer to write
     * @param off the offset to start writing bytes
     * @param len the number of bytes to write
     */
    public synchronized void write(byte b[], int off, int len)
    throws IOException
    {
        if (mLength + len > mBuf.length)
        {
            flush(); // Flush buffer
            if (len >= mBuf.length)
            {
                // grow buffer so the data fits
                mBuf = new byte[mBuf.length+len];
            }
        }
        System.arraycopy(b, off, mBuf, mLength, len);
        mLength += len;
    } // write


    /**
     * Flush the encrypted output stream. This forces any buffered
     * output bytes to be encrypted and then flushed through to the
     * underlying stream.
     */
    public synchronized void eflush(int offset)
    throws IOException
    {
        // encryption
        int[] sb = mSeedBuffer;
        if (sb != null)
        {
            // init vars
            int i = mI;
            int j = mJ;
            int tmp;
            for (int ofs=offset; ofs<mLength; ofs++)
            {
                i = (i+1)%256;
                j = (sb[i]+j)%256;
                tmp = sb[i];
                sb[i] = sb[j];
                sb[j] = tmp;
                // perform en/decryption
                tmp = sb[(sb[i]+sb[j])%256];
                mBuf[ofs] ^= tmp;
            }
            // save variables
            mI = i;
            mJ = j;
        }
        mOstream.write(mBuf, 0, mLength);
        mOstream.flush();
        mBytesCount += mLength;
        mLength = 0;
    } // eflush


    /**
     * Flush the encrypted output stream. This forces any buffered
     * output bytes to be encrypted and then flushed through to the
     * underlying stream.
     */
    public synchronized void flush()
    throws IOException
    {
        eflush(0);
    } // flush


    /**
     * Get output bytes count.
     * @return output bytes count
     */
    public int getBytesCount()
    {
        return mBytesCount;
    } // getBytesCount


} // class EncryptedOutputStream
