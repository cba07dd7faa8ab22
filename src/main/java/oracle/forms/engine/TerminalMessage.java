/*
 * Holds the response code of a terminal message and converts it to and from its wire form and its
 * FormsMessage form. writeDetails first emits whatever Message.writeTerminal writes and then the
 * code as a single byte. readDetails reads only that byte back, so the caller must already have
 * consumed the part in front of it. convertToTerminal returns null for null input and rejects any
 * FormsMessage whose type is not 7.
 */
package oracle.forms.engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import oracle.forms.test.Test;

public class TerminalMessage implements Test
{
  private int mResponseCode;

  public static final int MSG_EXCEPTION = -1;
  public static final int MSG_ACTION_UNKNOWN = 0;
  public static final int MSG_ACTION_SET = 1;
  public static final int MSG_ACTION_SET_REPEAT = 2;
  public static final int MSG_ACTION_GET = 3;

  public TerminalMessage()
  {
    this(MSG_ACTION_SET);
  } //TerminalMessage

  public TerminalMessage(int response)
  {
    mResponseCode = response;
  } //TerminalMessage

  public int getResponseCode()
  {
    return mResponseCode;
  } //getResponseCode

  //***************************************************************************
  // Read and Write Details
  //***************************************************************************
  public void writeDetails( DataOutputStream dos ) throws IOException
  {
    Message.writeTerminal( dos );
    // writeByte keeps only the low 8 bits of the int. The defined codes -1 to 3 fit, and
    // readByte's sign extension turns -1 back into -1.
    dos.writeByte( mResponseCode );
  } //writeDetails

  public static TerminalMessage readDetails( DataInputStream dis )
         throws IOException
  {
    byte responseCode = dis.readByte();

    return new TerminalMessage( responseCode );
  } //readDetails

  public void listProperties( PrintStream ps, String prefix )
  {
  }

  public FormsMessage convertToFormsMessage()
  {
    return new FormsMessage(mResponseCode);
  } //convertToFormsMessage

  /**
   * Only the response code is carried over; a type other than 7 raises a plain Exception.
   */
  public static TerminalMessage convertToTerminal(FormsMessage fm) throws Exception
  {
    if (fm == null)
    {
      return null;
    }
    else if (fm.getMessageType() != 7)
    {
      throw new Exception("Invalid Message Type");
    }
    else
    {
      return new TerminalMessage(fm.getResponseCode());
    }
  }

} //class TerminalMessage
