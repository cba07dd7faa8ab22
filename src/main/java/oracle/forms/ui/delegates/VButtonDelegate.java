/*
 * Maps Forms property IDs onto a VButton. getProperty reads the label, the default flag and the
 * last image set, and setProperty writes them, picking the button painter from whether an image
 * and a non-blank label are both present. Case 412 picks one of five image-and-label painters,
 * built lazily into static fields shared by every instance, and stores it in mCombinedPainter.
 * That choice reaches the button only when the label or image is set afterwards, so 412 should
 * come before them. IDs and listener types not handled here fall through to VComponentDelegate.
 */
package oracle.forms.ui.delegates;

import java.awt.Image;
import java.awt.event.ActionListener;
import java.util.EventListener;

import oracle.ewt.laf.oracle.OracleUIUtils;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;
import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.OracleCenteredPainter;
import oracle.forms.ui.VButton;

/**
 * <code>VButtonDelegate</code> is a Forms implementation of a
 * Forms button UI component.
 */

public class VButtonDelegate extends VComponentDelegate
{
  /**
   * Descriptors this class adds to the superclass list for ALL_PROPERTIES; BUTTON_ROUND is
   * declared settable but not gettable.
   */
  private static PropertyInfo[] mNewProperties =
  {
    new PropertyInfo("IS_DEFAULT", Boolean.class,
                     PropertyMask.addMasks(PropertyMask.GETTABLE,
                                           PropertyMask.SETTABLE)),
    new PropertyInfo("IMAGE", Image.class,
                     PropertyMask.addMasks(PropertyMask.GETTABLE,
                                           PropertyMask.SETTABLE)),
    new PropertyInfo("LABEL", String.class,
                     PropertyMask.addMasks(PropertyMask.GETTABLE,
                                           PropertyMask.SETTABLE)),
    new PropertyInfo("BUTTON_ROUND", Byte.class,
                     PropertyMask.SETTABLE)
  };

  /**
   * Listener type names appended to the superclass list for ALL_LISTENERS, matching the
   * ActionListener routing in addListener and removeListener.
   */
  private static String[] mNewListeners =
  {
    "java.awt.event.ActionListener"
  };

  /***************************************************************************
  *
  *          I N S T A N C E   V A R I A B L E S
  *
  ***************************************************************************/
  private Image mImage = null;
  /**
   * Lazily built joined text-and-image painters, one per label position, cached statically so all
   * buttons reuse the same instance.
   */
  private static Painter sLabelLeft = null;
  private static Painter sLabelRight = null;
  private static Painter sLabelStart = null;
  private static Painter sLabelEnd = null;
  private static Painter sLabelTop = null;
  /**
   * Painter chosen by the last 412 setting; applied only when image and label are both present,
   * and null until 412 is set to a position.
   */
  private Painter mCombinedPainter = null;

  /***************************************************************************
  *
  *          C O N S T R U C T O R(S)
  *
  ***************************************************************************/

  /**
   * Creates the <code>VButtonDelegate</code> for the given <code>VButton</code>.
   * @param button The <code>VButton</code>.
   */
  public VButtonDelegate(VButton button)
  {
    super(button);
  }

  /***************************************************************************
  *
  *          M E T H O D S
  *
  ***************************************************************************/
  /**
   * Returns the <code>component</code> (a <code>VButton</code>) for which this class is
   * the delegate.
   * @return The <code>VButton</code>.
   */
  public final VButton getVButton()
  {
    // The cast holds because the only constructor takes a VButton.
    return (VButton)getComponent();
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

    // Cases here shadow the superclass for the same IDs; any other ID, including ones declared in
    // mNewProperties, is answered by super.getProperty.
    switch (propertyId.toID())
    {
      case 116:               property = getVButton().getLabel();
                              break;
      // Wraps the primitive flag in the shared Boolean constants so callers get an Object.
      case 324:               property = getVButton().isDefault() ? Boolean.TRUE : Boolean.FALSE;
                              break;
      // Returns the image cached by setProperty rather than asking the button, so it is whatever
      // was last set, possibly null.
      case 326:               property = mImage;
                              break;
      // Builds the full descriptor list by appending this class's entries to everything the
      // superclass reports.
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
    // Stays true for every case handled here; only the superclass path can report failure.
    boolean success = true;

    switch (propertyId.toID())
    {
      // The label is passed through processLabel before it is stored, so getProperty returns the
      // processed text, not the raw value.
      case 116:               String processedValue = processLabel((String)value);
                              getVButton().setLabel(processedValue);
                              // Painter choice: with an image and a blank label the image is
                              // centered; with an image and text the combined painter is used;
                              // with no image only the label is painted.
                              if (mImage != null) {
                                // A null, empty or whitespace-only label such as "  " counts as
                                // blank and gets the centered image painter.
                                if (processedValue == null || processedValue.equals("") || processedValue.trim().equals("")) {
                                   getVButton().setPainter(OracleCenteredPainter.getInstance());
                                }
                                else {
                                   getVButton().setPainter(mCombinedPainter);
                                }
                              } else {
                                getVButton().setPainter(getVButton().getLabelOnlyPainter());
                              }
                              break;
      // Throws if value is not a Boolean or is null, since it is unboxed without a check.
      case 324:               getVButton().setDefault(((Boolean)value).booleanValue());
                              break;
      // Caches the image locally before handing it to the button so case 326 in getProperty can
      // return it.
      case 326:               mImage = (Image)value;
                              getVButton().setImage((Image)value);
                              if (mImage != null) {
                                // Same painter rule as case 116, but read from the button's
                                // current label instead of a new value.
                                String label = getVButton().getLabel();
                                if (label == null || label.equals("") || label.trim().equals("")) {
                                  getVButton().setPainter(OracleCenteredPainter.getInstance());
                                }
                                else {
                                  getVButton().setPainter(mCombinedPainter);
                                }
                              } else {
                                getVButton().setPainter(getVButton().getLabelOnlyPainter());
                              }
                              break;
      case 412:               // value 1 = top, 2 = none, 3 = left, 4 = right, 5 = start, 6 = end
                              if (((Byte)value).byteValue() == 1) {
                                // Built on first use only; later calls and other buttons reuse the
                                // same AlignmentPainter.
                                if (sLabelTop == null) {
                                  Painter painter = OracleUIUtils.getSingleLineTextPainter();
                                  Painter ip = OracleUIUtils.getImageSetPainter();
                                  // The third argument is the joining mode passed to
                                  // PainterJoiner; each position uses its own value.
                                  PainterJoiner pj = new PainterJoiner(painter, ip, 5);
                                  AlignmentPainter ap  = new AlignmentPainter(pj);
                                  sLabelTop = ap;
                                }
                                mCombinedPainter = sLabelTop;
                              }
                              else if (((Byte)value).byteValue() == 2) {
                                // Value 2 drops the combined painter; any byte outside 1 to 6
                                // leaves mCombinedPainter unchanged.
                                mCombinedPainter = null;
                              }
                              else if (((Byte)value).byteValue() == 3) {
                                if (sLabelLeft == null) {
                                  Painter painter = OracleUIUtils.getSingleLineTextPainter();
                                  Painter ip = OracleUIUtils.getImageSetPainter();
                                  PainterJoiner pj = new PainterJoiner(painter, ip, 7);
                                  AlignmentPainter ap  = new AlignmentPainter(pj);
                                  sLabelLeft = ap;
                                }
                                mCombinedPainter = sLabelLeft;
                              }
                              else if (((Byte)value).byteValue() == 4) {
                                if (sLabelRight == null) {
                                  Painter painter = OracleUIUtils.getSingleLineTextPainter();
                                  Painter ip = OracleUIUtils.getImageSetPainter();
                                  PainterJoiner pj = new PainterJoiner(painter, ip, 1);
                                  AlignmentPainter ap  = new AlignmentPainter(pj);
                                  sLabelRight = ap;
                                }
                                mCombinedPainter = sLabelRight;
                              }
                              else if (((Byte)value).byteValue() == 5) {
                                if (sLabelStart == null) {
                                  Painter painter = OracleUIUtils.getSingleLineTextPainter();
                                  Painter ip = OracleUIUtils.getImageSetPainter();
                                  PainterJoiner pj = new PainterJoiner(painter, ip, 13);
                                  AlignmentPainter ap  = new AlignmentPainter(pj);
                                  sLabelStart = ap;
                                }
                                mCombinedPainter = sLabelStart;
                              }
                              else if (((Byte)value).byteValue() == 6) {
                                if (sLabelEnd == null) {
                                  Painter painter = OracleUIUtils.getSingleLineTextPainter();
                                  Painter ip = OracleUIUtils.getImageSetPainter();
                                  PainterJoiner pj = new PainterJoiner(painter, ip, 10);
                                  AlignmentPainter ap  = new AlignmentPainter(pj);
                                  sLabelEnd = ap;
                                }
                                mCombinedPainter = sLabelEnd;
                              }
                              break;
      case 580:               // 1 = leftmost, 2 = rightmost, 3 = both
                              // Only ever sets the flags to true; value 3 sets both, and any other
                              // value changes nothing.
                              if(((Byte)value).byteValue() == 1) {
                                getVButton().setLeftmost(true);
                              }
                              else if(((Byte)value).byteValue() == 2) {
                                getVButton().setRightmost(true);
                              }
                              else if(((Byte)value).byteValue() == 3) {
                                getVButton().setRightmost(true);
                                getVButton().setLeftmost(true);
                              }
                              break;
      // Unhandled IDs go to the superclass, whose result becomes the return value.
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
    // Compared by identity with the Class object, so only ActionListener.class itself is routed to
    // the button, not a subinterface.
    if (listenerType == ActionListener.class)
    {
      getVButton().addActionListener((ActionListener)el);
    }
    else
    {
      // Every other listener type is registered by the superclass.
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
    if (listenerType == ActionListener.class)
    {
      getVButton().removeActionListener((ActionListener)el);
    }
    else
    {
      // Removal mirrors addListener so a listener leaves the same place it was added to.
      super.removeListener(listenerType, el);
    }
  }
}
