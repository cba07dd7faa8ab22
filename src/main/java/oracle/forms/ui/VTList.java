package oracle.forms.ui;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.handler.IHandler;
import oracle.forms.handler.UICommon;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VTListDelegate;

/**
 * The text list item: a list of text items, one of which may be selected, in a scroll box that
 * scrolls it vertically. A click or the up, down, page and home/end keys select an item and tell
 * the item listeners; a double click or Enter on the selected item tells the action listeners.
 * The list takes the focus and the keys of the item: focus and key listeners given to the box are
 * put on the list. Its children (as a view) are its list elements: add inserts an item at an
 * index, remove takes the item at an index away, removeAll clears the list. Its properties are
 * handled by a VTListDelegate.
 */
public class VTList extends ScrollBox implements ICustomView, ItemSelectable
{
  private final ICustomView mDelegate;
  private IHandler mHandler;
  private final List<String> mItems = new ArrayList<String>();
  private int mSelectedIndex = -1;
  // an item to scroll into view once the list is laid out, or -1
  private int mPendingVisible = -1;
  private ItemListener mItemListener;
  private ActionListener mActionListener;

  /**
   * Creates an empty list.
   */
  public VTList()
  {
    super(new ListCanvas(), 2, 1);
    mDelegate = new VTListDelegate(this);
  }

  /**
   * Returns the number of items.
   */
  public int getItemCount()
  {
    return mItems.size();
  }

  /**
   * Returns the index of the selected item, or -1.
   */
  public int getSelectedIndex()
  {
    return mSelectedIndex;
  }

  /**
   * Returns the text of the selected item, or null.
   */
  public String getSelectedItem()
  {
    return (mSelectedIndex >= 0) ? mItems.get(mSelectedIndex) : null;
  }

  /**
   * Returns the selected item in an array, or null.
   */
  public Object[] getSelectedObjects()
  {
    return (mSelectedIndex >= 0) ? new Object[] { mItems.get(mSelectedIndex) } : null;
  }

  /**
   * Selects the item at an index without telling the listeners; an index out of range is
   * ignored.
   */
  public void select(int index)
  {
    if ((index < 0) || (index >= mItems.size()))
      return;
    mSelectedIndex = index;
    getContent().repaint();
  }

  /**
   * Unselects the item at an index if it is the selected one.
   */
  public void deselect(int index)
  {
    if (index == mSelectedIndex)
    {
      mSelectedIndex = -1;
      getContent().repaint();
    }
  }

  /**
   * Scrolls the list so that the item at an index shows; a list not laid out yet scrolls when it
   * is.
   */
  public void makeVisible(int index)
  {
    if ((index < 0) || (index >= mItems.size()))
      return;
    if (isShowing())
      validate();
    _scrollTo(index);
  }

  /**
   * Lays out the list, and scrolls to the item asked for before.
   */
  public void doLayout()
  {
    super.doLayout();
    if ((mPendingVisible >= 0) && (mPendingVisible < mItems.size()))
      _scrollTo(mPendingVisible);
  }

  /**
   * Adds a listener told of each item the user selects.
   */
  public synchronized void addItemListener(ItemListener listener)
  {
    mItemListener = AWTEventMulticaster.add(mItemListener, listener);
  }

  /**
   * Removes an item listener.
   */
  public synchronized void removeItemListener(ItemListener listener)
  {
    mItemListener = AWTEventMulticaster.remove(mItemListener, listener);
  }

  /**
   * Adds a listener told when the user activates the selected item.
   */
  public synchronized void addActionListener(ActionListener listener)
  {
    mActionListener = AWTEventMulticaster.add(mActionListener, listener);
  }

  /**
   * Removes an action listener.
   */
  public synchronized void removeActionListener(ActionListener listener)
  {
    mActionListener = AWTEventMulticaster.remove(mActionListener, listener);
  }

  /**
   * Puts the listener on the list.
   */
  public synchronized void addFocusListener(FocusListener listener)
  {
    getContent().addFocusListener(listener);
  }

  /**
   * Takes the listener off the list.
   */
  public synchronized void removeFocusListener(FocusListener listener)
  {
    getContent().removeFocusListener(listener);
  }

  /**
   * Puts the listener on the list.
   */
  public synchronized void addKeyListener(KeyListener listener)
  {
    getContent().addKeyListener(listener);
  }

  /**
   * Takes the listener off the list.
   */
  public synchronized void removeKeyListener(KeyListener listener)
  {
    getContent().removeKeyListener(listener);
  }

  /**
   * Asks the focus for the list.
   */
  public void requestFocus()
  {
    getContent().requestFocus();
  }

  /**
   * Asks the focus of the window for the list.
   */
  public boolean requestFocusInWindow()
  {
    return getContent().requestFocusInWindow();
  }

  /**
   * Enables or disables the list with the item.
   */
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    getContent().setEnabled(enabled);
  }

  /**
   * The handler's rollover, highlight or required border while it has one, else the item's own.
   */
  public BorderPainter getBorderPainter()
  {
    if (mHandler instanceof UICommon)
    {
      UICommon handler = (UICommon)mHandler;
      if (handler.getRolloverPainter() != null)
        return handler.getRolloverPainter();
      if (handler.getHighlightPainter() != null)
        return handler.getHighlightPainter();
      if (handler.getRequiredPainter() != null)
        return handler.getRequiredPainter();
    }
    return super.getBorderPainter();
  }

  /**
   * The user selected the item at an index: it is selected, shown, and the item listeners are
   * told if it was not selected before.
   */
  private void _chooseItem(int index)
  {
    if ((index < 0) || (index >= mItems.size()))
      return;
    boolean changed = (index != mSelectedIndex);
    select(index);
    makeVisible(index);
    ItemListener listener = mItemListener;
    if (changed && (listener != null))
      listener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
                                              mItems.get(index), ItemEvent.SELECTED));
  }

  /**
   * The user activated the selected item: the action listeners are told.
   */
  private void _activate()
  {
    ActionListener listener = mActionListener;
    if ((mSelectedIndex >= 0) && (listener != null))
      listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                                               mItems.get(mSelectedIndex)));
  }

  /**
   * Scrolls so that the item at an index shows, or remembers it while the list has no room yet.
   */
  private void _scrollTo(int index)
  {
    Dimension view = getViewPortSize();
    if (view.height <= 0)
    {
      mPendingVisible = index;
      return;
    }
    mPendingVisible = -1;
    int rowHeight = _getCanvas().getRowHeight();
    Point position = getScrollPosition();
    int top = index * rowHeight;
    int y = position.y;
    if (top < y)
      y = top;
    else if (top + rowHeight > y + view.height)
      y = top + rowHeight - view.height;
    if (y != position.y)
      setScrollPosition(position.x, y);
  }

  private ListCanvas _getCanvas()
  {
    return (ListCanvas)getContent();
  }

  /**
   * The items changed: the list is laid out again.
   */
  private void _itemsChanged()
  {
    getContent().invalidate();
    invalidate();
    if (isShowing())
      validate();
    repaint();
  }

  // Interface: ICustomView

  /**
   * Takes the handler that owns the view.
   */
  public void init(IHandler handler)
  {
    mHandler = handler;
    mDelegate.init(handler);
  }

  /**
   * Lets go of what the view holds.
   */
  public void destroy()
  {
    mDelegate.destroy();
  }

  /**
   * Returns a property, or Property.UNKNOWN for one the view does not know.
   */
  public Object getProperty(ID id)
  {
    return mDelegate.getProperty(id);
  }

  /**
   * Sets a property; returns false for one the view does not know.
   */
  public boolean setProperty(ID id, Object value)
  {
    return mDelegate.setProperty(id, value);
  }

  /**
   * Adds a listener of the given listener class.
   */
  public void addListener(Class listenerClass, EventListener listener)
  {
    mDelegate.addListener(listenerClass, listener);
  }

  /**
   * Removes a listener added with addListener.
   */
  public void removeListener(Class listenerClass, EventListener listener)
  {
    mDelegate.removeListener(listenerClass, listener);
  }

  /**
   * Delivers a custom event to the custom listeners of the view.
   */
  public void dispatchCustomEvent(CustomEvent event)
  {
    mDelegate.dispatchCustomEvent(event);
  }

  /**
   * Repaints the area, or all of the view when it is null.
   */
  public void repaint(Rectangle area)
  {
    mDelegate.repaint(area);
  }

  /**
   * Inserts a list element (its text) at an index; an index past the end adds it at the end.
   */
  public void add(Object child, int index)
  {
    index = Math.max(0, Math.min(index, mItems.size()));
    mItems.add(index, (String)child);
    if ((mSelectedIndex >= 0) && (index <= mSelectedIndex))
      mSelectedIndex++;
    _itemsChanged();
  }

  /**
   * Removes the list element at an index (an Integer).
   */
  public void remove(Object child)
  {
    int index = ((Integer)child).intValue();
    if ((index < 0) || (index >= mItems.size()))
      return;
    mItems.remove(index);
    if (index == mSelectedIndex)
      mSelectedIndex = -1;
    else if (index < mSelectedIndex)
      mSelectedIndex--;
    _itemsChanged();
  }

  /**
   * Removes all list elements.
   */
  public void removeAll()
  {
    mItems.clear();
    mSelectedIndex = -1;
    _itemsChanged();
  }

  /**
   * The list inside the scroll box: one row per item, the selected one highlighted.
   */
  private static class ListCanvas extends LWComponent
  {
    ListCanvas()
    {
      setFocusable(true);
      enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
    }

    int getRowHeight()
    {
      return getFontMetrics(getPaintFont()).getHeight() + 2;
    }

    public Dimension getPreferredSize()
    {
      VTList list = _getList();
      if (isPreferredSizeSet() || (list == null))
        return super.getPreferredSize();
      FontMetrics metrics = getFontMetrics(getPaintFont());
      int width = 0;
      for (String item : list.mItems)
        width = Math.max(width, metrics.stringWidth(item));
      return new Dimension(width + 6, list.mItems.size() * getRowHeight());
    }

    protected void paintInterior(Graphics g)
    {
      VTList list = _getList();
      if (list == null)
        return;

      Color foreground = g.getColor();
      Color background = list.isBackgroundSet() ? list.getBackground() : null;
      if ((background == null) || (background == IView.DEFAULT_COLOR) ||
          (background == LWComponent.DEFAULT_COLOR))
        background = UIManager.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
      if (background == null)
        background = Color.white;
      g.setColor(background);
      g.fillRect(0, 0, getWidth(), getHeight());

      FontMetrics metrics = g.getFontMetrics();
      int rowHeight = getRowHeight();
      Rectangle clip = g.getClipBounds();
      int first = (clip == null) ? 0 : Math.max(0, clip.y / rowHeight);
      int last = (clip == null) ? list.mItems.size() - 1
                                : Math.min(list.mItems.size() - 1,
                                           (clip.y + clip.height) / rowHeight);
      boolean rightToLeft = (getActualReadingDirection() == 2);
      Color highlight = UIManager.getColor(LookAndFeel.TEXT_HIGHLIGHT);
      Color highlightText = UIManager.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT);

      for (int i = first; i <= last; i++)
      {
        String item = list.mItems.get(i);
        int y = i * rowHeight;
        boolean selected = (i == list.mSelectedIndex);
        if (selected && (highlight != null))
        {
          g.setColor(highlight);
          g.fillRect(0, y, getWidth(), rowHeight);
        }
        g.setColor((selected && (highlightText != null)) ? highlightText : foreground);
        int x = rightToLeft ? getWidth() - 3 - metrics.stringWidth(item) : 3;
        g.drawString(item, x, y + 1 + metrics.getAscent());
        if (selected && hasGlobalFocus())
          _drawDottedRect(g, 0, y, getWidth(), rowHeight);
      }
      g.setColor(foreground);
    }

    protected void processMouseEvent(MouseEvent e)
    {
      VTList list = _getList();
      if ((list != null) && isEnabled() && (e.getID() == MouseEvent.MOUSE_PRESSED) &&
          (e.getButton() == MouseEvent.BUTTON1))
      {
        requestFocus();
        int index = e.getY() / getRowHeight();
        if ((index >= 0) && (index < list.mItems.size()))
        {
          list._chooseItem(index);
          if (e.getClickCount() == 2)
            list._activate();
        }
      }
      super.processMouseEvent(e);
    }

    protected void processKeyEvent(KeyEvent e)
    {
      super.processKeyEvent(e);
      VTList list = _getList();
      if (e.isConsumed() || (list == null) || !isEnabled() ||
          (e.getID() != KeyEvent.KEY_PRESSED) || list.mItems.isEmpty())
        return;

      int index = list.mSelectedIndex;
      int page = Math.max(1, list.getViewPortSize().height / getRowHeight() - 1);
      switch (e.getKeyCode())
      {
        case KeyEvent.VK_UP:
          index = Math.max(0, index - 1);
          break;
        case KeyEvent.VK_DOWN:
          index = Math.min(list.mItems.size() - 1, index + 1);
          break;
        case KeyEvent.VK_PAGE_UP:
          index = Math.max(0, index - page);
          break;
        case KeyEvent.VK_PAGE_DOWN:
          index = Math.min(list.mItems.size() - 1, Math.max(0, index) + page);
          break;
        case KeyEvent.VK_HOME:
          index = 0;
          break;
        case KeyEvent.VK_END:
          index = list.mItems.size() - 1;
          break;
        case KeyEvent.VK_ENTER:
          list._activate();
          e.consume();
          return;
        default:
          return;
      }
      list._chooseItem(index);
      e.consume();
    }

    private VTList _getList()
    {
      for (Component c = getParent(); c != null; c = c.getParent())
      {
        if (c instanceof VTList)
          return (VTList)c;
      }
      return null;
    }

    private static void _drawDottedRect(Graphics g, int x, int y, int width, int height)
    {
      for (int i = x; i < x + width; i += 2)
      {
        g.drawLine(i, y, i, y);
        g.drawLine(i, y + height - 1, i, y + height - 1);
      }
      for (int j = y; j < y + height; j += 2)
      {
        g.drawLine(x, j, x, j);
        g.drawLine(x + width - 1, j, x + width - 1, j);
      }
    }
  }
}
