package oracle.forms.handler;

import java.awt.Image;
import java.awt.Point;

import oracle.ewt.event.KeyStroke;
import oracle.forms.engine.Message;

/**
 * The description of one menu item, as the server sends it to a MenuInfo: its id, kind, label and
 * flags. FormMenu builds the menu items and SmartBar the toolbar items from it.
 */
public class MenuItemInfo
{
  /** Item id (Integer). */
  public static final int PROP_ID = 630;
  /** Kind (Byte or Integer): 0 plain, 1 check, 2 radio, 3 separator. */
  public static final int PROP_TYPE = 631;
  /** Label (String). */
  public static final int PROP_LABEL = 116;
  /** Name (String). */
  public static final int PROP_NAME = 129;
  /** Mnemonic (Character). */
  public static final int PROP_MNEMONIC = 140;
  /** Enabled (Boolean). */
  public static final int PROP_ENABLED = 144;
  /** Font table index (Integer); 0 for the default font. */
  public static final int PROP_FONT = 149;
  /** Icon name (String). */
  public static final int PROP_ICON = 326;
  /** Hidden (Boolean). */
  public static final int PROP_HIDDEN = 632;
  /** Shown in the menu, not only on the smart bars (Boolean). */
  public static final int PROP_IN_MENU = 633;
  /** Checked, for check and radio items (Boolean). */
  public static final int PROP_CHECKED = 634;
  /** Starts a new radio group (Boolean). */
  public static final int PROP_START_GROUP = 635;
  /** On the horizontal smart bar (Boolean). */
  public static final int PROP_ON_HBAR = 636;
  /** On the vertical smart bar (Boolean). */
  public static final int PROP_ON_VBAR = 637;
  /** Opens a submenu, whose items follow up to an end of submenu (Boolean). */
  public static final int PROP_HAS_SUBMENU = 638;
  /** Accelerator (Point: key code, modifiers as InputEventUtils.getMods gives them). */
  public static final int PROP_ACCELERATOR = 639;
  /** Help text shown in the status bar (String). */
  public static final int PROP_HELP_TEXT = 640;
  /** Shows the icon in the menu too (Boolean). */
  public static final int PROP_ICON_IN_MENU = 641;
  /** Id of the item this one copies (Integer); 0 for none. */
  public static final int PROP_ORIG_ID = 642;

  private int mID = 0;
  private short mType = 0;
  private String mLabel = null;
  private String mName = null;
  private char mMnemonic = '\0';
  private boolean mEnabled = true;
  private int mFont = 0;
  private String mIcon = null;
  private Image mImage = null;
  private Image mSBImage = null;
  private boolean mHidden = false;
  private boolean mInMenu = true;
  private boolean mChecked = false;
  private boolean mStartGroup = false;
  private boolean mOnHBar = false;
  private boolean mOnVBar = false;
  private boolean mHasSubmenu = false;
  private KeyStroke mAccelerator = null;
  private String mHelpText = null;
  private boolean mIconUsedInMenu = false;
  private int mOrigID = 0;
  private MenuItemInfo mParent = null;

  /**
   * Creates the item from the properties of the message.
   */
  MenuItemInfo(Message properties)
  {
    update(properties);
  }

  /**
   * Applies the properties of the message to the item.
   */
  void update(Message properties)
  {
    int count = properties.size();
    for (int i = 0; i < count; i++)
    {
      Object value = properties.getValueAt(i);
      switch (properties.getPropertyAt(i))
      {
        case PROP_ID:
          mID = ((Number)value).intValue();
          break;
        case PROP_TYPE:
          mType = ((Number)value).shortValue();
          break;
        case PROP_LABEL:
          mLabel = (String)value;
          break;
        case PROP_NAME:
          mName = (String)value;
          break;
        case PROP_MNEMONIC:
          mMnemonic = (value == null) ? '\0' : ((Character)value).charValue();
          break;
        case PROP_ENABLED:
          mEnabled = ((Boolean)value).booleanValue();
          break;
        case PROP_FONT:
          mFont = ((Number)value).intValue();
          break;
        case PROP_ICON:
          mIcon = (String)value;
          mImage = null;
          mSBImage = null;
          break;
        case PROP_HIDDEN:
          mHidden = ((Boolean)value).booleanValue();
          break;
        case PROP_IN_MENU:
          mInMenu = ((Boolean)value).booleanValue();
          break;
        case PROP_CHECKED:
          mChecked = ((Boolean)value).booleanValue();
          break;
        case PROP_START_GROUP:
          mStartGroup = ((Boolean)value).booleanValue();
          break;
        case PROP_ON_HBAR:
          mOnHBar = ((Boolean)value).booleanValue();
          break;
        case PROP_ON_VBAR:
          mOnVBar = ((Boolean)value).booleanValue();
          break;
        case PROP_HAS_SUBMENU:
          mHasSubmenu = ((Boolean)value).booleanValue();
          break;
        case PROP_ACCELERATOR:
          mAccelerator = (value == null) ? null :
                         new KeyStroke(((Point)value).x, ((Point)value).y);
          break;
        case PROP_HELP_TEXT:
          mHelpText = (String)value;
          break;
        case PROP_ICON_IN_MENU:
          mIconUsedInMenu = ((Boolean)value).booleanValue();
          break;
        case PROP_ORIG_ID:
          mOrigID = ((Number)value).intValue();
          break;
        default:
          break;
      }
    }
  }

  /**
   * The item id; 0 for an item without one.
   */
  public int getID()
  {
    return mID;
  }

  /**
   * The kind: 0 plain, 1 check, 2 radio, 3 separator.
   */
  public short getType()
  {
    return mType;
  }

  /**
   * The label, or null.
   */
  public String getLabel()
  {
    return mLabel;
  }

  /**
   * The name, or null.
   */
  public String getName()
  {
    return mName;
  }

  /**
   * The mnemonic, or 0.
   */
  public char getMnemonic()
  {
    return mMnemonic;
  }

  /**
   * Returns true when the item is enabled.
   */
  public boolean isEnabled()
  {
    return mEnabled;
  }

  /**
   * Sets whether the item is enabled.
   */
  void setEnabled(boolean enabled)
  {
    mEnabled = enabled;
  }

  /**
   * The font table index; 0 for the default font.
   */
  public int getFont()
  {
    return mFont;
  }

  /**
   * The name of the item's icon, or null.
   */
  public String getIcon()
  {
    return mIcon;
  }

  /**
   * The item's icon image, or null.
   */
  public Image getImage()
  {
    return mImage;
  }

  /**
   * Sets the item's icon image.
   */
  void setImage(Image image)
  {
    mImage = image;
  }

  /**
   * The icon image sized for the smart bar, or null until one is made.
   */
  public Image getSBImage()
  {
    return mSBImage;
  }

  /**
   * Sets the icon image sized for the smart bar.
   */
  public void setSBImage(Image image)
  {
    mSBImage = image;
  }

  /**
   * Returns true when the item is hidden.
   */
  public boolean isHidden()
  {
    return mHidden;
  }

  /**
   * Returns true when the item shows in the menu.
   */
  public boolean isInMenu()
  {
    return mInMenu;
  }

  /**
   * Returns true when a check or radio item is checked.
   */
  public boolean isChecked()
  {
    return mChecked;
  }

  /**
   * Sets whether a check or radio item is checked.
   */
  void setChecked(boolean checked)
  {
    mChecked = checked;
  }

  /**
   * Returns true when a radio item starts a new group.
   */
  public boolean isStartGroup()
  {
    return mStartGroup;
  }

  /**
   * Returns true when the item is on the horizontal smart bar.
   */
  public boolean isOnHBar()
  {
    return mOnHBar;
  }

  /**
   * Returns true when the item is on the vertical smart bar.
   */
  public boolean isOnVBar()
  {
    return mOnVBar;
  }

  /**
   * Returns true when the item opens a submenu.
   */
  public boolean hasSubmenu()
  {
    return mHasSubmenu;
  }

  /**
   * The accelerator, or null.
   */
  public KeyStroke getAccelerator()
  {
    return mAccelerator;
  }

  /**
   * The help text, or null.
   */
  public String getHelpText()
  {
    return mHelpText;
  }

  /**
   * Returns true when the icon shows in the menu too.
   */
  public boolean isIconUsedInMenu()
  {
    return mIconUsedInMenu;
  }

  /**
   * The id of the item this one copies, or 0.
   */
  int getOrigID()
  {
    return mOrigID;
  }

  /**
   * The item whose submenu holds this one, or null at the top level.
   */
  public MenuItemInfo getParent()
  {
    return mParent;
  }

  /**
   * Sets the item whose submenu holds this one.
   */
  public void setParent(MenuItemInfo parent)
  {
    mParent = parent;
  }
}
