package oracle.ewt.meter;

import java.util.Locale;

/**
 * A bounded range that can also describe its current value as text, for a meter to show.
 */
public interface StringRangeModel extends BoundedRangeModel
{
  /**
   * Returns the text for the current value in the given locale, or null to show no text.
   */
  public String getStringValue(Locale locale);
}
