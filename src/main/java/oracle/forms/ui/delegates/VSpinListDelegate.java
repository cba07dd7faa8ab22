/*
 * Maps property IDs to a VSpinList. Item count and selected index come from the list's
 * ArrayIterator, and selecting an index moves that iterator. Background colour and image writes
 * also repaint the spin buddy through the fill painters inherited from VComponentDelegate. The
 * delegate is also a MouseListener. While a mouse listener is registered it attaches itself to
 * every descendant of the spin list and forwards presses and releases to that listener in the spin
 * list's coordinates. Enter and exit go to the SpinListItem handler.
 */
package oracle.forms.ui.delegates;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventListener;

import oracle.ewt.iterator.ArrayIterator;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.PainterTiler;
import oracle.ewt.spinBox.SpinBoxListener;
import oracle.ewt.spinBox.SpinBuddy;
import oracle.forms.handler.SpinListItem;
import oracle.forms.handler.UICommon;
import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.IView;
import oracle.forms.ui.VSpinList;

/**
 * Delegation class which represents the properties, listeners, etc. for
 * a spin list.
 */
public class VSpinListDelegate extends VComponentDelegate
  implements MouseListener
{
  /**
   * COUNT and SELECTEDINDEX are only read here and SELECT is only written; each is appended to the
   * superclass list on ALL_PROPERTIES.
   */
  private static PropertyInfo[] mNewProperties = new PropertyInfo[]
  {
    new PropertyInfo ("COUNT", Integer.class, PropertyMask.GETTABLE),
    new PropertyInfo ("SELECT", Integer.class, PropertyMask.SETTABLE),
    new PropertyInfo ("SELECTEDINDEX", Integer.class, PropertyMask.GETTABLE)
  }; 
  /**
   * SpinBoxListener registrations go to the spin list itself instead of the superclass.
   */
  private static String[] mNewListeners = new String[]                         
  {
    "oracle.ewt.spinBox.SpinBoxListener"
  };
  
  /*
   * The real mouse listener to be called if any registered 
   */
  private MouseListener mMouseListener;
  /**
   * Create a VSpinListDelegate for <code>list</code>
   */
  public VSpinListDelegate (VSpinList list)
  {
    super (list);
  }

  public final VSpinList getVSpinList()
  {
    return (VSpinList)getComponent();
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
        // The item count is the length of the iterator's backing array, so the iterator must be an
        // ArrayIterator or the cast fails.
        value = ((ArrayIterator)getVSpinList().getIterator()).getArray().length;
        break;
      case 334:
        // The selected index is the iterator's current position.
        value = ((ArrayIterator)getVSpinList().getIterator()).getIndex();
        break;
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
    // Background colour: the buddy's fill changes only when no background image is set, the
    // background style is 2 and the buddy is lightweight.
    case 147: 
      Color color = (Color)value;
      SpinBuddy lr = getVSpinList().getSpinBuddy();
      if ((mImageFill == null) && (sBackgroundStyle == 2) &&
        (lr instanceof LWComponent))
      {              
        LWComponent lc = (LWComponent)lr;              
        // The default colour picks the gray fill and any other colour the default fill.
        // mCurrentFill is updated even for a glass background, so a later image removal restores
        // the right fill.
        mCurrentFill = (color == IView.DEFAULT_COLOR) ? mGrayFill : mDefaultFill;
        if (((UICommon)mHandler).isGlassBackground())
        {
          lc.setFill(NullPainter.getPainter());
        }
        else
        {
          lc.setFill(mCurrentFill);
        }
      }
      ((LWComponent)lr).setBackground(color);
      // Called after the buddy is updated, so the superclass also applies the colour to the
      // component.
      success = super.setProperty(id, value);
      break;
    // Background image: a non-null image is tiled as the buddy's fill. Null clears mImageFill so
    // colour changes can switch fills again, and restores either the glass or the current fill.
    case 148:
      Image image = (Image)value;
      // Stored even when the buddy is not lightweight.
      mBGPattern = image;
      lr = getVSpinList().getSpinBuddy();
      if (lr instanceof LWComponent)
      {
        LWComponent lc = (LWComponent)lr;
        if (value != null)
        {
          mImageFill = new PainterTiler(new FixedImagePainter(image));
          lc.setFill(mImageFill);
        }
        else
        {
          mImageFill = null;
          if (((UICommon)mHandler).isGlassBackground())
          {
            lc.setFill(NullPainter.getPainter());
          }
          else
          {
            lc.setFill(mCurrentFill);
          }
        }
      }
      success = super.setProperty(id, value);
      break;
    // Selection moves the existing iterator and hands it back to the list. Change events on the
    // handler are ignored only around setIterator, so this programmatic move is not reported like
    // a user spin.
    case 335:
      ArrayIterator iterator;
      
      iterator = (ArrayIterator)getVSpinList().getIterator();
      iterator.setIndex((Integer)value);
      ((SpinListItem)mHandler).setIgnoreChangeEvent(true);
      getVSpinList().setIterator(iterator);
      ((SpinListItem)mHandler).setIgnoreChangeEvent(false);
      break;
    default:
      success = super.setProperty(id, value);
      break;
    }

    return success;
  }
  
  /** 
   * Add <code>listener</code> of <code>type</code> to the subordinate
   * objects of <code>component</code>
   */
  public void addListener (Class type,
                           EventListener listener)
  {
    if (type == SpinBoxListener.class)
    {
      ((VSpinList)getComponent()).addSpinBoxListener((SpinBoxListener)listener);
    }
    else
    {
      // Only one forwarding target is kept, and a second registration replaces the first.
      // Detaching before attaching keeps this delegate registered once per descendant; attaching
      // alone would add it again on every call.
      if (type == java.awt.event.MouseListener.class)
      {
        mMouseListener = (MouseListener)listener;
        delMListener(getComponent());
        addMListener(getComponent());
      }
      super.addListener(type, listener);
    }
  }

  /** 
   * Remove the <code>listener</code> of <code>type</code> from the
   * subordinate objects of <code>component</code>
   */
  public void removeListener (Class type,
                              EventListener listener)
  {
    // Clears the target whatever listener is passed and detaches from all descendants, then lets
    // the superclass remove it as well.
    if (type == java.awt.event.MouseListener.class)
    {
      mMouseListener = null;
      delMListener(getComponent());
    }
    super.removeListener(type, listener);
  }

  /** 
   * Recursively add this delegate as mouse listener to the
   * subcomponents of <code>component</code>.
   */
  private void addMListener(Component component)
  {
    // Walks depth-first through the whole tree. Every component reached is cast to LWComponent, so
    // each descendant must be lightweight.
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
    // Mirrors addMListener over the same tree, removing instead of adding.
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
    // Nothing is forwarded unless a mouse listener is registered.
    if(mMouseListener != null) 
    {
      // translate the event into the coordinates of this component
      Component comp = mouseEvent.getComponent();
      Point p;
      int x = 0, y = 0;
      // Sums the locations from the source up to the spin list. A press at (3,4) in a child
      // located at (10,20) is delivered at (13,24). If the source is not inside the spin list, the
      // walk runs until the parent is null.
      while (comp != getComponent() && comp != null)
      {
        p = comp.getLocation();
        x += p.x;
        y += p.y;
        comp = comp.getParent();
      } 
      mouseEvent.translatePoint(x,y);  
      mMouseListener.mousePressed(mouseEvent);
      // Shifted back so other listeners of the same event still see the original coordinates.
      mouseEvent.translatePoint(-x,-y); 
    }   
  }

  /** 
   * Delegate the mouse released 
   */
  public void mouseReleased(MouseEvent mouseEvent)
  {
    // Same translation as mousePressed, applied to releases.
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
    // Enter and exit go to the handler whether or not a mouse listener is stored. They arrive from
    // descendants only while this delegate is attached to them.
    if (mHandler != null)
    {
      ((SpinListItem)mHandler).mouseEntered(mouseEvent);
    }
  }

  /** 
   * Delegate the mouse exited
   */
  public void mouseExited(MouseEvent mouseEvent)
  {
    // The handler must be a SpinListItem, as for mouseEntered.
    if (mHandler != null)
    {
      ((SpinListItem)mHandler).mouseExited(mouseEvent);
    }
  }
}
