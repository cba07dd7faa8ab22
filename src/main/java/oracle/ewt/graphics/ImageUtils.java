package oracle.ewt.graphics;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;

/**
 * Image helpers.
 */
public final class ImageUtils
{
  private ImageUtils()
  {
  }

  /**
   * Loads an image fully and waits until it is loaded.
   * @param image the image
   * @return true if the image loaded, false if it failed or the wait was interrupted
   */
  public static boolean loadImage(Image image)
  {
    if (image == null)
      return false;
    MediaTracker tracker = new MediaTracker(sTrackerComponent);
    tracker.addImage(image, 0);
    try
    {
      tracker.waitForID(0);
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
      return false;
    }
    boolean loaded = !tracker.isErrorID(0);
    tracker.removeImage(image);
    return loaded;
  }

  /** MediaTracker needs a component; any will do. */
  private static final Component sTrackerComponent = new Component() { };
}
