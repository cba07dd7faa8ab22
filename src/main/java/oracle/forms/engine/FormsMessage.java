package oracle.forms.engine;

/**
 * A message as the FormsDispatcher shows it to a FormsMessageListener and takes it in dispatch:
 * a message type, and either the content of a Message (handler class id, handler id and the
 * property/value pairs) or, for type MSG_TERMINAL, the response code of a TerminalMessage.
 */
public class FormsMessage
{
  /** A handler is created. */
  public static final int MSG_CREATE = 1;
  /** Properties of a handler are set. */
  public static final int MSG_UPDATE = 2;
  /** A handler is destroyed. */
  public static final int MSG_DESTROY = 3;
  /** Properties of a handler are asked for. */
  public static final int MSG_GET = 4;
  /** The client asks the server for a property, or the server answers it. */
  public static final int MSG_CLIENT_GET = 5;
  /** The client sets a property on the server. */
  public static final int MSG_CLIENT_SET = 6;
  /** The end of a round trip (a TerminalMessage). */
  public static final int MSG_TERMINAL = 7;

  private static final int ACTION_CLIENT_GET = 7;
  private static final int ACTION_CLIENT_SET = 8;

  private final int mMessageType;
  private final int mResponseCode;
  private final int mHandlerClassId;
  private final int mHandlerId;
  private final int[] mProperties;
  private final Object[] mValues;

  /**
   * Creates a terminal message with the given response code.
   */
  public FormsMessage(int responseCode)
  {
    mMessageType = MSG_TERMINAL;
    mResponseCode = responseCode;
    mHandlerClassId = 0;
    mHandlerId = 0;
    mProperties = new int[0];
    mValues = new Object[0];
  }

  /**
   * Creates a message of the given type for a handler, with parallel arrays of property ids and
   * values.
   */
  public FormsMessage(int messageType, int handlerClassId, int handlerId, int[] properties,
                      Object[] values)
  {
    mMessageType = messageType;
    mResponseCode = 0;
    mHandlerClassId = handlerClassId;
    mHandlerId = handlerId;
    mProperties = properties;
    mValues = values;
  }

  /**
   * The type, one of the MSG_ constants.
   */
  public int getMessageType()
  {
    return mMessageType;
  }

  /**
   * The response code of a terminal message.
   */
  public int getResponseCode()
  {
    return mResponseCode;
  }

  /**
   * The class id of the handler.
   */
  public int getHandlerClassId()
  {
    return mHandlerClassId;
  }

  /**
   * The id of the handler.
   */
  public int getHandlerId()
  {
    return mHandlerId;
  }

  /**
   * The number of properties.
   */
  public int size()
  {
    return mProperties.length;
  }

  /**
   * The property id at the index.
   */
  public int getPropertyAt(int index)
  {
    return mProperties[index];
  }

  /**
   * The value at the index.
   */
  public Object getValueAt(int index)
  {
    return mValues[index];
  }

  /**
   * The message type for a Message action code.
   */
  static int toMessageType(int actionCode)
  {
    switch (actionCode)
    {
      case ACTION_CLIENT_GET:
        return MSG_CLIENT_GET;
      case ACTION_CLIENT_SET:
        return MSG_CLIENT_SET;
      default:
        return actionCode;
    }
  }

  /**
   * The Message action code for a message type.
   */
  static int toActionCode(int messageType)
  {
    switch (messageType)
    {
      case MSG_CLIENT_GET:
        return ACTION_CLIENT_GET;
      case MSG_CLIENT_SET:
        return ACTION_CLIENT_SET;
      default:
        return messageType;
    }
  }

  /**
   * The type and the content, on one line.
   */
  public String toString()
  {
    if (mMessageType == MSG_TERMINAL)
    {
      return "terminal " + mResponseCode;
    }
    StringBuilder sb = new StringBuilder();
    sb.append("type=").append(mMessageType).append(" class=").append(mHandlerClassId)
      .append(" handler=").append(mHandlerId);
    for (int i = 0; i < mProperties.length; i++)
    {
      sb.append(' ').append(mProperties[i]).append('=').append(mValues[i]);
    }
    return sb.toString();
  }
}
