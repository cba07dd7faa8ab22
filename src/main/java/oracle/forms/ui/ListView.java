package oracle.forms.ui;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.engine.IdleThread;
import oracle.forms.engine.Runform;

/**
 * A table that lists rows of text under a row of column headers, one column per header, each as
 * wide as set. It follows the changes of its data sources. A row is selected with the mouse or the
 * arrow keys; a read-only list (the only kind the dialogs use) offers no editing.
 */
public class ListView extends LWComponent implements ChangeListener
{
  private static final int CELL_MARGIN = 3;
  private static final int DEFAULT_COLUMN_WIDTH = 80;

  private ArrayOneDDataSource mColumns;
  private ArrayTwoDDataSource mData;
  private Runform mDispatcher;
  private List<Integer> mColumnWidths = new ArrayList<Integer>();
  private boolean mReadOnly = false;
  private boolean mHeaderVisible = true;
  private int mSelectedRow = -1;

  /**
   * Creates the list.
   * @param columns the column headers
   * @param data the cells, by column and row
   * @param dispatcher the runform, whose idle timer the user's actions reset
   */
  public ListView(ArrayOneDDataSource columns, ArrayTwoDDataSource data, Runform dispatcher)
  {
    mColumns = columns;
    mData = data;
    mDispatcher = dispatcher;
    columns.addChangeListener(this);
    data.addChangeListener(this);
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
  }

  /**
   * Sets whether the cells can be edited; a read-only list only shows and selects.
   */
  public void setReadOnly(boolean readOnly)
  {
    mReadOnly = readOnly;
  }

  /**
   * Returns true for a read-only list.
   */
  public boolean isReadOnly()
  {
    return mReadOnly;
  }

  /**
   * Shows or hides the row of column headers.
   */
  public void setHeaderVisible(boolean visible)
  {
    mHeaderVisible = visible;
    revalidate();
    repaint();
  }

  /**
   * Sets the width of a column in pixels.
   */
  public void setColumnWidth(int column, int width)
  {
    while (mColumnWidths.size() <= column)
      mColumnWidths.add(Integer.valueOf(DEFAULT_COLUMN_WIDTH));
    mColumnWidths.set(column, Integer.valueOf(width));
    revalidate();
    repaint();
  }

  /**
   * The width of a column.
   */
  private int getColumnWidth(int column)
  {
    return (column < mColumnWidths.size()) ? mColumnWidths.get(column).intValue() :
                                              DEFAULT_COLUMN_WIDTH;
  }

  /**
   * Selects a row (-1 for none) and scrolls it into view.
   */
  private void setSelectedRow(int row)
  {
    if (row >= mData.getRowCount())
      row = mData.getRowCount() - 1;
    mSelectedRow = row;
    if (row >= 0)
      scrollRowIntoView(row);
    repaint();
  }

  /**
   * Scrolls the scroll box that shows the list, if any, so that the row shows.
   */
  private void scrollRowIntoView(int row)
  {
    Container parent = getParent();
    ScrollBox scrollBox = (parent == null) ? null : findScrollBox(parent);
    if (scrollBox == null)
      return;

    Point position = scrollBox.getScrollPosition();
    int viewHeight = scrollBox.getViewPortSize().height;
    int top = getRowY(row) - getHeaderHeight();
    int bottom = getRowY(row) + getRowHeight();
    if (top < position.y)
      scrollBox.setScrollPosition(position.x, top);
    else if (bottom > position.y + viewHeight)
      scrollBox.setScrollPosition(position.x, bottom - viewHeight);
  }

  private static ScrollBox findScrollBox(Container container)
  {
    for (Container c = container; c != null; c = c.getParent())
    {
      if (c instanceof ScrollBox)
        return (ScrollBox)c;
    }
    return null;
  }

  /**
   * The data changed: the size and the painting follow.
   */
  public void stateChanged(ChangeEvent event)
  {
    if (mSelectedRow >= mData.getRowCount())
      mSelectedRow = -1;
    revalidate();
    repaint();
  }

  private int getRowHeight()
  {
    return getFontMetrics(getPaintFont()).getHeight() + 2 * CELL_MARGIN;
  }

  private int getHeaderHeight()
  {
    return mHeaderVisible ? getRowHeight() : 0;
  }

  private int getRowY(int row)
  {
    return getHeaderHeight() + row * getRowHeight();
  }

  /**
   * All columns wide and all rows high, with the header.
   */
  public Dimension getPreferredSize()
  {
    int width = 0;
    int count = Math.max(mData.getColumnCount(), mColumns.getItemCount());
    for (int i = 0; i < count; i++)
      width += getColumnWidth(i);
    return new Dimension(width, getHeaderHeight() + mData.getRowCount() * getRowHeight());
  }

  /**
   * Paints the header, the rows (the selected one highlighted) and the cells' texts, clipped to
   * their columns.
   */
  protected void paintInterior(Graphics g)
  {
    Font font = getPaintFont();
    FontMetrics metrics = getFontMetrics(font);
    int rowHeight = getRowHeight();
    int columns = mData.getColumnCount();
    int width = getWidth();
    Color foreground = getPaintForeground();
    g.setFont(font);

    if (mHeaderVisible)
    {
      g.setColor(UIManager.getColor(LookAndFeel.CONTROL));
      g.fillRect(0, 0, width, rowHeight);
      int x = 0;
      for (int column = 0; column < Math.max(columns, mColumns.getItemCount()); column++)
      {
        int columnWidth = getColumnWidth(column);
        Object label = (column < mColumns.getItemCount()) ? mColumns.getItem(column) : null;
        g.setColor(foreground);
        if (label != null)
          drawCell(g, label.toString(), metrics, x, 0, columnWidth, rowHeight);
        g.setColor(UIManager.getColor(LookAndFeel.CONTROL_SHADOW));
        g.drawLine(x + columnWidth - 1, 0, x + columnWidth - 1, rowHeight - 1);
        x += columnWidth;
      }
      g.drawLine(0, rowHeight - 1, width, rowHeight - 1);
    }

    Rectangle clip = g.getClipBounds();
    for (int row = 0; row < mData.getRowCount(); row++)
    {
      int y = getRowY(row);
      if ((clip != null) && ((y > clip.y + clip.height) || (y + rowHeight < clip.y)))
        continue;

      Color textColor = foreground;
      if (row == mSelectedRow)
      {
        g.setColor(UIManager.getColor(LookAndFeel.TEXT_HIGHLIGHT));
        g.fillRect(0, y, width, rowHeight);
        textColor = UIManager.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT);
      }

      int x = 0;
      for (int column = 0; column < columns; column++)
      {
        int columnWidth = getColumnWidth(column);
        Object data = mData.getData(column, row);
        if (data != null)
        {
          g.setColor(textColor);
          drawCell(g, data.toString(), metrics, x, y, columnWidth, rowHeight);
        }
        x += columnWidth;
      }
    }
  }

  private void drawCell(Graphics g, String text, FontMetrics metrics, int x, int y, int width,
                        int height)
  {
    Graphics cell = g.create(x, y, width, height);
    try
    {
      GraphicUtils.drawString(cell, text, CELL_MARGIN,
                              (height - metrics.getHeight()) / 2 + metrics.getAscent());
    }
    finally
    {
      cell.dispose();
    }
  }

  /**
   * A press selects the row under the mouse and takes the focus.
   */
  protected void processMouseEvent(MouseEvent e)
  {
    if ((e.getID() == MouseEvent.MOUSE_PRESSED) && isEnabled())
    {
      resetIdle();
      requestFocus();
      int row = (e.getY() - getHeaderHeight()) / getRowHeight();
      if ((e.getY() >= getHeaderHeight()) && (row < mData.getRowCount()))
        setSelectedRow(row);
    }
    super.processMouseEvent(e);
  }

  /**
   * The arrow, page and home/end keys move the selection.
   */
  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);
    if ((e.getID() != KeyEvent.KEY_PRESSED) || e.isConsumed() || (mData.getRowCount() == 0))
      return;

    resetIdle();
    Container parent = getParent();
    int viewHeight = (parent != null) ? parent.getHeight() : getHeight();
    int page = Math.max(1, viewHeight / getRowHeight() - 1);
    int row = mSelectedRow;
    switch (e.getKeyCode())
    {
      case KeyEvent.VK_UP:        row = Math.max(0, row - 1); break;
      case KeyEvent.VK_DOWN:      row = row + 1; break;
      case KeyEvent.VK_PAGE_UP:   row = Math.max(0, row - page); break;
      case KeyEvent.VK_PAGE_DOWN: row = row + page; break;
      case KeyEvent.VK_HOME:      row = 0; break;
      case KeyEvent.VK_END:       row = mData.getRowCount() - 1; break;
      default:                    return;
    }
    setSelectedRow(row);
    e.consume();
  }

  private void resetIdle()
  {
    IdleThread idle = (mDispatcher == null) ? null : mDispatcher.getIdleThread();
    if (idle != null)
      idle.reset();
  }
}
