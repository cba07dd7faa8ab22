package oracle.ewt.lwAWT;

import java.util.ArrayList;
import java.util.List;

/**
 * A lightweight choice of text items that it holds itself: items are added, inserted, removed or
 * replaced all at once, and the selection follows the item it was on.
 */
public class LWChoice extends LWDataSourceChoice
{
  /**
   * Creates a choice with no items.
   */
  public LWChoice()
  {
  }

  /**
   * Returns the number of items.
   */
  public int getItemCount()
  {
    return mItems.size();
  }

  /**
   * Returns the item at an index.
   * @param index from 0 to getItemCount() - 1
   */
  public String getItem(int index)
  {
    return mItems.get(index);
  }

  /**
   * Returns all items, in order.
   */
  public String[] getItems()
  {
    return mItems.toArray(new String[mItems.size()]);
  }

  /**
   * Replaces all items. The selection keeps its index while that index is still an item.
   * @param items the new items
   */
  public void setItems(String[] items)
  {
    int selected = getSelectedIndex();
    mItems.clear();
    for (int i = 0; i < items.length; i++)
      mItems.add(items[i]);
    itemsChanged();
    if ((selected >= 0) && (selected < mItems.size()))
      select(selected);
  }

  /**
   * Adds an item at the end.
   * @param item the item
   */
  public void add(String item)
  {
    mItems.add(item);
    itemsChanged();
  }

  /**
   * Inserts an item before an index; an index past the end adds it at the end.
   * @param item the item
   * @param index the index the item gets
   */
  public void insert(String item, int index)
  {
    index = Math.max(0, Math.min(index, mItems.size()));
    int selected = getSelectedIndex();
    mItems.add(index, item);
    itemsChanged();
    if ((selected >= 0) && (index <= selected))
      select(selected + 1);
  }

  /**
   * Removes the item at an index. Removing the selected item leaves nothing selected.
   * @param index the index of the item
   */
  public void removeItemAt(int index)
  {
    if ((index < 0) || (index >= mItems.size()))
      return;
    int selected = getSelectedIndex();
    mItems.remove(index);
    if (index == selected)
      select(-1);
    itemsChanged();
    if (index < selected)
      select(selected - 1);
  }

  /**
   * Removes all items; nothing is selected then.
   */
  public void removeAllItems()
  {
    mItems.clear();
    select(-1);
    itemsChanged();
  }

  /**
   * Selects the first item equal to the text, without telling the ItemListeners. A text that is
   * no item changes nothing.
   * @param item the text of the item
   */
  public void select(String item)
  {
    int index = mItems.indexOf(item);
    if (index >= 0)
      select(index);
  }

  private final List<String> mItems = new ArrayList<String>();
}
