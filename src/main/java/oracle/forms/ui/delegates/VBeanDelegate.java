package oracle.forms.ui.delegates;

import oracle.ewt.lwAWT.LWContainer;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.VBean;

/**
 * <code>VBeanDelegate</code> is the delegate of a Forms bean UI component.
 */

public class VBeanDelegate extends VComponentDelegate
{
  /**
   * Properties this delegate adds. getProperty appends them after the parent's list, so callers
   * see the inherited entries first.
   */
  private static PropertyInfo[] mNewProperties =
  {
    new PropertyInfo("BORDER_BEVEL", BorderBevel.class,
                     PropertyMask.addMasks(PropertyMask.GETTABLE,
                                           PropertyMask.SETTABLE))
  };

  /**
   * Listener type names this delegate adds, appended after the parent's listener names in the same
   * way.
   */
  private static String[] mNewListeners =
  {
    "oracle.forms.ui.CustomListener"
  };

  /***************************************************************************
  *
  *          I N S T A N C E   V A R I A B L E S
  *
  ***************************************************************************/

  private BorderBevel mBorderBevel;

  /***************************************************************************
  *
  *          C O N S T R U C T O R(S)
  *
  ***************************************************************************/

  public VBeanDelegate(VBean component)
  {
    super(component);
  }

  /***************************************************************************
  *
  *          M E T H O D S
  *
  ***************************************************************************/

  public final VBean getVBean()
  {
    return (VBean)getComponent();
  }

  /***************************************************************************
  *
  *        A B S T R A C T   M E T H O D S   G E T T E R S   and   S E T T E R S
  *
  ***************************************************************************/

  /**
   * Get the value of the property described by propertyID.
   *
   * @param propertyId the ID of the property.
   *
   * @return the property value.
   */
  public Object getProperty(ID propertyId)
  {
    VBean vb = getVBean();
    Object property;

    switch (propertyId.toID())
    {
      // Returns the last value stored by setBorderBevel, or null if none has been set. The
      // component itself is not asked.
      case 152: property = mBorderBevel; break; // border bevel
      case 511: property = concatenate((Object[])super.getProperty(ID.ALL_PROPERTIES),
                                       (Object[])mNewProperties); break;
      case 512: property = concatenate((Object[])super.getProperty(ID.ALL_LISTENERS),
                                       (Object[])mNewListeners); break;
      default:  property = super.getProperty(propertyId);
    }

    return property;
  }

  /**
   * Set the property indicated by propertyID to the specified value .
   *
   * @param propertyId the ID of the property
   */
  public boolean setProperty(ID propertyId, Object value)
  {
    boolean success = true;
    VBean vb = getVBean();
    switch (propertyId.toID())
    {
      // Always reports success. A value of the wrong type throws ClassCastException rather than
      // returning false.
      case 152: setBorderBevel(vb, value); break; // border bevel
      default:  success = super.setProperty(propertyId, value);
    }
    return(success);
  }

  /***************************************************************************
  *
  *           S P E C I F I C   M E T H O D S
  *
  ***************************************************************************/

  public void setBorderBevel(LWContainer c, Object value) {
    // value must be a non-null BorderBevel, because its toID() indexes sBorder. The field is
    // assigned before the painter lookup.
    mBorderBevel = (BorderBevel)value;
    c.setBorderPainter(sBorder[mBorderBevel.toID()]);
  }
}
