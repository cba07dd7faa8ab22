package oracle.forms.engine;

/**
 * Watches the messages between a client and its server. A Runform loads one by class name (the
 * formsMessageListener parameter) and hands it its dispatcher once connected.
 */
public interface FormsMessageListener
{
  /**
   * Called once the connection is up, with the dispatcher that carries the messages.
   */
  void init(FormsDispatcherInterface dispatcher);

  /**
   * Called with each message that goes to the server.
   */
  void toServer(FormsMessage message);

  /**
   * Called with each message that comes from the server.
   */
  void fromServer(FormsMessage message);
}
