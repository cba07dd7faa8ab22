package oracle.ewt.toolBar;

import java.awt.Image;

/**
 * A tool bar button that stays down while its state is on; a click switches the state and then
 * tells the listeners.
 */
public class ToolBarToggleButton extends ToolBarButton
{
  private boolean mState = false;

  /**
   * Creates the button, with its state off.
   * @param id the id of the button
   * @param icon the icon, or null
   */
  public ToolBarToggleButton(int id, Image icon)
  {
    super(id, icon);
  }

  /**
   * Returns true when the button is on.
   */
  public boolean getState()
  {
    return mState;
  }

  /**
   * Switches the button on or off, without telling the listeners.
   * @param state true for on
   */
  public void setState(boolean state)
  {
    changeState(state);
  }

  /**
   * Stores the state and repaints.
   */
  void changeState(boolean state)
  {
    if (state != mState)
    {
      mState = state;
      repaint();
    }
  }

  boolean isDown()
  {
    return mState;
  }

  /**
   * Switches the state, then tells the listeners.
   */
  void itemPushed()
  {
    changeState(!mState);
    fireAction();
  }
}
