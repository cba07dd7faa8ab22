package oracle.forms.ui;

import java.util.ArrayList;
import java.util.List;

import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.forms.properties.ID;

/**
 * The radio group of radio button items: at most one of its buttons is checked. It knows its
 * buttons in the order they joined, for arrow key navigation and the "button i of n" text.
 */
public class VRadioGroup extends LWCheckboxGroup
{
  private final List<VRadioButton> mButtons = new ArrayList<VRadioButton>();

  /**
   * Creates an empty group.
   */
  public VRadioGroup()
  {
  }

  /**
   * Returns the position of the button in the group, or -1 if it is not in it.
   */
  public synchronized int getIndexOf(VRadioButton button)
  {
    return mButtons.indexOf(button);
  }

  /**
   * Returns the number of buttons in the group.
   */
  public synchronized int getGroupSize()
  {
    return mButtons.size();
  }

  /**
   * Returns the button after the given one, or null after the last.
   */
  public synchronized VRadioButton getNextRadioButton(VRadioButton button)
  {
    int index = mButtons.indexOf(button);
    return ((index >= 0) && (index + 1 < mButtons.size())) ? mButtons.get(index + 1) : null;
  }

  /**
   * Returns the button before the given one, or null before the first.
   */
  public synchronized VRadioButton getPreviousRadioButton(VRadioButton button)
  {
    int index = mButtons.indexOf(button);
    return (index > 0) ? mButtons.get(index - 1) : null;
  }

  /**
   * The given button has become the one the server knows as checked: the other buttons that were
   * are unchecked and lose that state.
   */
  public void resetLocalState(VRadioButton button)
  {
    List<VRadioButton> buttons;
    synchronized (this)
    {
      buttons = new ArrayList<VRadioButton>(mButtons);
    }
    for (VRadioButton other : buttons)
    {
      if ((other != button) && (other.getProperty(ID.LOCALSTATE) == Boolean.TRUE))
        other.setProperty(ID.VALUE, Boolean.FALSE);
    }
  }

  /**
   * Adds a button at the end of the group.
   */
  synchronized void addRadioButton(VRadioButton button)
  {
    if (!mButtons.contains(button))
      mButtons.add(button);
  }

  /**
   * Removes a button from the group.
   */
  synchronized void removeRadioButton(VRadioButton button)
  {
    mButtons.remove(button);
  }
}
