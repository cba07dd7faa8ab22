package oracle.ewt.popup;

/**
 * A tool tip: a component that shows a value while the mouse rests on another component.
 */
public interface ToolTip
{
  /**
   * Sets the value the tool tip shows.
   * @param userValue the value
   */
  public void setToolTipValue(Object userValue);
}
