/*
 * An image canvas that is focus traversable when visible, active and the new focus APIs are
 * available; otherwise the superclass decides.
 */
package oracle.forms.ui;

import oracle.ewt.imageCanvas.ScalingImageCanvas;
import oracle.ewt.util.FocusUtils;

public class FScalingImageCanvas extends ScalingImageCanvas
{
  public boolean isFocusTraversable()
  {
    if( (isVisible()) && (isActive()) && FocusUtils.areNewFocusAPIsAvailable())
    {
      return true;
    }
    return super.isFocusTraversable();
  }

}
