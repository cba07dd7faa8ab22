package oracle.ewt.util;

import java.awt.ComponentOrientation;
import java.util.Locale;

/**
 * Locale helpers.
 */
public class LocaleUtils
{
  private LocaleUtils()
  {
  }

  /**
   * Returns the reading direction of a locale's language: 1 for left to right, 2 for right to
   * left (Arabic, Hebrew, Persian, Urdu, Yiddish).
   * @param locale a locale; null means the default locale
   * @return 1 or 2
   */
  public static int getReadingDirectionForLocale(Locale locale)
  {
    if (locale == null)
      locale = Locale.getDefault();

    if (ComponentOrientation.getOrientation(locale).isLeftToRight())
      return LEFT_TO_RIGHT;

    return RIGHT_TO_LEFT;
  }

  private static final int LEFT_TO_RIGHT = 1;
  private static final int RIGHT_TO_LEFT = 2;
}
