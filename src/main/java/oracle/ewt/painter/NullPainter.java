package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * A painter that paints nothing and takes no room: as a fill it leaves a component transparent, as
 * a border it removes the border.
 */
public class NullPainter extends BorderPainter
{
  /**
   * Creates a null painter; the shared one of getPainter serves as well.
   */
  public NullPainter()
  {
  }

  /**
   * Returns the shared null painter.
   */
  public static NullPainter getPainter()
  {
    return sInstance;
  }

  /** Takes no room. */
  public Dimension getPreferredSize(PaintContext context)
  {
    return new Dimension(0, 0);
  }

  /** Paints nothing. */
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
  }

  private static final NullPainter sInstance = new NullPainter();
}
