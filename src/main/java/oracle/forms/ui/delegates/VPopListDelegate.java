/*
 * Adapts a pop list (an LWChoice shown as a VPopList) to the property and listener protocol. COUNT
 * and SELECTEDINDEX are read from the choice, and SELECT selects by index. Item and drop-down
 * listeners go straight to the component. A mouse listener is instead kept in one field, and this
 * delegate registers itself on every nested child, so presses and releases from inner parts reach
 * that listener in the pop list's own coordinates. Enter and exit events go to the handler rather
 * than to the stored listener.
 */
package oracle.forms.ui.delegates;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventListener;

import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWComponent;
import oracle.forms.handler.PopListItem;
import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.DropDownListener;
import oracle.forms.ui.VPopList;

public class VPopListDelegate extends VComponentDelegate implements java.awt.event.MouseListener
{
  private static PropertyInfo[] mNewProperties = new PropertyInfo[] {
            new PropertyInfo("COUNT", Integer.class, PropertyMask.GETTABLE),
            new PropertyInfo("SELECT", Integer.class, PropertyMask.SETTABLE),
            new PropertyInfo("SELECTEDINDEX", Integer.class, PropertyMask.GETTABLE)
  };

  private static String[] mNewListeners = new String[] {
    "java.awt.event.ItemListener",
    "oracle.forms.ui.DropDownListener"
  };

  /**
   * Only one forwarded mouse listener is kept; adding another replaces it, and removing any
   * listener clears it.
   */
  private MouseListener mMouseListener;

  public VPopListDelegate( LWChoice aPopList )
  {
    super( aPopList );
  }

  public final VPopList getVPopList()
  {
    return (VPopList) getComponent();
  }

  public Object getProperty( final ID aPropertyID )
  {
    switch( aPropertyID.toID() )
    {
      case 511 : // ALL_PROPERTIES
        return concatenate((Object[])super.getProperty(ID.ALL_PROPERTIES), (Object[])mNewProperties);
      case 512 : // ALL_LISTENERS
        return concatenate((Object[])super.getProperty(ID.ALL_LISTENERS), (Object[])mNewListeners);
      case 333 : // COUNT
        return ((LWChoice)getComponent()).getItemCount();
      case 334 : // SELECTEDINDEX
        return ((LWChoice)getComponent()).getSelectedIndex();
      default :
        return super.getProperty( aPropertyID );
    }
  }

  public boolean setProperty( final ID aPropertyID, final Object aPropValue )
  {
    boolean consumed = true;
    switch( aPropertyID.toID() )
    {
      case 335 : // SELECT
        ((LWChoice)getComponent()).select (((Integer) aPropValue).intValue() );
        break;
      default :
        consumed = super.setProperty( aPropertyID, aPropValue );
        break;
    }
    return consumed;
  }

  public void addListener( Class aListenerClass, EventListener aListener )
  {
    if( aListenerClass == ItemListener.class )
    {
      ((LWChoice)getComponent()).addItemListener( (ItemListener)aListener );
      return;
    }
    else if( aListenerClass == DropDownListener.class )
    {
      getVPopList().addDropDownListener( (DropDownListener)aListener );
      return;
    }
    else if (aListenerClass == MouseListener.class)
    {
      mMouseListener = (MouseListener)aListener;
      // Removing before adding keeps this delegate from being registered twice on a child when a
      // mouse listener is set again. Unlike the two early returns above, this case also falls
      // through to super.addListener.
      delMListener( (Component)getComponent());
      addMListener( (Component)getComponent());
    }
    super.addListener( aListenerClass, aListener );
  }

  public void removeListener( Class aListenerClass, EventListener aListener )
  {
    if( aListenerClass == ItemListener.class )
    {
      ((LWChoice)getComponent()).removeItemListener( (ItemListener)aListener );
      return;
    }
    else if( aListenerClass == DropDownListener.class )
    {
      getVPopList().removeDropDownListener( (DropDownListener)aListener );
      return;
    }
    else if (aListenerClass == MouseListener.class)
    {
      // Clearing the field first makes any later forwarded press or release a no-op.
      mMouseListener = null;
      delMListener( (Component)getComponent());
    }
    super.removeListener( aListenerClass, aListener );
  }

  private void addMListener( Component component)
  {
    // Walks the child tree depth first, registering on every non-null descendant but not on the
    // root itself. Each child is cast to LWComponent when recursed into.
    int count = ((LWComponent)component).getComponentCount();
    for (int i=0; i < count; i++)
    {
      Component item = ((LWComponent)component).getComponent(i);
      if ( item != null )
      {
        item.addMouseListener(this);
        addMListener(item);
      }
    }
  }

  private void delMListener( Component component)
  {
    int count = ((LWComponent)component).getComponentCount();
    for (int i=0; i < count; i++)
    {
      Component item = ((LWComponent)component).getComponent(i);
      if ( item != null )
      {
        item.removeMouseListener(this);
        delMListener(item);
      }
    }
  }

  public void mousePressed(MouseEvent e)
  {
    if (mMouseListener != null)
    {
        Component co = e.getComponent();
        int x = 0;
        int y = 0;
        // Sums each ancestor's location until the pop list is reached, which gives the child's
        // offset within the pop list. Example: a press at (1,1) in a part at (5,3), inside a panel
        // at (2,2), becomes (8,6).
        while ((co != getComponent()) && (co != null))
        {
          Point p = co.getLocation();
          x += p.x;
          y += p.y;
          co = co.getParent();
        }

      // The event is shifted for the listener and shifted back afterwards, so later receivers of
      // the same event still see the child's coordinates.
      e.translatePoint(x,y);
      mMouseListener.mousePressed(e);
      e.translatePoint(-x,-y);
    }
  }

  public void mouseReleased(MouseEvent e)
  {
    if (mMouseListener != null)
    {
        Component co = e.getComponent();
        int x = 0;
        int y = 0;
        while ((co != getComponent()) && (co != null))
        {
          Point p = co.getLocation();
          x += p.x;
          y += p.y;
          co = co.getParent();
        }
      e.translatePoint(x,y);
      mMouseListener.mouseReleased(e);
      e.translatePoint(-x,-y);
    }
  }

  public void mouseEntered(MouseEvent e)
  {
     // The handler is cast to PopListItem; the event is dropped when there is no handler.
     if (mHandler != null)
      ((PopListItem)mHandler).mouseEntered(e);
  }

  public void mouseExited(MouseEvent e)
  {
     if (mHandler != null)
       ((PopListItem)mHandler).mouseExited(e);
  }

  /**
   * Clicks are not forwarded.
   */
  public void mouseClicked(MouseEvent e)
  {
  }
}
