/*
 * Radio button view that shows an ExtendedToggleButton, driven by a VRadioButtonDelegate and
 * numbered from the shared counter.
 */
package oracle.forms.ui;

import oracle.forms.ui.delegates.VRadioButtonDelegate;

public class VToggleRadioButton
       extends VRadioButton
       implements ICustomView
{
  public VToggleRadioButton()
  {
    mCheckbox = new ExtendedToggleButton();
    add(mCheckbox);
    mDelegate = new VRadioButtonDelegate(this);
    mInstance = sInstanceCounter++;
  }
}
