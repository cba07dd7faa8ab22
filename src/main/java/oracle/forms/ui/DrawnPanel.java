package oracle.forms.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.handler.Painter;

/**
 * The panel of a canvas: it holds the canvas's items and has its painter (the canvas handler)
 * draw the boilerplate under them. It knows the canvas's type and usage (1 content, 2 vertical
 * toolbar, 3 horizontal toolbar, 4 status bar, 5 view), its real (logical) size, and its origin:
 * its location in the scroll box, as the server last set it or the user last scrolled it.
 */
public class DrawnPanel extends LWContainer
{
  private Painter mPainter = null;
  private byte mCanvasType = 0;
  private byte mUsage = 0;
  private boolean mMDIFlag = false;
  private Point mRealSize = null;
  private Point mOrigin = new Point(0, 0);
  private boolean mUserScrolled = false;
  private DrawnPanel mRecentScrollee = null;

  /**
   * Creates an empty panel.
   */
  public DrawnPanel()
  {
  }

  /**
   * Sets the painter that draws the panel's boilerplate under its children.
   */
  public void setPainter(Painter painter)
  {
    mPainter = painter;
    repaint();
  }

  /**
   * The painter, or null.
   */
  public Painter getPainter()
  {
    return mPainter;
  }

  /**
   * Has the painter draw the boilerplate over the fill and border, before the children.
   */
  protected void paintInterior(Graphics g)
  {
    if (mPainter != null)
    {
      Rectangle clip = g.getClipBounds();
      if (clip == null)
        clip = new Rectangle(0, 0, getWidth(), getHeight());
      mPainter.paint(g, getSize(), clip);
    }
  }

  /**
   * Sets the canvas type: 0 content, 1 stacked, 2 viewport-like canvases that scroll as a whole.
   */
  public void setCanvasType(byte canvasType)
  {
    mCanvasType = canvasType;
  }

  /**
   * The canvas type.
   */
  public byte getCanvasType()
  {
    return mCanvasType;
  }

  /**
   * Sets the usage: 1 content, 2 vertical toolbar, 3 horizontal toolbar, 4 status bar, 5 view.
   */
  public void setUsage(byte usage)
  {
    mUsage = usage;
  }

  /**
   * The usage.
   */
  public byte getUsage()
  {
    return mUsage;
  }

  /**
   * Sets whether the canvas belongs to the MDI container rather than to its window.
   */
  public void setMDIFlag(boolean mdiFlag)
  {
    mMDIFlag = mdiFlag;
  }

  /**
   * Returns true when the canvas belongs to the MDI container.
   */
  public boolean getMDIFlag()
  {
    return mMDIFlag;
  }

  /**
   * Sets the real size of the canvas, the size it has for the server; it is also the panel's
   * preferred size.
   */
  public void setRealSize(Point realSize)
  {
    mRealSize = realSize;
    invalidate();
  }

  /**
   * The real size; the current size until one is set.
   */
  public Point getRealSize()
  {
    if (mRealSize == null)
      return new Point(getWidth(), getHeight());
    return mRealSize;
  }

  /**
   * The real size, when one is set.
   */
  public Dimension getPreferredSize()
  {
    if (mRealSize != null)
      return new Dimension(mRealSize.x, mRealSize.y);
    return super.getPreferredSize();
  }

  /**
   * Records the panel's location in its scroll box as its origin.
   */
  public void setOrigin(Point origin)
  {
    mOrigin = new Point(origin);
    mUserScrolled = false;
  }

  /**
   * Scrolls the scroll box so that the panel is at the given location (its origin, zero or
   * negative) and records it.
   */
  public void setOrigin(ScrollBox scrollBox, Point origin)
  {
    if (scrollBox != null)
      scrollBox.setScrollPosition(-origin.x, -origin.y);
    setOrigin(origin);
  }

  /**
   * The origin: after the user scrolled, the panel's location at that time.
   */
  public Point getOrigin()
  {
    if (mUserScrolled)
    {
      mOrigin = getLocation();
      mUserScrolled = false;
    }
    return mOrigin;
  }

  /**
   * Marks that the user scrolled the panel, so the origin follows its location.
   */
  public void setUserScrolled(boolean userScrolled)
  {
    mUserScrolled = userScrolled;
  }

  /**
   * The canvas panel inside this one that was last scrolled into view, or null.
   */
  public DrawnPanel getRecentScrollee()
  {
    return mRecentScrollee;
  }

  /**
   * Records the canvas panel last scrolled into view.
   */
  public void setRecentScrollee(DrawnPanel scrollee)
  {
    mRecentScrollee = scrollee;
  }

  /**
   * Lets go of the painter and the panels it refers to.
   */
  public void destroy()
  {
    mPainter = null;
    mRecentScrollee = null;
  }
}
