package oracle.ewt.dTree;

import java.awt.Image;
import javax.swing.ListModel;

/**
 * The root item of a DTree whose items come from data sources. The root itself is not shown and is
 * always expanded: its children are the top rows of the tree.
 */
public class DTreeDeferringRoot extends DTreeDeferringParent
{
  /**
   * Creates the root.
   * @param label the text of the root (not shown)
   * @param icon the image of the root (not shown)
   * @param dataSource the elements of the top items
   * @param factory makes the items from the elements
   */
  public DTreeDeferringRoot(String label, Image icon, ListModel dataSource,
                            ItemFactory factory)
  {
    super(label, icon, dataSource, factory);
    setExpandedFlag(true);
  }

  /**
   * The root stays expanded.
   */
  public void setExpanded(boolean expanded)
  {
  }
}
