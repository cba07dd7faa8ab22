package oracle.ewt.comboBox;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.lwText.LWTextField;

/**
 * A choice whose value is shown in an edit field: the user may pick an item from the list that
 * drops down, or type any text. The selected index is the item equal to the text, or -1 for
 * other text. The TextListeners hear of each edit the user makes, with the combo box as source.
 * The edit field has the focus; the key and focus events it gets are also handed to the combo
 * box's own listeners, with the combo box as source.
 */
public class ComboBox extends LWChoice
{
  /**
   * Creates an empty combo box.
   */
  public ComboBox()
  {
    mTextField = new LWTextField();
    mTextField.setBorderPainter(null);
    FieldListener fieldListener = new FieldListener();
    mTextField.addTextListener(fieldListener);
    mTextField.addKeyListener(fieldListener);
    mTextField.addFocusListener(fieldListener);
    add(mTextField);
    setFocusable(false);
  }

  /**
   * Returns the edit field.
   */
  public LWTextField getLWTextField()
  {
    return mTextField;
  }

  /**
   * Returns the text of the edit field.
   */
  public String getSelectedItem()
  {
    return mTextField.getText();
  }

  /**
   * Selects the item at an index and shows it in the edit field, without telling the listeners.
   * With -1 nothing is selected and the text stays.
   * @param index the index
   */
  public void select(int index)
  {
    if ((index < -1) || (index >= getItemCount()))
      return;
    super.select(index);
    if (index >= 0)
      _setText(getItem(index));
  }

  /**
   * Shows a text in the edit field and selects the item equal to it, or nothing, without telling
   * the listeners.
   * @param text the text
   */
  public void select(String text)
  {
    _setText(text);
    super.select(_indexOf(text));
  }

  /**
   * Returns the most characters the user can type.
   */
  public int getMaxLength()
  {
    return mTextField.getMaximumChars();
  }

  /**
   * Sets the most characters the user can type.
   * @param maxLength the number of characters
   */
  public void setMaxLength(int maxLength)
  {
    mTextField.setMaximumChars(maxLength);
  }

  /**
   * Adds a listener told of each edit the user makes in the edit field.
   */
  public synchronized void addTextListener(TextListener listener)
  {
    mTextListener = AWTEventMulticaster.add(mTextListener, listener);
  }

  /**
   * Removes a TextListener.
   */
  public synchronized void removeTextListener(TextListener listener)
  {
    mTextListener = AWTEventMulticaster.remove(mTextListener, listener);
  }

  /**
   * Gives the focus to the edit field.
   */
  public void requestFocus()
  {
    mTextField.requestFocus();
  }

  /**
   * Gives the focus to the edit field, if its window has the focus.
   */
  public boolean requestFocusInWindow()
  {
    return mTextField.requestFocusInWindow();
  }

  /**
   * Enables or disables the edit field with the combo box.
   */
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    mTextField.setEnabled(enabled);
  }

  /**
   * Gives the edit field the colour as well.
   */
  public void setBackground(Color color)
  {
    super.setBackground(color);
    if (mTextField != null)
      mTextField.setBackground(color);
  }

  /**
   * Gives the edit field the colour as well.
   */
  public void setForeground(Color color)
  {
    super.setForeground(color);
    if (mTextField != null)
      mTextField.setForeground(color);
  }

  /**
   * Places the edit field beside the arrow button.
   */
  public void doLayout()
  {
    mTextField.setBounds(getValueBounds());
  }

  /**
   * Paints the arrow button; the edit field paints the value.
   */
  protected void paintInterior(Graphics g)
  {
    paintButton(g);
  }

  /**
   * Left, right, home, end and typed characters edit the text.
   */
  protected boolean usesTextKeys()
  {
    return true;
  }

  /**
   * Changes the edit field's text without reporting it as an edit.
   */
  private void _setText(String text)
  {
    mSettingText = true;
    try
    {
      mTextField.setText(text);
    }
    finally
    {
      mSettingText = false;
    }
  }

  private int _indexOf(String text)
  {
    if (text == null)
      return -1;
    int count = getItemCount();
    for (int i = 0; i < count; i++)
    {
      if (text.equals(getItem(i)))
        return i;
    }
    return -1;
  }

  /**
   * Follows the user's edits and hands the field's key and focus events to the combo box.
   */
  private class FieldListener implements TextListener, KeyListener, FocusListener
  {
    public void textValueChanged(TextEvent e)
    {
      if (mSettingText)
        return;
      ComboBox.super.select(_indexOf(mTextField.getText()));
      TextListener listener = mTextListener;
      if (listener != null)
        listener.textValueChanged(new TextEvent(ComboBox.this, TextEvent.TEXT_VALUE_CHANGED));
    }

    public void keyPressed(KeyEvent e)
    {
      _forward(e);
    }

    public void keyReleased(KeyEvent e)
    {
      _forward(e);
    }

    public void keyTyped(KeyEvent e)
    {
      _forward(e);
    }

    public void focusGained(FocusEvent e)
    {
      processEvent(new FocusEvent(ComboBox.this, e.getID(), e.isTemporary(),
                                  e.getOppositeComponent()));
    }

    public void focusLost(FocusEvent e)
    {
      processEvent(new FocusEvent(ComboBox.this, e.getID(), e.isTemporary(),
                                  e.getOppositeComponent()));
    }

    /**
     * Processes a copy of the key event as the combo box's own; if that is consumed, so is the
     * field's event and the field does not edit with it.
     */
    private void _forward(KeyEvent e)
    {
      if (e.isConsumed())
        return;
      KeyEvent copy = new KeyEvent(ComboBox.this, e.getID(), e.getWhen(), e.getModifiersEx(),
                                   e.getKeyCode(), e.getKeyChar(), e.getKeyLocation());
      processEvent(copy);
      if (copy.isConsumed())
        e.consume();
    }
  }

  private final LWTextField mTextField;
  private boolean mSettingText;
  private TextListener mTextListener;
}
