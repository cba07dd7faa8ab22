package oracle.forms.ui;

import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.forms.handler.RadioMenuGroup;

/**
 * A menu item of a radio group: choosing it turns it on (and the group's other item off) and
 * fires the PROPERTY_STATE property change; a dot shows the item that is on. setState, as the
 * menu model uses it, changes the state without the property change.
 */
public class RadioMenuItem extends LWMenuItem
{
  /** Name of the property change fired when the user turns the item on. */
  public static final String PROPERTY_STATE = "state";

  private static final int MARGIN = 3;
  private static final int ICON_COLUMN = 20;
  private static final int DOT_SIZE = 6;

  private RadioMenuGroup mGroup;
  private boolean mState = false;

  /**
   * Creates the item in the group; an item created on becomes the group's current one.
   */
  public RadioMenuItem(RadioMenuGroup group, String label, boolean state)
  {
    super(label);
    mGroup = group;
    if (state)
    {
      mState = true;
      mGroup.setCurrent(this);
    }
  }

  /**
   * The group of the item.
   */
  public RadioMenuGroup getRadioMenuGroup()
  {
    return mGroup;
  }

  /**
   * Returns true while the item is on.
   */
  public boolean getState()
  {
    return mState;
  }

  /**
   * Turns the item on (the group's other item goes off) or off.
   */
  public void setState(boolean state)
  {
    if (state == mState)
      return;

    mState = state;
    repaint();
    if (state)
      mGroup.setCurrent(this);
    else if (mGroup.getCurrent() == this)
      mGroup.setCurrent(null);
  }

  /**
   * Choosing the item turns it on: the property change is fired while the group still names the
   * previous item, then the previous item goes off.
   */
  protected void fireActionPerformed()
  {
    if (!mState)
    {
      mState = true;
      repaint();
      firePropertyChange(PROPERTY_STATE, false, true);
      mGroup.setCurrent(this);
    }
    super.fireActionPerformed();
  }

  /**
   * Paints the item, and the dot of an item that is on where a check item has its mark.
   */
  protected void paintInterior(Graphics g)
  {
    super.paintInterior(g);

    if (!mState || (getImage() != null) || (getParent() instanceof oracle.ewt.lwAWT.lwMenu.LWMenuBar))
      return;

    int column = ICON_COLUMN;
    int columnX = (getActualReadingDirection() == 2) ? (getWidth() - MARGIN - column) : MARGIN;
    if (isSelected() && isEnabled())
      g.setColor(UIManager.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));
    else
      g.setColor(getPaintContext().getPaintForeground());
    g.fillOval(columnX + (column - DOT_SIZE) / 2, (getHeight() - DOT_SIZE) / 2, DOT_SIZE, DOT_SIZE);
  }
}
