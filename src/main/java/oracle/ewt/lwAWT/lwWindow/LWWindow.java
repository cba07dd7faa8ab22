package oracle.ewt.lwAWT.lwWindow;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.SwingUtilities;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwWindow.laf.TitleBar;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * A lightweight window: a frame or dialog living in a DesktopContainer. It has a resizable border,
 * a TitleBar (title, icon with its system menu, minimize, maximize and close boxes), an optional
 * menu bar and a content component. It can be moved, resized, minimized, maximized, activated and
 * closed; activation fires the "active" property change and closing the vetoable "closed" change,
 * and both are also told to WindowListeners as WindowEvents whose source is this window. A modal
 * window keeps the input (as its modal style decides) while it shows, and showing it blocks the
 * caller until it is hidden again.
 */
public class LWWindow extends LWComponent
{
  /**
   * Creates a hidden, modeless frame window.
   */
  public LWWindow()
  {
    this(WindowType.FRAME, null, false);
  }

  /**
   * Creates a hidden window.
   * @param type the type of window
   * @param leader the window this one belongs to (it stays usable under this window's modality),
   *               or null
   * @param modal true for a modal window
   */
  public LWWindow(WindowType type, LWWindow leader, boolean modal)
  {
    _installTracking();

    mType = type;
    mLeader = leader;
    mModal = modal;

    setLayout(new WindowLayout());
    setBorderPainter(new FrameBorder());
    mTitleBar = new TitleBar(this);
    TitleTracker tracker = new TitleTracker();
    mTitleBar.addMouseListener(tracker);
    mTitleBar.addMouseMotionListener(tracker);
    add(mTitleBar);

    super.setVisible(false);
    setFocusable(true);
    setFocusCycleRoot(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  /**
   * Sets the type of window; a dialog's title bar has no minimize and maximize boxes.
   * @param type the type
   */
  public void setType(WindowType type)
  {
    mType = type;
    mTitleBar.repaint();
  }

  /**
   * Returns the type of window.
   */
  public WindowType getType()
  {
    return mType;
  }

  /**
   * Sets the window this one belongs to.
   * @param leader the leader, or null
   */
  public void setLeader(LWWindow leader)
  {
    mLeader = leader;
  }

  /**
   * Returns the window this one belongs to, or null.
   */
  public LWWindow getLeader()
  {
    return mLeader;
  }

  /**
   * Makes the window modal or modeless; takes effect the next time it is shown.
   * @param modal true for modal
   */
  public void setModal(boolean modal)
  {
    mModal = modal;
  }

  /**
   * Returns true for a modal window.
   */
  public boolean isModal()
  {
    return mModal;
  }

  /**
   * Sets how the window keeps the input while it is modal; the desktop modal style by default.
   * @param style the modal style
   */
  public void setModalStyle(DesktopModalStyle style)
  {
    mModalStyle = style;
  }

  /**
   * Returns the modal style.
   */
  public DesktopModalStyle getModalStyle()
  {
    return (mModalStyle != null) ? mModalStyle : DesktopModalStyle.getDesktopModalStyle();
  }

  /**
   * Sets whether the user can resize the window with its border and maximize it.
   * @param resizable true if resizable
   */
  public void setResizable(boolean resizable)
  {
    mResizable = resizable;
    mTitleBar.repaint();
  }

  /**
   * Returns true if the user can resize the window.
   */
  public boolean isResizable()
  {
    return mResizable;
  }

  /**
   * Sets the title shown in the title bar.
   * @param title the title
   */
  public void setTitle(String title)
  {
    String old = mTitle;
    mTitle = title;
    mTitleBar.repaint();
    firePropertyChange("title", old, title);
  }

  /**
   * Returns the title.
   */
  public String getTitle()
  {
    return mTitle;
  }

  /**
   * Sets the icon shown at the start of the title bar, which opens the system menu.
   * @param icon the image, or null
   */
  public void setFrameIcon(Image icon)
  {
    Image old = mFrameIcon;
    mFrameIcon = icon;
    firePropertyChange("frameIcon", old, icon);
  }

  /**
   * Returns the frame icon.
   */
  public Image getFrameIcon()
  {
    return mFrameIcon;
  }

  /**
   * Sets the component that fills the window below its title bar and menu bar.
   * @param content the content, or null
   */
  public void setContent(Component content)
  {
    if (mContent != null)
      remove(mContent);
    mContent = content;
    if (content != null)
      add(content);
    invalidate();
    repaint();
  }

  /**
   * Returns the content.
   */
  public Component getContent()
  {
    return mContent;
  }

  /**
   * Sets the menu bar shown between the title bar and the content.
   * @param menuBar the menu bar, or null
   */
  public void setMenuBar(LWMenuBar menuBar)
  {
    if (mMenuBar != null)
      remove(mMenuBar);
    mMenuBar = menuBar;
    if (menuBar != null)
      add(menuBar);
    invalidate();
    validate();
    repaint();
  }

  /**
   * Returns the menu bar, or null.
   */
  public LWMenuBar getMenuBar()
  {
    return mMenuBar;
  }

  /**
   * Stores a value under a key, for the window's users; null removes the key.
   * @param key the key
   * @param value the value
   */
  public void putClientProperty(Object key, Object value)
  {
    if (value == null)
      mClientProperties.remove(key);
    else
      mClientProperties.put(key, value);
  }

  /**
   * Returns the value stored under a key, or null.
   * @param key the key
   */
  public Object getClientProperty(Object key)
  {
    return mClientProperties.get(key);
  }

  /**
   * Returns the desktop the window lives in, or null.
   */
  public DesktopContainer getDesktop()
  {
    for (Container c = getParent(); c != null; c = c.getParent())
    {
      if (c instanceof DesktopContainer)
        return (DesktopContainer)c;
    }
    return null;
  }

  /**
   * Returns the component of the window that has the focus or last had it, or null.
   */
  public Component getFocusOwner()
  {
    Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    if ((owner != null) && SwingUtilities.isDescendingFrom(owner, this))
      return owner;
    return mFocusOwner;
  }

  /**
   * Returns true while the window is the active window of its desktop.
   */
  public boolean isActive()
  {
    return mActive;
  }

  /**
   * Activates the window (the other windows of its desktop are deactivated, it comes to the
   * front and gets the focus back) or deactivates it. Fires the "active" property change and
   * WINDOW_ACTIVATED or WINDOW_DEACTIVATED.
   * @param active true to activate
   */
  public void setActive(boolean active)
  {
    if (active == mActive)
    {
      if (active)
        moveToFront();
      return;
    }

    if (active)
    {
      if (!isVisible() || _activateModal(this))
        return;

      DesktopContainer desktop = getDesktop();
      if (desktop != null)
      {
        for (int i = 0; i < desktop.getWindowCount(); i++)
        {
          LWWindow other = desktop.getWindow(i);
          if ((other != this) && other.isActive())
            other.setActive(false);
        }
      }

      mActive = true;
      moveToFront();
      mTitleBar.repaint();
      // the focus goes back first, so that the listeners may move it elsewhere; a press that
      // activates the window leaves it to the pressed component
      if (!mPressActivating)
        _restoreFocus();
      firePropertyChange("active", Boolean.FALSE, Boolean.TRUE);
      _fireWindowEvent(WindowEvent.WINDOW_ACTIVATED);
    }
    else
    {
      mActive = false;
      mTitleBar.repaint();
      firePropertyChange("active", Boolean.TRUE, Boolean.FALSE);
      _fireWindowEvent(WindowEvent.WINDOW_DEACTIVATED);
    }
  }

  /**
   * Puts the window in front of the other windows of its desktop.
   */
  public void moveToFront()
  {
    Container parent = getParent();
    if ((parent != null) && (parent.getComponentZOrder(this) != 0))
    {
      parent.setComponentZOrder(this, 0);
      repaint();
    }
  }

  /**
   * Minimizes the window to its title bar at the bottom of its desktop, or restores it. Fires the
   * "minimized" property change and WINDOW_ICONIFIED or WINDOW_DEICONIFIED.
   * @param minimized true to minimize
   */
  public void setMinimized(boolean minimized)
  {
    if (minimized == mMinimized)
      return;

    if (minimized)
    {
      if (!mMaximized)
        mNormalBounds = getBounds();
      mMinimized = true;
      mMaximized = false;
      Dimension size = _getMinimizedSize();
      Point location = _getMinimizedLocation(size);
      setBounds(location.x, location.y, size.width, size.height);
    }
    else
    {
      mMinimized = false;
      if (mNormalBounds != null)
        setBounds(mNormalBounds);
    }

    validate();
    repaint();
    firePropertyChange("minimized", !minimized, minimized);
    _fireWindowEvent(minimized ? WindowEvent.WINDOW_ICONIFIED : WindowEvent.WINDOW_DEICONIFIED);
  }

  /**
   * Returns true while the window is minimized.
   */
  public boolean isMinimized()
  {
    return mMinimized;
  }

  /**
   * Maximizes the window to fill its desktop, or restores it. Fires the "maximized" property
   * change.
   * @param maximized true to maximize
   */
  public void setMaximized(boolean maximized)
  {
    if (maximized == mMaximized)
      return;

    if (maximized)
    {
      if (!mMinimized)
        mNormalBounds = getBounds();
      mMinimized = false;
      mMaximized = true;
      Container parent = getParent();
      if (parent != null)
        setBounds(0, 0, parent.getWidth(), parent.getHeight());
    }
    else
    {
      mMaximized = false;
      if (mNormalBounds != null)
        setBounds(mNormalBounds);
    }

    validate();
    repaint();
    firePropertyChange("maximized", !maximized, maximized);
  }

  /**
   * Returns true while the window is maximized.
   */
  public boolean isMaximized()
  {
    return mMaximized;
  }

  /**
   * Returns true while the user moves or resizes the window.
   */
  public boolean isReshaping()
  {
    return mReshaping;
  }

  /**
   * Sizes the window to its preferred size and lays it out.
   */
  public void pack()
  {
    setSize(getPreferredSize());
    validate();
  }

  /**
   * Shows (and activates) or hides the window; see setVisible(boolean, boolean).
   * @param visible true to show
   */
  public void setVisible(boolean visible)
  {
    setVisible(visible, true);
  }

  /**
   * Shows or hides the window. A shown window comes to the front and, with doMenus, is activated
   * so that its menus and focus become current. Showing a modal window returns only when it is
   * hidden again; meanwhile events keep being dispatched.
   * @param visible true to show
   * @param doMenus true to activate a window that is shown
   */
  public void setVisible(boolean visible, boolean doMenus)
  {
    if (visible)
    {
      if (isVisible())
      {
        if (doMenus)
          setActive(true);
        return;
      }

      super.setVisible(true);
      if (getParent() != null)
        getParent().validate();
      validate();

      if (!mOpened)
      {
        mOpened = true;
        _fireWindowEvent(WindowEvent.WINDOW_OPENED);
      }

      boolean modal = mModal;
      if (modal)
        _startModal();

      if (doMenus)
        setActive(true);
      else
        moveToFront();

      if (modal)
        _waitUntilHidden();
    }
    else
    {
      if (!isVisible())
        return;

      boolean wasActive = mActive;
      if (wasActive)
        setActive(false);
      super.setVisible(false);
      _endModal();

      if (wasActive)
        _activateNext();
    }
  }

  /**
   * Hides the window, takes it out of its desktop and fires WINDOW_CLOSED.
   */
  public void dispose()
  {
    setVisible(false);
    Container parent = getParent();
    if (parent != null)
    {
      // the window event needs the native window, so it goes first
      _fireWindowEvent(WindowEvent.WINDOW_CLOSED);
      parent.remove(this);
      parent.repaint();
    }
  }

  /**
   * Closes the window as its close box does: WINDOW_CLOSING is fired, then the vetoable "closed"
   * change; unless a listener vetoes it, the window hides and fires the "closed" property change.
   */
  public void close()
  {
    _fireWindowEvent(WindowEvent.WINDOW_CLOSING);

    try
    {
      mVetoableSupport.fireVetoableChange("closed", Boolean.FALSE, Boolean.TRUE);
    }
    catch (PropertyVetoException e)
    {
      return;
    }

    setVisible(false);
    firePropertyChange("closed", Boolean.FALSE, Boolean.TRUE);
  }

  /**
   * Adds a listener that may veto changes, such as "closed".
   * @param listener the listener
   */
  public void addVetoableChangeListener(VetoableChangeListener listener)
  {
    mVetoableSupport.addVetoableChangeListener(listener);
  }

  /**
   * Removes a vetoable change listener.
   * @param listener the listener
   */
  public void removeVetoableChangeListener(VetoableChangeListener listener)
  {
    mVetoableSupport.removeVetoableChangeListener(listener);
  }

  /**
   * Adds a listener told of the window's WindowEvents (opened, closing, closed, activated,
   * deactivated, iconified, deiconified); their source is this window.
   * @param listener the listener
   */
  public synchronized void addWindowListener(WindowListener listener)
  {
    mWindowListener = AWTEventMulticaster.add(mWindowListener, listener);
  }

  /**
   * Removes a window listener.
   * @param listener the listener
   */
  public synchronized void removeWindowListener(WindowListener listener)
  {
    mWindowListener = AWTEventMulticaster.remove(mWindowListener, listener);
  }

  /**
   * Returns the size of the minimized window: its title bar inside the border.
   */
  private Dimension _getMinimizedSize()
  {
    Insets insets = getInsets();
    return new Dimension(_MINIMIZED_WIDTH,
                         mTitleBar.getPreferredSize().height + insets.top + insets.bottom);
  }

  /**
   * Lets the border resize the window: the cursor shows the edge under the mouse, and dragging it
   * changes the bounds.
   * @param e the mouse event
   */
  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);

    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        mResizeEdges = _canResize() ? _getEdges(e.getX(), e.getY()) : 0;
        if (mResizeEdges != 0)
        {
          mReshaping = true;
          mReshapeStart = e.getLocationOnScreen();
          mReshapeBounds = getBounds();
        }
        break;
      case MouseEvent.MOUSE_RELEASED:
        if (mReshaping)
        {
          mReshaping = false;
          mResizeEdges = 0;
          validate();
        }
        break;
      case MouseEvent.MOUSE_EXITED:
        if (!mReshaping)
          setCursor(null);
        break;
    }
  }

  /**
   * Shows the resize cursor over the border and resizes while the border is dragged.
   * @param e the mouse event
   */
  protected void processMouseMotionEvent(MouseEvent e)
  {
    super.processMouseMotionEvent(e);

    if (e.getID() == MouseEvent.MOUSE_MOVED)
    {
      int edges = _canResize() ? _getEdges(e.getX(), e.getY()) : 0;
      setCursor((edges == 0) ? null : Cursor.getPredefinedCursor(_getCursorType(edges)));
    }
    else if ((e.getID() == MouseEvent.MOUSE_DRAGGED) && mReshaping)
    {
      Point now = e.getLocationOnScreen();
      reshapeBy(mReshapeBounds, now.x - mReshapeStart.x, now.y - mReshapeStart.y, mResizeEdges);
    }
  }

  /**
   * Moves the edges of bounds by a mouse movement and gives the window the result, keeping its
   * minimum size.
   * @param start the bounds when the movement started
   * @param dx the horizontal movement
   * @param dy the vertical movement
   * @param edges the edges that move: bits of _LEFT, _RIGHT, _TOP, _BOTTOM
   */
  private void reshapeBy(Rectangle start, int dx, int dy, int edges)
  {
    Dimension min = getMinimumSize();
    int x = start.x;
    int y = start.y;
    int width = start.width;
    int height = start.height;

    if ((edges & _LEFT) != 0)
    {
      int newWidth = Math.max(min.width, width - dx);
      x += width - newWidth;
      width = newWidth;
    }
    else if ((edges & _RIGHT) != 0)
    {
      width = Math.max(min.width, width + dx);
    }

    if ((edges & _TOP) != 0)
    {
      int newHeight = Math.max(min.height, height - dy);
      y += height - newHeight;
      height = newHeight;
    }
    else if ((edges & _BOTTOM) != 0)
    {
      height = Math.max(min.height, height + dy);
    }

    setBounds(x, y, width, height);
    validate();
  }

  /**
   * The smallest size: the border around the title bar's minimum.
   */
  public Dimension getMinimumSize()
  {
    if (isMinimumSizeSet())
      return super.getMinimumSize();
    Insets insets = getInsets();
    Dimension title = mTitleBar.getMinimumSize();
    return new Dimension(title.width + insets.left + insets.right,
                         title.height + insets.top + insets.bottom);
  }

  private boolean _canResize()
  {
    return mResizable && !mMinimized && !mMaximized;
  }

  private int _getEdges(int x, int y)
  {
    Insets insets = getInsets();
    int zone = Math.max(insets.left, 4);
    int edges = 0;
    if (x < zone)
      edges |= _LEFT;
    else if (x >= getWidth() - zone)
      edges |= _RIGHT;
    if (y < zone)
      edges |= _TOP;
    else if (y >= getHeight() - zone)
      edges |= _BOTTOM;
    return edges;
  }

  private static int _getCursorType(int edges)
  {
    switch (edges)
    {
      case _LEFT:            return Cursor.W_RESIZE_CURSOR;
      case _RIGHT:           return Cursor.E_RESIZE_CURSOR;
      case _TOP:             return Cursor.N_RESIZE_CURSOR;
      case _BOTTOM:          return Cursor.S_RESIZE_CURSOR;
      case _LEFT | _TOP:     return Cursor.NW_RESIZE_CURSOR;
      case _RIGHT | _TOP:    return Cursor.NE_RESIZE_CURSOR;
      case _LEFT | _BOTTOM:  return Cursor.SW_RESIZE_CURSOR;
      default:               return Cursor.SE_RESIZE_CURSOR;
    }
  }

  /**
   * Finds a free place along the bottom of the desktop for the minimized window.
   */
  private Point _getMinimizedLocation(Dimension size)
  {
    Container parent = getParent();
    if (parent == null)
      return getLocation();

    int y = parent.getHeight() - size.height;
    for (int x = 0; x + size.width <= Math.max(parent.getWidth(), size.width); x += size.width)
    {
      Rectangle slot = new Rectangle(x, y, size.width, size.height);
      boolean free = true;
      for (int i = 0; i < parent.getComponentCount(); i++)
      {
        Component child = parent.getComponent(i);
        if ((child != this) && (child instanceof LWWindow) && child.isVisible() &&
            ((LWWindow)child).isMinimized() && child.getBounds().intersects(slot))
          free = false;
      }
      if (free)
        return slot.getLocation();
    }
    return new Point(0, y);
  }

  /**
   * Gives the focus back to the component of the window that had it, or to the window itself.
   */
  private void _restoreFocus()
  {
    Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    if ((owner != null) && SwingUtilities.isDescendingFrom(owner, this))
      return;

    Component target = mFocusOwner;
    if ((target == null) || !target.isShowing() || !target.isFocusable() ||
        !SwingUtilities.isDescendingFrom(target, this))
      target = this;
    mFocusRequest = target;
    target.requestFocus();
  }

  /**
   * After the active window hid, activates its leader if it shows, else the front window of the
   * desktop.
   */
  private void _activateNext()
  {
    LWWindow next = null;
    if ((mLeader != null) && mLeader.isVisible() && (mLeader.getDesktop() != null))
    {
      next = mLeader;
    }
    else
    {
      DesktopContainer desktop = getDesktop();
      for (int i = 0; (desktop != null) && (i < desktop.getWindowCount()); i++)
      {
        LWWindow window = desktop.getWindow(i);
        if ((window != this) && window.isVisible())
        {
          next = window;
          break;
        }
      }
    }

    if (next != null)
      next.setActive(true);
  }

  /**
   * Tells the window listeners; the event's source is this window. Nothing is told while the
   * window is in no native window.
   */
  private void _fireWindowEvent(int id)
  {
    WindowListener listener = mWindowListener;
    if (listener == null)
      return;

    Window window = SwingUtilities.getWindowAncestor(this);
    if (window == null)
      return;

    WindowEvent event = new WindowEvent(window, id);
    event.setSource(this);
    switch (id)
    {
      case WindowEvent.WINDOW_OPENED:      listener.windowOpened(event);      break;
      case WindowEvent.WINDOW_CLOSING:     listener.windowClosing(event);     break;
      case WindowEvent.WINDOW_CLOSED:      listener.windowClosed(event);      break;
      case WindowEvent.WINDOW_ACTIVATED:   listener.windowActivated(event);   break;
      case WindowEvent.WINDOW_DEACTIVATED: listener.windowDeactivated(event); break;
      case WindowEvent.WINDOW_ICONIFIED:   listener.windowIconified(event);   break;
      case WindowEvent.WINDOW_DEICONIFIED: listener.windowDeiconified(event); break;
    }
  }

  /**
   * Makes the window the one that keeps the input.
   */
  private void _startModal()
  {
    synchronized (sModalWindows)
    {
      if (sModalQueue == null)
      {
        sModalQueue = new ModalQueue();
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(sModalQueue);
      }
      sModalWindows.remove(this);
      sModalWindows.add(this);
      mModalShowing = true;
    }
  }

  /**
   * Blocks until the modal window is hidden: on the event dispatch thread a secondary loop keeps
   * dispatching events, another thread just waits.
   */
  private void _waitUntilHidden()
  {
    if (EventQueue.isDispatchThread())
    {
      SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
      synchronized (sModalWindows)
      {
        if (!mModalShowing)
          return;
        mModalLoop = loop;
      }
      loop.enter();
    }
    else
    {
      synchronized (sModalWindows)
      {
        boolean interrupted = false;
        while (mModalShowing)
        {
          try
          {
            sModalWindows.wait();
          }
          catch (InterruptedException e)
          {
            interrupted = true;
          }
        }
        if (interrupted)
          Thread.currentThread().interrupt();
      }
    }
  }

  /**
   * Ends the window's modality and releases the caller that showed it.
   */
  private void _endModal()
  {
    SecondaryLoop loop;
    synchronized (sModalWindows)
    {
      if (!mModalShowing)
        return;
      mModalShowing = false;
      sModalWindows.remove(this);
      loop = mModalLoop;
      mModalLoop = null;
      sModalWindows.notifyAll();
    }

    if (loop != null)
      loop.exit();
  }

  /**
   * Returns the modal window that has the input now, or null.
   */
  private static LWWindow _getTopDog()
  {
    synchronized (sModalWindows)
    {
      for (int i = sModalWindows.size() - 1; i >= 0; i--)
      {
        LWWindow window = sModalWindows.get(i);
        if (window.isShowing())
          return window;
      }
    }
    return null;
  }

  /**
   * While a modal window keeps the input from a component, activates the modal window instead, or
   * gives it its focus back; returns true if it did.
   */
  private static boolean _activateModal(Component component)
  {
    LWWindow topDog = _getTopDog();
    if ((topDog == null) || !topDog.getModalStyle().grabsComponent(topDog, component))
      return false;
    // the focus goes back after the requests under way, which may give it a component of the
    // modal window
    if (topDog.isActive())
      EventQueue.invokeLater(topDog::_restoreFocus);
    else
      topDog.setActive(true);
    return true;
  }

  /**
   * Installs, once, the tracking that activates a window when the mouse is pressed in it or the
   * focus enters it, and that records the window's focus owner.
   */
  private static synchronized void _installTracking()
  {
    if (sTrackingInstalled)
      return;
    sTrackingInstalled = true;

    Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener()
    {
      public void eventDispatched(AWTEvent event)
      {
        if (event.getID() == MouseEvent.MOUSE_PRESSED)
        {
          LWWindow window = _getWindow(((MouseEvent)event).getComponent());
          if ((window != null) && !window.isActive())
          {
            window.mPressActivating = true;
            window.setActive(true);
            window.mPressActivating = false;
            // where the press gives no component the focus, the last focus owner gets it back once
            // the press and the focus events that it asked for are through
            EventQueue.invokeLater(() -> EventQueue.invokeLater(() ->
            {
              if (window.isActive())
                window._restoreFocus();
            }));
          }
        }
      }
    }, AWTEvent.MOUSE_EVENT_MASK);

    KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(
      "permanentFocusOwner", new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent e)
      {
        Component owner = (Component)e.getNewValue();
        LWWindow window = _getWindow(owner);
        if (window == null)
          return;

        window.mFocusOwner = (owner == window) ? null : owner;
        // the focus that the window's activation asked for comes late: if another window was
        // activated since, the focus goes on to that one and this window stays inactive
        boolean asked = (owner == window.mFocusRequest);
        if (asked)
          window.mFocusRequest = null;
        if (!window.isActive() && window.isVisible())
        {
          // a window that a modal window keeps the input from is not activated: the modal one is
          if (_activateModal(owner))
            return;
          LWWindow active = null;
          DesktopContainer desktop = window.getDesktop();
          for (int i = 0; asked && (desktop != null) && (i < desktop.getWindowCount()); i++)
          {
            if (desktop.getWindow(i).isActive())
              active = desktop.getWindow(i);
          }
          if (active != null)
            active._restoreFocus();
          else
            window.setActive(true);
        }
      }
    });
  }

  /**
   * Returns the nearest LWWindow that holds a component (or is it), or null.
   */
  private static LWWindow _getWindow(Component component)
  {
    for (Component c = component; c != null; c = c.getParent())
    {
      if (c instanceof LWWindow)
        return (LWWindow)c;
    }
    return null;
  }

  /**
   * Moves the window when its title bar is dragged, and maximizes or restores it on a double
   * click; the title bar consumes the presses on its boxes.
   */
  private class TitleTracker extends MouseAdapter
  {
    public void mousePressed(MouseEvent e)
    {
      if (e.isConsumed() || !SwingUtilities.isLeftMouseButton(e) || mMaximized)
        return;

      mReshaping = true;
      mResizeEdges = 0;
      mReshapeStart = e.getLocationOnScreen();
      mReshapeBounds = getBounds();
    }

    public void mouseDragged(MouseEvent e)
    {
      if (!mReshaping || (mResizeEdges != 0) || (mReshapeStart == null))
        return;

      Point now = e.getLocationOnScreen();
      int x = mReshapeBounds.x + now.x - mReshapeStart.x;
      // the title bar stays reachable below the desktop's top edge
      int y = Math.max(0, mReshapeBounds.y + now.y - mReshapeStart.y);
      setLocation(x, y);
    }

    public void mouseReleased(MouseEvent e)
    {
      if (mReshaping && (mResizeEdges == 0))
      {
        mReshaping = false;
        mReshapeStart = null;
      }
    }

    public void mouseClicked(MouseEvent e)
    {
      if (e.isConsumed() || (e.getClickCount() != 2) || !SwingUtilities.isLeftMouseButton(e))
        return;

      if (mMinimized)
        setMinimized(false);
      else if (mResizable && (mType != WindowType.DIALOG))
        setMaximized(!mMaximized);
    }
  }

  /**
   * The event queue that keeps input from the components a modal window's style grabs.
   */
  private static class ModalQueue extends EventQueue
  {
    protected void dispatchEvent(AWTEvent event)
    {
      LWWindow topDog = _getTopDog();
      if ((topDog != null) && _isGrabbed(topDog, event))
      {
        if (event.getID() == MouseEvent.MOUSE_PRESSED)
        {
          Toolkit.getDefaultToolkit().beep();
          topDog.setActive(true);
        }
        return;
      }

      super.dispatchEvent(event);
    }

    private boolean _isGrabbed(LWWindow topDog, AWTEvent event)
    {
      DesktopModalStyle style = topDog.getModalStyle();

      if (event instanceof KeyEvent)
      {
        Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        return (owner != null) && style.grabsComponent(topDog, owner);
      }

      if (!(event instanceof MouseEvent) || !(event.getSource() instanceof Component))
        return false;

      MouseEvent mouse = (MouseEvent)event;
      int id = mouse.getID();
      if ((id == MouseEvent.MOUSE_ENTERED) || (id == MouseEvent.MOUSE_EXITED))
        return false;

      // after a press that got through, the drag and release go where the press went
      if (mPressAllowed && ((id == MouseEvent.MOUSE_DRAGGED) ||
                            (id == MouseEvent.MOUSE_RELEASED) ||
                            (id == MouseEvent.MOUSE_CLICKED)))
      {
        if (id != MouseEvent.MOUSE_DRAGGED)
          mPressAllowed = (id == MouseEvent.MOUSE_RELEASED);
        return false;
      }

      Component source = (Component)event.getSource();
      Component target = SwingUtilities.getDeepestComponentAt(source, mouse.getX(), mouse.getY());
      if (target == null)
        target = source;
      MouseEvent converted = SwingUtilities.convertMouseEvent(source, mouse, target);
      boolean grabbed = style.grabMouseEvent(topDog, converted);

      if (id == MouseEvent.MOUSE_PRESSED)
        mPressAllowed = !grabbed;
      return grabbed;
    }

    private boolean mPressAllowed;
  }

  /**
   * Lays out the title bar, the menu bar and the content from top to bottom inside the border;
   * a minimized window shows only its title bar.
   */
  private class WindowLayout implements LayoutManager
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
      for (Component part : _getParts())
      {
        Dimension size = part.getPreferredSize();
        width = Math.max(width, size.width);
        height += size.height;
      }
      return new Dimension(width + insets.left + insets.right,
                           height + insets.top + insets.bottom);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
      return getMinimumSize();
    }

    public void layoutContainer(Container parent)
    {
      Insets insets = getInsets();
      int width = getWidth() - insets.left - insets.right;
      int y = insets.top;
      for (Component part : _getParts())
      {
        if (part == mContent)
        {
          part.setBounds(insets.left, y, width, Math.max(0, getHeight() - insets.bottom - y));
        }
        else
        {
          int height = part.getPreferredSize().height;
          part.setBounds(insets.left, y, width, height);
          y += height;
        }
      }

      boolean showAll = !mMinimized;
      if (mMenuBar != null)
        mMenuBar.setVisible(showAll);
      if (mContent != null)
        mContent.setVisible(showAll);
    }

    private List<Component> _getParts()
    {
      List<Component> parts = new ArrayList<Component>();
      if ((mTitleBar.getParent() == LWWindow.this) && mTitleBar.isVisible())
        parts.add(mTitleBar);
      if (!mMinimized)
      {
        if (mMenuBar != null)
          parts.add(mMenuBar);
        if (mContent != null)
          parts.add(mContent);
      }
      return parts;
    }
  }

  /**
   * The raised frame of a window, over the window's background.
   */
  private static class FrameBorder extends AbstractBorderPainter
  {
    protected ImmInsets getOwnInsets(PaintContext context)
    {
      return _INSETS;
    }

    protected void paintBorder(PaintContext context, Graphics g,
                               int x, int y, int width, int height)
    {
      UIDefaults defaults = context.getPaintUIDefaults();
      int right = x + width - 1;
      int bottom = y + height - 1;

      // the whole window is filled, so that what lies below does not show through its content
      g.setColor(context.getPaintBackground());
      g.fillRect(x, y, width, height);

      g.setColor(defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT));
      g.drawLine(x + 1, y + 1, right - 1, y + 1);
      g.drawLine(x + 1, y + 1, x + 1, bottom - 1);
      g.setColor(defaults.getColor(LookAndFeel.CONTROL_SHADOW));
      g.drawLine(x + 1, bottom - 1, right - 1, bottom - 1);
      g.drawLine(right - 1, y + 1, right - 1, bottom - 1);
      g.setColor(defaults.getColor(LookAndFeel.VERY_DARK_INTENSITY));
      g.drawRect(x, y, width - 1, height - 1);
    }

    private static final ImmInsets _INSETS = new ImmInsets(4, 4, 4, 4);
  }

  private static final int _LEFT = 1;
  private static final int _RIGHT = 2;
  private static final int _TOP = 4;
  private static final int _BOTTOM = 8;

  private static final int _MINIMIZED_WIDTH = 160;

  private static final List<LWWindow> sModalWindows = new ArrayList<LWWindow>();
  private static ModalQueue sModalQueue;
  private static boolean sTrackingInstalled;

  private final TitleBar mTitleBar;
  private final VetoableChangeSupport mVetoableSupport = new VetoableChangeSupport(this);
  private final Hashtable<Object, Object> mClientProperties = new Hashtable<Object, Object>();

  private WindowType mType;
  private LWWindow mLeader;
  private boolean mModal;
  private DesktopModalStyle mModalStyle;
  private boolean mResizable = true;
  private String mTitle;
  private Image mFrameIcon;
  private Component mContent;
  private LWMenuBar mMenuBar;
  private boolean mActive;
  private boolean mMinimized;
  private boolean mMaximized;
  private Rectangle mNormalBounds;
  private boolean mReshaping;
  private int mResizeEdges;
  private Point mReshapeStart;
  private Rectangle mReshapeBounds;
  private boolean mOpened;
  private Component mFocusOwner;
  private Component mFocusRequest;
  private boolean mPressActivating;
  private WindowListener mWindowListener;
  private boolean mModalShowing;
  private SecondaryLoop mModalLoop;
}
