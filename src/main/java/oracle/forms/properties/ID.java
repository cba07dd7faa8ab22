package oracle.forms.properties;

import java.util.HashMap;

/**
 * A property id: a named number. The numbers are the property numbers of the messages (see the
 * handlers' onUpdate switches); views are asked for and given properties through these objects
 * (IView.getProperty / setProperty switch on toID()). Beans register their own properties by
 * name; the same name always gives the same ID object.
 */
public class ID extends Property
{
  /** First number given to a property that a bean registers by a name of its own. */
  private static final int FIRST_CUSTOM_ID = 10000;

  private static final HashMap<String, ID> sByName = new HashMap<String, ID>();
  private static final HashMap<Integer, ID> sByNumber = new HashMap<Integer, ID>();
  private static int sNextCustomId = FIRST_CUSTOM_ID;

  public static final ID SIZE = define("SIZE", 126);
  public static final ID VALUE = define("VALUE", 131);
  public static final ID UI_PARENT = define("UI_PARENT", 134);
  public static final ID LOCATION = define("LOCATION", 135);
  public static final ID CANVASORIGIN = define("CANVAS_ORIGIN", 139);
  public static final ID MNEMONIC = define("MNEMONIC", 140);
  public static final ID ENABLED = define("ENABLED", 144);
  public static final ID FOREGROUND = define("FOREGROUND", 146);
  public static final ID BACKGROUND = define("BACKGROUND", 147);
  public static final ID BGPATTERN = define("BGPATTERN", 148);
  public static final ID BORDER_BEVEL = define("BORDER_BEVEL", 152);
  public static final ID BOUNDS = define("BOUNDS", 153);
  public static final ID LANGUAGE_DIRECTION = define("LANGUAGE_DIRECTION", 165);
  public static final ID FOCUS = define("FOCUS", 174);
  public static final ID ALIGNMENT = define("ALIGNMENT", 115);
  public static final ID LABEL = define("LABEL", 116);
  public static final ID MAX_LENGTH = define("MAX_LENGTH", 117);
  public static final ID CURSOR_POSITION = define("CURSOR_POSITION", 193);
  public static final ID EDITABLE = define("EDITABLE", 194);
  public static final ID SELECTION = define("SELECTION", 195);
  public static final ID SECURE = define("SECURE", 197);
  public static final ID CASE_FOLD = define("CASE_FOLD", 199);
  public static final ID CAN_TAKE_FOCUS = define("CAN_TAKE_FOCUS", 202);
  public static final ID VSBARPOLICY = define("VSBARPOLICY", 209);
  public static final ID IS_DEFAULT = define("IS_DEFAULT", 324);
  public static final ID IMAGE = define("IMAGE", 326);
  public static final ID COUNT = define("COUNT", 333);
  public static final ID SELECTEDINDEX = define("SELECTEDINDEX", 334);
  public static final ID SELECT = define("SELECT", 335);
  public static final ID DESELECT = define("DESELECT", 336);
  public static final ID MAKEVISIBLE = define("MAKEVISIBLE", 337);
  public static final ID USERTEXT = define("USERTEXT", 339);
  public static final ID RADIOGROUP = define("RADIOGROUP", 344);
  public static final ID LOCALSTATE = define("LOCALSTATE", 345);
  public static final ID GROUPLEADER = define("GROUPLEADER", 346);
  public static final ID SCALE = define("SCALE", 386);
  public static final ID SCROLL_POSITION = define("SCROLL_POSITION", 395);
  public static final ID VIEWPORT_SIZE = define("VIEWPORT_SIZE", 396);
  public static final ID TAB_TABSIDE = define("TAB_TABSIDE", 412);
  public static final ID ALL_PROPERTIES = define("ALL_PROPERTIES", 511);
  public static final ID ALL_LISTENERS = define("ALL_LISTENERS", 512);
  public static final ID CTIME_MESSAGE = define("CTIME_MESSAGE", 524);
  public static final ID OK_TO_PASTE = define("OK_TO_PASTE", 531);
  public static final ID COLOR_EDGE = define("COLOR_EDGE", 576);
  public static final ID PARTIAL_EDGE = define("PARTIAL_EDGE", 577);
  public static final ID ROLLOVER_EDGE = define("ROLLOVER_EDGE", 578);
  public static final ID PERSISTENT_PLACEHOLDER = define("PERSISTENT_PLACEHOLDER", 579);
  public static final ID BUTTON_ROUND = define("BUTTON_ROUND", 580);

  static
  {
    // Further names that the views describe in their PropertyInfo lists, with their numbers.
    define("FONT", 149);
    define("VISIBLE", 173);
    define("SB_HORIZONTAL", 254);
    define("COMBOBOX_USERITEM", 338);
    define("SCROLL_STYLE", 387);
    define("SWAP_COLORS", 572);
    define("METER_STYLE", 589);
    define("DISP_PERCENTAGE", 590);
    define("RANGE_UIMIN", 591);
    define("RANGE_UIMAX", 592);
    define("RANGE_UIINCREMENT", 593);
    define("ANIMATE", 594);
  }

  private final String mName;

  private ID(String name, int id)
  {
    super(id);
    mName = name;
  }

  private static ID define(String name, int id)
  {
    ID result = new ID(name, id);
    sByName.put(name, result);
    sByNumber.put(Integer.valueOf(id), result);
    return result;
  }

  /**
   * Returns the ID of the given name, registering it with a new number if the name is new.
   */
  public static synchronized ID registerProperty(String name)
  {
    ID result = sByName.get(name);
    if (result == null)
    {
      while (sByNumber.containsKey(Integer.valueOf(sNextCustomId)))
      {
        sNextCustomId++;
      }
      result = define(name, sNextCustomId++);
    }
    return result;
  }

  /**
   * Tells whether an ID of the given name exists.
   */
  public static synchronized boolean isRegistered(String name)
  {
    return sByName.containsKey(name);
  }

  /**
   * Returns the ID of the given number; a number without a name gets an ID named by its number.
   */
  public static synchronized ID getInstance(int id)
  {
    ID result = sByNumber.get(Integer.valueOf(id));
    if (result == null)
    {
      result = new ID(Integer.toString(id), id);
      sByNumber.put(Integer.valueOf(id), result);
    }
    return result;
  }

  /**
   * The name of the property.
   */
  public String getName()
  {
    return mName;
  }

  /**
   * The name of the property.
   */
  public String toString()
  {
    return mName;
  }
}
