package oracle.ewt.popup;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * What a ToolTipClient gives for one mouse position: the value to show, the part of the target
 * it holds for, where to show it, and the tool tip to show it in.
 */
public class ToolTipSite
{
  /**
   * Creates a site.
   * @param value the value to show
   * @param area the part of the target the tip holds for, or null for the whole target
   * @param location where the tip goes, in the target's coordinates, or null for below the mouse
   * @param toolTip the tool tip to show the value in, or null for a plain one
   */
  public ToolTipSite(Object value, Rectangle area, Point location, ToolTip toolTip)
  {
    mValue = value;
    mArea = area;
    mLocation = location;
    mToolTip = toolTip;
  }

  /**
   * Returns the value to show.
   */
  public Object getValue()
  {
    return mValue;
  }

  /**
   * Returns the part of the target the tip holds for, or null for the whole target.
   */
  public Rectangle getArea()
  {
    return mArea;
  }

  /**
   * Returns where the tip goes, in the target's coordinates, or null.
   */
  public Point getLocation()
  {
    return mLocation;
  }

  /**
   * Returns the tool tip to show the value in, or null.
   */
  public ToolTip getToolTip()
  {
    return mToolTip;
  }

  private final Object mValue;
  private final Rectangle mArea;
  private final Point mLocation;
  private final ToolTip mToolTip;
}
