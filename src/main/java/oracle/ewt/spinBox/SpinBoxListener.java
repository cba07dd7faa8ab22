package oracle.ewt.spinBox;

import java.util.EventListener;

/**
 * Listener told each time a spin box steps its buddy to another value.
 */
public interface SpinBoxListener extends EventListener
{
  /**
   * Called after the spin box value has changed.
   */
  public void spinBoxValueChanged(SpinBoxEvent event);
}
