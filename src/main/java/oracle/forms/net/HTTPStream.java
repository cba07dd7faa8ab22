package oracle.forms.net;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;

import oracle.forms.engine.DispatcherEnvironment;
import oracle.forms.engine.FormsDispatcher;
import oracle.forms.perf.Perf;
import oracle.forms.registry.MessageGenerator;

// HTTPStream ------------------------------------------------------
//	Class to handle OutputStream and InputStream writes to the HTTP 
//	servlet
//------------------------------------------------------------------
public class HTTPStream extends OutputStream {
  // maximum size of the in/out buffers and of a single POST body
  private static final int IXH_MAX_DATA_LENGTH = 0xFFF0;

  // Special Tokens used to indicate that this was an empty Post/Response
  public static final String NULLPOST_STR = "NULLPOST";
  public static final String NULLRESP_STR = "NULLRESP";

  // buffer size of the encrypted streams: a request header and a full POST body must fit, or the
  // header would be encrypted by an early flush
  private static final int ENCRYPTED_STREAM_BUFSIZE = IXH_MAX_DATA_LENGTH + 8192;

  protected byte[] mInBuf, mOutBuf;

  // current write offset in mOutBuf
  protected int mLength;
  // Length of previous write
  private int mLengthPreviousFlush;

  // Header being used in the Network Layer
  protected HTTPHeaderTool mHTTPHeaderTool;

  // The underlying streams
  protected EncryptedOutputStream mEout;
  protected EncryptedInputStream mEin;
  protected HTTPInputStream mHis;
  protected InputStream mIn;
  protected boolean  mHTTP1_0mode;
  protected boolean  mConnectionEstablished;
  protected boolean  mTransportClosed;
  protected Socket   mSocket;

  protected int mConnectionType;  // HTTP Connection to Server type

  // Host and port the socket is opened to
  protected String mConnectHost;
  protected int    mConnectPort;

  // Host and port of the server
  protected String mServerHost;
  protected int    mServerPort;

  // This is the session id from the response header
  protected int    mSessionId;

  // Encryption state kept across reconnects
  protected byte[] mencryptKey;
  protected boolean mencryptKeySet;
  protected int [] minSeedBuffer;
  protected int [] moutSeedBuffer;
  protected int [] moutIndexBuffer;
  protected int [] minIndexBuffer;

  // this is for holding perf information
  protected Perf mPerf = null;

  // length of the last request header sent
  protected int mHeaderLength;

  // this is set by the getResponse function for performance counting
  private int mHeaderBytes = 0;

  // total number of HTTP connections / re-connects made
  private int mConnectCnt = 0;

  protected final DispatcherEnvironment mEnvironment;
  protected final MessageGenerator mEMG;

  //-------------------------------------------------
  //  HTTPStream Constructor
  //-------------------------------------------------
  public HTTPStream(FormsDispatcher dispatcher,
                    String host,
                    int    port,
                    HTTPInputStream  his,
                    String mServerHost,
                    int mServerPort,
                    URL  connectURL,
                    int connectionType,
                    boolean http10) {

    mInBuf = new byte[IXH_MAX_DATA_LENGTH];
    mOutBuf = new byte[IXH_MAX_DATA_LENGTH];
    mLength = 0;
    mLengthPreviousFlush = 0;
    mHis = his;
    mEnvironment = dispatcher.getDispatcherEnvironment();
    mEMG = dispatcher.getErrorMessageGenerator();

    // setup mServerHost & mServerPort
    if (connectURL == null) {
      this.mServerHost = mServerHost;
      this.mServerPort = mServerPort;
    }
    else {
      this.mServerHost = connectURL.getHost();
      this.mServerPort = connectURL.getPort();

      // check if connect url port was specified
      if (this.mServerPort == -1) {
        // set default based on connection type
        if (connectionType == 4)
          this.mServerPort = 443;
        else
          this.mServerPort = 80;
      }
    }

    // If host is null, then setup as a normal desktop connection
    if (host == null) {
      mConnectHost = this.mServerHost;
      mConnectPort = this.mServerPort;
    }
    else {
      mConnectHost = host;
      mConnectPort = port;
    }

    mConnectionType = connectionType;
    mHTTP1_0mode = http10;
    mTransportClosed = true;
    mConnectionEstablished = false;
    mSessionId = -1;

    mencryptKey = null;
    minSeedBuffer = null;
    moutSeedBuffer = null;
    minIndexBuffer = null;
    moutIndexBuffer = null;
    mencryptKeySet = false;

    mHTTPHeaderTool = new HTTPHeaderTool (host, port, 
                                          mServerHost, mServerPort,
                                          connectURL);
  }

  //-------------------------------------------------
  // connect
  //   This routine is used to generically open the
  // Socket, and setup the Encrypted Input/Output
  // streams.
  //-------------------------------------------------
  public void connect () throws IOException {
    int i;
    int cnt = 10;

    for (i = 0; i < cnt; i++) {
      try {
        mSocket = new Socket(mConnectHost, mConnectPort);
        if (i > 0) {
          System.out.println(mEMG.getMessage("FRM-92870", i));
        }
        // pump out of the loop.
        i = cnt;
      } 
      catch (UnknownHostException e) {
        throw e;
      }
      catch (IOException e) {
        if (i < cnt-1) {
          try {
            // sleep for 1 second
            Thread.sleep(1000);
          }
          catch(InterruptedException exception) {
          }
        }
        else {
          System.out.println(mEMG.getMessage("FRM-92572", i+1));
          throw e;
        }
      }
    }

   // Check for a prior key exchange
   if (mencryptKeySet) {
      // Get the inputs/outputs
      minSeedBuffer = mEin.getSeedBuffer();
      moutSeedBuffer = mEout.getSeedBuffer();
      minIndexBuffer = mEin.getIndexVars();
      moutIndexBuffer = mEout.getIndexVars();

      mEout = new EncryptedOutputStream(mSocket.getOutputStream(),
                             ENCRYPTED_STREAM_BUFSIZE);
      mEin = new EncryptedInputStream(mSocket.getInputStream(),
                           ENCRYPTED_STREAM_BUFSIZE);

      mEin.setSeedBuffer(minSeedBuffer);
      mEout.setSeedBuffer(moutSeedBuffer);
      mEin.setIndexVars(minIndexBuffer);
      mEout.setIndexVars(moutIndexBuffer);
   }
   else {
      mEout = new EncryptedOutputStream(mSocket.getOutputStream(), ENCRYPTED_STREAM_BUFSIZE);
      mEin = new EncryptedInputStream(mSocket.getInputStream(), ENCRYPTED_STREAM_BUFSIZE);
   }

    mIn = mSocket.getInputStream();
    mTransportClosed = false;
    mConnectionEstablished = true;

    mConnectCnt++;
  }

  //-------------------------------------------------
  // close
  //   This routine is used to generically close the
  // Socket, and do some boundary re-set on the
  // HTTPStream.
  //-------------------------------------------------
  public void close() throws IOException {
    if (mConnectionEstablished) {
      if (mConnectionType == 3) {
        // only re-connect if socket would be closed
        if (mTransportClosed || isSocketOpen()==false) {
            try {
              connect();
            }
            catch (Exception e) {}

            // this is needed so that the HTTPInputStream gets
            // the call to notifyClose.
            mHis.notifyClose();
        }
      }
      // send the closing request header
      String headers = mHTTPHeaderTool.makeRequestHeader(0, true);
      mHeaderLength = headers.length();

      byte[] hd = headers.getBytes();
      try {
        mEout.write(hd, 0, mHeaderLength);
        mEout.eflush(mHeaderLength);
      }
      finally {
        mTransportClosed = true;
        mConnectionEstablished = false;
        if (mSocket != null) {
          mSocket.close();
        }
      }
    }
    mTransportClosed = true;
    mConnectionEstablished = false;

    mHis.notifyClose();
  }

  //-------------------------------------------------
  // setEncryptKey
  //
  // Set the outgoing / incoming EncryptedStream's
  // to use an encryption key.
  //-------------------------------------------------
  public void setEncryptKey(byte[] key) {
    this.mencryptKey = key;
    mEout.setEncryptKey(mencryptKey);
    mEin.setEncryptKey(mencryptKey);
    mencryptKeySet = true;
  }

  // ------------------------------------------------------------
  // write() - writes a single byte to the output array
  // ------------------------------------------------------------
  // synchronized because this does a read followed by a write
  // on mLength
  public synchronized void write(int b) throws IOException {
    mOutBuf[mLength++] = (byte) b;
    if (mLength == IXH_MAX_DATA_LENGTH) {
      flush();
    }
  }

  // ------------------------------------------------------------
  // HTTPStream.write(b,off,len) - write len bytes from the
  //               specified byte array starting at offset off
  //               to this output stream.
  //	b - 	the data
  //  	off - 	the start offset in the data
  //  	len - 	the number of bytes to write.
  // ------------------------------------------------------------
  // synchronized because this does a read followed by a write
  // on mLength
  public synchronized void write(byte b[], int off, int len)
                         throws IOException {

    int writeCnt = (IXH_MAX_DATA_LENGTH - mLength);

    if (len >= writeCnt) {
      System.arraycopy(b,off,mOutBuf,mLength,writeCnt);
      mLength = IXH_MAX_DATA_LENGTH;
      flush();
      off += writeCnt;
      len -= writeCnt;
      while (len >= IXH_MAX_DATA_LENGTH) {
        System.arraycopy(b,off,mOutBuf,0,IXH_MAX_DATA_LENGTH);
        mLength = IXH_MAX_DATA_LENGTH;
        flush();
        off += IXH_MAX_DATA_LENGTH;
        len -= IXH_MAX_DATA_LENGTH;
      }
    }
    System.arraycopy(b,off,mOutBuf,mLength,len);
    mLength += len;
  }

  // ------------------------------------------------------------
  // doPost() - Do a HTTP POST to the specified server+port.
  // ------------------------------------------------------------
  protected void doPost(int bufLength,
                        boolean nullpost)
                         throws IOException {
    String  headers = mHTTPHeaderTool.makeRequestHeader(bufLength, false);
    mHeaderLength = headers.length();
    byte[] hd = headers.getBytes();
    mEout.write(hd,0,mHeaderLength);

    mEout.write(mOutBuf, 0, bufLength);

    if (nullpost) {
      mEout.eflush(mHeaderLength+NULLPOST_STR.length());
    }
    else {
      mEout.eflush(mHeaderLength);
    }
  }

  /**
   * getResponse()
   * read the response from the servlet
   * @exception IOException on error
   */
  protected int getResponse() throws IOException {
    int clength = 0;
    int xlen = 0;
    int ipos = 0;

    try {
      // there must be a header to parse!
      mHeaderBytes = 0;
      while ((clength = mHTTPHeaderTool.parseResponseHeader(mIn,-1)) < 0) {}
      mHeaderBytes = clength;

    } catch (EOFException eof) {
      // The transport was closed; report that nothing was received.
      mTransportClosed = true;
      try {
        mSocket.close();
      }
      catch (IOException e) {
        // ignore
      }

      return -1;
    }

    // check status code
    if (mHTTPHeaderTool.getStatus() > 200) {
      String msg = mHTTPHeaderTool.getHttpStatusMessage();

      // report the error to the client.
      throw new IOException(msg);
    }

    mHTTP1_0mode = mHTTPHeaderTool.isHTTP1dot0();

    // check connection type
    mTransportClosed = mHTTPHeaderTool.getConnectionClosed();
    if (mTransportClosed) {
    }

    clength = mHTTPHeaderTool.getContentLength();
    mSessionId = mHTTPHeaderTool.getSessionId();

    // Read the rest of the response
    if (clength > 0) {
      if (clength > mInBuf.length)
        mInBuf = new byte[clength];

      xlen = clength;
      while (xlen > 0) {
        // this gets the data off the socket directly
	    // with the decryption layered on top of it.
        int rlen = mEin.read(mInBuf, ipos, xlen);
        if (rlen <= 0) {
          mTransportClosed = true;
          mSocket.close();
          throw new EOFException();
        }
        xlen -= rlen;
        ipos += rlen;
      }
    }

    // empty response from the server
    if (clength == HTTPStream.NULLRESP_STR.length() &&
        new String( mInBuf, 0, clength).equalsIgnoreCase(NULLRESP_STR)) {
      return clength;
    }

    // if we got something, pass it on to the input stream
    if (clength > 0) {
      try {
        mHis.filldata(mInBuf, clength);
      }
      catch (Exception e) {
        System.out.println(mEMG.getMessage("FRM-92574", e.toString()));
        e.printStackTrace(System.out);
      }
    }

    // only get here if clength was successfully read
    if (mHTTP1_0mode || mTransportClosed) {
      mTransportClosed = true;
      mSocket.close();  // https or http
    }

    // return length of data received
    return clength;
  }

  // ------------------------------------------------------------
  // HTTPStream.flush() - Flushes this output stream and forces any
  //	buffered output bytes to be written out.
  // ------------------------------------------------------------
  public synchronized void flush() throws IOException {
    int         tryCount, rlen;
    boolean     nullpost;

    tryCount = 0;
    nullpost = false;

    // --------------------------------------------------------
    // buffer length is set to zero when no data in buffer
    // --------------------------------------------------------
    if (mLength == 0) {
      // --------------------------------------------------------
      //  if the previous flush sent a full buffer, then
      //  do an HTTP POST with the NULLPOST string
      // --------------------------------------------------------
      if (mLengthPreviousFlush >= IXH_MAX_DATA_LENGTH) {
        mLength = NULLPOST_STR.length();
        System.arraycopy(NULLPOST_STR.getBytes(),0,mOutBuf,0,mLength);
        nullpost = true;
      }
      // --------------------------------------------------------
      // if no data written to HTTPStream, and nothing in buffer
      // then nothing to be done.
      // --------------------------------------------------------
      else {
        return;
      }
    }

    mLengthPreviousFlush = mLength;

    try {
      // --------------------------------------------------------
      // in IXH_MAX_DATA_LENGTH case there may be more than one
      // servlet POST
      // --------------------------------------------------------
      do {
        // for keep alive connections poll the socket to see if
	    // we need to re-connect
	    if (!mTransportClosed && mConnectionType == 3) {
	      mTransportClosed = isSocketOpen() ? false : true;
	    }
	
        // --------------------------------------------------------
        // send servlet POST
        // --------------------------------------------------------

        // check to see if we need to open the streams first
        if (mTransportClosed)
          connect();

        doPost(mLength, nullpost);

        // read response from servlet POST
        rlen = getResponse();

        if (rlen <= 0) {
          // failed once? try re-establish connection one more time
          if (tryCount < 1 && mConnectionType == 3) {
            tryCount++;

            // back round to re-send the POST
            continue;
          }

          throw new IOException();
        }
        // reset flush length
        mLength = 0;
        tryCount = 0;

        // --------------------------------------------------------
        // in IXH_MAX_DATA_LENGTH case continue loop
        // --------------------------------------------------------
        if (rlen != IXH_MAX_DATA_LENGTH) 
        {
          break;
        } else {
          mLength = NULLPOST_STR.length();
          nullpost = true;
          System.arraycopy(NULLPOST_STR.getBytes(),0,mOutBuf,0, mLength);
        }
      } while (true);

    } 
    catch (IOException e) {
      mEnvironment.showAlert(mEMG.getMessage("FRM-92103"), e);
      mHis.filldata(mInBuf,0);
      throw e;
    }
  }

  // ------------------------------------------------------------
  // getBytesCount, getBytesReceivedCount, getBytesSentCount
  // ------------------------------------------------------------
  public int getBytesCount() {
    return mEin.getBytesCount() + mEout.getBytesCount() + mHeaderBytes;
  }
  public int getBytesReceivedCount() {
    // in addition to the bytes received from the Connection
    // the HTTPHeader for the response is received also.
    return mEin.getBytesCount() + mHeaderBytes;
  }
  public int getBytesSentCount() {
   return mEout.getBytesCount();
  }

  // ------------------------------------------------------------
  // isSocketOpen() - try to get an IOException on the socket itself.
  // If the socket is open, then a read on one byte should timeout.
  // return:
  //  true - socket is open
  //  false - socket is closed
  // ------------------------------------------------------------
  private boolean isSocketOpen() {
    boolean isOpen = false;
    int timeOut = 0;

    try {
      // save in case they already set a timeout
      timeOut = mSocket.getSoTimeout();

      if (mSocket == null)
        return false;

      // set timeout to 1 ms
      mSocket.setSoTimeout(1);

      // -----------------------------------------------
      // try to get an IOException on the socket itself
      // or the InputStream of the Socket.  If the socket
      // is open, then a read on one byte should timeout.
      // -----------------------------------------------
      InputStream sin = mSocket.getInputStream();
      int rcode = sin.read();
      if (rcode == -1) {
        isOpen = false;
      }
    }
    catch (InterruptedIOException e) {
      isOpen = true;
    }
    catch (SocketException e) {
      isOpen = false;
    }
    catch (Exception e) {
      isOpen = false;
    }

    if (isOpen) {
      try {
        // restore the original timeout
        mSocket.setSoTimeout(timeOut);
      } 
      catch (SocketException e) {
        isOpen = false;
      }
    } 
    else {
      try {
        // close socket before abandoning it
        mSocket.close();
      } 
      catch (IOException e) {
        // ignore
      }
    }

    return isOpen;
  }
}
