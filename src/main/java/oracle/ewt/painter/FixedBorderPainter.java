package oracle.ewt.painter;

import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/**
 * An empty border of fixed size: it paints nothing and keeps the given space free on each side.
 */
public class FixedBorderPainter extends AbstractBorderPainter
{
  /**
   * Creates an empty border.
   * @param top the space at the top
   * @param left the space at the left
   * @param bottom the space at the bottom
   * @param right the space at the right
   */
  public FixedBorderPainter(int top, int left, int bottom, int right)
  {
    mInsets = new ImmInsets(top, left, bottom, right);
  }

  /** Returns the fixed insets. */
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return mInsets;
  }

  /** Paints nothing: the border is empty space. */
  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
  }

  /** The empty border shows what lies beneath. */
  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }

  private final ImmInsets mInsets;
}
