package oracle.ewt.event.tracking;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Lets listeners grab the mouse: while a grab is in place, the mouse events over the whole
 * area the provider serves go to the grabbing listeners instead of the components under the
 * mouse. The events are caught by a proxy component that lies over that area.
 */
public interface MouseGrabProvider
{
  /**
   * Adds a listener that gets all mouse events until the mouse is released or the grab is
   * removed.
   * @param listener a mouse listener
   */
  public void addMouseGrab(MouseListener listener);

  /**
   * Adds a listener that gets all mouse motion events until the mouse is released or the grab
   * is removed.
   * @param listener a mouse motion listener
   */
  public void addMouseMotionGrab(MouseMotionListener listener);

  /**
   * Removes a grab added by addMouseGrab.
   * @param listener a mouse listener
   */
  public void removeMouseGrab(MouseListener listener);

  /**
   * Removes a grab added by addMouseMotionGrab.
   * @param listener a mouse motion listener
   */
  public void removeMouseMotionGrab(MouseMotionListener listener);

  /**
   * Hands a mouse event to the grabbing listeners.
   * @param mouseEvent the event
   */
  public void processMouseGrabs(MouseEvent mouseEvent);

  /**
   * Returns the component that catches the mouse events while a grab is in place.
   * @return the proxy component
   */
  public Component getProxyComponent();
}
