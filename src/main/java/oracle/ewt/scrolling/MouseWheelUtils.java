package oracle.ewt.scrolling;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseWheelEvent;

/**
 * Switches mouse wheel scrolling on and off for the whole program. While it is off, every
 * mouse wheel event is consumed before any component gets it, and scroll boxes leave consumed
 * wheel events alone. While it is on (as at the start), each scroll box scrolls with the wheel
 * unless its own wheel scrolling is turned off.
 */
public class MouseWheelUtils
{
  /**
   * Creates the switch, with wheel scrolling on.
   */
  public MouseWheelUtils()
  {
  }

  /**
   * Turns wheel scrolling on or off.
   * @param enabled true to scroll with the wheel
   */
  public synchronized void setWheelScrollingEnabled(boolean enabled)
  {
    // the blocker is in place exactly while scrolling is off
    if (enabled == (mBlocker == null))
      return;

    Toolkit toolkit = Toolkit.getDefaultToolkit();
    if (enabled)
    {
      toolkit.removeAWTEventListener(mBlocker);
      mBlocker = null;
    }
    else
    {
      mBlocker = new WheelBlocker();
      toolkit.addAWTEventListener(mBlocker, AWTEvent.MOUSE_WHEEL_EVENT_MASK);
    }
  }

  /**
   * Consumes the wheel events; the toolkit hands them here before the components see them.
   */
  private static class WheelBlocker implements AWTEventListener
  {
    public void eventDispatched(AWTEvent event)
    {
      if (event instanceof MouseWheelEvent)
        ((MouseWheelEvent)event).consume();
    }
  }

  private AWTEventListener mBlocker;
}
