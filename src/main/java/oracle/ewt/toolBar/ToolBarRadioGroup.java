package oracle.ewt.toolBar;

/**
 * A group of tool bar radios of which at most one is on: switching one radio on switches the
 * group's current radio off.
 */
public class ToolBarRadioGroup
{
  private ToolBarRadio mCurrent = null;

  /**
   * Creates an empty group.
   */
  public ToolBarRadioGroup()
  {
  }

  /**
   * Returns the radio of the group that is on, or null.
   */
  public ToolBarRadio getCurrentRadio()
  {
    return mCurrent;
  }

  /**
   * Makes a radio the current one and switches the previous one off.
   * @param radio the radio switched on, or null when the current one was switched off
   */
  void setCurrentRadio(ToolBarRadio radio)
  {
    ToolBarRadio old = mCurrent;
    mCurrent = radio;
    if ((old != null) && (old != radio))
      old.setState(false);
  }
}
