package oracle.ewt.event;

import java.awt.event.KeyEvent;

/**
 * A key code together with its modifiers, used as a key (e.g. of a table of menu accelerators).
 * Two key strokes are equal when their key codes and modifiers are.
 */
public class KeyStroke
{
  /**
   * Creates a key stroke.
   * @param keyCode   a virtual key code, as KeyEvent.getKeyCode() returns
   * @param modifiers the InputEvent modifier mask (shift, control, meta, alt)
   */
  public KeyStroke(int keyCode, int modifiers)
  {
    mKeyCode = keyCode;
    mModifiers = modifiers;
  }

  /**
   * Returns the virtual key code.
   */
  public int getKeyCode()
  {
    return mKeyCode;
  }

  /**
   * Returns the modifier mask.
   */
  public int getModifiers()
  {
    return mModifiers;
  }

  /**
   * Key strokes with the same key code and modifiers are equal.
   */
  public boolean equals(Object o)
  {
    if (!(o instanceof KeyStroke))
      return false;

    KeyStroke other = (KeyStroke)o;
    return (other.mKeyCode == mKeyCode) && (other.mModifiers == mModifiers);
  }

  /**
   * Hash code consistent with equals.
   */
  public int hashCode()
  {
    return (mModifiers << 16) ^ mKeyCode;
  }

  /**
   * Returns a readable form such as "Ctrl+S".
   */
  public String toString()
  {
    String mods = KeyEvent.getKeyModifiersText(mModifiers);
    String key = KeyEvent.getKeyText(mKeyCode);

    if (mods.length() == 0)
      return key;

    return mods + "+" + key;
  }

  private int mKeyCode;
  private int mModifiers;
}
