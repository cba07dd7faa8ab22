package oracle.graphics.vgs.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;

/**
 * The pictures of symbols, made in two colours. A device can give a symbol its own bitmap
 * (Device.getSymbolEntry): one char a row, 16 pixels wide, the highest bit the leftmost pixel, a
 * set bit in the fore colour and a clear one in the back colour. Without one, the symbol is one of
 * the built-in shapes, drawn SIZE pixels square in the fore colour on the back colour: by symbol
 * number modulo 8, a circle, a square, a triangle, a diamond, a plus, a cross, a star and a
 * triangle pointing down.
 */
public class VGIcons
{
  /** Size of a built-in symbol picture; Symbol scales it to its own size. */
  public static final int SIZE = 32;

  private static final int BITMAP_WIDTH = 16;

  private VGIcons()
  {
  }

  /**
   * Returns the picture of the symbol with the given number in the given colours.
   */
  public static Image getIcon(byte id, Device d, Color fore, Color back)
  {
    char[] bitmap = d.getSymbolEntry(id);
    if (bitmap != null)
      return fromBitmap(bitmap, d, fore, back);

    BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.setColor(back);
    g.fillRect(0, 0, SIZE, SIZE);
    g.setColor(fore);
    drawShape(g, (id & 0xff) % 8);
    g.dispose();
    return image;
  }

  private static Image fromBitmap(char[] bitmap, Device d, Color fore, Color back)
  {
    int[] pixels = new int[BITMAP_WIDTH * bitmap.length];
    for (int row = 0; row < bitmap.length; row++)
    {
      for (int col = 0; col < BITMAP_WIDTH; col++)
      {
        boolean set = (bitmap[row] & (0x8000 >> col)) != 0;
        pixels[row * BITMAP_WIDTH + col] = (set ? fore : back).getRGB();
      }
    }
    return d.createImage(new MemoryImageSource(BITMAP_WIDTH, bitmap.length, pixels, 0, BITMAP_WIDTH));
  }

  private static void drawShape(Graphics g, int shape)
  {
    int m = 2;           // margin
    int e = SIZE - m;    // far edge
    int c = SIZE / 2;    // centre
    int t = SIZE / 8;    // half the thickness of a bar
    switch (shape)
    {
    case 0:
      g.fillOval(m, m, e - m, e - m);
      break;
    case 1:
      g.fillRect(m + 2, m + 2, e - m - 4, e - m - 4);
      break;
    case 2:
      g.fillPolygon(new int[] { c, e, m }, new int[] { m, e, e }, 3);
      break;
    case 3:
      g.fillPolygon(new int[] { c, e, c, m }, new int[] { m, c, e, c }, 4);
      break;
    case 4:
      g.fillRect(c - t, m, 2 * t, e - m);
      g.fillRect(m, c - t, e - m, 2 * t);
      break;
    case 5:
      g.fillPolygon(new int[] { m, m + t, e, e - t }, new int[] { m + t, m, e - t, e }, 4);
      g.fillPolygon(new int[] { e - t, e, m + t, m }, new int[] { m, m + t, e, e - t }, 4);
      break;
    case 6:
    {
      Polygon star = new Polygon();
      for (int i = 0; i < 10; i++)
      {
        double angle = Math.PI * i / 5 - Math.PI / 2;
        double r = (i % 2 == 0) ? c - m : (c - m) * 0.4;
        star.addPoint(c + (int)Math.round(r * Math.cos(angle)), c + (int)Math.round(r * Math.sin(angle)));
      }
      g.fillPolygon(star);
      break;
    }
    default:
      g.fillPolygon(new int[] { m, e, c }, new int[] { m, m, e }, 3);
      break;
    }
  }
}
