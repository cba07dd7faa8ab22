package oracle.ewt.event;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Listener that is told before and after a component processes any of its events.
 */
public interface AnyEventListener extends EventListener
{
  /**
   * Called before the component processes the event.
   */
  public void processEventStart(EventObject event);

  /**
   * Called after the component has processed the event.
   */
  public void processEventEnd(EventObject event);
}
