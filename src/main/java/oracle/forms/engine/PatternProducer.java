package oracle.forms.engine;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * Makes the tiles of the fill patterns that the server names for an item's background: "solid"
 * (the background colour) and "grayNN" (NN percent of the pixels in the foreground colour, the
 * rest in the background colour, evenly spread). One producer serves an applet and keeps the
 * tiles it made.
 */
public class PatternProducer
{
  private static final int TILE = 8;

  /** Order of the pixels of an 8 x 8 tile (ordered dither), so that any share spreads evenly. */
  private static final int[][] sOrder =
  {
    { 0, 32, 8, 40, 2, 34, 10, 42 },
    { 48, 16, 56, 24, 50, 18, 58, 26 },
    { 12, 44, 4, 36, 14, 46, 6, 38 },
    { 60, 28, 52, 20, 62, 30, 54, 22 },
    { 3, 35, 11, 43, 1, 33, 9, 41 },
    { 51, 19, 59, 27, 49, 17, 57, 25 },
    { 15, 47, 7, 39, 13, 45, 5, 37 },
    { 63, 31, 55, 23, 61, 29, 53, 21 }
  };

  private static final WeakHashMap<Main, PatternProducer> sProducers =
    new WeakHashMap<Main, PatternProducer>();

  private final HashMap<String, Image> mTiles = new HashMap<String, Image>();

  private PatternProducer()
  {
  }

  /**
   * The producer of the applet.
   */
  public static synchronized PatternProducer getProducer(Main applet)
  {
    PatternProducer producer = sProducers.get(applet);
    if (producer == null)
    {
      producer = new PatternProducer();
      sProducers.put(applet, producer);
    }
    return producer;
  }

  /**
   * The tile of the named pattern in the two colours, or null when the name is not a pattern.
   */
  public synchronized Image getPattern(String name, Color foreground, Color background)
  {
    int share = foregroundShare(name);
    if (share < 0)
    {
      return null;
    }
    String key = name + "/" + foreground.getRGB() + "/" + background.getRGB();
    Image tile = mTiles.get(key);
    if (tile == null)
    {
      // the number of the 64 pixels that take the foreground colour
      int count = (share * TILE * TILE + 50) / 100;
      BufferedImage image = new BufferedImage(TILE, TILE, BufferedImage.TYPE_INT_ARGB);
      for (int y = 0; y < TILE; y++)
      {
        for (int x = 0; x < TILE; x++)
        {
          image.setRGB(x, y, sOrder[y][x] < count ? foreground.getRGB() : background.getRGB());
        }
      }
      tile = image;
      mTiles.put(key, tile);
    }
    return tile;
  }

  /**
   * The percentage of foreground pixels of the pattern, or -1 for a name that is no pattern.
   */
  private static int foregroundShare(String name)
  {
    String lower = name.toLowerCase();
    if (lower.equals("solid"))
    {
      return 0;
    }
    if (lower.startsWith("gray") && lower.length() > 4)
    {
      try
      {
        int share = Integer.parseInt(lower.substring(4));
        return (share >= 0 && share <= 100) ? share : -1;
      }
      catch (NumberFormatException e)
      {
        return -1;
      }
    }
    return -1;
  }
}
