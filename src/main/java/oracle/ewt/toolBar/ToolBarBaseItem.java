package oracle.ewt.toolBar;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.LWComponent;

/**
 * An item of a tool bar: a lightweight component with an id. Its help text shows as a tool tip,
 * and the tool bar's ToolBarMouseListeners hear when the mouse enters and leaves it. Items never
 * take the keyboard focus, so that pushing one leaves the focus where the user works.
 */
public abstract class ToolBarBaseItem extends LWComponent
{
  private int mID;

  /**
   * Creates an item.
   * @param id the id of the item; -1 for an item that needs none
   */
  protected ToolBarBaseItem(int id)
  {
    mID = id;
    setFocusable(false);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  /**
   * Returns the id of the item.
   */
  public int getID()
  {
    return mID;
  }

  /**
   * Sets the text shown as a tool tip while the mouse rests on the item; null for none.
   * @param text the help text
   */
  public void setHelpText(String text)
  {
    setToolTipValue(text);
  }

  /**
   * Shows or hides the item; the tool bar lays out its items again.
   */
  public void setVisible(boolean visible)
  {
    if (visible == isVisible())
      return;
    super.setVisible(visible);
    Container parent = getParent();
    if (parent != null)
    {
      parent.revalidate();
      parent.repaint();
    }
  }

  /**
   * Tells the tool bar when the mouse enters or leaves the item.
   */
  protected void processMouseEvent(MouseEvent e)
  {
    Container parent = getParent();
    if (parent instanceof ToolBar)
    {
      if (e.getID() == MouseEvent.MOUSE_ENTERED)
        ((ToolBar)parent).fireItemMouse(this, true);
      else if (e.getID() == MouseEvent.MOUSE_EXITED)
        ((ToolBar)parent).fireItemMouse(this, false);
    }
    super.processMouseEvent(e);
  }
}
