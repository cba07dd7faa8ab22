package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/**
 * Paints one part of a component (its fill, its border or its content) into a rectangle, reading
 * colours, font, state and data from a PaintContext. Painters hold no per-component state, so one
 * painter can be shared by many components. Before a painter is called the graphics colour is the
 * context's foreground.
 */
public interface Painter
{
  /**
   * Returns the size this painter would like to have.
   * @param context the paint context
   */
  public Dimension getPreferredSize(PaintContext context);

  /**
   * Returns the smallest size this painter can paint in; by default its preferred size.
   * @param context the paint context
   */
  public default Dimension getMinimumSize(PaintContext context)
  {
    return getPreferredSize(context);
  }

  /**
   * Returns the space this painter keeps free around what it paints inside; none by default.
   * @param context the paint context
   */
  public default ImmInsets getInsets(PaintContext context)
  {
    return ImmInsets.EMPTY_INSETS;
  }

  /**
   * Paints into the rectangle.
   * @param context the paint context
   * @param g the graphics to paint with
   * @param x the left edge
   * @param y the top edge
   * @param width the width
   * @param height the height
   */
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height);

  /**
   * Returns the PaintContext state and change bits whose change means this painter must repaint;
   * none by default.
   * @param context the paint context
   */
  public default int getRepaintFlags(PaintContext context)
  {
    return 0;
  }

  /**
   * Returns true if this painter leaves pixels of its rectangle unpainted, so that what lies
   * beneath must be painted first. True by default.
   * @param context the paint context
   */
  public default boolean isTransparent(PaintContext context)
  {
    return true;
  }
}
