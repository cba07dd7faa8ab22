package oracle.ewt.lwAWT.lwText;

import java.util.EventListener;

/**
 * Listens for changes of the selection of a text component.
 */
public interface SelectionListener extends EventListener
{
  /**
   * Called after the selection (or the caret, which is an empty selection) has moved.
   * @param e the event, which tells whether the new selection is empty
   */
  public void selectionChanged(SelectionEvent e);
}
