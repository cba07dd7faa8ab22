package oracle.forms.ui;

import java.util.EventObject;

/**
 * The drop-down list of a component (its source) has been shown or hidden.
 */
public class DropDownEvent extends EventObject
{
  /**
   * Creates the event for the component whose list opened or closed.
   */
  public DropDownEvent(Object source)
  {
    super(source);
  }
}
