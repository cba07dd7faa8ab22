package oracle.ewt.statusBar;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import oracle.ewt.laf.oracle.OracleUIUtils;
import oracle.ewt.lwAWT.AbstractPainterComponent;
import oracle.ewt.painter.PaintContext;

/**
 * A status bar item showing one line of text. Its width is a fixed number of pixels, the width of
 * a sizing text, or the width of its own text; an item that stretches also takes a share of the
 * bar's spare width.
 */
public class StatusBarTextItem extends AbstractPainterComponent
{
  /**
   * Creates an item as wide as its text that does not stretch.
   * @param text the text
   */
  public StatusBarTextItem(String text)
  {
    this(text, -1, false);
  }

  /**
   * Creates an item.
   * @param text the text
   * @param width the width in pixels inside the insets, or -1 for the width of the text
   * @param stretchable true to take a share of the bar's spare width
   */
  public StatusBarTextItem(String text, int width, boolean stretchable)
  {
    mText = text;
    mWidth = width;
    mStretchable = stretchable;
    setPainter(OracleUIUtils.getSingleLineTextPainter());
  }

  /**
   * Creates an item as wide as a sizing text, so that its width does not change with its text.
   * @param text the text
   * @param sizingText the text whose width sets the item's width
   * @param stretchable true to take a share of the bar's spare width
   */
  public StatusBarTextItem(String text, String sizingText, boolean stretchable)
  {
    this(text, -1, stretchable);
    mSizingText = sizingText;
  }

  /**
   * Sets the text.
   * @param text the text, or null for none
   */
  public void setText(String text)
  {
    mText = text;
    if ((mWidth < 0) && (mSizingText == null))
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
   * Returns true if the item takes a share of the bar's spare width.
   */
  public boolean isStretchable()
  {
    return mStretchable;
  }

  /**
   * The fixed width, the sizing text's width or the text's width, plus the insets.
   */
  public Dimension getPreferredSize()
  {
    Dimension size = super.getPreferredSize();
    if (isPreferredSizeSet())
      return size;

    int width;
    if (mWidth >= 0)
    {
      width = mWidth;
    }
    else if (mSizingText != null)
    {
      FontMetrics metrics = getFontMetrics(getPaintFont());
      width = metrics.stringWidth(mSizingText);
    }
    else
    {
      return new Dimension(size.width + 2 * _PAD, size.height);
    }
    Insets insets = getInsets();
    return new Dimension(width + 2 * _PAD + insets.left + insets.right, size.height);
  }

  /**
   * Gives the text to the painter.
   */
  protected Object getPaintData(Object key)
  {
    if (PaintContext.LABEL_KEY.equals(key))
      return mText;
    return super.getPaintData(key);
  }

  /**
   * Paints the text inside the insets, with a little room at each end.
   */
  protected void paintInterior(Graphics g)
  {
    Insets insets = getInsets();
    getPainter().paint(getPaintContext(), g, insets.left + _PAD, insets.top,
                       getWidth() - insets.left - insets.right - 2 * _PAD,
                       getHeight() - insets.top - insets.bottom);
  }

  private static final int _PAD = 2;

  private String mText;
  private final int mWidth;
  private String mSizingText;
  private final boolean mStretchable;
}
