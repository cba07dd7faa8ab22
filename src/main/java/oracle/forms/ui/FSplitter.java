package oracle.forms.ui;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Two canvases side by side (or one above the other, when horizontal) with a divider between
 * them that the user can drag while the splitter is enabled. The splitter position is the size of
 * the first pane; it is -1 while one of the panes is hidden, and the other then takes all the
 * room. A position saved before hiding a pane is kept as the cached position.
 */
public class FSplitter extends LWComponent
{
  private static final int DIVIDER_SIZE = 5;

  private boolean mHorizontal;
  private int mPosition = -1;
  private int mCachedPos = -1;
  private int mDragOffset = -1;

  /**
   * Creates the splitter holding the two components.
   * @param first the left (or top) pane
   * @param second the right (or bottom) pane
   * @param horizontal true for panes one above the other, divided by a horizontal bar
   */
  public FSplitter(Component first, Component second, boolean horizontal)
  {
    mHorizontal = horizontal;
    setLayout(new SplitterLayout());
    add(first);
    add(second);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  /**
   * Returns true when the panes are one above the other.
   */
  public boolean isHorizontal()
  {
    return mHorizontal;
  }

  /**
   * The thickness of the divider.
   */
  public int getDividerSize()
  {
    return DIVIDER_SIZE;
  }

  /**
   * The size of the first pane, or -1 while a pane is hidden.
   */
  public int getSplitterPosition()
  {
    if (!arePanesVisible())
      return -1;
    if (mPosition < 0)
      return getDefaultPosition();
    return mPosition;
  }

  /**
   * Sets the size of the first pane, kept within the splitter.
   */
  public void setSplitterPosition(int position)
  {
    int length = mHorizontal ? getHeight() : getWidth();
    if (length > DIVIDER_SIZE)
      position = Math.min(position, length - DIVIDER_SIZE);
    mPosition = Math.max(0, position);
    invalidate();
    validate();
    repaint();
  }

  /**
   * The position saved while a pane is hidden, or -1.
   */
  public int getCachedPos()
  {
    return mCachedPos;
  }

  /**
   * Saves a position to restore later; -1 for none.
   */
  public void setCachedPos(int position)
  {
    mCachedPos = position;
  }

  private boolean arePanesVisible()
  {
    return (getComponentCount() == 2) && getComponent(0).isVisible() &&
           getComponent(1).isVisible();
  }

  /**
   * Half the room, or the cached position when there is one.
   */
  private int getDefaultPosition()
  {
    if (mCachedPos >= 0)
      return mCachedPos;
    int length = mHorizontal ? getHeight() : getWidth();
    return Math.max(0, (length - DIVIDER_SIZE) / 2);
  }

  /**
   * Returns true if the point of a mouse event is on the divider.
   */
  private boolean isOnDivider(MouseEvent e)
  {
    int at = mHorizontal ? e.getY() : e.getX();
    int position = getSplitterPosition();
    return arePanesVisible() && (at >= position) && (at < position + DIVIDER_SIZE);
  }

  /**
   * Pressing on the divider starts dragging it while the splitter is enabled.
   */
  protected void processMouseEvent(MouseEvent e)
  {
    if ((e.getID() == MouseEvent.MOUSE_PRESSED) && isEnabled() && isOnDivider(e))
      mDragOffset = (mHorizontal ? e.getY() : e.getX()) - getSplitterPosition();
    else if (e.getID() == MouseEvent.MOUSE_RELEASED)
      mDragOffset = -1;
    else if (e.getID() == MouseEvent.MOUSE_EXITED)
      setCursor(Cursor.getDefaultCursor());
    super.processMouseEvent(e);
  }

  /**
   * Moves the dragged divider, and shows the resize cursor over the divider.
   */
  protected void processMouseMotionEvent(MouseEvent e)
  {
    if ((e.getID() == MouseEvent.MOUSE_DRAGGED) && (mDragOffset >= 0) && isEnabled())
    {
      int at = mHorizontal ? e.getY() : e.getX();
      setSplitterPosition(at - mDragOffset);
    }
    else if (e.getID() == MouseEvent.MOUSE_MOVED)
    {
      if (isEnabled() && isOnDivider(e))
        setCursor(Cursor.getPredefinedCursor(mHorizontal ? Cursor.N_RESIZE_CURSOR :
                                                           Cursor.E_RESIZE_CURSOR));
      else
        setCursor(Cursor.getDefaultCursor());
    }
    super.processMouseMotionEvent(e);
  }

  /**
   * Gives the first pane the splitter position, the second the rest after the divider; a single
   * visible pane takes everything.
   */
  private class SplitterLayout implements LayoutManager
  {
    public void addLayoutComponent(String name, Component component)
    {
    }

    public void removeLayoutComponent(Component component)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
      return parent.getSize();
    }

    public Dimension minimumLayoutSize(Container parent)
    {
      return new Dimension(0, 0);
    }

    public void layoutContainer(Container parent)
    {
      int width = getWidth();
      int height = getHeight();
      int count = getComponentCount();

      if (!arePanesVisible())
      {
        for (int i = 0; i < count; i++)
        {
          if (getComponent(i).isVisible())
            getComponent(i).setBounds(0, 0, width, height);
        }
        return;
      }

      int position = getSplitterPosition();
      Component first = getComponent(0);
      Component second = getComponent(1);
      if (mHorizontal)
      {
        position = Math.min(position, Math.max(0, height - DIVIDER_SIZE));
        first.setBounds(0, 0, width, position);
        second.setBounds(0, position + DIVIDER_SIZE, width,
                         Math.max(0, height - position - DIVIDER_SIZE));
      }
      else
      {
        position = Math.min(position, Math.max(0, width - DIVIDER_SIZE));
        first.setBounds(0, 0, position, height);
        second.setBounds(position + DIVIDER_SIZE, 0,
                         Math.max(0, width - position - DIVIDER_SIZE), height);
      }
    }
  }
}
