package oracle.ewt.event.tracking;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import oracle.ewt.lwAWT.LWComponent;

/**
 * A mouse grab provider whose proxy is a transparent glass component. The owner lays the glass
 * over its whole area (e.g. as the glass pane of a root pane); the glass shows itself while a
 * grab is in place, catches every mouse event there and hands it to the grabbing listeners.
 * The grabs end when the mouse is released with no button left down.
 */
public class GlassMouseGrabProvider implements MouseGrabProvider
{
  /**
   * Creates the provider and its glass, hidden until a grab is added.
   */
  public GlassMouseGrabProvider()
  {
    mGlass = new Glass();
    mGlass.setVisible(false);
  }

  /** {@inheritDoc } */
  public void addMouseGrab(MouseListener listener)
  {
    synchronized (mMouseGrabs)
    {
      mMouseGrabs.remove(listener);
      mMouseGrabs.add(listener);
    }
    updateProxyComponent();
  }

  /** {@inheritDoc } */
  public void addMouseMotionGrab(MouseMotionListener listener)
  {
    synchronized (mMouseGrabs)
    {
      mMotionGrabs.remove(listener);
      mMotionGrabs.add(listener);
    }
    updateProxyComponent();
  }

  /** {@inheritDoc } */
  public void removeMouseGrab(MouseListener listener)
  {
    synchronized (mMouseGrabs)
    {
      mMouseGrabs.remove(listener);
    }
    updateProxyComponent();
  }

  /** {@inheritDoc } */
  public void removeMouseMotionGrab(MouseMotionListener listener)
  {
    synchronized (mMouseGrabs)
    {
      mMotionGrabs.remove(listener);
    }
    updateProxyComponent();
  }

  /**
   * Hands the event to the grabbing listeners of its kind. A release with no button left down
   * ends all grabs.
   */
  public void processMouseGrabs(MouseEvent mouseEvent)
  {
    MouseListener[] mouseGrabs;
    MouseMotionListener[] motionGrabs;

    synchronized (mMouseGrabs)
    {
      mouseGrabs = mMouseGrabs.toArray(new MouseListener[mMouseGrabs.size()]);
      motionGrabs = mMotionGrabs.toArray(new MouseMotionListener[mMotionGrabs.size()]);
    }

    int id = mouseEvent.getID();
    for (int i = 0; i < mouseGrabs.length; i++)
    {
      switch (id)
      {
        case MouseEvent.MOUSE_PRESSED:  mouseGrabs[i].mousePressed(mouseEvent);  break;
        case MouseEvent.MOUSE_RELEASED: mouseGrabs[i].mouseReleased(mouseEvent); break;
        case MouseEvent.MOUSE_CLICKED:  mouseGrabs[i].mouseClicked(mouseEvent);  break;
        case MouseEvent.MOUSE_ENTERED:  mouseGrabs[i].mouseEntered(mouseEvent);  break;
        case MouseEvent.MOUSE_EXITED:   mouseGrabs[i].mouseExited(mouseEvent);   break;
        default: break;
      }
    }

    for (int i = 0; i < motionGrabs.length; i++)
    {
      if (id == MouseEvent.MOUSE_MOVED)
        motionGrabs[i].mouseMoved(mouseEvent);
      else if (id == MouseEvent.MOUSE_DRAGGED)
        motionGrabs[i].mouseDragged(mouseEvent);
    }

    if ((id == MouseEvent.MOUSE_RELEASED) &&
        ((mouseEvent.getModifiersEx() & BUTTONS_DOWN) == 0))
    {
      synchronized (mMouseGrabs)
      {
        mMouseGrabs.clear();
        mMotionGrabs.clear();
      }
      updateProxyComponent();
    }
  }

  /**
   * Returns the glass component that catches the mouse events.
   */
  public Component getProxyComponent()
  {
    return mGlass;
  }

  /**
   * Returns true while the glass has to catch the mouse: while a grab is in place. Subclasses
   * that block the mouse for other reasons add theirs and call updateProxyComponent when they
   * change.
   */
  protected boolean isProxyComponentNeeded()
  {
    synchronized (mMouseGrabs)
    {
      return !mMouseGrabs.isEmpty() || !mMotionGrabs.isEmpty();
    }
  }

  /**
   * Shows the glass when isProxyComponentNeeded says so, hides it otherwise.
   */
  protected void updateProxyComponent()
  {
    boolean needed = isProxyComponentNeeded();
    if (mGlass.isVisible() != needed)
      mGlass.setVisible(needed);
  }

  /**
   * The transparent component (no fill, no border) that lies over the owner and passes the mouse
   * events it gets to the grabs.
   */
  private class Glass extends LWComponent
  {
    Glass()
    {
      enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    protected void processMouseEvent(MouseEvent e)
    {
      processMouseGrabs(e);
      super.processMouseEvent(e);
    }

    protected void processMouseMotionEvent(MouseEvent e)
    {
      processMouseGrabs(e);
      super.processMouseMotionEvent(e);
    }
  }

  private static final int BUTTONS_DOWN = InputEvent.BUTTON1_DOWN_MASK |
                                           InputEvent.BUTTON2_DOWN_MASK |
                                           InputEvent.BUTTON3_DOWN_MASK;

  private final LWComponent mGlass;
  private final ArrayList<MouseListener> mMouseGrabs = new ArrayList<MouseListener>();
  private final ArrayList<MouseMotionListener> mMotionGrabs =
    new ArrayList<MouseMotionListener>();
}
