package oracle.forms.ui;

import oracle.ewt.EwtContainer;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;

/**
 * The area at the bottom of a window (or of the MDI container) that holds the status bars: the
 * message row and the row of lamps and the busy indicator. It takes no focus; under the Oracle
 * look and feel it is filled with that look's background.
 */
public class FormStatusArea extends EwtContainer
{
  /**
   * Creates the area.
   * @param oracleLookAndFeel true when the Oracle look and feel is in use
   */
  public FormStatusArea(boolean oracleLookAndFeel)
  {
    setFocusable(false);
    if (oracleLookAndFeel)
      setFill(UIManager.getPainter(LookAndFeel.BACKGROUND_PAINTER));
  }
}
