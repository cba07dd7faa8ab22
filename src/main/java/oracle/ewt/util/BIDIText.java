package oracle.ewt.util;

import java.awt.font.NumericShaper;
import java.util.Locale;

/**
 * Program-wide settings for bidirectional (Arabic, Hebrew) text, and the conversion of a string
 * for display that applies them: digit substitution, spaces turned into no-break spaces, and the
 * swapping of parentheses for Hebrew.
 */
public class BIDIText
{
  /** Digits are shown as they are. */
  public static final int DIGIT_SUBSTITUTION_NONE = 0;

  /** Digits are always shown in the national (Arabic-Indic) shapes. */
  public static final int DIGIT_SUBSTITUTION_NATIONAL = 1;

  /** Digits take the shapes of the text before them. */
  public static final int DIGIT_SUBSTITUTION_CONTEXT = 2;

  private BIDIText()
  {
  }

  /**
   * Sets the locale of the client for bidirectional text; it picks the national digit shapes.
   */
  public static synchronized void setBIDIClientLocale(Locale locale)
  {
    sClientLocale = locale;
  }

  /**
   * Returns the locale set by setBIDIClientLocale, or null.
   */
  public static synchronized Locale getBIDIClientLocale()
  {
    return sClientLocale;
  }

  /**
   * Sets whether spaces are shown as no-break spaces, so that a line of bidirectional text is
   * not reordered at its spaces.
   */
  public static synchronized void setAlwaysChangeSpaceToNBSpace(boolean change)
  {
    sSpaceToNBSpace = change;
  }

  /**
   * Returns whether spaces are shown as no-break spaces.
   */
  public static synchronized boolean isAlwaysChangeSpaceToNBSpace()
  {
    return sSpaceToNBSpace;
  }

  /**
   * Sets whether opening and closing parentheses are swapped for Hebrew clients.
   */
  public static synchronized void setBIDIClientHebrewParenthesis(boolean swap)
  {
    sHebrewParenthesis = swap;
  }

  /**
   * Returns whether parentheses are swapped for Hebrew clients.
   */
  public static synchronized boolean isBIDIClientHebrewParenthesis()
  {
    return sHebrewParenthesis;
  }

  /**
   * Sets the digit substitution: DIGIT_SUBSTITUTION_NONE, _NATIONAL or _CONTEXT.
   */
  public static synchronized void setDigitSubstitution(int substitution)
  {
    sDigitSubstitution = substitution;
  }

  /**
   * Returns the digit substitution.
   */
  public static synchronized int getDigitSubstitution()
  {
    return sDigitSubstitution;
  }

  /**
   * Returns the text as it is to be shown under the current settings.
   * @param text a string; null gives null
   */
  public static String getDisplayString(String text)
  {
    if ((text == null) || (text.length() == 0))
      return text;

    boolean spaces;
    boolean parentheses;
    int substitution;
    Locale locale;

    synchronized (BIDIText.class)
    {
      spaces = sSpaceToNBSpace;
      parentheses = sHebrewParenthesis;
      substitution = sDigitSubstitution;
      locale = sClientLocale;
    }

    char[] chars = text.toCharArray();

    for (int i = 0; i < chars.length; i++)
    {
      char ch = chars[i];
      if (spaces && (ch == ' '))
        chars[i] = '\u00a0';
      else if (parentheses && (ch == '('))
        chars[i] = ')';
      else if (parentheses && (ch == ')'))
        chars[i] = '(';
    }

    if (substitution != DIGIT_SUBSTITUTION_NONE)
    {
      // Persian and Urdu use the eastern Arabic-Indic digits, the others the Arabic-Indic ones
      int range = NumericShaper.ARABIC;
      if (locale != null)
      {
        String language = locale.getLanguage();
        if ("fa".equals(language) || "ur".equals(language))
          range = NumericShaper.EASTERN_ARABIC;
      }

      NumericShaper shaper = (substitution == DIGIT_SUBSTITUTION_NATIONAL)
                               ? NumericShaper.getShaper(range)
                               : NumericShaper.getContextualShaper(range);
      shaper.shape(chars, 0, chars.length);
    }

    return new String(chars);
  }

  private static Locale sClientLocale;
  private static boolean sSpaceToNBSpace;
  private static boolean sHebrewParenthesis;
  private static int sDigitSubstitution = DIGIT_SUBSTITUTION_NONE;
}
