package oracle.ewt.toolBar;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWComponent;

/**
 * A bar of tool bar items laid out in a row (or a column when not horizontal), each at its
 * preferred size; separators stretch across the bar. Hidden items take no room. The bar fills its
 * background, and its ToolBarMouseListeners hear when the mouse enters and leaves an item.
 */
public class ToolBar extends LWComponent
{
  /**
   * Creates an empty horizontal tool bar.
   * @param capacity the number of items expected
   */
  public ToolBar(int capacity)
  {
    mItems = new ArrayList<ToolBarBaseItem>(capacity);
    setFocusable(false);
    setFill(UIManager.getPainter(LookAndFeel.BACKGROUND_PAINTER));
  }

  /**
   * Lays the items out in a row (true) or a column (false).
   * @param horizontal true for a row
   */
  public void setHorizontal(boolean horizontal)
  {
    if (horizontal != mHorizontal)
    {
      mHorizontal = horizontal;
      invalidate();
      repaint();
    }
  }

  /**
   * Returns true when the items are laid out in a row.
   */
  public boolean isHorizontal()
  {
    return mHorizontal;
  }

  /**
   * Adds an item at the end of the bar.
   * @param item the item
   */
  public void addItem(ToolBarBaseItem item)
  {
    mItems.add(item);
    add(item);
    invalidate();
    repaint();
  }

  /**
   * Removes every item.
   */
  public void removeAll()
  {
    mItems.clear();
    super.removeAll();
    repaint();
  }

  /**
   * Adds a listener told when the mouse enters or leaves an item.
   * @param listener the listener
   */
  public void addToolBarMouseListener(ToolBarMouseListener listener)
  {
    mMouseListeners.add(listener);
  }

  /**
   * Removes a ToolBarMouseListener.
   * @param listener the listener
   */
  public void removeToolBarMouseListener(ToolBarMouseListener listener)
  {
    mMouseListeners.remove(listener);
  }

  /**
   * Returns the size of the shown items side by side.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();

    int along = 0;
    int across = 0;
    for (ToolBarBaseItem item : mItems)
    {
      if (!item.isVisible())
        continue;
      Dimension size = item.getPreferredSize();
      along += (mHorizontal ? size.width : size.height) + _GAP;
      across = Math.max(across, mHorizontal ? size.height : size.width);
    }
    Insets insets = getInsets();
    along += 2 * _PAD;
    across += 2 * _PAD;
    if (mHorizontal)
      return new Dimension(along + insets.left + insets.right,
                           across + insets.top + insets.bottom);
    return new Dimension(across + insets.left + insets.right,
                         along + insets.top + insets.bottom);
  }

  /**
   * Places the shown items one after another, centred across the bar; a row runs from the right
   * when the reading direction is right-to-left.
   */
  public void doLayout()
  {
    Insets insets = getInsets();
    int width = getWidth() - insets.left - insets.right;
    int height = getHeight() - insets.top - insets.bottom;
    int across = (mHorizontal ? height : width) - 2 * _PAD;
    boolean reversed = mHorizontal && (getActualReadingDirection() == 2);
    int position = _PAD;

    for (ToolBarBaseItem item : mItems)
    {
      if (!item.isVisible())
        continue;
      Dimension size = item.getPreferredSize();
      int length = mHorizontal ? size.width : size.height;
      int thickness = (item instanceof ToolBarSeparator) ?
                      across : Math.min(across, mHorizontal ? size.height : size.width);
      int offset = _PAD + (across - thickness) / 2;
      if (mHorizontal)
      {
        int x = reversed ? (width - position - length) : position;
        item.setBounds(insets.left + x, insets.top + offset, length, thickness);
      }
      else
        item.setBounds(insets.left + offset, insets.top + position, thickness, length);
      position += length + _GAP;
    }
  }

  /**
   * Tells the ToolBarMouseListeners that the mouse entered or left an item.
   */
  void fireItemMouse(ToolBarBaseItem item, boolean entered)
  {
    ToolBarEvent event = new ToolBarEvent(item, entered ? ToolBarEvent.ITEM_MOUSE_ENTERED :
                                                          ToolBarEvent.ITEM_MOUSE_EXITED);
    for (ToolBarMouseListener listener : mMouseListeners)
    {
      if (entered)
        listener.toolBarItemMouseEntered(event);
      else
        listener.toolBarItemMouseExited(event);
    }
  }

  private static final int _PAD = 2;
  private static final int _GAP = 1;

  private final ArrayList<ToolBarBaseItem> mItems;
  private final CopyOnWriteArrayList<ToolBarMouseListener> mMouseListeners =
    new CopyOnWriteArrayList<ToolBarMouseListener>();
  private boolean mHorizontal = true;
}
