package oracle.ewt.button;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import oracle.ewt.lwAWT.LWContainer;

/**
 * A row of buttons, such as the OK and Cancel buttons of a dialog, placed at the end of the row
 * in the reading direction. The push buttons of a bar all get the width of the widest one; other
 * children, such as nested button bars, keep their preferred width and are set further apart.
 */
public class ButtonBar extends LWContainer
{
  /**
   * Creates an empty button bar.
   */
  public ButtonBar()
  {
    setLayout(new BarLayout());
  }

  /**
   * Lays the children out in a row at the end of the bar.
   */
  private static class BarLayout implements LayoutManager
  {
    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
      Insets insets = parent.getInsets();
      int buttonWidth = _getButtonWidth(parent);
      int width = 0;
      int height = 0;
      Component previous = null;
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component child = parent.getComponent(i);
        if (!child.isVisible())
          continue;

        if (previous != null)
          width += _getGap(previous, child);
        Dimension size = child.getPreferredSize();
        width += (child instanceof PushButton) ? buttonWidth : size.width;
        height = Math.max(height, size.height);
        previous = child;
      }
      return new Dimension(width + insets.left + insets.right,
                           height + insets.top + insets.bottom);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
      return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent)
    {
      Insets insets = parent.getInsets();
      int buttonWidth = _getButtonWidth(parent);
      int height = parent.getHeight() - insets.top - insets.bottom;
      int rowWidth = preferredLayoutSize(parent).width - insets.left - insets.right;
      boolean rightToLeft = (((ButtonBar)parent).getActualReadingDirection() == 2);

      // the row sits at the end of the bar: at the right, or at the left in right to left
      int x = rightToLeft ? (insets.left + rowWidth) :
                            (parent.getWidth() - insets.right - rowWidth);
      Component previous = null;
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component child = parent.getComponent(i);
        if (!child.isVisible())
          continue;

        if (previous != null)
          x += rightToLeft ? -_getGap(previous, child) : _getGap(previous, child);
        Dimension size = child.getPreferredSize();
        int width = (child instanceof PushButton) ? buttonWidth : size.width;
        int childHeight = (child instanceof PushButton) ? Math.min(height, size.height) : height;
        int y = insets.top + (height - childHeight) / 2;
        if (rightToLeft)
          x -= width;
        child.setBounds(x, y, width, childHeight);
        if (!rightToLeft)
          x += width;
        previous = child;
      }
    }

    /**
     * Returns the common width of the bar's push buttons: the largest of their preferred widths,
     * of the widths they were given, and of the minimum button width.
     */
    private static int _getButtonWidth(Container parent)
    {
      int width = _MIN_BUTTON_WIDTH;
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component child = parent.getComponent(i);
        if (child.isVisible() && (child instanceof PushButton))
        {
          // a width given to the button before (e.g. to widen it) is kept
          width = Math.max(width, Math.max(child.getPreferredSize().width, child.getWidth()));
        }
      }
      return width;
    }

    private static int _getGap(Component previous, Component next)
    {
      return ((previous instanceof PushButton) && (next instanceof PushButton)) ?
             _BUTTON_GAP : _GROUP_GAP;
    }
  }

  private static final int _MIN_BUTTON_WIDTH = 70;
  private static final int _BUTTON_GAP = 6;
  private static final int _GROUP_GAP = 18;
}
