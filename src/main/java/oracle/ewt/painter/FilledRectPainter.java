package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Fills its whole rectangle with the current graphics colour. Wrapped in an FGBGColorChange it
 * fills with the background or foreground of the component.
 */
public class FilledRectPainter implements Painter
{
  /**
   * Creates a filled rectangle painter; the shared one of getPainter serves as well.
   */
  public FilledRectPainter()
  {
  }

  /**
   * Returns the shared filled rectangle painter.
   */
  public static Painter getPainter()
  {
    return sInstance;
  }

  /** A fill has no size of its own. */
  public Dimension getPreferredSize(PaintContext context)
  {
    return new Dimension(0, 0);
  }

  /** Fills the rectangle with the graphics colour. */
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    g.fillRect(x, y, width, height);
  }

  /** Every pixel is painted. */
  public boolean isTransparent(PaintContext context)
  {
    return false;
  }

  private static final FilledRectPainter sInstance = new FilledRectPainter();
}
