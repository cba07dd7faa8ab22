package oracle.forms.handler;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Hands the mouse wheel's turns over a block scroller's component to the scroller, which moves
 * its position by the number of notches (positive towards the user) and tells the server.
 */
public class FormsMouseWheelHandler implements MouseWheelListener
{
  private BlockScroller mScroller;

  /**
   * A wheel handler for the scroller.
   */
  public FormsMouseWheelHandler(BlockScroller scroller)
  {
    mScroller = scroller;
  }

  /**
   * Listens to the wheel over the component.
   */
  public void addMouseWheelListener(Component receiver)
  {
    receiver.addMouseWheelListener(this);
  }

  /**
   * Passes the wheel's rotation to the scroller.
   */
  public void mouseWheelMoved(MouseWheelEvent e)
  {
    mScroller.handleMouseWheelMotion(e.getWheelRotation());
  }
}
