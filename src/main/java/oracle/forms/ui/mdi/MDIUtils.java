package oracle.forms.ui.mdi;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

/**
 * Arranges the windows of a desktop (cascade, tile) within its visible area.
 */
public class MDIUtils
{
  private MDIUtils()
  {
  }

  /**
   * The visible area of the desktop: the viewport of the scroll box that shows it, or the desktop
   * itself when it is not in one (or the viewport has no size yet).
   */
  public static Rectangle getDesktopBounds(DesktopContainer desktop)
  {
    if (desktop == null)
      return new Rectangle(0, 0, 0, 0);

    for (Container parent = desktop.getParent(); parent != null; parent = parent.getParent())
    {
      if (parent instanceof ScrollBox)
      {
        Dimension view = ((ScrollBox)parent).getViewPortSize();
        // a viewport not laid out yet has no size: the desktop's own counts then
        if ((view.width > 0) && (view.height > 0))
          return new Rectangle(0, 0, view.width, view.height);
        break;
      }
    }
    return new Rectangle(0, 0, desktop.getWidth(), desktop.getHeight());
  }

  /**
   * Lays the windows over each other from the top left corner, each one dx, dy further than the
   * one behind it, the front window last; their size is kept where it fits.
   */
  public static void cascadeWindows(DesktopContainer desktop, int dx, int dy)
  {
    List<LWWindow> windows = getArrangeableWindows(desktop);
    Rectangle area = getDesktopBounds(desktop);
    int x = 0;
    int y = 0;

    // back to front, so that the front window ends up on top at the last place
    for (int i = windows.size() - 1; i >= 0; i--)
    {
      LWWindow window = windows.get(i);
      Dimension size = window.getSize();
      if (window.isResizable())
      {
        size.width = Math.min(size.width, Math.max(area.width - x, 1));
        size.height = Math.min(size.height, Math.max(area.height - y, 1));
      }
      window.setBounds(x, y, size.width, size.height);
      window.validate();
      window.moveToFront();

      x += dx;
      y += dy;
      // start again at the corner when the next window would leave the area
      if ((x + dx > area.width / 2) || (y + dy > area.height / 2))
      {
        x = 0;
        y = 0;
      }
    }
  }

  /**
   * Lays the windows one above the other, each as wide as the visible area.
   */
  public static void tileWindowsHorizontally(DesktopContainer desktop)
  {
    List<LWWindow> windows = getArrangeableWindows(desktop);
    if (windows.isEmpty())
      return;

    Rectangle area = getDesktopBounds(desktop);
    int height = area.height / windows.size();
    for (int i = 0; i < windows.size(); i++)
    {
      LWWindow window = windows.get(i);
      int y = i * height;
      int h = (i == windows.size() - 1) ? (area.height - y) : height;
      place(window, 0, y, area.width, h);
    }
  }

  /**
   * Lays the windows side by side, each as high as the visible area.
   */
  public static void tileWindowsVertically(DesktopContainer desktop)
  {
    List<LWWindow> windows = getArrangeableWindows(desktop);
    if (windows.isEmpty())
      return;

    Rectangle area = getDesktopBounds(desktop);
    int width = area.width / windows.size();
    for (int i = 0; i < windows.size(); i++)
    {
      LWWindow window = windows.get(i);
      int x = i * width;
      int w = (i == windows.size() - 1) ? (area.width - x) : width;
      place(window, x, 0, w, area.height);
    }
  }

  /**
   * Gives a resizable window the bounds, and moves any other to their corner.
   */
  private static void place(LWWindow window, int x, int y, int width, int height)
  {
    if (window.isResizable())
      window.setBounds(x, y, width, height);
    else
      window.setLocation(x, y);
    window.validate();
  }

  /**
   * The windows that show, front first; maximized ones are restored, minimized and modal ones
   * stay where they are.
   */
  private static List<LWWindow> getArrangeableWindows(DesktopContainer desktop)
  {
    List<LWWindow> windows = new ArrayList<LWWindow>();
    int count = desktop.getWindowCount();
    for (int i = 0; i < count; i++)
    {
      LWWindow window = desktop.getWindow(i);
      if (!window.isVisible() || window.isMinimized() || window.isModal())
        continue;
      if (window.isMaximized())
        window.setMaximized(false);
      windows.add(window);
    }
    return windows;
  }
}
