package oracle.forms.ui.delegates;

import java.awt.Point;
import java.awt.event.MouseListener;
import java.awt.event.TextListener;
import java.util.EventListener;

import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwText.SelectionListener;
import oracle.ewt.util.stringFilter.StringFilter;
import oracle.forms.properties.CaseRestriction;
import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.DropDownListener;
import oracle.forms.ui.FormsToolTip;
import oracle.forms.ui.VComboBox;

/**
 * <code>VComboBoxDelegate</code> is a Forms implementation of a Forms comboBox UI component.
 */

public class VComboBoxDelegate extends VPopListDelegate
{
  /**
   * Editing-related properties added on top of those inherited from VPopListDelegate.
   */
  private static PropertyInfo[] mNewProperties =
  {
    new PropertyInfo("MAX_LENGTH", Integer.class,
                     PropertyMask.addMasks(PropertyMask.GETTABLE,
                                           PropertyMask.SETTABLE)),
   new PropertyInfo("CASE_FOLD", CaseRestriction.class,
                     PropertyMask.addMasks(PropertyMask.GETTABLE,
                                           PropertyMask.SETTABLE)),
   new PropertyInfo("EDITABLE", Boolean.class,
                     PropertyMask.addMasks(PropertyMask.GETTABLE,
                                           PropertyMask.SETTABLE)),
   new PropertyInfo("OK_TO_PASTE", Boolean.class,
                    PropertyMask.GETTABLE),
   new PropertyInfo("SELECTION", Point.class,
                     PropertyMask.addMasks(PropertyMask.GETTABLE,
                                           PropertyMask.SETTABLE)),
   new PropertyInfo("USERTEXT", String.class,
                     PropertyMask.GETTABLE),
  };

  private static String[] mNewListeners =
  {
    "java.awt.event.TextListener",
    "oracle.ewt.lwAWT.lwText.SelectionListener"
  };

  /***************************************************************************
  *
  *          I N S T A N C E   V A R I A B L E S
  *
  ***************************************************************************/
  private String mUserItem;
  /**
   * Kept so getProperty can return the last restriction set. It is null until one is set.
   */
  private CaseRestriction mCaseRestriction;

  /***************************************************************************
  *
  *          C O N S T R U C T O R(S)
  *
  ***************************************************************************/

  /* Creates the <code>VComboBoxDelegate</code> for the given <code>VComboBox</code>.
   * @param list The <code>VComboBox</code>.
   */
  public VComboBoxDelegate(VComboBox list)
  {
    super(list);
  }

  /***************************************************************************
  *
  *          M E T H O D S
  *
  ***************************************************************************/
  /**
   * Returns the <code>component</code> (a <code>VComboBox</code>) for which this class is
   * the delegate.
   * @return The <code>VComboBox</code>.
   */
  public final VComboBox getVComboBox()
  {
    return (VComboBox)getComponent();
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
      case 199              :  property = mCaseRestriction;
                               break;

      case 117              :  property = getVComboBox().getMaxLength();
                               break;

      // Caret position of the editable text field.
      case 193              :  property = toInt(getVComboBox().getLWTextField().getCaretPosition());
                               break;

      case 194              :  property = toBoolean(getVComboBox().getLWTextField().isEditable());
                               break;

      case 195              :  LWTextField lwTextField = getVComboBox().getLWTextField();
                               // The selection is returned as a Point: x is the start offset and y
                               // is the end offset.
                               property = new Point(lwTextField.getSelectionStart(), lwTextField.getSelectionEnd());
                               break;

      case 339              :  // This is OK for this class. This is not a EditBox :-)
                               property = getVComboBox().getSelectedItem();
                               break;

      case 511              :  property = concatenate((Object[])super.getProperty(ID.ALL_PROPERTIES),
                                                      (Object[])mNewProperties);
                               break;

      case 512              :  property = concatenate((Object[])super.getProperty(ID.ALL_LISTENERS),
                                                      (Object[])mNewListeners);
                               break;

      // The paste check runs against the text field, not against the list.
      case 531              :  property = handleOKToPaste(getVComboBox().getLWTextField());
                               break;

      default               :  property = super.getProperty(propertyId);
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
      // value must be a non-null Integer.
      case 117              :  getVComboBox().setMaxLength(((Integer)value).intValue());
                               break;

      // This declares lwTextField for the whole switch. Case 195 reuses it, so putting braces
      // around this case would stop that case compiling. value must be non-null, because its
      // toID() indexes sFilter.
      case 199              :  mCaseRestriction = (CaseRestriction)value;
                               LWTextField lwTextField = getVComboBox().getLWTextField();
                               StringFilter stringFilter = sFilter[mCaseRestriction.toID()];
                               lwTextField.setValueStringFilter(stringFilter);
                               // Items already in the list are rewritten through the new filter,
                               // so list entries and typed text pass through the same filter. For
                               // example, three items give a new three-element array in the same
                               // order.
                               String[] lItems = getVComboBox().getItems();
                               String[] filteredItems = new String[lItems.length];
                               for (int i=0;i<lItems.length;i++) {
                                 filteredItems[i] = stringFilter.convertString(lItems[i]);
                               }
                               getVComboBox().setItems(filteredItems);
                               break;

      case 193              :  getVComboBox().getLWTextField().setCaretPosition( toInt(value));
                               break;

      case 195              :  lwTextField = getVComboBox().getLWTextField();
                               // A null value selects all text. Otherwise x is the start and y is
                               // the end.
                               if (value == null) {
                                 lwTextField.selectAll();
                               } else {
                                 lwTextField.select( ((Point)value).x, ((Point)value).y);
                               }
                               break;

      case 335              :
                               // select the item by its text or by its index
                               if (value instanceof String) {
                                 getVComboBox().select( (String) value );
                                 // After selecting by text, an empty selection at the end of that
                                 // text puts the caret after it. For example, "Blue" gives
                                 // select(4, 4). Value types other than String and Integer do
                                 // nothing and still report success.
                                 getVComboBox().getLWTextField().select( ((String) value).length(),
                                                                         ((String) value).length() );
                               }
                               else if (value instanceof Integer) {
      	                         getVComboBox().select(((Integer)value).intValue());
                               }
      	                       break;

      case 410              :
                               // The tooltip is set on the inner text field as well, and then the
                               // parent handles it. The result returned is the parent's.
                               getVComboBox().getLWTextField().setToolTipValue((FormsToolTip)value);
                               success = super.setProperty(propertyId, value);
                               break;

      default               :  success = super.setProperty(propertyId, value);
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
    // Text, drop-down and selection listeners return early and never reach the parent. A
    // MouseListener is added to the text field and then also to the parent. Other types go only to
    // the parent.
    if (listenerType == TextListener.class)
    {
      getVComboBox().addTextListener((TextListener)el);
      return;
    }
    else if (listenerType == DropDownListener.class)
    {
      getVComboBox().addDropDownListener((DropDownListener)el);
      return;
    }
    else if (listenerType == SelectionListener.class)
    {
      getVComboBox().getLWTextField().addSelectionListener((SelectionListener)el);
      return;
    }
    else if (listenerType == MouseListener.class)
    {
      getVComboBox().getLWTextField().addMouseListener((MouseListener)el);
    }

    super.addListener(listenerType, el);
  }

  /**
   * Removes a listener.
   * @param listenerType The type of listener.
   * @param el The listener.
   */
  public void removeListener(Class listenerType, EventListener el)
  {
    // Listeners of the first three types are removed from where addListener put them. Every other
    // type is passed to the parent.
    if (listenerType == TextListener.class)
    {
      getVComboBox().removeTextListener((TextListener)el);
    }
    else if (listenerType == DropDownListener.class)
    {
      getVComboBox().removeDropDownListener((DropDownListener)el);
    }
    else if (listenerType == SelectionListener.class)
    {
      getVComboBox().getLWTextField().removeSelectionListener((SelectionListener)el);
    }
    else
    {
      if (listenerType == MouseListener.class)
      {
        getVComboBox().getLWTextField().removeMouseListener((MouseListener)el);
      }
      super.removeListener(listenerType, el);
    }
  }
}
