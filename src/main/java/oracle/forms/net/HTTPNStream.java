package oracle.forms.net;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.forms.common.Charsets;
import oracle.forms.common.Utils;
import oracle.forms.engine.DispatcherEnvironment;
import oracle.forms.engine.FormsDispatcher;
import oracle.forms.engine.Main;
import oracle.forms.perf.Perf;
import oracle.forms.registry.MessageGenerator;
import oracle.forms.ui.StatusBarInterface;

/**
 * HTTP implementation of the network stream. It extends java.io.OutputStream.
 * An HTTP connection always works by doing a post.
 */

public class HTTPNStream extends OutputStream   {

	// Listener servlet class name
	protected static final String LISTENER_SERVLET =
	    "oracle.forms.servlet.ListenerServlet";

    public static final int      IXH_MAX_DATA_LENGTH = 65520;
    public static final String   NULLPOST_STR        = "NULLPOST";
    public static final String   NULLRESP_STR        = "NULLRESP";

    public static final int      DEFAULT_NETWORK_RETRIES  = 0;
    public static final int      MIGRATION_RETRIES        = 5;

    public static final String SESSID_HEADER         = "Sessid";
    public static final String PRAGMA_HEADER         = "Pragma";

    public static final String ACCEPT_HEADER         = "accept";
    public static final String CONTENT_TYPE_HEADER   = "Content-type";
    public static final String TRANSFER_ENCODING_HEADER = "Transfer-Encoding";

    public static final String NETWORK_RETRIES_PARAM = "networkRetries";
    public static final String PRINT_HEADER_INFO     = "printHeaderInfo";
    public static final String CALLSERVLET_URLMARKER = "ifcfs=";

// ============================================================================
// Private data
// ============================================================================

    private int mSeqNumber          = 1;
    private byte[] mInBuf;              // Big enough to recv. one post.
    private byte[] mOutBuf;             // Ditto.
    private int mLength;                // Current # bytes in mOutBuf
    private int mLengthPreviousFlush;
    private EncryptedOutputStream mEout;
    private EncryptedInputStream mEin;
    private DataInputStream mDis;
    private HTTPInputStream mHis;
    private int mI, mJ;
    private boolean mConnected;

    private boolean mSetClose = false;
	private boolean mUsingListenerServlet = false;

    private int mConnectionType;
    private int mSessionId;
    private String mSessIdStr;

    private byte[] mEncryptKey;
    private boolean mEncryptKeySet;
    private boolean mKeySetBefore;
    private int[] mInSeedBuffer;
    private int[] mOutSeedBuffer;
    private int[] mInIndexBuffer;
    private int[] mOutIndexBuffer;

    private static int mUnique = 0;
    private FURLConnection mURLConn = null;
    private URL mURL;
    private String mUrlString;

    private Perf mPerf = null;
    private int  mNetworkRetries    = DEFAULT_NETWORK_RETRIES;
    private boolean mIsResponsePending;
    private boolean mPrintHeaderInfo = false;
    private final DispatcherEnvironment mEnvironment;
    private final MessageGenerator mEMG;
    private final Main mApplet;

    private int mConnectCnt = 0;
    private int mSessionBytesReadCount;
    private int mSessionBytesWriteCount;
    private int mSessionRoundTrips;

    private MessageGenerator mTPG; /* Translated phrase generator */
    private String mMessageEncryption = "TRUE";

    private ConnectionException mConnectionException = null;

    // Request modes used when talking to the listener servlet.
    private static final int FRMSERVLET_STARTSESSION     = 0;
    private static final int LSERVLET_STATIC_HTML        = 1;
    private static final int LSERVLET_SSI_WEBSTART       = 2;
    private static final int LSERVLET_OTHER              = 3;

    public HTTPNStream(FormsDispatcher dispatcher,
                       HTTPInputStream his,
                       String host,
                       int port,
                       URL listenerUrl,
                       int connectionType )
                throws MalformedURLException , IOException {

    	mUnique++;
        mConnected = false;
        mInBuf  = new byte[IXH_MAX_DATA_LENGTH];
        mOutBuf = new byte[IXH_MAX_DATA_LENGTH];
        mLength = 0;
        mLengthPreviousFlush = 0;

        this.mHis = his;

        this.mConnectionType = connectionType;

        mEnvironment = dispatcher.getDispatcherEnvironment();
        mEMG = dispatcher.getErrorMessageGenerator();
        mApplet = mEnvironment.getApplet();
        mTPG = (mApplet == null)? null : mApplet.getTranslatedPhraseGenerator(); /* Translations */

        try {

               // Determine the number of times to retry the HTTP post in
               // a event of a IOException when trying to send the post.
               String tmpStr = mEnvironment.getParameter(NETWORK_RETRIES_PARAM);
               if (tmpStr!=null)
                  mNetworkRetries = Integer.parseInt(tmpStr);

               // See if the user wants us to print the header information
               // for the request. This is typically used for debugging the HTTPNstream
               // class.
               tmpStr = mEnvironment.getParameter(PRINT_HEADER_INFO);
               if (tmpStr!=null && tmpStr.equalsIgnoreCase("true"))
                  mPrintHeaderInfo=true;
        }
        catch (NumberFormatException e) {
               // We just leave the number of networkRetries are the DEFAULT_NETWORK_RETRIES.
        }

        mEncryptKey = null;
        mInSeedBuffer = null;
        mOutSeedBuffer = null;
        mInIndexBuffer = null;
        mOutIndexBuffer = null;
        mEncryptKeySet = false;
        mKeySetBefore = false;
        String protocol = "http";
        if (connectionType==3){
                System.out.println(mEMG.getMessage("FRM-92816", "HTTP"));
                protocol = "http";

                // Session Id will be obtained in getResponse().
                mSessionId = -1;
        }
        else if (connectionType==4){
                System.out.println(mEMG.getMessage("FRM-92816", "HTTPS"));
                protocol = "https";

                mSessionId = 0;
        }

        mSessIdStr = Integer.toString(mSessionId);

        // A null listener url indicates not to
        // use the listener servlet
        if (listenerUrl==null) {
            mUsingListenerServlet = false;

            mUrlString = protocol+"://"+host+":"+port+"/webforms/"+mUnique+"/"+(mSessionId+1);

            try {
                mURL = new URL(mUrlString);
            }
            catch (MalformedURLException e) {
                throw e;
            }
        }
        else {
            mUsingListenerServlet = true;
            mURL = listenerUrl;
            getInfoFromServlet();
        }

        // Do some performance monitoring on each post.
        // The threshold used here is 1 sec.
        if (mPrintHeaderInfo){
           mPerf = new Perf(mEnvironment.getSessionID());
           mPerf.setLongLapThreshold(1000);
        }
    }

    public void connect() throws IOException {

            try {
                    mURLConn = FURLConnection.create(mURL);

                    // we send the request body
                    mURLConn.setDoOutput(true);
                    mURLConn.setAllowUserInteraction(true);
                    mURLConn.setUseCaches(false);

                    // Do some sequence checking. Sequence number is incremented for each
                    // post. While a response is pending the sequence number is negated.
                    int seqNumber = mSeqNumber;
                    if (mIsResponsePending)
                       seqNumber *= -1;

                    String version = mEnvironment.getJDKVersion();

                    // Mac with JDK 1.1 sends the sequence number in the accept header
                    if ((mEnvironment.getOsName().toUpperCase()).startsWith("MAC") &&
                        (version.startsWith("1.1")))
                       mURLConn.setRequestProperty(ACCEPT_HEADER, "" + seqNumber);
                    else
                       mURLConn.setRequestProperty(PRAGMA_HEADER, "" + seqNumber);

                    if (mUsingListenerServlet == false)
                        mURLConn.setRequestProperty(SESSID_HEADER, mSessIdStr);

                    mURLConn.setRequestProperty(CONTENT_TYPE_HEADER, "application/octet-stream");

                    if (mSetClose)
                        mURLConn.setRequestProperty("IFSession", "close");

                    if (mEncryptKeySet && mKeySetBefore) {
                        // This is not the first time that the encryption key has been set
                        // therefore, the use of a seed and index variable should have been
                        // and will be used

                            mInSeedBuffer = mEin.getSeedBuffer();
                            mOutSeedBuffer = mEout.getSeedBuffer();
                            mInIndexBuffer = mEin.getIndexVars();
                            mOutIndexBuffer = mEout.getIndexVars();
                    }

                    if (mEncryptKeySet) {
                        try {
                                mEout = new EncryptedOutputStream(
                                                mURLConn.getOutputStream(), IXH_MAX_DATA_LENGTH);
                        }
                        catch (IOException e) {
                           throw e;
                        }

                        if (mKeySetBefore) {
                            // This is not the first time that the encryption key has been set
                            // therefore, the use of a seed and index variable should have been
                            // and will be used
                                mEout.setSeedBuffer(mOutSeedBuffer);
                                mEout.setIndexVars(mOutIndexBuffer);
                        }
                        else {
                            // This is the first time that the encryption key has been set
                            // therefore, so set the encryption key.
                             mEout.setEncryptKey(mEncryptKey);
                        }
                    }
                    else {
                        try {
                                mEout = new EncryptedOutputStream(
                                mURLConn.getOutputStream(), IXH_MAX_DATA_LENGTH);
                        } catch (IOException e) {
                            throw e;
                        }
                    }

                    mConnected = true;
            }
            catch(IOException e){
                    throw e;
            }

            mConnectCnt++;
    }

    @Override
    public synchronized void  close() throws IOException {

        // Send close signaling to FormsServer through a post.
        if ( !mConnected && mUsingListenerServlet == true) {
                try {
                        mSetClose = true;
                        connect();
                        doPost(0, true);
                        getResponse();
                } catch (IOException e) {
                }
        }

        // Notify my connected input stream, which is waiting without timeout
        // for the server to send data, not to wait any longer
        mHis.notifyClose();

        if (mPrintHeaderInfo){
           System.out.println("-----------PERFORMANCE SUMMARY----------");
           System.out.println(mPerf.getFullStatsMsg());
           System.out.println("Total reconnections: "+(mConnectCnt-1));

           System.out.print  ("Total bytes");
           if (mConnectCnt > 1)  System.out.print(" [since last reconnect]");
           System.out.println(": sent "+getBytesSentCount()+", received "+getBytesReceivedCount());

           System.out.println("----------------------------------------");
        }

    }

    /**
     * Sets the encryption key and encryption key flag.
     */
    public void setEncryptKey(byte [] encryptKey){
            mEncryptKey = encryptKey;
            mEncryptKeySet = true;
    }

    /**
     * Writes an int to the output stream.
     * @param b The int to be written.
     * @exception IOException when the buffer flush fails
     */
    @Override
    public synchronized void write(int b) throws IOException {
            mOutBuf[mLength++] = (byte) b;
            if (mLength == IXH_MAX_DATA_LENGTH) {
                flush();
            }
    }

    /**
     * Buffers the bytes, flushing whenever the buffer fills up.
     * @param buf The array of bytes to be written
     * @exception IOException when the buffer flush fails
     */
    @Override
    public synchronized void write(byte[] buf, int off, int len) throws IOException {
    	int i = IXH_MAX_DATA_LENGTH - mLength;

    	if (len >= i) {
    	    System.arraycopy(buf, off, mOutBuf, mLength, i);
    	    mLength = IXH_MAX_DATA_LENGTH;
    	    flush();
    	    off += i;
    	    for(len -= i; len >= IXH_MAX_DATA_LENGTH; len -= IXH_MAX_DATA_LENGTH) {
    	    	  System.arraycopy(buf, off, mOutBuf, 0, IXH_MAX_DATA_LENGTH);
    	    	  mLength = IXH_MAX_DATA_LENGTH;
    	    	  flush();
    	    	  off += IXH_MAX_DATA_LENGTH;
    	    }
    	}
    	System.arraycopy(buf, off, mOutBuf, mLength, len);
    	mLength += len;
    }

    /**
     * Sends an HTTP post.
     */
    protected void doPost(int dlen, boolean last) throws IOException {

    		if (mPrintHeaderInfo)
    			System.out.printf("doPost():      send %6d bytes: %s\n", Integer.valueOf(dlen), dumpVal(mOutBuf,dlen));

        int seedBuffer[] = null;
        int indexVars[] = null;

    		if (mEncryptKeySet) {
    		    seedBuffer = mEout.getSeedBufferCopy();
    		    indexVars = mEout.getIndexVars();
    		}

        mEout.write(mOutBuf, 0, dlen);
        Arrays.fill(mOutBuf, 0, dlen, (byte)0);

        if (last) {
            mEout.eflush(8);
        }
        else {
            mEout.flush();
        }

        mSessionBytesWriteCount += mEout.getBytesCount();
        mSessionRoundTrips++;

        if (mTPG!= null && mApplet.isNetStatsVisible()) {
            System.out.println(mTPG.getText("RTBSENT", new Object[]{Integer.toString(mEout.getBytesCount())}));
        }

        try {
	    	if (mURLConn.isHttp()) {
	    	    // Check the status code of the response.  If the status code isn't 200,
	    	    // it could be a 404 or 500.

	    	    int statusCode = mURLConn.getResponseCode();

	    	    if (statusCode != HttpURLConnection.HTTP_OK
	    		    && statusCode != HttpURLConnection.HTTP_NO_CONTENT)
	    	    {
                        String message = mEMG.getMessage("FRM-92497", Integer.valueOf(statusCode));
	    	        ConnectionException cException = new ConnectionException(0, message);
	    	        throw cException;
	    	    }
	    	}

            InputStream encis = mURLConn.getInputStream();

            // The server may send back the URL of the listener servlet in a response header.
            String apServletUrl = mURLConn.getHeaderField("oraforms-lservlet-url");
            if (apServletUrl != null) {
                mURL = new URL(mURL, apServletUrl);
            }

            // Process the error page
            String contentType = mURLConn.getContentType();
            if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("text/plain")) {
            	int contentLength = mURLConn.getContentLength();
            	if (contentLength > 0) {
		    ConnectionException cException =
		    ConnectionException.createConnectionException(encis, contentLength);
		    if (cException.isOfType(1)) {
		        throw cException;
		    } else {
            	        mConnectionException = cException;
		    }
            	}
            }

            mEin = new EncryptedInputStream(encis, IXH_MAX_DATA_LENGTH);

        } catch(IOException e){
	    	if (mPrintHeaderInfo) printHeaders(mURLConn);
        	if (mEncryptKeySet) {
                    mEout.setSeedBuffer(seedBuffer);
                    mEout.setIndexVars(indexVars);
                }
        	throw e;
        }

        if (mEncryptKeySet) {
            if (mKeySetBefore) {
                // This is not the first time that the encryption key has been set
                // therefore, the use of a seed and index variable should have been
                // and will be used
                mEin.setSeedBuffer(mInSeedBuffer);
                mEin.setIndexVars(mInIndexBuffer);
            }
            else {
                // This is the first time that the encryption key has been set
                // therefore, so set the encryption key.
                mEin.setEncryptKey(mEncryptKey);
                mKeySetBefore = true;
            }
        }
    }

    /**
     * Gets a response, blocking if necessary. Before returning, however it
     * ensures that the input stream is closed. This is to ensure that the buffer
     * is ready for the next response.
     */
    protected int getResponse() throws IOException {
        int j = 0;
        int k = 0;
        int l = 0;
        int i1 = 0;
        int cntTries = 3;
        int bytesProcessed = 0;

        int result = 0;
        int responseLength = 0;

        // Dump the header info
        if (mPrintHeaderInfo) printHeaders(mURLConn);

        // Extract the session info from the response header
        // if no session id is known yet.
        if (mSessionId == -1) {
            String session =  mURLConn.getHeaderField(SESSID_HEADER);
            if (session != null) {
                mSessIdStr = session;
                mSessionId = Integer.valueOf(mSessIdStr).intValue();
                if (mPrintHeaderInfo) System.out.println("****Sessid = "+mSessionId);
            }
        }

        // Check for connection exception
        ConnectionException cException = mConnectionException;
        if (cException!=null) {
        	mConnectionException = null; // Remove once processed
        	throw cException;
        }

        // Get the content length from the response header. Some servers send
        // a Transfer-encoding: Chunked response instead. We handle a chunked
        // response by reading in all the data available rather than reading
        // the number of bytes based on the content length.
        int contentLength = mURLConn.getContentLength();
        String transferEncoding = null;
        boolean fTransferEncoding = false;
        if (contentLength<=0){
            transferEncoding = mURLConn.getHeaderField(TRANSFER_ENCODING_HEADER);
        }

        if (transferEncoding!=null && "Chunked".equalsIgnoreCase(transferEncoding)){
            fTransferEncoding = true;
        }

        if (contentLength > IXH_MAX_DATA_LENGTH) {
            mConnected = false;
            throw new IOException();
        }

        if ( contentLength > 0 ) {
            // Process the data when the response has a content length header

            i1 = contentLength;
            int dataread = 1;

            // Read the data in from the connection.
            while ( i1 > 0 && dataread > 0 ) {
                dataread = mEin.read(mInBuf, l, i1);

                if (dataread <= 0) {
                    mConnected = false;
                    throw new IOException();
                }

                // Update pointers and counters
                i1 -= dataread;
                l += dataread;
            }
        } else if (fTransferEncoding) {
            // Process the data when the response is using transfer-encoding chunked.
            contentLength = 0;
            int totalbytes = 0;
            byte buffer[] = new byte[8192];
            while ((bytesProcessed = mEin.read(buffer)) > 0) {
                if (bytesProcessed > IXH_MAX_DATA_LENGTH - totalbytes) {
                    mConnected = false;
                    throw new IOException();
                }
                System.arraycopy(buffer, 0, mInBuf, totalbytes, bytesProcessed);
                totalbytes += bytesProcessed;
            }
            contentLength = totalbytes;
        }

        mSessionBytesReadCount += mEin.getBytesCount();

        if (mTPG!= null && mApplet.isNetStatsVisible()) {
            System.out.println(mTPG.getText("RTBRCVD", new Object[]{Integer.toString(mEin.getBytesCount())}));
        }

        // We are finished with the data so let's close the Input stream!
        if (mEin != null ) mEin.close();

        mConnected = false;

        if (mPrintHeaderInfo)
            System.out.printf("getResponse(): read %6d bytes: %s\n", Integer.valueOf(contentLength),dumpVal(mInBuf,contentLength));

        responseLength = contentLength;

        // A "NULLRESP" response carries no data for the input stream.
        if (responseLength == 8) {
        	String s2 = new String(mInBuf,0,8);
        	if(s2.equalsIgnoreCase(NULLRESP_STR)) {
        		return responseLength;
        	}
        }

        if (responseLength > 0) {
        	mHis.filldata(mInBuf, responseLength);
        	if (mPrintHeaderInfo) System.out.println("getResponse() wrote to input stream "+responseLength+" bytes");

        }

        return responseLength;
    }

    /**
     * Posts the buffered data and reads the response, retrying on network errors.
     * @exception IOException if and IOException occurs during the
     *                        post and the retries are used up.
     */
    @Override
     public synchronized void flush() throws IOException  {
         boolean lastFlag = false;

         if ( mLength == 0 ) {
        	 if (mLengthPreviousFlush < IXH_MAX_DATA_LENGTH) {
        		 return; //these sorts of flushes just clutter things up
        	 } else { // sending null post to signal the end
        		 lastFlag = true;
        		 mLength = this.NULLPOST_STR.length();
        		 System.arraycopy(this.NULLPOST_STR.getBytes(), 0, mOutBuf, 0, mLength);
        	 }
         }
         mLengthPreviousFlush = mLength;

         class Retry {
        	 int num;
        	 int max;
        	 String failureMsg;
        	 String retryMsg;
         }

         Retry std = new Retry();
         Retry web = new Retry();

         std.max = mNetworkRetries;
         std.num = 0;
         std.failureMsg = std.max > 0 ? "FRM-92102" : "FRM-92103";
         std.retryMsg = "FRM-92802";

         web.max = MIGRATION_RETRIES;
         web.num = 0;
         web.failureMsg = "FRM-92104";
         web.retryMsg = "FRM-92804";

         // Bump the sequence number.
         mSeqNumber++;

         for (;;) {
        	Retry retry = std;
        	if (mPrintHeaderInfo) System.out.println("Connect try "+retry.num);

        	try {
        		doFlush(lastFlag);
        		mIsResponsePending = false;
        	} catch (IOException e) {
        		String tokens[] = null;

        		String hdr = "";
        		String msg = "";

        		if (e instanceof ConnectionException) {
        			ConnectionException ce = (ConnectionException)e;

        			if (ce.isOfType(7)) {
        				retry = web;
        				try {
        					int val = Integer.parseInt(ce.getMessage());
        				} catch (NumberFormatException nfe) {
        				}
        			} else if (ce.isOfType(11)) {
	    	        		// Split the message string on a pipe '|' symbol.
	    	        		tokens = ce.getMessage().split("\\|");

	    	        		if (tokens.length > 2) {
	    	        			BrowserCookies.launchBrowserWithCookies(mURL
	    	        					.toString() + "?" + tokens[1], true, tokens[2]);
	    	        		}
        				// Get the response pending value
        				int responsePending = 0;
        				try {
        					responsePending = Integer.parseInt(tokens[0]);
        				} catch (NumberFormatException nfe) {
        				}

        				// Set the response pending flag. This will cause the post to
        				// be sent with the negated sequence number.
        				mIsResponsePending = true;
        				if (mPrintHeaderInfo) System.out.println("Response Pending, Wait Time = "+responsePending);

        				// Sleep for "responsePending" milliseconds....
        				try {
        					Thread.sleep(responsePending);
        				} catch (InterruptedException ie) { }

        				// Force a reconnect and resend the request. Do not increment the try count.
        				mConnected = false;
        				mSeqNumber++;
        				continue;
        			}	else if (ce.isOfType(1)) {
        				mConnected   = false;
        				continue;
        			} else {
        				mEnvironment.showAlert(ce.getMessage(), "", true);
						mHis.filldata(mOutBuf, 0);// signal the input stream with no data
        				// Otherwise, this error is considered fatal
        				throw e;
        			}
        		} // if (e instanceof ConnectionException)

        		if (++retry.num > retry.max) {
        			final String failMsg = mEMG.getMessage(retry.failureMsg, Integer.valueOf(retry.max));
        			mEnvironment.showAlert(failMsg,e);
					mHis.filldata(mOutBuf, 0);// signal the input stream with no data
        			throw e;
		}

        		final String warnMsg = mEMG.getMessage(retry.retryMsg, Integer.valueOf(retry.num), Integer
        				.valueOf(retry.max));
        		System.out.println(warnMsg);

        		// Show number of retries on status bar
        		StatusBarInterface sb = mEnvironment.getCurrentStatusBar();
        		if (sb != null) {
        			sb.setStatusBarProperty(12, retry.num
        					+ "/" + retry.max);
        		}

        		try {
        			Thread.sleep(1000L);
        		} catch (InterruptedException ie) {
        		}
        		mConnected = false;
        		continue;
        	} // catch(IOException e)
        	break;
         } // for (; ;)

        // Reset length counter
        mLength = 0;
    }

    private void doFlush(boolean lastFlag) throws IOException {

		int bytesRead = 0;

		int bytesWritten = mLength;
		// Loop while the server returns a full buffer (or until an exception occurs).
		while (true) {
			if (mPrintHeaderInfo) {
		    	mPerf.resetElapsed();
		    	mPerf.startTimer();
			}

			// Reconnect if needed.
			if (mConnected == false)
				connect();

			if (mIsResponsePending==false) {
				// Send the buffered data.
				doPost(mLength, lastFlag);
				lastFlag = false;
			}	else {
				//fill this time with a dummy request we don't ever care about the reply
				doPost(0, false);
				//while response is pending we don't care to retry this duplicate request if it fails
				mIsResponsePending = false;
			}

			// Response has been sent, so lets get it back!
			bytesRead = getResponse();

			if (mPrintHeaderInfo) {
				mPerf.stopTimer();
				mPerf.elapsedMsg(" secs network exchange."
						+" Bytes sent "+bytesWritten+", received "+bytesRead+".");
			}

			if (bytesRead <= 0) {
				// Need to signal connection lost.
				throw new IOException();
			}

			if (bytesRead != IXH_MAX_DATA_LENGTH)
				break;

			mLength = NULLPOST_STR.length();
			System.arraycopy(NULLPOST_STR.getBytes(), 0, mOutBuf, 0, mLength);
			lastFlag = true;
			mSeqNumber++;
		}

     }
    /**
     * Resets reader and writer byte count.
     */
    public void resetBytesCount() {
        mSessionBytesReadCount = 0;
        mSessionBytesWriteCount = 0;
    }

    /**
     * Returns the number of bytes transferred by the reader and writer.
     * @return the number of bytes transferred during the session
     */
    public int getBytesCount() {
        return mSessionBytesReadCount+mSessionBytesWriteCount;
    }

    public int getBytesReceivedCount() { return 0; }

    public int getBytesSentCount() { return 0; }


    public String getMessageEncryption() { return mMessageEncryption; }

    private void getInfoFromServlet()
               throws ConnectionException, IOException {

        String tmpstr = "";
        Locale locale = mEnvironment.getLocale();
        final String lang = locale.getLanguage();
        final String country = locale.getCountry();
        if (lang.length() == 2) {
            tmpstr = "&iflocale="+lang+"-"+country;
            if (!mEnvironment.useServerLang())
                tmpstr += "!";
        }

        int mode = LSERVLET_OTHER;

        String url = mURL.toString();
        String fileName = url;
        int markerPos;
        int queryPos;
        int hashPos;
        if ((markerPos = url.indexOf(CALLSERVLET_URLMARKER)) >= 0
                && (queryPos = url.indexOf("ifsessid=", markerPos)) >= 0
                && ((url.charAt(queryPos-1) == '?') || (url.charAt(queryPos-1) == '&'))) {

        	mURL = new URL(url.substring(0, markerPos-1));
        	url = url.substring(markerPos);
        	url = url.substring(CALLSERVLET_URLMARKER.length());

            URL doc = mEnvironment.getDocumentBase();
            URL urlTmp = new URL(doc, url);
            url = urlTmp.toString();

        	String startsessionCmd = "ifcmd=startsession";
            if (mApplet!=null) {
                if (mApplet.isRunningSSOMode())
            	    startsessionCmd = "ifcmd=startssosession";
            }

        	url = Utils.appendQueryString(url, startsessionCmd + tmpstr);
			tmpstr = "";

			getResponseFromServlet(url, FRMSERVLET_STARTSESSION);
			fileName = mURL.toString();
		}
		// URL carrying an ifhash parameter
		else if (((hashPos = queryPos = url.indexOf('?')) >= 0)
		        && (url.substring(queryPos+1).startsWith("ifhash=")
		            || ((hashPos = url.indexOf("&ifhash=", queryPos+1)) >= 0)) ) {
		    fileName = url.substring(0, hashPos);

            if (url.charAt(hashPos+8) == '1') {
                mApplet.setIsIdcsEnabled(true);
            }

			String cookies = url.substring(hashPos + 9);
			if (!cookies.isEmpty()) {
			    // Pass cookie to java net code
			    String urlbase = url.substring(0, queryPos);
			    URI uri;
			    try {
			        uri = new URI(urlbase);
			    } catch (URISyntaxException use) {
			        throw new MalformedURLException();
			    }
			    cookies = Utils.urlDecode(cookies);
			    String [] cookiesArr = cookies.split("\n");
			    Map<String, List<String>> cMap = new HashMap<>(1);
			    cMap.put("Set-Cookie", Arrays.asList(cookiesArr));
			    CookieHandler.getDefault().put(uri, cMap);
            }

            mURL = new URL(fileName);

            if (mApplet != null && mApplet.isWebstartRequest())
                mode = LSERVLET_SSI_WEBSTART;
        }
        else {
            mode = LSERVLET_STATIC_HTML;
        }

        url = Utils.appendQueryString(fileName, "ifcmd=getinfo" + tmpstr);
        url = appendHostIP(url);
        url = appendFSALCheckSum(url);

        getResponseFromServlet(url, mode);
    }

    private void getResponseFromServlet(String httpURL, int mode)
             throws ConnectionException, IOException {

        byte[] responseData = doGet(httpURL, mode);
        if (responseData == null)
            return;

        String sessionInfo = new String(responseData, Charsets.UTF_8);
        if (mPrintHeaderInfo)
            System.out.println("Got response: "+sessionInfo);

        if (mURLConn.getContentType() != null &&
            mURLConn.getContentType().toLowerCase(Locale.ROOT).startsWith("text/plain") &&  	// plain text response?
            sessionInfo.startsWith("ifError:")) {								// error response?
            ConnectionException cException = new ConnectionException(sessionInfo);
            if (cException.getMessage().startsWith("FRM-93143")) {
            	String param = mApplet.getParameter("fsalEnableAutoUpdate");
            	if (!"false".equalsIgnoreCase(param)) {
    	            throw cException;
            	}
            	System.out.println(mEMG.getMessage("FRM-92413"));
            }
            final String failMsg = cException.getMessage();
            mEnvironment.showAlert(failMsg, "", true);
            mHis.filldata(mOutBuf, 0);// signal the input stream with no data
            throw cException;
        }

        // Cut off the encryption value.
        int end;
        if (mode != FRMSERVLET_STARTSESSION
         && (end = sessionInfo.indexOf((char)10)) >= 0) {
			mMessageEncryption = sessionInfo.substring(0,end);
			sessionInfo = sessionInfo.substring(end+1);
			if (sessionInfo.isEmpty()) {
                    return;
            }
		}

        mURL = new URL(mURL, mEnvironment.extractSessionID(sessionInfo));
        return;
    }

    /**
     * @param url connection whose response headers are printed
     */
    private void printHeaders(FURLConnection url) throws IOException{

        System.out.println("Response headers:");
        Map<String, java.util.List<String>> headers = url.getHeaderFields();

        for (Map.Entry<String, java.util.List<String>> entry : headers.entrySet()) {
        	String hdr = entry.getKey();
            for ( String line : entry.getValue() ) {
            	System.out.println("\t"+hdr+": "+line);
            }
        }
    }

    /**
     * @param url Url with paramaters
     * @return the url with hostname and IP information added to the parameter list, if available
     */
    private static String appendHostIP(String url){

        String hostNmStr = (String) null;
        String hostIPStr = null;
        InetAddress hostAddress = null;

        try
         {
            hostAddress = InetAddress.getLocalHost();
            hostNmStr = hostAddress.getHostName();
            hostIPStr = hostAddress.getHostAddress();
        }
        catch(UnknownHostException ignore) {
           return url;
        }

        if ((hostNmStr!=null)&&(!hostNmStr.equalsIgnoreCase("localhost")))
        {
        	String param = "ifhost=" + Utils.urlEncode(hostNmStr) +
        	"&ifip=" + hostIPStr;
            return Utils.appendQueryString(url, param);
        }

        return url;
    }

    /**
     * @param url String that defines the network connection
     * @param connectionType the servlet request mode, selects the Pragma header to send
     * @return the response body, or null if it is empty
     * @exception IOException on a bad HTTP status or a failed read
     */
    private byte[] doGet(String url, int connectionType) throws IOException {

    	int respsz = 0;
    	int savsz  = 0;
        InputStream in = null;
        URL startPageURL = null;

        startPageURL = new URL(url);
        mURLConn = FURLConnection.create(startPageURL);

        mURLConn.setAllowUserInteraction(true);
        mURLConn.setUseCaches(false);

        if (connectionType==LSERVLET_OTHER)
            mURLConn.setRequestProperty(PRAGMA_HEADER, "0");

    	else if (connectionType==LSERVLET_SSI_WEBSTART)
            // webstart processing
    		mURLConn.setRequestProperty(PRAGMA_HEADER, "1");


        // Check the status code of the response.
        if (mURLConn.isHttp()) {
	    // If the status code isn't 200, it could be a 404 or 500.
	    int sts = mURLConn.getResponseCode();
	    if (sts != HttpURLConnection.HTTP_OK && sts != HttpURLConnection.HTTP_NO_CONTENT) {
	        System.out.println(mEMG.getMessage("FRM-92497", Integer.valueOf(sts)));
	        throw new IOException();
	    }
        }

    	respsz = mURLConn.getContentLength();
        if (mPrintHeaderInfo) {
    		System.out.println("Got content-length "+respsz+" bytes");
    		System.out.println("Got content-type "+mURLConn.getContentType());
    	}

    	if (respsz < 0) {
    	    System.out.println(mEMG.getMessage("FRM-92550", url));
    	    throw new IOException();
    	}
    	if (respsz == 0) {
    	    return null;
    	}

    	in = mURLConn.getInputStream();

        byte respBytes[] = new byte[respsz];
    	savsz = respsz;
    	int off = 0;
    	int nb;
    	try {
    		while (respsz > 0) {
    		    int got = in.read(respBytes, off, respsz);
    		    if (mPrintHeaderInfo) System.out.println("Read " + got + " bytes");
    		    if (got < 0) {
	                System.out.println(mEMG.getMessage("FRM-92551", Integer.valueOf(got), url));
    			throw new IOException();
    		    }
    		    respsz -= got;
    		    off += got;
    		}
        } finally {
            try {
                in.close();
            } catch (IOException ignore) {
            }
        }

    	return respBytes;
    }

    /**
     * adds fsal checksum if applicable
     * @param url String that defines the network connection
     * @return the url with the checksum parameter added, if applicable
     */
	private String appendFSALCheckSum(String url) {
		if (mApplet!=null && mApplet.isStandAloneAppRequest()) {
			String fsalCheckSum = mApplet.getFSALCheckSum();
			if (fsalCheckSum != null) {
				String param = "fsalchecksum=" + Utils.urlEncode(fsalCheckSum);
				return Utils.appendQueryString(url, param);
			}
		}
		return url;
	}

	private static String dumpVal(byte[] bytes, int byteCount) {
		if (byteCount <= 0) {
			return "";
		}
		return Utils.bytesToHexString(Arrays.copyOf(bytes, byteCount));
	}

}
