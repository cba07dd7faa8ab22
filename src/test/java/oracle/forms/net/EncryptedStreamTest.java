/*
 * Sends 3000 patterned bytes through the encrypting output stream and back through the decrypting
 * input stream with the same 5-byte key. Writes mix array and single-byte calls around a flush,
 * and reads mix one single read with chunked reads, so the data crosses the 512- and 256-byte
 * stream buffers several times.
 */
package oracle.forms.net;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * What the encrypted output stream writes with a key, the encrypted input stream reads back with
 * the same key, across several flushes and reads.
 */
public class EncryptedStreamTest
{
  @Test
  public void encryptedBytesReadBackWithTheSameKey() throws Exception
  {
    byte[] key = {1, 2, 3, 4, 5};
    byte[] data = new byte[3000];
    for (int i = 0; i < data.length; i++)
      data[i] = (byte) (i * 7);

    ByteArrayOutputStream wire = new ByteArrayOutputStream();
    EncryptedOutputStream out = new EncryptedOutputStream(wire, 512);
    out.setEncryptKey(key);
    out.write(data, 0, 100);
    out.flush();
    out.write(data[100]);
    out.write(data, 101, data.length - 101);
    out.flush();
    assertEquals(data.length, out.getBytesCount());
    assertFalse(Arrays.equals(data, wire.toByteArray()));

    EncryptedInputStream in = new EncryptedInputStream(new ByteArrayInputStream(wire.toByteArray()), 256);
    in.setEncryptKey(key);
    byte[] back = new byte[data.length];
    back[0] = (byte) in.read();
    int off = 1;
    while (off < back.length)
      off += in.read(back, off, Math.min(333, back.length - off));
    assertArrayEquals(data, back);
    assertEquals(-1, in.read());
  }
}
