package oracle.graphics.vgs.ui;

import java.awt.Point;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads the numbers of the packed form (big-endian) and converts angles and point lists. Angles
 * are in 64ths of a degree, measured clockwise on the screen from the positive x axis.
 */
public class Convert
{
  private Convert()
  {
  }

  /**
   * Reads a packed 32 bit integer.
   */
  public static int OracleIntToJava(DataInputStream ds) throws IOException
  {
    return ds.readInt();
  }

  /**
   * Reads a packed 16 bit integer.
   */
  public static int OracleShortToJava(DataInputStream ds) throws IOException
  {
    return ds.readShort();
  }

  /**
   * Converts an angle in 64ths of a degree to radians.
   */
  public static double VGAngle(int vgAngle)
  {
    return Math.toRadians(vgAngle / 64.0);
  }

  /**
   * Converts an angle in 64ths of a degree to whole degrees.
   */
  public static int degreesAngle(int vgAngle)
  {
    return vgAngle / 64;
  }

  /**
   * Returns a new polygon: the points turned by the angle (64ths of a degree) around the centre.
   */
  public static Polygon rotatePts(Polygon poly, Point center, int vgAngle)
  {
    double angle = VGAngle(vgAngle);
    double cos = Math.cos(angle);
    double sin = Math.sin(angle);
    Polygon result = new Polygon();

    for (int i = 0; i < poly.npoints; i++)
    {
      int dx = poly.xpoints[i] - center.x;
      int dy = poly.ypoints[i] - center.y;
      result.addPoint(center.x + (int)Math.round(dx * cos - dy * sin),
                      center.y + (int)Math.round(dx * sin + dy * cos));
    }
    return result;
  }

  /**
   * Returns a new polygon mirrored about the vertical line at x, its points in reverse order so
   * that it runs the other way round.
   */
  public static Polygon mirrorInX(Polygon poly, int x)
  {
    Polygon result = new Polygon();
    for (int i = poly.npoints - 1; i >= 0; i--)
      result.addPoint(2 * x - poly.xpoints[i], poly.ypoints[i]);
    return result;
  }

  /**
   * Returns a new polygon mirrored about the horizontal line at y, its points in reverse order.
   */
  public static Polygon mirrorInY(Polygon poly, int y)
  {
    Polygon result = new Polygon();
    for (int i = poly.npoints - 1; i >= 0; i--)
      result.addPoint(poly.xpoints[i], 2 * y - poly.ypoints[i]);
    return result;
  }
}
