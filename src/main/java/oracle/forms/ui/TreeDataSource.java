package oracle.forms.ui;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.ListModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import oracle.forms.handler.TreeItem;

/**
 * The children of one node of a tree item, as the tree (DTreeDeferringParent) reads them: one
 * element per child, an Object[] of its id (Integer), label (String), icon (Image) and state
 * (Integer: TreeItem.LEAF_NODE, EXPANDED_NODE or COLLAPSED_NODE). The children come from the
 * server on demand: the number of children is asked for (506) when the tree first needs it, and a
 * child that is not there yet is asked for (505) and shown as a placeholder until it arrives.
 */
public class TreeDataSource implements ListModel
{
  private static final int ID = 0;
  private static final int LABEL = 1;
  private static final int ICON = 2;
  private static final int STATE = 3;

  private TreeItem mTree;
  private Integer mID;
  /** One entry per child; null where the child has not been asked for. */
  private ArrayList<Object[]> mChildren = new ArrayList<Object[]>();
  /** False until the number of children is known. */
  private boolean mCountKnown;
  private boolean mCountRequested = false;
  private EventListenerList mListeners = new EventListenerList();

  /**
   * The children of a node whose number of children is not known yet (none for the root).
   */
  public TreeDataSource(TreeItem tree, Integer id)
  {
    mTree = tree;
    mID = id;
    mCountKnown = (id.intValue() == TreeItem.ROOT_NODE);
  }

  /**
   * The children of a node with the given number of children, still to be fetched.
   */
  public TreeDataSource(TreeItem tree, Integer id, Integer numDirectChildren)
  {
    mTree = tree;
    mID = id;
    mCountKnown = true;
    for (int i = 0; i < numDirectChildren.intValue(); i++)
      mChildren.add(null);
  }

  /**
   * The tree item of the node.
   */
  public TreeItem getTree()
  {
    return mTree;
  }

  /**
   * The number of children; the first time the tree needs it for a node whose number is not
   * known, it is asked for and 0 is given until it arrives.
   */
  public int getSize()
  {
    if (!mCountKnown && !mCountRequested)
    {
      mCountRequested = true;
      mTree.getNumChildren(mID);
    }
    return mChildren.size();
  }

  /**
   * The number of children known now.
   */
  public int getItemCount()
  {
    return mChildren.size();
  }

  /**
   * The element of a child; a child not there yet is asked for and a placeholder (id
   * TreeItem.DUMMY_NODE, empty label) stands for it.
   */
  public Object getElementAt(int index)
  {
    Object[] data = mChildren.get(index);
    if (data == null)
    {
      data = new Object[] { Integer.valueOf(TreeItem.DUMMY_NODE), "", null,
                            Integer.valueOf(TreeItem.LEAF_NODE) };
      mChildren.set(index, data);
      mTree.getNode(mID, Integer.valueOf(index));
    }
    return data;
  }

  /**
   * The element of a child, or null when it has not been asked for.
   */
  public Object getData(int index)
  {
    return mChildren.get(index);
  }

  /**
   * The id of a child, or null while it is not there.
   */
  public Integer getID(int index)
  {
    if ((index < 0) || (index >= mChildren.size()))
      return null;
    Object[] data = mChildren.get(index);
    if ((data == null) || isPlaceholder(data))
      return null;
    return (Integer)data[ID];
  }

  /**
   * The index of the child with the id, or -1.
   */
  public int getIndex(Integer id)
  {
    for (int i = 0; i < mChildren.size(); i++)
    {
      Object[] data = mChildren.get(i);
      if ((data != null) && id.equals(data[ID]))
        return i;
    }
    return -1;
  }

  private static boolean isPlaceholder(Object[] data)
  {
    return (data[ID] == null) || (((Integer)data[ID]).intValue() == TreeItem.DUMMY_NODE);
  }

  /**
   * Adds a child at a place. A requested child (not TreeItem.NEW_NODE) takes the place of its
   * placeholder or unfetched entry; a new one is inserted.
   */
  public void addChild(int place, Integer id, String label, Image icon, Integer state,
                       int addType)
  {
    Object[] data = new Object[] { id, label, icon, state };
    if ((addType != TreeItem.NEW_NODE) && (place < mChildren.size()) &&
        ((mChildren.get(place) == null) || isPlaceholder(mChildren.get(place))))
    {
      mChildren.set(place, data);
      fire(ListDataEvent.CONTENTS_CHANGED, place, place);
    }
    else
    {
      mChildren.add(place, data);
      fire(ListDataEvent.INTERVAL_ADDED, place, place);
    }
  }

  /**
   * Changes the label, icon and/or state of a child, as the TreeItem.SET_* bits say. A new state
   * expands or collapses the child's item without telling the server.
   */
  public void modifyChild(int index, int whatChanged, String label, Image icon, Integer state)
  {
    Object[] data = mChildren.get(index);
    if (data == null)
      return;

    if ((whatChanged & TreeItem.SET_LABEL) != 0)
      data[LABEL] = label;
    if ((whatChanged & TreeItem.SET_ICON) != 0)
      data[ICON] = icon;
    if ((whatChanged & TreeItem.SET_STATE) != 0)
      data[STATE] = state;
    fire(ListDataEvent.CONTENTS_CHANGED, index, index);

    if (((whatChanged & TreeItem.SET_STATE) != 0) && (state.intValue() != TreeItem.LEAF_NODE))
    {
      oracle.ewt.dTree.DTreeItem item = mTree.getCreatedItem(data[ID]);
      if (item != null)
      {
        mTree.setProgrammaticEvent(true);
        item.setExpanded(state.intValue() == TreeItem.EXPANDED_NODE);
        mTree.setProgrammaticEvent(false);
      }
    }
  }

  /**
   * Removes a child.
   */
  public void removeChild(int index)
  {
    mChildren.remove(index);
    fire(ListDataEvent.INTERVAL_REMOVED, index, index);
  }

  /**
   * Removes all children.
   */
  public void removeChildren()
  {
    int count = mChildren.size();
    mChildren.clear();
    mCountKnown = true;
    if (count > 0)
      fire(ListDataEvent.INTERVAL_REMOVED, 0, count - 1);
  }

  /**
   * Sets the number of children; the children known keep their places, the others are fetched
   * when needed.
   * @param count the number of children
   * @param isRequestChild true when this answers the client's own request
   */
  public void setItemCount(Integer count, boolean isRequestChild)
  {
    if (isRequestChild)
      mCountRequested = false;
    mCountKnown = true;

    int number = count.intValue();
    int oldCount = mChildren.size();
    while (mChildren.size() > number)
      mChildren.remove(mChildren.size() - 1);
    while (mChildren.size() < number)
      mChildren.add(null);
    fire(ListDataEvent.CONTENTS_CHANGED, 0, Math.max(oldCount, number) - 1);
  }

  /**
   * Replaces the children from a place on by the given number of children still to be fetched.
   */
  public void resetChildren(int place, int count)
  {
    int oldCount = mChildren.size();
    while (mChildren.size() > place)
      mChildren.remove(mChildren.size() - 1);
    for (int i = 0; i < count; i++)
      mChildren.add(null);
    mCountKnown = true;
    fire(ListDataEvent.CONTENTS_CHANGED, place, Math.max(oldCount, mChildren.size()) - 1);
  }

  /**
   * Adds a listener told of every change of the children.
   */
  public void addListDataListener(ListDataListener listener)
  {
    mListeners.add(ListDataListener.class, listener);
  }

  /**
   * Removes a listener.
   */
  public void removeListDataListener(ListDataListener listener)
  {
    mListeners.remove(ListDataListener.class, listener);
  }

  private void fire(int type, int first, int last)
  {
    if (last < first)
      last = first;
    ListDataEvent event = new ListDataEvent(this, type, first, last);
    ListDataListener[] listeners = mListeners.getListeners(ListDataListener.class);
    for (int i = 0; i < listeners.length; i++)
    {
      if (type == ListDataEvent.INTERVAL_ADDED)
        listeners[i].intervalAdded(event);
      else if (type == ListDataEvent.INTERVAL_REMOVED)
        listeners[i].intervalRemoved(event);
      else
        listeners[i].contentsChanged(event);
    }
  }
}
