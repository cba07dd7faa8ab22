package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/**
 * Paints another painter at its preferred size, placed in the rectangle by the context's
 * horizontal alignment (PaintContext.ALIGNMENT_KEY, centre when none) and centred vertically.
 */
public class AlignmentPainter implements Painter
{
  /**
   * Creates the alignment painter.
   * @param wrappedPainter the painter to place
   */
  public AlignmentPainter(Painter wrappedPainter)
  {
    mWrappedPainter = wrappedPainter;
  }

  /** The wrapped painter's preferred size. */
  public Dimension getPreferredSize(PaintContext context)
  {
    return mWrappedPainter.getPreferredSize(context);
  }

  /** The wrapped painter's minimum size. */
  public Dimension getMinimumSize(PaintContext context)
  {
    return mWrappedPainter.getMinimumSize(context);
  }

  /** The wrapped painter's insets. */
  public ImmInsets getInsets(PaintContext context)
  {
    return mWrappedPainter.getInsets(context);
  }

  /** Paints the wrapped painter at its place. */
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Dimension size = mWrappedPainter.getPreferredSize(context);
    int w = Math.min(size.width, width);
    int h = Math.min(size.height, height);

    int alignment = PaintContext.ALIGNMENT_CENTER;
    Object data = context.getPaintData(PaintContext.ALIGNMENT_KEY);
    if (data instanceof Integer)
      alignment = ((Integer)data).intValue();

    boolean rightToLeft = (context.getReadingDirection() == 2);
    if (alignment == PaintContext.ALIGNMENT_START)
      alignment = rightToLeft ? PaintContext.ALIGNMENT_RIGHT : PaintContext.ALIGNMENT_LEFT;
    else if (alignment == PaintContext.ALIGNMENT_END)
      alignment = rightToLeft ? PaintContext.ALIGNMENT_LEFT : PaintContext.ALIGNMENT_RIGHT;

    int px;
    if (alignment == PaintContext.ALIGNMENT_LEFT)
      px = x;
    else if (alignment == PaintContext.ALIGNMENT_RIGHT)
      px = x + width - w;
    else
      px = x + (width - w) / 2;

    mWrappedPainter.paint(context, g, px, y + (height - h) / 2, w, h);
  }

  /** The wrapped painter's flags, and those of the alignment. */
  public int getRepaintFlags(PaintContext context)
  {
    return mWrappedPainter.getRepaintFlags(context) | PaintContext.DATA_CHANGED |
           PaintContext.READING_DIRECTION_CHANGED;
  }

  private final Painter mWrappedPainter;
}
