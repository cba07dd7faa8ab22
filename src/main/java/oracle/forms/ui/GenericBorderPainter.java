package oracle.forms.ui;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * The border of forms items in the generic look: a two pixel raised (bevel 1) or lowered
 * (bevel 2) bevel, or a one pixel plain line (bevel 3), drawn in the look and feel's shadow and
 * highlight colours.
 */
public class GenericBorderPainter extends AbstractBorderPainter
{
  private static final ImmInsets _sBevelInsets = new ImmInsets(2, 2, 2, 2);
  private static final ImmInsets _sPlainInsets = new ImmInsets(1, 1, 1, 1);

  // 1 raised, 2 lowered, 3 plain
  private int mBevel;

  /**
   * Creates a lowered border, the border of text fields.
   */
  public GenericBorderPainter()
  {
    this(2);
  }

  /**
   * Creates a border of the given bevel: 1 raised, 2 lowered, 3 plain.
   */
  public GenericBorderPainter(int bevel)
  {
    mBevel = bevel;
  }

  /**
   * Two pixels on each side for a bevel, one for a plain line.
   */
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return (mBevel == 3) ? _sPlainInsets : _sBevelInsets;
  }

  /**
   * Draws the bevel or the line.
   */
  protected void paintBorder(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    if ((width <= 0) || (height <= 0))
      return;

    Color oldColor = g.getColor();
    UIDefaults defaults = context.getPaintUIDefaults();
    int right = x + width - 1;
    int bottom = y + height - 1;

    if (mBevel == 3)
    {
      Color shadow = defaults.getColor(LookAndFeel.DARK_INTENSITY);
      g.setColor((shadow != null) ? shadow : oldColor);
      g.drawRect(x, y, width - 1, height - 1);
    }
    else
    {
      Color light = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
      Color highlight = defaults.getColor(LookAndFeel.CONTROL_HIGHLIGHT);
      Color shadow = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
      Color dark = defaults.getColor(LookAndFeel.DARK_INTENSITY);
      boolean raised = (mBevel == 1);

      // outer ring: light above and left when raised, shadow when lowered
      Color outerTopLeft = raised ? light : shadow;
      Color outerBottomRight = raised ? dark : light;
      Color innerTopLeft = raised ? highlight : dark;
      Color innerBottomRight = raised ? shadow : highlight;

      _drawRing(g, x, y, right, bottom, outerTopLeft, outerBottomRight, oldColor);
      _drawRing(g, x + 1, y + 1, right - 1, bottom - 1, innerTopLeft, innerBottomRight, oldColor);
    }

    g.setColor(oldColor);
  }

  /**
   * Repaints when the background or the reading direction changes.
   */
  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) | PaintContext.BACKGROUND_CHANGED |
           PaintContext.READING_DIRECTION_CHANGED;
  }

  /**
   * Every pixel of the border is painted.
   */
  protected boolean isBorderTransparent(PaintContext context)
  {
    return false;
  }

  private static void _drawRing(Graphics g, int left, int top, int right, int bottom,
                                Color topLeft, Color bottomRight, Color fallback)
  {
    if ((right < left) || (bottom < top))
      return;
    g.setColor((topLeft != null) ? topLeft : fallback);
    g.drawLine(left, top, right, top);
    g.drawLine(left, top, left, bottom);
    g.setColor((bottomRight != null) ? bottomRight : fallback);
    g.drawLine(left + 1, bottom, right, bottom);
    g.drawLine(right, top + 1, right, bottom);
  }
}
