package oracle.forms.ui;

import oracle.forms.ui.delegates.VProgressDelegate;

/**
 * A progress item drawn as a gauge: the range as a half circle (meter style 2) or a ring
 * (meter style 3) filled up to the value. Its properties are handled by a VProgressDelegate.
 */
public class VGauge extends VProgress
{
  /**
   * Creates a half circle gauge over the range 0 to 100 at 0.
   */
  public VGauge()
  {
    mDelegate = new VProgressDelegate(this);
    setPainter(FormsGaugePainter.getPainter(false, false));
  }
}
