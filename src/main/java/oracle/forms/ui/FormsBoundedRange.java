package oracle.forms.ui;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.NumberFormat;
import java.util.Locale;

import oracle.ewt.meter.BoundedRangeModelImpl;
import oracle.ewt.meter.StringRangeModel;

/**
 * The range of a forms progress bar or gauge. Its text, drawn over the bar, is the done part as a
 * percentage while the percentage display is on, and no text while it is off.
 */
public class FormsBoundedRange extends BoundedRangeModelImpl implements StringRangeModel
{
  /** The property whose change is reported when the percentage display is turned on or off. */
  private static final String DISP_PERCENTAGE_PROPERTY = "dispPercentage";

  private boolean mDispPercentage = false;
  private final PropertyChangeSupport mDisplayListeners = new PropertyChangeSupport(this);

  /**
   * Creates a range from minimum to maximum holding value, without percentage display.
   */
  public FormsBoundedRange(int minimum, int maximum, int value)
  {
    super(minimum, maximum, value);
  }

  /**
   * Returns true while the percentage is shown.
   */
  public boolean getDispPercentage()
  {
    return mDispPercentage;
  }

  /**
   * Shows or hides the percentage; the listeners hear of the change.
   */
  public void setDispPercentage(boolean dispPercentage)
  {
    boolean old = mDispPercentage;
    mDispPercentage = dispPercentage;
    if (old != dispPercentage)
      mDisplayListeners.firePropertyChange(DISP_PERCENTAGE_PROPERTY, old, dispPercentage);
  }

  /**
   * The done part of the range as a percentage in the locale's format (e.g. "42%"), or null while
   * the percentage display is off.
   */
  public String getStringValue(Locale locale)
  {
    if (!mDispPercentage)
      return null;
    int range = getMaximum() - getMinimum();
    double done = (range <= 0) ? 0.0 : (double)(getValue() - getMinimum()) / range;
    NumberFormat format = NumberFormat.getPercentInstance((locale != null) ? locale
                                                                            : Locale.getDefault());
    return format.format(done);
  }

  /**
   * The listener hears of value changes and of the percentage display being turned on or off.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    super.addPropertyChangeListener(listener);
    mDisplayListeners.addPropertyChangeListener(listener);
  }

  /**
   * Removes a listener added with addPropertyChangeListener.
   */
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    super.removePropertyChangeListener(listener);
    mDisplayListeners.removePropertyChangeListener(listener);
  }
}
