package oracle.ewt.spinBox;

import java.util.EventObject;

/**
 * Event sent to SpinBoxListeners when a spin box has stepped to another value. The source is the
 * spin box.
 */
public class SpinBoxEvent extends EventObject
{
  /**
   * Creates the event for the spin box source.
   */
  public SpinBoxEvent(Object source)
  {
    super(source);
  }
}
