package oracle.ewt.dTree;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;

/**
 * Tree decoration that shows an expand button (a box with + or -) before each item that has, or
 * may have, children; pressing the button expands or collapses the item.
 */
public class DTreeButtonDecoration implements DTree.Decoration
{
  /**
   * Creates the decoration.
   */
  public DTreeButtonDecoration()
  {
  }

  /**
   * Paints the button of an expandable item.
   */
  public void paintRow(Graphics g, DTree tree, DTreeItem item, Rectangle handle)
  {
    if (!item.isExpandable())
      return;

    Rectangle box = _getBox(handle);
    Color foreground = g.getColor();
    Color border = UIManager.getColor(LookAndFeel.CONTROL_SHADOW);

    g.setColor(tree.getPaintBackground());
    g.fillRect(box.x, box.y, box.width, box.height);
    g.setColor((border != null) ? border : Color.gray);
    g.drawRect(box.x, box.y, box.width - 1, box.height - 1);

    g.setColor(foreground);
    int centerX = box.x + box.width / 2;
    int centerY = box.y + box.height / 2;
    g.drawLine(box.x + 2, centerY, box.x + box.width - 3, centerY);
    if (!item.isExpanded())
      g.drawLine(centerX, box.y + 2, centerX, box.y + box.height - 3);
  }

  /**
   * Expands or collapses the item when the press hits its button.
   */
  public boolean pressRow(DTree tree, DTreeItem item, Rectangle handle, int x, int y)
  {
    if (!item.isExpandable() && !item.isExpanded())
      return false;
    Rectangle box = _getBox(handle);
    box.grow(2, 2);
    if (!box.contains(x, y))
      return false;
    item.setExpanded(!item.isExpanded());
    return true;
  }

  /**
   * Returns the 9 by 9 box centred in the handle column.
   */
  private static Rectangle _getBox(Rectangle handle)
  {
    return new Rectangle(handle.x + (handle.width - _SIZE) / 2,
                         handle.y + (handle.height - _SIZE) / 2, _SIZE, _SIZE);
  }

  private static final int _SIZE = 9;
}
