package oracle.forms.properties;

/**
 * Wrap style of a multi-line text item: default, no wrapping, wrapping at any character, or at words.
 */
public class WrapStyle extends Property
{
  public static final int ID_DEFAULT = 0;
  public static final int ID_NO_WRAP = 1;
  public static final int ID_CHAR_WRAP = 2;
  public static final int ID_WORD_WRAP = 3;

  public static final WrapStyle DEFAULT = new WrapStyle(ID_DEFAULT);
  public static final WrapStyle NO_WRAP = new WrapStyle(ID_NO_WRAP);
  public static final WrapStyle CHAR_WRAP = new WrapStyle(ID_CHAR_WRAP);
  public static final WrapStyle WORD_WRAP = new WrapStyle(ID_WORD_WRAP);

  /**
   * Indexed by id: the order must match the ID_ values.
   */
  private static final WrapStyle[] sMember = new WrapStyle[]
  {
    DEFAULT, NO_WRAP, CHAR_WRAP, WORD_WRAP
  };

  private WrapStyle(int id)
  {
    super(id);
  }

  /**
   * Returns the shared instance for the given id.
   */
  public static final WrapStyle getInstance(int id)
  {
    return sMember[id];
  }
}
