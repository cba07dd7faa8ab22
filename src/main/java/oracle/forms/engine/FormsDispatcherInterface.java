package oracle.forms.engine;

import java.io.IOException;
import java.net.URL;
import java.util.Locale;

import oracle.forms.net.ConnectionException;
import oracle.forms.net.MessageQueue;

/**
 * What a dispatcher offers: it connects to the server, sends messages (dispatch) and gives the
 * queues of the connection and the environment it runs in.
 */
public interface FormsDispatcherInterface
{
  /**
   * Connects: connectMode 1 is a socket to host:port, 2 is HTTP (to url when given).
   */
  void init(int connectMode, String host, int port, String url, String pageURL,
            FormsMessageListener listener, DispatcherEnvironment env, boolean srvDetails)
    throws ConnectionException, IOException, Exception;

  /**
   * Sends a message to the server; a terminal one waits until the reader has started reading.
   */
  void dispatch(FormsMessage fm) throws Exception;

  /**
   * Closes the connection.
   */
  void shutdown() throws Exception;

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
   * The queue of the messages read from the server.
   */
  MessageQueue getInputMessageQueue();

  /**
   * The queue of the connection's outgoing messages.
   */
  MessageQueue getOutputMessageQueue();

  /**
   * The handler of the given id in the environment.
   */
  MessageHandler getHandler(int messageCode);

  /**
   * The code base of the environment.
   */
  URL getCodeBase();

  /**
   * The locale of the environment.
   */
  Locale getLocale();

  /**
   * A parameter of the environment.
   */
  String getParameter(String name);

  /**
   * Whether the reader is taken as active.
   */
  boolean isReaderActive();

  /**
   * Sets whether the reader is taken as active.
   */
  void setReaderActive(boolean active);
}
