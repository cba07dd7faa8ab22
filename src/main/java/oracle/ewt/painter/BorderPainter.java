package oracle.ewt.painter;

import java.awt.Dimension;

import oracle.ewt.util.ImmInsets;

/**
 * A painter that paints the border of a component. Its insets (getInsets) are the space the
 * border takes on each side; a component honours them in its own insets, so that its children and
 * content are laid out inside the border.
 */
public abstract class BorderPainter implements Painter
{
  /**
   * Creates a border painter.
   */
  protected BorderPainter()
  {
  }

  /**
   * A border wants just the room of its insets.
   * @param context the paint context
   */
  public Dimension getPreferredSize(PaintContext context)
  {
    ImmInsets insets = getInsets(context);
    return new Dimension(insets.left + insets.right, insets.top + insets.bottom);
  }
}
