package oracle.ewt.lwAWT.lwText.im;

/**
 * Holds the input method settings shared by the text components. With inline input turned on,
 * text being composed by an input method is drawn in place inside the text component; with it
 * turned off, the input method composes in its own window and the text components receive only
 * the committed characters.
 */
public class InputMethodManager
{
  private static boolean sInlineIMEEnabled = true;

  private InputMethodManager()
  {
  }

  /**
   * Turns inline (on-the-spot) composition on or off for all text components.
   * @param enabled true to compose inside the text components
   */
  public static void setInlineIMEEnabled(boolean enabled)
  {
    sInlineIMEEnabled = enabled;
  }

  /**
   * Returns true when text components compose input method text inline.
   * @return the inline setting
   */
  public static boolean isInlineIMEEnabled()
  {
    return sInlineIMEEnabled;
  }
}
