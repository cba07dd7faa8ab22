/*
 * Translates property IDs into reads and writes on a VSlider's bounded-range model, scaling by the
 * slider's interval: model steps are multiplied by it on the way out and divided by it on the way
 * in. The minimum is only stored when set, and takes effect when the maximum is set, because that
 * step replaces the whole model. So the interval should be set first, then the minimum, then the
 * maximum. Model changes are bracketed by setServerSetting(true) and setServerSetting(false). IDs
 * not handled here go to VComponentDelegate.
 */
package oracle.forms.ui.delegates;

import java.util.EventListener;

import oracle.ewt.meter.BoundedRangeModelImpl;
import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.VSlider;

/**
 * Delegation class which represents the properties, listeners, etc. for 
 * a slider.
 */
public class VSliderDelegate extends VComponentDelegate
{
  /**
   * Minimum in model steps, stored by the minimum property and read only when the maximum property
   * rebuilds the model. For example, a minimum of 20 with an interval of 5 is stored as 4.
   */
  private int mMin = 0; 

  /**
   * Appended to the superclass's list when ALL_PROPERTIES is requested.
   */
  private static PropertyInfo[] mNewProperties = new PropertyInfo[]
  {
    new PropertyInfo ("VALUE", Integer.class, PropertyMask.addMasks (PropertyMask.GETTABLE,
                                                                     PropertyMask.SETTABLE)),
    new PropertyInfo ("RANGE_UIMIN", Integer.class, PropertyMask.addMasks (PropertyMask.GETTABLE,
                                                                     PropertyMask.SETTABLE)), 
    new PropertyInfo ("RANGE_UIMAX", Integer.class, PropertyMask.addMasks (PropertyMask.GETTABLE,
                                                                     PropertyMask.SETTABLE)), 
    new PropertyInfo ("RANGE_UIINCREMENT", Integer.class, PropertyMask.addMasks (PropertyMask.GETTABLE,
                                                                     PropertyMask.SETTABLE)), 
    new PropertyInfo ("COMBOBOX_USERITEM", String.class, PropertyMask.addMasks (PropertyMask.GETTABLE,
                                                                    PropertyMask.SETTABLE))
  }; 
  /**
   * Empty, so ALL_LISTENERS returns only the superclass's listener types.
   */
  private static String[] mNewListeners = new String[]                         
  {
  };
  
  /**
   * Create a VSliderDelegate for <code>slider</code>
   */
  public VSliderDelegate(VSlider slider)
  {
    super(slider);
  }

  public final VSlider getVSlider()
  {
    return (VSlider)getComponent();
  }
  
  /** 
   * Get the value of the property represented by <code>id</code>
   */
  public Object getProperty(ID id)
  {
    Object value; 
    VSlider slider;

    slider = getVSlider();
    switch (id.toID())
    {
      case 338:
        // Reported as a string in outward units: model value 7 with interval 5 gives "35".
        value = Integer.toString (slider.getModel().getValue() * slider.getInterval());
        break;
      case 131:
        // sliders have no state
        value = -1;
        break;
      case 591:
      	// Read from the current model, not from mMin, so a minimum that was set but not yet
      	// applied by a maximum change is not reported here.
      	value = slider.getModel().getMinimum() * slider.getInterval();
        break;
      case 592:
        value = slider.getModel().getMaximum() * slider.getInterval();
        break;
      case 593:
        // The interval is returned as stored, without scaling.
        value = (slider.getInterval());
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
    VSlider slider;
    
    slider = getVSlider();

    switch (id.toID())
    {
      // The string is parsed as a float, divided by the interval and rounded: "37" with interval 5
      // gives 7.4, which becomes model value 7 and reads back as "35". Text that is not a number
      // sets the model to 0.
      case 338:
        slider.setServerSetting (true);
      	try
      	{
        	Float newValue;
        	
           newValue = Float.valueOf((String)value);
           slider.getModel().setValue (Math.round (newValue .floatValue () / 
                                                  slider.getInterval()));
      	}
      	catch (NumberFormatException e)
        {
        	// set to 0 if the value is not a valid number
        	slider.getModel().setValue (0);
      	}
        slider.setServerSetting (false);
        break;
      // Only a value of 0 changes the slider. Any other integer leaves the model as it is.
      case 131:
        slider.setServerSetting (true);
        // if the client value is 0 set the current value to 0 as well
        if (((Integer)value).intValue() == 0)
      	{
      		slider.getModel().setValue(0);
      	}
      	slider.setServerSetting (false);
        break;
      case 591:
        // Only remembered, converted to model steps with the current interval. The model itself is
        // untouched until the maximum is set.
        mMin = ((Integer) value).intValue ()/ slider.getInterval();
        break;
      case 593:
        // Existing model values are not rescaled, so the same model value reads differently
        // afterwards. Later minimum and maximum writes divide by the new interval.
        slider.setInterval (((Integer) value).intValue ());
      	break;
      case 592:
        int oldValue;
        
        // cannot set properties of slider model directly, must change the model entirely
        oldValue = slider.getModel().getValue();
        slider.setServerSetting (true);
        // The slider is detached from the old model before it is discarded and attached to its
        // replacement, so it listens only to the current model.
        slider.getModel().removePropertyChangeListener(slider);
        // The new model uses mMin, the maximum in steps (100 with interval 5 gives 20) and the
        // previous value.
        slider.setModel (new BoundedRangeModelImpl (mMin,
                                                    ((Integer)value).intValue() / slider.getInterval(),
                                                    oldValue));
        slider.getModel().addPropertyChangeListener(slider);
        // set the value label, clamped to the new range
      	if (oldValue <= mMin)
      	{
      		// The label text is clamped to the new range. With mMin 4, interval 5 and an old value
      		// of 2, the label shows "20".
      		value = String.valueOf(mMin*slider.getInterval());
      	}
      	else if (oldValue >= slider.getModel().getMaximum())
      	{
      		value = String.valueOf(slider.getModel().getMaximum()*slider.getInterval());
      	}
      	else
      	{
      		value = String.valueOf(oldValue*slider.getInterval());
      	}
      	
      	// The value parameter is reused to carry the label text; the model value itself is not
      	// changed here.
      	slider.getLabel().setText((String)value);
        slider.setServerSetting (false);
        break;
      default:
        // Includes every ID not listed above, as well as the read-only entries.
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
	  // Sliders add no listener types of their own, so every registration goes to the superclass.
	  super.addListener(type, listener);
  }

  /** 
   * Remove the <code>listener</code> of <code>type</code> from the
   * subordinate objects of <code>component</code>
   */
  public void removeListener (Class type,
                              EventListener listener)
  {
	  super.removeListener(type, listener);
  }
}
