/*
 * Bridges an image item's properties to the component: it stores the unscaled image, the scale
 * factors, the scroll policy and the border bevel, and pushes them onto the VImage (a ScrollBox
 * whose content is a ScalingImageCanvas). Setting VALUE only records the image in this class. The
 * image reaches the VImage when SCALE is set afterwards, either as a smoothly pre-scaled copy or
 * as the unscaled image sent once and scaled by the VImage. init must run before SCALE, because it
 * loads the smooth-scaling limit and the percent or fixed-point mode that the scale math depends
 * on.
 */
package oracle.forms.ui.delegates;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;

import oracle.ewt.EwtComponent;
import oracle.ewt.imageCanvas.ScalingImageCanvas;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.ID;
import oracle.forms.properties.ImageScrollPolicy;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.VImage;

public class VImageDelegate extends VComponentDelegate
{
  /**
   * These descriptors are appended to the parent's list when ALL_PROPERTIES is queried.
   */
  private static PropertyInfo[] mNewProperties = new PropertyInfo[] {
            new PropertyInfo("BORDER_BEVEL",                BorderBevel.class,                PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
            new PropertyInfo("CANVAS_ORIGIN",               Point.class,                      PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
            new PropertyInfo("SCALE",                       java.lang.Integer.class,          PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
            new PropertyInfo("SCROLL_STYLE",      ImageScrollPolicy.class,          PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
            new PropertyInfo("SCROLL_POSITION",             Point.class,                      PropertyMask.GETTABLE),
            new PropertyInfo("VALUE",             Image.class,                      PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
            new PropertyInfo("VIEWPORT_SIZE",               Dimension.class,                  PropertyMask.GETTABLE),
            new PropertyInfo("PARTIAL_EDGE",                Boolean.class,                    PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
            new PropertyInfo("COLOR_EDGE",                  Boolean.class,                    PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
            new PropertyInfo("ROLLOVER_EDGE",               Boolean.class,                    PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
  };

  private static String[] mNewListeners = new String[] {};

  private ImageScrollPolicy mScrollPolicy = ImageScrollPolicy.NONE;
  private Image        mImage = null;       // the unscaled image
  /**
   * True while the VImage holds mImage itself, unscaled, so a later SCALE set need not resend it.
   * It is cleared when VALUE changes or when a pre-scaled copy replaces the image.
   */
  private boolean      mImageSentToVImage = false;
  private double       mScaleX = 1.0;
  private double       mScaleY = 1.0;
  /**
   * Stays zero until init runs; while it is zero, any positive scale exceeds it, so smooth
   * pre-scaling is skipped.
   */
  private double       mSmoothScalingMaxZoom = 0.0d;
  private boolean      mImageScaleIsPercent = false;
  private BorderBevel  mBorderBevel;

  public VImageDelegate( VImage aVImage )
  {
    super( aVImage );
  }

  public void init( IHandler aHandler )
  {
    super.init( aHandler );
    mSmoothScalingMaxZoom = getApplet().getSmoothScalingMaxZoom();
    mImageScaleIsPercent = getApplet().isImageScaleIsPercent();
  }
  
  public final ScalingImageCanvas getImageCanvas()
  {
    // Assumes the wrapped component is a ScrollBox whose content is a ScalingImageCanvas; any
    // other layout fails the cast.
    return (ScalingImageCanvas) ((ScrollBox)getComponent()).getContent();
  }

  public final VImage getVImage()
  {
    return (VImage) getComponent();
  }

  public Object getProperty( final ID aPropertyID ) 
  {
    switch( aPropertyID.toID() )
    {
      case 511 : // ALL_PROPERTIES
        return concatenate((Object[])super.getProperty(ID.ALL_PROPERTIES), (Object[])mNewProperties);
      case 512 : // ALL_LISTENERS
        return concatenate((Object[])super.getProperty(ID.ALL_LISTENERS), (Object[])mNewListeners);
      case 131 : // VALUE
        return mImage;
      case 396 : // VIEWPORT_SIZE
        return getVImage().getViewPortSize();
      case 139 : // CANVAS_ORIGIN
        return getImageCanvas().getCanvasOrigin();
      case 386 : // SCALE
        // Inverts the SCALE setter with rounding: a factor of 1.5 returns 786432 in fixed-point
        // mode (1.5 × 524288) or 150 in percent mode. Only the X factor is reported, so a
        // stretch-to-fit with unequal factors reports X alone.
        if (!mImageScaleIsPercent)
          return (int)(mScaleX*0x80000+0.5);
            else
          return (int)(mScaleX*100+0.5);
      case 387 : // SCROLL_STYLE
        return  mScrollPolicy;
      case 395 : // SCROLL_POSITION
        return   getVImage().getScrollPosition();
      case 152 : // BORDER_BEVEL
        return mBorderBevel;
      default :
        return super.getProperty( aPropertyID );
    }
  }

  public boolean setProperty( final ID aPropertyID, final Object aPropValue )
  {
    boolean consumed = true;
    VImage image = getVImage();

    switch ( aPropertyID.toID() )
    {
      case 152 : // BORDER_BEVEL
        setBorderBevel( image, aPropValue );
        return true;
      case 131 : // VALUE
        mImage = (Image)aPropValue;
        mImageSentToVImage = false;
        break;

      case 139 : // CANVAS_ORIGIN
        image.setCanvasOrigin( ((java.awt.Point)aPropValue).x, ((java.awt.Point)aPropValue).y );
        break;

      case 386 : // SCALE
        // Masking to a long reads the int as unsigned, so a negative Integer becomes a large
        // positive scale rather than falling into the fit branch.
        long scale = ((Integer) aPropValue).intValue() & 0xFFFFFFFFL;
        // Validating first lets adjustToFit read a laid-out inner canvas size.
        image.validate();
        if (scale > 1) // without this check, scale 0 and 1 would take the same path.
        {
          // Example: fixed-point 1048576 gives 2.0, and percent 50 gives 0.5.
          if (!mImageScaleIsPercent)
            mScaleX = mScaleY = scale/(double)0x80000;  // fixed-point value with 19 fractional bits
          else
            mScaleX = mScaleY = scale/100.0d;
        }
        else    // Scale of 0 or 1 means fit the image to the viewport.
        {
          if (mImage == null)
            mScaleX = mScaleY = 1.0d;  // don't bother with the following with a null image.
          else // mImage != null
            adjustToFit( scale == 0 );  // Scale of 0 keeps the aspect ratio, 1 stretches each axis separately.
        }

        // If we have an image and a scaling is necessary, select the best way to do it.
        // Smooth scaling is only used up to the configured maximum zoom.
        if ( ( mImage != null ) &&
             (( mScaleX != 1.0d ) || ( mScaleY != 1.0d )) &&
             !(mScaleX > mSmoothScalingMaxZoom) &&
             !(mScaleY > mSmoothScalingMaxZoom) )
        {
          // The scale is reset to 1 because the image about to be sent is already resized; keeping
          // the old factors would scale it twice.
          image.setScale(1.0, 1.0);
          // When the rounded size is zero, getScaledInstance returns null, and the VImage receives
          // that null.
          image.setImage( getScaledInstance() );
          mImageSentToVImage = false;
          break;
        }
        // This is reached when no scaling is needed, when there is no image, or when a factor
        // exceeds the smooth limit; in those cases the VImage scales the unscaled image itself.
        if (!mImageSentToVImage)        // only resend the unscaled image if it is not already set
        {
          image.setImage(mImage);
          mImageSentToVImage = true;
        }
        image.setScale( mScaleX, mScaleY );
        break;

      case 387 : // SCROLL_STYLE
      {
          mScrollPolicy = (ImageScrollPolicy)aPropValue; // saved for getProperty
          setScrollPolicy( mScrollPolicy );
          break;
      }
      case 576 : // COLOR_EDGE
        mColorEdge = toBoolean(aPropValue);
        // Reapplies the stored bevel so the new flag takes part in the painter choice at once.
        setBorderBevel( image, mBorderBevel );
        return true;
      case 577 : // PARTIAL_EDGE
        mPartialEdge = toBoolean(aPropValue);
        // Same reapplication as for COLOR_EDGE, so the partial flag affects the painter
        // immediately.
        setBorderBevel( image, mBorderBevel );
        return true;
      case 578 : // ROLLOVER_EDGE
        mRolloverEdge = toBoolean(aPropValue);
        // Only stores the flag; no painter is changed here.
        return true;
      default :
        consumed = super.setProperty( aPropertyID, aPropValue );
        break;
    }
    return consumed;
  }


  private java.awt.Image getScaledInstance()
  {
    int width = mImage.getWidth(getImageCanvas());
    int height = mImage.getHeight(getImageCanvas());
    // Rounds each scaled dimension to the nearest pixel, so a 101-pixel width at 0.5 becomes 51.
    int newWidth  = (int) (mScaleX*width +0.5);
    int newHeight = (int) (mScaleY*height+0.5);
    if ((newWidth == 0) || (newHeight == 0)) return null;  // catch oddball images
    return mImage.getScaledInstance(newWidth, newHeight, Image.SCALE_SMOOTH);
  }

  // Sets the image scroll policy
  private void setScrollPolicy ( ImageScrollPolicy ascrollpolicy )
  {
    // Each axis starts at display policy 2 and is changed to 1 by the matching ImageScrollPolicy
    // id: 3 changes both axes, 1 only horizontal, 2 only vertical. Any other id leaves both at 2.
    int hscrollpolicy;
    int vscrollpolicy;
    hscrollpolicy = 2;
    vscrollpolicy = 2;

    switch ( ascrollpolicy.toID() ) 
    {
      case 3:
        hscrollpolicy = 1;
        vscrollpolicy = 1;
        break;
        
      case 1:
        hscrollpolicy = 1;
        break;
        
      case 2:
        vscrollpolicy = 1;
    }

    getVImage().setHDisplayPolicy( hscrollpolicy );
    getVImage().setVDisplayPolicy( vscrollpolicy );
  }

  // Sets the border bevel. (Raised, Lowered, none, etc)
  public void setBorderBevel( EwtComponent component, Object aPropValue )
  {
    mBorderBevel = (BorderBevel)aPropValue;
    // Picks the painter by the bevel id, then the edge flags override it: both flags select entry
    // 6, partial only selects 5, and color only selects 4. The result replaces the component's
    // border painter.
    BorderPainter    borderPainter = sBorder [mBorderBevel.toID()];
    if ((mPartialEdge) && (mColorEdge))
      borderPainter = sBorder[6];
    else if (mPartialEdge)
      borderPainter = sBorder[5];
    else if (mColorEdge)
      borderPainter = sBorder[4];

    component.setBorderPainter(borderPainter);
  }

  /**
   * Divides the canvas inner size by the image size on each axis; with keep_aspect_ratio, both
   * factors take the smaller one. Example: a 200x100 image in a 100x100 viewport gives 0.5 and
   * 1.0, then 0.5 for both, so the whole image fits.
   */
  private void adjustToFit( boolean keep_aspect_ratio )
  {
    int width = mImage.getWidth(getImageCanvas());
    int height = mImage.getHeight(getImageCanvas());
    Dimension size = getImageCanvas().getInnerSize();
    int viewportWidth = size.width;
    int viewportHeight = size.height;
    mScaleX = (double) viewportWidth/width;
    mScaleY = (double) viewportHeight/height;
    if (keep_aspect_ratio)
      if (mScaleX > mScaleY)
        mScaleX = mScaleY;
      else
        mScaleY = mScaleX;
  }

}
