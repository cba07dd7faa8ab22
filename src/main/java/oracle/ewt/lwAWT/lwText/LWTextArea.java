package oracle.ewt.lwAWT.lwText;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.util.Arrays;

import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.NoWrapper;
import oracle.ewt.textWrapper.TextWrapper;
import oracle.ewt.textWrapper.WordWrapper;

/**
 * A lightweight multi-line text area. Its text breaks into lines at '\n' and where its text
 * wrapper wraps it to the width; Enter types a line break and the up, down and page keys move
 * between lines. Placed in a ScrollBox, it asks for the room of all its lines and keeps the caret
 * scrolled into view.
 */
public class LWTextArea extends LWCommonText
{
  private static final int _DEFAULT_COLUMNS = 20;

  private TextWrapper mTextWrapper = WordWrapper.getTextWrapper();

  /**
   * Creates an empty text area that wraps between words.
   */
  public LWTextArea()
  {
    this(null);
  }

  /**
   * Creates a text area holding a text, wrapping between words.
   * @param text the text, or null for none
   */
  public LWTextArea(String text)
  {
    super(text);
  }

  /**
   * Sets how lines wrap: NoWrapper, CharacterWrapper or WordWrapper.
   * @param wrapper the wrapper; null for no wrapping
   */
  public void setTextWrapper(TextWrapper wrapper)
  {
    if (wrapper == null)
      wrapper = NoWrapper.getTextWrapper();
    if (wrapper != mTextWrapper)
    {
      mTextWrapper = wrapper;
      invalidateCanvas();
      textChanged();
    }
  }

  /**
   * Returns the key of the text area UI in the look and feel's defaults.
   */
  public Object getUIClassID()
  {
    return "TextAreaUI";
  }

  /**
   * Room for all the lines. A wrapping area is as wide as the viewport of its scroll box (or as
   * it is now); one that does not wrap is as wide as its widest line.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();

    FontMetrics metrics = getFontMetrics(getPaintFont());
    Insets insets = getInsets();
    int insetsWidth = insets.left + insets.right;
    String display = getDisplayStringFilter().convertString(getText());
    if (display == null)
      display = "";

    int width = 0;
    if (_isWrapping())
    {
      ScrollBox box = getEnclosingScrollBox();
      if (box != null)
      {
        width = box.getViewPortSize().width;
        if (width <= 0)
          width = box.getWidth() - box.getInsets().left - box.getInsets().right;
      }
      else
        width = getWidth();
      if (width <= 0)
        width = _DEFAULT_COLUMNS * metrics.charWidth('m') + 2 + insetsWidth;
    }

    int[][] lines = breakLines(display, metrics, width - insetsWidth);
    if (!_isWrapping())
    {
      for (int i = 0; i < lines[0].length; i++)
        width = Math.max(width, metrics.stringWidth(display.substring(lines[0][i], lines[1][i])));
      width += 2 + insetsWidth;
    }
    int height = getLineBaseline(lines[0].length - 1, metrics) + metrics.getDescent();
    return new Dimension(width, height + insets.top + insets.bottom);
  }

  /**
   * Room for one character on one line.
   */
  public Dimension getMinimumSize()
  {
    if (isMinimumSizeSet())
      return super.getMinimumSize();

    FontMetrics metrics = getFontMetrics(getPaintFont());
    Insets insets = getInsets();
    return new Dimension(metrics.charWidth('m') + 2 + insets.left + insets.right,
                         metrics.getHeight() + insets.top + insets.bottom);
  }

  /**
   * The area holds several lines.
   */
  protected boolean isMultiLine()
  {
    return true;
  }

  /**
   * Breaks the text at each '\n' and where the wrapper wraps it to the width less the one-pixel
   * margins.
   */
  protected int[][] breakLines(String text, FontMetrics metrics, int width)
  {
    int wrapWidth = _isWrapping() ? Math.max(1, width - 2) : 0;
    int[] starts = new int[8];
    int[] ends = new int[8];
    int count = 0;
    int start = 0;
    while (true)
    {
      int end = mTextWrapper.getLineEnd(text, start, metrics, wrapWidth);
      if (count == starts.length)
      {
        starts = Arrays.copyOf(starts, count * 2);
        ends = Arrays.copyOf(ends, count * 2);
      }
      starts[count] = start;
      ends[count] = end;
      count++;
      if (end >= text.length())
        break;
      start = (text.charAt(end) == '\n') ? end + 1 : end;
    }
    return new int[][] { Arrays.copyOf(starts, count), Arrays.copyOf(ends, count) };
  }

  /**
   * Lays the scroll box out again when the text's size may have changed, so that it scrolls over
   * all the lines.
   */
  protected void textChanged()
  {
    invalidate();
    ScrollBox box = getEnclosingScrollBox();
    if ((box != null) && box.isShowing())
      box.validate();
  }

  private boolean _isWrapping()
  {
    return mTextWrapper != NoWrapper.getTextWrapper();
  }
}
