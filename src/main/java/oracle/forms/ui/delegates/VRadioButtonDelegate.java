package oracle.forms.ui.delegates;

import java.awt.Image;
import java.awt.event.ItemListener;
import java.util.EventListener;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.painter.Painter;
import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.IView;
import oracle.forms.ui.VRadioButton;
import oracle.forms.ui.VRadioGroup;

/**
 * Delegation class which represents the properties, listeners, etc. for 
 * a radio button.
 */
public class VRadioButtonDelegate extends VComponentDelegate
{
  /**
   * Properties this class adds to those of VComponentDelegate. getProperty joins them to the
   * inherited list when all properties are requested.
   */
  private static PropertyInfo[] mNewProperties = new PropertyInfo[]
  {
    new PropertyInfo ("GROUPLEADER", Boolean.class, PropertyMask.addMasks (PropertyMask.GETTABLE,
                                                                           PropertyMask.SETTABLE)),
    new PropertyInfo ("LABEL", String.class, PropertyMask.addMasks (PropertyMask.GETTABLE,
                                                                    PropertyMask.SETTABLE)),
   new PropertyInfo ("IMAGE", String.class, PropertyMask.addMasks (PropertyMask.GETTABLE,
                                                                   PropertyMask.SETTABLE)),
    new PropertyInfo ("LOCALSTATE", Boolean.class, PropertyMask.GETTABLE),
    new PropertyInfo ("RADIOGROUP", IView.class, PropertyMask.GETTABLE),
    new PropertyInfo ("VALUE", Boolean.class, PropertyMask.addMasks (PropertyMask.GETTABLE,
                                                                     PropertyMask.SETTABLE))
  }; 
  private static String[] mNewListeners = new String[]                         
  {
    "java.awt.event.ItemListener"
  };
  /**
   * Kept apart from the checkbox state. It is set before the checkbox changes, and setting it to
   * true calls resetLocalState on the button's radio group.
   */
  private Boolean mLocalState = Boolean.FALSE;    
  private Boolean mGroupLeader = Boolean.FALSE;    
  private Image mImage = null;
  
  /**
   * Create a VRadioButtonDelegate for <code>checkbox</code>
   */
  public VRadioButtonDelegate(VRadioButton checkbox)
  {
    super(checkbox);
  }

  public final VRadioButton getVRadioButton()
  {
    return (VRadioButton)getComponent();
  }
  
  private LWCheckbox getCheckbox()
  {
    return getVRadioButton().getLWCheckBox();
  }

  /** 
   * Get the value of the property represented by <code>id</code>
   */
  public Object getProperty(ID id)
  {
    Object value; 
    
    switch (id.toID())
    {
      case 116:
        value = getCheckbox().getLabel();
        break;
      case 131:
        // Returns the shared Boolean constants rather than a new instance.
        value = (getCheckbox().getState()) ? Boolean.TRUE : Boolean.FALSE;
        break;
      case 346:
        value = mGroupLeader;
        break;
      case 326:
        value = mImage;
        break;
      case 344:
        value = getVRadioButton().getRadioGroup(); 
        break;
      case 345:
        value = mLocalState;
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
      case 116:
        String label;
        
        label = processLabel ((String)value);
        getCheckbox().setLabel (label);
        break;
      case 131:
        // The local state is recorded and the group is told before the checkbox itself changes.
        // value must not be null, since it is unboxed here and below.
        setLocalState ((Boolean)value);
        getCheckbox().setState ((Boolean)value);
        //  if attached to a real checkboxgroup then remove yourself from that
        if ((getCheckbox().getCheckboxGroup () != null) && ((Boolean)value == false) &&
            (getCheckbox().getCheckboxGroup().getSelectedCheckbox() == getCheckbox()))
        {
          // Setting the state to false does not clear the group's selection by itself, so the
          // group keeps pointing at this checkbox unless it is cleared. A group whose selection is
          // another checkbox is left as it is.
          getCheckbox().getCheckboxGroup().setSelectedCheckbox (null);
        }
        break;
      case 346:
        // Only a button that is not a leader changes group here. Becoming a leader leaves the
        // current radio group unchanged.
        mGroupLeader = (Boolean)value;
        if (mGroupLeader == Boolean.FALSE)
        {
          // join the radio group of the group leader, which may be none yet
          VRadioGroup vrg;
          
          vrg = getVRadioButton().getLeadersRadioGroup();
          getVRadioButton().setRadioGroup (vrg);
        }       
        break;  
      case 326:
        // Stored so that getProperty returns the same Image that was set.
        mImage = (Image)value;
        getCheckbox().setImage (mImage);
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
    // Item listeners go to the inner LWCheckbox, whose state setProperty changes. Every other type
    // goes to the superclass, and removeListener mirrors this.
    if (type == ItemListener.class)
    {
      getCheckbox().addItemListener((ItemListener)listener);
    }
    else
    {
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
    if (type == ItemListener.class)
    {
      getCheckbox().removeItemListener((ItemListener)listener);
    }
    else
    {
      super.removeListener(type, listener);
    }
  }
  
  /**
   * Store the local checkbox state. When it becomes true, the radio group
   * of this button resets its local state for this button.
   */
  private void setLocalState (Boolean value)
  {
    mLocalState = value;
    // check when changing to true not to false which toggling takes care of automatically
    if (mLocalState == Boolean.TRUE)
    {
      VRadioGroup vrg;

      vrg = getVRadioButton().getRadioGroup();
      // the button may not be associated with a group
      if (vrg != null)
      {
        vrg.resetLocalState (getVRadioButton());
      }
    }
  }

  /**
   * Get the fill to be used when simulating being Grayed out in appearance
   * when there is a gray background (e.g. in a template form) and it is disabled
   */  
  protected Painter getGrayFill()
  {
    // Every radio button takes the same background painter from the current look and feel.
    return UIManager.getPainter(LookAndFeel.BACKGROUND_PAINTER);
  }
}
