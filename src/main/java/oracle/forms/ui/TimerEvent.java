package oracle.forms.ui;

import java.awt.AWTEvent;
import java.awt.Component;

import oracle.forms.engine.Message;

/**
 * An event that carries a message to the server through the AWT event queue: a timer or a bean
 * that fires off the event thread posts it to the desktop component, and the runform sends the
 * message when the event is dispatched, in step with the user's own events.
 */
public class TimerEvent extends AWTEvent
{
  private Message mTimerMessage;

  /**
   * Creates the event for the component it is posted to, with its event id (above
   * AWTEvent.RESERVED_ID_MAX) and the message to send.
   */
  public TimerEvent(Component source, int id, Message timerMessage)
  {
    super(source, id);
    mTimerMessage = timerMessage;
  }

  /**
   * The message to send when the event is dispatched.
   */
  public Message getTimerMessage()
  {
    return mTimerMessage;
  }
}
