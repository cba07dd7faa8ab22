package oracle.ewt.multiLineLabel;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.ArrayList;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.textWrapper.NoWrapper;
import oracle.ewt.textWrapper.TextWrapper;

/**
 * A lightweight label that shows its text on several lines: the text breaks at '\n' and where its
 * text wrapper wraps it. Its preferred size picks a wrap width that gives the block of lines the
 * preferred ratio of width to height, never narrower than the wrap width. With wrapping locked
 * the lines stay as they are at that preferred width, however wide the label is made; otherwise
 * they wrap to the label's width.
 */
public class MultiLineLabel extends LWComponent
{
  private TextWrapper mTextWrapper;
  private String mText;
  private float mPreferredAspectRatio = 0f;
  private boolean mWrappingLocked = false;
  private int mWrapWidth = 0;

  /**
   * Creates a label.
   * @param wrapper how the text wraps; null for no wrapping
   * @param text the text, or null for none
   */
  public MultiLineLabel(TextWrapper wrapper, String text)
  {
    mTextWrapper = (wrapper == null) ? NoWrapper.getTextWrapper() : wrapper;
    mText = (text == null) ? "" : text;
  }

  /**
   * Sets the text.
   * @param text the text, or null for none
   */
  public void setText(String text)
  {
    mText = (text == null) ? "" : text;
    invalidate();
    repaint();
  }

  /**
   * Returns the text.
   */
  public String getText()
  {
    return mText;
  }

  /**
   * Sets the ratio of width to height that the preferred size aims at, such as 8 for a block
   * eight times as wide as it is high.
   * @param ratio the ratio; 0 or less to prefer unwrapped lines
   */
  public void setPreferredAspectRatio(float ratio)
  {
    mPreferredAspectRatio = ratio;
    invalidate();
    repaint();
  }

  /**
   * Sets whether the lines keep the wrapping of the preferred size (true) or wrap to the width the
   * label is given (false).
   * @param locked true to lock the wrapping
   */
  public void setWrappingLocked(boolean locked)
  {
    mWrappingLocked = locked;
    repaint();
  }

  /**
   * Sets the narrowest width, in pixels, that the preferred size wraps the text to.
   * @param wrapWidth the width
   */
  public void setWrapWidth(int wrapWidth)
  {
    mWrapWidth = wrapWidth;
    invalidate();
    repaint();
  }

  /**
   * The size of the lines wrapped at the preferred wrap width, with the insets.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();

    FontMetrics metrics = getFontMetrics(getPaintFont());
    Insets insets = getInsets();
    int width = 0;
    ArrayList<String> lines = _getLines(metrics, _getPreferredWrapWidth(metrics));
    for (String line : lines)
      width = Math.max(width, metrics.stringWidth(line));
    return new Dimension(width + insets.left + insets.right,
                         lines.size() * metrics.getHeight() + insets.top + insets.bottom);
  }

  /**
   * Paints the lines from the top, each at the start of the reading direction.
   * @param g the graphics
   */
  protected void paintInterior(Graphics g)
  {
    FontMetrics metrics = g.getFontMetrics();
    Insets insets = getInsets();
    int innerWidth = getInnerWidth();
    int wrapWidth = mWrappingLocked ? _getPreferredWrapWidth(metrics) : innerWidth;
    boolean leftToRight = (getActualReadingDirection() != 2);

    int y = insets.top + metrics.getLeading() + metrics.getAscent();
    for (String line : _getLines(metrics, wrapWidth))
    {
      int x = insets.left;
      if (!leftToRight)
        x += Math.max(0, innerWidth - metrics.stringWidth(line));
      g.drawString(line, x, y);
      y += metrics.getHeight();
    }
  }

  /**
   * Returns the width to wrap at for the preferred size: the width that gives the preferred
   * aspect ratio, at least the wrap width, at most the widest unwrapped line.
   */
  private int _getPreferredWrapWidth(FontMetrics metrics)
  {
    int natural = 0;
    int total = 0;
    for (String line : _getLines(metrics, 0))
    {
      int width = metrics.stringWidth(line);
      natural = Math.max(natural, width);
      total += width;
    }

    int width = natural;
    if (mPreferredAspectRatio > 0)
      width = (int)Math.ceil(Math.sqrt(mPreferredAspectRatio * total * metrics.getHeight()));
    width = Math.max(width, mWrapWidth);
    return Math.min(width, natural);
  }

  /**
   * Breaks the text into lines at the width; 0 breaks only at '\n'.
   */
  private ArrayList<String> _getLines(FontMetrics metrics, int width)
  {
    ArrayList<String> lines = new ArrayList<String>();
    String text = mText;
    int start = 0;
    while (true)
    {
      int end = mTextWrapper.getLineEnd(text, start, metrics, width);
      lines.add(text.substring(start, end));
      if (end >= text.length())
        break;
      start = (text.charAt(end) == '\n') ? end + 1 : end;
    }
    return lines;
  }
}
