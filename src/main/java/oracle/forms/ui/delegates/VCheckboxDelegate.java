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
import oracle.forms.ui.VCheckbox;

/**
 * <code>VCheckboxDelegate</code> is a Forms implementation of a
 * Forms checkbox UI component.
 */

public class VCheckboxDelegate extends VComponentDelegate
{
  /**
   * These entries are added after the parent's entries in the full property list.
   */
  private static PropertyInfo[] mNewProperties =
  {
    new PropertyInfo("LABEL", String.class,
                     PropertyMask.addMasks(PropertyMask.GETTABLE,
                                           PropertyMask.SETTABLE)),
    new PropertyInfo("IMAGE", Image.class,
                     PropertyMask.addMasks(PropertyMask.GETTABLE,
                                           PropertyMask.SETTABLE)),
    new PropertyInfo("VALUE", Boolean.class,
                     PropertyMask.addMasks(PropertyMask.GETTABLE,
                                           PropertyMask.SETTABLE))
  };

  private static String[] mNewListeners =
  {
    "java.awt.event.ItemListener"
  };

  /***************************************************************************
  *
  *          I N S T A N C E   V A R I A B L E S
  *
  ***************************************************************************/
  private Image mImage = null;

  /***************************************************************************
  *
  *          C O N S T R U C T O R(S)
  *
  ***************************************************************************/
  /**
   * Creates the <code>VCheckboxDelegate</code> for the given <code>VCheckbox</code>.
   * @param checkbox The <code>VCheckbox</code>.
   */
  public VCheckboxDelegate(VCheckbox checkbox)
  {
    super(checkbox);
  }

  /***************************************************************************
  *
  *          M E T H O D S
  *
  ***************************************************************************/

  /**
   * Returns the <code>component</code> (a <code>VCheckbox</code>) for which this class is
   * the delegate.
   * @return The <code>VCheckbox</code>.
   */
  public final VCheckbox getVCheckbox()
  {
    return (VCheckbox)getComponent();
  }

  /**
   * Returns the <code>component</code> (a <code>LWCheckbox</code>) that can be found in the
   * <code>VCheckbox</code> for which this class is
   * the delegate.
   * @return The <code>LWCheckbox</code>.
   */
  private LWCheckbox getLWCheckbox()
  {
    // Label, state, image and item listeners all go to this inner LWCheckbox, not to the VCheckbox
    // itself.
    return getVCheckbox().getLWCheckBox();
  }


  /***************************************************************************
  *
  *        A B S T R A C T   M E T H O D S   G E T T E R S   and   S E T T E R S
  *
  ***************************************************************************/

  /**
   * Get the value of the property described by propertyID.
   *
   * @param propertyId the ID of the requested property.
   *
   * @return the property value.
   */
  public Object getProperty(ID propertyId)
  {
    Object property;

    switch (propertyId.toID())
    {
      case 116:               property = getLWCheckbox().getLabel();
                              break;
      // Returns the image cached by the last set, not one read back from the checkbox. It is null
      // until an image is set.
      case 326:               property = mImage;
                              break;
      // Maps the checked state to the shared Boolean constants.
      case 131:               property = getLWCheckbox().getState() ? Boolean.TRUE : Boolean.FALSE;
                              break;
      case 511:               property = concatenate((Object[])super.getProperty(ID.ALL_PROPERTIES),
                                                     (Object[])mNewProperties);
                              break;
      case 512:               property = concatenate((Object[])super.getProperty(ID.ALL_LISTENERS),
                                                     (Object[])mNewListeners);
                              break;
      default:                property = super.getProperty(propertyId);
    }

    return property;
  }

  /**
   * Set the property indicated by propertyID to the specified value.
   *
   * @param propertyId the ID of the property we wish to set.
   * @param value the (new) value of the property.
   */
  public boolean setProperty(ID propertyId, Object value)
  {
    boolean success = true;

    switch (propertyId.toID())
    {
      // The label passes through processLabel before it reaches the checkbox. getProperty reads it
      // back from the checkbox, so it returns the processed text, not the raw value.
      case 116:               String processedValue = processLabel((String)value);
                              getLWCheckbox().setLabel(processedValue);
                              break;

      // value must be a non-null Boolean.
      case 131:               getLWCheckbox().setState(((Boolean)value).booleanValue());
                              break;
      // The image is cached so getProperty can return it without querying the checkbox.
      case 326:               mImage = (Image)value;
                              getLWCheckbox().setImage(mImage);
                              break;
      default              :  success = super.setProperty(propertyId, value);
    }

    return(success);
  }

  /***************************************************************************
  *
  *           S P E C I F I C   M E T H O D S
  *
  ***************************************************************************/
  /**
   * Adds a listener.
   * @param listenerType The type of listener.
   * @param el The listener.
   */
  public void addListener(Class listenerType, EventListener el)
  {
    // Item listeners attach to the inner checkbox. Every other type goes to the parent.
    if (listenerType == ItemListener.class)
    {
      getLWCheckbox().addItemListener((ItemListener)el);
    }
    else
    {
      super.addListener(listenerType, el);
    }
  }

  /**
   * Removes a listener.
   * @param listenerType The type of listener.
   * @param el The listener.
   */
  public void removeListener(Class listenerType, EventListener el)
  {
    // Mirrors addListener, so an item listener is removed from the inner checkbox.
    if (listenerType == ItemListener.class)
    {
      getLWCheckbox().removeItemListener((ItemListener)el);
    }
    else
    {
      super.removeListener(listenerType, el);
    }
  }


  /**
  * Returns the gray fill painter (to be) used.
  *
  */
  protected Painter getGrayFill()
  {
    // Nothing is cached here. Each call asks the UIManager again for the look-and-feel background
    // painter.
    return (Painter)UIManager.getPainter(LookAndFeel.BACKGROUND_PAINTER);
  }

}
