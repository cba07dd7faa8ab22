package oracle.ewt.lwAWT.lwMenu;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.InputEventUtils;

/**
 * A lightweight popup menu: a column of menu items shown over the other components, either at a
 * point of a component (popup) or as the submenu of an LWMenu. It tells its LWPopupMenuListeners
 * when it pops up and down. While menus are open, the keyboard moves through them (arrows, Enter,
 * Escape, mnemonics) and a mouse press outside them closes them all.
 */
public class LWPopupMenu extends LWComponent
{
  /**
   * Creates an empty popup menu.
   */
  public LWPopupMenu()
  {
    setLayout(new ColumnLayout());
    setBorderPainter(new RaisedBorder());
    setFocusable(false);
  }

  /**
   * Sets whether the mouse press that closes the open menus (because it hits no menu) is consumed,
   * or is also delivered to the component it hits. True by default.
   * @param consume true to consume it
   */
  public static void setConsumeGrabEvent(boolean consume)
  {
    sConsumeGrabEvent = consume;
  }

  /**
   * Returns the container of the items: the popup menu itself.
   */
  public Container getContent()
  {
    return this;
  }

  /**
   * Adds a listener told when the menu pops up and down.
   * @param listener the listener
   */
  public void addPopupMenuListener(LWPopupMenuListener listener)
  {
    mListeners.add(listener);
  }

  /**
   * Removes a popup menu listener.
   * @param listener the listener
   */
  public void removePopupMenuListener(LWPopupMenuListener listener)
  {
    mListeners.remove(listener);
  }

  /**
   * Shows the menu with its top left corner at a point of a component; menus that are open close
   * first. The menu is moved where needed to stay on the screen.
   * @param component the component the point is relative to
   * @param x the x of the point
   * @param y the y of the point
   */
  public void popup(LWComponent component, int x, int y)
  {
    closeAll();
    if (!component.isShowing())
      return;

    mInvoker = null;
    _show(component, x, y, 0);
  }

  /**
   * Returns true while the menu shows.
   */
  boolean isPoppedUp()
  {
    return mPopup != null;
  }

  /**
   * Shows the menu as the submenu of a menu: below it in a menu bar, beside it in a popup menu.
   * Submenus of other items of the same popup close first.
   * @param menu the menu that opens this one
   * @param below true to show below the menu
   */
  void showFor(LWMenu menu, boolean below)
  {
    LWPopupMenu parentPopup = menu.getParentPopup();
    if (parentPopup != null)
      parentPopup._closeChildren();

    mInvoker = menu;
    if (below)
    {
      int x = (getActualReadingDirection() == 2) ?
              (menu.getWidth() - getPreferredSize().width) : 0;
      _show(menu, x, menu.getHeight(), 0);
    }
    else
    {
      _show(menu, menu.getWidth(), 0, menu.getWidth());
    }
  }

  /**
   * Hides the menu and the submenus opened from it.
   */
  void dismiss()
  {
    if (mPopup == null)
      return;

    _closeChildren();

    Popup popup = mPopup;
    mPopup = null;
    popup.hide();
    sOpenMenus.remove(this);

    for (int i = 0; i < getComponentCount(); i++)
    {
      Component child = getComponent(i);
      if (child instanceof LWMenuItem)
        ((LWMenuItem)child).setSelected(false);
    }

    LWMenu invoker = mInvoker;
    mInvoker = null;
    if (invoker != null)
    {
      invoker.setSelected(false);
      Container parent = invoker.getParent();
      if ((parent instanceof LWMenuBar) && (((LWMenuBar)parent).getSelectedItem() == invoker))
        ((LWMenuBar)parent).setSelectedItem(null);
    }

    if (sOpenMenus.isEmpty())
      _uninstallTracking();

    LWPopupMenuEvent event = new LWPopupMenuEvent(this);
    for (LWPopupMenuListener listener : mListeners)
      listener.menuPoppedDown(event);
  }

  /**
   * Closes every open popup menu.
   */
  static void closeAll()
  {
    if (!sOpenMenus.isEmpty())
      sOpenMenus.get(0).dismiss();
  }

  /**
   * Returns the item of an open popup menu under the mouse of an event, or null.
   * @param e the mouse event
   */
  static LWMenuItem findItemAt(MouseEvent e)
  {
    Component source = e.getComponent();
    if ((source == null) || !source.isShowing())
      return null;

    Point screen = new Point(e.getX(), e.getY());
    SwingUtilities.convertPointToScreen(screen, source);

    for (int i = sOpenMenus.size() - 1; i >= 0; i--)
    {
      LWPopupMenu menu = sOpenMenus.get(i);
      if (!menu.isShowing())
        continue;
      Point point = new Point(screen);
      SwingUtilities.convertPointFromScreen(point, menu);
      if (menu.contains(point))
      {
        Component child = menu.getComponentAt(point);
        return (child instanceof LWMenuItem) ? (LWMenuItem)child : null;
      }
    }

    return null;
  }

  /**
   * Selects an item and deselects the others; submenus of other items close, and the item's own
   * submenu opens.
   * @param item the item
   */
  void selectItem(LWMenuItem item)
  {
    for (int i = 0; i < getComponentCount(); i++)
    {
      Component child = getComponent(i);
      if ((child instanceof LWMenuItem) && (child != item))
        ((LWMenuItem)child).setSelected(false);
    }

    if (item instanceof LWMenu)
    {
      LWPopupMenu sub = ((LWMenu)item).getSubMenu();
      if ((sub == null) || !sub.isPoppedUp())
        _closeChildren();
      item.setSelected(true);
      ((LWMenu)item).openSubMenu(false);
    }
    else
    {
      _closeChildren();
      item.setSelected(true);
    }
  }

  /**
   * Selects the next (direction 1) or previous (-1) visible, enabled item, wrapping around.
   * @param direction 1 or -1
   */
  void moveSelection(int direction)
  {
    List<LWMenuItem> items = new ArrayList<LWMenuItem>();
    int current = -1;
    for (int i = 0; i < getComponentCount(); i++)
    {
      Component child = getComponent(i);
      if ((child instanceof LWMenuItem) && child.isVisible() && child.isEnabled())
      {
        if (((LWMenuItem)child).isSelected())
          current = items.size();
        items.add((LWMenuItem)child);
      }
    }

    if (items.isEmpty())
      return;

    int next;
    if (current < 0)
      next = (direction > 0) ? 0 : items.size() - 1;
    else
      next = (current + direction + items.size()) % items.size();

    LWMenuItem item = items.get(next);
    // moving with the keyboard selects without opening submenus
    for (LWMenuItem other : items)
    {
      if (other != item)
        other.setSelected(false);
    }
    _closeChildren();
    item.setSelected(true);
  }

  /**
   * Returns the selected item, or null.
   */
  LWMenuItem getSelectedMenuItem()
  {
    for (int i = 0; i < getComponentCount(); i++)
    {
      Component child = getComponent(i);
      if ((child instanceof LWMenuItem) && ((LWMenuItem)child).isSelected())
        return (LWMenuItem)child;
    }
    return null;
  }

  /**
   * A popup menu without a background of its own takes the look and feel's menu colour.
   */
  protected Color getPaintBackground()
  {
    if (isBackgroundSet())
      return getBackground();
    Color menu = getPaintContext().getPaintUIDefaults().getColor(LookAndFeel.MENU);
    return (menu != null) ? menu : super.getPaintBackground();
  }

  /**
   * Fills the background, then paints the border and items.
   * @param g the graphics
   */
  public void paint(Graphics g)
  {
    g.setColor(getPaintBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    super.paint(g);
  }

  private void _show(Component invoker, int x, int y, int invokerWidth)
  {
    LWPopupMenuEvent event = new LWPopupMenuEvent(this);
    for (LWPopupMenuListener listener : mListeners)
      listener.menuPoppingUp(event);

    // the listeners may have changed the items
    Dimension size = getPreferredSize();
    setSize(size);
    validate();

    Point screen = invoker.getLocationOnScreen();
    int screenX = screen.x + x;
    int screenY = screen.y + y;
    if ((invokerWidth > 0) && (getActualReadingDirection() == 2))
      screenX = screen.x - size.width;

    // keep the menu on the screen: a submenu flips to the other side of its item
    Rectangle bounds = invoker.getGraphicsConfiguration().getBounds();
    if (screenX + size.width > bounds.x + bounds.width)
    {
      screenX = (invokerWidth > 0) ? (screen.x - size.width) :
                                     (bounds.x + bounds.width - size.width);
    }
    if (screenX < bounds.x)
      screenX = (invokerWidth > 0) ? (screen.x + invokerWidth) : bounds.x;
    if (screenY + size.height > bounds.y + bounds.height)
      screenY = Math.max(bounds.y, bounds.y + bounds.height - size.height);

    mPopup = PopupFactory.getSharedInstance().getPopup(invoker, this, screenX, screenY);
    if (sOpenMenus.isEmpty())
      _installTracking();
    sOpenMenus.add(this);
    mPopup.show();

    for (LWPopupMenuListener listener : mListeners)
      listener.menuPoppedUp(event);
  }

  /**
   * Closes the menus opened after this one.
   */
  private void _closeChildren()
  {
    int index = sOpenMenus.indexOf(this);
    if ((index >= 0) && (index + 1 < sOpenMenus.size()))
      sOpenMenus.get(index + 1).dismiss();
  }

  private static void _installTracking()
  {
    Toolkit.getDefaultToolkit().addAWTEventListener(sMouseTracker, AWTEvent.MOUSE_EVENT_MASK);
    // the key tracker may still be there for the rest of the keystroke that closed the menus
    KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(sKeyTracker);
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(sKeyTracker);
  }

  private static void _uninstallTracking()
  {
    Toolkit.getDefaultToolkit().removeAWTEventListener(sMouseTracker);
    // closed by a key press, the key tracker stays for the rest of that keystroke
    if (!sKeyTracker.mPressing)
      KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(sKeyTracker);
  }

  /**
   * Returns the menu bar whose menu opened the first open popup menu, or null.
   */
  private static LWMenuBar _getOpenMenuBar()
  {
    if (sOpenMenus.isEmpty())
      return null;
    LWMenu invoker = sOpenMenus.get(0).mInvoker;
    if ((invoker != null) && (invoker.getParent() instanceof LWMenuBar))
      return (LWMenuBar)invoker.getParent();
    return null;
  }

  /**
   * Closes the open menus on a mouse press outside them.
   */
  private static class MouseTracker implements AWTEventListener
  {
    public void eventDispatched(AWTEvent event)
    {
      if ((event.getID() != MouseEvent.MOUSE_PRESSED) || sOpenMenus.isEmpty())
        return;

      Component target = ((MouseEvent)event).getComponent();
      for (LWPopupMenu menu : sOpenMenus)
      {
        if (SwingUtilities.isDescendingFrom(target, menu))
          return;
      }

      // the menus of the open menu bar handle their presses themselves
      LWMenuBar bar = _getOpenMenuBar();
      if ((bar != null) && SwingUtilities.isDescendingFrom(target, bar))
        return;

      closeAll();
      if (sConsumeGrabEvent)
        ((MouseEvent)event).consume();
    }
  }

  /**
   * Moves through the open menus with the keyboard; other keys do not reach the components while
   * menus are open, nor the typed and released events of a key press that closed them.
   */
  private static class KeyTracker implements KeyEventDispatcher
  {
    public boolean dispatchKeyEvent(KeyEvent e)
    {
      if (sOpenMenus.isEmpty())
      {
        // the rest of the keystroke that closed the menus: it ends with a release or a new press
        if (e.getID() != KeyEvent.KEY_TYPED)
          KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(this);
        if (e.getID() == KeyEvent.KEY_PRESSED)
          return false;
        e.consume();
        return true;
      }

      if (e.getID() == KeyEvent.KEY_PRESSED)
      {
        mPressing = true;
        _keyPressed(e);
        mPressing = false;
      }

      e.consume();
      return true;
    }

    private void _keyPressed(KeyEvent e)
    {
      LWPopupMenu top = sOpenMenus.get(sOpenMenus.size() - 1);
      LWMenuItem selected = top.getSelectedMenuItem();
      LWMenuBar bar = _getOpenMenuBar();
      boolean rightToLeft = (top.getActualReadingDirection() == 2);
      int keyCode = e.getKeyCode();
      if (rightToLeft && (keyCode == KeyEvent.VK_LEFT))
        keyCode = KeyEvent.VK_RIGHT;
      else if (rightToLeft && (keyCode == KeyEvent.VK_RIGHT))
        keyCode = KeyEvent.VK_LEFT;

      switch (keyCode)
      {
        case KeyEvent.VK_ESCAPE:
          top.dismiss();
          break;
        case KeyEvent.VK_UP:
          top.moveSelection(-1);
          break;
        case KeyEvent.VK_DOWN:
          top.moveSelection(1);
          break;
        case KeyEvent.VK_RIGHT:
          if (selected instanceof LWMenu)
            ((LWMenu)selected).openSubMenu(true);
          else if (bar != null)
            bar.openAdjacentMenu(1);
          break;
        case KeyEvent.VK_LEFT:
          if (sOpenMenus.size() > 1)
            top.dismiss();
          else if (bar != null)
            bar.openAdjacentMenu(-1);
          break;
        case KeyEvent.VK_ENTER:
        case KeyEvent.VK_SPACE:
          if (selected != null)
            selected.activate();
          break;
        default:
          _chooseByMnemonic(top, e);
      }
    }

    private void _chooseByMnemonic(LWPopupMenu menu, KeyEvent e)
    {
      char key = InputEventUtils.getMnemonicKey(e);
      if (key == 0)
        return;

      for (int i = 0; i < menu.getComponentCount(); i++)
      {
        Component child = menu.getComponent(i);
        if ((child instanceof LWMenuItem) && child.isVisible() && child.isEnabled() &&
            (Character.toLowerCase(((LWMenuItem)child).getMnemonicChar()) == key))
        {
          menu.selectItem((LWMenuItem)child);
          ((LWMenuItem)child).activate();
          return;
        }
      }
    }

    private boolean mPressing;
  }

  /**
   * Lays the items out in a column as wide as the widest one.
   */
  private static class ColumnLayout implements LayoutManager
  {
    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
      Insets insets = parent.getInsets();
      int width = 0;
      int height = 0;
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component child = parent.getComponent(i);
        if (child.isVisible())
        {
          Dimension size = child.getPreferredSize();
          width = Math.max(width, size.width);
          height += size.height;
        }
      }
      return new Dimension(width + insets.left + insets.right,
                           height + insets.top + insets.bottom);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
      return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent)
    {
      Insets insets = parent.getInsets();
      int width = parent.getWidth() - insets.left - insets.right;
      int y = insets.top;
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component child = parent.getComponent(i);
        if (child.isVisible())
        {
          int height = child.getPreferredSize().height;
          child.setBounds(insets.left, y, width, height);
          y += height;
        }
      }
    }
  }

  /**
   * The raised edge of a popup menu.
   */
  private static class RaisedBorder extends AbstractBorderPainter
  {
    protected ImmInsets getOwnInsets(PaintContext context)
    {
      return _INSETS;
    }

    protected void paintBorder(PaintContext context, Graphics g,
                               int x, int y, int width, int height)
    {
      UIDefaults defaults = context.getPaintUIDefaults();
      int right = x + width - 1;
      int bottom = y + height - 1;
      g.setColor(defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT));
      g.drawLine(x + 1, y + 1, right - 1, y + 1);
      g.drawLine(x + 1, y + 1, x + 1, bottom - 1);
      g.setColor(defaults.getColor(LookAndFeel.CONTROL_SHADOW));
      g.drawLine(x + 1, bottom - 1, right - 1, bottom - 1);
      g.drawLine(right - 1, y + 1, right - 1, bottom - 1);
      g.setColor(defaults.getColor(LookAndFeel.VERY_DARK_INTENSITY));
      g.drawRect(x, y, width - 1, height - 1);
    }

    private static final ImmInsets _INSETS = new ImmInsets(2, 2, 2, 2);
  }

  private static boolean sConsumeGrabEvent = true;
  private static final List<LWPopupMenu> sOpenMenus = new CopyOnWriteArrayList<LWPopupMenu>();
  private static final MouseTracker sMouseTracker = new MouseTracker();
  private static final KeyTracker sKeyTracker = new KeyTracker();

  private final List<LWPopupMenuListener> mListeners =
    new CopyOnWriteArrayList<LWPopupMenuListener>();
  private Popup mPopup;
  private LWMenu mInvoker;
}
