package oracle.forms.handler;

import java.awt.Image;
import java.awt.Point;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.event.KeyStroke;
import oracle.forms.engine.Main;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.ui.SmartBar;

/**
 * Handler of a menu (class id 13): the non-visual menu that the server describes item by item.
 * It keeps the items as a linear list (a submenu's items follow its item up to an EndSubmenu),
 * builds the menus (FormMenu) of the windows that show it and its popups, and the smart bars,
 * and keeps them all in step with the server's changes and with the user's check and radio
 * choices.
 */
public class MenuInfo implements MessageHandler
{
  /** Appends an item (value: a Message of MenuItemInfo properties). */
  public static final int PROP_ITEM = 620;
  /** Ends the current submenu (value ignored). */
  public static final int PROP_END_SUBMENU = 621;
  /** Changes an item (value: a Message with MenuItemInfo.PROP_ID and the changed properties). */
  public static final int PROP_UPDATE_ITEM = 622;
  /** Shows the menu as a popup (value: a Message with PROP_RECIPIENT and PROP_POPUP_LOCATION). */
  public static final int PROP_SHOW_POPUP = 623;
  /** Handler id (Integer) of the item or canvas the popup is shown for. */
  public static final int PROP_RECIPIENT = 624;
  /** Location of the popup in the recipient (Point). */
  public static final int PROP_POPUP_LOCATION = 135;

  private static final int ID_CUT = 32771;
  private static final int ID_COPY = 32772;
  private static final int ID_PASTE = 32773;
  private static final int ID_CLEAR = 32774;

  private static int sHandlerClassId = 0;

  /** Smart bar images by icon name, shared by all menus. */
  private static Hashtable sSBIcons = new Hashtable();

  private Runform mDispatcher = null;
  private int mHandlerId = 0;
  private Vector mItems = new Vector();
  private Hashtable mItemsById = new Hashtable();
  private Hashtable mAccelerators = new Hashtable();
  private Vector mHBarItems = null;
  private Vector mVBarItems = null;
  private Vector mFormMenus = new Vector();
  private Vector mSmartBars = new Vector();
  private FormMenu mPopupMenu = null;

  /**
   * Keeps the class id that the server uses for menus.
   */
  public synchronized void onRegister(int handlerClassId)
  {
    sHandlerClassId = handlerClassId;
  }

  /**
   * Takes in the items of the create message.
   */
  public synchronized void onCreate(Runform runform, Message message)
  {
    mDispatcher = runform;
    mHandlerId = message.getHandlerId();
    onUpdate(message);
  }

  /**
   * Applies the server's additions and changes (see the PROP_ constants).
   */
  public synchronized void onUpdate(Message message)
  {
    int count = message.size();
    for (int i = 0; i < count; i++)
    {
      Object value = message.getValueAt(i);
      switch (message.getPropertyAt(i))
      {
        case PROP_ITEM:
          addItem(new MenuItemInfo((Message)value));
          break;
        case PROP_END_SUBMENU:
          mItems.addElement(new EndSubmenu());
          mHBarItems = null;
          mVBarItems = null;
          break;
        case PROP_UPDATE_ITEM:
          updateItem((Message)value);
          break;
        case PROP_SHOW_POPUP:
          showPopup((Message)value);
          break;
        default:
          break;
      }
    }
  }

  private void addItem(MenuItemInfo item)
  {
    if (item.getIcon() != null)
      loadIcon(item);
    mItems.addElement(item);
    if (item.getID() != 0)
      mItemsById.put(Integer.valueOf(item.getID()), item);
    if (item.getAccelerator() != null)
      mAccelerators.put(item.getAccelerator(), item);
    mHBarItems = null;
    mVBarItems = null;
  }

  private void loadIcon(MenuItemInfo item)
  {
    item.setImage(getApplet().getCustomImage(item.getIcon()));
    item.setSBImage((Image)sSBIcons.get(item.getIcon()));
  }

  /**
   * Applies the server's change of an item to it and to every menu and smart bar built from it.
   */
  private void updateItem(Message properties)
  {
    int id = 0;
    for (int i = 0; i < properties.size(); i++)
    {
      if (properties.getPropertyAt(i) == MenuItemInfo.PROP_ID)
        id = ((Number)properties.getValueAt(i)).intValue();
    }
    MenuItemInfo item = getHashItem(id);
    if (item == null)
      return;

    KeyStroke oldAccelerator = item.getAccelerator();
    item.update(properties);
    if (oldAccelerator != null)
      mAccelerators.remove(oldAccelerator);
    if (item.getAccelerator() != null)
      mAccelerators.put(item.getAccelerator(), item);

    Integer key = Integer.valueOf(id);
    for (int i = 0; i < properties.size(); i++)
    {
      switch (properties.getPropertyAt(i))
      {
        case MenuItemInfo.PROP_CHECKED:
          setState(key, item.isChecked());
          break;
        case MenuItemInfo.PROP_ENABLED:
          setEnabled(key, item.isEnabled());
          break;
        case MenuItemInfo.PROP_HIDDEN:
          for (int j = 0; j < mFormMenus.size(); j++)
          {
            // FormMenu.setHidden passes its flag to setVisible
            ((FormMenu)mFormMenus.elementAt(j)).setHidden(key, !item.isHidden());
          }
          for (int j = 0; j < mSmartBars.size(); j++)
            ((SmartBar)mSmartBars.elementAt(j)).setHidden(key, item.isHidden());
          break;
        case MenuItemInfo.PROP_LABEL:
          for (int j = 0; j < mFormMenus.size(); j++)
            ((FormMenu)mFormMenus.elementAt(j)).setLabel(key, item.getLabel());
          break;
        case MenuItemInfo.PROP_MNEMONIC:
          for (int j = 0; j < mFormMenus.size(); j++)
            ((FormMenu)mFormMenus.elementAt(j)).setMnemonic(key, item.getMnemonic());
          break;
        case MenuItemInfo.PROP_ICON:
          loadIcon(item);
          for (int j = 0; j < mFormMenus.size(); j++)
          {
            if (item.isIconUsedInMenu())
              ((FormMenu)mFormMenus.elementAt(j)).setImage(key, item.getImage());
          }
          for (int j = 0; j < mSmartBars.size(); j++)
            ((SmartBar)mSmartBars.elementAt(j)).setIcon(key, item);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Shows the menu as a popup over the recipient, replacing the previous popup of this menu.
   */
  private void showPopup(Message request)
  {
    MessageHandler recipient = null;
    Point location = new Point(0, 0);
    for (int i = 0; i < request.size(); i++)
    {
      Object value = request.getValueAt(i);
      if (request.getPropertyAt(i) == PROP_RECIPIENT)
        recipient = mDispatcher.getHandler(((Integer)value).intValue());
      else if (request.getPropertyAt(i) == PROP_POPUP_LOCATION)
        location = (Point)value;
    }
    if (recipient == null)
      return;

    if (mPopupMenu != null)
      mPopupMenu.destroy();
    mPopupMenu = createFormMenu(recipient);
    mPopupMenu.show(recipient, location.x, location.y);
  }

  /**
   * Builds a menu from the items: a menu bar for a window recipient, a popup otherwise. It is kept
   * in step until it is destroyed.
   */
  FormMenu createFormMenu(MessageHandler recipient)
  {
    FormMenu menu = new FormMenu(this, recipient, mDispatcher, null);
    mFormMenus.addElement(menu);
    return menu;
  }

  /**
   * Builds a smart bar from the items on the horizontal or vertical bar. It is kept in step until
   * it is destroyed.
   */
  SmartBar createSmartBar(boolean horizontal, MessageHandler recipient)
  {
    SmartBar bar = new SmartBar(this, horizontal, recipient, mDispatcher, null);
    mSmartBars.addElement(bar);
    return bar;
  }

  /**
   * Forgets a menu that is destroyed.
   */
  public void removeFormMenu(FormMenu menu)
  {
    mFormMenus.removeElement(menu);
    if (menu == mPopupMenu)
      mPopupMenu = null;
  }

  /**
   * Forgets a smart bar that is destroyed.
   */
  public void removeSmartBar(SmartBar bar)
  {
    mSmartBars.removeElement(bar);
  }

  /**
   * The items, with an EndSubmenu after the items of each submenu.
   */
  public Vector getItemList()
  {
    return mItems;
  }

  /**
   * The items of the horizontal smart bar, in the same form.
   */
  public Vector getHBarItemList()
  {
    if (mHBarItems == null)
      mHBarItems = buildBarItemList(true);
    return mHBarItems;
  }

  /**
   * The items of the vertical smart bar, in the same form.
   */
  public Vector getVBarItemList()
  {
    if (mVBarItems == null)
      mVBarItems = buildBarItemList(false);
    return mVBarItems;
  }

  /**
   * Keeps the submenu structure and the items on the bar; a radio group is kept whole when one of
   * its items is on the bar (SmartBar hides the others).
   */
  private Vector buildBarItemList(boolean horizontal)
  {
    Vector list = new Vector();
    int size = mItems.size();
    for (int i = 0; i < size; i++)
    {
      Object element = mItems.elementAt(i);
      if (element instanceof EndSubmenu)
      {
        list.addElement(element);
        continue;
      }

      MenuItemInfo item = (MenuItemInfo)element;
      if (item.hasSubmenu() || isOnBar(item, horizontal) ||
          ((item.getType() == 2) && isRadioGroupOnBar(i, horizontal)))
        list.addElement(item);
    }
    return list;
  }

  private static boolean isOnBar(MenuItemInfo item, boolean horizontal)
  {
    return horizontal ? item.isOnHBar() : item.isOnVBar();
  }

  /**
   * Whether an item of the radio group around the given index is on the bar.
   */
  private boolean isRadioGroupOnBar(int index, boolean horizontal)
  {
    int start = index;
    while ((start > 0) && !((MenuItemInfo)mItems.elementAt(start)).isStartGroup() &&
           (mItems.elementAt(start - 1) instanceof MenuItemInfo) &&
           (((MenuItemInfo)mItems.elementAt(start - 1)).getType() == 2))
      start--;

    for (int i = start; i < mItems.size(); i++)
    {
      Object element = mItems.elementAt(i);
      if (!(element instanceof MenuItemInfo) || (((MenuItemInfo)element).getType() != 2) ||
          ((i > start) && ((MenuItemInfo)element).isStartGroup()))
        break;
      if (isOnBar((MenuItemInfo)element, horizontal))
        return true;
    }
    return false;
  }

  /**
   * The item of the id, or null.
   */
  public MenuItemInfo getHashItem(int id)
  {
    return (MenuItemInfo)mItemsById.get(Integer.valueOf(id));
  }

  /**
   * The id of the item that the item of the given id copies, or 0 when it is no copy.
   */
  public int getOrigMenuID(int id)
  {
    MenuItemInfo item = getHashItem(id);
    return (item == null) ? 0 : item.getOrigID();
  }

  /**
   * The items by their accelerator key strokes.
   */
  public Hashtable getAccelerators()
  {
    return mAccelerators;
  }

  /**
   * The smart bar images by icon name, shared by all menus.
   */
  public static Hashtable getSBIcons()
  {
    return sSBIcons;
  }

  /**
   * Sets the checked state of a check or radio item and shows it in every menu and smart bar.
   */
  public void setState(int id, boolean state)
  {
    MenuItemInfo item = getHashItem(id);
    if (item == null)
      return;

    item.setChecked(state);
    Integer key = Integer.valueOf(id);
    for (int i = 0; i < mFormMenus.size(); i++)
      ((FormMenu)mFormMenus.elementAt(i)).setState(key, state);
    for (int i = 0; i < mSmartBars.size(); i++)
      ((SmartBar)mSmartBars.elementAt(i)).setState(key, state);
  }

  private void setEnabled(Integer id, boolean enabled)
  {
    for (int i = 0; i < mFormMenus.size(); i++)
      ((FormMenu)mFormMenus.elementAt(i)).setEnabled(id, enabled);
    for (int i = 0; i < mSmartBars.size(); i++)
      ((SmartBar)mSmartBars.elementAt(i)).setEnabled(id, enabled);
  }

  /**
   * Enables the edit items for the focused text: copy with a selection, cut and clear with a
   * selection in editable text.
   */
  public void doEnableCopy(boolean hasSelection, boolean editable)
  {
    enableEditItem(ID_COPY, hasSelection);
    enableEditItem(ID_CUT, hasSelection && editable);
    enableEditItem(ID_CLEAR, hasSelection && editable);
  }

  /**
   * Enables or disables the paste item.
   */
  public void doEnablePaste(boolean enabled)
  {
    enableEditItem(ID_PASTE, enabled);
  }

  /**
   * Enables the items that are, or copy, the given standard item.
   */
  private void enableEditItem(int standardId, boolean enabled)
  {
    for (int i = 0; i < mItems.size(); i++)
    {
      Object element = mItems.elementAt(i);
      if (!(element instanceof MenuItemInfo))
        continue;

      MenuItemInfo item = (MenuItemInfo)element;
      if (((item.getID() == standardId) || (item.getOrigID() == standardId)) &&
          (item.isEnabled() != enabled))
      {
        item.setEnabled(enabled);
        setEnabled(Integer.valueOf(item.getID()), enabled);
      }
    }
  }

  /**
   * The runform of the menu.
   */
  public Runform getDispatcher()
  {
    return mDispatcher;
  }

  /**
   * The applet of the runform.
   */
  public Main getApplet()
  {
    return mDispatcher.getApplet();
  }

  /**
   * A menu has no properties to report; the requested values stay as they are.
   */
  public synchronized void onGet(Message message)
  {
  }

  /**
   * Destroys the menus and smart bars built from this menu.
   */
  public synchronized void onDestroy()
  {
    Object[] menus = mFormMenus.toArray();
    for (int i = 0; i < menus.length; i++)
      ((FormMenu)menus[i]).destroy();
    Object[] bars = mSmartBars.toArray();
    for (int i = 0; i < bars.length; i++)
      ((SmartBar)bars[i]).destroy();

    mFormMenus.removeAllElements();
    mSmartBars.removeAllElements();
    mItems.removeAllElements();
    mItemsById.clear();
    mAccelerators.clear();
    mHBarItems = null;
    mVBarItems = null;
    mPopupMenu = null;
  }

  /**
   * The menu asks the server for nothing, so no answer comes.
   */
  public void onClientGetReturn(Message message)
  {
  }

  /**
   * The menu has no pending message.
   */
  public Message getFinalMessage()
  {
    return null;
  }

  /**
   * The handler id of the menu.
   */
  public int getHandlerId()
  {
    return mHandlerId;
  }

  /**
   * The class id of menus.
   */
  public int getHandlerClassId()
  {
    return sHandlerClassId;
  }
}
