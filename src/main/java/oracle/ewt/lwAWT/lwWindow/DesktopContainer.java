package oracle.ewt.lwAWT.lwWindow;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;

import oracle.ewt.LookAndFeel;
import oracle.ewt.lwAWT.LWContainer;

/**
 * The desktop of a multiple document interface: a lightweight container in which LWWindows live,
 * overlapping, the front window first in the child order. Maximized windows keep filling the
 * desktop and minimized ones stay at its bottom when it is resized.
 */
public class DesktopContainer extends LWContainer
{
  /**
   * Creates an empty desktop.
   */
  public DesktopContainer()
  {
    setLayout(new DesktopLayout());
    setFocusable(true);
  }

  /**
   * Adds a window in front of the others.
   * @param window the window
   * @param show true to show (and activate) it right away; otherwise it shows when its
   *             setVisible(true) is called
   */
  public void addWindow(LWWindow window, boolean show)
  {
    if (window.getParent() != this)
      add(window, 0);
    if (show)
      window.setVisible(true);
  }

  /**
   * Returns the number of windows of the desktop.
   */
  public int getWindowCount()
  {
    int count = 0;
    for (int i = 0; i < getComponentCount(); i++)
    {
      if (getComponent(i) instanceof LWWindow)
        count++;
    }
    return count;
  }

  /**
   * Returns a window of the desktop, counted from the front (0 is the front window), or null when
   * there is no such window.
   * @param index the index
   */
  public LWWindow getWindow(int index)
  {
    for (int i = 0; i < getComponentCount(); i++)
    {
      Component child = getComponent(i);
      if (child instanceof LWWindow)
      {
        if (index == 0)
          return (LWWindow)child;
        index--;
      }
    }
    return null;
  }

  /**
   * Returns the component that shows the desktop: the desktop itself.
   */
  public Component getDesktopComponent()
  {
    return this;
  }

  /**
   * A desktop without a background of its own takes the look and feel's desktop colour.
   */
  protected Color getPaintBackground()
  {
    if (isBackgroundSet())
      return getBackground();
    Color desktop = getPaintContext().getPaintUIDefaults().getColor(LookAndFeel.DESKTOP);
    return (desktop != null) ? desktop : super.getPaintBackground();
  }

  /**
   * Fills the desktop with its colour when it has no fill painter, then paints the windows.
   * @param g the graphics
   */
  public void paint(Graphics g)
  {
    if ((getFill() == null) && !isBackgroundSet())
    {
      g.setColor(getPaintBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    super.paint(g);
  }

  /**
   * Leaves the windows where they are, except that maximized windows fill the desktop and
   * minimized ones are kept at its bottom.
   */
  private static class DesktopLayout implements LayoutManager
  {
    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
      // as large as needed to show every window where it is
      int width = 0;
      int height = 0;
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component child = parent.getComponent(i);
        if (child.isVisible() && !((child instanceof LWWindow) && ((LWWindow)child).isMaximized()))
        {
          width = Math.max(width, child.getX() + child.getWidth());
          height = Math.max(height, child.getY() + child.getHeight());
        }
      }
      return new Dimension(width, height);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
      return new Dimension(0, 0);
    }

    public void layoutContainer(Container parent)
    {
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component child = parent.getComponent(i);
        if (!(child instanceof LWWindow))
          continue;

        LWWindow window = (LWWindow)child;
        if (window.isMaximized())
        {
          window.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        }
        else if (window.isMinimized())
        {
          window.setLocation(window.getX(), parent.getHeight() - window.getHeight());
        }
      }
    }
  }
}
