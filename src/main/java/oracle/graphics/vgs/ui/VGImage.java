package oracle.graphics.vgs.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Image taken from the device by ID and optionally cropped to a clip rectangle before drawing.
 */
public class VGImage extends Generic
{
    /** ID of the image used - maps to the ID in the device's images */
    private short mImageID;

    /** Clipping rectangle - only need to worry about this if mClipEnabled is true */
    private Rectangle mClipRect;

    /** Flag to determine if clip rectangle should be used in clipping */
    private boolean mClipEnabled;

    /** Width the image is drawn with */
    private int mScan;

    /** Height the image is drawn with */
    private int mRows;

    /** Quality setting for the image */
    private short mQuality;

    /** Dither state */
    private byte mDither;

    /** Store the original image to not have to get a new one each time */
    private Image mImage;

    /** Stores the image transformed according to any clip region */
    private Image mOutImage;

    private boolean doubleDirty;

    public VGImage()
    {
	setClassType( (byte) 4 );
        setClipEnabled(false);
        doubleDirty = false;
    }

    /**
     * Constructor with antialiasing information.
     * @param useAntiAlias Whether or not antialiasing should be used
     */

    public VGImage(boolean useAntiAlias)
    {
        this();
        mUseAntiAlias = useAntiAlias;
    }

    /**
     * Constructor with antialiasing and line width information.
     * @param useAntiAlias Whether or not antialiasing should be used
     * @param honorLineWidth Whether or not brush width should be honored
     */

    public VGImage(boolean useAntiAlias, boolean honorLineWidth)
    {
        this(useAntiAlias);
        mHonorLineWidth = honorLineWidth;
    }
    
    public int pUnpack(PackedTree root, DataInputStream ds)
        throws IOException
    {
        super.pUnpack(root, ds);

        // Stream order: image ID, clip origin (transformed), clip size (scaled), the four bounds,
        // then quality and dither.
        mImageID=ds.readShort();
        int xMin = root.getTransform().transformXValue(Convert.OracleIntToJava(ds));
        int yMin = root.getTransform().transformYValue(Convert.OracleIntToJava(ds));
        int clipWidth = root.getTransform().scaleXValue(Convert.OracleIntToJava(ds));
        int clipHeight = root.getTransform().scaleYValue(Convert.OracleIntToJava(ds));
        
        mClipRect = new Rectangle(xMin,yMin,clipWidth,clipHeight);
        setVGX(Convert.OracleIntToJava(ds));
        setVGY(Convert.OracleIntToJava(ds));
        setVGWidth(Convert.OracleIntToJava(ds));
        setVGHeight(Convert.OracleIntToJava(ds));
        // Cropping is turned on only when the clip rectangle differs from the full bounds at
        // origin 0, 0.
        if(mClipRect.width != getWidth() || mClipRect.height != getHeight() || mClipRect.x != 0 || mClipRect.y != 0)
        {
            setClipEnabled(true);
        }
        //Quality and dither settings, unpacked but not used in drawing
        mQuality = ds.readShort();
        mDither = ds.readByte();
        // The image itself is fetched on the first draw, because only drawing supplies the Device.
        setDirty(true);
        doubleDirty = true;
	return(1);
    }
     /**
     * List important properties of the VGImage.  Used for debugging.
     * @param w Print stream to output properties to
     * @param ident String to prefix each line with
     */

    public void listProperties(PrintStream w, String ident)
    {
        super.listProperties(w, ident);
     }

    /**
     * Draw the Generic VGImage using the specified graphics context.
     *
     * @param g Graphics context to draw the VGImage in.
     * @param d Device supplying the image and the component.
     */

    public void drawGraphic(Graphics g, Device d)
    {
        // The component is needed both to build a cropped image and as the image observer.
        Component c = d.getComponent();
        super.drawGraphic(g, d);
        //If image needs to be recalced, do it
        if (getDirty())
        {
            recalc(d);
        }
        int x = getVisualX(getX(), getWidth());

        if (mUseAntiAlias)
        {
            ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }

        // Nothing is drawn until recalc has produced an output image.
        if (mOutImage != null)
        {
            g.drawImage(mOutImage, x, getY(), mScan, mRows, c);
        }
    }

    /**
     * Recalculate the image clip regions - needs to be done at some point so that the image
     * conforms to the image clip region as set in the metafile.
     */

    public void recalc(Device d)
    {
        Component c = d.getComponent();
        //If the image needs recalced, do it now
        if (getDirty())
        {
            // The flag is cleared before the fetch, so an exception from the fetch or the crop is
            // not retried on the next draw.
            setDirty(false);
            mImage = d.getImageEntry(mImageID);
            //If the clip region should be used, clip it out
            if (getClipEnabled())
            {
                // For example, a clip of (10, 20, 100, 50) draws at 100 by 50.
                mScan = mClipRect.width;
                mRows = mClipRect.height;

                CropImageFilter cif = new CropImageFilter(mClipRect.x, mClipRect.y, mClipRect.width, mClipRect.height);
                // The cropped image is created through the component, so the device must supply
                // one.
                mOutImage = c.createImage(new FilteredImageSource(mImage.getSource(), cif));
            }
            else
            {
                //"Else" don't clip at all
                mScan = getWidth();
                mRows = getHeight();
                // Without a clip, the device's image is drawn as is, at the graphic's own size.
                mOutImage = mImage;
            }
        }
    }

    /**
     * Enable the clip region.  If this is enabled, the image will be clipped to the clip rectangle.
     *
     * @param flag True to enable.  False to disable.
     */
    public void setClipEnabled(boolean flag)
    {
        mClipEnabled = flag;
    }

    /**
     * Get the current state of the clip
     */

    public boolean getClipEnabled()
    {
        return(mClipEnabled);
    }

    /**
     * Set the clip rectangle that will this image will be clipped to.
     * @param cliprect Clip region
     */
    public void setClipRect(Rectangle cliprect)
    {
        mClipRect = cliprect;
    }

    /**
     * Get the clip region.
     */

    public Rectangle getClipRect()
    {
        return(mClipRect);
    }

    /**
     * Set the image id.
     * @param index ID of the image to display
     */

    public void setImageID(int index)
    {
        // Stored as a short, so IDs outside the short range wrap.
        mImageID = (short)index;
    }
}
