package oracle.forms.beans;

/**
 * Turns a property value to and from its string form, so that a bean property can be sent
 * and received as text.
 */
public interface Encoder
{
  /**
   * Returns the value that the text stands for, or null when the text is null or not a valid
   * encoding.
   */
  Object fromString(String text);

  /**
   * Returns the string form of the value, or null for a null value.
   */
  String toString(Object value);
}
