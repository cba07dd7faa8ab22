package oracle.forms.handler;

import java.awt.Component;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.PrintStream;

import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwWindow.DesktopModalStyle;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.ui.SmartBar;
import oracle.forms.ui.mdi.MDIContainer;

/**
 * Handler of a form window (class id 4): an ExtendedFrame on the desktop that holds the window's
 * content canvas, its toolbar canvases and status bar, and shows the menu and smart bars of the
 * menu the server attaches to it. The user's moves, resizes, minimizing and closing go to the
 * server; closing is only a request (216), the server destroys the window.
 */
public class FormWindow extends UICommon
  implements ComponentListener, PropertyChangeListener, VetoableChangeListener
{
  /** Title of the window. */
  public static final int PROP_TITLE = 129;
  /** Logical location (Point); the server's location and the one sent back after a move. */
  public static final int PROP_LOCATION = 135;
  /** Size of the window's inside (Point). */
  public static final int PROP_INNER_SIZE = 136;
  /** Outer size (Point); the server's size and the one sent back after a resize. */
  public static final int PROP_SIZE = 137;
  /** Activates the window. */
  public static final int PROP_FOCUS = 174;
  /** Brings the window in front of the others. */
  public static final int PROP_TO_FRONT = 178;
  /** Sent when the user closes the window (Boolean.TRUE): the server decides. */
  public static final int PROP_CLOSE_REQUEST = 216;
  /** Window state (Byte): 0 normal, 1 minimized, 2 maximized; sent back when the user changes it. */
  public static final int PROP_WINDOW_STATE = 217;
  /** Handler id (Integer) of the menu (MenuInfo) shown in the window; 0 for none. */
  public static final int PROP_MENU = 218;
  /** Shows the menu's horizontal smart bar (Boolean). */
  public static final int PROP_HSMARTBAR = 219;
  /** Shows the menu's vertical smart bar (Boolean). */
  public static final int PROP_VSMARTBAR = 220;
  /** Name of the window's icon image (String). */
  public static final int PROP_ICON = 221;
  /** Window style (Integer): 2 and 3 make the window a modal dialog of the runform's frame. */
  public static final int PROP_WINDOW_STYLE = 222;
  /** Centers the window on the desktop (Boolean). */
  public static final int PROP_CENTERED = 223;
  /** Resizable by the user (Boolean). */
  public static final int PROP_RESIZABLE = 227;

  private static final byte STATE_NORMAL = 0;
  private static final byte STATE_MINIMIZED = 1;
  private static final byte STATE_MAXIMIZED = 2;

  private static int sHandlerClassId = 0;

  private MenuInfo mMenuInfo = null;
  private FormMenu mMenu = null;
  private SmartBar mHSmartBar = null;
  private SmartBar mVSmartBar = null;
  private boolean mShowHSmartBar = false;
  private boolean mShowVSmartBar = false;
  private boolean mActivated = false;
  /** The window state last set or sent, so that a state the server set is not sent back. */
  private byte mWindowState = STATE_NORMAL;
  private final Object mActivationLock = new Object();

  /**
   * Creates the handler, its own message handler.
   */
  public FormWindow()
  {
    setHandler(this);
  }

  /**
   * Keeps the class id that the server uses for windows.
   */
  public synchronized void onRegister(int handlerClassId)
  {
    sHandlerClassId = handlerClassId;
  }

  /**
   * The class id of windows.
   */
  public int getHandlerClassId()
  {
    return sHandlerClassId;
  }

  /**
   * Creates the frame on the desktop and applies the initial properties. The first window of the
   * runform becomes its root window, which receives the asynchronous messages.
   */
  public synchronized void onCreate(Runform runform, Message message)
  {
    super.onCreate(runform, message);
    createComponent(runform.getFrame());

    if ((runform.getRootWindow() == null) && isMainWindow())
      runform.setRootWindow(this);

    // dialogs make their window themselves, after this
    if (getComponent() != null)
      onUpdate(message);
  }

  /**
   * Creates the window: a modeless frame registered with the desktop, packed, still hidden.
   * @param parent the runform's current frame, or null
   */
  public void createComponent(LWWindow parent)
  {
    ExtendedFrame frame = new ExtendedFrame(this);
    frame.getTitleBar().setVisible(true);
    frame.addComponentListener(this);
    frame.addPropertyChangeListener(this);
    frame.addVetoableChangeListener(this);

    setComponent(frame);

    getApplet().getDesktop().addWindow(frame, false);
    frame.pack();
  }

  /**
   * The window's frame, or null before it is created and after destruction.
   */
  protected ExtendedFrame getFrame()
  {
    Component component = getComponent();
    return (component instanceof ExtendedFrame) ? (ExtendedFrame)component : null;
  }

  /**
   * Applies a window property (see the PROP_ constants); the others go to UICommon.
   */
  public synchronized boolean onUpdate(int property, Object value)
  {
    ExtendedFrame frame = getFrame();
    if (frame == null)
      return super.onUpdate(property, value);

    boolean handled = true;
    switch (property)
    {
      case PROP_TITLE:
        frame.setTitle((String)value);
        handled = super.onUpdate(property, value);
        break;
      case PROP_LOCATION:
      {
        Point location = (Point)value;
        mPosition = location;
        frame.setLogicalLocation(location.x, location.y, false);
        break;
      }
      case PROP_INNER_SIZE:
        frame.setTKInnerSize(((Point)value).x, ((Point)value).y);
        mSize = new Point(frame.getWidth(), frame.getHeight());
        break;
      case PROP_FOCUS:
        if (((Boolean)value).booleanValue() && frame.isVisible())
          frame.setActive(true);
        break;
      case PROP_TO_FRONT:
        frame.moveToFront();
        break;
      case PROP_WINDOW_STATE:
      {
        byte state = ((Byte)value).byteValue();
        mWindowState = state;
        if (state == STATE_MINIMIZED)
          frame.setMinimized(true);
        else if (state == STATE_MAXIMIZED)
          frame.setMaximized(true);
        else
        {
          frame.setMinimized(false);
          frame.setMaximized(false);
        }
        break;
      }
      case PROP_MENU:
        setMenuInfo((Integer)value);
        break;
      case PROP_HSMARTBAR:
        mShowHSmartBar = ((Boolean)value).booleanValue();
        if (mMenu != null)
          updateSmartBars();
        break;
      case PROP_VSMARTBAR:
        mShowVSmartBar = ((Boolean)value).booleanValue();
        if (mMenu != null)
          updateSmartBars();
        break;
      case PROP_ICON:
        setIcon(getApplet().getCustomImage((String)value));
        break;
      case PROP_WINDOW_STYLE:
        if ((((Integer)value).intValue() == 2) || (((Integer)value).intValue() == 3))
        {
          frame.setType(WindowType.DIALOG);
          frame.setLeader(getDispatcher().getFrame());
          frame.setModal(true);
          frame.setModalStyle(DesktopModalStyle.getDesktopModalStyle());
        }
        break;
      case PROP_CENTERED:
        if (((Boolean)value).booleanValue())
          frame.setLogicalLocation(0, 0, true);
        break;
      case PROP_RESIZABLE:
        frame.setResizable(((Boolean)value).booleanValue());
        break;
      default:
        handled = super.onUpdate(property, value);
        break;
    }
    return handled;
  }

  /**
   * Sets the window's icon; null (or an image that fails to load) gives the default frame icon.
   */
  public void setIcon(Image icon)
  {
    ExtendedFrame frame = getFrame();
    if (frame != null)
      frame.setIcon(icon);
  }

  /**
   * Shows the window, with its menu, or hides it. A modal window is shown by a dialog thread,
   * since showing it blocks until it is hidden.
   */
  protected void doShowComponent(boolean visible)
  {
    ExtendedFrame frame = getFrame();
    if (visible)
    {
      createMenu();
      if (frame.isModal())
        DialogThread.showDialog(frame);
      else
        frame.setVisible(true);
    }
    else
    {
      frame.setVisible(false);
      updateMDIContainer(frame);
    }
  }

  /**
   * Lets the MDI container show the menu and toolbars of the active window (or the default ones
   * when this window was shown and has gone).
   */
  private void updateMDIContainer(ExtendedFrame frame)
  {
    MDIContainer mdi = getApplet().getMDIContainer();
    if (mdi != null)
      mdi.updateWindowProperties(frame);
  }

  /**
   * Attaches the menu of the given handler id (0 detaches the menu).
   */
  private void setMenuInfo(int menuHandlerId)
  {
    MessageHandler handler = (menuHandlerId == 0) ? null : getDispatcher().getHandler(menuHandlerId);
    MenuInfo menuInfo = (handler instanceof MenuInfo) ? (MenuInfo)handler : null;
    if (menuInfo == mMenuInfo)
      return;

    destroyMenu();
    mMenuInfo = menuInfo;
    if ((mMenuInfo != null) && getComponent().isVisible())
      createMenu();
  }

  /**
   * Builds the menu bar (and the smart bars asked for) from the window's menu, once.
   */
  protected void createMenu()
  {
    ExtendedFrame frame = getFrame();
    if ((mMenuInfo == null) || (mMenu != null) || (frame == null))
      return;

    mMenu = mMenuInfo.createFormMenu(this);
    frame.setLWMenuBar((LWMenuBar)mMenu.getTopMenu());
    updateSmartBars();
  }

  /**
   * Creates or removes the smart bars as the window's flags say.
   */
  private void updateSmartBars()
  {
    ExtendedFrame frame = getFrame();

    if (mShowHSmartBar && (mHSmartBar == null) && (mMenuInfo != null))
    {
      mHSmartBar = mMenuInfo.createSmartBar(true, this);
      frame.setHorizontalSmartBar(mHSmartBar.getToolBar());
    }
    else if (!mShowHSmartBar && (mHSmartBar != null))
    {
      frame.setHorizontalSmartBar(null);
      mHSmartBar.destroy();
      mHSmartBar = null;
    }

    if (mShowVSmartBar && (mVSmartBar == null) && (mMenuInfo != null))
    {
      mVSmartBar = mMenuInfo.createSmartBar(false, this);
      frame.setVerticalSmartBar(mVSmartBar.getToolBar());
    }
    else if (!mShowVSmartBar && (mVSmartBar != null))
    {
      frame.setVerticalSmartBar(null);
      mVSmartBar.destroy();
      mVSmartBar = null;
    }
    relayout(frame);
  }

  /**
   * Takes the menu bar and the smart bars out of the window.
   */
  private void destroyMenu()
  {
    ExtendedFrame frame = getFrame();
    if (mHSmartBar != null)
    {
      if (frame != null)
        frame.setHorizontalSmartBar(null);
      mHSmartBar.destroy();
      mHSmartBar = null;
    }
    if (mVSmartBar != null)
    {
      if (frame != null)
        frame.setVerticalSmartBar(null);
      mVSmartBar.destroy();
      mVSmartBar = null;
    }
    if (mMenu != null)
    {
      if (frame != null)
        frame.setLWMenuBar(null);
      mMenu.destroy();
      mMenu = null;
    }
  }

  /**
   * The menu shown in the window, or null.
   */
  public FormMenu getMenu()
  {
    return mMenu;
  }

  /**
   * Puts the canvas in the window as its content.
   */
  public void setContent(FormCanvas canvas)
  {
    ExtendedFrame frame = getFrame();
    frame.addToContent(canvas);
    relayout(frame);
  }

  /**
   * Sets the vertical toolbar canvas, or removes it (null).
   */
  public void setVerticalToolbar(FormCanvas canvas)
  {
    ExtendedFrame frame = getFrame();
    frame.setVerticalToolbar((canvas == null) ? null : canvas.getPanel());
    relayout(frame);
  }

  /**
   * Sets the horizontal toolbar canvas, or removes it (null).
   */
  public void setHorizontalToolbar(FormCanvas canvas)
  {
    ExtendedFrame frame = getFrame();
    frame.setHorizontalToolbar((canvas == null) ? null : canvas.getPanel());
    relayout(frame);
  }

  /**
   * Sets the status bar canvas, or removes it (null).
   */
  public void setStatusBar(FormCanvas canvas)
  {
    ExtendedFrame frame = getFrame();
    frame.setStatusBar((canvas == null) ? null : canvas.getPanel());
    relayout(frame);
  }

  /**
   * Lays a shown window out again after its parts changed.
   */
  private static void relayout(ExtendedFrame frame)
  {
    if (frame.isVisible())
    {
      frame.invalidate();
      frame.validate();
      frame.repaint();
    }
  }

  /**
   * Prints the window.
   */
  public void doWindowPrint()
  {
    ExtendedFrame frame = getFrame();
    DialogThread.print(getDispatcher(), frame, frame.getTitle());
  }

  /**
   * The object that waiters on the window's activation synchronize and wait on.
   */
  public Object activationLock()
  {
    return mActivationLock;
  }

  /**
   * Returns true once the window has been activated since it was last shown.
   */
  public boolean isActivated()
  {
    return mActivated;
  }

  /**
   * Returns true while a dialog thread that showed this (modal) window must wait for its
   * activation.
   */
  public boolean isDialogThreadSync()
  {
    LWWindow window = getFrame();
    return (window != null) && window.isModal() && !mActivated;
  }

  /**
   * Whether the window can be the runform's root window and becomes the runform's frame (the
   * leader of its dialogs and alerts) when it is activated; dialogs cannot.
   */
  protected boolean isMainWindow()
  {
    return true;
  }

  /**
   * Hides and removes the window with its menu.
   */
  public synchronized void onDestroy()
  {
    Runform dispatcher = getDispatcher();
    ExtendedFrame frame = getFrame();

    destroyMenu();
    mMenuInfo = null;

    if (dispatcher != null)
    {
      if (dispatcher.getRootWindow() == this)
        dispatcher.setRootWindow(null);
    }

    if (frame != null)
    {
      frame.removeComponentListener(this);
      frame.removePropertyChangeListener(this);
      frame.removeVetoableChangeListener(this);
      frame.setVisible(false);
      updateMDIContainer(frame);
    }

    super.onDestroy();

    if (frame != null)
    {
      frame.dispose();
      frame.destroy();
    }
  }

  /**
   * Sends the location that the user moved the window to.
   */
  public void componentMoved(ComponentEvent event)
  {
    ExtendedFrame frame = getFrame();
    if ((frame == null) || (getDispatcher() == null) || !frame.isVisible() || frame.isMinimized())
      return;

    Point location = frame.getLogicalLocation();
    if (!location.equals(mPosition))
    {
      mPosition = location;
      getDispatcher().onMessage(new Message(this, PROP_LOCATION, location), 0);
    }
  }

  /**
   * Sends the size that the user gave the window.
   */
  public void componentResized(ComponentEvent event)
  {
    ExtendedFrame frame = getFrame();
    if ((frame == null) || (getDispatcher() == null) || !frame.isVisible() || frame.isMinimized())
      return;

    Point size = new Point(frame.getWidth(), frame.getHeight());
    if (!size.equals(mSize))
    {
      mSize = size;
      getDispatcher().onMessage(new Message(this, PROP_SIZE, size), 0);
    }
  }

  /**
   * Showing needs no handling here: the activation that follows is tracked by propertyChange.
   */
  public void componentShown(ComponentEvent event)
  {
  }

  /**
   * A hidden window is no longer activated.
   */
  public void componentHidden(ComponentEvent event)
  {
    mActivated = false;
  }

  /**
   * Follows the frame's activation (waking the threads that wait for it, making it the runform's
   * frame and showing its menus in the MDI container) and sends the user's minimizing and
   * maximizing.
   */
  public void propertyChange(PropertyChangeEvent event)
  {
    ExtendedFrame frame = getFrame();
    Runform dispatcher = getDispatcher();
    if ((frame == null) || (dispatcher == null) || (event.getSource() != frame))
      return;

    String name = event.getPropertyName();
    if ("active".equals(name))
    {
      if (Boolean.TRUE.equals(event.getNewValue()))
      {
        if (isMainWindow())
          dispatcher.setFrame(frame);

        updateMDIContainer(frame);

        synchronized (mActivationLock)
        {
          mActivated = true;
          mActivationLock.notifyAll();
        }

        // the answer of an alert that this window owned, left here when the alert closed
        Message result = frame.getAlertDismissMsg();
        if (result != null)
        {
          frame.setDialogResult(null);
          dispatcher.onMessage(result, 0);
        }
      }
    }
    else if ("minimized".equals(name) || "maximized".equals(name))
    {
      byte state = frame.isMinimized() ? STATE_MINIMIZED :
                   frame.isMaximized() ? STATE_MAXIMIZED : STATE_NORMAL;
      if (state != mWindowState)
      {
        mWindowState = state;
        dispatcher.onMessage(new Message(this, PROP_WINDOW_STATE, Byte.valueOf(state)), 0);
      }
    }
  }

  /**
   * The user's closing of the window is vetoed and sent to the server as a close request.
   */
  public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException
  {
    if ((getDispatcher() == null) || (event.getSource() != getComponent()))
      return;

    if ("closed".equals(event.getPropertyName()) && Boolean.TRUE.equals(event.getNewValue()))
    {
      getDispatcher().onMessage(new Message(this, PROP_CLOSE_REQUEST, Boolean.TRUE), 0);
      throw new PropertyVetoException("closed by the server", event);
    }
  }

  /**
   * A window lists no properties.
   */
  public void listProperties(PrintStream stream, String prefix)
  {
  }
}
