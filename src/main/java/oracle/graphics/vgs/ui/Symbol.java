package oracle.graphics.vgs.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Symbol drawn as a fixed-size icon centred on a point; its size comes from the symbol type and
 * the scaling power.
 */
public class Symbol extends Graphic
{

    /** The symbol number used in internal VG format */
    protected byte mSymbolID;
    /** Point representing the center of the stamp */
    protected Point mSymbolCenter;
    /** The type of symbol, small medium or large */
    protected byte mSymbolType;
    /** The scaling power of the symbol */
    protected int mScale;


    /** Constructor. */
    public Symbol()
    {
	setClassType( (byte) 10 );
    }

    /**
     * Constructor with antialiasing information.
     * @param useAntiAlias Whether or not antialiasing should be used

     */
    public Symbol(boolean useAntiAlias)
    {
        this();
        mUseAntiAlias = useAntiAlias;
    }

    /**
     * Constructor with antialiasing and line width information.
     * @param useAntiAlias Whether or not antialiasing should be used
     * @param honorLineWidth Whether or not brush width should be honored
     */
    
    public Symbol(boolean useAntiAlias, boolean honorLineWidth)
    {
        this(useAntiAlias);
        mHonorLineWidth = honorLineWidth;
    }

    /**
     * Unpack the symbol: its center point, then the symbol number and the
     * symbol type, each an 8 bit integer.
     */
    public int pUnpack(PackedTree root, DataInputStream ds)
        throws IOException
    {
        super.pUnpack(root, ds);

        // Only the centre is read and transformed here; width and height are derived later in
        // recalc.
        int xp = root.getTransform().transformXValue(Convert.OracleIntToJava(ds));
        int yp = root.getTransform().transformYValue(Convert.OracleIntToJava(ds));

        // The scaling power is captured at unpack time for recalc to use.
        mScale = root.getTransform().getScalingPower();
        Point center = new Point(xp,yp);
        setSymbolCenter(center);
        setSymbolID(ds.readByte());
        setSymbolType(ds.readByte());
        // Marked dirty so the first draw runs recalc to size and place the symbol.
        setDirty(true);
        return (1);
    }

    public void recalc()
    {
        //Size of the symbol depends on its type
        switch (getSymbolType())
        {
        case 1:
            setWidth(32);
            setHeight(32);
            break;
        case 2:
            setWidth(18);
            setHeight(18);
            break;
        case 3:
            setWidth(12);
            setHeight(12);
            break;
        }

        //Scaling power 0 keeps the size, 1 doubles it, anything else halves it
        if (mScale != 0)
        {
            if (mScale == 1)
            {
                setWidth(getWidth() * 2);
                setHeight(getHeight() * 2);
            }
            else
            {
                // Integer division, so a size of 18 becomes 9.
                setWidth(getWidth() / 2);
                setHeight(getHeight() / 2);
            }
        }

        Point center = getSymbolCenter();
        // The top-left corner is the centre minus half the size. For example, centre (100, 50)
        // with size 18 gives (91, 41).
        setX(center.x - getWidth() / 2);
        setY(center.y - getHeight() / 2);

        setInnerBox(getX(), getY(), getWidth(), getHeight());
        setDirty(false);
    }
    
    /**
     * List important properties of the symbol.  Used for debugging.
     * @param w Print stream to output properties to
     * @param ident String to prefix each line with
     */

    public void listProperties(PrintStream w, String ident)
    {
        super.listProperties(w, ident);
    }

    public void drawGraphic(Graphics g, Device d)
    {
        super.drawGraphic(g, d);

        //If the inner box needs recalced, do it now
        if (getDirty())
        {
            // recalc runs before getVisualX because the position depends on the size it sets.
            recalc();
        }

        int x = getVisualX(getX(), getWidth());

        if(mUseAntiAlias)
        {
            ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }

        // The fill color entries are what the icon is tinted with.
        Color foreEdgeColor = d.getColorEntry(getForeFillColor());
        Color backEdgeColor = d.getColorEntry(getBackFillColor());

        //The symbol is drawn as an image selected from the images in the VGIcons class
        g.drawImage(VGIcons.getIcon(getSymbolID(), d, foreEdgeColor, backEdgeColor), x, getY(), getWidth(), getHeight(), d.getComponent());
    }

    /**
     * Set the ID of the symbol
     *
     * @param id The internal ID of the symbol.
     */
    public boolean setSymbolID(byte id)
    {
	mSymbolID = id;
	return(true);
    }

    /**
     * Get the ID of the symbol.
     */
    public byte getSymbolID()
    {
	return(mSymbolID);
    }

    /**
     * Set the center of the symbol.
     * @param symbolcenter The center of the symbol
     */

    public boolean setSymbolCenter(Point symbolcenter)
    {
	mSymbolCenter = symbolcenter;
	return(true);
    }

    /**
     * Get the center of the symbol.
     */
    public Point getSymbolCenter()
    {
	return(mSymbolCenter);
    }

    /**
     * Set the size of the symbol
     * @param sSymbolType The size type of the symbol
     */
    public boolean setSymbolType(byte sSymbolType)
    {
	mSymbolType= sSymbolType;
	return(true);
    }

    /**
     * Get the size type of the symbol
     */
    public byte getSymbolType()
    {
	return(mSymbolType);
    }
}
