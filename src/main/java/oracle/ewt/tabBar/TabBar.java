package oracle.ewt.tabBar;

import java.awt.AWTEvent;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWComponent;

/**
 * A row (or column) of tabs of which one is selected. The user selects a tab by clicking it, with
 * the arrow keys, or with Alt and the tab's mnemonic. A change of the selection is first offered to
 * the VetoableChangeListeners (property "selectedIndex"), which may refuse it, and then announced
 * to the PropertyChangeListeners of that property.
 * <p>
 * Tabs that do not fit are narrowed and their labels cut short, unless the client property
 * "DontTruncateTabs" is Boolean.TRUE; the tabs then keep their width and the row shifts to keep the
 * selected tab in view. Unselected tabs are filled with the look and feel's "TabBar.itemBackground"
 * colour when it has one.
 */
public class TabBar extends LWComponent
{
  /**
   * Creates an empty tab bar with its tabs along the top edge.
   */
  public TabBar()
  {
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
  }

  /**
   * Sets the attributes of a tab; an index equal to the number of tabs adds a tab at the end.
   * @param index the index of the tab
   * @param label the label
   * @param icon the image before the label, or null
   * @param mnemonicIndex the index of the underlined label character, or -1
   * @param enabled false when the user may not select the tab
   * @param visible false to hide the tab
   */
  public void setItem(int index, String label, Image icon, int mnemonicIndex,
                      boolean enabled, boolean visible)
  {
    Item item;
    if (index == mItems.size())
    {
      item = new Item();
      mItems.add(item);
    }
    else
      item = mItems.get(index);

    item.label = (label == null) ? "" : label;
    item.icon = icon;
    item.mnemonicIndex = mnemonicIndex;
    item.enabled = enabled;
    item.visible = visible;
    invalidate();
    repaint();
  }

  /**
   * Returns the index of the selected tab, or -1.
   */
  public int getSelectedIndex()
  {
    return mSelected;
  }

  /**
   * Selects a tab, unless a VetoableChangeListener refuses the change; -1 selects none.
   * @param index the index of the tab
   */
  public void setSelectedIndex(int index)
  {
    int old = mSelected;
    if (index == old)
      return;

    try
    {
      mVetoSupport.fireVetoableChange(_SELECTED_INDEX, old, index);
    }
    catch (PropertyVetoException e)
    {
      return;
    }

    mSelected = index;
    repaint();
    firePropertyChange(_SELECTED_INDEX, old, index);
  }

  /**
   * Adds a listener that may refuse a change of the selected tab.
   * @param listener the listener
   */
  public void addVetoableChangeListener(VetoableChangeListener listener)
  {
    mVetoSupport.addVetoableChangeListener(listener);
  }

  /**
   * Sets the edge of the pages the tabs are attached to: 0 top, 1 left, 2 right, 3 bottom.
   * @param orientation the edge
   */
  public void setOrientation(int orientation)
  {
    if (orientation == mOrientation)
      return;
    mOrientation = orientation;
    invalidate();
    repaint();
  }

  /**
   * Sets the colour of the label of the selected tab; null for the foreground.
   * @param color the colour
   */
  public void setSelectedForeground(Color color)
  {
    mSelectedForeground = color;
    repaint();
  }

  /**
   * Sets the fill colour of the selected tab; null for the background.
   * @param color the colour
   */
  public void setSelectedBackground(Color color)
  {
    mSelectedBackground = color;
    repaint();
  }

  /**
   * Sets a client property; "DontTruncateTabs" (a Boolean) keeps the tabs from being cut short.
   * @param key the key
   * @param value the value, or null to remove the property
   */
  public void putClientProperty(Object key, Object value)
  {
    if (value == null)
      mClientProperties.remove(key);
    else
      mClientProperties.put(key, value);
    repaint();
  }

  /**
   * Returns the size that shows every tab whole.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();

    FontMetrics metrics = getFontMetrics(getPaintFont());
    int tabHeight = _getTabHeight(metrics);
    if (_isVertical())
    {
      int width = 0;
      int height = 2 * _MARGIN;
      for (Item item : mItems)
      {
        if (item.visible)
        {
          width = Math.max(width, _getNaturalWidth(item, metrics));
          height += tabHeight;
        }
      }
      return new Dimension(width + _RAISE + 1, height);
    }

    int width = 2 * _MARGIN;
    for (Item item : mItems)
    {
      if (item.visible)
        width += _getNaturalWidth(item, metrics);
    }
    return new Dimension(width, tabHeight + _RAISE + 1);
  }

  /**
   * Paints the tabs and the line along the pages' edge.
   */
  protected void paintInterior(Graphics g)
  {
    FontMetrics metrics = g.getFontMetrics();
    _layoutTabs(metrics);

    Color light = _getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT, Color.white);
    Color dark = _getColor(LookAndFeel.CONTROL_SHADOW, Color.gray);
    Color itemBackground = UIManager.getColor("TabBar.itemBackground");
    if (itemBackground == null)
      itemBackground = getPaintBackground();
    Color selectedBackground = (mSelectedBackground != null) ?
                               mSelectedBackground : getPaintBackground();
    Color foreground = getPaintForeground();
    Color selectedForeground = (mSelectedForeground != null) ?
                               mSelectedForeground : foreground;
    Color inactive = _getColor(LookAndFeel.TEXT_INACTIVE_TEXT, Color.gray);

    // the edge of the pages, open under the selected tab
    Rectangle selectedBounds = null;
    if ((mSelected >= 0) && (mSelected < mItems.size()) && mItems.get(mSelected).visible)
      selectedBounds = mItems.get(mSelected).bounds;
    _paintEdge(g, light, dark, selectedBounds);

    for (int i = 0; i < mItems.size(); i++)
    {
      Item item = mItems.get(i);
      if (!item.visible || (i == mSelected))
        continue;
      _paintTab(g, item, metrics, itemBackground,
                item.enabled ? foreground : inactive, light, dark, false);
    }

    if (selectedBounds != null)
    {
      Item item = mItems.get(mSelected);
      _paintTab(g, item, metrics, selectedBackground,
                item.enabled ? selectedForeground : inactive, light, dark,
                hasGlobalFocus());
    }
  }

  /**
   * Selects the tab under a mouse press and takes the focus.
   */
  protected void processMouseEvent(MouseEvent e)
  {
    if ((e.getID() == MouseEvent.MOUSE_PRESSED) && isEnabled() && !e.isPopupTrigger())
    {
      requestFocus();
      int index = _getItemAt(e.getX(), e.getY());
      if ((index >= 0) && mItems.get(index).enabled)
        setSelectedIndex(index);
    }
    super.processMouseEvent(e);
  }

  /**
   * Moves the selection with the arrow keys and selects a tab by Alt and its mnemonic.
   */
  protected void processKeyEvent(KeyEvent e)
  {
    if ((e.getID() == KeyEvent.KEY_PRESSED) && isEnabled())
    {
      int code = e.getKeyCode();
      boolean vertical = _isVertical();
      boolean reversed = !vertical && (getActualReadingDirection() == 2);
      int step = 0;
      if ((code == (vertical ? KeyEvent.VK_UP : KeyEvent.VK_LEFT)))
        step = reversed ? 1 : -1;
      else if ((code == (vertical ? KeyEvent.VK_DOWN : KeyEvent.VK_RIGHT)))
        step = reversed ? -1 : 1;

      if (step != 0)
      {
        int index = _getNextSelectable(mSelected, step);
        if (index >= 0)
          setSelectedIndex(index);
        e.consume();
      }
      else if (e.isAltDown() && (code != KeyEvent.VK_ALT) && (code <= KeyEvent.VK_Z))
      {
        int index = _getMnemonicItem(Character.toLowerCase((char)code));
        if (index >= 0)
        {
          setSelectedIndex(index);
          e.consume();
        }
      }
    }
    super.processKeyEvent(e);
  }

  /**
   * Returns the next tab from an index, in a direction, that is shown and enabled; or -1.
   */
  private int _getNextSelectable(int from, int step)
  {
    int count = mItems.size();
    int index = ((from < 0) && (step < 0)) ? count : from;
    for (int i = 0; i < count; i++)
    {
      index = (index + step + count) % count;
      Item item = mItems.get(index);
      if (item.visible && item.enabled)
        return index;
    }
    return -1;
  }

  /**
   * Returns the shown, enabled tab whose mnemonic is the character, or -1.
   */
  private int _getMnemonicItem(char c)
  {
    for (int i = 0; i < mItems.size(); i++)
    {
      Item item = mItems.get(i);
      if (item.visible && item.enabled && (item.mnemonicIndex >= 0) &&
          (item.mnemonicIndex < item.label.length()) &&
          (Character.toLowerCase(item.label.charAt(item.mnemonicIndex)) == c))
        return i;
    }
    return -1;
  }

  /**
   * Returns the index of the shown tab at a point, or -1.
   */
  private int _getItemAt(int x, int y)
  {
    _layoutTabs(getFontMetrics(getPaintFont()));
    for (int i = 0; i < mItems.size(); i++)
    {
      Item item = mItems.get(i);
      if (item.visible && item.bounds.contains(x, y))
        return i;
    }
    return -1;
  }

  private boolean _isVertical()
  {
    return (mOrientation == _LEFT) || (mOrientation == _RIGHT);
  }

  private int _getTabHeight(FontMetrics metrics)
  {
    int height = metrics.getHeight();
    for (Item item : mItems)
    {
      if (item.visible && (item.icon != null))
        height = Math.max(height, item.icon.getHeight(this));
    }
    return height + 2 * _PAD_V;
  }

  private int _getNaturalWidth(Item item, FontMetrics metrics)
  {
    int width = 2 * _PAD_H + metrics.stringWidth(item.label);
    if (item.icon != null)
      width += Math.max(0, item.icon.getWidth(this)) + _ICON_GAP;
    return width;
  }

  /**
   * Works out the bounds and the shown label of each shown tab for the current size.
   */
  private void _layoutTabs(FontMetrics metrics)
  {
    int width = getWidth();
    int height = getHeight();
    int tabHeight = _getTabHeight(metrics);
    boolean vertical = _isVertical();

    if (vertical)
    {
      int x = (mOrientation == _LEFT) ? _RAISE : 1;
      int y = _MARGIN;
      for (Item item : mItems)
      {
        if (!item.visible)
          continue;
        item.bounds = new Rectangle(x, y, width - _RAISE - 1, tabHeight);
        item.shownLabel = _fit(item, width - _RAISE - 1, metrics);
        y += tabHeight;
      }
      _raiseSelected();
      return;
    }

    // widths along the row, narrowed to fit unless truncation is off
    int available = width - 2 * _MARGIN;
    ArrayList<Item> shown = new ArrayList<Item>();
    int total = 0;
    for (Item item : mItems)
    {
      if (item.visible)
      {
        shown.add(item);
        item.width = _getNaturalWidth(item, metrics);
        total += item.width;
      }
    }

    if ((total > available) && !Boolean.TRUE.equals(mClientProperties.get(_DONT_TRUNCATE)) &&
        !shown.isEmpty())
    {
      // the widest tabs give up room first, down to a common limit
      int rest = available;
      int wider = shown.size();
      ArrayList<Item> sorted = new ArrayList<Item>(shown);
      sorted.sort((a, b) -> a.width - b.width);
      for (Item item : sorted)
      {
        if (item.width <= rest / wider)
        {
          rest -= item.width;
          wider--;
        }
        else
          break;
      }
      int limit = Math.max(_MIN_TAB_WIDTH, rest / Math.max(1, wider));
      for (Item item : shown)
        item.width = Math.min(item.width, limit);
      total = 0;
      for (Item item : shown)
        total += item.width;
    }

    // keep the selected tab in view when the row is wider than the bar
    int shift = 0;
    if ((total > available) && (mSelected >= 0) && (mSelected < mItems.size()) &&
        mItems.get(mSelected).visible)
    {
      int end = 0;
      for (Item item : shown)
      {
        end += item.width;
        if (item == mItems.get(mSelected))
          break;
      }
      shift = Math.max(0, end - available);
    }

    boolean reversed = getActualReadingDirection() == 2;
    int y = (mOrientation == _TOP) ? _RAISE : 1;
    int x = _MARGIN - shift;
    for (Item item : shown)
    {
      int left = reversed ? (width - x - item.width) : x;
      item.bounds = new Rectangle(left, y, item.width, height - _RAISE - 1);
      item.shownLabel = _fit(item, item.width, metrics);
      x += item.width;
    }
    _raiseSelected();
  }

  /**
   * Makes the selected tab stand out towards the far side of the bar.
   */
  private void _raiseSelected()
  {
    if ((mSelected < 0) || (mSelected >= mItems.size()) || !mItems.get(mSelected).visible)
      return;
    Rectangle r = mItems.get(mSelected).bounds;
    switch (mOrientation)
    {
      case _TOP:
        r.y -= _RAISE;
        r.height += _RAISE + 1;
        break;
      case _BOTTOM:
        r.y -= 1;
        r.height += _RAISE + 1;
        break;
      case _LEFT:
        r.x -= _RAISE;
        r.width += _RAISE + 1;
        break;
      default:
        r.x -= 1;
        r.width += _RAISE + 1;
        break;
    }
  }

  /**
   * Returns the label cut short with "..." to fit a tab width.
   */
  private String _fit(Item item, int width, FontMetrics metrics)
  {
    int room = width - 2 * _PAD_H;
    if (item.icon != null)
      room -= Math.max(0, item.icon.getWidth(this)) + _ICON_GAP;
    String label = item.label;
    if (metrics.stringWidth(label) <= room)
      return label;

    String dots = "...";
    int length = label.length();
    while ((length > 0) && (metrics.stringWidth(label.substring(0, length)) +
                            metrics.stringWidth(dots) > room))
      length--;
    return label.substring(0, length) + dots;
  }

  /**
   * Paints the line along the pages' edge, leaving a gap under the selected tab.
   */
  private void _paintEdge(Graphics g, Color light, Color dark, Rectangle gap)
  {
    int width = getWidth();
    int height = getHeight();
    switch (mOrientation)
    {
      case _TOP:
        g.setColor(light);
        _paintLineWithGap(g, 0, height - 1, width, true, gap);
        break;
      case _BOTTOM:
        g.setColor(dark);
        _paintLineWithGap(g, 0, 0, width, true, gap);
        break;
      case _LEFT:
        g.setColor(light);
        _paintLineWithGap(g, width - 1, 0, height, false, gap);
        break;
      default:
        g.setColor(dark);
        _paintLineWithGap(g, 0, 0, height, false, gap);
        break;
    }
  }

  private void _paintLineWithGap(Graphics g, int x, int y, int length,
                                 boolean horizontal, Rectangle gap)
  {
    if (horizontal)
    {
      if (gap == null)
        g.drawLine(x, y, x + length - 1, y);
      else
      {
        g.drawLine(x, y, gap.x, y);
        g.drawLine(gap.x + gap.width - 1, y, x + length - 1, y);
      }
    }
    else
    {
      if (gap == null)
        g.drawLine(x, y, x, y + length - 1);
      else
      {
        g.drawLine(x, y, x, gap.y);
        g.drawLine(x, gap.y + gap.height - 1, x, y + length - 1);
      }
    }
  }

  /**
   * Paints one tab: its fill, its three closed sides, its icon and label, and the focus mark.
   */
  private void _paintTab(Graphics g, Item item, FontMetrics metrics,
                         Color background, Color foreground, Color light,
                         Color dark, boolean focused)
  {
    Rectangle r = item.bounds;
    int right = r.x + r.width - 1;
    int bottom = r.y + r.height - 1;

    g.setColor(background);
    g.fillRect(r.x, r.y, r.width, r.height);

    switch (mOrientation)
    {
      case _TOP:
        g.setColor(light);
        g.drawLine(r.x, r.y + 1, r.x, bottom);
        g.drawLine(r.x + 1, r.y, right - 1, r.y);
        g.setColor(dark);
        g.drawLine(right, r.y + 1, right, bottom);
        break;
      case _BOTTOM:
        g.setColor(light);
        g.drawLine(r.x, r.y, r.x, bottom - 1);
        g.setColor(dark);
        g.drawLine(r.x + 1, bottom, right - 1, bottom);
        g.drawLine(right, r.y, right, bottom - 1);
        break;
      case _LEFT:
        g.setColor(light);
        g.drawLine(r.x + 1, r.y, right, r.y);
        g.drawLine(r.x, r.y + 1, r.x, bottom - 1);
        g.setColor(dark);
        g.drawLine(r.x + 1, bottom, right, bottom);
        break;
      default:
        g.setColor(light);
        g.drawLine(r.x, r.y, right - 1, r.y);
        g.setColor(dark);
        g.drawLine(right, r.y + 1, right, bottom - 1);
        g.drawLine(r.x, bottom, right - 1, bottom);
        break;
    }

    // content, centred across the tab
    int contentWidth = metrics.stringWidth(item.shownLabel);
    int iconWidth = 0;
    if (item.icon != null)
    {
      iconWidth = Math.max(0, item.icon.getWidth(this));
      contentWidth += iconWidth + _ICON_GAP;
    }
    int x = r.x + Math.max(_PAD_H, (r.width - contentWidth) / 2);
    int centerY = r.y + r.height / 2;
    if (item.icon != null)
    {
      g.drawImage(item.icon, x, centerY - Math.max(0, item.icon.getHeight(this)) / 2, this);
      x += iconWidth + _ICON_GAP;
    }

    Graphics clipped = g.create(r.x, r.y, r.width, r.height);
    clipped.translate(-r.x, -r.y);
    clipped.setColor(foreground);
    int baseline = centerY - metrics.getHeight() / 2 + metrics.getAscent();
    clipped.drawString(item.shownLabel, x, baseline);

    if ((item.mnemonicIndex >= 0) && (item.mnemonicIndex < item.label.length()) &&
        item.shownLabel.equals(item.label))
    {
      int ux = x + metrics.stringWidth(item.shownLabel.substring(0, item.mnemonicIndex));
      int uw = metrics.charWidth(item.shownLabel.charAt(item.mnemonicIndex));
      clipped.drawLine(ux, baseline + 1, ux + uw - 1, baseline + 1);
    }
    clipped.dispose();

    if (focused)
    {
      Graphics2D g2 = (Graphics2D)g.create();
      Stroke dotted = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 1,
                                      new float[] { 1, 1 }, 0);
      g2.setStroke(dotted);
      g2.setColor(foreground);
      g2.drawRect(r.x + 3, r.y + 3, r.width - 7, r.height - 7);
      g2.dispose();
    }
  }

  private Color _getColor(String key, Color fallback)
  {
    Color color = UIManager.getColor(key);
    return (color != null) ? color : fallback;
  }

  /**
   * One tab.
   */
  private static class Item
  {
    String label = "";
    Image icon;
    int mnemonicIndex = -1;
    boolean enabled = true;
    boolean visible = true;

    /** Laid out bounds, width along the row and label as shown. */
    Rectangle bounds = new Rectangle();
    int width;
    String shownLabel = "";
  }

  private static final String _SELECTED_INDEX = "selectedIndex";
  private static final String _DONT_TRUNCATE = "DontTruncateTabs";

  private static final int _TOP = 0;
  private static final int _LEFT = 1;
  private static final int _RIGHT = 2;
  private static final int _BOTTOM = 3;

  private static final int _MARGIN = 2;
  private static final int _RAISE = 2;
  private static final int _PAD_H = 8;
  private static final int _PAD_V = 3;
  private static final int _ICON_GAP = 4;
  private static final int _MIN_TAB_WIDTH = 24;

  private final ArrayList<Item> mItems = new ArrayList<Item>();
  private final Hashtable<Object, Object> mClientProperties = new Hashtable<Object, Object>();
  private final VetoableChangeSupport mVetoSupport = new VetoableChangeSupport(this);
  private int mSelected = -1;
  private int mOrientation = _TOP;
  private Color mSelectedForeground;
  private Color mSelectedBackground;
}
