package oracle.ewt.lwAWT;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import oracle.ewt.painter.Painter;

/**
 * A lightweight component whose content is painted by one painter, inside the border; its
 * preferred and minimum sizes are the painter's plus the insets.
 */
public abstract class AbstractPainterComponent extends LWComponent
{
  /**
   * Creates the component with no painter.
   */
  protected AbstractPainterComponent()
  {
  }

  /**
   * Sets the painter of the content.
   * @param painter the painter, or null for no content
   */
  public void setPainter(Painter painter)
  {
    mPainter = painter;
    invalidate();
    repaint();
  }

  /**
   * Returns the painter of the content; subclasses may choose another for their state.
   */
  protected Painter getPainter()
  {
    return mPainter;
  }

  /**
   * The painter's preferred size plus the insets.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    Painter painter = getPainter();
    Dimension size = (painter == null) ?
                     new Dimension() : painter.getPreferredSize(getPaintContext());
    return _addInsets(size);
  }

  /**
   * The painter's minimum size plus the insets.
   */
  public Dimension getMinimumSize()
  {
    if (isMinimumSizeSet())
      return super.getMinimumSize();
    Painter painter = getPainter();
    Dimension size = (painter == null) ?
                     new Dimension() : painter.getMinimumSize(getPaintContext());
    return _addInsets(size);
  }

  /**
   * Paints the painter inside the insets.
   * @param g the graphics
   */
  protected void paintInterior(Graphics g)
  {
    Painter painter = getPainter();
    if (painter == null)
      return;
    Insets insets = getInsets();
    painter.paint(getPaintContext(), g, insets.left, insets.top,
                  getWidth() - insets.left - insets.right,
                  getHeight() - insets.top - insets.bottom);
  }

  private Dimension _addInsets(Dimension size)
  {
    Insets insets = getInsets();
    return new Dimension(size.width + insets.left + insets.right,
                         size.height + insets.top + insets.bottom);
  }

  private Painter mPainter;
}
