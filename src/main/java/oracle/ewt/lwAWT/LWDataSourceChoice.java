package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.graphics.GraphicUtils;

/**
 * A lightweight choice: it shows the selected item beside an arrow button, and drops a list of
 * all items down when clicked or on Alt+Down (F4). An item is chosen by clicking it in the list,
 * by the arrow keys, or by typing the start of its text (type-ahead: keys typed within the
 * type-ahead delay of each other make up one prefix). Each choice the user makes is reported to
 * the ItemListeners as a SELECTED ItemEvent; selections made by code are not. Subclasses give the
 * items.
 */
public abstract class LWDataSourceChoice extends LWComponent implements ItemSelectable
{
  /**
   * Sets how long, in milliseconds, a typed key continues the type-ahead prefix of the key before
   * it, for all choices.
   * @param delay the delay in milliseconds
   */
  public static void setDefaultTypeAheadDelay(long delay)
  {
    sDefaultTypeAheadDelay = delay;
  }

  /**
   * Creates a choice with nothing selected.
   */
  protected LWDataSourceChoice()
  {
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
  }

  /**
   * Returns the number of items.
   */
  public abstract int getItemCount();

  /**
   * Returns the text of the item at an index.
   * @param index from 0 to getItemCount() - 1
   */
  public abstract String getItem(int index);

  /**
   * Returns the index of the selected item, or -1 when none is selected.
   */
  public int getSelectedIndex()
  {
    return mSelectedIndex;
  }

  /**
   * Returns the text of the selected item, or null when none is selected.
   */
  public String getSelectedItem()
  {
    int index = mSelectedIndex;
    return ((index >= 0) && (index < getItemCount())) ? getItem(index) : null;
  }

  /**
   * Selects the item at an index, or nothing with -1, without telling the ItemListeners. An index
   * out of range is ignored.
   * @param index the index
   */
  public void select(int index)
  {
    if ((index < -1) || (index >= getItemCount()))
      return;
    mSelectedIndex = index;
    if (mList != null)
      _highlight(index);
    repaint();
  }

  /**
   * Returns the selected item in an array, or null when none is selected.
   */
  public Object[] getSelectedObjects()
  {
    String item = getSelectedItem();
    return (item == null) ? null : new Object[] { item };
  }

  /**
   * Adds a listener told of each item the user chooses.
   */
  public synchronized void addItemListener(ItemListener listener)
  {
    mItemListener = AWTEventMulticaster.add(mItemListener, listener);
  }

  /**
   * Removes an ItemListener.
   */
  public synchronized void removeItemListener(ItemListener listener)
  {
    mItemListener = AWTEventMulticaster.remove(mItemListener, listener);
  }

  /**
   * Returns true while the list is dropped down.
   */
  public boolean isDropDownShowing()
  {
    return mPopup != null;
  }

  /**
   * Drops the list down below the choice (above it when there is no room below), with the
   * selected item highlighted. Subclasses that report the drop down override this and
   * hideDropDown.
   */
  public void showDropDown()
  {
    if ((mPopup != null) || !isShowing() || (getItemCount() == 0))
      return;

    int count = getItemCount();
    String[] items = new String[count];
    for (int i = 0; i < count; i++)
      items[i] = getItem(i);

    UIDefaults defaults = UIManager.getDefaults();
    JList<String> list = new JList<String>(items);
    list.setFocusable(false);
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.setFont(getPaintFont());
    list.setBackground(_getFieldBackground());
    list.setForeground(getPaintForeground());
    Color highlight = defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT);
    if (highlight != null)
      list.setSelectionBackground(highlight);
    Color highlightText = defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT);
    if (highlightText != null)
      list.setSelectionForeground(highlightText);
    list.setVisibleRowCount(Math.min(count, _VISIBLE_ROWS));
    ListMouseHandler handler = new ListMouseHandler(list);
    list.addMouseListener(handler);
    list.addMouseMotionListener(handler);

    JScrollPane scroller = new JScrollPane(list);
    scroller.setFocusable(false);
    scroller.getVerticalScrollBar().setFocusable(false);
    scroller.getHorizontalScrollBar().setFocusable(false);
    scroller.setBorder(BorderFactory.createLineBorder(
                         defaults.getColor(LookAndFeel.VERY_DARK_INTENSITY)));

    Dimension size = scroller.getPreferredSize();
    size.width = Math.max(size.width, getWidth());
    scroller.setPreferredSize(size);

    Point location = getLocationOnScreen();
    int x = location.x;
    int y = location.y + getHeight();
    Rectangle screen = (getGraphicsConfiguration() != null) ?
                       getGraphicsConfiguration().getBounds() : null;
    if (screen != null)
    {
      if ((y + size.height > screen.y + screen.height) &&
          (location.y - size.height >= screen.y))
        y = location.y - size.height;
      if (getActualReadingDirection() == 2)
        x = location.x + getWidth() - size.width;
      x = Math.max(screen.x, Math.min(x, screen.x + screen.width - size.width));
    }

    mList = list;
    mListScroller = scroller;
    _highlight(mSelectedIndex);
    mPopup = PopupFactory.getSharedInstance().getPopup(this, scroller, x, y);
    mPopup.show();

    mOutsidePressListener = new OutsidePressListener();
    Toolkit.getDefaultToolkit().addAWTEventListener(mOutsidePressListener,
                                                    AWTEvent.MOUSE_EVENT_MASK);
  }

  /**
   * Takes the dropped down list away.
   */
  public void hideDropDown()
  {
    if (mPopup == null)
      return;

    Toolkit.getDefaultToolkit().removeAWTEventListener(mOutsidePressListener);
    mOutsidePressListener = null;
    mPopup.hide();
    mPopup = null;
    mList = null;
    mListScroller = null;
  }

  /**
   * Returns room for the widest item, the arrow button and the insets.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    FontMetrics metrics = getFontMetrics(getPaintFont());
    int width = 0;
    int count = getItemCount();
    for (int i = 0; i < count; i++)
    {
      String item = getItem(i);
      if (item != null)
        width = Math.max(width, metrics.stringWidth(item));
    }
    Insets insets = getInsets();
    return new Dimension(width + 2 * _TEXT_PAD + _BUTTON_WIDTH + insets.left + insets.right,
                         metrics.getHeight() + 2 * _TEXT_PAD + insets.top + insets.bottom);
  }

  /**
   * Paints the selected item and the arrow button.
   */
  protected void paintInterior(Graphics g)
  {
    Rectangle field = getValueBounds();
    boolean focused = hasGlobalFocus() && isEnabled();
    UIDefaults defaults = UIManager.getDefaults();

    Color fill = focused ? defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT)
                         : _getFieldBackground();
    g.setColor(fill);
    g.fillRect(field.x, field.y, field.width, field.height);

    String item = getSelectedItem();
    if ((item != null) && (field.width > 0))
    {
      FontMetrics metrics = getFontMetrics(getPaintFont());
      Graphics clipped = g.create();
      try
      {
        clipped.clipRect(field.x, field.y, field.width, field.height);
        clipped.setColor(focused ? defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT)
                                 : getPaintForeground());
        clipped.setFont(getPaintFont());
        int textX = (getActualReadingDirection() == 2) ?
                    field.x + field.width - _TEXT_PAD - metrics.stringWidth(item) :
                    field.x + _TEXT_PAD;
        int baseline = field.y + (field.height - metrics.getHeight()) / 2 + metrics.getAscent();
        GraphicUtils.drawString(clipped, item, textX, baseline);
      }
      finally
      {
        clipped.dispose();
      }
    }

    paintButton(g);
  }

  /**
   * Paints the arrow button.
   * @param g the graphics
   */
  protected void paintButton(Graphics g)
  {
    Rectangle button = getButtonBounds();
    if ((button.width <= 0) || (button.height <= 0))
      return;

    UIDefaults defaults = UIManager.getDefaults();
    Color face = defaults.getColor(LookAndFeel.CONTROL);
    Color light = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
    Color shadow = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
    boolean pressed = (mPopup != null);
    int x = button.x;
    int y = button.y;
    int w = button.width;
    int h = button.height;

    g.setColor(face);
    g.fillRect(x, y, w, h);
    g.setColor(pressed ? shadow : light);
    g.drawLine(x, y, x + w - 1, y);
    g.drawLine(x, y, x, y + h - 1);
    g.setColor(pressed ? light : shadow);
    g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
    g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);

    g.setColor(isEnabled() ? getPaintForeground()
                           : defaults.getColor(LookAndFeel.TEXT_INACTIVE_TEXT));
    int size = Math.max(2, Math.min(w, h) / 4);
    int centerX = x + w / 2;
    int top = y + (h - size) / 2;
    for (int i = 0; i < size; i++)
      g.drawLine(centerX - (size - 1 - i), top + i, centerX + (size - 1 - i), top + i);
  }

  /**
   * Returns the bounds of the arrow button, at the end of the reading direction.
   */
  protected Rectangle getButtonBounds()
  {
    Insets insets = getInsets();
    int width = Math.max(0, getWidth() - insets.left - insets.right);
    int height = Math.max(0, getHeight() - insets.top - insets.bottom);
    int buttonWidth = Math.min(_BUTTON_WIDTH, width);
    int x = (getActualReadingDirection() == 2) ? insets.left
                                               : insets.left + width - buttonWidth;
    return new Rectangle(x, insets.top, buttonWidth, height);
  }

  /**
   * Returns the bounds of the part beside the button that shows the value.
   */
  protected Rectangle getValueBounds()
  {
    Insets insets = getInsets();
    Rectangle button = getButtonBounds();
    int width = Math.max(0, getWidth() - insets.left - insets.right - button.width);
    int x = (getActualReadingDirection() == 2) ? insets.left + button.width : insets.left;
    return new Rectangle(x, insets.top, width, button.height);
  }

  /**
   * Returns true if the keys that edit text (left, right, home, end and typed characters) belong
   * to an edit field rather than to choosing items. False here.
   */
  protected boolean usesTextKeys()
  {
    return false;
  }

  /**
   * Tells the choice that its items have changed: the selection stays on a valid index and an
   * open list is taken away.
   */
  protected void itemsChanged()
  {
    hideDropDown();
    if (mSelectedIndex >= getItemCount())
      mSelectedIndex = -1;
    invalidate();
    repaint();
  }

  /**
   * Selects an item the user chose and tells the ItemListeners; a choice of the item already
   * selected is reported as well when reportSame is true.
   * @param index the index of the item
   * @param reportSame true to report the item even if it was already selected
   */
  protected void chooseItem(int index, boolean reportSame)
  {
    if ((index < 0) || (index >= getItemCount()))
      return;
    boolean changed = (index != mSelectedIndex);
    select(index);
    if (changed || reportSame)
    {
      processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getItem(index),
                                     ItemEvent.SELECTED));
    }
  }

  /**
   * Tells the ItemListeners of the event.
   * @param e the item event
   */
  protected void processItemEvent(ItemEvent e)
  {
    ItemListener listener = mItemListener;
    if (listener != null)
      listener.itemStateChanged(e);
  }

  /**
   * A press takes the focus and drops the list down, or takes it away.
   */
  protected void processMouseEvent(MouseEvent e)
  {
    if (isEnabled() && (e.getID() == MouseEvent.MOUSE_PRESSED) &&
        ((e.getModifiersEx() & MouseEvent.BUTTON1_DOWN_MASK) != 0))
    {
      requestFocus();
      if (mPopup != null)
        hideDropDown();
      else
        showDropDown();
      repaint();
    }
    super.processMouseEvent(e);
  }

  /**
   * The key listeners hear of the key first; keys they leave unconsumed choose items.
   */
  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);
    if (e.isConsumed() || !isEnabled())
      return;

    if (e.getID() == KeyEvent.KEY_PRESSED)
      _keyPressed(e);
    else if ((e.getID() == KeyEvent.KEY_TYPED) && !usesTextKeys())
      _keyTyped(e);
  }

  /**
   * Takes the list away when the focus goes.
   */
  protected void processFocusEvent(FocusEvent e)
  {
    if (e.getID() == FocusEvent.FOCUS_LOST)
      hideDropDown();
    super.processFocusEvent(e);
  }

  /**
   * Takes the list away when the choice leaves the screen.
   */
  public void removeNotify()
  {
    hideDropDown();
    super.removeNotify();
  }

  /**
   * Takes the list away when the choice is hidden.
   */
  public void setVisible(boolean visible)
  {
    if (!visible)
      hideDropDown();
    super.setVisible(visible);
  }

  /**
   * Creates the accessible context, with the combo box role.
   */
  protected AccessibleContext createAccessibleContext()
  {
    return new AccessibleLWComponent(this)
    {
      public AccessibleRole getAccessibleRole()
      {
        return AccessibleRole.COMBO_BOX;
      }
    };
  }

  private void _keyPressed(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    boolean alt = (e.getModifiersEx() & KeyEvent.ALT_DOWN_MASK) != 0;
    boolean textKeys = usesTextKeys();

    if (mPopup != null)
    {
      switch (keyCode)
      {
        case KeyEvent.VK_UP:
        case KeyEvent.VK_DOWN:
          if (alt)
          {
            hideDropDown();
          }
          else
          {
            int index = mList.getSelectedIndex() + ((keyCode == KeyEvent.VK_UP) ? -1 : 1);
            if ((index >= 0) && (index < getItemCount()))
              _highlight(index);
          }
          e.consume();
          break;
        case KeyEvent.VK_ENTER:
          {
            int index = mList.getSelectedIndex();
            if (index >= 0)
              chooseItem(index, true);
            hideDropDown();
            e.consume();
          }
          break;
        case KeyEvent.VK_ESCAPE:
        case KeyEvent.VK_F4:
          hideDropDown();
          e.consume();
          break;
        case KeyEvent.VK_TAB:
          hideDropDown();
          break;
        default:
          break;
      }
      repaint();
      return;
    }

    int count = getItemCount();
    int index = mSelectedIndex;
    switch (keyCode)
    {
      case KeyEvent.VK_DOWN:
        if (alt)
        {
          showDropDown();
          repaint();
          e.consume();
          return;
        }
        index = Math.min(count - 1, index + 1);
        break;
      case KeyEvent.VK_UP:
        if (alt)
        {
          showDropDown();
          repaint();
          e.consume();
          return;
        }
        index = Math.max(0, index - 1);
        break;
      case KeyEvent.VK_F4:
        showDropDown();
        repaint();
        e.consume();
        return;
      case KeyEvent.VK_RIGHT:
        if (textKeys)
          return;
        index = Math.min(count - 1, index + 1);
        break;
      case KeyEvent.VK_LEFT:
        if (textKeys)
          return;
        index = Math.max(0, index - 1);
        break;
      case KeyEvent.VK_HOME:
        if (textKeys)
          return;
        index = 0;
        break;
      case KeyEvent.VK_END:
        if (textKeys)
          return;
        index = count - 1;
        break;
      default:
        return;
    }

    if ((index >= 0) && (index < count) && (index != mSelectedIndex))
      chooseItem(index, false);
    e.consume();
  }

  /**
   * Type-ahead: selects (or, while the list is down, highlights) the next item that starts with
   * the keys typed so far.
   */
  private void _keyTyped(KeyEvent e)
  {
    char c = e.getKeyChar();
    if ((c == KeyEvent.CHAR_UNDEFINED) || Character.isISOControl(c) ||
        ((e.getModifiersEx() & (KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK)) != 0))
      return;

    long now = e.getWhen();
    if (now - mLastTypedTime > sDefaultTypeAheadDelay)
      mTypeAhead.setLength(0);
    mLastTypedTime = now;
    mTypeAhead.append(Character.toLowerCase(c));
    String prefix = mTypeAhead.toString();

    int count = getItemCount();
    if (count == 0)
      return;
    int current = (mPopup != null) ? mList.getSelectedIndex() : mSelectedIndex;
    // a single key moves on to the next item with that start; a longer prefix may stay put
    int start = (prefix.length() == 1) ? current + 1 : Math.max(current, 0);
    for (int i = 0; i < count; i++)
    {
      int index = (start + i + count) % count;
      String item = getItem(index);
      if ((item != null) && item.toLowerCase().startsWith(prefix))
      {
        if (mPopup != null)
          _highlight(index);
        else if (index != mSelectedIndex)
          chooseItem(index, false);
        break;
      }
    }
    e.consume();
  }

  /**
   * Highlights an item in the dropped down list and scrolls it into view.
   */
  private void _highlight(int index)
  {
    JList<String> list = mList;
    if (list == null)
      return;
    if (index < 0)
    {
      list.clearSelection();
    }
    else if (index < list.getModel().getSize())
    {
      list.setSelectedIndex(index);
      list.ensureIndexIsVisible(index);
    }
  }

  private Color _getFieldBackground()
  {
    return isEnabled() ? Color.white : getPaintBackground();
  }

  /**
   * Highlights the item under the mouse and chooses the item the mouse is released on.
   */
  private class ListMouseHandler extends MouseAdapter
  {
    ListMouseHandler(JList<String> list)
    {
      mHandledList = list;
    }

    public void mouseMoved(MouseEvent e)
    {
      int index = _indexAt(e.getPoint());
      if (index >= 0)
        mHandledList.setSelectedIndex(index);
    }

    public void mouseDragged(MouseEvent e)
    {
      mouseMoved(e);
    }

    public void mouseReleased(MouseEvent e)
    {
      int index = _indexAt(e.getPoint());
      if ((index >= 0) && (mHandledList == mList))
      {
        chooseItem(index, true);
        hideDropDown();
        repaint();
      }
    }

    private int _indexAt(Point p)
    {
      int index = mHandledList.locationToIndex(p);
      if (index < 0)
        return -1;
      Rectangle cell = mHandledList.getCellBounds(index, index);
      return ((cell != null) && cell.contains(p)) ? index : -1;
    }

    private final JList<String> mHandledList;
  }

  /**
   * Takes the list away when the mouse is pressed anywhere outside the list and the choice.
   */
  private class OutsidePressListener implements AWTEventListener
  {
    public void eventDispatched(AWTEvent event)
    {
      if (event.getID() != MouseEvent.MOUSE_PRESSED)
        return;
      Object source = event.getSource();
      if (!(source instanceof Component))
        return;
      Component c = (Component)source;
      // a press on a heavyweight container counts for the component under the mouse
      MouseEvent press = (MouseEvent)event;
      if (!c.isLightweight() && (c instanceof Container))
      {
        Component deepest = SwingUtilities.getDeepestComponentAt(c, press.getX(), press.getY());
        if (deepest != null)
          c = deepest;
      }
      if ((mListScroller != null) && SwingUtilities.isDescendingFrom(c, mListScroller))
        return;
      if (SwingUtilities.isDescendingFrom(c, LWDataSourceChoice.this))
        return;
      hideDropDown();
      repaint();
    }
  }

  private static final int _VISIBLE_ROWS = 8;
  private static final int _BUTTON_WIDTH = 16;
  private static final int _TEXT_PAD = 2;

  private static long sDefaultTypeAheadDelay = 1000;

  private int mSelectedIndex = -1;
  private ItemListener mItemListener;

  private Popup mPopup;
  private JList<String> mList;
  private JScrollPane mListScroller;
  private AWTEventListener mOutsidePressListener;

  private final StringBuilder mTypeAhead = new StringBuilder();
  private long mLastTypedTime;
}
