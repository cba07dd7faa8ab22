package oracle.ewt.lwAWT.lwText.displayFilter;

/**
 * Display filter that shows the text unchanged. Subclasses rewrite only the characters they
 * care about.
 */
public class IdentityDisplayFilter implements DisplayStringFilter
{
  /**
   * Creates an identity filter.
   */
  public IdentityDisplayFilter()
  {
  }

  /**
   * Returns the text itself.
   * @param text the text of the component
   * @return the same text
   */
  public String convertString(String text)
  {
    return text;
  }
}
