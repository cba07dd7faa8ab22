package oracle.ewt.dataSource;

import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * A table of cells, addressed by column and row, kept in memory. New cells hold null.
 * Listeners are told of every change.
 */
public class ArrayTwoDDataSource
{
  /**
   * Creates a table of empty cells.
   * @param columns the number of columns
   * @param rows    the number of rows
   */
  public ArrayTwoDDataSource(int columns, int rows)
  {
    mColumns = new ArrayList<ArrayList<Object>>();
    mRowCount = rows;
    for (int i = 0; i < columns; i++)
      mColumns.add(_newColumn());
  }

  /**
   * Returns the number of columns.
   */
  public int getColumnCount()
  {
    return mColumns.size();
  }

  /**
   * Returns the number of rows.
   */
  public int getRowCount()
  {
    return mRowCount;
  }

  /**
   * Returns the value of a cell.
   */
  public Object getData(int column, int row)
  {
    return mColumns.get(column).get(row);
  }

  /**
   * Sets the value of a cell.
   */
  public void setData(int column, int row, Object data)
  {
    mColumns.get(column).set(row, data);
    _fireChanged();
  }

  /**
   * Inserts empty columns before a column; the columns from index on move right.
   * @param index from 0 to getColumnCount()
   * @param count the number of columns to insert
   */
  public void addColumns(int index, int count)
  {
    for (int i = 0; i < count; i++)
      mColumns.add(index + i, _newColumn());

    _fireChanged();
  }

  /**
   * Inserts empty rows before a row; the rows from index on move down.
   * @param index from 0 to getRowCount()
   * @param count the number of rows to insert
   */
  public void addRows(int index, int count)
  {
    for (int c = 0; c < mColumns.size(); c++)
    {
      ArrayList<Object> column = mColumns.get(c);
      for (int i = 0; i < count; i++)
        column.add(index + i, null);
    }
    mRowCount += count;

    _fireChanged();
  }

  /**
   * Adds a listener told of every change of the table.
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

  private ArrayList<Object> _newColumn()
  {
    ArrayList<Object> column = new ArrayList<Object>(mRowCount);
    for (int i = 0; i < mRowCount; i++)
      column.add(null);

    return column;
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

  private ArrayList<ArrayList<Object>> mColumns;
  private int mRowCount;
  private EventListenerList mListeners = new EventListenerList();
}
