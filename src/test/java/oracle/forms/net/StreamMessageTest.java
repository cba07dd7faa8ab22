/*
 * Joins a writer thread and a reader thread through a pipe, as a connection would use them. One
 * message carrying values of many types and one terminal message are sent; the reader yields them
 * in order with equal contents. Closing the pipe then comes out of get as an EOFException object.
 * A second test shows that destroying a queue drops its pending messages.
 */
package oracle.forms.net;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import oracle.forms.engine.FormsDispatcher;
import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;

import org.junit.jupiter.api.Test;

/**
 * What the writer thread sends, the reader thread reads back equal, as the connections use them.
 */
public class StreamMessageTest
{
  @Test
  public void messagesAndTerminalsCrossTheStreamEqual() throws Exception
  {
    PipedInputStream pin = new PipedInputStream(1 << 16);
    DataOutputStream out = new DataOutputStream(new PipedOutputStream(pin));
    FormsDispatcher dispatcher = new FormsDispatcher();
    StreamMessageWriter writer = new StreamMessageWriter(dispatcher, out, 5, -1);
    StreamMessageReader reader = new StreamMessageReader(dispatcher, new DataInputStream(pin), 100,
                                                         Message.createMessageCache());
    writer.start();
    reader.start();

    // Action code 1, handler class id 257 and handler id 42 are what the assertions below read
    // back.
    Message sent = Message.newMessage((byte) 1, 257, 42);
    sent.add(116, "label \u00e9");
    sent.add(153, new Rectangle(1, 2, 30, 40));
    sent.add(135, new Point(-3, 4));
    sent.add(147, new Color(10, 20, 30));
    sent.add(131, new byte[] {1, 2, 3});
    sent.add(194, Boolean.TRUE);
    sent.add(117, Integer.valueOf(-7));
    // The null value makes the loop below also cover a property that has no value.
    sent.add(129, null);
    writer.put(sent);
    writer.put(new TerminalMessage(TerminalMessage.MSG_ACTION_SET_REPEAT));

    Message got = (Message) reader.get();
    assertEquals(1, got.getActionCode());
    assertEquals(257, got.getHandlerClassId());
    assertEquals(42, got.getHandlerId());
    assertEquals(sent.size(), got.size());
    for (int i = 0; i < sent.size(); i++)
    {
      assertEquals(sent.getPropertyAt(i), got.getPropertyAt(i));
      // assertEquals on two byte arrays would compare identity, so array contents are compared
      // separately.
      if (sent.getValueAt(i) instanceof byte[])
        assertArrayEquals((byte[]) sent.getValueAt(i), (byte[]) got.getValueAt(i));
      else
        assertEquals(sent.getValueAt(i), got.getValueAt(i));
    }
    assertEquals(TerminalMessage.MSG_ACTION_SET_REPEAT, ((TerminalMessage) reader.get()).getResponseCode());

    out.close();
    // Closing the writing end ends the reader's stream, and get then returns the EOFException as a
    // value instead of throwing it.
    assertTrue(reader.get() instanceof EOFException);
    writer.kill();
    reader.kill();
  }

  /** A queue destroyed with messages pending, as a killed reader's is, keeps none of them. */
  @Test
  public void destroyedQueueIsEmpty()
  {
    MessageQueue queue = new MessageQueue();
    queue.add(Message.newMessage((byte) 1, 257, 1));
    // Placing a terminal among the pending messages lets the last check show that destroy clears
    // the terminal state as well as the count.
    queue.add(new TerminalMessage());
    queue.add(Message.newMessage((byte) 1, 257, 2));
    queue.destroy();
    assertEquals(0, queue.size());
    assertFalse(queue.hasTerminal());
  }
}
