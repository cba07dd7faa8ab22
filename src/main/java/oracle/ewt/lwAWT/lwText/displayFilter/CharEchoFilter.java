package oracle.ewt.lwAWT.lwText.displayFilter;

import java.util.Arrays;

/**
 * Display filter for concealed text: every character of the value is drawn as the echo
 * character, so the drawn string has the length of the value but shows none of it.
 */
public class CharEchoFilter implements DisplayStringFilter
{
  private char mEchoChar;

  /**
   * Creates a filter that shows each character as the given echo character.
   * @param echoChar the character drawn in place of each character of the text
   */
  public CharEchoFilter(char echoChar)
  {
    mEchoChar = echoChar;
  }

  /**
   * Returns a string of echo characters as long as the text.
   * @param text the text of the component
   * @return the echo string, or null for null text
   */
  public String convertString(String text)
  {
    if (text == null)
      return null;

    char[] echo = new char[text.length()];
    Arrays.fill(echo, mEchoChar);
    return new String(echo);
  }
}
