package oracle.forms.beans;

/**
 * Reads and writes one property of a bean, with the property's value as an object.
 */
public interface PropertyManager
{
  /**
   * Returns the current value of the property, or null when it cannot be read.
   */
  Object getProperty();

  /**
   * Sets the property to the value; returns false when it cannot be set.
   */
  boolean setProperty(Object value);
}
