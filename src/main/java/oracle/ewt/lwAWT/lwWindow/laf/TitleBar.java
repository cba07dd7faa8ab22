/*
 * Draws and drives a window's title bar. A menu bar holds the system menu, and both its items and
 * the boxes at the bar's far end call _doAction to minimize, maximize, restore or close the
 * window. _getBoxes picks the boxes from the window's type and state; sizing, painting and
 * hit-testing all recompute it and the box geometry from the current height, so they agree. A
 * press is stored in mPressedBox and acts only if the release lands on the same box. A property
 * listener on the window refreshes colours or repaints, and a popup listener enables the system
 * items just before the menu shows.
 */
package oracle.ewt.lwAWT.lwWindow.laf;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuListener;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * The title bar of an LWWindow: the window's icon, which opens the system menu (restore,
 * minimize, maximize, close), its title, and the minimize, maximize (or restore) and close boxes.
 * It is coloured as the window is active or not. Dragging it moves the window.
 */
public class TitleBar extends LWComponent
{
  /**
   * Creates the title bar of a window.
   * @param window the window
   */
  public TitleBar(LWWindow window)
  {
    mWindow = window;
    setLayout(null);
    setFocusable(false);
    // Without this mask, processMouseEvent would not see mouse events unless a mouse listener were
    // added.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);

    mSystemPopup = new LWPopupMenu();
    // _addSystemItem appends, so the popup order is Restore, Minimize, Maximize, a separator, then
    // Close.
    mRestoreItem = _addSystemItem("Restore", _RESTORE);
    mMinimizeItem = _addSystemItem("Minimize", _MINIMIZE);
    mMaximizeItem = _addSystemItem("Maximize", _MAXIMIZE);
    mSystemPopup.add(new LWMenuSeparator());
    mCloseItem = _addSystemItem("Close", _CLOSE);
    mSystemPopup.addPopupMenuListener(new SystemMenuUpdater());

    mSystemMenu = new LWMenu("", mSystemPopup);
    // Makes the system menu a square the size of the icon.
    mSystemMenu.setPreferredSize(new Dimension(_ICON_WIDTH, _ICON_WIDTH));
    mSystemMenuBar = new LWMenuBar();
    mSystemMenuBar.add(mSystemMenu);
    add(mSystemMenuBar);

    window.addPropertyChangeListener(new WindowTracker());
    // Sets the initial colours and icon, since the tracker only reacts to later changes.
    _updateColors();
  }

  /**
   * Returns the menu bar that holds the window's system menu.
   */
  public LWMenuBar getSystemMenuBar()
  {
    return mSystemMenuBar;
  }

  /**
   * As high as the title font, as wide as the icon, the title and the boxes.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();

    FontMetrics metrics = getFontMetrics(_getTitleFont());
    String title = mWindow.getTitle();
    // Example: a font height of 15 gives max(19, 20) = 20. With three boxes and a 60-pixel title,
    // the width is 18 + 4 + 60 + 3 * 20 = 142.
    int height = Math.max(metrics.getHeight() + 4, _ICON_WIDTH + 2);
    int width = _ICON_WIDTH + 2 * _GAP + ((title == null) ? 0 : metrics.stringWidth(title)) +
                _getBoxes().size() * (height - 2 + _GAP);
    return new Dimension(width, height);
  }

  /**
   * As high as preferred, as wide as the icon and the boxes.
   */
  public Dimension getMinimumSize()
  {
    Dimension preferred = getPreferredSize();
    // Same as the preferred width but without the title text, which paint clips when space runs
    // short.
    return new Dimension(_ICON_WIDTH + 2 * _GAP + _getBoxes().size() * (preferred.height - 2 + _GAP),
                         preferred.height);
  }

  /**
   * Places the system menu at the start of the bar.
   */
  public void doLayout()
  {
    int height = getHeight();
    // Mirrored, the menu sits at width - 19; otherwise it sits 1 pixel from the left edge.
    int x = _isRightToLeft() ? (getWidth() - _ICON_WIDTH - 1) : 1;
    mSystemMenuBar.setBounds(x, 0, _ICON_WIDTH, height);
    mSystemMenuBar.validate();
  }

  /**
   * Paints the background, the title and the boxes, then the system menu.
   * @param g the graphics
   */
  public void paint(Graphics g)
  {
    int width = getWidth();
    int height = getHeight();
    boolean active = mWindow.isActive();
    UIDefaults defaults = UIManager.getDefaults();

    g.setColor(_getTitleBackground());
    g.fillRect(0, 0, width, height);

    List<Integer> boxes = _getBoxes();
    // Boxes are inset 2 pixels at top and bottom, matching _getBoxBounds.
    int boxSize = height - 4;
    int boxesWidth = boxes.size() * (boxSize + _GAP);
    boolean rightToLeft = _isRightToLeft();

    String title = mWindow.getTitle();
    if (title != null)
    {
      Font font = _getTitleFont();
      FontMetrics metrics = getFontMetrics(font);
      // Space left between the icon and the boxes. It can be negative on a narrow bar, so the clip
      // below uses Math.max(0, room).
      int room = width - _ICON_WIDTH - 2 * _GAP - boxesWidth;
      int textWidth = metrics.stringWidth(title);
      // Mirrored text is right-aligned against the icon. When it is wider than room, it starts at
      // room's left edge and its tail is clipped.
      int x = rightToLeft ? (width - _ICON_WIDTH - _GAP - Math.min(textWidth, room)) :
                            (_ICON_WIDTH + _GAP);
      // Centres the text's line height vertically, then moves down by the ascent to reach the
      // baseline.
      int baseline = (height - metrics.getHeight()) / 2 + metrics.getAscent();
      // Works on a copy so the clip, font and colour do not reach the boxes or super.paint.
      Graphics clipped = g.create();
      try
      {
        // Mirrored, the boxes occupy the left, so the clip starts just past them.
        clipped.clipRect(rightToLeft ? (boxesWidth + _GAP) : x, 0, Math.max(0, room), height);
        clipped.setFont(font);
        clipped.setColor(active ? defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT) :
                                  defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT));
        GraphicUtils.drawString(clipped, title, x, baseline);
      }
      finally
      {
        clipped.dispose();
      }
    }

    for (int i = 0; i < boxes.size(); i++)
      _paintBox(g, boxes.get(i).intValue(), _getBoxBounds(i, boxes.size()));

    // Painted last so the system menu bar child is drawn over the filled background.
    super.paint(g);
  }

  /**
   * Presses on the boxes are handled (and consumed) here; a release on the pressed box
   * minimizes, maximizes, restores or closes the window.
   * @param e the mouse event
   */
  protected void processMouseEvent(MouseEvent e)
  {
    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        // Returns -1 when the press is off every box. Such a press is not consumed and goes on to
        // super.
        mPressedBox = _getBoxAt(e.getX(), e.getY());
        if (mPressedBox >= 0)
        {
          e.consume();
          repaint();
        }
        break;
      case MouseEvent.MOUSE_RELEASED:
        if (mPressedBox >= 0)
        {
          int box = mPressedBox;
          // Cleared before the action runs, so the pressed look ends even if the action closes the
          // window.
          mPressedBox = -1;
          repaint();
          e.consume();
          // Releasing off the pressed box cancels the action.
          if (_getBoxAt(e.getX(), e.getY()) == box)
            _doAction(box);
        }
        break;
      case MouseEvent.MOUSE_CLICKED:
        if (_getBoxAt(e.getX(), e.getY()) >= 0)
          e.consume();
        break;
    }

    // Called for every event, consumed or not, so listeners are still notified.
    super.processMouseEvent(e);
  }

  private LWMenuItem _addSystemItem(String label, final int action)
  {
    LWMenuItem item = new LWMenuItem(label);
    item.setMnemonicChar(label.charAt(0));
    item.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Menu items and boxes share the same action codes and path.
        _doAction(action);
      }
    });
    mSystemPopup.add(item);
    return item;
  }

  private void _doAction(int action)
  {
    switch (action)
    {
      case _MINIMIZE:
        mWindow.setMinimized(true);
        break;
      case _MAXIMIZE:
        mWindow.setMaximized(true);
        break;
      case _RESTORE:
        // A window that is minimized is un-minimized first; only a window that is not minimized is
        // un-maximized.
        if (mWindow.isMinimized())
          mWindow.setMinimized(false);
        else
          mWindow.setMaximized(false);
        break;
      case _CLOSE:
        mWindow.close();
        break;
    }
  }

  /**
   * Returns the boxes to show, from the start of the bar's end.
   */
  private List<Integer> _getBoxes()
  {
    List<Integer> boxes = new ArrayList<Integer>();
    // Dialogs show only the close box.
    if (mWindow.getType() != WindowType.DIALOG)
    {
      // Example: a normal resizable frame gives [MINIMIZE, MAXIMIZE, CLOSE], a maximized one
      // [MINIMIZE, RESTORE, CLOSE], and a minimized one [RESTORE, MAXIMIZE if resizable, CLOSE].
      if (mWindow.isMinimized())
      {
        boxes.add(Integer.valueOf(_RESTORE));
        if (mWindow.isResizable())
          boxes.add(Integer.valueOf(_MAXIMIZE));
      }
      else
      {
        boxes.add(Integer.valueOf(_MINIMIZE));
        if (mWindow.isMaximized())
          boxes.add(Integer.valueOf(_RESTORE));
        else if (mWindow.isResizable())
          boxes.add(Integer.valueOf(_MAXIMIZE));
      }
    }
    // Close is last in every case, so it sits at the very end of the bar.
    boxes.add(Integer.valueOf(_CLOSE));
    return boxes;
  }

  private Rectangle _getBoxBounds(int index, int count)
  {
    int size = getHeight() - 4;
    // The last box has fromEnd 1. Example (left to right, width 200, height 20, three boxes): size
    // 16, close x = 200 - 2 - 18 + 2 = 182, first box x = 146. Mirrored, close is at x = 2.
    int fromEnd = count - index;
    int x = _isRightToLeft() ? (2 + (fromEnd - 1) * (size + _GAP)) :
                               (getWidth() - 2 - fromEnd * (size + _GAP) + _GAP);
    return new Rectangle(x, 2, size, size);
  }

  private int _getBoxAt(int x, int y)
  {
    // Recomputed on each call, so hit areas match what was painted while the window state is
    // unchanged.
    List<Integer> boxes = _getBoxes();
    for (int i = 0; i < boxes.size(); i++)
    {
      if (_getBoxBounds(i, boxes.size()).contains(x, y))
        return boxes.get(i).intValue();
    }
    return -1;
  }

  private void _paintBox(Graphics g, int box, Rectangle r)
  {
    UIDefaults defaults = UIManager.getDefaults();
    // A pressed box swaps its light and dark edges, so it looks sunken.
    boolean pressed = (box == mPressedBox);
    int right = r.x + r.width - 1;
    int bottom = r.y + r.height - 1;

    g.setColor(defaults.getColor(LookAndFeel.CONTROL));
    g.fillRect(r.x, r.y, r.width, r.height);
    g.setColor(defaults.getColor(pressed ? LookAndFeel.CONTROL_SHADOW :
                                           LookAndFeel.CONTROL_LT_HIGHLIGHT));
    g.drawLine(r.x, r.y, right, r.y);
    g.drawLine(r.x, r.y, r.x, bottom);
    g.setColor(defaults.getColor(pressed ? LookAndFeel.CONTROL_LT_HIGHLIGHT :
                                           LookAndFeel.VERY_DARK_INTENSITY));
    g.drawLine(r.x, bottom, right, bottom);
    g.drawLine(right, r.y, right, bottom);

    g.setColor(defaults.getColor(LookAndFeel.TEXT_TEXT));
    // The glyph margin is a quarter of the box but at least 3. Example: size 16 gives m = 4 and an
    // 8-by-8 glyph.
    int m = Math.max(3, r.width / 4);
    int left = r.x + m;
    int top = r.y + m;
    int w = r.width - 2 * m;
    int h = r.height - 2 * m;
    switch (box)
    {
      case _MINIMIZE:
        // A 2-pixel bar near the bottom of the glyph area.
        g.fillRect(left, r.y + r.height - m - 2, w, 2);
        break;
      case _MAXIMIZE:
        g.drawRect(left, top, w - 1, h - 1);
        g.drawLine(left, top + 1, left + w - 1, top + 1);
        break;
      case _RESTORE:
        // Two squares offset by 2 pixels, overlapping.
        g.drawRect(left + 2, top, w - 3, h - 3);
        g.drawRect(left, top + 2, w - 3, h - 3);
        break;
      case _CLOSE:
        // Two pairs of adjacent diagonals draw a 2-pixel-thick X.
        g.drawLine(left, top, left + w - 1, top + h - 1);
        g.drawLine(left + 1, top, left + w - 1, top + h - 2);
        g.drawLine(left + w - 1, top, left, top + h - 1);
        g.drawLine(left + w - 2, top, left, top + h - 2);
        break;
    }
  }

  private Color _getTitleBackground()
  {
    UIDefaults defaults = UIManager.getDefaults();
    // Used for both the bar fill and the system menu bar, so the icon area blends in.
    return mWindow.isActive() ? defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT) :
                                defaults.getColor(LookAndFeel.CONTROL_SHADOW);
  }

  private void _updateColors()
  {
    mSystemMenuBar.setBackground(_getTitleBackground());
    mSystemMenu.setImage(mWindow.getFrameIcon());
  }

  private Font _getTitleFont()
  {
    Font font = UIManager.getDefaults().getFont("TitleBar.font");
    if (font == null)
      font = DEFAULT_FONT;
    // The font from the defaults, or the fallback, is always made bold.
    return font.deriveFont(Font.BOLD);
  }

  private boolean _isRightToLeft()
  {
    // The box positions, the title and the system menu mirror when the window's reading direction
    // is 2.
    return mWindow.getActualReadingDirection() == 2;
  }

  /**
   * Follows the window's title, icon and states.
   */
  private class WindowTracker implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent e)
    {
      String name = e.getPropertyName();
      // A change of active state or icon also updates the menu bar's colour and image. The other
      // properties only need a repaint.
      if ("active".equals(name) || "frameIcon".equals(name))
      {
        _updateColors();
        repaint();
      }
      else if ("title".equals(name) || "minimized".equals(name) || "maximized".equals(name))
      {
        repaint();
      }
    }
  }

  /**
   * Enables the system menu's items for the window's state before the menu shows.
   */
  private class SystemMenuUpdater implements LWPopupMenuListener
  {
    public void menuPoppingUp(LWPopupMenuEvent e)
    {
      boolean dialog = (mWindow.getType() == WindowType.DIALOG);
      // Restore is offered when the window is either minimized or maximized.
      boolean changed = mWindow.isMinimized() || mWindow.isMaximized();
      mRestoreItem.setEnabled(!dialog && changed);
      mMinimizeItem.setEnabled(!dialog && !mWindow.isMinimized());
      mMaximizeItem.setEnabled(!dialog && mWindow.isResizable() && !mWindow.isMaximized());
      // Close stays enabled for every window type and state, dialogs included.
      mCloseItem.setEnabled(true);
    }

    public void menuPoppedUp(LWPopupMenuEvent e)
    {
    }

    public void menuPoppedDown(LWPopupMenuEvent e)
    {
    }
  }

  /**
   * Action codes shared by the boxes and the menu items. They are also the values of mPressedBox,
   * where -1 means no box is pressed.
   */
  private static final int _MINIMIZE = 0;
  private static final int _MAXIMIZE = 1;
  private static final int _RESTORE = 2;
  private static final int _CLOSE = 3;

  /**
   * The icon is 18 pixels wide; 2 pixels separate icon, title and boxes.
   */
  private static final int _ICON_WIDTH = 18;
  private static final int _GAP = 2;

  private final LWWindow mWindow;
  private final LWMenuBar mSystemMenuBar;
  private final LWMenu mSystemMenu;
  private final LWPopupMenu mSystemPopup;
  private final LWMenuItem mRestoreItem;
  private final LWMenuItem mMinimizeItem;
  private final LWMenuItem mMaximizeItem;
  private final LWMenuItem mCloseItem;
  private int mPressedBox = -1;
}
