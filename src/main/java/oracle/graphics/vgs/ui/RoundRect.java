package oracle.graphics.vgs.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Rounded rectangle whose outline is kept as a polygon built from four corner arcs, so it can be
 * rotated and drawn the same way as VPolygon.
 */
public class RoundRect extends Graphic
{
    private int vgXRadius;
    private int mXRadius;
    private int vgYRadius;
    private int mYRadius;
    private Rectangle baseRectangle;
    private Polygon mPoly;

    /**
     * Constructor.
     */

    public RoundRect()
    {
        // Class type 6 marks this graphic kind; the radii stay zero until pUnpack reads them.
        setClassType( (byte) 6 );
        mYRadius = 0;
        vgYRadius = 0;
        mXRadius = 0;
        vgXRadius = 0;
        baseRectangle = new Rectangle();
    }

    /**
     * Constructor with antialiasing information.
     * @param useAntiAlias Whether or not antialiasing should be used
     */

    public RoundRect(boolean useAntiAlias)
    {
        this();
        mUseAntiAlias = useAntiAlias;
    }

   /**
    * Constructor with antialiasing and line width information.
    * @param useAntiAlias Whether or not antialiasing should be used
    * @param honorLineWidth Whether or not brush width should be honored
    */

    public RoundRect(boolean useAntiAlias, boolean honorLineWidth)
    {
        this(useAntiAlias);
        mHonorLineWidth = honorLineWidth;
    }

    /**
     * Unpack the roundRect from the packaged stream and do some set up
     * for the roundRect.
     *
     *@param doc Root of the tree.  The default implementation does nothing with this
     *@param ds DataInputStream containing this rect
     *@return 1 - This element should be saved for future use. 0 - can throw away
     */
    public int pUnpack(PackedTree doc, DataInputStream ds)
    throws IOException
    {
        // Base fields come first, then x, y, width, height, x radius and y radius; this read order
        // must match the packed layout.
        super.pUnpack(doc, ds);
        setVGX( Convert.OracleIntToJava(ds) );
        setVGY( Convert.OracleIntToJava(ds) );
        setVGWidth( Convert.OracleIntToJava(ds) );
        setVGHeight( Convert.OracleIntToJava(ds) );
        vgXRadius = Convert.OracleIntToJava(ds);
        // Both forms of each radius are kept. The scaled one offsets the corner arc, and the
        // unscaled one is passed to Arc.toPoly as its size, together with the transform.
        mXRadius = mTransform.scaleXValue(vgXRadius);
        vgYRadius = Convert.OracleIntToJava(ds);
        mYRadius = mTransform.scaleYValue(vgYRadius);
        // The inner box is set before recalc, which builds the outline from the same bounds.
        setInnerBox(getX(),getY(),getWidth(),getHeight());
        recalc();
        return(1);
    }

    /**
     * This routine does any set up that needs to be done during unPacking, such as
     * building the outline polygon from the four corner arcs
     */
    public void recalc()
    {
        Polygon polys[];
        int x = getX();
        int y = getY();
        int w = getWidth();
        int h = getHeight();

        baseRectangle = new Rectangle(getX(), getY(), getWidth(), getHeight());

        mPoly = new Polygon();
        polys = new Polygon[4];
        polys[0] = new Polygon();

        // Angles are in 64ths of a degree, so 0 to 90 * 64 is one quarter arc. For example, x = 0,
        // w = 100 and mXRadius = 10 put the arc box at x 80.
        polys[0] = Arc.toPoly(polys[0], x + w - (mXRadius) * 2, y + h - (mYRadius) * 2, vgXRadius * 2, vgYRadius * 2, 0, 90 * 64, false /*regionOnly*/, true, mTransform);
        // The other three corners are mirror images of the first about x + w / 2 and y + h / 2, so
        // only one arc is computed.
        polys[1] = Convert.mirrorInX(polys[0], x + w / 2);
        polys[2] = Convert.mirrorInY(polys[1], y + h / 2);
        polys[3] = Convert.mirrorInY(polys[0], y + h / 2);

        int pn;
        // Corners are appended in order 0 to 3, so consecutive points trace the outline; drawing
        // closes it back to the first point.
        for (int i = 0; i < 4; i++)
        {
            for (pn = 0; pn < polys[i].npoints; pn++)
            {
                mPoly.addPoint(polys[i].xpoints[pn], polys[i].ypoints[pn]);
            }
        }

        //Under matrix drawing rotate the points
        if (getRotated())
        {
            // Rotation is applied to the finished outline about getCenter, after all four corners
            // are joined.
            mPoly = Convert.rotatePts(mPoly, getCenter(), getRotationAngle());
        }
    }

    /**
     * Draw the roundrect with the specified graphics context.
     *
     *@param g Graphics context to draw the RoundRect with.
     *@param d Associated Device for this content, used to extract extra information
     */
    public void drawGraphic(Graphics g, Device d)
    {
        super.drawGraphic(g, d);
        getVisualX(getX(), getWidth());

        VPolygon.drawPoly(g, getVisualPoly(mPoly), true /*closed*/,
                          d.getColorEntry(getForeFillColor()), d.getColorEntry(getBackFillColor()),
                          d.getColorEntry(getForeEdgeColor()), d.getColorEntry(getBackEdgeColor()),
                          getFillPattern(), getEdgePattern(), getBrushWidth(), mUseAntiAlias);
    }

    /**
     * Draw the roundRect with the specified graphics context with the
     * specified characteristics. The current color of the graphics
     * context object is restored afterwards.
     *
     *@param g Graphics context to draw on
     *@param x X location of the rectangle that bounds the rounded rect.
     *@param y Y location of the rectangle that bounds the rounded rect.
     *@param w Width of the rectangle that bounds the rounded rect.
     *@param h Height of the rectangle that bounds the rounded rect.
     *@param aw Diameter of the oval corner
     *@param ah Diameter of the oval corner
     *@param foreFillColor color to use to fill if fill pattern is not 0
     *@param backFillColor color to use to fill if fill pattern is 0
     *@param foreEdgeColor color to draw the edge if edge pattern is not 255
     *@param backEdgeColor color to draw the edge if edge pattern is 255
     *@param fillPattern Pattern to use for filling, 255 = doesn't fill
     *@param edgePattern Pattern to use for outlining
     *@param options Additional options - currently not used.
     */
    public static void drawRoundRect(Graphics g,  int x, int y, int w, int h, int aw, int ah,
                              Color foreFillColor, Color backFillColor,
                              Color foreEdgeColor, Color backEdgeColor,
                              int fillPattern, int edgePattern, byte options)
    {
        // Fill pattern 255 means no fill, 0 uses the back fill color and any other value the fore
        // color. Edge pattern 255 uses the back edge color. The caller's color is restored
        // afterwards, and options is not read.
        Color oldColor = g.getColor();
        if (fillPattern != 255)
        {
             g.setColor(fillPattern==0?backFillColor:foreFillColor);
             g.fillRoundRect(x, y, w, h, aw, ah);
        }
        g.setColor(edgePattern != 255?foreEdgeColor:backEdgeColor);
        g.drawRoundRect(x, y, w, h, aw, ah);
        g.setColor(oldColor);
    }

    /**
     * Return the x corner radius of the roundRect.
     */
    public int getCornerXRadius()
    {
        return mXRadius;
    }

    /**
     * Return the y corner radius.
     */

    public int getCornerYRadius()
    {
        return mYRadius;
    }

    /**
     * Get a pointer to a mPoly describing these rotated arc endpoints
     */
    public Polygon getRotatedPoints()
    {
        // Returns the field itself, so changes the caller makes to it change what is drawn.
        return mPoly;
    }

    /**
     * List important properties of the roundrect.  Used for debugging.
     * @param w Print stream to output properties to
     * @param ident String to prefix each line with
     */
    public void listProperties(PrintStream w, String ident)
    {
        super.listProperties(w, ident);
    }
}
