package oracle.ewt.spinBox;

/**
 * The component beside a spin box's arrows that shows the value the arrows step. The spin box
 * calls increment or decrement for each arrow press and tells its SpinBoxListeners when the
 * buddy's value changed.
 */
public interface SpinBuddy
{
  /**
   * Steps the shown value one step forward.
   * @return true if the value changed, false if it was already at its last value
   */
  public boolean increment();

  /**
   * Steps the shown value one step back.
   * @return true if the value changed, false if it was already at its first value
   */
  public boolean decrement();
}
