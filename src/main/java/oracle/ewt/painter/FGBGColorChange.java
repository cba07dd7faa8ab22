package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/**
 * Paints another painter with the graphics colour set to the component's background (or to its
 * foreground), and restores the colour afterwards.
 */
public class FGBGColorChange implements Painter
{
  /**
   * Creates the colour change.
   * @param wrappedPainter the painter to paint
   * @param useForeground true to paint with the foreground, false with the background
   */
  public FGBGColorChange(Painter wrappedPainter, boolean useForeground)
  {
    mWrappedPainter = wrappedPainter;
    mUseForeground = useForeground;
  }

  /** Returns the wrapped painter's preferred size. */
  public Dimension getPreferredSize(PaintContext context)
  {
    return mWrappedPainter.getPreferredSize(context);
  }

  /** Returns the wrapped painter's minimum size. */
  public Dimension getMinimumSize(PaintContext context)
  {
    return mWrappedPainter.getMinimumSize(context);
  }

  /** Returns the wrapped painter's insets. */
  public ImmInsets getInsets(PaintContext context)
  {
    return mWrappedPainter.getInsets(context);
  }

  /** Paints the wrapped painter in the chosen colour. */
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Color old = g.getColor();
    Color color = mUseForeground ? context.getPaintForeground() : context.getPaintBackground();
    if (color != null)
      g.setColor(color);
    mWrappedPainter.paint(context, g, x, y, width, height);
    g.setColor(old);
  }

  /** Adds the change of the colour used to the wrapped painter's flags. */
  public int getRepaintFlags(PaintContext context)
  {
    return mWrappedPainter.getRepaintFlags(context) |
           (mUseForeground ? PaintContext.FOREGROUND_CHANGED : PaintContext.BACKGROUND_CHANGED);
  }

  /** Transparent where the wrapped painter is. */
  public boolean isTransparent(PaintContext context)
  {
    return mWrappedPainter.isTransparent(context);
  }

  private final Painter mWrappedPainter;
  private final boolean mUseForeground;
}
