package oracle.ewt.scrolling.scrollBox;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseWheelEvent;

import oracle.ewt.EwtComponent;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWScrollbar;

/**
 * Shows a content component through a viewport and scrolls it with a horizontal and a vertical
 * scroll bar. Each bar has a display policy: 0 always shown, 1 shown when the content does not fit,
 * 2 never shown. The content sits in the viewport at the negated scroll position; the viewport's
 * layout sizes it to its preferred size, at least the viewport's size (exactly the viewport's size
 * along an axis whose bar is never shown). A viewport given another layout manager leaves the
 * content's size to that layout, and the box scrolls over that size.
 */
public class ScrollBox extends EwtComponent
{
  /**
   * Creates a scroll box.
   * @param content the component to scroll
   * @param hDisplayPolicy the horizontal bar's display policy: 0 always, 1 as needed, 2 never
   * @param vDisplayPolicy the vertical bar's display policy: 0 always, 1 as needed, 2 never
   */
  public ScrollBox(Component content, int hDisplayPolicy, int vDisplayPolicy)
  {
    mHDisplayPolicy = hDisplayPolicy;
    mVDisplayPolicy = vDisplayPolicy;

    mViewport = new Viewport();
    mViewport.setLayout(new ViewportLayout());
    mHBar = new LWScrollbar(Adjustable.HORIZONTAL);
    mVBar = new LWScrollbar(Adjustable.VERTICAL);
    BarListener barListener = new BarListener();
    mHBar.addAdjustmentListener(barListener);
    mVBar.addAdjustmentListener(barListener);

    add(mViewport);
    add(mHBar);
    add(mVBar);

    setFocusable(false);
    setWheelScrollingEnabled(true);
    setContent(content);
  }

  /**
   * Returns the scrolled component, or null.
   */
  public Component getContent()
  {
    return mContent;
  }

  /**
   * Makes a component the scrolled content, in place of the one before; it is shown from its
   * top left corner. Its parent is then the viewport.
   * @param content the component, or null
   */
  public void setContent(Component content)
  {
    if (mContent != null)
      mViewport.remove(mContent);
    mContent = content;
    if (content != null)
    {
      mViewport.add(content);
      content.setLocation(0, 0);
    }
    invalidate();
    repaint();
  }

  /**
   * Returns the scroll position: the point of the content shown at the viewport's top left
   * corner.
   */
  public Point getScrollPosition()
  {
    if (mContent == null)
      return new Point(0, 0);
    return new Point(-mContent.getX(), -mContent.getY());
  }

  /**
   * Scrolls so that the content's point (x, y) is at the viewport's top left corner, kept within
   * the content. The adjustment listeners are not told.
   * @param x the horizontal position
   * @param y the vertical position
   */
  public void setScrollPosition(int x, int y)
  {
    if (mContent == null)
      return;
    Dimension view = mViewport.getSize();
    Dimension size = mContent.getSize();
    x = Math.max(0, Math.min(x, size.width - view.width));
    y = Math.max(0, Math.min(y, size.height - view.height));
    mContent.setLocation(-x, -y);
    mHBar.setValue(x);
    mVBar.setValue(y);
  }

  /**
   * Returns the size of the viewport, the part of the box where the content shows.
   */
  public Dimension getViewPortSize()
  {
    return mViewport.getSize();
  }

  /**
   * Sets when the horizontal scroll bar shows: 0 always, 1 when needed, 2 never.
   */
  public void setHDisplayPolicy(int policy)
  {
    if (policy != mHDisplayPolicy)
    {
      mHDisplayPolicy = policy;
      _relayout();
    }
  }

  /**
   * Sets when the vertical scroll bar shows: 0 always, 1 when needed, 2 never.
   */
  public void setVDisplayPolicy(int policy)
  {
    if (policy != mVDisplayPolicy)
    {
      mVDisplayPolicy = policy;
      _relayout();
    }
  }

  /**
   * Returns when the vertical scroll bar shows: 0 always, 1 when needed, 2 never.
   */
  public int getVDisplayPolicy()
  {
    return mVDisplayPolicy;
  }

  /**
   * Sets how far an arrow of the horizontal bar scrolls.
   */
  public void setHLineIncrement(int increment)
  {
    mHBar.setUnitIncrement(increment);
  }

  /**
   * Sets how far an arrow of the vertical bar, or a step of the mouse wheel, scrolls.
   */
  public void setVLineIncrement(int increment)
  {
    mVBar.setUnitIncrement(increment);
  }

  /**
   * Sets how far a press on the horizontal bar's track scrolls; by default the viewport's width.
   */
  public void setHPageIncrement(int increment)
  {
    mHPageIncrement = increment;
    mHBar.setBlockIncrement(increment);
  }

  /**
   * Sets how far a press on the vertical bar's track scrolls; by default the viewport's height.
   */
  public void setVPageIncrement(int increment)
  {
    mVPageIncrement = increment;
    mVBar.setBlockIncrement(increment);
  }

  /**
   * Turns scrolling with the mouse wheel on or off. While off, wheel events go on to the box's
   * ancestors.
   */
  public void setWheelScrollingEnabled(boolean enabled)
  {
    mWheelScrollingEnabled = enabled;
    if (enabled)
      enableEvents(AWTEvent.MOUSE_WHEEL_EVENT_MASK);
    else
      disableEvents(AWTEvent.MOUSE_WHEEL_EVENT_MASK);
  }

  /**
   * Adds a listener told when the user scrolls horizontally.
   */
  public synchronized void addHAdjustmentListener(AdjustmentListener listener)
  {
    mHListener = AWTEventMulticaster.add(mHListener, listener);
  }

  /**
   * Removes a horizontal adjustment listener.
   */
  public synchronized void removeHAdjustmentListener(AdjustmentListener listener)
  {
    mHListener = AWTEventMulticaster.remove(mHListener, listener);
  }

  /**
   * Adds a listener told when the user scrolls vertically.
   */
  public synchronized void addVAdjustmentListener(AdjustmentListener listener)
  {
    mVListener = AWTEventMulticaster.add(mVListener, listener);
  }

  /**
   * Removes a vertical adjustment listener.
   */
  public synchronized void removeVAdjustmentListener(AdjustmentListener listener)
  {
    mVListener = AWTEventMulticaster.remove(mVListener, listener);
  }

  /**
   * Returns true if the box and all its ancestors are enabled.
   */
  public boolean isActive()
  {
    for (Component c = this; c != null; c = c.getParent())
    {
      if (!c.isEnabled())
        return false;
    }
    return true;
  }

  /**
   * The content's preferred size, the bars that are always shown and the insets.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    Insets insets = getInsets();
    Dimension size = (mContent == null) ? new Dimension() : mContent.getPreferredSize();
    int width = size.width + insets.left + insets.right;
    int height = size.height + insets.top + insets.bottom;
    if (mVDisplayPolicy == _ALWAYS)
      width += _getBarThickness();
    if (mHDisplayPolicy == _ALWAYS)
      height += _getBarThickness();
    return new Dimension(width, height);
  }

  /**
   * Room for the bars that are always shown and the insets.
   */
  public Dimension getMinimumSize()
  {
    if (isMinimumSizeSet())
      return super.getMinimumSize();
    Insets insets = getInsets();
    int width = insets.left + insets.right;
    int height = insets.top + insets.bottom;
    if (mVDisplayPolicy == _ALWAYS)
      width += _getBarThickness();
    if (mHDisplayPolicy == _ALWAYS)
      height += _getBarThickness();
    return new Dimension(width, height);
  }

  /**
   * Places the viewport and the bars that show, lays out the viewport and sets the bars' range to
   * the content's size.
   */
  public void doLayout()
  {
    Insets insets = getInsets();
    int x = insets.left;
    int y = insets.top;
    int width = Math.max(0, getWidth() - insets.left - insets.right);
    int height = Math.max(0, getHeight() - insets.top - insets.bottom);
    int thickness = _getBarThickness();
    Dimension extent = _getContentExtent();

    boolean hShow = (mHDisplayPolicy == _ALWAYS);
    boolean vShow = (mVDisplayPolicy == _ALWAYS);
    // a bar that appears narrows the viewport, which may call for the other bar: two passes
    for (int pass = 0; pass < 2; pass++)
    {
      int viewWidth = width - (vShow ? thickness : 0);
      int viewHeight = height - (hShow ? thickness : 0);
      if (mHDisplayPolicy == _AS_NEEDED)
        hShow = extent.width > viewWidth;
      if (mVDisplayPolicy == _AS_NEEDED)
        vShow = extent.height > viewHeight;
    }

    int viewWidth = Math.max(0, width - (vShow ? thickness : 0));
    int viewHeight = Math.max(0, height - (hShow ? thickness : 0));
    mViewport.setBounds(x, y, viewWidth, viewHeight);
    mHBar.setVisible(hShow);
    if (hShow)
      mHBar.setBounds(x, y + viewHeight, viewWidth, thickness);
    mVBar.setVisible(vShow);
    if (vShow)
      mVBar.setBounds(x + viewWidth, y, thickness, viewHeight);

    mViewport.validate();
    _updateBars();
  }

  /**
   * Scrolls for a turn of the mouse wheel: vertically, or horizontally while Shift is down or
   * when only that way can scroll. The adjustment listeners are told.
   */
  protected void processMouseWheelEvent(MouseWheelEvent e)
  {
    if (mWheelScrollingEnabled && (mContent != null) && !e.isConsumed())
    {
      boolean vertical = !e.isShiftDown() && _canScroll(mVBar, mVDisplayPolicy);
      LWScrollbar bar = vertical ? mVBar : mHBar;
      int policy = vertical ? mVDisplayPolicy : mHDisplayPolicy;
      if (_canScroll(bar, policy))
      {
        int delta;
        if (e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL)
          delta = e.getUnitsToScroll() * bar.getUnitIncrement();
        else
          delta = e.getWheelRotation() * bar.getBlockIncrement();

        int oldValue = bar.getValue();
        bar.setValue(oldValue + delta);
        if (bar.getValue() != oldValue)
        {
          int type = (delta > 0) ? AdjustmentEvent.UNIT_INCREMENT
                                 : AdjustmentEvent.UNIT_DECREMENT;
          _scrolled(new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, type,
                                        bar.getValue()));
        }
        e.consume();
      }
    }
    super.processMouseWheelEvent(e);
  }

  /**
   * Returns true if the bar's axis can scroll: its policy is not "never" and the content is
   * larger than the viewport.
   */
  private boolean _canScroll(LWScrollbar bar, int policy)
  {
    return (policy != _NEVER) && (bar.getMaximum() - bar.getVisibleAmount() > bar.getMinimum());
  }

  /**
   * Moves the content to a bar's new value and tells that bar's listeners.
   */
  private void _scrolled(AdjustmentEvent e)
  {
    if (mContent == null)
      return;

    AdjustmentListener listener;
    if (e.getAdjustable() == mHBar)
    {
      mContent.setLocation(-e.getValue(), mContent.getY());
      listener = mHListener;
    }
    else
    {
      mContent.setLocation(mContent.getX(), -e.getValue());
      listener = mVListener;
    }

    if (listener != null)
      listener.adjustmentValueChanged(e);
  }

  /**
   * Brings the bars' values, ranges and page steps up to date with the viewport and content.
   */
  private void _updateBars()
  {
    Dimension view = mViewport.getSize();
    Dimension size = (mContent == null) ? new Dimension() : mContent.getSize();
    Point position = getScrollPosition();

    mHBar.setValues(position.x, view.width, 0, Math.max(size.width, view.width));
    mHBar.setBlockIncrement((mHPageIncrement > 0) ? mHPageIncrement : Math.max(1, view.width));
    mHBar.setEnabled(size.width > view.width);

    mVBar.setValues(position.y, view.height, 0, Math.max(size.height, view.height));
    mVBar.setBlockIncrement((mVPageIncrement > 0) ? mVPageIncrement : Math.max(1, view.height));
    mVBar.setEnabled(size.height > view.height);
  }

  /**
   * Returns the size to scroll over: the content's preferred size under the viewport's own
   * layout, else the size another layout gave the content.
   */
  private Dimension _getContentExtent()
  {
    if (mContent == null)
      return new Dimension();
    if (mViewport.getLayout() instanceof ViewportLayout)
      return mContent.getPreferredSize();
    return mContent.getSize();
  }

  private int _getBarThickness()
  {
    return mVBar.getPreferredSize().width;
  }

  private void _relayout()
  {
    invalidate();
    if (isShowing())
      validate();
    repaint();
  }

  /**
   * The area that shows the content; children outside it are clipped.
   */
  private static class Viewport extends LWComponent
  {
  }

  /**
   * Sizes the content to its preferred size, at least the viewport's size (exactly that size
   * along an axis whose bar never shows), and keeps the scroll position within the content.
   */
  private class ViewportLayout implements LayoutManager
  {
    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
      return (mContent == null) ? new Dimension() : mContent.getPreferredSize();
    }

    public Dimension minimumLayoutSize(Container parent)
    {
      return new Dimension();
    }

    public void layoutContainer(Container parent)
    {
      if (mContent == null)
        return;
      Dimension view = parent.getSize();
      Dimension preferred = mContent.getPreferredSize();
      int width = (mHDisplayPolicy == _NEVER) ? view.width : Math.max(preferred.width, view.width);
      int height = (mVDisplayPolicy == _NEVER) ? view.height
                                                : Math.max(preferred.height, view.height);
      Point position = getScrollPosition();
      int x = Math.max(0, Math.min(position.x, width - view.width));
      int y = Math.max(0, Math.min(position.y, height - view.height));
      mContent.setBounds(-x, -y, width, height);
    }
  }

  /**
   * Scrolls the content when the user moves a bar.
   */
  private class BarListener implements AdjustmentListener
  {
    public void adjustmentValueChanged(AdjustmentEvent e)
    {
      _scrolled(e);
    }
  }

  private static final int _ALWAYS = 0;
  private static final int _AS_NEEDED = 1;
  private static final int _NEVER = 2;

  private final Viewport mViewport;
  private final LWScrollbar mHBar;
  private final LWScrollbar mVBar;
  private Component mContent;
  private int mHDisplayPolicy;
  private int mVDisplayPolicy;
  private int mHPageIncrement;
  private int mVPageIncrement;
  private boolean mWheelScrollingEnabled;
  private AdjustmentListener mHListener;
  private AdjustmentListener mVListener;
}
