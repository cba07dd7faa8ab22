package oracle.forms.engine;

/**
 * A message that waits to be sent because another one is being sent, with the way it was to be
 * sent (one of the Runform.SEND_ modes).
 */
public class DeferredMessage
{
  private final Message mMessage;
  private final int mDeliveryTime;

  /**
   * Keeps the message and its send mode.
   */
  public DeferredMessage(Message message, int deliveryTime)
  {
    mMessage = message;
    mDeliveryTime = deliveryTime;
  }

  /**
   * The waiting message.
   */
  public Message getMessage()
  {
    return mMessage;
  }

  /**
   * The send mode that the message was given (Runform.SEND_BLOCK, SEND_ENQUEUE ...).
   */
  public int getDeliveryTime()
  {
    return mDeliveryTime;
  }
}
