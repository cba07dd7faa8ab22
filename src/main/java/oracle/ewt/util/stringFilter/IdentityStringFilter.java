package oracle.ewt.util.stringFilter;

/**
 * Leaves strings unchanged.
 */
public class IdentityStringFilter implements StringFilter
{
  /**
   * Returns the shared instance.
   */
  public static StringFilter getStringFilter()
  {
    return sInstance;
  }

  /**
   * Creates a filter; getStringFilter returns a shared one.
   */
  protected IdentityStringFilter()
  {
  }

  /** {@inheritDoc } */
  public String convertString(String s)
  {
    return s;
  }

  private static final StringFilter sInstance = new IdentityStringFilter();
}
