/*
 * Checkbox view that shows a ToggleButton, driven by a VCheckboxDelegate and numbered from the
 * shared counter.
 */
package oracle.forms.ui;

import oracle.ewt.button.ToggleButton;
import oracle.forms.ui.delegates.VCheckboxDelegate;

public class VToggle
       extends VCheckbox
       implements ICustomView
{
  public VToggle()
  {
    mCheckbox = new ToggleButton();
    add(mCheckbox);
    mDelegate = new VCheckboxDelegate(this);
    mInstance = sInstanceCounter++;
  }
}
