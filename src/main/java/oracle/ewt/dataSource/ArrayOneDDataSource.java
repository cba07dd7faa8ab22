package oracle.ewt.dataSource;

import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * A list of items (e.g. the column headers of a table) kept in memory. Listeners are told of
 * every change.
 */
public class ArrayOneDDataSource
{
  /**
   * Creates a data source holding the items.
   * @param items the first items; null for none
   */
  public ArrayOneDDataSource(Object[] items)
  {
    mItems = new ArrayList<Object>();
    if (items != null)
    {
      for (int i = 0; i < items.length; i++)
        mItems.add(items[i]);
    }
  }

  /**
   * Returns the number of items.
   */
  public int getItemCount()
  {
    return mItems.size();
  }

  /**
   * Returns the item at index.
   * @param index from 0 to getItemCount() - 1
   */
  public Object getItem(int index)
  {
    return mItems.get(index);
  }

  /**
   * Inserts items before index; the items at index and after move up.
   * @param index from 0 to getItemCount()
   * @param items the items to insert
   */
  public void addItems(int index, Object[] items)
  {
    for (int i = 0; i < items.length; i++)
      mItems.add(index + i, items[i]);

    _fireChanged();
  }

  /**
   * Adds a listener told of every change of the items.
   */
  public void addChangeListener(ChangeListener listener)
  {
    mListeners.add(ChangeListener.class, listener);
  }

  /**
   * Removes a listener added by addChangeListener.
   */
  public void removeChangeListener(ChangeListener listener)
  {
    mListeners.remove(ChangeListener.class, listener);
  }

  private void _fireChanged()
  {
    ChangeListener[] listeners = mListeners.getListeners(ChangeListener.class);
    if (listeners.length == 0)
      return;

    ChangeEvent event = new ChangeEvent(this);
    for (int i = 0; i < listeners.length; i++)
      listeners[i].stateChanged(event);
  }

  private ArrayList<Object> mItems;
  private EventListenerList mListeners = new EventListenerList();
}
