/*
 * Computes a hex SHA-256 checksum of a file by streaming its bytes through a MessageDigest in 8 KB
 * chunks, so the whole file is never held in memory.
 */
package oracle.forms.common;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checksums of files.
 */
public final class CheckSumUtil
{
  private CheckSumUtil()
  {
  }

  /**
   * Returns the SHA-256 digest of the file's content in hex.
   */
  public static String generateSecureCheckSumOfFile(String path)
    throws IOException, NoSuchAlgorithmException
  {
    MessageDigest digest = MessageDigest.getInstance("SHA-256");
    byte[] buffer = new byte[8192];
    try (InputStream in = new FileInputStream(path))
    {
      int count;
      // read returns -1 at end of file and never 0 for a non-empty buffer, so the loop stops only
      // at the end.
      while ((count = in.read(buffer)) > 0)
      {
        // Only the first count bytes were just read; the rest of the buffer may still hold the
        // previous chunk.
        digest.update(buffer, 0, count);
      }
    }
    return Utils.bytesToHexString(digest.digest());
  }
}
