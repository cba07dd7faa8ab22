package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.util.ImmInsets;

/**
 * A border that is an etched separator line (a shadow line beside a highlight line) along one
 * edge: the top edge, or the leading edge (left when reading left-to-right).
 */
public class SeparatorBorderPainter extends AbstractBorderPainter
{
  /**
   * Creates the separator.
   * @param thickness the width of each of the two lines
   * @param alongTop true for a line along the top edge, false along the leading edge
   * @param gap the space between the line and the content
   */
  public SeparatorBorderPainter(int thickness, boolean alongTop, int gap)
  {
    mThickness = thickness;
    mAlongTop = alongTop;
    mGap = gap;
  }

  /** The two lines and the gap on the separator's side. */
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    int size = 2 * mThickness + mGap;
    if (mAlongTop)
      return new ImmInsets(size, 0, 0, 0);
    if (context.getReadingDirection() == 2)
      return new ImmInsets(0, 0, 0, size);
    return new ImmInsets(0, size, 0, 0);
  }

  /** Draws the shadow line, then the highlight line. */
  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
    UIDefaults defaults = context.getPaintUIDefaults();
    Color old = g.getColor();
    Color shadow = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
    Color highlight = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);

    if (mAlongTop)
    {
      g.setColor(shadow);
      g.fillRect(x, y, width, mThickness);
      g.setColor(highlight);
      g.fillRect(x, y + mThickness, width, mThickness);
    }
    else
    {
      boolean rightToLeft = (context.getReadingDirection() == 2);
      int lineX = rightToLeft ? x + width - 2 * mThickness : x;
      g.setColor(shadow);
      g.fillRect(lineX, y, mThickness, height);
      g.setColor(highlight);
      g.fillRect(lineX + mThickness, y, mThickness, height);
    }
    g.setColor(old);
  }

  /** The gap shows what lies beneath. */
  protected boolean isBorderTransparent(PaintContext context)
  {
    return mGap > 0;
  }

  /** Repaints when the reading direction moves the line. */
  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) | PaintContext.READING_DIRECTION_CHANGED;
  }

  private final int mThickness;
  private final boolean mAlongTop;
  private final int mGap;
}
