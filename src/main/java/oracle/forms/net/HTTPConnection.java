/*
 * Client side of a message connection to the server carried over HTTP. The constructor chooses
 * between a URL-based stream (HTTPNStream) and a raw HTTP stream (HTTPStream) from the server URL
 * text and the useURLConnection parameter, and reads the proxy settings. connect must run before
 * anything else: it opens the chosen stream, agrees with the server on whether messages are
 * encrypted and with which key, then starts a reader thread and a writer thread over that stream.
 * Sending, receiving, the counters and the listener methods all delegate to that reader, writer or
 * stream, and disconnect stops the threads and closes the stream.
 */
package oracle.forms.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;

import oracle.forms.common.Utils;
import oracle.forms.engine.DispatcherEnvironment;
import oracle.forms.engine.FormsDispatcher;
import oracle.forms.engine.Message;
import oracle.forms.engine.RunformException;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.registry.MessageGenerator;

/***************************************************************************
 *
 *  HTTPconnection.java:    file to handle the HTTP Connection
 *  For the client side of FORMS for java
 *
 *****************************************************************************/

public class HTTPConnection implements Connection {
    public static String NET_DEFAULT_PORT = "9000";

    private static final String PROXY_PORT_ARG =  "proxyPort";
    private static final String PROXY_HOST_ARG = "proxyHost";
    private static final String DROP_CONN_ARG = "dropConnection";
    private static final String MS_CLASS_NAME = "com.ms.util.SystemVersionManager";
    private static final String PLUGIN_PROP = "javaplugin.proxy.settings";
    private static final String USE_URLCONN = "useURLConnection";

    /**
     * Handshake words: the client writes NEG_SEND to ask for encryption or NEG_SEND+1 to announce
     * plain messages; a server reply of NEG_RESPONSE carries key material, NEG_RESPONSE+1 accepts
     * without encryption.
     */
    private static int NEG_SEND     = 0x47446179;  
    private static int NEG_RESPONSE = 0x4D617465;
    /**
     * True selects HTTPNStream in connect, false HTTPStream; a server URL sets it and the
     * useURLConnection parameter can override it afterwards.
     */
    private boolean mUseNativeHTTP = false;
    private String  mProxyHost = null;
    private String  mProxyPortStr = null;
    /**
     * Zero when the proxyPort parameter is absent or empty.
     */
    private int     mProxyPort;
    private String  mServerHost;
    private int     mServerPort;
    private URL     mServerURL;
    private int     mConnectionType;
    /**
     * Only ever false in this class; it is passed to HTTPStream unchanged.
     */
    private boolean mDropConn = false;
    private StreamMessageReader mReader;
    private StreamMessageWriter mWriter;
    private int     mMessagesSentCount = 0;
    private int     mRoundTripsCount = 0;
    /**
     * After a successful connect exactly one of mHs and mHNs is non-null, and the other methods
     * test mHs first.
     */
    private HTTPStream  mHs = null;         /* http stream instance */
    private HTTPNStream mHNs = null;        /* http stream instance for native object */
    /**
     * Created with the object, returned by getOutputMessageQueue and destroyed and nulled by
     * disconnect, so the getter returns null afterwards.
     */
    private MessageQueue mOutputMessageQueue = new MessageQueue();
    private boolean mPrintSrvDetails = true;
    private final FormsDispatcher mDispatcher;
    private final DispatcherEnvironment mEnvironment;
    private final MessageGenerator mEMG;

    /*****************************************
     *
     * Constructor for HTTPConnection object
     *
     ****************************************/

    public HTTPConnection( final FormsDispatcher dispatcher, 
                           final String serverHost,
                           final int serverPort, 
                           final String serverUrlText, 
                           final int connectionType, 
                           final boolean printServerDetails ) 
        throws MalformedURLException, RunformException
    {
        mDispatcher = dispatcher;
        mEnvironment = mDispatcher.getDispatcherEnvironment();
        mEMG = mDispatcher.getErrorMessageGenerator();
        mServerHost = serverHost;
        mServerPort = serverPort;
        mConnectionType = connectionType;
        mPrintSrvDetails = printServerDetails;

        mDropConn = false;
        mUseNativeHTTP = false;
        if( serverUrlText != null && !serverUrlText.equals("") ) {
            mServerURL = new URL( mEnvironment.getCodeBase(), serverUrlText );
            String protocol = mServerURL.getProtocol();
            if (protocol.equalsIgnoreCase("https")) {
                // The URL's protocol overrides the connectionType argument: 4 for https, 3
                // otherwise; type 4 also turns encryption off by default in connect.
                mConnectionType = 4;
            }
            else {
                mConnectionType = 3;
            }

            mUseNativeHTTP = true;
        }
        // Proxy settings are read in every case, but only the raw HTTPStream receives them.
        getHttpParameters();
        if( mPrintSrvDetails ) {
            System.out.println(mEMG.getMessage("FRM-92818", mProxyHost, Integer.toString(mProxyPort)));
        }

        // Runs last so an explicit useURLConnection parameter wins over the choice made from the
        // server URL.
        handleUseURLConnection();
    }

    /**
     * This method decides whether we use the HttpURLConnection to talk to the
     * web server or use the raw HTTP stream.
     */
    private void handleUseURLConnection() {
        String useURLConn = mEnvironment.getParameter(USE_URLCONN);
        if( useURLConn == null ) {
          return;
        }
        
        // Values other than true/yes/false/no (any case) leave the current choice unchanged and
        // print nothing.
        if( useURLConn.equalsIgnoreCase("true") || useURLConn.equalsIgnoreCase("yes") ) {
            mUseNativeHTTP = true;
            System.out.println(mEMG.getMessage("FRM-92522"));
        }
        else if( useURLConn.equalsIgnoreCase("false") || useURLConn.equalsIgnoreCase("no") ) {
            mUseNativeHTTP = false;
            System.out.println(mEMG.getMessage("FRM-92523"));
        }
    }
    
   /**
    *  Helper to init the proxyHost/Port variables
    */

    private void getHttpParameters() {
        mProxyHost          = mEnvironment.getParameter(PROXY_HOST_ARG);
        if (mProxyHost == null || mProxyHost.equals("")) 
        {
            mProxyHost = null;
        }

        mProxyPortStr = mEnvironment.getParameter(PROXY_PORT_ARG);
        if( mProxyPortStr == null || mProxyPortStr.equals("")) {
          mProxyPort = 0;
        }
        else {  
            // A non-numeric proxyPort makes parseInt throw NumberFormatException, which leaves the
            // constructor.
            mProxyPort = Integer.parseInt( mProxyPortStr );
        }

    }

   /**
    *  Initialises the incomming and outgoing stream readers/writers.
    */
    public void connect( final FormsDispatcher dispatcher) throws Exception {
        try {
            // The same HTTPInputStream is handed to the chosen stream object and read through dis,
            // so replies to what is written on stream arrive there.
            HTTPInputStream hs = new HTTPInputStream();
            DataOutputStream stream;
            DataInputStream  dis;
	 
            boolean encryptMessages = false;
            if ( mUseNativeHTTP ) {
                System.out.println(mEMG.getMessage("FRM-92820"));
                mHNs = new HTTPNStream(mDispatcher, hs, mServerHost, mServerPort, mServerURL, mConnectionType );
                mHNs.connect();
                stream = new DataOutputStream( mHNs );
                dis    = new DataInputStream ( hs );
                String proxyMessageEncryption = mHNs.getMessageEncryption();
                // For the native stream the proxy's reported setting decides, defaulting to
                // encrypted unless the connection is https; the raw stream always encrypts.
                boolean messageEncryptionDefault = mConnectionType != 4;
                encryptMessages = Utils.getBoolEnvValue(proxyMessageEncryption, messageEncryptionDefault);
            } else {
                System.out.println(mEMG.getMessage("FRM-92816", "HTTP"));
                mHs = new HTTPStream(mDispatcher, mProxyHost, mProxyPort, hs, mServerHost, mServerPort, mServerURL, mConnectionType, mDropConn );
                mHs.connect();
                stream = new DataOutputStream( mHs );
                dis    = new DataInputStream ( hs );
                encryptMessages = true;
            }

            if (!encryptMessages) {   // tell the server that messages are not encrypted
                stream.writeInt(NEG_SEND+1);
            } else {
                stream.writeInt(NEG_SEND);
                // A fresh random nonce from the client supplies half of the key bytes.
                SecureRandom random = new SecureRandom();
                int n1 = random.nextInt();
                stream.writeInt(n1);
                // The flush pushes the handshake out before the blocking reads below wait for the
                // server's two-int reply.
                stream.flush();
                int m1 = dis.readInt();
                int m2 = dis.readInt();
                int x1, x2, x3, x4, x5;
                // The 5-byte key takes bits 8-15 and 16-23 of the client nonce, bits 4-11 and
                // 12-19 of the server's second int, and a fixed byte at index 2. Example: n1 =
                // 0x12345678 and m2 = 0x00ABCDE0 give key bytes 0x56, 0xDE, 0xAE, 0x34, 0xBC.
                if (m1 == NEG_RESPONSE) {
                    x1 = (n1 >> 8) & 0xff;
                    x2 = (m2 >> 4) & 0xff;
                    x3 = 0xae;
                    x4 = (n1 >> 16) & 0xff;
                    x5 = (m2 >> 12) & 0xff;
                    byte[] key = new byte[5];
                    key[0] = (byte) x1;
                    key[1] = (byte) x2;
                    key[2] = (byte) x3;
                    key[3] = (byte) x4;
                    key[4] = (byte) x5;
                    if ( mUseNativeHTTP ) {
                        mHNs.setEncryptKey(key);
                    } else {
                        mHs.setEncryptKey(key);
                    }
                } else if ( m1 == NEG_RESPONSE + 1 ) {
                    // ok , but not encrypted.
                }
            }        

            // Reader and writer are built only after the handshake, so their traffic follows it on
            // the same streams; the reader thread gets top priority and the writer the lowest.
            mReader = new StreamMessageReader(mDispatcher, dis,  512, Message.createMessageCache() );
            mWriter = new StreamMessageWriter(mDispatcher, stream, 4, -1);
            mReader.start();
            mWriter.start();
            mReader.setPriority(Thread.MAX_PRIORITY);
            mWriter.setPriority(Thread.MIN_PRIORITY);
        }
        catch( IOException e ) {
            // Closes whichever stream was created before rethrowing, so a failed handshake does
            // not leave it open; the caller sees the original IOException.
            if( mHs != null ) {
                mHs.close();
            }
            else if( mHNs != null ) {
                mHNs.close();
            }
            throw e; // re-throw again...
        }
    } 

   /**
    * send a message over the HTTPConnection
    */
    public void putMessage( final Message message ) throws Exception {
        // Hands the message to the writer thread; the count rises only after put returns, so a
        // message whose put throws is not counted.
        mWriter.put( message );      
        mMessagesSentCount++;
    }

   /**
    * send a terminal message over the HTTPConnection
    *
    *        TERMINALMESSAGE   the tty message to be sent
    */
    public void putTerminal( final TerminalMessage message ) throws Exception {
        mWriter.put( message );
        mMessagesSentCount++;
        // A terminal message expects a reply, so it also counts as one round trip.
        mRoundTripsCount++; /*one input and reply imply roundtrip */
    }

   /**
    *   get a message over the HTTPConnection
    */
    public Object get() throws Exception {
        return mReader.get();
    }

   /**
    * close the connection
    *
    */
    public void disconnect() throws Exception {
        // Each step is guarded: kill failures are ignored, close failures are printed, and
        // everything is nulled, so a second call finds nothing left to do.
        if (mReader != null) {
            try {
                mReader.kill();
            }
            catch( Exception e ) {
            }
            mReader = null;
        }
        if (mWriter != null) {
            try {
                mWriter.kill();
            }
            catch( Exception e ) {
            }
            mWriter = null;
        }

        try {
            if (mHs != null) {
                mHs.close(); 
            }
            else if (mHNs != null) {
                mHNs.close();
            }
        }
        catch (Exception e) {
            System.out.println(mEMG.getMessage("FRM-92530", e.getMessage()));
            e.printStackTrace(System.out);
        }
        if (mOutputMessageQueue != null) {
            mOutputMessageQueue.destroy();
            mOutputMessageQueue = null;
        }

        mHs = null;
        mHNs = null;
    }

    /**
     * Round trips are counted only by putTerminal and cleared only here.
     */
    public void resetRoundTripsCount() {
        mRoundTripsCount = 0;
    }

    public int getRoundTripsCount() { 
        return mRoundTripsCount ; 
    }

    public int getMessagesSentCount() { 
        return mMessagesSentCount ; 
    }

    public int getMessagesReceivedCount() { 
        // Needs connect to have run and disconnect not yet; with mReader null this throws
        // NullPointerException, as do get, getInputMessageQueue and the listener methods.
        return mReader.getMessagesReceivedCount() ; 
    }

    public void resetBytesCount() {
        // Only the native stream's counter is reset; when the raw stream is in use nothing
        // happens.
        if( mHs != null ) {
        }
        else if( mHNs != null ) {
            mHNs.resetBytesCount();
        }
    }

    /**
     * Returns the counter of whichever stream is open, or 0 before connect and after disconnect.
     */
    public int getBytesCount() {
        if( mHs != null ) {
            return mHs.getBytesCount();
        }
        else if( mHNs != null ) {
            return mHNs.getBytesCount();
        }
        else {
            return 0;
        }
    }

    /**
     * Sent and received counts both report the same single byte total of the stream.
     */
    public int getBytesReceivedCount() { 
        return getBytesCount();
    }

    public int getBytesSentCount() { 
        return getBytesCount();
    }

    public MessageQueue getInputMessageQueue()  { 
        return mReader.getInputMessageQueue() ; 
    }

    public MessageQueue getOutputMessageQueue() { 
        return mOutputMessageQueue; 
    }
    
    /**
     * Add a listener that will be called upon reception of a message
     * from the socket
     *
     *       LISTENER    the listener to be added
     */
    public synchronized void addMessageListener( Object listener ) {
        // The listener methods are synchronized on this connection and forward to the reader
        // thread.
        mReader.addMessageListener(listener);
    }

    /**
     * Remove a listener from the list of messages listener
     * 
     *      LISTENER   the listener to be removed
     */
    public synchronized void removeMessageListener(Object listener) {
        mReader.removeMessageListener(listener);
    }

    /**
     * Remove a listener from the list of terminal messages listener
     *
     *    LISTENER  the listener to be removed
     */
    public synchronized void removeTerminalListener(Object listener) {
        mReader.removeTerminalListener(listener);
    }

    /**
     * Add a listener that will be called upon reception of a terminal message
     * from the socket
     *
     *     LISTENER   the listener to be added
     */
    public synchronized void addTerminalListener(Object listener) {
        mReader.addTerminalListener(listener);
    }    
}
