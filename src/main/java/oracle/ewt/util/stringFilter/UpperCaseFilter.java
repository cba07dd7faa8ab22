package oracle.ewt.util.stringFilter;

/**
 * Converts strings to upper case (by the rules of the default locale).
 */
public class UpperCaseFilter implements StringFilter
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
  protected UpperCaseFilter()
  {
  }

  /** {@inheritDoc } */
  public String convertString(String s)
  {
    return (s == null) ? null : s.toUpperCase();
  }

  private static final StringFilter sInstance = new UpperCaseFilter();
}
