package oracle.forms.properties;

/**
 * The access flags of a property description: whether a property can be read, set, or both.
 */
public final class PropertyMask
{
  /** The property can be read. */
  public static final int GETTABLE = 1;

  /** The property can be set. */
  public static final int SETTABLE = 2;

  private PropertyMask()
  {
  }

  /**
   * Combines two masks into one.
   */
  public static int addMasks(int mask1, int mask2)
  {
    return mask1 | mask2;
  }
}
