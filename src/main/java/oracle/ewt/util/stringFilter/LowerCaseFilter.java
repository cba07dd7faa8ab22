package oracle.ewt.util.stringFilter;

/**
 * Converts strings to lower case (by the rules of the default locale).
 */
public class LowerCaseFilter implements StringFilter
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
  protected LowerCaseFilter()
  {
  }

  /** {@inheritDoc } */
  public String convertString(String s)
  {
    return (s == null) ? null : s.toLowerCase();
  }

  private static final StringFilter sInstance = new LowerCaseFilter();
}
