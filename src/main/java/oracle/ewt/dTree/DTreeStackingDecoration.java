package oracle.ewt.dTree;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Tree decoration made of two decorations, the second painted over the first; a mouse press goes
 * to the second one first.
 */
public class DTreeStackingDecoration implements DTree.Decoration
{
  private DTree.Decoration mBottom;
  private DTree.Decoration mTop;

  /**
   * Creates the decoration.
   * @param bottom the decoration painted first
   * @param top the decoration painted over it
   */
  public DTreeStackingDecoration(DTree.Decoration bottom, DTree.Decoration top)
  {
    mBottom = bottom;
    mTop = top;
  }

  /**
   * Paints both decorations.
   */
  public void paintRow(Graphics g, DTree tree, DTreeItem item, Rectangle handle)
  {
    Color color = g.getColor();
    mBottom.paintRow(g, tree, item, handle);
    g.setColor(color);
    mTop.paintRow(g, tree, item, handle);
  }

  /**
   * Offers the press to the top decoration, then to the bottom one.
   */
  public boolean pressRow(DTree tree, DTreeItem item, Rectangle handle, int x, int y)
  {
    return mTop.pressRow(tree, item, handle, x, y) ||
           mBottom.pressRow(tree, item, handle, x, y);
  }
}
