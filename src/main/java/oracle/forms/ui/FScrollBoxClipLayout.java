package oracle.forms.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * The layout of the viewport of an FScrollBox: the canvas keeps the size the server gave it, and
 * its location (the scroll position) is only kept within range, so that as much of the canvas
 * shows as the viewport can hold.
 */
public class FScrollBoxClipLayout implements LayoutManager
{
  /**
   * The content needs no constraints.
   */
  public void addLayoutComponent(String name, Component component)
  {
  }

  /**
   * The content needs no constraints.
   */
  public void removeLayoutComponent(Component component)
  {
  }

  /**
   * The size of the content.
   */
  public Dimension preferredLayoutSize(Container parent)
  {
    if (parent.getComponentCount() == 0)
      return new Dimension(0, 0);
    return parent.getComponent(0).getSize();
  }

  /**
   * The viewport can be as small as need be.
   */
  public Dimension minimumLayoutSize(Container parent)
  {
    return new Dimension(0, 0);
  }

  /**
   * Moves the content back into range where the viewport grew or the content shrank.
   */
  public void layoutContainer(Container parent)
  {
    int width = parent.getWidth();
    int height = parent.getHeight();
    for (int i = 0; i < parent.getComponentCount(); i++)
    {
      Component content = parent.getComponent(i);
      int x = Math.min(0, Math.max(content.getX(), width - content.getWidth()));
      int y = Math.min(0, Math.max(content.getY(), height - content.getHeight()));
      if ((x != content.getX()) || (y != content.getY()))
        content.setLocation(x, y);
    }
  }
}
