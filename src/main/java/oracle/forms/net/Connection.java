package oracle.forms.net;

import oracle.forms.engine.FormsDispatcher;
import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;

/**
 * A connection to a forms server (SocketConnection, HTTPConnection): after connect, messages
 * put into it are written to the server by a StreamMessageWriter, and what the server sends is
 * read by a StreamMessageReader into the input queue.
 */
public interface Connection
{
  /**
   * Opens the connection and starts its reader and writer.
   */
  void connect(FormsDispatcher dispatcher) throws Exception;

  /**
   * Closes the connection and stops its reader and writer.
   */
  void disconnect() throws Exception;

  /**
   * Sends a message.
   */
  void putMessage(Message message) throws Exception;

  /**
   * Sends a terminal message, which ends the client's part of a round trip.
   */
  void putTerminal(TerminalMessage message) throws Exception;

  /**
   * Waits for and takes the next object read from the server.
   */
  Object get() throws Exception;

  /**
   * The queue that the reader puts the server's messages in.
   */
  MessageQueue getInputMessageQueue();

  /**
   * The queue of outgoing messages.
   */
  MessageQueue getOutputMessageQueue();

  /**
   * Adds an object that is notified (Object.notifyAll) when a message arrives.
   */
  void addMessageListener(Object listener);

  /**
   * Removes an object added by addMessageListener.
   */
  void removeMessageListener(Object listener);

  /**
   * Adds an object that is notified (Object.notifyAll) when a terminal message arrives.
   */
  void addTerminalListener(Object listener);

  /**
   * Removes an object added by addTerminalListener.
   */
  void removeTerminalListener(Object listener);

  /**
   * Sets the round trip count to 0.
   */
  void resetRoundTripsCount();

  /**
   * The number of round trips (terminal messages sent).
   */
  int getRoundTripsCount();

  /**
   * The number of messages sent.
   */
  int getMessagesSentCount();

  /**
   * The number of messages received.
   */
  int getMessagesReceivedCount();

  /**
   * Sets the byte count to 0 where the connection counts bytes that way.
   */
  void resetBytesCount();

  /**
   * The number of bytes carried.
   */
  int getBytesCount();

  /**
   * The number of bytes received.
   */
  int getBytesReceivedCount();

  /**
   * The number of bytes sent.
   */
  int getBytesSentCount();
}
