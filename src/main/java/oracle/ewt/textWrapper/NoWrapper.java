package oracle.ewt.textWrapper;

import java.awt.FontMetrics;

/**
 * Text wrapper that never wraps: lines end only at '\n'.
 */
public class NoWrapper implements TextWrapper
{
  private static final NoWrapper sInstance = new NoWrapper();

  private NoWrapper()
  {
  }

  /**
   * Returns the shared wrapper that does not wrap.
   * @return the wrapper
   */
  public static TextWrapper getTextWrapper()
  {
    return sInstance;
  }

  /**
   * Returns the offset of the next '\n' at or after start, or the length of the text.
   */
  public int getLineEnd(String text, int start, FontMetrics metrics, int width)
  {
    return getHardLineEnd(text, start);
  }

  /**
   * Returns the offset of the '\n' that ends the line beginning at start, or the length of the
   * text when no '\n' follows.
   */
  static int getHardLineEnd(String text, int start)
  {
    int end = text.indexOf('\n', start);
    return (end < 0) ? text.length() : end;
  }
}
