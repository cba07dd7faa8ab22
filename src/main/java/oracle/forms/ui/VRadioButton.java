package oracle.forms.ui;

import java.awt.Component;
import java.awt.event.KeyEvent;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VRadioButtonDelegate;

/**
 * The radio button item: a VCheckbox whose check box is a radio button of a VRadioGroup. The
 * group leader (the first button of a radio group) keeps the group it was created with; the
 * buttons that follow it join the group of the last leader. The arrow keys move the check to the
 * previous or next visible button of the group. Its properties are handled by a
 * VRadioButtonDelegate.
 */
public class VRadioButton extends VCheckbox
{
  /** The group of the last button that became a group leader. */
  private static VRadioGroup sLeadersGroup;

  private VRadioGroup mRadioGroup;

  /**
   * Creates an unchecked radio button alone in a group of its own.
   */
  public VRadioButton()
  {
    mRadioGroup = new VRadioGroup();
    mRadioGroup.addRadioButton(this);
    mCheckbox = new RadioCheckbox();
    add(mCheckbox);
    mDelegate = new VRadioButtonDelegate(this);
  }

  /**
   * Returns the group of this button, or null.
   */
  public VRadioGroup getRadioGroup()
  {
    return mRadioGroup;
  }

  /**
   * Moves this button into a group, or out of any group with null.
   */
  public void setRadioGroup(VRadioGroup group)
  {
    if (mRadioGroup != null)
      mRadioGroup.removeRadioButton(this);
    mRadioGroup = group;
    if (group != null)
      group.addRadioButton(this);
    mCheckbox.setCheckboxGroup(group);
  }

  /**
   * Returns the group of the last button that became a group leader, or null when there was
   * none yet.
   */
  public VRadioGroup getLeadersRadioGroup()
  {
    synchronized (VRadioButton.class)
    {
      return sLeadersGroup;
    }
  }

  /**
   * Sets a property; a button made group leader offers its group to the buttons that follow.
   */
  public boolean setProperty(ID id, Object value)
  {
    boolean handled = super.setProperty(id, value);
    if ((id == ID.GROUPLEADER) && Boolean.TRUE.equals(value))
    {
      synchronized (VRadioButton.class)
      {
        sLeadersGroup = mRadioGroup;
      }
    }
    return handled;
  }

  /**
   * Leaves the group.
   */
  public void destroy()
  {
    if (mRadioGroup != null)
      mRadioGroup.removeRadioButton(this);
    super.destroy();
  }

  /**
   * A check box put in joins this button's group.
   */
  protected void addImpl(Component comp, Object constraints, int index)
  {
    super.addImpl(comp, constraints, index);
    if ((comp instanceof LWCheckbox) && (mRadioGroup != null))
      ((LWCheckbox)comp).setCheckboxGroup(mRadioGroup);
  }

  /**
   * The radio button of the item: Left and Up check the previous visible button of the group,
   * Right and Down the next one, and move the focus there.
   */
  private static class RadioCheckbox extends LWCheckbox
  {
    protected void processKeyEvent(KeyEvent e)
    {
      super.processKeyEvent(e);
      if (e.isConsumed() || (e.getID() != KeyEvent.KEY_PRESSED) || e.isAltDown() ||
          !(getParent() instanceof VRadioButton))
        return;

      VRadioButton button = (VRadioButton)getParent();
      VRadioGroup group = button.getRadioGroup();
      if (group == null)
        return;

      int keyCode = e.getKeyCode();
      boolean back = (keyCode == KeyEvent.VK_LEFT) || (keyCode == KeyEvent.VK_UP);
      boolean forward = (keyCode == KeyEvent.VK_RIGHT) || (keyCode == KeyEvent.VK_DOWN);
      if (!back && !forward)
        return;

      VRadioButton next = back ? group.getPreviousRadioButton(button)
                               : group.getNextRadioButton(button);
      while ((next != null) && !(next.isVisible() && next.isEnabled()))
        next = back ? group.getPreviousRadioButton(next) : group.getNextRadioButton(next);
      if (next != null)
      {
        next.getLWCheckBox().requestFocus();
        next.getLWCheckBox().activate(0);
        e.consume();
      }
    }
  }
}
