package oracle.forms.engine;

import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.forms.properties.FormAction;

/**
 * This is a utility class which maintains a keymap (a mapping between
 * keystrokes [e.g., ctrl-F4] and actions, the actual 'work' to be done
 * for key operations such as Exit, Enter Query and Help) for a specific
 * instance of Runform.
 */
public class KeyMapTable {

  /** The hashtable container, mapping FormAction to a KeyEvent or a Vector of KeyEvents */
  private Hashtable mHashtable = null;
    /**
     * Supplies the applet used as the source of every stored KeyEvent.
     */
    private Runform mDispatcher = null;

    KeyMapTable(Runform dispatcher) {
        mDispatcher = dispatcher;
    }


  /**
   *  Figures out the FormAction to which a given keystroke is bound.
   */
  public synchronized FormAction getFormAction(KeyEvent keyCode) {
    // Null until the first key-binding message and after destroyKeyMapTable.
    if ( mHashtable == null || keyCode == null ) {
      return null;
    }

    FormAction action = null;
    KeyEvent origKey;

    int actionCode = keyCode.getKeyCode();
    Enumeration keys = mHashtable.keys();  // Retrieve the FormAction key
    Enumeration objs = mHashtable.elements();  // Retrieve the keycode value

    // Keys and values are walked in step. When a keystroke is bound to several actions, the first
    // one met in table order is returned.
    while (keys.hasMoreElements() && objs.hasMoreElements()) {
      action = (FormAction) keys.nextElement();
      Object obj = objs.nextElement();
      if (obj instanceof Vector) {
        Vector keyActions = (Vector) obj;
        for (int i=0; i < keyActions.size(); i++) {
        origKey = (KeyEvent) keyActions.elementAt(i);

        // is it modifiers and correct key?
        if (origKey.getModifiersEx() == keyCode.getModifiersEx() &&
          (origKey.getKeyCode() == actionCode) ) {
          return action;
        }
        } // for
      } else {
        // not a vector
        origKey = (KeyEvent) obj;
        if (origKey.getModifiersEx() == keyCode.getModifiersEx() &&
            (origKey.getKeyCode() == actionCode)) {
          return action;
        }
      }
    }
    return null;
  }

  /**
   * Process the contents of a key-binding message.
   */
  public synchronized void doKeyBinding(Message msg) {

    // A non-empty message creates the table even if it holds no bindings. Element 0 is skipped,
    // and the rest are key code, modifiers and action id as decimal strings.
    int mSize = msg.size();
    if (mSize > 0 && mHashtable == null)
      mHashtable  = new Hashtable();

    for (int i = 1; i < mSize; i ++) {
      msg.getPropertyAt(i);
      String[] intValues = (String[]) msg.getValueAt(i);

      int iKeyCode = Integer.valueOf(intValues[0]).intValue();
      int iModifiers = Integer.valueOf(intValues[1]).intValue();
      int iFormAction = Integer.valueOf(intValues[2]).intValue();

      FormAction action = FormAction.getInstance(iFormAction);
      if (action == null) {
        action = new FormAction(iFormAction);
      }
      // Needs mDispatcher, so bindings cannot be processed after destroyKeyMapTable.
      KeyEvent kb    = new KeyEvent(mDispatcher.getApplet(), 0, 0, iModifiers, iKeyCode,
                                                     (char) iKeyCode);

      if (mHashtable.containsKey(action)) {

        Object oldAction = mHashtable.get(action);
        // Each binding is appended without a duplicate check, so a repeated binding is stored
        // twice.
        if (oldAction instanceof Vector) {
          ((Vector) oldAction).addElement(kb);
          mHashtable.put(action, oldAction);
        } else {
          Vector mapValue = new Vector();
          mapValue.addElement(oldAction);
          mapValue.addElement(kb);
          mHashtable.put(action, mapValue);
        }
      } else
        mHashtable.put(action, kb);
    }
  }

    /**
     * After this, getFormAction returns null for every keystroke.
     */
    public void destroyKeyMapTable() {
        mDispatcher = null;
        if (mHashtable != null) {
            mHashtable.clear();
            mHashtable = null;
        }
    }
}
