package oracle.ewt.util;

/**
 * String helpers: mnemonic markers in labels and right-to-left detection.
 * <p>
 * A label marks its mnemonic character by putting '&amp;' before it ("&amp;File"); a doubled
 * "&amp;&amp;" stands for a plain '&amp;'.
 */
public class StringUtils
{
  private StringUtils()
  {
  }

  /**
   * Returns the index, in the label with its markers stripped, of the mnemonic character, or -1
   * if the label marks none.
   * @param label a label, possibly with a mnemonic marker
   * @return the mnemonic index in the stripped label, or -1
   */
  public static int getMnemonicIndex(String label)
  {
    if (label == null)
      return -1;

    int length = label.length();
    int stripped = 0;

    for (int i = 0; i < length; i++)
    {
      char ch = label.charAt(i);
      if (ch == MNEMONIC_MARKER)
      {
        if (i + 1 >= length)
          return -1;

        if (label.charAt(i + 1) != MNEMONIC_MARKER)
          return stripped;

        // a doubled marker is one literal character
        i++;
      }
      stripped++;
    }

    return -1;
  }

  /**
   * Returns the label without its mnemonic marker; doubled markers become one literal '&amp;'.
   * @param label a label, possibly with a mnemonic marker
   * @return the label as it is displayed
   */
  public static String stripMnemonic(String label)
  {
    if ((label == null) || (label.indexOf(MNEMONIC_MARKER) == -1))
      return label;

    int length = label.length();
    StringBuilder out = new StringBuilder(length);

    for (int i = 0; i < length; i++)
    {
      char ch = label.charAt(i);
      if (ch == MNEMONIC_MARKER)
      {
        if (i + 1 >= length)
          break;

        // keep the character after the marker; for a doubled marker that is the '&' itself
        i++;
        ch = label.charAt(i);
      }
      out.append(ch);
    }

    return out.toString();
  }

  /**
   * Returns true if the text holds a right-to-left character (Hebrew, Arabic and the like) or a
   * right-to-left embedding or override.
   * @param text a string, may be null
   */
  public static boolean containsRightToLeft(String text)
  {
    if (text == null)
      return false;

    int length = text.length();
    for (int i = 0; i < length; i++)
    {
      switch (Character.getDirectionality(text.charAt(i)))
      {
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
          return true;
        default:
          break;
      }
    }

    return false;
  }

  private static final char MNEMONIC_MARKER = '&';
}
