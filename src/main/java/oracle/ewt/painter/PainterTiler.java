package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Repeats another painter, at its preferred size, across the whole rectangle (for example to
 * tile a background image).
 */
public class PainterTiler implements Painter
{
  /**
   * Creates the tiler.
   * @param tile the painter of one tile
   */
  public PainterTiler(Painter tile)
  {
    mTile = tile;
  }

  /** One tile's size. */
  public Dimension getPreferredSize(PaintContext context)
  {
    return mTile.getPreferredSize(context);
  }

  /** Paints the tile in rows and columns from the top left corner, clipped to the rectangle. */
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Dimension tile = mTile.getPreferredSize(context);
    if ((tile.width <= 0) || (tile.height <= 0))
      return;

    Graphics clipped = g.create();
    try
    {
      clipped.clipRect(x, y, width, height);
      java.awt.Rectangle clip = clipped.getClipBounds();
      int startX = x;
      int startY = y;
      if (clip != null)
      {
        // skip the tiles that lie wholly before the clip
        startX = x + ((clip.x - x) / tile.width) * tile.width;
        startY = y + ((clip.y - y) / tile.height) * tile.height;
        width = Math.min(width, clip.x + clip.width - x);
        height = Math.min(height, clip.y + clip.height - y);
      }
      for (int ty = startY; ty < y + height; ty += tile.height)
      {
        for (int tx = startX; tx < x + width; tx += tile.width)
        {
          mTile.paint(context, clipped, tx, ty, tile.width, tile.height);
        }
      }
    }
    finally
    {
      clipped.dispose();
    }
  }

  /** The tile's flags. */
  public int getRepaintFlags(PaintContext context)
  {
    return mTile.getRepaintFlags(context);
  }

  /** Transparent where the tile is. */
  public boolean isTransparent(PaintContext context)
  {
    return mTile.isTransparent(context);
  }

  private final Painter mTile;
}
