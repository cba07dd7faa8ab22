package oracle.ewt.toolBar;

import java.awt.Image;

/**
 * A tool bar radio: a toggle button of a ToolBarRadioGroup, of which at most one is on. A click on
 * a radio that is off switches it on and tells the listeners; the group's previous radio is
 * switched off after the listeners have run, so that they can still ask the group which radio was
 * on. A click on a radio that is on does nothing.
 */
public class ToolBarRadio extends ToolBarToggleButton
{
  private ToolBarRadioGroup mGroup;

  /**
   * Creates the radio, off.
   * @param id the id of the radio
   * @param icon the icon, or null
   * @param group the group of the radio
   */
  public ToolBarRadio(int id, Image icon, ToolBarRadioGroup group)
  {
    super(id, icon);
    mGroup = group;
  }

  /**
   * Returns the group of the radio.
   */
  public ToolBarRadioGroup getGroup()
  {
    return mGroup;
  }

  /**
   * Switches the radio on (and the group's other radio off) or off.
   */
  public void setState(boolean state)
  {
    changeState(state);
    if (state)
      mGroup.setCurrentRadio(this);
    else if (mGroup.getCurrentRadio() == this)
      mGroup.setCurrentRadio(null);
  }

  void itemPushed()
  {
    if (getState())
      return;
    changeState(true);
    fireAction();
    mGroup.setCurrentRadio(this);
  }
}
