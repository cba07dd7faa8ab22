/*
 * Extends the pop-list handler with an editable text field. mUserItem holds the last accepted
 * text. Typed text is checked against a maximum length counted in characters or in bytes, and text
 * that is too long is rolled back with a beep. When enabled, auto-complete selects the first list
 * entry that starts with the typed text. Accepted changes go to the dispatcher through setDirty as
 * property 131 carrying the selected index. The inherited mOldIndex, mSavedIndex and mUserLength
 * fields carry index and completion state between events. Changes in whether the text selection is
 * empty update the menu's copy entry.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.PrintStream;

import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.SelectionEvent;
import oracle.ewt.lwAWT.lwText.SelectionListener;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.ID;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.ui.IView;
import oracle.forms.ui.VComboBox;

public class ComboBoxItem
  extends PopListItem
  implements TextListener, SelectionListener
{
  private static int sHandlerClassId = 0;
  private boolean mDirty = false;

  /**
   * The last accepted text; textValueChanged restores it when new text exceeds the maximum length.
   */
  private String mUserItem = "";
  /**
   * Remembers the last reported emptiness so that selectionChanged acts only when it flips.
   */
  private boolean mSelectionEmpty = true;
  private boolean mMaxLengthIsBytes = false;
  /**
   * Integer.MAX_VALUE means no limit until property 117 arrives.
   */
  private int mMaxLength = Integer.MAX_VALUE;

  private boolean mAutoComplete = false;

  public synchronized void onCreate(Runform r, Message msg) {
    super.onCreate(r, msg);

    getView().addListener(TextListener.class, this);
    getView().addListener(SelectionListener.class, this);
  }

  public synchronized void onDestroy()
  {
    if (getView() != null) {
      getView().removeListener(TextListener.class, this);
      getView().removeListener(SelectionListener.class, this);
    }
    super.onDestroy();
  }

  public synchronized void onRegister(int id) {
    sHandlerClassId = id;
  }

  public synchronized boolean onUpdate(int inId, Object inProperty) {
    boolean handled = true;
    switch (inId) {
    case 338:
      // Sets the text directly without reporting to the dispatcher, and resets mUserLength so that
      // the next typing can auto-complete.
      this.mUserItem = ((String)inProperty);

      setDirty(false);

      this.mUserLength = -1;
      break;
    case 117:
      this.mMaxLength = ((Integer)inProperty).intValue();
      Object value = inProperty;

      if (getDispatcher().isSurrogatePairSupportEnabled()) {
        // With surrogate-pair support the view's own limit is lifted, but textValueChanged still
        // checks against mMaxLength.
        value = new Integer(2147483647);
      }
      getView().setProperty(ID.MAX_LENGTH, (Integer)value);
      break;
    case 528:
      this.mMaxLengthIsBytes = ((Boolean)inProperty).booleanValue();
      break;
    case 583:
      this.mAutoComplete = ((Boolean)inProperty).booleanValue();
      break;
    default:
      handled = super.onUpdate(inId, inProperty);
    }
    return handled;
  }

  public int getHandlerClassId() {
    return sHandlerClassId;
  }

  /**
   * Only property 338 is answered here; all others go to the superclass.
   */
  public synchronized Object onGet(int inId) {
    switch (inId) {
    case 338:
      return this.mUserItem;
    }
    return super.onGet(inId);
  }

  public void mouseEntered(MouseEvent e)
  {
    Boolean b = (Boolean)getView().getProperty(ID.ROLLOVER_EDGE);
    Boolean i = (Boolean)getView().getProperty(ID.ENABLED);
    // The rollover border colour is set only when rollover edge is on and the item is enabled.
    if ((b.booleanValue() == true) && (i.booleanValue() == true)) {
      setBorderRolloverColor();
      ((Component)getView()).repaint();
    }
    super.mouseEntered(e);
  }

  public void mouseExited(MouseEvent e)
  {
    // Clears when either rollover painter is set, whatever the enabled state.
    if (this.mRolloverEntryPainter != null || this.mRolloverPainter != null) {
      clearBorderRolloverColor();
      ((Component)getView()).repaint();
    }
    super.mouseExited(e);
  }

  public void listProperties(PrintStream ps, String indent) {
  }

  protected Class getDefaultClass() {
    return VComboBox.class;
  }

  public void setDirty(boolean dirty)
  {
    if (dirty) {
      // The previous index moves to mSavedIndex, the current index becomes mOldIndex, and that
      // index is reported as property 131; setDirty(false) does nothing.
      this.mSavedIndex = this.mOldIndex;
      this.mOldIndex = ((Integer)getView().getProperty(ID.SELECTEDINDEX));
      Message msg = new Message(this, 131, getView().getProperty(ID.SELECTEDINDEX));

      getDispatcher().onMessage(msg, 0);
      this.mDirty = dirty;
    }
  }

  protected void setUserItemFromSelection()
  {
    this.mUserItem = ((String)getView().getProperty(ID.USERTEXT));
  }

  /**
   * Index -1 selects by the stored user text; any other index selects that entry and copies its
   * text into mUserItem. Neither path reports to the dispatcher.
   */
  protected void selectValue(Integer startIndex) {
    if (startIndex.intValue() == -1) {
      getView().setProperty(ID.SELECT, this.mUserItem);
    } else {
      getView().setProperty(ID.SELECT, startIndex);
      setUserItemFromSelection();
    }

    setDirty(false);
  }

  public void keyPressedImpl(KeyEvent keyevent)
  {
    // Shift+Insert, Shift+Delete, Shift+End and Ctrl+Insert, Ctrl+C, Ctrl+V, Ctrl+X return without
    // reaching the base handler.
    if ((keyevent.isShiftDown()) && 
      ((keyevent.getKeyCode() == KeyEvent.VK_INSERT) || 
      (keyevent.getKeyCode() == KeyEvent.VK_DELETE) || 
      (keyevent.getKeyCode() == KeyEvent.VK_END)))
    {
      return;
    }

    if ((keyevent.isControlDown()) && 
      ((keyevent.getKeyCode() == KeyEvent.VK_INSERT) || 
      (keyevent.getKeyCode() == KeyEvent.VK_C) || 
      (keyevent.getKeyCode() == KeyEvent.VK_V) || 
      (keyevent.getKeyCode() == KeyEvent.VK_X)))
    {
      return;
    }

    super.keyPressedImpl(keyevent);
  }

  public void keyReleasedImpl(KeyEvent keyevent) {
    super.keyReleasedImpl(keyevent);
  }

  public void keyTypedImpl(KeyEvent keyevent) {
    // Typed keys with any of these down are consumed before the base handler runs.
    if ((keyevent.getModifiersEx() & (InputEvent.CTRL_DOWN_MASK | InputEvent.META_DOWN_MASK | InputEvent.ALT_DOWN_MASK)) != 0) {
      keyevent.consume();
    }
    super.keyTypedImpl(keyevent);
  }

  public void textValueChanged(TextEvent e) {
    if (e.getSource() == getView())
    {
      String newItem = (String)getView().getProperty(ID.USERTEXT);

      // Text too long: restore the previous text, keep the caret in place and beep
      if ((((Integer)getView().getProperty(ID.SELECTEDINDEX)).intValue() == -1) && 
        (getDispatcher().compareStringAgainstMaxLength(newItem, this.mMaxLength, this.mMaxLengthIsBytes, false, null) > 0))
      {
        // The caret comes from CURSOR_POSITION or, failing that, from the y of the SELECTION
        // point; it stays -1 if neither is available, and then no caret is restored.
        int caretPos = -1;
        Object cpp = getView().getProperty(ID.CURSOR_POSITION);
        if ((cpp instanceof Integer))
          caretPos = ((Integer)cpp).intValue();
        else
        {
          Object selp = getView().getProperty(ID.SELECTION);
          if ((selp instanceof Point)) {
            caretPos = ((Point)selp).y;
          }
        }

        getView().setProperty(ID.SELECT, this.mUserItem);

        if (caretPos >= 0) {
          // Moves the caret back by the number of extra characters: with "abcd" kept, "abcde"
          // typed and the caret at 5, the delta is 1 and the caret goes to 4, never below 0.
          int caretDelta = newItem.length() - this.mUserItem.length();
          int newCaretPos = caretPos - caretDelta;
          if (newCaretPos < 0) {
            newCaretPos = 0;
          }

          // If the view rejects CURSOR_POSITION, an empty selection at that position places the
          // caret instead.
          if (!getView().setProperty(ID.CURSOR_POSITION, newCaretPos))
          {
            getView().setProperty(ID.SELECTION, new Point(newCaretPos, newCaretPos));
          }
        }

        Toolkit.getDefaultToolkit().beep();
      } else {
        int clen = newItem.length();
        boolean autoCompleted = false;
        boolean found = false;

        // Auto-complete: try a case-sensitive prefix match first, then a case-insensitive one
        if ((this.mAutoComplete == true) && (clen > 0))
        {
          // Example: with items "Apple" and "apricot", typing "Ap" matches "Apple" in the first
          // pass. It selects "Apple" and highlights characters 2 to 5, so further typing replaces
          // the completed tail.
          int tempsize = ((ComboBox)getView()).getItemCount();
          int i;
          for (i = 0; i < tempsize; i++) {
            String str = ((ComboBox)getView()).getItem(i);
            if (!str.startsWith(newItem)) continue;
            // If the match is the entry already selected and the text did not grow past the last
            // completed length, as after a backspace, it is not completed again. mUserLength is
            // reset so that the next typing can complete.
            if ((this.mOldIndex == i) && (newItem.length() <= this.mUserLength)) {
              this.mUserLength = -1;
              found = true;
            }
            else {
              selectValue(Integer.valueOf(i));
              getView().setProperty(ID.SELECTION, new Point(newItem.length(), ((ComboBox)getView()).getItem(i).length()));
              found = true;

              // Records the typed prefix length so that a later shorter text on the same entry is
              // recognised as a deletion.
              this.mUserLength = newItem.length();

              // When the match is the entry already selected, the method returns here, skipping
              // the mUserItem update and the dirty report.
              if (this.mOldIndex == i) return;
              autoCompleted = true;
            }

            // Only the first matching entry is considered in each pass.
            break;
          }

          String lowerCaseString = newItem.toLowerCase();

          if (found == false)
          {
            for (i = 0; i < tempsize; i++) {
              if (!((ComboBox)getView()).getItem(i).toLowerCase().startsWith(lowerCaseString)) continue;
              if ((this.mOldIndex == i) && (lowerCaseString.length() <= this.mUserLength)) {
                this.mUserLength = -1;
              }
              else {
                selectValue(Integer.valueOf(i));
                getView().setProperty(ID.SELECTION, new Point(lowerCaseString.length(), ((ComboBox)getView()).getItem(i).length()));

                this.mUserLength = lowerCaseString.length();

                if (this.mOldIndex == i) return;
                autoCompleted = true;
              }

              break;
            }
          }

        }

        // selectValue set mUserItem to the full entry text; it is replaced here with the typed
        // text before the change is reported.
        this.mUserItem = newItem;
        setDirty(true);

        if (autoCompleted == true) {
          // After an auto-completion this overwrites the index that setDirty just saved in
          // mSavedIndex.
          this.mSavedIndex = -2;
        }
      }
    }
  }

  public void focusLost(FocusEvent e) {
    if (getHandler() == null) {
      return;
    }
    // Resets the completion length so that returning to the field starts completion afresh.
    this.mUserLength = -1;
    super.focusLost(e);
  }

  public void selectionChanged(SelectionEvent e) {
    if (e.isSelectionEmpty() != this.mSelectionEmpty)
    {
      this.mSelectionEmpty = (!this.mSelectionEmpty);

      // The copy entry is updated only while this item owns focus, using the new selection state
      // and whether the text field is editable.
      if (getDispatcher().getFocusOwner() == this) {
        FormMenu fm = ((ExtendedFrame)getParentWindow()).getHandler().getMenu();
        if ((fm != null) && (fm.getMenuInfo() != null) && ((getView() instanceof LWComponent)))
        {
          LWTextComponent ftb = ((ComboBox)getView()).getLWTextField();
          fm.getMenuInfo().doEnableCopy(!this.mSelectionEmpty, ftb.isEditable());
        }
      }
    }
  }

  public void mouseReleased(MouseEvent e) {
    IView view = getView();
    if ((view instanceof ComboBox)) {
      ComboBox cb = (ComboBox)view;

      // Defaults to "false" when the parameter is absent. Message 332 is sent for a release on the
      // text field when the combo box is enabled, or, whatever its state, when the parameter is
      // "false" in any letter case.
      String disallowTraversal = "false";
      if (getParameter("disallowDisabledComboTraversal") != null) {
        disallowTraversal = getParameter("disallowDisabledComboTraversal");
      }

      if ((e.getSource() == cb.getLWTextField()) && (
        (cb.isEnabled()) || (disallowTraversal.equalsIgnoreCase("False"))))
      {
        Message msg = new Message(this, 332, null);
        getDispatcher().onMessage(msg, 0);
      }
    }

    super.mouseReleased(e);
  }
}
