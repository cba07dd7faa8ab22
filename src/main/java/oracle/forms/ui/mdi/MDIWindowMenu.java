package oracle.forms.ui.mdi;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.graphics.ColorUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWCheckboxMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuListener;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.Main;
import oracle.forms.engine.Runform;

/**
 * The list of windows at the end of the Window menu: an invisible marker in the popup menu that,
 * each time the menu pops up, puts one item per window of the desktop after itself ("1 Title",
 * the active window checked). Choosing an item brings its window back and activates it.
 */
public class MDIWindowMenu extends LWComponent implements LWPopupMenuListener, ActionListener
{
  private static final int MAX_MNEMONIC = 9;

  private DesktopContainer mDesktop;
  private LWPopupMenu mPopup;
  private Runform mRunform;
  private List<LWMenuItem> mItems = new ArrayList<LWMenuItem>();
  private List<LWWindow> mWindows = new ArrayList<LWWindow>();

  /**
   * Creates the list for the windows of the desktop, in the popup menu it is added to.
   * @param desktop the desktop
   * @param popup the popup menu (the Window menu's)
   * @param runform the runform whose colours the items take, or null
   */
  public MDIWindowMenu(DesktopContainer desktop, LWPopupMenu popup, Runform runform)
  {
    mDesktop = desktop;
    mPopup = popup;
    mRunform = runform;
    setVisible(false);
    popup.addPopupMenuListener(this);
  }

  /**
   * Puts the current windows' items after the marker.
   */
  public void menuPoppingUp(LWPopupMenuEvent event)
  {
    removeItems();
    if ((mDesktop == null) || (getParent() != mPopup))
      return;

    int index = indexInPopup() + 1;
    int count = mDesktop.getWindowCount();
    for (int i = 0; i < count; i++)
    {
      LWWindow window = mDesktop.getWindow(i);
      if (!window.isVisible() || (window.getTitle() == null))
        continue;

      int number = mWindows.size() + 1;
      LWCheckboxMenuItem item = new LWCheckboxMenuItem(number + " " + window.getTitle(),
                                                       window.isActive());
      if (number <= MAX_MNEMONIC)
        item.setMnemonicChar(Character.forDigit(number, 10));
      setItemColors(item);
      item.addActionListener(this);
      mPopup.add(item, index++);
      mItems.add(item);
      mWindows.add(window);
    }
  }

  /**
   * The items are in place before the menu shows.
   */
  public void menuPoppedUp(LWPopupMenuEvent event)
  {
  }

  /**
   * The items stay until the next popping up, so that a chosen item is still there when it
   * fires.
   */
  public void menuPoppedDown(LWPopupMenuEvent event)
  {
  }

  /**
   * Brings back and activates the chosen window.
   */
  public void actionPerformed(ActionEvent event)
  {
    int index = mItems.indexOf(event.getSource());
    if (index < 0)
      return;

    LWWindow window = mWindows.get(index);
    if (window.isMinimized())
      window.setMinimized(false);
    window.setVisible(true);
    window.setActive(true);
  }

  private int indexInPopup()
  {
    for (int i = 0; i < mPopup.getComponentCount(); i++)
    {
      if (mPopup.getComponent(i) == this)
        return i;
    }
    return mPopup.getComponentCount() - 1;
  }

  private void removeItems()
  {
    for (LWMenuItem item : mItems)
    {
      item.removeActionListener(this);
      if (item.getParent() == mPopup)
        mPopup.remove(item);
    }
    mItems.clear();
    mWindows.clear();
  }

  /**
   * White text on a dark menu, as the applet's other menu items have.
   */
  private void setItemColors(LWMenuItem item)
  {
    if (mRunform == null)
      return;
    Main applet = mRunform.getApplet();
    if (applet.hasDarkLook() && applet.hasCustomColorScheme())
    {
      Color background = mPopup.getBackground();
      if (background == null)
        background = UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.MENU);
      if (ColorUtils.getApproximateLuminance(background) <= mRunform.getDarkLuminance())
        item.setForeground(Color.white);
    }
  }
}
