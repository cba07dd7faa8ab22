/*
 * Defines the border bevel styles as fixed Property instances, one for each integer id from 0 to
 * 6. getInstance maps an id to its instance by array index, and isValid tells whether an id is in
 * that range.
 */
package oracle.forms.properties;

public class BorderBevel extends Property {
  public static final int     ID_NONE              = 0;
  public static final int     ID_RAISED            = 1;
  public static final int     ID_LOWERED           = 2;
  public static final int     ID_PLAIN             = 3;
  public static final int     ID_COLOR             = 4;
  public static final int     ID_PLAIN_PARTIAL     = 5;
  public static final int     ID_COLOR_PARTIAL     = 6;

  public static final BorderBevel NONE                 = new BorderBevel(ID_NONE);
  public static final BorderBevel RAISED               = new BorderBevel(ID_RAISED);
  public static final BorderBevel LOWERED              = new BorderBevel(ID_LOWERED);
  public static final BorderBevel PLAIN                = new BorderBevel(ID_PLAIN);
  public static final BorderBevel COLOR                = new BorderBevel(ID_COLOR);
  public static final BorderBevel PLAIN_PARTIAL        = new BorderBevel(ID_PLAIN_PARTIAL);
  public static final BorderBevel COLOR_PARTIAL        = new BorderBevel(ID_COLOR_PARTIAL);

  /**
   * The array order must match the ID_ values, because getInstance uses the id as the index.
   */
  private static final BorderBevel[]
              sMember = new BorderBevel[]{
                  NONE, RAISED, LOWERED, PLAIN, COLOR,
                  PLAIN_PARTIAL, COLOR_PARTIAL
              };

  private BorderBevel(int pId) {
    super(pId);
  }

  public final static BorderBevel getInstance(int pId) {
    // No range check here; an id such as 7 or -1 throws ArrayIndexOutOfBoundsException, so check
    // it with isValid first.
    return sMember[pId];
  }

  public final static boolean isValid(int pId) {
    // For example, 6 is valid and 7 is not, since the array holds seven members.
    return ID_NONE <= pId  &&  pId < sMember.length;
  }
}
