package oracle.graphics.vgs.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;
import java.io.DataInputStream;
import java.io.IOException;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;

/**
 * A rectangle, filled and edged, optionally with a bevel.
 * <p>
 * Packed form: the common part, then x, y, width, height (ints, packed units) and the line bevel
 * (unsigned byte): 0 none, 8 raised, 16 lowered, 24 inset (etched in), 32 outset (etched out).
 * A rotated rectangle is drawn as a polygon, without a bevel.
 */
public class Rect extends Graphic
{
  static final int BEVEL_RAISED = 8;
  static final int BEVEL_LOWERED = 16;
  static final int BEVEL_INSET = 24;
  static final int BEVEL_OUTSET = 32;

  private int mLineBevel = 0;

  /** The rotated outline; null while the rectangle is not rotated. */
  private Polygon mPoly;

  /**
   * Constructor.
   */
  public Rect()
  {
    super();
    setClassType((byte) 2);
  }

  /**
   * Constructor with antialiasing information.
   */
  public Rect(boolean useAntiAlias)
  {
    this();
    mUseAntiAlias = useAntiAlias;
  }

  /**
   * Constructor with antialiasing and line width information.
   */
  public Rect(boolean useAntiAlias, boolean honorLineWidth)
  {
    this(useAntiAlias);
    mHonorLineWidth = honorLineWidth;
  }

  /**
   * Reads the box and the bevel.
   */
  public int pUnpack(PackedTree tree, DataInputStream ds) throws IOException
  {
    super.pUnpack(tree, ds);
    setVGX(Convert.OracleIntToJava(ds));
    setVGY(Convert.OracleIntToJava(ds));
    setVGWidth(Convert.OracleIntToJava(ds));
    setVGHeight(Convert.OracleIntToJava(ds));
    mLineBevel = ds.readUnsignedByte();
    recalc();
    return 1;
  }

  /**
   * Sets the inner box from the box, and builds the rotated outline when the rectangle is rotated.
   */
  public void recalc()
  {
    int x = getX();
    int y = getY();
    int w = getWidth();
    int h = getHeight();

    setInnerBox(x, y, w, h);
    if (getRotated())
    {
      Polygon poly = new Polygon();
      poly.addPoint(x, y);
      poly.addPoint(x + w, y);
      poly.addPoint(x + w, y + h);
      poly.addPoint(x, y + h);
      mPoly = Convert.rotatePts(poly, getCenter(), getRotationAngle());
      setInnerBox(mPoly);
    }
    else
      mPoly = null;
    setDirty(false);
  }

  /**
   * Returns the line bevel.
   */
  public int getLineBevel()
  {
    return mLineBevel;
  }

  /**
   * Returns the bevel style for the component drawn on: 0 draws the bevel in shades of the fill
   * colour (or of the background when unfilled). Subclasses return 1 (light look colours), 2 (on
   * a dark background) or 3 (flat).
   */
  protected int getOracleStyle(Component c)
  {
    return 0;
  }

  /**
   * Draws the rectangle: fill, then the bevel or the edge.
   */
  public void drawGraphic(Graphics g, Device d)
  {
    super.drawGraphic(g, d);
    if (getDirty())
      recalc();

    Color fill = d.getColorEntry(getFillPattern() == 0 ? getBackFillColor() : getForeFillColor());
    Color edge = d.getColorEntry(getEdgePattern() == 0 ? getBackEdgeColor() : getForeEdgeColor());

    if (mPoly != null)
    {
      VPolygon.drawPoly(g, getVisualPoly(mPoly), true,
                        d.getColorEntry(getForeFillColor()), d.getColorEntry(getBackFillColor()),
                        d.getColorEntry(getForeEdgeColor()), d.getColorEntry(getBackEdgeColor()),
                        getFillPattern(), getEdgePattern(), getBrushWidth(), mUseAntiAlias);
      return;
    }

    Color oldColor = g.getColor();
    int x = getVisualX(getX(), getWidth());
    int y = getY();
    int w = getWidth();
    int h = getHeight();

    if (getFillPattern() != 255)
    {
      g.setColor(fill);
      g.fillRect(x, y, w, h);
    }

    if (mLineBevel != 0)
    {
      // An unfilled rectangle shades its bevel from the background it sits on.
      Color base = getFillPattern() != 255 ? fill : d.getComponent().getBackground();
      drawBevel(g, x, y, w, h, getOracleStyle(d.getComponent()), base);
    }
    else if (getEdgePattern() != 255)
    {
      int bw = getBrushWidth();
      g.setColor(edge);
      drawLine(g, x, y, x + w, y, bw, true, mUseAntiAlias);
      drawLine(g, x + w, y, x + w, y + h, bw, true, mUseAntiAlias);
      drawLine(g, x + w, y + h, x, y + h, bw, true, mUseAntiAlias);
      drawLine(g, x, y + h, x, y, bw, true, mUseAntiAlias);
    }
    g.setColor(oldColor);
  }

  /**
   * Draws the bevel around the box in a light and a dark colour chosen by the style.
   */
  private void drawBevel(Graphics g, int x, int y, int w, int h, int style, Color base)
  {
    Color light;
    Color dark;
    switch (style)
    {
    case 1:
      light = UIManager.getColor(LookAndFeel.LIGHT_INTENSITY);
      dark = UIManager.getColor(LookAndFeel.DARK_INTENSITY);
      break;
    case 2:
      light = UIManager.getColor(LookAndFeel.NORMAL_INTENSITY);
      dark = UIManager.getColor(LookAndFeel.VERY_DARK_INTENSITY);
      break;
    case 3:
      light = UIManager.getColor(LookAndFeel.DARK_INTENSITY);
      dark = light;
      break;
    default:
      light = base.brighter();
      dark = base.darker();
      break;
    }

    int r = x + w - 1;
    int b = y + h - 1;
    switch (mLineBevel)
    {
    case BEVEL_RAISED:
    case BEVEL_LOWERED:
    {
      Color topLeft = mLineBevel == BEVEL_RAISED ? light : dark;
      Color bottomRight = mLineBevel == BEVEL_RAISED ? dark : light;
      g.setColor(topLeft);
      g.drawLine(x, y, r, y);
      g.drawLine(x, y, x, b);
      g.setColor(bottomRight);
      g.drawLine(x, b, r, b);
      g.drawLine(r, y, r, b);
      break;
    }
    default:
    {
      // Etched: two outlines one pixel apart, the outer in one colour and the inner in the other.
      Color outer = mLineBevel == BEVEL_OUTSET ? light : dark;
      Color inner = mLineBevel == BEVEL_OUTSET ? dark : light;
      g.setColor(inner);
      g.drawRect(x + 1, y + 1, w - 2, h - 2);
      g.setColor(outer);
      g.drawRect(x, y, w - 2, h - 2);
      break;
    }
    }
  }
}
