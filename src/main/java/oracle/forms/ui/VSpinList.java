package oracle.forms.ui;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Timer;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.iterator.ArrayIterator;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.spinBox.SpinBoxEvent;
import oracle.ewt.spinBox.SpinBoxListener;
import oracle.ewt.spinBox.SpinBuddy;
import oracle.forms.handler.IHandler;
import oracle.forms.handler.UICommon;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VSpinListDelegate;

/**
 * The spin list item: shows one item of its list at a time in its spin buddy, with an up and a
 * down arrow at its end. The arrows (held down, they repeat) and the up and down keys in the
 * buddy step to the next or previous item, and the spin box listeners hear of each step. The
 * current item is kept by an ArrayIterator over the items. Its children (as a view) are its list
 * elements: add inserts an item at an index, remove takes the item at an index away, removeAll
 * clears the list. Its properties are handled by a VSpinListDelegate.
 */
public class VSpinList extends LWContainer implements ICustomView
{
  private static final int _ARROW_WIDTH = 16;
  private static final int _REPEAT_DELAY = 400;
  private static final int _REPEAT_RATE = 80;

  private final ICustomView mDelegate;
  private IHandler mHandler;
  private final List<Object> mItems = new ArrayList<Object>();
  private ArrayIterator mIterator = new ArrayIterator(new Object[0], -1);
  private final SpinText mBuddy = new SpinText();
  private final CopyOnWriteArrayList<SpinBoxListener> mSpinBoxListeners =
    new CopyOnWriteArrayList<SpinBoxListener>();

  // the arrow held down: 1 up, -1 down, 0 none
  private int mPressedArrow = 0;
  private final Timer mRepeatTimer;

  /**
   * Creates an empty spin list.
   */
  public VSpinList()
  {
    add(mBuddy);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    mRepeatTimer = new Timer(_REPEAT_RATE, new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (mPressedArrow != 0)
          _step(mPressedArrow > 0);
      }
    });
    mRepeatTimer.setInitialDelay(_REPEAT_DELAY);
    mDelegate = new VSpinListDelegate(this);
  }

  /**
   * Returns the component that shows the current item.
   */
  public SpinBuddy getSpinBuddy()
  {
    return mBuddy;
  }

  /**
   * Returns the iterator whose current element is the item shown.
   */
  public ArrayIterator getIterator()
  {
    return mIterator;
  }

  /**
   * Shows the current element of an iterator, and tells the spin box listeners.
   */
  public void setIterator(ArrayIterator iterator)
  {
    mIterator = iterator;
    mBuddy.repaint();
    _fireValueChanged();
  }

  /**
   * Adds a listener told of each step to another item.
   */
  public void addSpinBoxListener(SpinBoxListener listener)
  {
    mSpinBoxListeners.addIfAbsent(listener);
  }

  /**
   * Enables or disables the buddy with the item.
   */
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    mBuddy.setEnabled(enabled);
  }

  /**
   * Asks the focus for the buddy.
   */
  public void requestFocus()
  {
    mBuddy.requestFocus();
  }

  /**
   * Asks the focus of the window for the buddy.
   */
  public boolean requestFocusInWindow()
  {
    return mBuddy.requestFocusInWindow();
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
   * The buddy takes the inside of the border but for the arrows at the end.
   */
  public void doLayout()
  {
    Rectangle inner = _getInnerBounds();
    int width = Math.max(0, inner.width - _ARROW_WIDTH);
    int x = (getActualReadingDirection() == 2) ? inner.x + _ARROW_WIDTH : inner.x;
    mBuddy.setBounds(x, inner.y, width, inner.height);
  }

  /**
   * Room for the widest item, the arrows and the border.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    Insets insets = getInsets();
    Dimension buddy = mBuddy.getPreferredSize();
    return new Dimension(buddy.width + _ARROW_WIDTH + insets.left + insets.right,
                         buddy.height + insets.top + insets.bottom);
  }

  /**
   * Paints the up and the down arrow.
   */
  protected void paintInterior(Graphics g)
  {
    Rectangle up = _getArrowBounds(true);
    Rectangle down = _getArrowBounds(false);
    _paintArrow(g, up, true, mPressedArrow > 0);
    _paintArrow(g, down, false, mPressedArrow < 0);
  }

  /**
   * A press on an arrow steps once and then repeats until the release.
   */
  protected void processMouseEvent(MouseEvent e)
  {
    if (isEnabled() && (e.getButton() == MouseEvent.BUTTON1))
    {
      if (e.getID() == MouseEvent.MOUSE_PRESSED)
      {
        boolean up = _getArrowBounds(true).contains(e.getPoint());
        boolean down = _getArrowBounds(false).contains(e.getPoint());
        if (up || down)
        {
          mBuddy.requestFocus();
          mPressedArrow = up ? 1 : -1;
          _step(up);
          mRepeatTimer.restart();
          repaint();
        }
      }
      else if ((e.getID() == MouseEvent.MOUSE_RELEASED) && (mPressedArrow != 0))
      {
        mPressedArrow = 0;
        mRepeatTimer.stop();
        repaint();
      }
    }
    super.processMouseEvent(e);
  }

  /**
   * Steps the buddy up or down and tells the listeners if it moved.
   */
  private void _step(boolean up)
  {
    boolean moved = up ? mBuddy.increment() : mBuddy.decrement();
    if (moved)
      _fireValueChanged();
  }

  private void _fireValueChanged()
  {
    SpinBoxEvent event = new SpinBoxEvent(this);
    for (SpinBoxListener listener : mSpinBoxListeners)
      listener.spinBoxValueChanged(event);
  }

  /**
   * The items changed: a new iterator over them keeps the current index, moved by the change.
   */
  private void _itemsChanged(int index)
  {
    int current = Math.min(index, mItems.size() - 1);
    mIterator = new ArrayIterator(mItems.toArray(), current);
    mBuddy.invalidate();
    invalidate();
    repaint();
    mBuddy.repaint();
  }

  private Rectangle _getInnerBounds()
  {
    Insets insets = getInsets();
    return new Rectangle(insets.left, insets.top,
                         Math.max(0, getWidth() - insets.left - insets.right),
                         Math.max(0, getHeight() - insets.top - insets.bottom));
  }

  private Rectangle _getArrowBounds(boolean up)
  {
    Rectangle inner = _getInnerBounds();
    int width = Math.min(_ARROW_WIDTH, inner.width);
    int x = (getActualReadingDirection() == 2) ? inner.x : inner.x + inner.width - width;
    int half = inner.height / 2;
    return up ? new Rectangle(x, inner.y, width, half)
              : new Rectangle(x, inner.y + half, width, inner.height - half);
  }

  private void _paintArrow(Graphics g, Rectangle r, boolean up, boolean pressed)
  {
    if ((r.width <= 0) || (r.height <= 0))
      return;
    Color foreground = g.getColor();
    Color light = UIManager.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
    Color shadow = UIManager.getColor(LookAndFeel.CONTROL_SHADOW);
    Color face = UIManager.getColor(LookAndFeel.CONTROL);
    if (face != null)
    {
      g.setColor(face);
      g.fillRect(r.x, r.y, r.width, r.height);
    }
    int right = r.x + r.width - 1;
    int bottom = r.y + r.height - 1;
    g.setColor(pressed ? shadow : light);
    g.drawLine(r.x, r.y, right, r.y);
    g.drawLine(r.x, r.y, r.x, bottom);
    g.setColor(pressed ? light : shadow);
    g.drawLine(r.x + 1, bottom, right, bottom);
    g.drawLine(right, r.y + 1, right, bottom);

    // the triangle, greyed while disabled
    g.setColor(isEnabled() ? foreground : shadow);
    int size = Math.max(1, Math.min(r.width - 6, r.height - 4) / 2);
    int cx = r.x + r.width / 2;
    int cy = r.y + r.height / 2;
    int[] xs = { cx - size, cx + size, cx };
    int[] ys = up ? new int[] { cy + size / 2, cy + size / 2, cy - size / 2 - 1 }
                  : new int[] { cy - size / 2, cy - size / 2, cy + size / 2 + 1 };
    g.fillPolygon(xs, ys, 3);
    g.setColor(foreground);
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
    mRepeatTimer.stop();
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
    int current = mIterator.getIndex();
    mItems.add(index, child);
    _itemsChanged(((current >= 0) && (index <= current)) ? current + 1 : current);
  }

  /**
   * Removes the list element at an index (an Integer).
   */
  public void remove(Object child)
  {
    int index = ((Integer)child).intValue();
    if ((index < 0) || (index >= mItems.size()))
      return;
    int current = mIterator.getIndex();
    mItems.remove(index);
    if (index == current)
      current = -1;
    else if (index < current)
      current--;
    _itemsChanged(current);
  }

  /**
   * Removes all list elements.
   */
  public void removeAll()
  {
    mItems.clear();
    _itemsChanged(-1);
  }

  /**
   * The spin buddy: shows the iterator's current item; the up and down keys step it.
   */
  private class SpinText extends LWComponent implements SpinBuddy
  {
    SpinText()
    {
      setFocusable(true);
      enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
    }

    public boolean increment()
    {
      if (!mIterator.hasNext())
        return false;
      mIterator.next();
      repaint();
      return true;
    }

    public boolean decrement()
    {
      if (!mIterator.hasPrevious())
        return false;
      mIterator.previous();
      repaint();
      return true;
    }

    public Dimension getPreferredSize()
    {
      if (isPreferredSizeSet())
        return super.getPreferredSize();
      FontMetrics metrics = getFontMetrics(getPaintFont());
      int width = 0;
      for (Object item : mItems)
        width = Math.max(width, metrics.stringWidth(String.valueOf(item)));
      return new Dimension(width + 6, metrics.getHeight() + 2);
    }

    protected void paintInterior(Graphics g)
    {
      int index = mIterator.getIndex();
      Object[] array = mIterator.getArray();
      String text = ((index >= 0) && (index < array.length)) ? String.valueOf(array[index]) : "";
      FontMetrics metrics = g.getFontMetrics();
      int x = (getActualReadingDirection() == 2) ? getWidth() - 3 - metrics.stringWidth(text) : 3;
      int y = (getHeight() - metrics.getHeight()) / 2 + metrics.getAscent();
      g.drawString(text, x, y);
      if (hasGlobalFocus())
      {
        for (int i = 1; i < getWidth() - 1; i += 2)
        {
          g.drawLine(i, 1, i, 1);
          g.drawLine(i, getHeight() - 2, i, getHeight() - 2);
        }
        for (int j = 1; j < getHeight() - 1; j += 2)
        {
          g.drawLine(1, j, 1, j);
          g.drawLine(getWidth() - 2, j, getWidth() - 2, j);
        }
      }
    }

    protected void processMouseEvent(MouseEvent e)
    {
      if (isEnabled() && (e.getID() == MouseEvent.MOUSE_PRESSED) && isFocusable())
        requestFocus();
      super.processMouseEvent(e);
    }

    protected void processKeyEvent(KeyEvent e)
    {
      super.processKeyEvent(e);
      if (e.isConsumed() || !isEnabled() || (e.getID() != KeyEvent.KEY_PRESSED))
        return;
      if (e.getKeyCode() == KeyEvent.VK_UP)
      {
        _step(true);
        e.consume();
      }
      else if (e.getKeyCode() == KeyEvent.VK_DOWN)
      {
        _step(false);
        e.consume();
      }
    }
  }
}
