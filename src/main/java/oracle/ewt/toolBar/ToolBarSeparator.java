package oracle.ewt.toolBar;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;

/**
 * A gap between tool bar items, with an etched line across the bar when asked for.
 */
public class ToolBarSeparator extends ToolBarBaseItem
{
  private boolean mDrawLine;

  /**
   * Creates the separator.
   * @param drawLine true to draw a line in the gap
   */
  public ToolBarSeparator(boolean drawLine)
  {
    super(-1);
    mDrawLine = drawLine;
  }

  /**
   * Returns the size of the gap; the tool bar stretches it across.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    return new Dimension(_SIZE, _SIZE);
  }

  /**
   * Paints the line across the bar.
   */
  protected void paintInterior(Graphics g)
  {
    if (!mDrawLine)
      return;

    Color light = UIManager.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
    Color dark = UIManager.getColor(LookAndFeel.CONTROL_SHADOW);
    int width = getWidth();
    int height = getHeight();
    Container parent = getParent();
    boolean horizontalBar = !(parent instanceof ToolBar) || ((ToolBar)parent).isHorizontal();
    if (horizontalBar)
    {
      int x = width / 2 - 1;
      g.setColor((dark != null) ? dark : Color.gray);
      g.drawLine(x, 2, x, height - 3);
      g.setColor((light != null) ? light : Color.white);
      g.drawLine(x + 1, 2, x + 1, height - 3);
    }
    else
    {
      int y = height / 2 - 1;
      g.setColor((dark != null) ? dark : Color.gray);
      g.drawLine(2, y, width - 3, y);
      g.setColor((light != null) ? light : Color.white);
      g.drawLine(2, y + 1, width - 3, y + 1);
    }
  }

  private static final int _SIZE = 8;
}
