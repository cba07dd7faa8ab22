package oracle.forms.engine;

import oracle.forms.handler.UICommon;

/**
 * Reports focus events to the server for its focus debug log (turned on by the server with
 * property 556, whose value gives the events to report as bits: bit n for event n). The events
 * are 0 focus gained, 1 focus lost, 2 focus request deferred until the window can take it,
 * 4 clear the server's queue of focus recipients, 8 focus request deferred while the applet is
 * inactive. Each report is a message to the runform with property 556 (the event) and 170 (the
 * handler id of the item, when there is one).
 */
public class FocusLogger
{
  private static final int PROPERTY_EVENT = 556;
  private static final int PROPERTY_HANDLER_ID = 170;

  private final Runform mRunform;
  private int mEvents = 0;

  /**
   * Creates the logger of the runform, reporting no events yet.
   */
  public FocusLogger(Runform runform)
  {
    mRunform = runform;
  }

  /**
   * Sets the events to report, one bit per event.
   */
  public void setAllEventStatus(int events)
  {
    mEvents = events;
  }

  /**
   * Whether the event is reported.
   */
  public boolean isEventOn(int eventId)
  {
    return eventId >= 0 && eventId < 32 && (mEvents & (1 << eventId)) != 0;
  }

  /**
   * Reports the event for the item (null for none) to the server, if the event is on.
   */
  public void sendMessage(UICommon item, int eventId)
  {
    if (!isEventOn(eventId))
    {
      return;
    }
    Message msg = new Message(mRunform, PROPERTY_EVENT, Integer.valueOf(eventId));
    if (item != null)
    {
      msg.add(PROPERTY_HANDLER_ID, Integer.valueOf(item.getHandlerId()));
    }
    mRunform.onMessage(msg, Runform.SEND_ENQUEUE);
  }
}
