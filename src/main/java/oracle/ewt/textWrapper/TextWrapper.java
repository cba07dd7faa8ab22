package oracle.ewt.textWrapper;

import java.awt.FontMetrics;

/**
 * Breaks text into lines for display. A '\n' always ends a line; a wrapper may also end a line
 * earlier so that it fits a given width.
 */
public interface TextWrapper
{
  /**
   * Returns the offset at which the line that begins at start ends. A line ended by '\n' ends
   * just before it (the next line starts after it); a line ended by wrapping ends where the next
   * line starts. The result is greater than start unless the line is empty or start is the end
   * of the text.
   * @param text the whole text
   * @param start the offset at which the line begins
   * @param metrics the metrics of the font the text is drawn in
   * @param width the width in pixels available to the line; 0 or less means unlimited
   * @return the end offset of the line
   */
  public int getLineEnd(String text, int start, FontMetrics metrics, int width);
}
