/*
 * Adapts a lightweight text component to the generic property and listener interface of its
 * delegate base class. The constructor finds the LWCommonText either as the component itself or as
 * the content of a ScrollBox, and every getter, setter and listener call afterwards works on that
 * one text object. Each request is dispatched on the number from ID.toID(), and ids not handled
 * here fall through to the superclass. Alignment, bevel and case restriction are kept in fields
 * and returned from them, while the other values are read live from the text component; the border
 * painter is chosen from the bevel together with edge flags that setProperty stores.
 */
package oracle.forms.ui.delegates;

import java.awt.Point;
import java.awt.event.TextListener;
import java.util.EventListener;

import oracle.ewt.EwtComponent;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwText.SelectionListener;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.LocaleUtils;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.Alignment;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.CaseRestriction;
import oracle.forms.properties.ID;
import oracle.forms.properties.LanguageDirection;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;

/**
 * Text delegate that extends the base delegate's property and listener lists with text-specific
 * entries and answers those ids itself before deferring to the superclass.
 */
public class VCommonTextDelegate extends VComponentDelegate
{
  /**
   * Property descriptors this class adds to the superclass list, each giving a name, the value
   * class callers must pass or expect, and an access mask. Of the thirteen entries only
   * OK_TO_PASTE is gettable without being settable, so callers reading this list should not try to
   * set it.
   */
  private static PropertyInfo[] mNewProperties = 
    { new PropertyInfo("ALIGNMENT", Alignment.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)), new PropertyInfo("BORDER_BEVEL", 
                                                                                                                                           BorderBevel.class, 
                                                                                                                                           PropertyMask.addMasks(PropertyMask.GETTABLE, 
                                                                                                                                                                 PropertyMask.SETTABLE)), new PropertyInfo("CASE_FOLD", 
                                                                                                                                                                                                           CaseRestriction.class, 
                                                                                                                                                                                                           PropertyMask.addMasks(PropertyMask.GETTABLE, 
                                                                                                                                                                                                                                 PropertyMask.SETTABLE)), new PropertyInfo("CURSOR_POSITION", 
                                                                                                                                                                                                                                                                           Integer.class, 
                                                                                                                                                                                                                                                                           PropertyMask.addMasks(PropertyMask.GETTABLE, 
                                                                                                                                                                                                                                                                                                 PropertyMask.SETTABLE)), new PropertyInfo("CAN_TAKE_FOCUS", 
                                                                                                                                                                                                                                                                                                                                           Boolean.class, 
                                                                                                                                                                                                                                                                                                                                           PropertyMask.addMasks(PropertyMask.GETTABLE, 
                                                                                                                                                                                                                                                                                                                                                                 PropertyMask.SETTABLE)), new PropertyInfo("EDITABLE", 
                                                                                                                                                                                                                                                                                                                                                                                                           Boolean.class, 
                                                                                                                                                                                                                                                                                                                                                                                                           PropertyMask.addMasks(PropertyMask.GETTABLE, 
                                                                                                                                                                                                                                                                                                                                                                                                                                 PropertyMask.SETTABLE)), new PropertyInfo("MAX_LENGTH", 
                                                                                                                                                                                                                                                                                                                                                                                                                                                                           Integer.class, 
                                                                                                                                                                                                                                                                                                                                                                                                                                                                           PropertyMask.addMasks(PropertyMask.GETTABLE, 
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                 PropertyMask.SETTABLE)), new PropertyInfo("OK_TO_PASTE", 
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                           Boolean.class, 
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                           PropertyMask.GETTABLE), new PropertyInfo("SELECTION", 
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    Point.class, 
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    PropertyMask.addMasks(PropertyMask.GETTABLE, 
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                          PropertyMask.SETTABLE)), new PropertyInfo("VALUE", 
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    String.class, 
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    PropertyMask.addMasks(PropertyMask.GETTABLE, 
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                          PropertyMask.SETTABLE)), new PropertyInfo("PARTIAL_EDGE", 
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    Boolean.class, 
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    PropertyMask.addMasks(PropertyMask.GETTABLE, 
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                          PropertyMask.SETTABLE)), new PropertyInfo("COLOR_EDGE", 
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    Boolean.class, 
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    PropertyMask.addMasks(PropertyMask.GETTABLE, 
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                          PropertyMask.SETTABLE)), new PropertyInfo("ROLLOVER_EDGE", 
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    Boolean.class, 
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    PropertyMask.addMasks(PropertyMask.GETTABLE, 
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                          PropertyMask.SETTABLE)) };
  /**
   * The text component every property and listener call operates on; it may be the delegate's own
   * component or the content of a ScrollBox, so it is not always the object getComponent()
   * returns.
   */
  private LWCommonText mCommonText;
  /**
   * Last alignment passed to setProperty, returned unchanged by the getter even when the text
   * component was given a direction-resolved value.
   */
  private Alignment mAlignment;
  /**
   * Last bevel given to setBorderBevel; it is reused whenever an edge flag changes so the border
   * is rebuilt from the same bevel.
   */
  private BorderBevel mBorderBevel;
  /**
   * Last case restriction set; its toID() indexes sFilter to choose the value filter installed on
   * the text.
   */
  private CaseRestriction mCaseRestriction;

  /**
   * Accessor used by every method here instead of reading the field directly, so all calls target
   * the same unwrapped text object.
   */
  public LWCommonText getLWCommonText()
  {
    return mCommonText;
  }

  /**
   * Listener class names appended to the superclass list when all listeners are requested; only
   * TextListener is named here.
   */
  private static String[] mNewListeners = { "java.awt.event.TextListener" };

  /**
   * Builds the delegate around either a text component or a ScrollBox wrapping one, then resets
   * border and alignment.
   */
  public VCommonTextDelegate(LWComponent component)
  {
    super(component);

    // Unwraps the text: if the component is not an LWCommonText it is cast to ScrollBox and its
    // content cast to LWCommonText, so any other component type fails here with a
    // ClassCastException.
    mCommonText = ((component instanceof LWCommonText) ? (LWCommonText)component : 
                   (LWCommonText)((ScrollBox)component).getContent());

    // Clears the inner text's own border painter; setBorderBevel later installs borders on the
    // delegate's component, which for a ScrollBox is the outer box.
    mCommonText.setBorderPainter(null);
    // Goes through setProperty instead of writing the field, so whichever branch handles this id
    // both records the alignment and applies it to the text at construction time.
    setProperty(ID.ALIGNMENT, Alignment.START);
  }

  /**
   * Adds no behaviour of its own; the handler is passed straight to the superclass.
   */
  public void init(IHandler handler)
  {
    super.init(handler);
  }

  // getter
  public Object getProperty(ID id)
  {
    // Fetched once per call so every branch reads from the same text object.
    LWCommonText lwCommonText = getLWCommonText();

    int propertyId = id.toID();

    // Each case returns directly; a matched id never reaches the superclass call at the end.
    switch (propertyId)
    {
    // Returns the stored alignment object rather than the text's internal alignment code.
    case 115:
      return mAlignment;
    case 117:
      // The character limit comes live from the text component and is wrapped by toInt.
      return toInt(lwCommonText.getMaximumChars());
    case 131:
      // Returns the current text straight from the component, so edits made by the user are seen
      // without any cached copy.
      return lwCommonText.getText();
    case 152:
      // Returns the stored bevel, which stays as set even when an edge flag has made
      // setBorderBevel draw a different painter.
      return mBorderBevel;
    case 193:
      // The caret position is read live; the setter counterpart moves it with setCaretPosition.
      return toInt(lwCommonText.getCaretPosition());
    case 194:
      return toBoolean(lwCommonText.isEditable());
    case 195:
      // Packs the selection as a Point with x holding the start and y the end, the same shape the
      // setter accepts.
      return new Point(lwCommonText.getSelectionStart(), lwCommonText.getSelectionEnd());
    case 199:
      return mCaseRestriction;
    // This id is stored inverted: the getter reports true when the text is not focusable, matching
    // the setter that passes the negated value to setFocusable.
    case 202:
      return toBoolean(!lwCommonText.isFocusable());
    case 511:
      // Fetches the superclass property list through the same getter path so the combined list
      // contains inherited entries first, then mNewProperties.
      Object[] allProperties = (Object[])super.getProperty(ID.ALL_PROPERTIES);
      return concatenate(allProperties, mNewProperties);
    case 512:
      // Same joining for listeners: inherited listener names followed by this class's entries.
      return concatenate((Object[])super.getProperty(ID.ALL_LISTENERS), mNewListeners);
    case 531:
      // Paste permission is worked out by handleOKToPaste from the current text component.
      return handleOKToPaste(lwCommonText);
    }
    // Any id not listed above is answered by the superclass.
    return super.getProperty(id);
  }

  // setter
  public boolean setProperty(ID id, Object value)
  {
    // Same single lookup of the text as in the getter, reused by every branch below.
    LWCommonText lwCommonText = getLWCommonText();

    int propertyId = id.toID();

    // Branches that handle the id break and return true; only the default branch returns the
    // superclass result.
    switch (propertyId)
    {
    case 115:
      // The value must be an Alignment; it is stored first so the getter returns it even though
      // setTextAlignment may apply a different, direction-resolved code.
      mAlignment = ((Alignment)value);
      setTextAlignment(mAlignment.toID());
      break;
    case 117:
      // The value goes through toInt before the limit is set on the text component.
      lwCommonText.setMaximumChars(toInt(value));
      break;
    case 131:
      // The value is cast to String, and invalidateCanvas is called after setting it so the text's
      // canvas is marked to be drawn again with the new contents.
      lwCommonText.setText((String)value);
      lwCommonText.invalidateCanvas();
      break;
    case 152:
      // Passes the text component, but setBorderBevel installs the painter on getComponent(), the
      // outer component when the text sits in a ScrollBox.
      setBorderBevel(lwCommonText, value);
      break;
    case 193:
      // Moves the caret to the given position; the getter reads it back with getCaretPosition.
      lwCommonText.setCaretPosition(toInt(value));
      break;
    case 194:
      // Editability is passed through toBoolean and set directly on the text.
      lwCommonText.setEditable(toBoolean(value));
      break;
    case 195:
      // A null value means select everything; otherwise the value is taken as a Point of start and
      // end.
      if (value == null)
        lwCommonText.selectAll();
      else {
        // For example, Point(2, 5) calls select(2, 5), with x as the start and y as the end,
        // mirroring what the getter returns.
        lwCommonText.select(((Point)value).x, ((Point)value).y);
      }

      break;
    case 199:
      // The restriction's toID() picks the filter from sFilter, so it must be a valid index into
      // that table.
      mCaseRestriction = ((CaseRestriction)value);
      lwCommonText.setValueStringFilter(sFilter[mCaseRestriction.toID()]);
      break;
    case 202:
      // Inverts the incoming flag: setting true makes the text non-focusable, and the getter
      // inverts it back.
      lwCommonText.setFocusable(!toBoolean(value));
      break;
    case 576:
      // After changing the edge flag, the border is rebuilt from the stored bevel so the new flag
      // combination takes effect at once.
      mColorEdge = toBoolean(value);
      setBorderBevel(lwCommonText, mBorderBevel);
      break;
    case 577:
      // Same as above for the partial-edge flag: the flag is stored, then the border is redrawn
      // from mBorderBevel.
      mPartialEdge = toBoolean(value);
      setBorderBevel(lwCommonText, mBorderBevel);
      break;
    case 578:
      // Only records the rollover flag; unlike the other two edge flags it does not rebuild the
      // border here.
      mRolloverEdge = toBoolean(value);
      break;
    default:
      // Unhandled ids return whatever the superclass reports, which may be false.
      return super.setProperty(id, value);
    }
    // Reached only after one of the handled cases above.
    return true;
  }

  /**
   * Text and selection listeners are attached to the inner text component, so events come from the
   * unwrapped text even when a ScrollBox is the delegate's component.
   */
  public void addListener(Class listenerClass, EventListener listener)
  {
    // Classes are compared by identity, so a subinterface of TextListener passed as the class goes
    // to the superclass instead.
    if (listenerClass == TextListener.class)
    {
      getLWCommonText().addTextListener((TextListener)listener);
    }
    else if (listenerClass == SelectionListener.class)
    {
      getLWCommonText().addSelectionListener((SelectionListener)listener);
    }
    else
      super.addListener(listenerClass, listener);
  }

  /**
   * Mirrors addListener so a listener is removed from the same object it was added to; removal
   * must pass the same class that was used when adding.
   */
  public void removeListener(Class listenerClass, EventListener listener)
  {
    if (listenerClass == TextListener.class)
    {
      getLWCommonText().removeTextListener((TextListener)listener);
    }
    else if (listenerClass == SelectionListener.class)
    {
      getLWCommonText().removeSelectionListener((SelectionListener)listener);
    }
    else
      super.removeListener(listenerClass, listener);
  }

  /**
   * Picks a border painter from the bevel and the colour and partial edge flags, then installs it
   * on the delegate's own component.
   */
  public void setBorderBevel(EwtComponent component, Object value)
  {
    // The value must be a BorderBevel; it is stored first so later flag changes can rebuild the
    // border from it.
    mBorderBevel = ((BorderBevel)value);
    // Default choice indexed by the bevel's toID(); it is used only when neither edge flag is set.
    BorderPainter painter = sBorder[mBorderBevel.toID()];

    // The flags override the bevel: both set picks slot 6, colour alone slot 4, partial alone slot
    // 5, so with any flag set the bevel's own slot is ignored.
    if ((mPartialEdge) && (mColorEdge))
      painter = sBorder[6];
    else if (mColorEdge)
      painter = sBorder[4];
    else if (mPartialEdge)
      painter = sBorder[5];
    ((EwtComponent)getComponent()).setBorderPainter(painter);
  }

  /**
   * Maps alignment ids to the codes passed to the text component: 0 becomes 3, 1 stays 1, 2 stays
   * 2, 3 becomes 0; id 4 is rewritten before the lookup.
   */
  private static final int[] sAlignment = { 3, 1, 2, 0 };

  /**
   * Expects an alignment id from 0 to 4; id 4 is first resolved to 1 or 2 from direction settings,
   * then every id goes through sAlignment.
   */
  protected void setTextAlignment(int alignment)
  {
    LWCommonText lwCommonText = getLWCommonText();
    // Only id 4 needs resolving; every other id goes straight to the lookup.
    switch (alignment)
    {
    case 4:
      // resolve the direction-dependent alignment from the language direction, else from the locale
      if (getDirection() == LanguageDirection.RIGHT_TO_LEFT)
        alignment = 1;
      else if (getDirection() == LanguageDirection.LEFT_TO_RIGHT)
        alignment = 2;
      else
        alignment = LocaleUtils.getReadingDirectionForLocale(null) == 2 ? 1 : 2;
      // After this, alignment is 1 or 2, so the lookup below yields code 1 or 2; for example, a
      // right-to-left direction gives 1 and then sAlignment[1] = 1.
      break;
    }
    // Applies the translated code; the caller's original Alignment object is kept separately in
    // mAlignment.
    lwCommonText.setAlignment(sAlignment[alignment]);
  }
}
