package oracle.ewt.dTree;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;

/**
 * Tree decoration that joins the rows with dotted lines: from each item to its parent's column,
 * and down the columns of ancestors that have further children below.
 */
public class DTreeLineDecoration implements DTree.Decoration
{
  /**
   * Creates the decoration.
   */
  public DTreeLineDecoration()
  {
  }

  /**
   * Paints the lines of one row.
   */
  public void paintRow(Graphics g, DTree tree, DTreeItem item, Rectangle handle)
  {
    Color color = UIManager.getColor(LookAndFeel.CONTROL_SHADOW);
    g.setColor((color != null) ? color : Color.gray);

    int centerX = handle.x + handle.width / 2;
    int centerY = handle.y + handle.height / 2;
    int bottom = handle.y + handle.height - 1;
    DTreeItem parent = item.getParent();

    // across to the item
    _dotted(g, centerX, centerY, handle.x + handle.width - 1, centerY);

    // up to the previous sibling or the parent, down to the next sibling
    boolean top = (parent == tree.getRoot()) && (item.getIndex() == 0);
    _dotted(g, centerX, top ? centerY : handle.y, centerX,
            _hasNextSibling(item) ? bottom : centerY);

    // through the columns of ancestors that have siblings below
    int x = centerX;
    for (DTreeItem ancestor = parent; (ancestor != null) && (ancestor != tree.getRoot());
         ancestor = ancestor.getParent())
    {
      x -= handle.width;
      if (_hasNextSibling(ancestor))
        _dotted(g, x, handle.y, x, bottom);
    }
  }

  /**
   * Lines take no mouse presses.
   */
  public boolean pressRow(DTree tree, DTreeItem item, Rectangle handle, int x, int y)
  {
    return false;
  }

  private static boolean _hasNextSibling(DTreeItem item)
  {
    DTreeItem parent = item.getParent();
    return (parent != null) && (item.getIndex() < parent.getItemCount() - 1);
  }

  /**
   * Draws every other pixel of a horizontal or vertical line, on even coordinates so that the
   * dots of neighbouring rows line up.
   */
  private static void _dotted(Graphics g, int x1, int y1, int x2, int y2)
  {
    if (y1 == y2)
    {
      for (int x = x1 + ((x1 + y1) & 1); x <= x2; x += 2)
        g.drawLine(x, y1, x, y1);
    }
    else
    {
      for (int y = y1 + ((x1 + y1) & 1); y <= y2; y += 2)
        g.drawLine(x1, y, x1, y);
    }
  }
}
