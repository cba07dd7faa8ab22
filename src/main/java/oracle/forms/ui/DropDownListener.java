package oracle.forms.ui;

import java.util.EventListener;

/**
 * Told when the drop-down list of a pop list or combo box opens and closes.
 */
public interface DropDownListener extends EventListener
{
  /**
   * The list has been shown.
   */
  void dropDownShown(DropDownEvent event);

  /**
   * The list has been hidden.
   */
  void dropDownHidden(DropDownEvent event);
}
