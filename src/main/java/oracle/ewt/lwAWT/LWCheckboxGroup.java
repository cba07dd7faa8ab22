package oracle.ewt.lwAWT;

/**
 * Groups LWCheckboxes so that at most one of them is checked, like radio buttons. Checking one
 * check box of the group unchecks the one checked before.
 */
public class LWCheckboxGroup
{
  private LWCheckbox mSelected;

  /**
   * Creates an empty group.
   */
  public LWCheckboxGroup()
  {
  }

  /**
   * Returns the checked check box of the group, or null if none is checked.
   */
  public LWCheckbox getSelectedCheckbox()
  {
    return mSelected;
  }

  /**
   * Checks box and unchecks the box checked before. A box of another group is ignored; null
   * unchecks the current box and leaves the group without a selection.
   */
  public void setSelectedCheckbox(LWCheckbox box)
  {
    if (box != null && box.getCheckboxGroup() != this)
      return;

    LWCheckbox oldBox = mSelected;
    mSelected = box;
    if (oldBox != null && oldBox != box)
      oldBox.setStateInternal(false);
    if (box != null)
      box.setStateInternal(true);
  }

  /**
   * Called by a check box that leaves the group.
   */
  void removeCheckbox(LWCheckbox box)
  {
    if (mSelected == box)
      mSelected = null;
  }
}
