package oracle.ewt.util;

import java.awt.event.InputEvent;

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

  private static final int sModifierMask = InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK |
                                           InputEvent.META_MASK | InputEvent.ALT_MASK;
}
