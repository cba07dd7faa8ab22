package oracle.ewt.lwAWT.lwText.displayFilter;

/**
 * Converts the value of a text component into the string that is drawn. The value itself is left
 * alone: only its display changes. The result must have the same length as the value, so that
 * caret and selection offsets line up with what is drawn.
 */
public interface DisplayStringFilter
{
  /**
   * Returns the string to draw for the given text.
   * @param text the text of the component
   * @return the text as it is shown, of the same length
   */
  public String convertString(String text);
}
