package oracle.forms.handler;

import oracle.forms.ui.RadioMenuItem;

/**
 * A group of radio menu items of which at most one is on: turning one on turns the current one
 * off.
 */
public class RadioMenuGroup
{
  private RadioMenuItem mCurrent = null;

  /**
   * Creates an empty group.
   */
  public RadioMenuGroup()
  {
  }

  /**
   * The item that is on, or null.
   */
  public RadioMenuItem getCurrent()
  {
    return mCurrent;
  }

  /**
   * Makes the item the one that is on (null for none); the previous one is turned off.
   */
  public void setCurrent(RadioMenuItem item)
  {
    RadioMenuItem previous = mCurrent;
    mCurrent = item;
    if ((previous != null) && (previous != item))
      previous.setState(false);
  }
}
