package oracle.ewt.util;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * Helpers for input events.
 */
public class InputEventUtils
{
  private InputEventUtils()
  {
  }

  /**
   * Returns the keyboard modifiers of an event as an InputEvent mask of SHIFT_MASK, CTRL_MASK,
   * META_MASK and ALT_MASK; mouse button and other bits are left out.
   * @param event a key or mouse event
   * @return the modifier mask
   */
  public static int getMods(InputEvent event)
  {
    return event.getModifiers() & sModifierMask;
  }

  /**
   * Returns the mnemonic that a key event's key code names: the lower-case letter or digit of
   * VK_0..VK_9 and VK_A..VK_Z. Key codes above VK_Z (function and keypad keys) would read as
   * other characters, so they, like any other key, give 0.
   * @param event a key event
   * @return the mnemonic character, or 0
   */
  public static char getMnemonicKey(KeyEvent event)
  {
    char key = Character.toLowerCase((char)event.getKeyCode());
    if (!Character.isLetterOrDigit(key) || (event.getKeyCode() > KeyEvent.VK_Z))
      return 0;
    return key;
  }

  private static final int sModifierMask = InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK |
                                           InputEvent.META_MASK | InputEvent.ALT_MASK;
}
