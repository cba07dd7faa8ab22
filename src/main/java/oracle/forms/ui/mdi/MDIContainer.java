package oracle.forms.ui.mdi;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.imageCanvas.ScalingImageCanvas;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

/**
 * The frame of the multiple document interface: the desktop in a scroll box in the centre, the
 * menu bar (with the logo at its end) and the horizontal toolbars in the north pane, the vertical
 * toolbars in the west and the status bar in the south. The menu bar and toolbars are those of the
 * active window (its "mdi..." client properties), or the default ones while it has none.
 */
public class MDIContainer extends LWContainer
{
  /** The GUI mode bit for the mode without a north pane ("web"); 0 is the mode with one. */
  private static final int GUI_MODE_NORTH_PANE_LESS = 1;

  private static final String MENU_BAR = "mdiMenuBar";
  private static final String HORIZONTAL_TOOLBAR = "mdiHorizontalToolBar";
  private static final String VERTICAL_TOOLBAR = "mdiVerticalToolBar";
  private static final String HORIZONTAL_CLIENT_TOOLBAR = "mdiHorizontalClientToolBar";
  private static final String VERTICAL_CLIENT_TOOLBAR = "mdiVerticalClientToolBar";

  private int mGuiMode;
  private ScrollBox mScrollBox;
  private ScalingImageCanvas mImageCanvas = null;

  private LWContainer mNorthPane;
  private LWContainer mMenuRow;
  private LWContainer mHToolBars;
  private LWContainer mVToolBars;
  private LWContainer mSouthPane;

  private Component mDefaultMenuBar = null;
  private Component mDefaultHToolBar = null;
  private Component mDefaultVToolBar = null;
  private Component mDefaultStatusBar = null;

  private LWWindow mCurrentWindow = null;
  private boolean mPaintingSuspended = false;

  /**
   * Creates the container around the desktop.
   * @param desktop the desktop of the windows
   * @param guiMode 0 for the mode with a north pane, 1 for the mode without one
   * @param logo the logo shown at the end of the menu bar, or null
   */
  public MDIContainer(DesktopContainer desktop, int guiMode, Image logo)
  {
    mGuiMode = guiMode;
    setLayout(new BorderLayout());

    // 1: scroll bars as needed
    mScrollBox = new ScrollBox(desktop, 1, 1);
    add(mScrollBox, BorderLayout.CENTER);

    mNorthPane = new LWContainer(new BorderLayout());
    mMenuRow = new LWContainer(new BorderLayout());
    mHToolBars = new LWContainer(new BorderLayout());
    mNorthPane.add(mMenuRow, BorderLayout.NORTH);
    mNorthPane.add(mHToolBars, BorderLayout.SOUTH);
    if (logo != null)
    {
      mImageCanvas = new ScalingImageCanvas();
      mImageCanvas.setImage(logo);
      mMenuRow.add(mImageCanvas, BorderLayout.EAST);
    }
    if (!isGuiModeNorthPaneLess())
      add(mNorthPane, BorderLayout.NORTH);

    mVToolBars = new LWContainer(new BorderLayout());
    add(mVToolBars, BorderLayout.WEST);
    mSouthPane = new LWContainer(new BorderLayout());
    add(mSouthPane, BorderLayout.SOUTH);
  }

  /**
   * The scroll box around the desktop.
   */
  public ScrollBox getMDIScrollBox()
  {
    return mScrollBox;
  }

  /**
   * The canvas that shows the logo, or null without a logo.
   */
  public ScalingImageCanvas getImageCanvas()
  {
    return mImageCanvas;
  }

  /**
   * Returns true in the GUI mode without a north pane, which shows no menu bar or toolbars.
   */
  public boolean isGuiModeNorthPaneLess()
  {
    return (mGuiMode & GUI_MODE_NORTH_PANE_LESS) != 0;
  }

  /**
   * Sets the menu bar shown while the active window has none.
   */
  public void setDefaultMenuBar(LWMenuBar menuBar)
  {
    mDefaultMenuBar = menuBar;
    updatePanes();
  }

  /**
   * Sets the horizontal toolbar shown while the active window has none.
   */
  public void setDefaultHorizontalToolBar(Component toolBar)
  {
    mDefaultHToolBar = toolBar;
    updatePanes();
  }

  /**
   * Sets the vertical toolbar shown while the active window has none.
   */
  public void setDefaultVerticalToolBar(Component toolBar)
  {
    mDefaultVToolBar = toolBar;
    updatePanes();
  }

  /**
   * Sets the status bar.
   */
  public void setDefaultStatusBar(Component statusBar)
  {
    mDefaultStatusBar = statusBar;
    updatePanes();
  }

  /**
   * Shows the menu bar and toolbars of the window when it is the active window (or was the one
   * shown and has gone away).
   */
  public void updateWindowProperties(LWWindow window)
  {
    if (window.isActive())
      mCurrentWindow = window;
    else if (window == mCurrentWindow)
    {
      if (!window.isVisible() || (window.getParent() == null))
        mCurrentWindow = null;
    }
    else
      return;

    updatePanes();
  }

  /**
   * The client property of the shown window, or the default.
   */
  private Component getWindowComponent(String key, Component defaultComponent)
  {
    if (mCurrentWindow != null)
    {
      Object value = mCurrentWindow.getClientProperty(key);
      if (value instanceof Component)
        return (Component)value;
    }
    return defaultComponent;
  }

  /**
   * Puts the current menu bar, toolbars and status bar in the panes.
   */
  private void updatePanes()
  {
    Component menuBar = getWindowComponent(MENU_BAR, mDefaultMenuBar);
    Component hToolBar = getWindowComponent(HORIZONTAL_TOOLBAR, mDefaultHToolBar);
    Component vToolBar = getWindowComponent(VERTICAL_TOOLBAR, mDefaultVToolBar);
    Component hClientToolBar = getWindowComponent(HORIZONTAL_CLIENT_TOOLBAR, null);
    Component vClientToolBar = getWindowComponent(VERTICAL_CLIENT_TOOLBAR, null);

    setPaneComponent(mMenuRow, BorderLayout.CENTER, menuBar);
    setPaneComponent(mHToolBars, BorderLayout.NORTH, hToolBar);
    setPaneComponent(mHToolBars, BorderLayout.SOUTH, hClientToolBar);
    setPaneComponent(mVToolBars, BorderLayout.WEST, vToolBar);
    setPaneComponent(mVToolBars, BorderLayout.EAST, vClientToolBar);
    setPaneComponent(mSouthPane, BorderLayout.CENTER, mDefaultStatusBar);

    // from the validate root, so that the container itself gets its size when it is new
    revalidate();
    repaint();
  }

  /**
   * Puts the component at the place of a BorderLayout pane, in place of the one there.
   */
  private static void setPaneComponent(Container pane, String place, Component component)
  {
    Component current = ((BorderLayout)pane.getLayout()).getLayoutComponent(place);
    if (current == component)
      return;
    if (current != null)
      pane.remove(current);
    if (component != null)
      pane.add(component, place);
  }

  /**
   * Stops painting until resumePainting, so that a burst of changes shows at once.
   */
  public void suspendPainting()
  {
    mPaintingSuspended = true;
  }

  /**
   * Paints again, with everything that changed meanwhile.
   */
  public void resumePainting()
  {
    if (mPaintingSuspended)
    {
      mPaintingSuspended = false;
      repaint();
    }
  }

  /**
   * Paints, unless painting is suspended.
   */
  public void paint(Graphics g)
  {
    if (!mPaintingSuspended)
      super.paint(g);
  }
}
