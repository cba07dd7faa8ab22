/*
 * Draws a rectangle frame with an optional text label set into its edge, unpacked from a packed
 * tree stream. pUnpack reads the flags, alignment and label spacing, then any nested Text record,
 * and marks the frame dirty. The first drawGraphic call then runs recalc, which measures the label
 * and positions it with alignText. When both flag bits are set, the frame is painted in three
 * clipped passes that leave out the label area. The label is then drawn on top.
 */
package oracle.graphics.vgs.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;

/**
 * A rectangle frame with an optional text label.
 */

public class Frame extends Rect
{
  /**
   * Alignment codes stored in mAlignment and handled by alignText; any other value leaves the
   * label's x position unchanged.
   */
  static final int VGOFAL_LEFT = 1;
  static final int VGOFAL_CENTER = 2;
  static final int VGOFAL_RIGHT = 3;
  static final int VGOFAL_START = 4;
  static final int VGOFAL_END = 5;

  /**
   * Bits in mFlags: SHOWRT gates drawing the rectangle itself and SHOWTX gates the label.
   */
  static final byte VGOFSHOWRT  = 0x01;
  static final byte VGOFSHOWTX  = 0x02;

  private Text mLabel;


  private byte mFlags;
  private byte mAlignment;
  private int mLabelOffset; // left/right offset from edge
  private int mLabelSpacing;

  /**
   * Used only in pUnpack to recolour the label to the back fill colour.
   */
  private boolean mHighContrast = false;

  public Frame()
  {
    super();
    setClassType( (byte) 11 );

  }

  public Frame( boolean HighContrast )
  {
    this();
    mHighContrast = HighContrast;
  }

  public Frame ( boolean HighContrast, boolean andAntiAlias )
  { 
    this( HighContrast );
    mUseAntiAlias = andAntiAlias;
  }

  public Frame ( boolean HighContrast, boolean andAntiAlias, boolean andLWScale )
  {
    this( HighContrast, andAntiAlias );
    mHonorLineWidth = andLWScale;
  }
  public int pUnpack( PackedTree tree, DataInputStream ds ) throws IOException 
  {
    super.pUnpack(tree, ds);

    // Byte length of the embedded label record; zero means there is no label.
    int siz = ds.readInt();

    mFlags = ds.readByte();
    mAlignment = ds.readByte();

    // Both values go through the tree's X transform so they are in the same space as getX() when
    // alignText adds them.
    mLabelOffset = tree.getTransform().transformXValue( Convert.OracleIntToJava( ds ));
    mLabelSpacing = tree.getTransform().transformXValue( Convert.OracleIntToJava( ds ));

    if (siz != 0)
    {
      DataInputStream ds2 = tree.pushStream( siz );
      // The record's leading type byte is skipped so that Text.pUnpack starts at its own fields.
      ds2.skipBytes( 1 ); // type

      mLabel = new Text();
      mLabel.pUnpack( tree, ds2 );
      tree.popStream();
    }
    else
      mFlags &= ~VGOFSHOWTX;

    // on the GR also, we must set color
    if (mHighContrast && mLabel != null && UIManager.getLookAndFeel().getName() == "Generic")
    {
      mLabel.resetColor(getBackFillColor());
    }

    // Forces recalc on the first draw, because laying out the label text needs the Graphics and
    // Device passed to drawGraphic.
    setDirty(true);
    return 1;
  }

  public void recalc(Graphics g, Device d)
  {
    super.recalc();
    if ((mFlags & Frame.VGOFSHOWTX) != 0)
    {
      mLabel.recalc(g, d);
      // A label measured at zero width clears SHOWTX, so drawGraphic falls back to the plain frame
      // and never clips around an empty label.
      if (mLabel.getWidth() > 0)
      {
        alignText();
        mLabel.recalcTextLayout(g, d);
      }
      else
        mFlags &= ~VGOFSHOWTX;

    }
    setDirty(false);
  }

  public void alignText()
  {
    // When the device direction is 2, LEFT and RIGHT swap sides, while START and END keep fixed
    // anchors. Example with x=10, width=200, offset=8 and spacing=4: a left anchor is x=22 and a
    // right anchor is x=198.
    switch (mAlignment)
    {
      case Frame.VGOFAL_LEFT:
        if (Group.getDeviceDirection() == 2)
        {
          mLabel.setHAlign( (byte) 2 );
          mLabel.setX( getX() + getWidth() - (mLabelOffset + mLabelSpacing));
        }
        else
        {
          mLabel.setHAlign( (byte) 0 );
	      mLabel.setX(getX() + mLabelOffset + mLabelSpacing);
        }
	break;

      case Frame.VGOFAL_CENTER:
        mLabel.setHAlign( (byte) 1 );
        mLabel.setX( getX() + getWidth() / 2);
        break;

      case Frame.VGOFAL_RIGHT:
        if (Group.getDeviceDirection() != 2)
        {
	      mLabel.setHAlign( (byte) 2 );
          mLabel.setX( getX() + getWidth() - (mLabelOffset + mLabelSpacing));
	    }
        else
        {
          mLabel.setHAlign( (byte) 0 );
	      mLabel.setX(getX() + mLabelOffset + mLabelSpacing);
          }
          break;

      case Frame.VGOFAL_START:
          mLabel.setHAlign( (byte) 0 );  
          mLabel.setX(getX() + mLabelOffset + mLabelSpacing);
          break;

      case Frame.VGOFAL_END:
          mLabel.setHAlign( (byte) 2 );
          mLabel.setX( getX() + getWidth() - (mLabelOffset + mLabelSpacing ));
          break;
    }
  }

  public void listProperties( PrintStream ps, String indent )
  {
    super.listProperties(ps, indent);
  }

  public void drawGraphic( Graphics g, Device d )
  {
    if ( getDirty() )
      recalc(g, d);

    if ((mFlags & Frame.VGOFSHOWTX) != 0)
    {
      if ((mFlags & Frame.VGOFSHOWRT) != 0)
      {
        int width = Group.getDeviceWidth();

        byte devDirection = Group.getDeviceDirection();

        Rectangle keepg = new Rectangle(g.getClipBounds());
        Rectangle clip;

        // The frame is drawn in three clipped passes
        // so that the label area is left out.
        int pass = 3;

        // The returned offset serves as the label's left edge in the clip arithmetic below.
        int xoffset = mLabel.updateHAlignOffset();
        mLabel.updateVAlignOffset();

        // Passes run as 2, 1, 0. Example (left-to-right, width 400, xoffset 50, spacing 4, label
        // width 80): pass 2 clips x 0..46, pass 0 clips x 134..400, and pass 1 spans the full
        // width but only below the label's vertical centre. The band x 46..134 above that centre
        // is never painted.
        while (pass-- > 0)
        {
          clip = new Rectangle(0, keepg.y, width, keepg.height);
          if (pass == 2)
          {
            if (devDirection == 2)
            {
              clip.x = (width-xoffset) + mLabelSpacing;
              clip.width = width - clip.x;
            }
            else
              clip.width = xoffset - mLabelSpacing;
          }
          else
          if (pass == 1)
          {
            if (clip.y < mLabel.getY() + (mLabel.getHeight()/2))
              clip.y = mLabel.getY() + (mLabel.getHeight()/2);
          }
          else  // (pass == 0)
          {
            if (devDirection != 2)
              clip.x = xoffset + mLabel.getWidth() + mLabelSpacing;
            clip.width = width - xoffset - mLabel.getWidth() - mLabelSpacing;
          }
          // Make sure that the clip rect is within original bounds
          int x1 = keepg.x + keepg.width;
          int x2 = clip.x + clip.width;
          int y1 = keepg.y + keepg.height;
          int y2 = clip.y + clip.height;

          if (clip.x < keepg.x)
            clip.x = keepg.x;
          if (x2 > x1)
            x2 = x1;
          if (x2 > clip.x)
            clip.width = x2 - clip.x;
          else
            clip.width = 0;

          if (clip.y < keepg.y)
            clip.y = keepg.y;
          if (y2 > y1)
            y2 = y1;
          if (y2 > clip.y)
            clip.height = y2 - clip.y;
          else
            clip.height = 0;

          g.setClip(clip.x, clip.y, clip.width, clip.height);
          super.drawGraphic(g, d);

        } // while ( pass-- > 0)
        // Restores the caller's clip before the label is drawn, so the label itself is not cut by
        // the passes.
        g.setClip(keepg.x, keepg.y, keepg.width, keepg.height);
      }
      mLabel.drawGraphic(g, d);
    } else
    if ((mFlags & Frame.VGOFSHOWRT) != 0)
      super.drawGraphic(g, d);
  }

  /**
   * Returns 0 unless the look-and-feel is named Oracle and the line bevel is 8, 16, 24 or 32. In
   * that case the result is 2 on the dark-look background and 1 otherwise, and a BLAF colour
   * scheme overrides both with 3.
   */
  protected int getOracleStyle(Component c)
  {
    // default if look&feel is not oracle style
    int style = 0;
    if (UIManager.getLookAndFeel().getName() == "Oracle" && 
      (getLineBevel() == 8 || 
       getLineBevel() == 16 || 
       getLineBevel() == 24 || 
       getLineBevel() == 32))
    {
      // if background is dark
      Color bgc = c.getBackground();
      if ( bgc != null && bgc.equals(UIManager.getColor(LookAndFeel.DARK_LOOK)))
        style = 2;
      else
        style = 1;

      // if BLAF
      if (UIManager.getLookAndFeel().getDefaultColorScheme().getName().equalsIgnoreCase("BLAF"))
        style = 3;

    }
    return style;
  }
  
} // class Frame
