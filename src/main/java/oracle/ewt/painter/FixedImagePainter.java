package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.graphics.ImageUtils;

/**
 * Paints one fixed image at the top left corner of its rectangle, at the image's own size.
 */
public class FixedImagePainter implements Painter
{
  /**
   * Creates the painter.
   * @param image the image to paint
   */
  public FixedImagePainter(Image image)
  {
    mImage = image;
  }

  /** The image's size, or 0 by 0 while it is unknown. */
  public Dimension getPreferredSize(PaintContext context)
  {
    if (mImage == null)
      return new Dimension(0, 0);
    ImageUtils.loadImage(mImage);
    return new Dimension(Math.max(mImage.getWidth(null), 0),
                         Math.max(mImage.getHeight(null), 0));
  }

  /** Draws the image clipped to the rectangle. */
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    if (mImage == null)
      return;
    Graphics clipped = g.create();
    try
    {
      clipped.clipRect(x, y, width, height);
      clipped.drawImage(mImage, x, y, null);
    }
    finally
    {
      clipped.dispose();
    }
  }

  /** The image's repaint follows the painted data. */
  public int getRepaintFlags(PaintContext context)
  {
    return PaintContext.DATA_CHANGED;
  }

  private final Image mImage;
}
