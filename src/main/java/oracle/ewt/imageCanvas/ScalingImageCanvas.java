package oracle.ewt.imageCanvas;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.image.ImageObserver;

import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWComponent;

/**
 * Shows an image scaled by a horizontal and a vertical factor. The scaled image's top left corner
 * is drawn at the canvas origin, measured from the top left corner inside the insets; the
 * preferred size is the origin plus the scaled image plus the insets.
 */
public class ScalingImageCanvas extends LWComponent
{
  /**
   * Creates a canvas with no image, at scale 1.
   */
  public ScalingImageCanvas()
  {
    setFocusable(false);
  }

  /**
   * Sets the image to show.
   * @param image the image, or null for none
   */
  public void setImage(Image image)
  {
    if (image != null)
      ImageUtils.loadImage(image);
    mImage = image;
    invalidate();
    repaint();
  }

  /**
   * Returns the image, or null.
   */
  public Image getImage()
  {
    return mImage;
  }

  /**
   * Sets the factors the image is scaled by; 1.0 shows it at its own size.
   * @param scaleX the horizontal factor
   * @param scaleY the vertical factor
   */
  public void setScale(double scaleX, double scaleY)
  {
    if ((scaleX != mScaleX) || (scaleY != mScaleY))
    {
      mScaleX = scaleX;
      mScaleY = scaleY;
      invalidate();
      repaint();
    }
  }

  /**
   * Returns the point where the image's top left corner is drawn.
   */
  public Point getCanvasOrigin()
  {
    return new Point(mOrigin);
  }

  /**
   * Moves the image so its top left corner is drawn at (x, y).
   * @param x the horizontal offset from the left inset
   * @param y the vertical offset from the top inset
   */
  public void setCanvasOrigin(int x, int y)
  {
    mOrigin.setLocation(x, y);
    invalidate();
    repaint();
  }

  /**
   * Returns true if the canvas and all its ancestors are enabled.
   */
  public boolean isActive()
  {
    for (Component c = this; c != null; c = c.getParent())
    {
      if (!c.isEnabled())
        return false;
    }
    return true;
  }

  /**
   * The origin, the scaled image and the insets.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    Insets insets = getInsets();
    Dimension image = _getScaledSize();
    return new Dimension(Math.max(0, mOrigin.x + image.width) + insets.left + insets.right,
                         Math.max(0, mOrigin.y + image.height) + insets.top + insets.bottom);
  }

  /**
   * Grows the canvas when the image's size becomes known and repaints as more of it arrives.
   */
  public boolean imageUpdate(Image image, int flags, int x, int y, int width, int height)
  {
    if ((image == mImage) &&
        ((flags & (ImageObserver.WIDTH | ImageObserver.HEIGHT)) != 0))
      invalidate();
    return super.imageUpdate(image, flags, x, y, width, height);
  }

  /**
   * Draws the image scaled, at the origin, clipped to the inside of the insets.
   */
  protected void paintInterior(Graphics g)
  {
    Image image = mImage;
    if (image == null)
      return;

    Dimension size = _getScaledSize();
    if ((size.width <= 0) || (size.height <= 0))
      return;

    Insets insets = getInsets();
    Graphics clipped = g.create();
    try
    {
      clipped.clipRect(insets.left, insets.top,
                       getWidth() - insets.left - insets.right,
                       getHeight() - insets.top - insets.bottom);
      clipped.drawImage(image, insets.left + mOrigin.x, insets.top + mOrigin.y,
                        size.width, size.height, this);
    }
    finally
    {
      clipped.dispose();
    }
  }

  /**
   * Returns the image's size times the scale factors, or 0 by 0 while it is not known.
   */
  private Dimension _getScaledSize()
  {
    if (mImage == null)
      return new Dimension();
    int width = mImage.getWidth(this);
    int height = mImage.getHeight(this);
    if ((width < 0) || (height < 0))
      return new Dimension();
    return new Dimension((int)Math.round(width * mScaleX), (int)Math.round(height * mScaleY));
  }

  private Image mImage;
  private double mScaleX = 1.0;
  private double mScaleY = 1.0;
  private final Point mOrigin = new Point();
}
