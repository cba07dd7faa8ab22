package oracle.ewt.meter;

import java.beans.PropertyChangeListener;

/**
 * A value that lies between a minimum and a maximum. Listeners hear of each change of the value
 * through a property change event named {@link #VALUE_PROPERTY}.
 */
public interface BoundedRangeModel
{
  /**
   * Name of the property change event fired when the value changes.
   */
  public static final String VALUE_PROPERTY = "value";

  /**
   * Returns the minimum of the range.
   */
  public int getMinimum();

  /**
   * Returns the maximum of the range.
   */
  public int getMaximum();

  /**
   * Returns the current value.
   */
  public int getValue();

  /**
   * Sets the current value; it is kept within the minimum and the maximum.
   */
  public void setValue(int value);

  /**
   * Adds a listener that hears of value changes.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener);

  /**
   * Removes a listener added with addPropertyChangeListener.
   */
  public void removePropertyChangeListener(PropertyChangeListener listener);
}
