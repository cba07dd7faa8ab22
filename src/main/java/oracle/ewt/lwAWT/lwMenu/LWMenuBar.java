package oracle.ewt.lwAWT.lwMenu;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import oracle.ewt.LookAndFeel;
import oracle.ewt.event.KeyStroke;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.util.InputEventUtils;

/**
 * A lightweight menu bar: a row of LWMenus, each opening its popup menu below it. While the bar
 * shows, the accelerators of its items choose them and, when mnemonics are handled, Alt with a
 * menu's mnemonic opens that menu.
 */
public class LWMenuBar extends LWComponent
{
  /**
   * Creates an empty menu bar.
   */
  public LWMenuBar()
  {
    setLayout(new RowLayout());
    setFocusable(false);
  }

  /**
   * Returns the menu of the bar that is open or selected, or null.
   */
  public LWMenuItem getSelectedItem()
  {
    return mSelectedItem;
  }

  /**
   * Sets whether the bar opens its menus for Alt and their mnemonic.
   * @param handled true to handle mnemonics
   */
  public void setMnemonicHandled(boolean handled)
  {
    mMnemonicHandled = handled;
  }

  /**
   * Returns true if the bar handles its menus' mnemonics.
   */
  public boolean isMnemonicHandled()
  {
    return mMnemonicHandled;
  }

  /**
   * Records the open menu and highlights it.
   * @param item the menu, or null
   */
  void setSelectedItem(LWMenuItem item)
  {
    LWMenuItem old = mSelectedItem;
    mSelectedItem = item;
    if ((old != null) && (old != item))
      old.setSelected(false);
    if (item != null)
      item.setSelected(true);
  }

  /**
   * Opens the next (1) or previous (-1) menu of the bar, wrapping around.
   * @param direction 1 or -1
   */
  void openAdjacentMenu(int direction)
  {
    int count = getComponentCount();
    int index = -1;
    for (int i = 0; i < count; i++)
    {
      if (getComponent(i) == mSelectedItem)
        index = i;
    }

    for (int step = 1; step <= count; step++)
    {
      Component next = getComponent(((index + direction * step) % count + count) % count);
      if (next == mSelectedItem)
        return;
      if ((next instanceof LWMenu) && next.isVisible() && next.isEnabled())
      {
        ((LWMenu)next).openSubMenu(true);
        return;
      }
    }
  }

  /**
   * Starts handling the bar's keys once it is in a window.
   */
  public void addNotify()
  {
    super.addNotify();
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(mKeyHandler);
  }

  /**
   * Stops handling the bar's keys when it leaves its window.
   */
  public void removeNotify()
  {
    KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventPostProcessor(mKeyHandler);
    if (mSelectedItem != null)
      LWPopupMenu.closeAll();
    super.removeNotify();
  }

  /**
   * A bar without a background of its own takes the look and feel's menu colour.
   */
  protected Color getPaintBackground()
  {
    if (isBackgroundSet())
      return getBackground();
    Color menu = getPaintContext().getPaintUIDefaults().getColor(LookAndFeel.MENU);
    return (menu != null) ? menu : super.getPaintBackground();
  }

  /**
   * Fills the bar and draws its bottom edge before painting the menus.
   * @param g the graphics
   */
  public void paint(Graphics g)
  {
    int width = getWidth();
    int height = getHeight();
    g.setColor(getPaintBackground());
    g.fillRect(0, 0, width, height);
    g.setColor(getPaintContext().getPaintUIDefaults().getColor(LookAndFeel.CONTROL_SHADOW));
    g.drawLine(0, height - 1, width - 1, height - 1);
    super.paint(g);
  }

  /**
   * Returns true if a key event belongs to this bar: the bar shows and the focus is in the same
   * window (and, for a bar of a lightweight window, in that window).
   */
  private boolean _isForThisBar(KeyEvent e)
  {
    if (!isShowing() || !isEnabled())
      return false;

    Component focus = e.getComponent();
    if ((focus == null) || (SwingUtilities.getRoot(focus) != SwingUtilities.getRoot(this)))
      return false;

    for (Container c = getParent(); c != null; c = c.getParent())
    {
      if (c instanceof LWWindow)
        return SwingUtilities.isDescendingFrom(focus, c);
    }
    return true;
  }

  private boolean _handleMnemonic(KeyEvent e)
  {
    char key = InputEventUtils.getMnemonicKey(e);
    if (key == 0)
      return false;

    for (int i = 0; i < getComponentCount(); i++)
    {
      Component child = getComponent(i);
      if ((child instanceof LWMenu) && child.isVisible() && child.isEnabled() &&
          (Character.toLowerCase(((LWMenu)child).getMnemonicChar()) == key))
      {
        ((LWMenu)child).openSubMenu(true);
        return true;
      }
    }
    return false;
  }

  private static LWMenuItem _findAccelerated(Container menu, KeyStroke stroke)
  {
    for (int i = 0; i < menu.getComponentCount(); i++)
    {
      Component child = menu.getComponent(i);
      if (!(child instanceof LWMenuItem) || !child.isVisible() || !child.isEnabled())
        continue;

      if (child instanceof LWMenu)
      {
        LWPopupMenu sub = ((LWMenu)child).getSubMenu();
        LWMenuItem found = (sub == null) ? null : _findAccelerated(sub, stroke);
        if (found != null)
          return found;
      }
      else if (stroke.equals(((LWMenuItem)child).getAccelerator()))
      {
        return (LWMenuItem)child;
      }
    }
    return null;
  }

  /**
   * Chooses items by their accelerators and opens menus by their mnemonics, for the key presses
   * that no component consumed.
   */
  private class KeyHandler implements KeyEventPostProcessor
  {
    public boolean postProcessKeyEvent(KeyEvent e)
    {
      if ((e.getID() != KeyEvent.KEY_PRESSED) || e.isConsumed() || !_isForThisBar(e))
        return false;

      int mods = e.getModifiersEx();
      if (mMnemonicHandled &&
          ((mods & (InputEvent.ALT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK)) ==
           InputEvent.ALT_DOWN_MASK) &&
          _handleMnemonic(e))
      {
        e.consume();
        return true;
      }

      KeyStroke stroke = new KeyStroke(e.getKeyCode(), InputEventUtils.getMods(e));
      LWMenuItem item = _findAccelerated(LWMenuBar.this, stroke);
      if (item != null)
      {
        e.consume();
        item.activate();
        return true;
      }
      return false;
    }
  }

  /**
   * Lays the menus out in a row, in the reading direction, as high as the highest.
   */
  private static class RowLayout implements LayoutManager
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
          width += size.width;
          height = Math.max(height, size.height);
        }
      }
      return new Dimension(width + insets.left + insets.right,
                           height + insets.top + insets.bottom + 1);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
      return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent)
    {
      Insets insets = parent.getInsets();
      boolean rightToLeft = (((LWComponent)parent).getActualReadingDirection() == 2);
      int height = parent.getHeight() - insets.top - insets.bottom - 1;
      int x = rightToLeft ? (parent.getWidth() - insets.right) : insets.left;
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component child = parent.getComponent(i);
        if (child.isVisible())
        {
          int width = child.getPreferredSize().width;
          if (rightToLeft)
            x -= width;
          child.setBounds(x, insets.top, width, height);
          if (!rightToLeft)
            x += width;
        }
      }
    }
  }

  private final KeyHandler mKeyHandler = new KeyHandler();
  private LWMenuItem mSelectedItem;
  private boolean mMnemonicHandled;
}
