package oracle.forms.engine;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import oracle.forms.test.Test;

/**
 * A message between the client and the forms server: an action code (1 create, 2 update,
 * 3 destroy, 4 get, 7 client get / client get return, 8 client set), the class id and the id of
 * the handler it is for, and a list of (property id, value) pairs.
 * <p>
 * Byte form, written by writeDetails and read by read: the action code (one byte, never 0, which
 * marks a TerminalMessage), the handler class id and the handler id (ints), the number of pairs
 * (int), then for each pair the property id (int) and the value: a type tag byte followed by the
 * value's data (strings through FDataOutputStream / FDataInputStream).
 */
public class Message implements Test
{
  /** The byte that starts a TerminalMessage instead of an action code. */
  private static final int TERMINAL_MARKER = 0;

  private static final byte ACTION_UPDATE = 2;

  // Type tags of the values.
  private static final int T_NULL = 0;
  private static final int T_INTEGER = 1;
  private static final int T_STRING = 2;
  private static final int T_BOOLEAN = 3;
  private static final int T_BYTE = 4;
  private static final int T_SHORT = 5;
  private static final int T_LONG = 6;
  private static final int T_FLOAT = 7;
  private static final int T_DOUBLE = 8;
  private static final int T_CHARACTER = 9;
  private static final int T_POINT = 10;
  private static final int T_DIMENSION = 11;
  private static final int T_RECTANGLE = 12;
  private static final int T_COLOR = 13;
  private static final int T_BYTES = 14;
  private static final int T_STRINGS = 15;
  private static final int T_DATE = 16;
  private static final int T_MESSAGE = 17;
  private static final int T_INTS = 18;

  private int mActionCode;
  private int mHandlerClassId;
  private int mHandlerId;
  private int mSize;
  private int[] mProperties = new int[4];
  private Object[] mValues = new Object[4];

  /** The cache that this message goes back to in cacheMessage, or null. */
  private Vector<Message> mCache;

  /**
   * Creates an empty update message for the handler.
   */
  public Message(MessageHandler handler)
  {
    this(ACTION_UPDATE, handler.getHandlerClassId(), handler.getHandlerId());
  }

  /**
   * Creates an update message for the handler with one property.
   */
  public Message(MessageHandler handler, int property, Object value)
  {
    this(handler);
    add(property, value);
  }

  private Message(int actionCode, int handlerClassId, int handlerId)
  {
    mActionCode = actionCode;
    mHandlerClassId = handlerClassId;
    mHandlerId = handlerId;
  }

  /**
   * Creates an update message for the handler with one property.
   */
  public static Message newMessage(MessageHandler handler, int property, Object value)
  {
    return new Message(handler, property, value);
  }

  /**
   * Creates an empty message with the given action code for a handler.
   */
  public static Message newMessage(byte actionCode, int handlerClassId, int handlerId)
  {
    return new Message(actionCode, handlerClassId, handlerId);
  }

  /**
   * Appends a property and its value.
   */
  public void add(int property, Object value)
  {
    if (mSize == mProperties.length)
    {
      mProperties = Arrays.copyOf(mProperties, mSize * 2);
      mValues = Arrays.copyOf(mValues, mSize * 2);
    }
    mProperties[mSize] = property;
    mValues[mSize] = value;
    mSize++;
  }

  /**
   * The number of properties.
   */
  public int size()
  {
    return mSize;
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
   * Replaces the value at the index (a get message is answered this way).
   */
  public void setValueAt(int index, Object value)
  {
    mValues[index] = value;
  }

  /**
   * The action code.
   */
  public int getActionCode()
  {
    return mActionCode;
  }

  /**
   * The class id of the handler the message is for.
   */
  public int getHandlerClassId()
  {
    return mHandlerClassId;
  }

  /**
   * The id of the handler the message is for.
   */
  public int getHandlerId()
  {
    return mHandlerId;
  }

  //***************************************************************************
  // Cache of read messages
  //***************************************************************************

  /**
   * Creates an empty cache for the messages that a reader reads; a processed message goes back
   * into it through cacheMessage and is used again for a later one.
   */
  public static Vector<Message> createMessageCache()
  {
    return new Vector<Message>();
  }

  /**
   * Gives this message back to the cache it was read for, emptied; the message must not be used
   * afterwards. A message that did not come from a cache is left alone.
   */
  public void cacheMessage()
  {
    Vector<Message> cache = mCache;
    if (cache != null)
    {
      Arrays.fill(mValues, 0, mSize, null);
      mSize = 0;
      mCache = null;
      cache.add(this);
    }
  }

  //***************************************************************************
  // Byte form
  //***************************************************************************

  /**
   * Writes the byte that starts a terminal message (TerminalMessage writes its code after it).
   */
  public static void writeTerminal(DataOutputStream dos) throws IOException
  {
    dos.writeByte(TERMINAL_MARKER);
  }

  /**
   * Writes this message in its byte form.
   */
  public void writeDetails(DataOutputStream dos) throws IOException
  {
    dos.writeByte(mActionCode);
    writeBody(dos);
  }

  private void writeBody(DataOutputStream dos) throws IOException
  {
    dos.writeInt(mHandlerClassId);
    dos.writeInt(mHandlerId);
    dos.writeInt(mSize);
    for (int i = 0; i < mSize; i++)
    {
      dos.writeInt(mProperties[i]);
      writeValue(dos, mValues[i]);
    }
  }

  /**
   * Reads the next message from the stream: a TerminalMessage or a Message. A Message is taken
   * from the cache when it holds one (and goes back to it through cacheMessage).
   */
  public static Object read(DataInputStream dis, Vector<Message> cache) throws IOException
  {
    int code = dis.readByte();
    if (code == TERMINAL_MARKER)
    {
      return TerminalMessage.readDetails(dis);
    }
    Message msg = null;
    if (cache != null)
    {
      synchronized (cache)
      {
        if (!cache.isEmpty())
        {
          msg = cache.remove(cache.size() - 1);
        }
      }
    }
    if (msg == null)
    {
      msg = new Message(code, 0, 0);
    }
    msg.mActionCode = code;
    msg.mCache = cache;
    msg.readBody(dis);
    return msg;
  }

  private void readBody(DataInputStream dis) throws IOException
  {
    mHandlerClassId = dis.readInt();
    mHandlerId = dis.readInt();
    int count = dis.readInt();
    mSize = 0;
    for (int i = 0; i < count; i++)
    {
      int property = dis.readInt();
      add(property, readValue(dis));
    }
  }

  private static void writeValue(DataOutputStream dos, Object value) throws IOException
  {
    if (value == null)
    {
      dos.writeByte(T_NULL);
    }
    else if (value instanceof Integer)
    {
      dos.writeByte(T_INTEGER);
      dos.writeInt(((Integer)value).intValue());
    }
    else if (value instanceof String || value instanceof char[])
    {
      // A char[] (a concealed text) goes as a string, without making a String of it here.
      dos.writeByte(T_STRING);
      FDataOutputStream.writeUTF(value, dos, true);
    }
    else if (value instanceof Boolean)
    {
      dos.writeByte(T_BOOLEAN);
      dos.writeBoolean(((Boolean)value).booleanValue());
    }
    else if (value instanceof Byte)
    {
      dos.writeByte(T_BYTE);
      dos.writeByte(((Byte)value).byteValue());
    }
    else if (value instanceof Short)
    {
      dos.writeByte(T_SHORT);
      dos.writeShort(((Short)value).shortValue());
    }
    else if (value instanceof Long)
    {
      dos.writeByte(T_LONG);
      dos.writeLong(((Long)value).longValue());
    }
    else if (value instanceof Float)
    {
      dos.writeByte(T_FLOAT);
      dos.writeFloat(((Float)value).floatValue());
    }
    else if (value instanceof Double)
    {
      dos.writeByte(T_DOUBLE);
      dos.writeDouble(((Double)value).doubleValue());
    }
    else if (value instanceof Character)
    {
      dos.writeByte(T_CHARACTER);
      dos.writeChar(((Character)value).charValue());
    }
    else if (value instanceof Point)
    {
      Point p = (Point)value;
      dos.writeByte(T_POINT);
      dos.writeInt(p.x);
      dos.writeInt(p.y);
    }
    else if (value instanceof Dimension)
    {
      Dimension d = (Dimension)value;
      dos.writeByte(T_DIMENSION);
      dos.writeInt(d.width);
      dos.writeInt(d.height);
    }
    else if (value instanceof Rectangle)
    {
      Rectangle r = (Rectangle)value;
      dos.writeByte(T_RECTANGLE);
      dos.writeInt(r.x);
      dos.writeInt(r.y);
      dos.writeInt(r.width);
      dos.writeInt(r.height);
    }
    else if (value instanceof Color)
    {
      dos.writeByte(T_COLOR);
      dos.writeInt(((Color)value).getRGB());
    }
    else if (value instanceof byte[])
    {
      byte[] bytes = (byte[])value;
      dos.writeByte(T_BYTES);
      dos.writeInt(bytes.length);
      dos.write(bytes);
    }
    else if (value instanceof String[])
    {
      String[] strings = (String[])value;
      dos.writeByte(T_STRINGS);
      dos.writeInt(strings.length);
      for (int i = 0; i < strings.length; i++)
      {
        dos.writeBoolean(strings[i] != null);
        if (strings[i] != null)
        {
          FDataOutputStream.writeUTF(strings[i], dos, true);
        }
      }
    }
    else if (value instanceof int[])
    {
      int[] ints = (int[])value;
      dos.writeByte(T_INTS);
      dos.writeInt(ints.length);
      for (int i = 0; i < ints.length; i++)
      {
        dos.writeInt(ints[i]);
      }
    }
    else if (value instanceof Date)
    {
      dos.writeByte(T_DATE);
      dos.writeLong(((Date)value).getTime());
    }
    else if (value instanceof Message)
    {
      Message msg = (Message)value;
      dos.writeByte(T_MESSAGE);
      dos.writeByte(msg.mActionCode);
      msg.writeBody(dos);
    }
    else
    {
      throw new IOException("Cannot write a value of " + value.getClass().getName());
    }
  }

  private static Object readValue(DataInputStream dis) throws IOException
  {
    int tag = dis.readByte();
    switch (tag)
    {
      case T_NULL:
        return null;
      case T_INTEGER:
        return Integer.valueOf(dis.readInt());
      case T_STRING:
        return FDataInputStream.readUTF(dis);
      case T_BOOLEAN:
        return Boolean.valueOf(dis.readBoolean());
      case T_BYTE:
        return Byte.valueOf(dis.readByte());
      case T_SHORT:
        return Short.valueOf(dis.readShort());
      case T_LONG:
        return Long.valueOf(dis.readLong());
      case T_FLOAT:
        return Float.valueOf(dis.readFloat());
      case T_DOUBLE:
        return Double.valueOf(dis.readDouble());
      case T_CHARACTER:
        return Character.valueOf(dis.readChar());
      case T_POINT:
      {
        int x = dis.readInt();
        return new Point(x, dis.readInt());
      }
      case T_DIMENSION:
      {
        int width = dis.readInt();
        return new Dimension(width, dis.readInt());
      }
      case T_RECTANGLE:
      {
        int x = dis.readInt();
        int y = dis.readInt();
        int width = dis.readInt();
        return new Rectangle(x, y, width, dis.readInt());
      }
      case T_COLOR:
        return new Color(dis.readInt(), true);
      case T_BYTES:
      {
        byte[] bytes = new byte[dis.readInt()];
        dis.readFully(bytes);
        return bytes;
      }
      case T_STRINGS:
      {
        String[] strings = new String[dis.readInt()];
        for (int i = 0; i < strings.length; i++)
        {
          strings[i] = dis.readBoolean() ? FDataInputStream.readUTF(dis) : null;
        }
        return strings;
      }
      case T_INTS:
      {
        int[] ints = new int[dis.readInt()];
        for (int i = 0; i < ints.length; i++)
        {
          ints[i] = dis.readInt();
        }
        return ints;
      }
      case T_DATE:
        return new Date(dis.readLong());
      case T_MESSAGE:
      {
        Message msg = new Message(dis.readByte(), 0, 0);
        msg.readBody(dis);
        return msg;
      }
      default:
        throw new IOException("Unknown value type " + tag);
    }
  }

  //***************************************************************************
  // FormsMessage conversion
  //***************************************************************************

  /**
   * Returns a FormsMessage with the content of this message.
   */
  public FormsMessage convertToFormsMessage()
  {
    return new FormsMessage(FormsMessage.toMessageType(mActionCode), mHandlerClassId, mHandlerId,
                            Arrays.copyOf(mProperties, mSize), Arrays.copyOf(mValues, mSize));
  }

  /**
   * Returns a Message with the content of a FormsMessage (that is not a terminal one).
   */
  public static Message convertToMessage(FormsMessage fm)
  {
    Message msg = new Message(FormsMessage.toActionCode(fm.getMessageType()),
                              fm.getHandlerClassId(), fm.getHandlerId());
    int count = fm.size();
    for (int i = 0; i < count; i++)
    {
      msg.add(fm.getPropertyAt(i), fm.getValueAt(i));
    }
    return msg;
  }

  //***************************************************************************
  // Comparison and printing
  //***************************************************************************

  /**
   * Equal when the action code, the handler class id, the handler id and all pairs are equal
   * (array values by content).
   */
  public boolean equals(Object other)
  {
    if (!(other instanceof Message))
    {
      return false;
    }
    Message msg = (Message)other;
    return msg.mActionCode == mActionCode && msg.mHandlerClassId == mHandlerClassId
      && msg.mHandlerId == mHandlerId && msg.mSize == mSize
      && Arrays.equals(mProperties, 0, mSize, msg.mProperties, 0, mSize)
      && Arrays.deepEquals(Arrays.copyOf(mValues, mSize), Arrays.copyOf(msg.mValues, mSize));
  }

  /**
   * Hash code of the header and the property ids.
   */
  public int hashCode()
  {
    int hash = (mActionCode * 31 + mHandlerClassId) * 31 + mHandlerId;
    for (int i = 0; i < mSize; i++)
    {
      hash = hash * 31 + mProperties[i];
    }
    return hash;
  }

  /**
   * One line: action code, class id, handler id and the pairs.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("action=").append(mActionCode).append(" class=").append(mHandlerClassId)
      .append(" handler=").append(mHandlerId);
    for (int i = 0; i < mSize; i++)
    {
      sb.append(' ').append(mProperties[i]).append('=');
      appendValue(sb, mValues[i]);
    }
    return sb.toString();
  }

  private static void appendValue(StringBuilder sb, Object value)
  {
    if (value instanceof Message)
    {
      sb.append('{').append(value).append('}');
    }
    else if (value instanceof Object[])
    {
      sb.append(Arrays.toString((Object[])value));
    }
    else if (value instanceof byte[])
    {
      sb.append("byte[").append(((byte[])value).length).append(']');
    }
    else if (value instanceof int[])
    {
      sb.append(Arrays.toString((int[])value));
    }
    else if (value instanceof char[])
    {
      sb.append("char[").append(((char[])value).length).append(']');
    }
    else
    {
      sb.append(value);
    }
  }

  /**
   * Prints the message and its pairs, one a line.
   */
  public void listProperties(PrintStream out, String prefix)
  {
    out.println(prefix + "Message action=" + mActionCode + " class=" + mHandlerClassId
                + " handler=" + mHandlerId);
    for (int i = 0; i < mSize; i++)
    {
      StringBuilder sb = new StringBuilder(prefix).append("  ").append(mProperties[i]).append(" = ");
      appendValue(sb, mValues[i]);
      out.println(sb);
    }
  }
}
