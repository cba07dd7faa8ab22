package oracle.ewt.lwAWT.lwMenu;

import java.awt.AWTEventMulticaster;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * A menu item with a check mark: choosing it toggles its state, which fires an ItemEvent, the
 * PROPERTY_STATE property change and then the item's ActionEvent.
 */
public class LWCheckboxMenuItem extends LWMenuItem implements ItemSelectable
{
  /** Name of the property change fired when the state changes. */
  public static final String PROPERTY_STATE = "state";

  /**
   * Creates a check item.
   * @param label the label
   * @param state true for checked
   */
  public LWCheckboxMenuItem(String label, boolean state)
  {
    super(label);
    mState = state;
  }

  /**
   * Checks or unchecks the item; fires the PROPERTY_STATE change but no ItemEvent.
   * @param state true for checked
   */
  public void setState(boolean state)
  {
    if (state != mState)
    {
      mState = state;
      repaint();
      firePropertyChange(PROPERTY_STATE, !state, state);
    }
  }

  /**
   * Returns true if the item is checked.
   */
  public boolean getState()
  {
    return mState;
  }

  /**
   * Returns the label as the only selected object when checked.
   */
  public Object[] getSelectedObjects()
  {
    return mState ? new Object[] { getLabel() } : null;
  }

  /**
   * Adds a listener told when the user toggles the item.
   * @param listener the listener
   */
  public synchronized void addItemListener(ItemListener listener)
  {
    mItemListener = AWTEventMulticaster.add(mItemListener, listener);
  }

  /**
   * Removes an item listener.
   * @param listener the listener
   */
  public synchronized void removeItemListener(ItemListener listener)
  {
    mItemListener = AWTEventMulticaster.remove(mItemListener, listener);
  }

  /**
   * Choosing the item toggles it and tells the item listeners before the action listeners.
   */
  void activate()
  {
    if (!isEnabled())
      return;

    LWPopupMenu.closeAll();
    toggle();
    fireActionPerformed();
  }

  /**
   * Changes the state as the user does: a check item toggles. Fires the ItemEvent.
   */
  protected void toggle()
  {
    setState(!getState());

    ItemListener listener = mItemListener;
    if (listener != null)
    {
      listener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getLabel(),
                                              getState() ? ItemEvent.SELECTED :
                                                           ItemEvent.DESELECTED));
    }
  }

  /**
   * The check mark shows while checked.
   */
  boolean isChecked()
  {
    return mState;
  }

  private boolean mState;
  private ItemListener mItemListener;
}
