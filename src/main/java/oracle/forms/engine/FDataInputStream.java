package oracle.forms.engine;

import java.io.DataInput;
import java.io.IOException;

public class FDataInputStream
{
  private FDataInputStream()
  {
  }

  public static String readUTF(DataInput dataInput) throws IOException
  {
    int str_len = dataInput.readUnsignedShort();

    if(str_len == 0)
      return "";
    
    int startIdx = 0;
    int firstByte = 0;
    
    if(str_len == 65535)
    {
      startIdx = 1;
      firstByte = dataInput.readUnsignedByte();
      if(firstByte == 0)
      {
        int high_len = dataInput.readUnsignedByte();
        str_len = (high_len << 16) + dataInput.readUnsignedShort();
        startIdx = 0;
      }
    }
    

    char[] str = new char[str_len];
    byte[] buf = new byte[str_len];
    
    int wIndex = startIdx;
    int index = 0;
    int length = 0;
    int testByte = 0;

    buf[0] = (byte) firstByte; 
    
    dataInput.readFully(buf, wIndex, buf.length - wIndex);

    while (index < buf.length)
    {
      // first don't clear the high bits, as we could lose info in a two byte char sequence
      testByte = buf[index++] & 0x000000FF;

      if (testByte < 0x80)
      {
        // one byte sequence
        str[length++] = (char) testByte;
        continue;
      }
      if (testByte < 0xc2)
      {
        // malformed
        str[length++] = '?';
        continue;
      }
      if (testByte < 0xe0)
      {
        // look for two byte sequence, ensure enough bytes for it to be there
        if (index+1 <= buf.length)
        {
          int secondByte = buf[index++];
          if ((secondByte & 0xc0) != 0x80)
          {
            // no continuation byte on second byte of two byte char, malformed
            str[length++] = '?';
            continue;
          }
          else
          {
            // two byte char, clear the high order bits
            str[length++] = (char)((testByte & 0x1f) << 6 | (secondByte & 0x3f));
            continue;
          }
        }
        else
        {
          // above condition not satisfied - the two bytes were marked as a 
          // two byte defn, but there aren't two bytes left to look at - malformed
          str[length++] = '?';
          break;
        }
      }
      if (testByte < 0xf0)
      {
        // look for three byte encoding
        if (index+2 <= buf.length)
        {
          int secondByte = buf[index++];
          int thirdByte = buf[index++];
          if ((secondByte & 0xc0) != 0x80 || (thirdByte & 0xc0) != 0x80)
          {
            str[length++] = '?';
            continue;
          }
          else
          {
            str[length++] = (char)(((testByte & 0x0f) << 12) | ((secondByte & 0x3f) << 6) | (thirdByte & 0x3f));
            continue;
          }
        }
        else
        {
          // above condition not satisfied - the bytes were marked as a 
          // three byte defn, but there aren't three bytes left to look at - malformed
          str[length++] = '?';
          break;
        }
      }
      if (testByte >= 0xf8)
      {
        // malformed, 5/6-byte sequences forbidden
        str[length++] = '?';
        continue;
      }
      else
      {
        if (index+3 <= buf.length)
        {
          int secondByte = buf[index++];
          int thirdByte = buf[index++];
          int fourthByte = buf[index++];
          if ((secondByte & 0xc0) != 0x80 || (thirdByte & 0xc0) != 0x80 || (fourthByte & 0xc0) != 0x80)
          {
            str[length++] = '?';
            continue;
          }
          else
          {
            int codePoint = ((testByte & 0x07) << 18) | ((secondByte & 0x3f) << 12) | ((thirdByte & 0x3f) << 6) | (fourthByte & 0x3f);
            codePoint -= 0x10000;
            if (codePoint > 0xFFFFF)
            {
              // malformed - too big for surrogate pairs
              str[length++] = '?';
              continue;
            }
            else
            {
              // Use two characters to represent codePoint (in UTF16)
              // leading surrogate marker
              str[length++] = (char) (0xd800 | (codePoint >> 10));

              // trailing surrogate marker
              str[length++] = (char) (0xdc00 | (codePoint & 0x3ff));

              continue;
            }
          }
        }
        else
        {
          // above condition not satisfied - the bytes were marked as a 
          // four byte defn, but there aren't four bytes left to look at - malformed
          str[length++] = '?';
          break;
        }
      
      }
    }
    return new String(str, 0, length);
  }
}
