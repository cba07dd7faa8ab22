package oracle.ewt.statusBar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import oracle.ewt.EwtComponent;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.plaf.StatusBarUI;

/**
 * A bar of status items side by side, in reading order. Each item takes its preferred width; the
 * items that stretch share the width left over. Items that are not visible take no room. The look
 * and feel's StatusBarUI gives the bar's border and each item's border.
 */
public class StatusBar extends EwtComponent
{
  /**
   * Creates an empty status bar.
   */
  public StatusBar()
  {
    setLayout(new BarLayout());
  }

  /**
   * Returns the key of the status bar's UI.
   */
  public Object getUIClassID()
  {
    return "StatusBarUI";
  }

  /**
   * Adds an item at the end of the bar. An item without a border gets the look's item border.
   * @param item the item
   */
  public void addItem(LWComponent item)
  {
    ComponentUI ui = getUI();
    if ((item.getBorderPainter() == null) && (ui instanceof StatusBarUI))
      item.setBorderPainter(((StatusBarUI)ui).getItemBorderPainter(this));
    add(item);
    invalidate();
    repaint();
  }

  /**
   * Returns the item at an index, or null when there is none.
   * @param index the index, in the order the items were added
   */
  public Component getItem(int index)
  {
    if ((index < 0) || (index >= getComponentCount()))
      return null;
    return getComponent(index);
  }

  /**
   * Returns the number of items.
   */
  public int getItemCount()
  {
    return getComponentCount();
  }

  /**
   * Installs the UI and takes its border.
   */
  protected void setUI(ComponentUI ui)
  {
    super.setUI(ui);
    if (ui != null)
      setBorderPainter(ui.getDefaultBorderPainter(this));
  }

  /**
   * Lays the items out in a row.
   */
  private class BarLayout implements LayoutManager
  {
    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
      Insets insets = getInsets();
      int width = 0;
      int height = 0;
      int count = 0;
      for (Component item : getComponents())
      {
        if (!item.isVisible())
          continue;
        Dimension size = item.getPreferredSize();
        width += size.width;
        height = Math.max(height, size.height);
        count++;
      }
      if (count > 1)
        width += (count - 1) * _GAP;
      return new Dimension(width + insets.left + insets.right,
                           height + insets.top + insets.bottom);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
      return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent)
    {
      Insets insets = getInsets();
      int width = Math.max(0, getWidth() - insets.left - insets.right);
      int height = Math.max(0, getHeight() - insets.top - insets.bottom);

      Component[] items = getComponents();
      int[] widths = new int[items.length];
      int used = 0;
      int stretching = 0;
      int visible = 0;
      for (int i = 0; i < items.length; i++)
      {
        if (!items[i].isVisible())
          continue;
        widths[i] = items[i].getPreferredSize().width;
        used += widths[i];
        visible++;
        if (_stretches(items[i]))
          stretching++;
      }
      if (visible > 1)
        used += (visible - 1) * _GAP;

      // the width left over goes to the stretching items, the last one taking the remainder
      int extra = width - used;
      if ((extra > 0) && (stretching > 0))
      {
        int share = extra / stretching;
        int left = extra;
        for (int i = 0; i < items.length; i++)
        {
          if (!items[i].isVisible() || !_stretches(items[i]))
            continue;
          stretching--;
          int add = (stretching == 0) ? left : share;
          widths[i] += add;
          left -= add;
        }
      }

      boolean rightToLeft = (getActualReadingDirection() == 2);
      int x = rightToLeft ? insets.left + width : insets.left;
      for (int i = 0; i < items.length; i++)
      {
        if (!items[i].isVisible())
          continue;
        if (rightToLeft)
        {
          x -= widths[i];
          items[i].setBounds(x, insets.top, widths[i], height);
          x -= _GAP;
        }
        else
        {
          items[i].setBounds(x, insets.top, widths[i], height);
          x += widths[i] + _GAP;
        }
      }
    }

    private boolean _stretches(Component item)
    {
      return (item instanceof StatusBarTextItem) && ((StatusBarTextItem)item).isStretchable();
    }
  }

  private static final int _GAP = 2;
}
