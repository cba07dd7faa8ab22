package oracle.ewt.graphics;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.util.Map;

/**
 * Drawing helpers.
 */
public final class GraphicUtils
{
  private GraphicUtils()
  {
  }

  /**
   * Draws a string with its baseline at y, using the desktop's text antialiasing.
   * @param g the graphics
   * @param text the string
   * @param x the left edge
   * @param y the baseline
   */
  public static void drawString(Graphics g, String text, int x, int y)
  {
    if ((text == null) || (text.length() == 0))
      return;

    if (g instanceof Graphics2D)
    {
      Graphics2D g2 = (Graphics2D)g;
      Object old = g2.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
      Map<?, ?> hints = _getDesktopHints();
      if (hints != null)
        g2.addRenderingHints(hints);
      g2.drawString(text, x, y);
      if (old != null)
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, old);
    }
    else
    {
      g.drawString(text, x, y);
    }
  }

  private static Map<?, ?> _getDesktopHints()
  {
    try
    {
      return (Map<?, ?>)Toolkit.getDefaultToolkit().getDesktopProperty("awt.font.desktophints");
    }
    catch (RuntimeException e)
    {
      return null;
    }
  }
}
