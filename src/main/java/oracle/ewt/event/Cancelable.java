package oracle.ewt.event;

/**
 * An event whose default action a listener can cancel.
 */
public interface Cancelable
{
  /**
   * Cancels the event, so that its source does not carry out the change it announces.
   */
  public void cancel();
}
