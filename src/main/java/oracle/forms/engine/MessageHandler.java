package oracle.forms.engine;

/**
 * The client side of a server object: a handler is created by class id from a create message,
 * then receives the server's update, get and destroy messages for its handler id, and builds the
 * messages it sends back.
 */
public interface MessageHandler
{
  /**
   * Called once for the first handler of a class, with the class id that the server uses for it.
   */
  void onRegister(int handlerClassId);

  /**
   * Called when the server creates the handler; the message holds its initial properties.
   */
  void onCreate(Runform runform, Message message);

  /**
   * Called with the properties that the server sets.
   */
  void onUpdate(Message message);

  /**
   * Called when the server asks for properties: the handler puts each value into the message.
   */
  void onGet(Message message);

  /**
   * Called when the server destroys the handler.
   */
  void onDestroy();

  /**
   * Called with the server's answer to a property request of the client.
   */
  void onClientGetReturn(Message message);

  /**
   * Returns the pending message that must reach the server before the next one, or null.
   */
  Message getFinalMessage();

  /**
   * The id of this handler.
   */
  int getHandlerId();

  /**
   * The class id of this handler.
   */
  int getHandlerClassId();

  /**
   * The runform that the handler belongs to.
   */
  Runform getDispatcher();
}
