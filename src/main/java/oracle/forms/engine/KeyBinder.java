/*
 * Holds one process-wide table of keystroke bindings, filled from server messages by doKeyBinding
 * and read in both directions: from an action to its key events, and from a key event back to its
 * action. Each table value is either a single KeyEvent or, once an action has several keystrokes,
 * a Vector of KeyEvents, so every reader checks for both shapes. All state is static and every
 * public accessor is synchronized on the class lock.
 */
package oracle.forms.engine;

import java.awt.Button;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.forms.properties.FormAction;

/**
 * KeyBindings for the current form, held statically.
 */
public class KeyBinder {

  /** The global hashtable container, mapping FormAction to a KeyEvent or a Vector of KeyEvents */
  private static Hashtable sHashtable = null;

  /**
   * Serves as the source component of every KeyEvent built in doKeyBinding, since a KeyEvent needs
   * a non-null source; getKeySequence casts that source back to Button.
   */
  private static Component sButton = new Button();


  /**
   * Private so no instance is made from outside; getKeyBinder is the only way to get one, and
   * instances carry no state because every field is static.
   */
  private KeyBinder() {
  }

  public synchronized static void downloadKeyBindings() {
  }

  /**
   * Hashtable.clone is shallow, so callers may add or remove entries without touching the shared
   * table, but the KeyEvents and Vectors inside are the same objects; null until a binding message
   * has arrived.
   */
  public synchronized static Hashtable getKeyBindings() {
    if (sHashtable == null) return null;
    else return (Hashtable) sHashtable.clone();
  }

  public synchronized static boolean isKeyBindingsAvailable() {
    if (sHashtable == null) return false;
    else return true;
  }

  public synchronized static Vector getKeySequences(FormAction action) {
    if ((sHashtable == null) || (action == null)) return null;

    Object key = sHashtable.get(action);
    if (key == null)
        return null;

    // A lone KeyEvent is wrapped in a new one-element Vector, while a stored Vector is returned
    // itself, not copied.
    if (!(key instanceof Vector)) {
        Vector v = new Vector();
        v.addElement(key);
        return v;
    } else {
        return (Vector) key;
    }
  }

  public synchronized static KeyEvent getKeySequence(FormAction action) {
    if ((sHashtable == null) || (action == null)) return null;

    Object key = sHashtable.get(action);
    if (key == null)
        return null;

    // Only the first keystroke of a multi-key binding is used; the result is a new event that
    // copies just modifiers and key code, with id and time 0 and the key code cast to char as key
    // character, e.g. key code 65 gives 'A'.
    KeyEvent seq;
    if (key instanceof Vector)
        seq = (KeyEvent) ((Vector) key).elementAt(0);
    else
        seq = (KeyEvent) key;

    KeyEvent ke = new KeyEvent((Button) seq.getSource(), 0, 0, seq.getModifiersEx(),
            seq.getKeyCode(), (char)seq.getKeyCode());
    return ke;
  }

  /**
   *  Figures out the FormAction to which a given keystroke is bound.
   */
  public synchronized static FormAction getFormAction(KeyEvent keyCode) {
        if ( sHashtable == null || keyCode == null ) {
            return null;
        }

        FormAction action = null;
        KeyEvent origKey;

        int actionCode = keyCode.getKeyCode();
        // The keys and elements enumerations are advanced in step below, pairing each action with
        // the value at the same position.
        Enumeration keys = sHashtable.keys();  // Retrieve the FormAction key
        Enumeration objs = sHashtable.elements();  // Retrieve the keycode value

        // The first entry whose stored event has equal extended modifiers and equal key code wins;
        // if several actions share a keystroke, the one met first in the table's enumeration order
        // is returned, and the argument's key character is ignored.
        while(keys.hasMoreElements() && objs.hasMoreElements()) {
            action = (FormAction) keys.nextElement();
            Object obj = objs.nextElement();

      // the value is either a Vector of KeyEvents or a single KeyEvent.

      if (obj instanceof Vector) {
        Vector keyActions = (Vector) obj;
        for (int i=0; i < keyActions.size(); i++) {
                origKey = (KeyEvent) keyActions.elementAt(i);

                // is it modifiers and correct key?
                if ( ( origKey.getModifiersEx() == keyCode.getModifiersEx() ) &&
                     ( origKey.getKeyCode() == actionCode ) ) {
                    return action;
                }
            } // for
      } else { // not a vector
            origKey = (KeyEvent) obj;
            if ((origKey.getModifiersEx() == keyCode.getModifiersEx()) &&
            (origKey.getKeyCode() == actionCode)) {
                return action;
            }

      }
        } // while
        return null;
  }

  /**
   * Process the contents of a key-binding message.
   */
  synchronized static void doKeyBinding(Message msg) {

    int mSize = msg.size();
    // The table is created on the first non-empty message and then kept, so later messages add to
    // the existing bindings rather than replacing them.
    if (mSize > 0 && sHashtable == null)
    sHashtable = new Hashtable();


    // Entry 0 is not read as a binding; each later entry holds three decimal strings: key code,
    // modifiers and form action code. A non-numeric string makes Integer.valueOf throw
    // NumberFormatException, leaving the entries before it already stored.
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
      KeyEvent kb    = new KeyEvent(sButton, 0, 0, iModifiers, iKeyCode,
                                                     (char) iKeyCode);

      // The first binding for an action is stored as a bare KeyEvent; a second one turns the value
      // into a Vector holding both, and further ones are appended to that Vector.
      if (sHashtable.containsKey(action)) {

        Object oldAction = sHashtable.get(action);
        if ((oldAction instanceof Vector) &&
            !((Vector) oldAction).contains(kb)) {
          ((Vector) oldAction).addElement(kb);
          sHashtable.put(action, oldAction);
        } else {
          Vector mapValue = new Vector();
          mapValue.addElement(oldAction);
          mapValue.addElement(kb);
          sHashtable.put(action, mapValue);
        }
      } else
        sHashtable.put(action, kb);
    }
  }

  static KeyBinder getKeyBinder() {
    return new KeyBinder();
  }
}
