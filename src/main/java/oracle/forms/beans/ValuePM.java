package oracle.forms.beans;

/**
 * A property that the bean manager keeps itself rather than the bean: the index that an
 * IndexedPropertyPM reads and writes at. It starts at 0.
 */
public class ValuePM
  implements PropertyManager
{
  private Object mValue = Integer.valueOf(0);

  /**
   * Returns the value last set.
   */
  public Object getProperty()
  {
    return mValue;
  }

  /**
   * Keeps the value; a null value is refused.
   */
  public boolean setProperty(Object value)
  {
    if (value == null)
      return false;
    mValue = value;
    return true;
  }
}
