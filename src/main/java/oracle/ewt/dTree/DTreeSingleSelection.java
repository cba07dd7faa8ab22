package oracle.ewt.dTree;

import java.util.HashSet;

/**
 * A tree selection that holds at most one item.
 */
public class DTreeSingleSelection extends DTreeSelection
{
  /**
   * Creates an empty selection.
   */
  public DTreeSingleSelection()
  {
  }

  /**
   * With one item at most, extending selects just the item.
   */
  public void extendSelection(DTreeItem item)
  {
    HashSet<DTreeItem> items = new HashSet<DTreeItem>();
    items.add(item);
    setItems(items);
  }

  /**
   * Selects the item alone, or deselects it when it is the selected one.
   */
  public void toggleItem(DTreeItem item)
  {
    if (isSelected(item))
      clear();
    else
      selectItem(item);
  }
}
