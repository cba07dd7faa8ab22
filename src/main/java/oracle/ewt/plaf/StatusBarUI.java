package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;

/**
 * The look of status bars: the bar's border ("StatusBar.border") and the border of each of its
 * items ("StatusBar.itemBorder").
 */
public class StatusBarUI extends ComponentUI
{
  /**
   * Creates the status bar UI.
   */
  public StatusBarUI()
  {
    super("StatusBar");
  }

  /**
   * Returns the border painter of the items of a status bar.
   * @param bar the status bar
   */
  public BorderPainter getItemBorderPainter(LWComponent bar)
  {
    return getBorderPainter(".itemBorder");
  }
}
