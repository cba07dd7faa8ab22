package oracle.forms.handler;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Paints what a canvas draws under its items (its boilerplate). The canvas panel
 * (oracle.forms.ui.DrawnPanel) calls its painter, the canvas handler.
 */
public interface Painter
{
  /**
   * Paints into the graphics, for a panel of the given size, within the clip.
   */
  public void paint(Graphics graphics, Dimension size, Rectangle clip);
}
