package oracle.ewt.textWrapper;

import java.awt.FontMetrics;

/**
 * Text wrapper that breaks a line after the last character that fits the width, wherever it
 * falls inside a word. A surrogate pair is never split, and each line holds at least one
 * character.
 */
public class CharacterWrapper implements TextWrapper
{
  private static final CharacterWrapper sInstance = new CharacterWrapper();

  private CharacterWrapper()
  {
  }

  /**
   * Returns the shared character wrapper.
   * @return the wrapper
   */
  public static TextWrapper getTextWrapper()
  {
    return sInstance;
  }

  /**
   * Returns the end of the longest run of characters from start that fits the width, stopping
   * at the next '\n'.
   */
  public int getLineEnd(String text, int start, FontMetrics metrics, int width)
  {
    int hardEnd = NoWrapper.getHardLineEnd(text, start);
    if (width <= 0)
      return hardEnd;

    int x = 0;
    int i = start;
    while (i < hardEnd)
    {
      int codePoint = text.codePointAt(i);
      int charWidth = metrics.charWidth(codePoint);
      if ((x + charWidth > width) && (i > start))
        break;
      x += charWidth;
      i += Character.charCount(codePoint);
    }
    return i;
  }
}
