package oracle.ewt.util.stringFilter;

/**
 * Converts strings, e.g. the text that a user types into a field.
 */
public interface StringFilter
{
  /**
   * Returns the converted form of a string.
   * @param s the string; may be null, which gives null
   */
  public String convertString(String s);
}
