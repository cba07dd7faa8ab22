package oracle.ewt.dTree;

import java.awt.AWTEvent;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

/**
 * A tree view: one row for each item whose ancestors are all expanded, indented by its depth. The
 * root item is not shown; its children are the top rows. A decoration paints beside each row
 * (lines, expand buttons). The user selects items with the mouse and the keys (through the tree's
 * DTreeSelection), expands and collapses them with the expand button, a double click or the
 * left and right keys, and activates an item with a double click or Enter. Listeners hear of
 * activations, expansions and selection changes.
 */
public class DTree extends LWComponent
{
  /**
   * Paints beside the rows of a tree, in the column before each item (its handle column), and may
   * answer mouse presses there.
   */
  public interface Decoration
  {
    /**
     * Paints the decoration of one row.
     * @param g the graphics
     * @param tree the tree
     * @param item the item of the row
     * @param handle the item's handle column in the row; the columns of its ancestors lie to the
     *        left of it, one handle width each
     */
    public void paintRow(Graphics g, DTree tree, DTreeItem item, Rectangle handle);

    /**
     * Handles a mouse press in a row.
     * @param tree the tree
     * @param item the item of the row
     * @param handle the item's handle column in the row
     * @param x the x of the press
     * @param y the y of the press
     * @return true when the press was used
     */
    public boolean pressRow(DTree tree, DTreeItem item, Rectangle handle, int x, int y);
  }

  /**
   * Creates a tree showing the children of a root item, with a single selection.
   * @param root the root item
   */
  public DTree(DTreeItem root)
  {
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
    setFill(UIManager.getPainter(LookAndFeel.BACKGROUND_PAINTER));
    setSelection(new DTreeSingleSelection());
    setRoot(root);
  }

  /**
   * Returns the root item.
   */
  public DTreeItem getRoot()
  {
    return mRoot;
  }

  /**
   * Shows another root item's children; the selection is cleared first.
   * @param root the new root
   */
  public void setRoot(DTreeItem root)
  {
    if (mSelection != null)
      mSelection.clear();
    if (mRoot != null)
    {
      mRoot.mTree = null;
      mRoot.release();
    }
    mLead = null;
    mRoot = root;
    root.mParent = null;
    root.mTree = this;
    structureChanged();
  }

  /**
   * Returns the selection.
   */
  public DTreeSelection getSelection()
  {
    return mSelection;
  }

  /**
   * Replaces the selection; the items selected in the old one are deselected first.
   * @param selection the new selection
   */
  public void setSelection(DTreeSelection selection)
  {
    if (mSelection != null)
    {
      mSelection.clear();
      mSelection.mTree = null;
    }
    mSelection = selection;
    selection.mTree = this;
    repaint();
  }

  /**
   * Sets what is painted beside the rows; null for nothing.
   * @param decoration the decoration
   */
  public void setDecoration(Decoration decoration)
  {
    mDecoration = decoration;
    repaint();
  }

  /**
   * Returns the item of the row at a point, or null.
   * @param x the x in tree coordinates
   * @param y the y in tree coordinates
   */
  public DTreeItem getItemAt(int x, int y)
  {
    int row = _getRowAt(y);
    return (row < 0) ? null : getRowItem(row);
  }

  /**
   * Adds a listener told when an item is activated.
   * @param listener the listener
   */
  public void addActivateListener(DTreeActivateListener listener)
  {
    mActivateListeners.add(listener);
  }

  /**
   * Adds a listener told before and after items expand and collapse.
   * @param listener the listener
   */
  public void addExpansionListener(DTreeExpansionListener listener)
  {
    mExpansionListeners.add(listener);
  }

  /**
   * Adds a listener told before and after the selection changes.
   * @param listener the listener
   */
  public void addSelectionListener(DTreeSelectionListener listener)
  {
    mSelectionListeners.add(listener);
  }

  /**
   * Returns the size that shows every row whole.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();

    FontMetrics metrics = getFontMetrics(getPaintFont());
    ArrayList<DTreeItem> rows = _getRows();
    int width = 0;
    for (DTreeItem item : rows)
    {
      int right = _getContentX(item) + _getContentWidth(item, metrics);
      width = Math.max(width, right);
    }
    return new Dimension(width + _MARGIN, rows.size() * _getRowHeight(metrics) + 2 * _MARGIN);
  }

  /**
   * The background is the one set on the tree, else the lightest colour of the look and feel.
   */
  protected Color getPaintBackground()
  {
    if (isBackgroundSet())
      return getBackground();
    return _getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT, Color.white);
  }

  /**
   * Paints the rows in the clip: decoration, icon, label, selection and focus.
   */
  protected void paintInterior(Graphics g)
  {
    FontMetrics metrics = g.getFontMetrics();
    int rowHeight = _getRowHeight(metrics);
    ArrayList<DTreeItem> rows = _getRows();
    Rectangle clip = g.getClipBounds();
    int first = 0;
    int last = rows.size() - 1;
    if (clip != null)
    {
      first = Math.max(0, (clip.y - _MARGIN) / rowHeight);
      last = Math.min(last, (clip.y + clip.height - _MARGIN) / rowHeight);
    }

    Color foreground = getPaintForeground();
    Color highlight = _getColor(LookAndFeel.TEXT_HIGHLIGHT, Color.blue.darker());
    Color highlightText = _getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT, Color.white);
    boolean focused = hasGlobalFocus();

    for (int row = first; row <= last; row++)
    {
      DTreeItem item = rows.get(row);
      int y = _MARGIN + row * rowHeight;

      if (mDecoration != null)
      {
        g.setColor(foreground);
        mDecoration.paintRow(g, this, item, _getHandle(item, y, rowHeight));
      }

      int x = _getContentX(item);
      Image icon = item.getIcon();
      if (icon != null)
      {
        int iconHeight = Math.max(0, icon.getHeight(this));
        g.drawImage(icon, x, y + (rowHeight - iconHeight) / 2, this);
        x += Math.max(0, icon.getWidth(this)) + _ICON_GAP;
      }

      String label = item.getLabel();
      int labelWidth = (label == null) ? 0 : metrics.stringWidth(label);
      boolean selected = mSelection.isSelected(item);
      if (selected)
      {
        g.setColor(highlight);
        g.fillRect(x - 1, y, labelWidth + 3, rowHeight);
      }
      if (label != null)
      {
        g.setColor(selected && isEnabled() ? highlightText : foreground);
        g.drawString(label, x + 1,
                     y + (rowHeight - metrics.getHeight()) / 2 + metrics.getAscent());
      }

      if (focused && (item == mLead))
      {
        Graphics2D g2 = (Graphics2D)g.create();
        g2.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 1,
                                     new float[] { 1, 1 }, 0));
        g2.setColor(selected ? highlightText : foreground);
        g2.drawRect(x - 1, y, labelWidth + 2, rowHeight - 1);
        g2.dispose();
      }
    }
  }

  /**
   * Selects, expands and activates items with the mouse.
   */
  protected void processMouseEvent(MouseEvent e)
  {
    if ((e.getID() == MouseEvent.MOUSE_PRESSED) && isEnabled())
    {
      requestFocus();
      int row = _getRowAt(e.getY());
      if (row >= 0)
      {
        DTreeItem item = getRowItem(row);
        Rectangle handle = _getHandle(item, _MARGIN + row * _getRowHeight(), _getRowHeight());
        boolean used = (mDecoration != null) && (e.getX() < handle.x + handle.width) &&
                       mDecoration.pressRow(this, item, handle, e.getX(), e.getY());
        if (!used && ((e.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) != 0))
        {
          mLead = item;
          if (e.isControlDown())
            mSelection.toggleItem(item);
          else if (e.isShiftDown())
            mSelection.extendSelection(item);
          else
          {
            mSelection.selectItem(item);
            if (e.getClickCount() == 2)
            {
              _fireActivate(item);
              if (item.isExpandable() || item.isExpanded())
                item.setExpanded(!item.isExpanded());
            }
          }
          repaint();
        }
      }
    }
    super.processMouseEvent(e);
  }

  /**
   * Moves through the rows with the arrow, Home and End keys (Shift extends the selection,
   * Control moves without selecting), expands and collapses with Right and Left, toggles the
   * selection with Control-Space and activates with Enter.
   */
  protected void processKeyEvent(KeyEvent e)
  {
    if ((e.getID() == KeyEvent.KEY_PRESSED) && isEnabled())
    {
      ArrayList<DTreeItem> rows = _getRows();
      int row = (mLead == null) ? -1 : rows.indexOf(mLead);
      DTreeItem target = null;

      switch (e.getKeyCode())
      {
        case KeyEvent.VK_UP:
          target = rows.isEmpty() ? null : rows.get(Math.max(0, row - 1));
          break;
        case KeyEvent.VK_DOWN:
          target = rows.isEmpty() ? null : rows.get(Math.min(rows.size() - 1, row + 1));
          break;
        case KeyEvent.VK_HOME:
          target = rows.isEmpty() ? null : rows.get(0);
          break;
        case KeyEvent.VK_END:
          target = rows.isEmpty() ? null : rows.get(rows.size() - 1);
          break;
        case KeyEvent.VK_LEFT:
          if (mLead != null)
          {
            if (mLead.isExpanded())
              mLead.setExpanded(false);
            else if (mLead.getParent() != mRoot)
              target = mLead.getParent();
          }
          break;
        case KeyEvent.VK_RIGHT:
          if ((mLead != null) && mLead.isExpandable())
          {
            if (!mLead.isExpanded())
              mLead.setExpanded(true);
            else if (mLead.getItemCount() > 0)
              target = mLead.getItem(0);
          }
          break;
        case KeyEvent.VK_SPACE:
          if (mLead != null)
          {
            if (e.isControlDown())
              mSelection.toggleItem(mLead);
            else
              mSelection.selectItem(mLead);
          }
          break;
        case KeyEvent.VK_ENTER:
          if (mLead != null)
            _fireActivate(mLead);
          break;
        default:
          break;
      }

      if (target != null)
      {
        mLead = target;
        if (e.isShiftDown())
          mSelection.extendSelection(target);
        else if (!e.isControlDown())
          mSelection.selectItem(target);
        _scrollToRow(getRow(target));
        repaint();
      }
    }
    super.processKeyEvent(e);
  }

  /**
   * Tells the expansion listeners of an item's expansion or collapse.
   * @param before true before the change, false after it
   */
  void fireExpansion(DTreeItem item, boolean expanded, boolean before)
  {
    DTreeItemEvent event = new DTreeItemEvent(this, item);
    for (DTreeExpansionListener listener : mExpansionListeners)
    {
      if (expanded && before)
        listener.dTreeItemExpanding(event);
      else if (expanded)
        listener.dTreeItemExpanded(event);
      else if (before)
        listener.dTreeItemCollapsing(event);
      else
        listener.dTreeItemCollapsed(event);
    }
  }

  void fireSelectionChanging(DTreeSelectionEvent event)
  {
    for (DTreeSelectionListener listener : mSelectionListeners)
      listener.dTreeSelectionChanging(event);
  }

  void fireSelectionChanged(DTreeSelectionEvent event)
  {
    for (DTreeSelectionListener listener : mSelectionListeners)
      listener.dTreeSelectionChanged(event);
  }

  /**
   * An item expanded or collapsed: the rows change, and a lead hidden by a collapse moves to the
   * collapsed item.
   */
  void expansionChanged(DTreeItem item)
  {
    if (!item.isExpanded() && (mLead != null))
    {
      for (DTreeItem parent = mLead.mParent; parent != null; parent = parent.mParent)
      {
        if (parent == item)
        {
          mLead = item;
          break;
        }
      }
    }
    structureChanged();
  }

  /**
   * Items were removed: they leave the selection.
   */
  void itemsRemoved()
  {
    if (mLead != null)
    {
      DTreeItem top = mLead;
      while (top.mParent != null)
        top = top.mParent;
      if (top != mRoot)
        mLead = null;
    }
    mSelection.prune();
  }

  /**
   * An item took the place of another one.
   */
  void itemReplaced(DTreeItem old, DTreeItem item)
  {
    mSelection.replaceItem(old, item);
    if (mLead == old)
      mLead = item;
  }

  /**
   * The rows changed: they are worked out again, and the tree is laid out and repainted.
   */
  void structureChanged()
  {
    mRows = null;
    invalidate();
    if (getParent() != null)
      revalidate();
    repaint();
  }

  /**
   * Returns the row of an item, or -1 when it has none.
   */
  int getRow(DTreeItem item)
  {
    return _getRows().indexOf(item);
  }

  /**
   * Returns the item of a row.
   */
  DTreeItem getRowItem(int row)
  {
    return _getRows().get(row);
  }

  /**
   * Returns the rows, working them out when they changed.
   */
  private ArrayList<DTreeItem> _getRows()
  {
    ArrayList<DTreeItem> rows = mRows;
    if (rows == null)
    {
      rows = new ArrayList<DTreeItem>();
      _addRows(rows, mRoot);
      mRows = rows;
    }
    return rows;
  }

  private void _addRows(ArrayList<DTreeItem> rows, DTreeItem parent)
  {
    for (int i = 0; i < parent.getItemCount(); i++)
    {
      DTreeItem item = parent.getItem(i);
      rows.add(item);
      if (item.isExpanded())
        _addRows(rows, item);
    }
  }

  private int _getRowAt(int y)
  {
    if (y < _MARGIN)
      return -1;
    int row = (y - _MARGIN) / _getRowHeight();
    return (row < _getRows().size()) ? row : -1;
  }

  private int _getRowHeight()
  {
    return _getRowHeight(getFontMetrics(getPaintFont()));
  }

  /**
   * Returns the height of every row: the font's, or the tallest icon's.
   */
  private int _getRowHeight(FontMetrics metrics)
  {
    int height = Math.max(metrics.getHeight(), _INDENT);
    for (DTreeItem item : _getRows())
    {
      Image icon = item.getIcon();
      if (icon != null)
        height = Math.max(height, icon.getHeight(this));
    }
    return height + 2;
  }

  /**
   * Returns the handle column of an item in its row.
   */
  private Rectangle _getHandle(DTreeItem item, int y, int rowHeight)
  {
    return new Rectangle(_MARGIN + item.getLevel() * _INDENT, y, _INDENT, rowHeight);
  }

  /**
   * Returns the x where the icon (or label) of an item starts.
   */
  private int _getContentX(DTreeItem item)
  {
    return _MARGIN + (item.getLevel() + 1) * _INDENT + 2;
  }

  private int _getContentWidth(DTreeItem item, FontMetrics metrics)
  {
    int width = 3;
    Image icon = item.getIcon();
    if (icon != null)
      width += Math.max(0, icon.getWidth(this)) + _ICON_GAP;
    if (item.getLabel() != null)
      width += metrics.stringWidth(item.getLabel());
    return width;
  }

  /**
   * Scrolls the enclosing scroll box, if any, so that a row is in view.
   */
  private void _scrollToRow(int row)
  {
    Container parent = getParent();
    while ((parent != null) && !(parent instanceof ScrollBox))
      parent = parent.getParent();
    if ((parent == null) || (row < 0))
      return;

    ScrollBox box = (ScrollBox)parent;
    Point position = box.getScrollPosition();
    Dimension view = box.getViewPortSize();
    int top = _MARGIN + row * _getRowHeight();
    int bottom = top + _getRowHeight();
    int y = position.y;
    if (top < y)
      y = top;
    else if (bottom > y + view.height)
      y = bottom - view.height;
    if (y != position.y)
      box.setScrollPosition(position.x, y);
  }

  private void _fireActivate(DTreeItem item)
  {
    DTreeItemEvent event = new DTreeItemEvent(this, item);
    for (DTreeActivateListener listener : mActivateListeners)
      listener.dTreeItemActivate(event);
  }

  private static Color _getColor(String key, Color fallback)
  {
    Color color = UIManager.getColor(key);
    return (color != null) ? color : fallback;
  }

  /** Width of one level of indentation, which is the width of a handle column. */
  private static final int _INDENT = 16;
  private static final int _MARGIN = 2;
  private static final int _ICON_GAP = 3;

  private final CopyOnWriteArrayList<DTreeActivateListener> mActivateListeners =
    new CopyOnWriteArrayList<DTreeActivateListener>();
  private final CopyOnWriteArrayList<DTreeExpansionListener> mExpansionListeners =
    new CopyOnWriteArrayList<DTreeExpansionListener>();
  private final CopyOnWriteArrayList<DTreeSelectionListener> mSelectionListeners =
    new CopyOnWriteArrayList<DTreeSelectionListener>();

  private DTreeItem mRoot;
  private DTreeSelection mSelection;
  private Decoration mDecoration;
  /** The item the keyboard works on. */
  private DTreeItem mLead;
  /** The items shown, one per row; null when they must be worked out again. */
  private ArrayList<DTreeItem> mRows;
}
