package oracle.graphics.vgs.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Polygon graphic, open or closed, that keeps its unrotated points and a separate rotated copy.
 */
public class VPolygon extends Graphic
{

    private Polygon mPoly;
    private Polygon mPolyRotated;
    private boolean mClosed;

    /** Constructor */
    public VPolygon()
    {
        setClassType( (byte) 7 );
        mPoly = new Polygon();
        mClosed = false;
    }

    /**
     * Constructor with antialiasing information.
     * @param useAntiAlias Whether or not antialiasing should be used
     */
    public VPolygon(boolean useAntiAlias)
    {
        this();
        mUseAntiAlias = useAntiAlias;
    }

    /**
     * Constructor with antialiasing and line width information.
     * @param useAntiAlias Whether or not antialiasing should be used
     * @param honorLineWidth Whether or not brush width should be honored
     */

    public VPolygon(boolean useAntiAlias, boolean honorLineWidth)
    {
        this(useAntiAlias);
        mHonorLineWidth = honorLineWidth;
    }

    /**
     * Unpack a PackedTree node containing a polygon.  Translate the points in
     * the stream to points in the mPoly.  Also translate them into java
     * drawing coordinates.
     *
     * @param root Root of the tree.  The default implementation does nothing
     * with this
     * @param ds DataInputStream containing this polygon
     * @return 1 for successful unpacking. 0 for unsuccessful.
     */

    public int pUnpack(PackedTree root, DataInputStream ds)
        throws IOException
    {
        super.pUnpack(root, ds);

        int x;
        int y;

        // A count of zero or less reads nothing further and leaves the polygon empty.
        int numPoints = ds.readInt();
        //Only read points if there are any
        if (numPoints > 0)
        {

            // The points are read from the stream pushStream returns, and the closed flag from the
            // one popStream returns.
            DataInputStream strm = root.pushStream(ds.readInt());

            while (numPoints-- != 0)
            {
                x = root.getTransform().transformXValue(Convert.OracleIntToJava(strm));
                y = root.getTransform().transformYValue(Convert.OracleIntToJava(strm));

                mPoly.addPoint(x, y);
            }

            //This equals zero when the polygon is open and
            //something else when it is closed
            if (root.popStream().readByte() == 0x00)
            {
                mClosed = false;
            }
            else
            {
                mClosed = true;
            }
    
            // The inner box is computed from the points before x and y are taken from it.
            setInnerBox(mPoly);
            setX(getBBoxX());
            setY(getBBoxY());
        }

        // recalc runs even for an empty polygon, so the dirty flag is always cleared after
        // unpacking.
        recalc();

        return (1);
    }

    /**
     * recalculate this polygon
     */
    public void recalc()
    {
        //If the inner box needs recalced, do it now
        if (getBBDirty())
        {
            setInnerBox(mPoly);
        }

        //Under transformation drawing, transformation needs to be performed and the inner box needs recalced
        if (getRotated())
        {
            // The rotated copy is kept apart so mPoly stays unrotated; the inner box then covers
            // the rotated points.
            mPolyRotated = Convert.rotatePts(mPoly,getCenter(),getRotationAngle());
            setInnerBox( mPolyRotated );
        }
        setDirty(false);
    }

      /**
     * Set the X for the Polygon by translating all
     * the individual points
     */
    public boolean setX(int x)
    {
        // Points are moved and both dirty flags set only when the new x differs from the current
        // box x.
        if (x - getBBoxX() != 0)
        {
            int dx = x - getBBoxX();
            for (int i = 0; i < mPoly.npoints; i++)
            {
                mPoly.xpoints[i] += dx;
            }
            setDirty(true);
            setBBDirty(true);
        }
        super.setX(x);
        return (true);
    }

    /**
     * Set the Y for the Polygon by translating all
     * the individual points
     */
    public boolean setY(int y)
    {
        // Points are moved and both dirty flags set only when the new y differs from the current
        // box y.
        if (y - getBBoxY() != 0)
        {
            int dy = y - getBBoxY();
            for (int i = 0; i < mPoly.npoints; i++)
            {
                mPoly.ypoints[i] += dy;
            }
            setDirty(true);
            setBBDirty(true);
        }
        super.setY(y);
        return (true);
    }

    /**
     * List important properties of the polygon.  Used for debugging.
     * @param w Print stream to output properties to
     * @param ident String to prefix each line with
     */

    public void listProperties(PrintStream w, String ident)
    {
        super.listProperties(w, ident);
    }

    /**
     * Draw the polygon with the specified graphics context.
     *
     * @param g Graphics context to draw the polygon in.
     */

    public void drawGraphic(Graphics g, Device d)
    {
        Polygon poly;
        if (getDirty())
        {
            recalc();
        }
        if (getRotated())
        {
            poly = mPolyRotated;
        }
        else
        {
            poly = mPoly;
        }

        super.drawGraphic(g, d);

        drawPoly(g, getVisualPoly(poly), mClosed, d.getColorEntry(getForeFillColor()),
                 d.getColorEntry(getBackFillColor()), d.getColorEntry(getForeEdgeColor()), d.getColorEntry(getBackEdgeColor()),
                 getFillPattern(), getEdgePattern(), getBrushWidth(), mUseAntiAlias);
    }

    /** Convenience function for drawing polygons */
    public static void drawPoly(Graphics g, Polygon p, boolean closed,
                                Color foreFillColor, Color backFillColor, Color foreEdgeColor, Color backEdgeColor,
                                int fillPattern, int edgePattern, int brushWidth, boolean useAntiAlias)
    {
        int i;
        // Only the color is restored at the end; the antialiasing hint stays set on g.
        Color oldColor = g.getColor();

        //Antialias the rendering if requested
        if(useAntiAlias)
        {
            ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }

        //Fill the polygon, unless the pattern is 255
        if (fillPattern != 255)
        {
             // Pattern 0 uses the back fill color and any other value the fore fill color.
             g.setColor(fillPattern==0?backFillColor:foreFillColor);
             g.fillPolygon(p);
        }

        //Pick the edge color and draw the sides of the polygon in the supplied thickness
        g.setColor(edgePattern != 255?foreEdgeColor:backEdgeColor);
        // Edges are drawn one segment at a time through Graphic.drawLine so the brush width is
        // honored. After the loop, i is npoints - 1, the last point.
        for (i = 0; i < p.npoints - 1; i ++)
        {
            Graphic.drawLine(g, p.xpoints[i], p.ypoints[i], p.xpoints[i+1], p.ypoints[i+1], brushWidth, true, useAntiAlias);
        }

        //Draw from the end of the poly to the beginning for a closed poly
        if (closed)
        {
            // The closing segment runs from the last point back to the first.
            Graphic.drawLine(g, p.xpoints[i], p.ypoints[i], p.xpoints[0], p.ypoints[0], brushWidth, true, useAntiAlias);
        }

        //Set the color back
        g.setColor(oldColor);
    }
}
