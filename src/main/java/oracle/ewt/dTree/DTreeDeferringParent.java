package oracle.ewt.dTree;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * A tree item whose children come from a data source, one element per child. The children are
 * not created until they are needed: the data source is first read when the item is expanded or
 * a child is asked for, and each child item is made by the factory from its element when it is
 * first shown or asked for. The item follows the data source's changes: inserted and removed
 * elements insert and remove children, a changed element re-creates its child.
 */
public class DTreeDeferringParent extends DTreeItem
{
  /**
   * Makes the tree item of one child from its element in the data source.
   */
  public interface ItemFactory
  {
    /**
     * Creates the item for a child.
     * @param parent the parent item
     * @param index the index of the child
     * @param data the element of the child in the parent's data source
     * @return the new item
     */
    public DTreeItem createItem(DTreeDeferringParent parent, int index,
                                Object data);
  }

  private ListModel mSource;
  private ItemFactory mFactory;

  /** One entry per element of the data source, null where no item was made yet; null before the
   * data source is first read. */
  private ArrayList<DTreeItem> mItems = null;

  private ListDataListener mListener = null;

  /**
   * Creates the item.
   * @param label the text shown for the item
   * @param icon the image shown before the text
   * @param dataSource the elements of the children
   * @param factory makes the child items from the elements
   */
  public DTreeDeferringParent(String label, Image icon, ListModel dataSource,
                              ItemFactory factory)
  {
    super(label, icon);
    mSource = dataSource;
    mFactory = factory;
  }

  /**
   * Returns the data source of the children.
   */
  public ListModel getDataSource()
  {
    return mSource;
  }

  /**
   * Returns the data source element of a child.
   * @param index the index of the child
   */
  public Object getChildData(int index)
  {
    return mSource.getElementAt(index);
  }

  /**
   * Returns the item of a child, creating it from its element if it was not made yet.
   * @param index the index of the child
   */
  public DTreeItem getItem(int index)
  {
    _load();
    DTreeItem item = mItems.get(index);
    if (item == null)
      item = _createItem(index);
    return item;
  }

  int getItemCount()
  {
    _load();
    return mItems.size();
  }

  int indexOfItem(DTreeItem item)
  {
    if (mItems == null)
      return -1;
    for (int i = 0, count = mItems.size(); i < count; i++)
    {
      if (mItems.get(i) == item)
        return i;
    }
    return -1;
  }

  boolean isParentItem()
  {
    return true;
  }

  /**
   * Until the data source was read the item may have children; afterwards it has some only when
   * the data source has elements.
   */
  boolean isExpandable()
  {
    return (mItems == null) || !mItems.isEmpty();
  }

  /**
   * Keeps the expansion of the item replaced, and its children when both read the same data
   * source.
   */
  void takeOver(DTreeItem old)
  {
    if (!(old instanceof DTreeDeferringParent))
    {
      old.release();
      return;
    }

    DTreeDeferringParent oldParent = (DTreeDeferringParent)old;
    setExpandedFlag(old.isExpanded());
    if ((oldParent.mSource == mSource) && (oldParent.mItems != null))
    {
      oldParent._unlisten();
      mItems = oldParent.mItems;
      oldParent.mItems = null;
      for (DTreeItem child : mItems)
      {
        if (child != null)
          child.mParent = this;
      }
      _listen();
    }
    else
      old.release();
  }

  void release()
  {
    _unlisten();
    if (mItems != null)
    {
      for (DTreeItem child : mItems)
      {
        if (child != null)
          child.release();
      }
    }
  }

  /**
   * Reads the number of children from the data source the first time it is needed.
   */
  private void _load()
  {
    if (mItems != null)
      return;
    int count = mSource.getSize();
    mItems = new ArrayList<DTreeItem>(count);
    for (int i = 0; i < count; i++)
      mItems.add(null);
    _listen();
  }

  private DTreeItem _createItem(int index)
  {
    DTreeItem item = mFactory.createItem(this, index, mSource.getElementAt(index));
    item.mParent = this;
    mItems.set(index, item);
    return item;
  }

  private void _listen()
  {
    if (mListener == null)
    {
      mListener = new SourceListener();
      mSource.addListDataListener(mListener);
    }
  }

  private void _unlisten()
  {
    if (mListener != null)
    {
      mSource.removeListDataListener(mListener);
      mListener = null;
    }
  }

  /**
   * Drops the children from first to last, inclusive.
   */
  private void _removeItems(int first, int last)
  {
    boolean removedCreated = false;
    for (int i = last; i >= first; i--)
    {
      DTreeItem item = mItems.remove(i);
      if (item != null)
      {
        item.mParent = null;
        item.release();
        removedCreated = true;
      }
    }

    DTree tree = getTree();
    if (tree != null)
    {
      if (removedCreated)
        tree.itemsRemoved();
      tree.structureChanged();
    }
  }

  /**
   * Follows the changes of the data source.
   */
  private class SourceListener implements ListDataListener
  {
    public void intervalAdded(ListDataEvent e)
    {
      int first = Math.max(0, Math.min(e.getIndex0(), mItems.size()));
      for (int i = first; i <= first + e.getIndex1() - e.getIndex0(); i++)
        mItems.add(i, null);

      DTree tree = getTree();
      if (tree != null)
        tree.structureChanged();
    }

    public void intervalRemoved(ListDataEvent e)
    {
      int first = Math.max(0, e.getIndex0());
      int last = Math.min(e.getIndex1(), mItems.size() - 1);
      if (first <= last)
        _removeItems(first, last);
    }

    public void contentsChanged(ListDataEvent e)
    {
      int size = mSource.getSize();
      if (size != mItems.size())
      {
        // the number of elements changed as well: start again from the data source
        _removeItems(0, mItems.size() - 1);
        for (int i = 0; i < size; i++)
          mItems.add(null);
        DTree tree = getTree();
        if (tree != null)
          tree.structureChanged();
        return;
      }

      int first = Math.max(0, e.getIndex0());
      int last = Math.min(e.getIndex1(), size - 1);
      DTree tree = getTree();
      for (int i = first; i <= last; i++)
      {
        DTreeItem old = mItems.get(i);
        if (old != null)
        {
          DTreeItem item = _createItem(i);
          item.takeOver(old);
          old.mParent = null;
          if (tree != null)
            tree.itemReplaced(old, item);
        }
      }
      if (tree != null)
        tree.structureChanged();
    }
  }
}
