/*
 * Maps property IDs to a VTList: item count and selected index are read from it, and select,
 * deselect and make-visible writes call it with an index. A tooltip write is pushed down two
 * levels of subcomponents before the superclass stores it. Action and item listeners attach
 * straight to the list. A mouse listener makes this delegate attach itself to every descendant and
 * forward presses and releases in the list's coordinates, while enter and exit go to the TListItem
 * handler.
 */
package oracle.forms.ui.delegates;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventListener;

import oracle.ewt.lwAWT.LWComponent;
import oracle.forms.handler.TListItem;
import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.FormsToolTip;
import oracle.forms.ui.VTList;

/**
 * Delegation class which represents the properties, listeners, etc. for 
 * a T-list.
 */
public class VTListDelegate extends VComponentDelegate
  implements MouseListener
{
  /**
   * COUNT and SELECTEDINDEX are read-only and the other three write-only; all are appended on
   * ALL_PROPERTIES.
   */
  private static PropertyInfo[] mNewProperties = new PropertyInfo[]
  {
    new PropertyInfo ("COUNT", Integer.class, PropertyMask.GETTABLE),
    new PropertyInfo ("DESELECT", Integer.class, PropertyMask.SETTABLE),
    new PropertyInfo ("MAKEVISIBLE", Integer.class, PropertyMask.SETTABLE),
    new PropertyInfo ("SELECT", Integer.class, PropertyMask.SETTABLE),
    new PropertyInfo ("SELECTEDINDEX", Integer.class, PropertyMask.GETTABLE )
  }; 
  /**
   * Both types attach to the VTList itself and are never passed to the superclass.
   */
  private static String[] mNewListeners = new String[]                         
  {
    "java.awt.event.ActionListener",
    "java.awt.event.ItemListener"
  };
  
  /*
   * The real mouse listener to be called if any registered 
   */
  private MouseListener mMouseListener;
  /**
   * Create a VTListDelegate for <code>list</code>
   */
  public VTListDelegate (VTList list)
  {
    super (list);
  }

  public final VTList getVTList()
  {
    return (VTList)getComponent();
  }
  
  /** 
   * Get the value of the property represented by <code>id</code>
   */
  public Object getProperty(ID id)
  {
    Object value;
    
    switch (id.toID())
    {
      case 333:
        // The count comes from the list directly, not from an iterator.
        value = getVTList().getItemCount();
        break;
      case 334:
        // The selected index is read from the list directly.
        value = getVTList().getSelectedIndex();
        break;
      // ALL_PROPERTIES and ALL_LISTENERS combine the superclass's entries with this class's own.
      case 511:
        value = concatenate ((Object[])super.getProperty(ID.ALL_PROPERTIES), 
                             (Object[])mNewProperties);
        break;
      case 512:
        value = concatenate ((Object[])super.getProperty(ID.ALL_LISTENERS), 
                             (Object[])mNewListeners);
        break;
      default:
        value = super.getProperty(id);
        break;
    }

    return value;
  }
  
  /** 
   * Set the property represented by <code>id</code> to <code>value</code>
   */
  public boolean setProperty(ID id, Object value)
  {
    boolean success = true;
   
    switch (id.toID())
    {
      // The Integer index is handed to the list unchanged; no range check is done here.
      case 335:
        getVTList().select((Integer)value);
        break;
      case 336:
        // Same as select, but clears the given index.
        getVTList().deselect((Integer)value);
        break;
      case 337:
        // Scrolls the list so the given index is shown.
        getVTList().makeVisible((Integer)value);
        break;
      case 410:
        // this property is a FormsToolTip instance; it is set on the
        // subcomponents and their children as well
        Component c = getComponent();
        // Only children and grandchildren of the list get the tooltip; deeper components do not.
        // The loop bound is taken once from the list itself.
        for (int i = 0, n = ((LWComponent)c).getComponentCount(); i < n; i++)
        {
          // c is reused for each child, so the list is fetched again instead of reading through c.
          c = ((LWComponent)getComponent()).getComponent(i);
          if (c != null)
          {
            ((LWComponent)c).setToolTipValue((FormsToolTip)value);
            for (int j = 0, m = ((LWComponent)c).getComponentCount(); 
                                                                     j<m; j++)
            {
              Component cc = ((LWComponent)c).getComponent(j);
              if (cc != null)
              {
                ((LWComponent)cc).setToolTipValue((FormsToolTip)value);
              }
            }
          }
        }    
        // Also passed to the superclass so the list itself receives the tooltip.
        success = super.setProperty(id, value);
        break;
      default:
        success = super.setProperty(id, value);
        break;
    }

    return success;
  }
  
  /** 
   * Add <code>listener</code> of <code>type</code> to the receiver
   */
  public void addListener (Class type,
                           EventListener listener)
  {
    // Action and item listeners are added to the list only; every other type also reaches the
    // superclass.
    if (type == ActionListener.class)
    {
      getVTList().addActionListener((ActionListener)listener);
    }
    else
    {
      if (type == ItemListener.class)
      {
        getVTList().addItemListener((ItemListener)listener);
      }
      else
      {
        // Keeps one forwarding target, replacing any earlier one. Detaching before attaching
        // leaves this delegate registered once on each descendant.
        if (type == java.awt.event.MouseListener.class)
        {
          mMouseListener = (MouseListener)listener;
          delMListener(getComponent());
          addMListener(getComponent());
        }
        super.addListener(type, listener);
      }
    }
  }

  /** 
   * Remove the <code>listener</code> of <code>type</code> from the 
   * receiver
   */
  public void removeListener (Class type,
                              EventListener listener)
  {
    // Mirrors addListener; a mouse listener removal clears the target whatever listener is passed
    // and detaches this delegate everywhere.
    if (type == ActionListener.class)
    {
      getVTList().removeActionListener((ActionListener)listener);
    }
    else
    {
      if (type == ItemListener.class)
      {
        getVTList().removeItemListener((ItemListener)listener);
      }
      else
      {
        if (type == java.awt.event.MouseListener.class)
        {
          mMouseListener = null;
          delMListener(getComponent());
        }
        super.removeListener(type, listener);
      }
    }
  }
  
  /** 
   * Recursively add this delegate as mouse listener to the
   * subcomponents of <code>component</code>.
   */
  private void addMListener(Component component)
  {
    // Recurses depth-first over all descendants. Each one is cast to LWComponent, so all must be
    // lightweight.
    for (int i = 0, n = ((LWComponent)component).getComponentCount(); i < n; i++)
    {
      Component c = ((LWComponent)component).getComponent(i);
      if (c != null)
      {
        c.addMouseListener(this);
        addMListener(c);
      }
    }           
  }
  
  /** 
   * Recursively remove this delegate as mouse listener from the
   * subcomponents of <code>component</code>.
   */
  private void delMListener(Component component)
  {
    // Removes this delegate from the same tree that addMListener walks.
    for (int i = 0, n = ((LWComponent)component).getComponentCount(); i < n; i++)
    {
      Component c = ((LWComponent)component).getComponent(i);
      if (c != null)
      {
        c.removeMouseListener(this);
        delMListener(c);
      }
    }           
  }
  
  /** 
   * Mouse clicks are not forwarded.
   */
  public void mouseClicked(MouseEvent mouseEvent)
  {
  }

  /** 
   * Delegate the mouse pressed 
   */
  public void mousePressed(MouseEvent mouseEvent)
  {
    // Forwarded only while a mouse listener is stored.
    if(mMouseListener != null) 
    {
      // translate the event into the coordinates of this component
      Component comp = mouseEvent.getComponent();
      Point p;
      int x = 0, y = 0;
      // Adds up each component's location up to the list. A press at (2,5) in a child at (0,30)
      // reaches the listener as (2,35). If the source is not inside the list, the walk stops at
      // the top of its own parent chain.
      while (comp != getComponent() && comp != null)
      {
        p = comp.getLocation();
        x += p.x;
        y += p.y;
        comp = comp.getParent();
      } 
      mouseEvent.translatePoint(x,y);  
      mMouseListener.mousePressed(mouseEvent);
      // Restores the original point for any other listener of this event.
      mouseEvent.translatePoint(-x,-y); 
    }   
  }

  /** 
   * Delegate the mouse released 
   */
  public void mouseReleased(MouseEvent mouseEvent)
  {
    // Release uses the same translation and restore as press.
    if(mMouseListener != null) 
    { 
      // translate the event into the coordinates of this component
      Component comp = mouseEvent.getComponent();
      Point p;
      int x = 0, y = 0;
      while (comp != getComponent() && comp != null)
      {
        p = comp.getLocation();
        x += p.x;
        y += p.y;
        comp = comp.getParent();
      } 
      mouseEvent.translatePoint(x,y); 
      mMouseListener.mouseReleased(mouseEvent);
      mouseEvent.translatePoint(-x,-y);   
    } 
  }

  /** 
   * Delegate the mouse entered
   */
  public void mouseEntered(MouseEvent mouseEvent)
  {
    // The handler must be a TListItem. It is called without regard to mMouseListener, but only for
    // descendants this delegate is attached to.
    if (mHandler != null)
    {
      ((TListItem)mHandler).mouseEntered(mouseEvent);
    }
  }

  /** 
   * Delegate the mouse exited
   */
  public void mouseExited(MouseEvent mouseEvent)
  {
    // Exit is passed to the handler in the same way as enter.
    if (mHandler != null)
    {
      ((TListItem)mHandler).mouseExited(mouseEvent);
    }       
  }
}
