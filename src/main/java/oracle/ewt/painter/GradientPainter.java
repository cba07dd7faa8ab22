package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

/**
 * Fills its rectangle with a colour gradient from a start colour to an end colour: from the top
 * down, or from the left across when vertical (vertical bands of colour).
 */
public class GradientPainter implements Painter
{
  /**
   * Creates the gradient.
   * @param startColor the colour at the top (or left)
   * @param endColor the colour at the bottom (or right)
   */
  public GradientPainter(Color startColor, Color endColor)
  {
    mStartColor = startColor;
    mEndColor = endColor;
  }

  /**
   * Sets whether the colour bands are vertical, the colour changing from left to right.
   * @param vertical true for left-to-right, false for top-to-bottom
   */
  public void setVertical(boolean vertical)
  {
    mVertical = vertical;
  }

  /** A fill has no size of its own. */
  public Dimension getPreferredSize(PaintContext context)
  {
    return new Dimension(0, 0);
  }

  /** Fills the rectangle with the gradient. */
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    if ((width <= 0) || (height <= 0))
      return;

    if (g instanceof Graphics2D)
    {
      Graphics2D g2 = (Graphics2D)g;
      Paint old = g2.getPaint();
      GradientPaint gradient = mVertical ?
        new GradientPaint(x, y, mStartColor, x + width - 1, y, mEndColor) :
        new GradientPaint(x, y, mStartColor, x, y + height - 1, mEndColor);
      g2.setPaint(gradient);
      g2.fillRect(x, y, width, height);
      g2.setPaint(old);
    }
    else
    {
      // one line of colour at a time
      Color old = g.getColor();
      int steps = mVertical ? width : height;
      for (int i = 0; i < steps; i++)
      {
        float f = (steps == 1) ? 0f : (float)i / (steps - 1);
        g.setColor(new Color(
          (int)(mStartColor.getRed() + f * (mEndColor.getRed() - mStartColor.getRed())),
          (int)(mStartColor.getGreen() + f * (mEndColor.getGreen() - mStartColor.getGreen())),
          (int)(mStartColor.getBlue() + f * (mEndColor.getBlue() - mStartColor.getBlue()))));
        if (mVertical)
          g.drawLine(x + i, y, x + i, y + height - 1);
        else
          g.drawLine(x, y + i, x + width - 1, y + i);
      }
      g.setColor(old);
    }
  }

  /** Every pixel is painted. */
  public boolean isTransparent(PaintContext context)
  {
    return false;
  }

  private final Color mStartColor;
  private final Color mEndColor;
  private boolean mVertical;
}
