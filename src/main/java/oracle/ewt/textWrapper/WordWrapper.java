package oracle.ewt.textWrapper;

import java.awt.FontMetrics;
import java.text.BreakIterator;

/**
 * Text wrapper that breaks lines between words. The spaces after the last word of a wrapped
 * line stay on that line (they may hang past the width); a word longer than the whole width is
 * broken between characters.
 */
public class WordWrapper implements TextWrapper
{
  private static final WordWrapper sInstance = new WordWrapper();

  private WordWrapper()
  {
  }

  /**
   * Returns the shared word wrapper.
   * @return the wrapper
   */
  public static TextWrapper getTextWrapper()
  {
    return sInstance;
  }

  /**
   * Returns the end of the last word, with its following spaces, that still fits the width,
   * stopping at the next '\n'.
   */
  public int getLineEnd(String text, int start, FontMetrics metrics, int width)
  {
    int hardEnd = NoWrapper.getHardLineEnd(text, start);
    if (width <= 0)
      return hardEnd;

    String line = text.substring(start, hardEnd);
    if (metrics.stringWidth(line) <= width)
      return hardEnd;

    BreakIterator breaks = BreakIterator.getLineInstance();
    breaks.setText(line);
    int best = -1;
    for (int b = breaks.following(0); b != BreakIterator.DONE; b = breaks.next())
    {
      int visibleEnd = b;
      while ((visibleEnd > 0) && Character.isWhitespace(line.charAt(visibleEnd - 1)))
        visibleEnd--;
      if (metrics.stringWidth(line.substring(0, visibleEnd)) > width)
        break;
      best = b;
    }

    // not even the first word fits: break it between characters
    if (best <= 0)
      return CharacterWrapper.getTextWrapper().getLineEnd(text, start, metrics, width);
    return start + best;
  }
}
