package oracle.forms.properties;

/**
 * Text alignment of an item: centred, left, right, or at the start or end of the reading direction.
 */
public class Alignment extends Property
{
  public static final int ID_CENTER = 0;
  public static final int ID_LEFT = 1;
  public static final int ID_RIGHT = 2;
  public static final int ID_START = 3;
  public static final int ID_END = 4;

  public static final Alignment CENTER = new Alignment(ID_CENTER);
  public static final Alignment LEFT = new Alignment(ID_LEFT);
  public static final Alignment RIGHT = new Alignment(ID_RIGHT);
  public static final Alignment START = new Alignment(ID_START);
  public static final Alignment END = new Alignment(ID_END);

  /**
   * Indexed by id: the order must match the ID_ values.
   */
  private static final Alignment[] sMember = new Alignment[]
  {
    CENTER, LEFT, RIGHT, START, END
  };

  private Alignment(int id)
  {
    super(id);
  }

  /**
   * Returns the shared instance for the given id.
   */
  public static final Alignment getInstance(int id)
  {
    return sMember[id];
  }
}
