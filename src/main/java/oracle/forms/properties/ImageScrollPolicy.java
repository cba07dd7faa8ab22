package oracle.forms.properties;

/**
 * Scroll bars of an image item: none, horizontal, vertical, or both.
 */
public class ImageScrollPolicy extends Property
{
  public static final int ID_NONE = 0;
  public static final int ID_HORIZONTAL = 1;
  public static final int ID_VERTICAL = 2;
  public static final int ID_BOTH = 3;

  public static final ImageScrollPolicy NONE = new ImageScrollPolicy(ID_NONE);
  public static final ImageScrollPolicy HORIZONTAL = new ImageScrollPolicy(ID_HORIZONTAL);
  public static final ImageScrollPolicy VERTICAL = new ImageScrollPolicy(ID_VERTICAL);
  public static final ImageScrollPolicy BOTH = new ImageScrollPolicy(ID_BOTH);

  /**
   * Indexed by id: the order must match the ID_ values.
   */
  private static final ImageScrollPolicy[] sMember = new ImageScrollPolicy[]
  {
    NONE, HORIZONTAL, VERTICAL, BOTH
  };

  private ImageScrollPolicy(int id)
  {
    super(id);
  }

  /**
   * Returns the shared instance for the given id.
   */
  public static final ImageScrollPolicy getInstance(int id)
  {
    return sMember[id];
  }
}
