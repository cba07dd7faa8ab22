package oracle.bali.share.util;

/**
 * Helpers for Integer objects.
 */
public class IntegerUtils
{
  private IntegerUtils()
  {
  }

  /**
   * Returns an Integer for the value; small values share one cached instance.
   * @param value an int
   * @return the Integer holding value
   */
  public static Integer getInteger(int value)
  {
    return Integer.valueOf(value);
  }
}
