package oracle.forms.ui;

import java.awt.Image;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.forms.handler.TreeItem;

/**
 * Makes the tree items of a tree item's nodes from the elements of their TreeDataSource: a leaf
 * for a leaf node, else a parent whose children come from the node's own data source, expanded
 * when the node is. Each item made for a real node is recorded with the tree item by its id.
 */
public class TreeFactory implements DTreeDeferringParent.ItemFactory
{
  private static final TreeFactory sInstance = new TreeFactory();

  private TreeFactory()
  {
  }

  /**
   * The factory, shared by all trees.
   */
  public static TreeFactory getInstance()
  {
    return sInstance;
  }

  /**
   * Makes the item of a node from its element.
   */
  public DTreeItem createItem(DTreeDeferringParent parent, int index, Object data)
  {
    TreeItem tree = ((TreeDataSource)parent.getDataSource()).getTree();
    Object[] node = (Object[])data;
    Integer id = (Integer)node[0];
    String label = (String)node[1];
    Image icon = (Image)node[2];
    int state = (node[3] == null) ? TreeItem.LEAF_NODE : ((Integer)node[3]).intValue();

    boolean real = (id != null) && (id.intValue() != TreeItem.DUMMY_NODE);
    TreeDataSource children = (real && (state != TreeItem.LEAF_NODE)) ? tree.getDataSource(id) : null;

    DTreeItem item;
    if (children != null)
    {
      item = new DTreeDeferringParent(label, icon, children, this);
      // not in the tree yet, so nobody is told
      if (state == TreeItem.EXPANDED_NODE)
        item.setExpanded(true);
    }
    else
    {
      item = new DTreeItem(label, icon);
    }

    if (real)
      tree.setCreatedItem(id, item);
    return item;
  }
}
