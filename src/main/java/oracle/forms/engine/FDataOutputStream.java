/*
 * Encodes a String or char[] as modified UTF-8 behind a length header, writes it to a DataOutput
 * in one call, and returns the number of bytes written. A first pass counts the encoded length and
 * a second fills a byte array of exactly that size, so both passes must classify every char the
 * same way. Strings over 65535 encoded bytes get an extended header, which
 * FDataInputStream.readUTF recognises by its 0xFFFF marker.
 */
package oracle.forms.engine;

import java.io.DataOutput;
import java.io.IOException;
import java.io.UTFDataFormatException;
import java.util.Arrays;

public class FDataOutputStream
{
  private FDataOutputStream()
  {
  }

  public static int writeUTF(Object chars, DataOutput dataout, boolean support_surrogate_pairs) throws IOException
  {
    boolean isStr = (chars instanceof String);
    // chars must be a String or a char[]; any other type fails the cast.
    int strlen = isStr ? ((String)chars).length() : ((char[])chars).length;
    int utflen = 0;

    if (strlen == 0)
    {
      dataout.writeShort(0);
      return 2;
    }

    for (int i = 0; i < strlen; i++)
    {
      int c = isStr ? (int)((String)chars).charAt(i) : (int)((char[])chars)[i];

      // With support_surrogate_pairs, a high surrogate followed by a low surrogate counts as one
      // 4-byte sequence and both chars are consumed; an unpaired surrogate falls through and
      // counts as 3 bytes.
      if(support_surrogate_pairs && ((c & 0xfc00) == 0xd800) && (i+1 < strlen) && ((( isStr ? (int)((String)chars).charAt(i+1) : (int)((char[])chars)[i+1]) & 0xfc00) == 0xdc00))
      {
        utflen += 4;
        i++;
      }
      else if ((c >= 0x0001) && (c <= 0x007F))
      {
        utflen++;
      }
      else if (c > 0x07FF)
      {
        utflen += 3;
      }
      else
      {
        // Covers 0x0080 to 0x07FF and also the char 0, which is written as the two bytes 0xC0
        // 0x80.
        utflen += 2;
      }
    }
    if (utflen > 0xFFFFFF)
      throw new UTFDataFormatException("encoded string too long: " + utflen + " bytes");

    int baseidx = 0;
    byte[] bytearr = null;

    if (utflen <= 65535)
    {
      bytearr = new byte[utflen + 2];
      bytearr[baseidx++] = (byte) ((utflen >>> 8) & 0xFF);
      bytearr[baseidx++] = (byte) ((utflen >>> 0) & 0xFF);
    }
    else
    {
      // Extended header: 0xFF 0xFF 0x00, then the length in three bytes, which is why the limit
      // above is 0xFFFFFF.
      bytearr = new byte[utflen + 6];
      bytearr[baseidx++] = (byte) 0xFF;
      bytearr[baseidx++] = (byte) 0xFF;
      bytearr[baseidx++] = (byte) 0x00;
      bytearr[baseidx++] = (byte) ((utflen >>> 16) & 0xFF);
      bytearr[baseidx++] = (byte) ((utflen >>> 8) & 0xFF);
      bytearr[baseidx++] = (byte) ((utflen >>> 0) & 0xFF);

    }

    int i = 0;
    int c = 0;
    // Copies the leading run of plain ASCII directly; the first other char stops this loop with i
    // still pointing at it, and the general loop resumes from there.
    for (i = 0; i < strlen; i++)
    {
      c = (int) (isStr ? ((String)chars).charAt(i) : ((char[])chars)[i] );

      if (!((c >= 0x0001) && (c <= 0x007F)))
        break;
      bytearr[baseidx++] = (byte) c;
    }

    for (; i < strlen; i++)
    {
      c = (int) (isStr ? ((String)chars).charAt(i) : ((char[])chars)[i]);
      if (support_surrogate_pairs && ((c & 0xfc00) == 0xd800) && (i+1 < strlen))
      {
        int nextChar = isStr ? (int)((String)chars).charAt(i+1) : (int)((char[])chars)[i+1];
        if((nextChar & 0xfc00) == 0xdc00)
        {
          // Compute code point of surrogate pair
          int codePoint = ((c & 0x03ff) << 10) | (nextChar & 0x03ff);
          // Example: U+1F600 arrives as D83D DE00, giving (0x3D<<10)|0x200 = 0xF600, plus 0x10000
          // = 0x1F600, written as F0 9F 98 80.
          codePoint += 0x10000;

          bytearr[baseidx++] = (byte) (0xf0 | ((codePoint >> 18) & 0x07));
          bytearr[baseidx++] = (byte) (0x80 | ((codePoint >> 12) & 0x3f));
          bytearr[baseidx++] = (byte) (0x80 | ((codePoint >> 6) & 0x3f));
          bytearr[baseidx++] = (byte) (0x80 | ((codePoint >> 0) & 0x3f));

          i++;
          continue;
        }
      }

      if ((c >= 0x0001) && (c <= 0x007F))
      {
        bytearr[baseidx++] = (byte) c;
      }
      else if (c > 0x07FF)
      {
        bytearr[baseidx++] = (byte) (0xE0 | ((c >> 12) & 0x0F));
        bytearr[baseidx++] = (byte) (0x80 | ((c >> 6) & 0x3F));
        bytearr[baseidx++] = (byte) (0x80 | ((c >> 0) & 0x3F));
      }
      else
      {
        bytearr[baseidx++] = (byte) (0xC0 | ((c >> 6) & 0x1F));
        bytearr[baseidx++] = (byte) (0x80 | ((c >> 0) & 0x3F));
      }
    }
    dataout.write(bytearr, 0, utflen + (utflen <= 65535 ? 2 : 6));
    // The buffer is zeroed after the write so the encoded text is not left in it.
    Arrays.fill(bytearr, (byte) 0);
    return utflen + (utflen <= 65535 ? 2 : 6);
  }
}
