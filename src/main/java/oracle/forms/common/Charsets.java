package oracle.forms.common;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The character sets that the client names in code.
 */
public final class Charsets
{
  /** UTF-8. */
  public static final Charset UTF_8 = StandardCharsets.UTF_8;

  private Charsets()
  {
  }
}
