package oracle.ewt.meter;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A bounded range with a fixed minimum and maximum and a value that is kept between them.
 * Changing the value notifies the property change listeners.
 */
public class BoundedRangeModelImpl implements BoundedRangeModel
{
  private final int mMinimum;
  private final int mMaximum;
  private int mValue;
  private final PropertyChangeSupport mListeners = new PropertyChangeSupport(this);

  /**
   * Creates a range from minimum to maximum holding value. A maximum below the minimum is raised
   * to the minimum; the value is clamped into the range.
   */
  public BoundedRangeModelImpl(int minimum, int maximum, int value)
  {
    mMinimum = minimum;
    mMaximum = Math.max(minimum, maximum);
    mValue = _clamp(value);
  }

  /**
   * Returns the minimum of the range.
   */
  public int getMinimum()
  {
    return mMinimum;
  }

  /**
   * Returns the maximum of the range.
   */
  public int getMaximum()
  {
    return mMaximum;
  }

  /**
   * Returns the current value.
   */
  public int getValue()
  {
    return mValue;
  }

  /**
   * Sets the value, clamped into the range, and notifies the listeners if it changed.
   */
  public void setValue(int value)
  {
    int oldValue = mValue;
    mValue = _clamp(value);
    if (oldValue != mValue)
      mListeners.firePropertyChange(VALUE_PROPERTY, oldValue, mValue);
  }

  /**
   * Adds a listener that hears of value changes.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    mListeners.addPropertyChangeListener(listener);
  }

  /**
   * Removes a listener added with addPropertyChangeListener.
   */
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    mListeners.removePropertyChangeListener(listener);
  }

  private int _clamp(int value)
  {
    if (value < mMinimum)
      return mMinimum;
    if (value > mMaximum)
      return mMaximum;
    return value;
  }
}
