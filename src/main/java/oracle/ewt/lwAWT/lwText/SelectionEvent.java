package oracle.ewt.lwAWT.lwText;

import java.awt.AWTEvent;

/**
 * Event sent to selection listeners when the selection of a text component changes. It is an
 * AWT event, so it may also be posted to the event queue; the text component then hands it to
 * its selection listeners when it is dispatched.
 */
public class SelectionEvent extends AWTEvent
{
  /** Id of the selection-changed event. */
  public static final int SELECTION_CHANGED = AWTEvent.RESERVED_ID_MAX + 1201;

  private int mStart;
  private int mEnd;

  /**
   * Creates a selection event.
   * @param source the text component whose selection changed
   * @param start the start offset of the new selection
   * @param end the end offset of the new selection
   */
  public SelectionEvent(Object source, int start, int end)
  {
    super(source, SELECTION_CHANGED);
    mStart = start;
    mEnd = end;
  }

  /**
   * Returns true when the new selection holds no characters.
   * @return true for an empty selection
   */
  public boolean isSelectionEmpty()
  {
    return mStart == mEnd;
  }
}
