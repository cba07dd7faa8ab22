package oracle.ewt.lwAWT.lwMenu;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.AbstractPainterComponent;

/**
 * An etched line between groups of items of a popup menu.
 */
public class LWMenuSeparator extends AbstractPainterComponent
{
  /**
   * Creates a separator.
   */
  public LWMenuSeparator()
  {
    setFocusable(false);
  }

  /**
   * A separator is a few pixels high and as wide as its menu.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    return new Dimension(2, _HEIGHT);
  }

  /**
   * Paints a shadow line over a highlight line across the middle.
   * @param g the graphics
   */
  protected void paintInterior(Graphics g)
  {
    int y = getHeight() / 2 - 1;
    int width = getWidth();
    g.setColor(UIManager.getColor(LookAndFeel.CONTROL_SHADOW));
    g.drawLine(1, y, width - 2, y);
    g.setColor(UIManager.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT));
    g.drawLine(1, y + 1, width - 2, y + 1);
  }

  private static final int _HEIGHT = 8;
}
