package oracle.forms.properties;

/**
 * Reading direction of an item: the locale's default, left to right, or right to left.
 */
public class LanguageDirection extends Property
{
  public static final int ID_DEFAULT = 0;
  public static final int ID_LEFT_TO_RIGHT = 1;
  public static final int ID_RIGHT_TO_LEFT = 2;

  public static final LanguageDirection DEFAULT = new LanguageDirection(ID_DEFAULT);
  public static final LanguageDirection LEFT_TO_RIGHT = new LanguageDirection(ID_LEFT_TO_RIGHT);
  public static final LanguageDirection RIGHT_TO_LEFT = new LanguageDirection(ID_RIGHT_TO_LEFT);

  /**
   * Indexed by id: the order must match the ID_ values.
   */
  private static final LanguageDirection[] sMember = new LanguageDirection[]
  {
    DEFAULT, LEFT_TO_RIGHT, RIGHT_TO_LEFT
  };

  private LanguageDirection(int id)
  {
    super(id);
  }

  /**
   * Returns the shared instance for the given id.
   */
  public static final LanguageDirection getInstance(int id)
  {
    return sMember[id];
  }
}
