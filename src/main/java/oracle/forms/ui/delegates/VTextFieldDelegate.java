package oracle.forms.ui.delegates;

import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.VTextField;

/**
 * <code>VTextFieldDelegate</code> is the delegate of a Forms text field: the text properties of
 * VCommonTextDelegate, and whether the text is concealed (SECURE) and whether the placeholder
 * stays as a small label once the field has text or focus (PERSISTENT_PLACEHOLDER).
 */
public class VTextFieldDelegate extends VCommonTextDelegate
{
  /**
   * Properties added after the parent's in the full property list.
   */
  private static PropertyInfo[] mNewProperties =
  {
    new PropertyInfo("SECURE", Boolean.class,
                     PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("PERSISTENT_PLACEHOLDER", Boolean.class,
                     PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE))
  };

  private boolean mPersistentPlaceholder = false;

  /**
   * Creates the delegate of the given text field.
   */
  public VTextFieldDelegate(VTextField field)
  {
    super(field);
  }

  /**
   * Returns the text field of this delegate.
   */
  public final VTextField getVTextField()
  {
    return (VTextField)getComponent();
  }

  /**
   * Returns a property; SECURE and PERSISTENT_PLACEHOLDER here, the others from the parent.
   */
  public Object getProperty(ID id)
  {
    switch (id.toID())
    {
      case 197: // SECURE
        return toBoolean(getVTextField().isTextSecure());
      case 579: // PERSISTENT_PLACEHOLDER
        return toBoolean(mPersistentPlaceholder);
      case 511: // ALL_PROPERTIES
        return concatenate((Object[])super.getProperty(ID.ALL_PROPERTIES), mNewProperties);
      default:
        return super.getProperty(id);
    }
  }

  /**
   * Sets a property; SECURE and PERSISTENT_PLACEHOLDER here, the others in the parent.
   */
  public boolean setProperty(ID id, Object value)
  {
    switch (id.toID())
    {
      case 197: // SECURE
        getVTextField().setTextSecure(toBoolean(value));
        getVTextField().repaint();
        return true;
      case 579: // PERSISTENT_PLACEHOLDER
        mPersistentPlaceholder = toBoolean(value);
        getVTextField().setPersistentPlaceholder(mPersistentPlaceholder);
        getVTextField().repaint();
        return true;
      default:
        return super.setProperty(id, value);
    }
  }
}
