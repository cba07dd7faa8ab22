package oracle.graphics.vgs.ui;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * The base of all graphics of a packed tree: the common properties (colours, patterns, brush
 * width, rotation), the position and size both in packed units (VG) and in device pixels, the
 * inner box that the graphic covers on the device, and the dirty flags that make a graphic
 * recalculate before it is drawn.
 * <p>
 * Packed form of the common part, read by pUnpack: fore fill colour, back fill colour, fore edge
 * colour, back edge colour, fill pattern, edge pattern (each an unsigned byte; colours are colour
 * table indexes, pattern 255 is none, 0 takes the back colour, any other the fore colour), the
 * brush width (int, packed units) and the rotation angle (short, 64ths of a degree, clockwise).
 */
public abstract class Graphic
{
  /** Whether drawing is anti-aliased. */
  protected boolean mUseAntiAlias = false;

  /** Whether the brush width is scaled with the transform like the other lengths. */
  protected boolean mHonorLineWidth = false;

  /** The transform of the tree the graphic came from. */
  protected Transform mTransform = new Transform();

  private byte mClassType;

  private int mVGX;
  private int mVGY;
  private int mVGWidth;
  private int mVGHeight;

  private int mX;
  private int mY;
  private int mWidth;
  private int mHeight;

  private Rectangle mInnerBox = new Rectangle();

  private boolean mDirty = false;
  private boolean mBBDirty = false;

  private int mForeFillColor;
  private int mBackFillColor;
  private int mForeEdgeColor;
  private int mBackEdgeColor;
  private int mFillPattern = 255;
  private int mEdgePattern = 255;
  private int mBrushWidth = 1;
  private int mRotationAngle = 0;

  /**
   * Reads the common part of the packed form; subclasses read their own part after it.
   *
   * @return 1 to keep the graphic, 0 to drop it
   */
  public int pUnpack(PackedTree tree, DataInputStream ds) throws IOException
  {
    mTransform = tree.getTransform();
    mForeFillColor = ds.readUnsignedByte();
    mBackFillColor = ds.readUnsignedByte();
    mForeEdgeColor = ds.readUnsignedByte();
    mBackEdgeColor = ds.readUnsignedByte();
    mFillPattern = ds.readUnsignedByte();
    mEdgePattern = ds.readUnsignedByte();
    mBrushWidth = Convert.OracleIntToJava(ds);
    mRotationAngle = Convert.OracleShortToJava(ds);
    return 1;
  }

  /**
   * Prepares the graphics context for this graphic: anti-aliasing is switched on or off as this
   * graphic asks, so that the setting of a graphic drawn before does not carry over. Subclasses
   * call it first and then draw themselves.
   */
  public void drawGraphic(Graphics g, Device d)
  {
    if (g instanceof Graphics2D)
    {
      ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                       mUseAntiAlias ? RenderingHints.VALUE_ANTIALIAS_ON
                                                     : RenderingHints.VALUE_ANTIALIAS_OFF);
    }
  }

  /**
   * Prints the graphic's properties, one line, starting with the indent.
   */
  public void listProperties(PrintStream ps, String indent)
  {
    ps.println(indent + getClass().getName() + " type=" + mClassType
               + " x=" + mX + " y=" + mY + " width=" + mWidth + " height=" + mHeight
               + " fill=" + mFillPattern + "(" + mForeFillColor + "," + mBackFillColor + ")"
               + " edge=" + mEdgePattern + "(" + mForeEdgeColor + "," + mBackEdgeColor + ")"
               + " brush=" + mBrushWidth + " rotation=" + mRotationAngle);
  }

  /**
   * Draws a line of the given width; wider than one pixel it is drawn with a stroke, with square
   * ends when asked so that the segments of an outline meet without gaps.
   */
  public static void drawLine(Graphics g, int x1, int y1, int x2, int y2, int width,
                              boolean squareEnds, boolean antiAlias)
  {
    if ((width <= 1) || !(g instanceof Graphics2D))
    {
      g.drawLine(x1, y1, x2, y2);
      return;
    }
    Graphics2D g2 = (Graphics2D)g;
    Stroke oldStroke = g2.getStroke();
    if (antiAlias)
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setStroke(new BasicStroke(width, squareEnds ? BasicStroke.CAP_SQUARE : BasicStroke.CAP_BUTT,
                                 BasicStroke.JOIN_MITER));
    g2.drawLine(x1, y1, x2, y2);
    g2.setStroke(oldStroke);
  }

  /**
   * Sets the class type, the number that identifies the kind of graphic in a packed tree.
   */
  protected void setClassType(byte classType)
  {
    mClassType = classType;
  }

  /**
   * Returns the x where a box of the given width is drawn: mirrored across the device when it
   * reads right to left (direction 2).
   */
  public int getVisualX(int x, int width)
  {
    if (Group.getDeviceDirection() == 2)
      return Group.getDeviceWidth() - x - width;
    return x;
  }

  /**
   * Returns the polygon as drawn: a mirrored copy when the device reads right to left, else the
   * polygon itself.
   */
  public Polygon getVisualPoly(Polygon poly)
  {
    if (Group.getDeviceDirection() != 2)
      return poly;
    int width = Group.getDeviceWidth();
    Polygon result = new Polygon();
    for (int i = 0; i < poly.npoints; i++)
      result.addPoint(width - poly.xpoints[i], poly.ypoints[i]);
    return result;
  }

  /**
   * Sets the x in packed units, and the device x through the transform.
   */
  public boolean setVGX(int value)
  {
    mVGX = value;
    mX = mTransform.transformXValue(value);
    return true;
  }

  /**
   * Sets the y in packed units, and the device y through the transform.
   */
  public boolean setVGY(int value)
  {
    mVGY = value;
    mY = mTransform.transformYValue(value);
    return true;
  }

  /**
   * Sets the width in packed units, and the device width through the transform.
   */
  public boolean setVGWidth(int value)
  {
    mVGWidth = value;
    mWidth = mTransform.scaleXValue(value);
    return true;
  }

  /**
   * Sets the height in packed units, and the device height through the transform.
   */
  public boolean setVGHeight(int value)
  {
    mVGHeight = value;
    mHeight = mTransform.scaleYValue(value);
    return true;
  }

  /**
   * Returns the width in packed units.
   */
  public int getVGWidth()
  {
    return mVGWidth;
  }

  /**
   * Returns the height in packed units.
   */
  public int getVGHeight()
  {
    return mVGHeight;
  }

  /**
   * Sets the device x.
   */
  public boolean setX(int x)
  {
    mX = x;
    return true;
  }

  /**
   * Sets the device y.
   */
  public boolean setY(int y)
  {
    mY = y;
    return true;
  }

  /**
   * Sets the device width.
   */
  public boolean setWidth(int width)
  {
    mWidth = width;
    return true;
  }

  /**
   * Sets the device height.
   */
  public boolean setHeight(int height)
  {
    mHeight = height;
    return true;
  }

  /**
   * Returns the device x.
   */
  public int getX()
  {
    return mX;
  }

  /**
   * Returns the device y.
   */
  public int getY()
  {
    return mY;
  }

  /**
   * Returns the device width.
   */
  public int getWidth()
  {
    return mWidth;
  }

  /**
   * Returns the device height.
   */
  public int getHeight()
  {
    return mHeight;
  }

  /**
   * Sets the inner box, the device area the graphic covers, and clears the box's dirty flag.
   */
  public void setInnerBox(int x, int y, int width, int height)
  {
    mInnerBox.setBounds(x, y, width, height);
    mBBDirty = false;
  }

  /**
   * Sets the inner box to the bounds of the polygon.
   */
  public void setInnerBox(Polygon poly)
  {
    Rectangle bounds = poly.getBounds();
    setInnerBox(bounds.x, bounds.y, bounds.width, bounds.height);
  }

  /**
   * Returns the x of the inner box.
   */
  public int getBBoxX()
  {
    return mInnerBox.x;
  }

  /**
   * Returns the y of the inner box.
   */
  public int getBBoxY()
  {
    return mInnerBox.y;
  }

  /**
   * Returns the centre of the inner box, the point that rotation turns around.
   */
  public Point getCenter()
  {
    return new Point(mInnerBox.x + mInnerBox.width / 2, mInnerBox.y + mInnerBox.height / 2);
  }

  /**
   * Marks the graphic as needing (or not) a recalculation before it is drawn.
   */
  public void setDirty(boolean dirty)
  {
    mDirty = dirty;
  }

  /**
   * Tells whether the graphic must be recalculated before it is drawn.
   */
  public boolean getDirty()
  {
    return mDirty;
  }

  /**
   * Marks the inner box as out of date (or not).
   */
  public void setBBDirty(boolean dirty)
  {
    mBBDirty = dirty;
  }

  /**
   * Tells whether the inner box is out of date.
   */
  public boolean getBBDirty()
  {
    return mBBDirty;
  }

  /**
   * Returns the colour index that fills with a non-zero fill pattern.
   */
  public int getForeFillColor()
  {
    return mForeFillColor;
  }

  /**
   * Returns the colour index that fills with fill pattern 0.
   */
  public int getBackFillColor()
  {
    return mBackFillColor;
  }

  /**
   * Returns the colour index of edges with a non-zero edge pattern.
   */
  public int getForeEdgeColor()
  {
    return mForeEdgeColor;
  }

  /**
   * Returns the colour index of edges with edge pattern 0.
   */
  public int getBackEdgeColor()
  {
    return mBackEdgeColor;
  }

  /**
   * Returns the fill pattern; 255 means no fill.
   */
  public int getFillPattern()
  {
    return mFillPattern;
  }

  /**
   * Returns the edge pattern; 255 means no edge.
   */
  public int getEdgePattern()
  {
    return mEdgePattern;
  }

  /**
   * Returns the brush width in pixels: scaled with the transform when line widths are honoured,
   * else the packed width as it is.
   */
  public int getBrushWidth()
  {
    if (mHonorLineWidth)
      return mTransform.scaleXValue(mBrushWidth);
    return mBrushWidth;
  }

  /**
   * Returns the rotation angle in 64ths of a degree.
   */
  public int getRotationAngle()
  {
    return mRotationAngle;
  }

  /**
   * Tells whether the graphic is rotated.
   */
  public boolean getRotated()
  {
    return (mRotationAngle % (360 * 64)) != 0;
  }
}
