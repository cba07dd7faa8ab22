/*
 * Opens a plain TCP socket to a server host and port, runs a short handshake over it, and then
 * hands the socket's data streams to a message reader and a message writer. In the handshake the
 * client writes a marker int and a random int through the encrypted streams and reads back a
 * response code and an int from the server. If the code matches, both streams get a 5-byte key
 * built from the two ints. After that, putMessage and putTerminal hand messages to the writer and
 * get takes them from the reader. Callers must call connect before any other method, and must not
 * call anything but the constructor-made queue getter after disconnect, because disconnect nulls
 * the reader, writer and streams.
 */
package oracle.forms.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.security.SecureRandom;

import oracle.forms.engine.DispatcherEnvironment;
import oracle.forms.engine.FormsDispatcher;
import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.registry.MessageGenerator;

public class SocketConnection implements Connection {
  // buffer size of the encrypted streams
  private static final int ENCRYPTED_STREAM_BUFSIZE = 4096;

  // network
  private Socket mSocket;
  private String mServerHost;
  private int    mServerPort;

  // buffer between input thread and client
  private StreamMessageReader mReader;
  private StreamMessageWriter mWriter;

  // Some accounting stuff
  private int mMessagesSentCount  = 0;
  /**
   * Raised only by putTerminal, so it counts terminal messages sent since the last reset;
   * putMessage leaves it alone.
   */
  private int mRoundTripsCount    = 0;

  // encryption
  private EncryptedOutputStream mEOS;
  private EncryptedInputStream mEIS;

  // show details?
  private boolean mPrintSrvDetails = true;

  // mOutputMessageQueue holds all messages that will be sent to the server
  private MessageQueue mOutputMessageQueue;

  public static String NET_DEFAULT_PORT = "9000";

  // to establish encrpyption...
  private static int NEG_SEND = 0x47446179;
  /**
   * The server must send this value back as its first int for a key to be installed; any other
   * value leaves the streams without a key set here.
   */
  private static int NEG_RESPONSE = 0x4D617465;

  private final FormsDispatcher mDispatcher;
  private final DispatcherEnvironment mEnvironment;
  private final MessageGenerator mEMG;

  // ------------------------------------------------------------------------
  // constructor for SocketConnection()
  public SocketConnection(FormsDispatcher dispatcher,
                          String server, 
                          int port, 
                          boolean printSrvDetails) {

    mOutputMessageQueue = new MessageQueue();
    mDispatcher = dispatcher;
    mEnvironment = mDispatcher.getDispatcherEnvironment();
    mEMG = mDispatcher.getErrorMessageGenerator();

    mServerHost = server;
    mServerPort = port;

    mPrintSrvDetails = printSrvDetails;
  }

  // ------------------------------------------------------------------------
  // connect to named server:port
  // ------------------------------------------------------------------------
  public void connect(FormsDispatcher dispatcher) 
    throws Exception {

    // intValue is the client's random int, outIntValue the server's response code, and count the
    // server's random int.
    int intValue = 0;
    int outIntValue = 0;
    int count;

    try {
      System.out.println(mEMG.getMessage("FRM-92816", "SOCKET"));
      if (mPrintSrvDetails) {
        System.out.println(mEMG.getMessage("FRM-92818", 
                                             mServerHost, 
                                             Integer.toString(mServerPort)));
      }

      // open the socket
      mSocket = new Socket(mServerHost, mServerPort);

      // encryption stuff
      mEOS = new EncryptedOutputStream(mSocket.getOutputStream(), ENCRYPTED_STREAM_BUFSIZE);
      mEIS = new EncryptedInputStream(mSocket.getInputStream(), ENCRYPTED_STREAM_BUFSIZE);

      // Both wrappers read and write ints big-endian through the encrypted streams. The same
      // wrappers are later given to the reader and writer, so they carry all traffic after the
      // handshake.
      DataOutputStream dosOut = new DataOutputStream(mEOS);
      DataInputStream  disIn = new DataInputStream(mEIS);

      dosOut.writeInt (NEG_SEND);
      SecureRandom clientRan = new SecureRandom();
      intValue = clientRan.nextInt();
      dosOut.writeInt (intValue);
      // The flush pushes the eight handshake bytes to the server before readInt below blocks
      // waiting for its reply.
      dosOut.flush ();

      // read server response code and server nonce
      outIntValue = disIn.readInt();
      count = disIn.readInt();

      // check to see if what we got back was it
      if (outIntValue == NEG_RESPONSE) {
        // Create a small, simple 5 byte key from the stored client nonce (intValue)
        // and the server nonce that we've read (count)
        byte sharedKey[] = new byte[5];
        // Each key byte takes one byte of a nonce at a fixed shift. For intValue 0x12345678 and
        // count 0x0000ABCD, this gives bytes 0x56, 0xBC, 0xAE, 0x34 and 0x0A.
        sharedKey[0] = (byte)((intValue >> 8) & 0xFF);
        sharedKey[1] = (byte)((count >> 4) & 0xFF);
        sharedKey[2] = (byte)0xAE;
        sharedKey[3] = (byte)((intValue >> 16) & 0xFF);
        sharedKey[4] = (byte)((count >> 12) & 0xFF);

        // Both directions share one key, set only after the handshake ints have already passed
        // through the streams.
        mEIS.setEncryptKey (sharedKey);
        mEOS.setEncryptKey (sharedKey);
      }

      if (outIntValue == NEG_RESPONSE+1) {
      }

      // The reader and writer are built only after any key is set, so every message goes through
      // the keyed streams.
      mReader = new StreamMessageReader (mDispatcher,
                                         disIn, 
                                         100, 
                                         Message.createMessageCache());

      mWriter = new StreamMessageWriter (mDispatcher,
                                         dosOut,
                                         5, 
                                         -1);
      // startup Reader/Writer
      mReader.start();
      mWriter.start();
    }
    catch (IOException e) {
      // Only an IOException closes the socket before it is rethrown. The field is still null if
      // the Socket constructor itself failed. Other exception types propagate and leave any open
      // socket as it is.
      if (mSocket != null) {
        mSocket.close();
      }
      throw e;
    }
  }

  // ------------------------------------------------------------------------
  // send data to named server:port
  // ------------------------------------------------------------------------
  public void putMessage (Message message) throws Exception {
    mWriter.put (message);
    ++mMessagesSentCount;
  }

  // ------------------------------------------------------------------------
  // send data to named server:port as a terminal message
  // ------------------------------------------------------------------------
  public void putTerminal(TerminalMessage message) throws Exception {
    // A terminal message counts both as a sent message and as a round trip.
    mWriter.put (message);
    ++mMessagesSentCount;
    ++mRoundTripsCount;
  }

  // ------------------------------------------------------------------------
  // return the next read terminal message
  // ------------------------------------------------------------------------
  public Object get () throws Exception {
    return mReader.get ();
  }
  
  // ------------------------------------------------------------------------
  // disconnect from server:port
  // ------------------------------------------------------------------------
  public void disconnect () throws Exception {
    // The reader and writer are stopped before the socket is closed.
    mReader.kill();
    mWriter.kill();

    try {
      if (mSocket != null) {
        mSocket.close();
      }
    }
    catch (Exception e) {
      // A failure to close is printed and not rethrown, so the queue cleanup and nulling below
      // still run.
      System.out.println(mEMG.getMessage("FRM-92530", e.getMessage()));
      e.printStackTrace(System.out);
    }

    // Clean up the message queue
    mOutputMessageQueue.destroy();

    // help in garbage collection
    mEOS = null;
    mEIS = null;
    mReader = null;
    mWriter = null;
    mSocket = null;
    mOutputMessageQueue = null;
  }


  // ------------------------------------------------------------------------
  // Message and round trip accounting.
  // ------------------------------------------------------------------------
  public void resetRoundTripsCount () {
    mRoundTripsCount = 0;
  }
  public int getRoundTripsCount () {
    return mRoundTripsCount;
  }
  public int getMessagesSentCount () {
    return mMessagesSentCount;
  }
  /**
   * This delegates to the reader, so it works only between connect and disconnect; afterwards
   * mReader is null and the call throws NullPointerException.
   */
  public int getMessagesReceivedCount () {
    return mReader.getMessagesReceivedCount ();
  }

  // ------------------------------------------------------------------------
  // Byte accounting; resetting is a no-op here.
  // ------------------------------------------------------------------------
  public void resetBytesCount() {
  }

  /**
   * The total is the bytes counted by the input stream plus the bytes counted by the output
   * stream, as in the two methods below.
   */
  public int getBytesCount() {
    return mEIS.getBytesCount() + mEOS.getBytesCount();
  }
  public int getBytesReceivedCount() {
    return mEIS.getBytesCount ();
  }
  public int getBytesSentCount() {
    return mEOS.getBytesCount ();
  }

  public MessageQueue getInputMessageQueue () {
    return mReader.getInputMessageQueue ();
  }
  /**
   * The queue is made in the constructor, destroyed in disconnect and then set to null, so this
   * returns null after disconnect.
   */
  public MessageQueue getOutputMessageQueue () {
    return mOutputMessageQueue;
  }

  // add a message listener
  public synchronized void addMessageListener (Object messageListener) {
    // The four listener methods synchronize on this connection and forward to the reader, so
    // connect must have run first.
    mReader.addMessageListener(messageListener);
  }

  // remove a message listener
  public synchronized void removeMessageListener (Object messageListener) {
    mReader.removeMessageListener(messageListener);
  }

  // remove a TerminalMessageListener
  public synchronized void removeTerminalListener (Object messageListener) {
    mReader.removeTerminalListener (messageListener);
  }

  // add a TerminalMessageListener
  public synchronized void addTerminalListener (Object messageListener) {
    mReader.addTerminalListener(messageListener); 
  }
}
