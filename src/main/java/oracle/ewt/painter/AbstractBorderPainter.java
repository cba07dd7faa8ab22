package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/**
 * Base of the border painters that draw a border of their own around an optional wrapped painter
 * (the decorated painter), which paints inside the border. Subclasses give the border's own insets
 * and paint the border; the insets and sizes of the whole stack add up here.
 */
public abstract class AbstractBorderPainter extends BorderPainter
{
  /**
   * Creates a border painter with nothing inside.
   */
  protected AbstractBorderPainter()
  {
    this(null);
  }

  /**
   * Creates a border painter around another painter.
   * @param wrappedPainter the painter that paints inside the border, or null
   */
  protected AbstractBorderPainter(Painter wrappedPainter)
  {
    mWrappedPainter = wrappedPainter;
  }

  /**
   * Returns the painter inside the border, or null.
   */
  public Painter getWrappedPainter()
  {
    return mWrappedPainter;
  }

  /**
   * Returns the room the border itself takes on each side.
   * @param context the paint context
   */
  protected abstract ImmInsets getOwnInsets(PaintContext context);

  /**
   * Paints the border itself into the rectangle.
   * @param context the paint context
   * @param g the graphics
   * @param x the left edge
   * @param y the top edge
   * @param width the width
   * @param height the height
   */
  protected abstract void paintBorder(PaintContext context, Graphics g,
                                      int x, int y, int width, int height);

  /**
   * Returns true if the border leaves some of its pixels unpainted. False by default.
   * @param context the paint context
   */
  protected boolean isBorderTransparent(PaintContext context)
  {
    return false;
  }

  /**
   * Returns the border's own insets plus those of the wrapped painter.
   * @param context the paint context
   */
  public ImmInsets getInsets(PaintContext context)
  {
    ImmInsets own = getOwnInsets(context);
    if (mWrappedPainter == null)
      return own;
    return own.add(mWrappedPainter.getInsets(context));
  }

  /**
   * Returns the border's own insets around the wrapped painter's preferred size.
   * @param context the paint context
   */
  public Dimension getPreferredSize(PaintContext context)
  {
    ImmInsets own = getOwnInsets(context);
    Dimension size = (mWrappedPainter == null) ?
                     new Dimension() : mWrappedPainter.getPreferredSize(context);
    return new Dimension(size.width + own.left + own.right,
                         size.height + own.top + own.bottom);
  }

  /**
   * Returns the border's own insets around the wrapped painter's minimum size.
   * @param context the paint context
   */
  public Dimension getMinimumSize(PaintContext context)
  {
    ImmInsets own = getOwnInsets(context);
    Dimension size = (mWrappedPainter == null) ?
                     new Dimension() : mWrappedPainter.getMinimumSize(context);
    return new Dimension(size.width + own.left + own.right,
                         size.height + own.top + own.bottom);
  }

  /**
   * Paints the border, then the wrapped painter inside it.
   */
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    paintBorder(context, g, x, y, width, height);

    if (mWrappedPainter != null)
    {
      ImmInsets own = getOwnInsets(context);
      mWrappedPainter.paint(context, g, x + own.left, y + own.top,
                            width - own.left - own.right,
                            height - own.top - own.bottom);
    }
  }

  /**
   * Returns the repaint flags of the wrapped painter; subclasses add those their border reads.
   * @param context the paint context
   */
  public int getRepaintFlags(PaintContext context)
  {
    return (mWrappedPainter == null) ? 0 : mWrappedPainter.getRepaintFlags(context);
  }

  /**
   * True if the border or the area inside it is not fully painted.
   * @param context the paint context
   */
  public boolean isTransparent(PaintContext context)
  {
    return isBorderTransparent(context) || (mWrappedPainter == null) ||
           mWrappedPainter.isTransparent(context);
  }

  private final Painter mWrappedPainter;
}
