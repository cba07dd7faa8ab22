package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Paints two painters side by side or one above the other, each at its preferred size, for
 * example a label beside an image. The position says where the first painter goes relative to the
 * second; the pair is centred across the rectangle.
 */
public class PainterJoiner implements Painter
{
  /** The first painter goes to the right of the second. */
  public static final int POSITION_RIGHT = 1;
  /** The first painter goes below the second. */
  public static final int POSITION_BOTTOM = 3;
  /** The first painter goes above the second. */
  public static final int POSITION_TOP = 5;
  /** The first painter goes to the left of the second. */
  public static final int POSITION_LEFT = 7;
  /** The first painter goes after the second in reading direction. */
  public static final int POSITION_END = 10;
  /** The first painter goes before the second in reading direction. */
  public static final int POSITION_START = 13;

  /**
   * Creates the joiner.
   * @param first the first painter
   * @param second the second painter
   * @param position one of the POSITION_* values
   */
  public PainterJoiner(Painter first, Painter second, int position)
  {
    mFirst = first;
    mSecond = second;
    mPosition = position;
  }

  /** The two preferred sizes joined, with a gap when both have a size. */
  public Dimension getPreferredSize(PaintContext context)
  {
    return _join(context, mFirst.getPreferredSize(context), mSecond.getPreferredSize(context));
  }

  /** The two minimum sizes joined, with a gap when both have a size. */
  public Dimension getMinimumSize(PaintContext context)
  {
    return _join(context, mFirst.getMinimumSize(context), mSecond.getMinimumSize(context));
  }

  /** Paints the two painters at their places. */
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Dimension first = mFirst.getPreferredSize(context);
    Dimension second = mSecond.getPreferredSize(context);
    int gap = _getGap(first, second);
    int position = _getActualPosition(context);

    if ((position == POSITION_TOP) || (position == POSITION_BOTTOM))
    {
      int total = first.height + gap + second.height;
      int top = y + Math.max(0, (height - total) / 2);
      int firstY = (position == POSITION_TOP) ? top : top + second.height + gap;
      int secondY = (position == POSITION_TOP) ? top + first.height + gap : top;
      int firstW = Math.min(first.width, width);
      int secondW = Math.min(second.width, width);
      mFirst.paint(context, g, x + (width - firstW) / 2, firstY, firstW, first.height);
      mSecond.paint(context, g, x + (width - secondW) / 2, secondY, secondW, second.height);
    }
    else
    {
      int total = first.width + gap + second.width;
      int left = x + Math.max(0, (width - total) / 2);
      int firstX = (position == POSITION_LEFT) ? left : left + second.width + gap;
      int secondX = (position == POSITION_LEFT) ? left + first.width + gap : left;
      int firstH = Math.min(first.height, height);
      int secondH = Math.min(second.height, height);
      mFirst.paint(context, g, firstX, y + (height - firstH) / 2, first.width, firstH);
      mSecond.paint(context, g, secondX, y + (height - secondH) / 2, second.width, secondH);
    }
  }

  /** The flags of both painters. */
  public int getRepaintFlags(PaintContext context)
  {
    return mFirst.getRepaintFlags(context) | mSecond.getRepaintFlags(context) |
           PaintContext.READING_DIRECTION_CHANGED;
  }

  private Dimension _join(PaintContext context, Dimension first, Dimension second)
  {
    int gap = _getGap(first, second);
    int position = _getActualPosition(context);
    if ((position == POSITION_TOP) || (position == POSITION_BOTTOM))
      return new Dimension(Math.max(first.width, second.width),
                           first.height + gap + second.height);
    return new Dimension(first.width + gap + second.width,
                         Math.max(first.height, second.height));
  }

  /**
   * Start and end turn into left or right by the reading direction.
   */
  private int _getActualPosition(PaintContext context)
  {
    boolean rightToLeft = (context.getReadingDirection() == 2);
    if (mPosition == POSITION_START)
      return rightToLeft ? POSITION_RIGHT : POSITION_LEFT;
    if (mPosition == POSITION_END)
      return rightToLeft ? POSITION_LEFT : POSITION_RIGHT;
    return mPosition;
  }

  private static int _getGap(Dimension first, Dimension second)
  {
    boolean firstEmpty = (first.width == 0) || (first.height == 0);
    boolean secondEmpty = (second.width == 0) || (second.height == 0);
    return (firstEmpty || secondEmpty) ? 0 : _GAP;
  }

  private static final int _GAP = 4;

  private final Painter mFirst;
  private final Painter mSecond;
  private final int mPosition;
}
