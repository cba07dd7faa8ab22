/*
 * Exercises the byte and string helpers the connections use: URL encoding with both forms of a
 * space and its error cases, hex and UTF-8 conversions including a surrogate pair, splitting bytes
 * on a delimiter, joining and concatenating arrays, charset name mapping, a length-bounded input
 * stream, and reading lines and whole streams. Each test stands alone and reads from in-memory
 * streams built by in.
 */
package oracle.forms.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The byte and string helpers that the connections use for URLs, hex and UTF-8 data.
 */
public class CommonUtilsTest
{
  /**
   * Builds a new stream over the string's UTF-8 bytes, so each call starts at the first byte.
   */
  private static InputStream in(String s)
  {
    return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
  }

  @Test
  public void urlEncodingRoundTrips()
  {
    String enc = Utils.urlEncode("a b&c=\u00e9");
    // A space becomes '+', and '&', '=' and é are percent-escaped, é as its two UTF-8 bytes C3 A9.
    assertEquals("a+b%26c%3D%C3%A9", enc);
    assertEquals("a b&c=\u00e9", Utils.urlDecode(enc));
    // With false, a space is written as %20 instead of '+'.
    assertEquals("a%20b", Utils.urlEncode("a b", false));
    // Both a truncated escape and non-hex digits are refused with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> Utils.urlDecode("abc%4"));
    assertThrows(IllegalArgumentException.class, () -> Utils.urlDecode("%zz"));
  }

  @Test
  public void hexAndUtf8Conversions()
  {
    // The case of the hex digits is not fixed, so the output is lowercased before the comparison.
    assertEquals("00ff10", Utils.bytesToHexString(new byte[] {0, (byte) 0xff, 0x10}).toLowerCase());
    assertArrayEquals(new byte[] {0, (byte) 0xff, 0x10}, Utils.hexStringToBytes("00FF10"));
    assertEquals("h\u00e9", Utils.hexStringToString(Utils.stringToHexString("h\u00e9")));
    // An odd number of hex digits cannot form whole bytes, so the conversion throws.
    assertThrows(IllegalArgumentException.class, () -> Utils.hexStringToBytes("abc"));

    // The characters take one, two, three and four UTF-8 bytes; the last two chars form one
    // surrogate pair. The encoder gets a clone so the reverse check does not depend on whether it
    // alters its argument.
    char[] chars = "x\u00e9\u20ac\ud83d\ude00".toCharArray();
    byte[] utf8 = Utils.charsToUtf8Bytes(chars.clone(), false);
    assertArrayEquals(new String(chars).getBytes(StandardCharsets.UTF_8), utf8);
    assertArrayEquals(chars, Utils.utf8BytesToChars(utf8, false));
  }

  @Test
  public void delimitedPiecesAndJoins()
  {
    byte[] in = "ab,,cd".getBytes(StandardCharsets.UTF_8);
    // "ab,,cd" yields three pieces, the middle one empty, and four positions.
    int[] pos = Utils.delimitPieces(in, ',');
    assertEquals(4, pos.length);
    assertEquals("ab", Utils.delimitedPiece(in, pos, 0));
    assertEquals("", Utils.delimitedPiece(in, pos, 1));
    assertEquals("cd", Utils.delimitedPiece(in, pos, 2));
    assertArrayEquals("ab;c".getBytes(StandardCharsets.UTF_8),
        Utils.join(';', "ab".getBytes(StandardCharsets.UTF_8), "c".getBytes(StandardCharsets.UTF_8)));
    assertArrayEquals("abc".getBytes(StandardCharsets.UTF_8),
        Utils.concat("ab".getBytes(StandardCharsets.UTF_8), "c".getBytes(StandardCharsets.UTF_8)));
  }

  @Test
  public void oracleCharsetsMapToJavaCharsets()
  {
    assertEquals("UTF-8", CharsetMapper.javaFromOracle("al32utf8"));
    assertEquals("ISO-8859-1", CharsetMapper.javaFromOracle("WE8ISO8859P1"));
    assertNull(CharsetMapper.javaFromOracle("NOSUCHSET"));
  }

  @Test
  public void boundedStreamStopsAtItsLengthAndSkipsTheRestOnClose() throws Exception
  {
    InputStream wrapped = in("abcdefgh");
    // With a bound of 5 of the 8 bytes, a read asking for 10 gets 5, and the next read returns end
    // of stream.
    InitialNBytesInputStream bounded = new InitialNBytesInputStream(wrapped, 5, false);
    byte[] buf = new byte[10];
    assertEquals(5, bounded.read(buf, 0, 10));
    assertEquals(-1, bounded.read());

    bounded = new InitialNBytesInputStream(wrapped = in("abcdefgh"), 3, false);
    assertEquals('a', bounded.read());
    // Closing after one byte skips the other two within the bound, so the wrapped stream resumes
    // at 'd', its fourth byte.
    bounded.close();
    assertEquals('d', wrapped.read());

    // With strict set, a source shorter than the bound gives what it has, and the next read throws
    // EOFException instead of returning -1.
    InitialNBytesInputStream strict = new InitialNBytesInputStream(in("ab"), 4, true);
    assertEquals(2, strict.read(buf, 0, 4));
    assertThrows(EOFException.class, () -> strict.read(buf, 0, 4));
  }

  @Test
  public void linesAndWholeStreamsAreRead() throws Exception
  {
    InputStream lines = in("one\r\ntwo\nthree");
    // Both CRLF and LF end a line and are not returned. The last line needs no terminator, and
    // reading past it throws.
    assertEquals("one", new String(FInputStream.readLine(lines, false, -1), StandardCharsets.UTF_8));
    assertEquals("two", new String(FInputStream.readLine(lines, false, -1), StandardCharsets.UTF_8));
    assertEquals("three", new String(FInputStream.readLine(lines, false, -1), StandardCharsets.UTF_8));
    assertThrows(EOFException.class, () -> FInputStream.readLine(lines, false, -1));
    // With true, a bare LF stays inside the line, and only the final CRLF ends it.
    assertEquals("a\nb", new String(FInputStream.readLine(in("a\nb\r\n"), true, -1), StandardCharsets.UTF_8));

    byte[] big = new byte[5000];
    for (int i = 0; i < big.length; i++)
      big[i] = (byte) i;
    // From 5000 bytes with arguments 2 and 1, the result is 5003 bytes long. The data sits at
    // offsets 2 to 5001, as all[5001] holding big[4999] shows, and a zero byte follows it.
    byte[] all = FInputStream.readAll(new ByteArrayInputStream(big), 2, 1);
    assertEquals(5003, all.length);
    assertEquals(big[4999], all[5001]);
    assertEquals(0, all[5002]);
  }
}
