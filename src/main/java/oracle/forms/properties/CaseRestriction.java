package oracle.forms.properties;

/**
 * Case restriction of a text item: none, upper case, lower case, or mixed (typed as is).
 */
public class CaseRestriction extends Property
{
  public static final int ID_NONE = 0;
  public static final int ID_UPPERCASE = 1;
  public static final int ID_LOWERCASE = 2;
  public static final int ID_MIXED = 3;

  public static final CaseRestriction NONE = new CaseRestriction(ID_NONE);
  public static final CaseRestriction UPPERCASE = new CaseRestriction(ID_UPPERCASE);
  public static final CaseRestriction LOWERCASE = new CaseRestriction(ID_LOWERCASE);
  public static final CaseRestriction MIXED = new CaseRestriction(ID_MIXED);

  /**
   * Indexed by id: the order must match the ID_ values.
   */
  private static final CaseRestriction[] sMember = new CaseRestriction[]
  {
    NONE, UPPERCASE, LOWERCASE, MIXED
  };

  private CaseRestriction(int id)
  {
    super(id);
  }

  /**
   * Returns the shared instance for the given id.
   */
  public static final CaseRestriction getInstance(int id)
  {
    return sMember[id];
  }
}
