/*
 * Binds a Forms item handler to one AWT or lightweight component by translating numeric property
 * IDs and listener classes into calls on that component. init must run before anything else. It
 * caches the handler, applet and message generators, reads applet parameters once into static
 * settings shared by every instance, prepares the background fill painters, and builds the shared
 * border painters. After that, getProperty and setProperty dispatch on ID values, while
 * addListener and removeListener route to the component or to a lazily created BeanManager. Static
 * helpers give subclasses case filters, borders, array concatenation and boxing conversions.
 */
package oracle.forms.ui.delegates;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.EventListener;
import java.util.Locale;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.alert.AlertPane;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterTiler;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.ClipboardProxy;
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.StringUtils;
import oracle.ewt.util.stringFilter.IdentityStringFilter;
import oracle.ewt.util.stringFilter.LowerCaseFilter;
import oracle.ewt.util.stringFilter.StringFilter;
import oracle.ewt.util.stringFilter.UpperCaseFilter;
import oracle.forms.engine.Main;
import oracle.forms.handler.IHandler;
import oracle.forms.handler.UICommon;
import oracle.forms.properties.ID;
import oracle.forms.properties.LanguageDirection;
import oracle.forms.properties.Property;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.registry.MessageGenerator;
import oracle.forms.ui.BeanManager;
import oracle.forms.ui.ClipboardErrorUtils;
import oracle.forms.ui.CustomEvent;
import oracle.forms.ui.CustomListener;
import oracle.forms.ui.FormsToolTip;
import oracle.forms.ui.GenericBorderPainter;
import oracle.forms.ui.ICustomView;
import oracle.forms.ui.IView;
import oracle.forms.ui.OracleBorderPainter;
import oracle.forms.ui.VCheckbox;
import oracle.forms.ui.VTextField;

/**
 * Base class for component delegates for Forms controls.  
 *
 * The default implementation uses a AWT components but this can
 * be overridden in a subclass.
 */
public class VComponentDelegate implements ICustomView
{
  /**
   * Array of supported properties
   */
  private static PropertyInfo[] mNewProperties = 
  {
    new PropertyInfo("BACKGROUND", Color.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("BGPATTERN", Image.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("BOUNDS", Rectangle.class, PropertyMask.GETTABLE),
    new PropertyInfo("ENABLED", Boolean.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("FOCUS", Boolean.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("FONT", Font.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("FOREGROUND", Color.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("LANGUAGE_DIRECTION", LanguageDirection.class, 
                     PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("LOCATION", Point.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("MNEMONIC", Character.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("SIZE", Point.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("VISIBLE", Boolean.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("UI_PARENT", Container.class, PropertyMask.GETTABLE),

	new PropertyInfo("PARTIAL_EDGE", Boolean.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
	new PropertyInfo("COLOR_EDGE", Boolean.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
	new PropertyInfo("ROLLOVER_EDGE", Boolean.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE))
  };
  /**
   * Listener interface names reported through getProperty for ID 512, alongside the property table
   * mNewProperties reported for ID 511.
   */
  private static String[] mNewListeners = 
  {
    "java.awt.event.KeyListener",
    "java.awt.event.FocusListener",
    "java.awt.event.MouseListener",
    "java.awt.event.MouseMotionListener",
  };

  // Background styles
  protected static final int STYLE_DEFAULT = 0;
  /**
   * Chosen in init from the readOnlyBackground parameter: "true" selects GRAY, "automatic" selects
   * AUTOMATIC, and any other value or no parameter leaves DEFAULT.
   */
  protected static final int STYLE_GRAY = 1;
  protected static final int STYLE_AUTOMATIC = 2;
  
  /**
   * Guards the one-time parameter read in init, so only the handler of the first delegate to
   * initialise decides the static settings below.
   */
  private static boolean sInitialized = false;
  protected static int    sBackgroundStyle = STYLE_DEFAULT;
  private static boolean    sOracleLookAndFeel = false;
  private static boolean    sDisableValidateClipBoard = false;
  
  /**
   * Computed once in the static block from the default locale and used as each instance's starting
   * direction.
   */
  private static LanguageDirection sDefaultDirection;
  private static boolean           sAllowAlertDialog = false;
  static
  {
    // 1 = left to right, 2 = right to left
    switch(LocaleUtils.getReadingDirectionForLocale(Locale.getDefault()))
    {
      case 1:  sDefaultDirection = LanguageDirection.LEFT_TO_RIGHT;
               break;
      case 2:  sDefaultDirection = LanguageDirection.RIGHT_TO_LEFT;
               break;
      // Any reading direction other than 1 or 2 falls back to the neutral DEFAULT direction.
      default: sDefaultDirection = LanguageDirection.DEFAULT;
               break;
    }
  }
  
  private Component mComponent;
  private LWWindow  mDialog; // The showing alert dialog
  private AlertPane mAlert;  // The showing alert
  /**
   * Starts at the locale default; setDirection replaces it.
   */
  private LanguageDirection mDirection = sDefaultDirection;
  
  /**
   * Last image passed through BGPATTERN, returned unchanged by getProperty; null means no pattern.
   */
  protected Image mBGPattern = null;     
  
  // Applet
  private Main  mApplet;

  /**
   * Error and phrase message generators from the applet, used only to show clipboard errors in
   * handleOKToPaste.
   */
  private MessageGenerator mEMG;
  private MessageGenerator mTPG;
  /**
   * mGrayFill and mDefaultFill are the two candidate fills, mCurrentFill is the one chosen by
   * background style, and mImageFill is non-null only while a BGPATTERN image is tiled over the
   * component.
   */
  protected Painter mGrayFill;
  protected Painter mDefaultFill;
  protected Painter mCurrentFill;
  protected Painter mImageFill;
  
  /**
   * Edge flags are only stored and reported here; subclasses read them.
   */
  protected boolean mColorEdge = false;
  protected boolean mRolloverEdge = false;
  protected boolean mPartialEdge = false;
  
  /**
   * Kept as a Boolean and compared by identity with Boolean.TRUE; it only ever holds the
   * Boolean.FALSE or Boolean.TRUE constants.
   */
  private Boolean mDirectionSet = Boolean.FALSE;
  
  private BeanManager mManager;
  
  protected IHandler      mHandler;
  /**
   * Seven border painters shared by all delegates, built on the first init; index 0 paints
   * nothing.
   */
  protected static BorderPainter[] sBorder = null;
  /**
   * Index 0 is null, meaning no case filter; indexes 1 to 3 are upper case, lower case and
   * identity filters.
   */
  protected static final StringFilter[]  sFilter = 
   { null, 
     UpperCaseFilter.getStringFilter(),
     LowerCaseFilter.getStringFilter(),
     IdentityStringFilter.getStringFilter()
   };

  /**
   * Cached boxed values returned by toInt(int) for 0, 1 and 2.
   */
  private static Integer[] sSmallInts =
  {
    0, 1, 2
  };
  
  /**
   * The component is fixed for the delegate's lifetime, but init must still be called before
   * properties, listeners or borders are used.
   */
  public VComponentDelegate(Component component)
  {
    mComponent = component;
  }
  
  public final Component getComponent()
  {
    return mComponent;
  }
  
  /**
   * Initialize delegate
   */
  public void init(IHandler handler)
  {
    // The handler must be set before getBeanManager, setProperty for BACKGROUND, BGPATTERN or
    // FOCUS, and the border setup below, since all of them read mHandler.
    mHandler = handler;
    
    // Assign applet
    mApplet = handler.getApplet();
    mEMG = mApplet.getErrorMessageGenerator();
    mTPG = mApplet.getTranslatedPhraseGenerator();
    
    // Get applet parameters
    synchronized(VComponentDelegate.class)
    {
      // The check and the assignment sit inside the class lock so that concurrent first calls read
      // the parameters only once.
      if( !sInitialized )
      {
        sInitialized = true;
        
        // Get "readOnlyBackground" paramater.
        String value = handler.getParameter("readOnlyBackground");
        // A missing parameter keeps the defaults; the string comparisons are case-insensitive.
        if( value != null )
        {
          // Check for "true" (sBackgroundStyle = GRAY).
          if( value.equalsIgnoreCase("true") )
          {
            sBackgroundStyle = STYLE_GRAY;
          }
          else if( value.equalsIgnoreCase("automatic") )
          {
            // Check for "automatic".
            sBackgroundStyle = STYLE_AUTOMATIC;
          }
          

        }
        // Only a value equal to "Oracle", ignoring case, switches on the alternative look and feel
        // used when building sBorder.
        value = handler.getParameter("lookAndFeel");
        if(value != null )
        {
          if( value.equalsIgnoreCase("Oracle") )
          {
            sOracleLookAndFeel = true;
          }
        }
        // When set, handleOKToPaste skips reading the clipboard and checks only editability.
        value = handler.getParameter("disableValidateClipboard");
        if( value != null )
        {
          if( value.equalsIgnoreCase("true") )
          {
            sDisableValidateClipBoard = true;
          }
        }
        // Passed to ClipboardErrorUtils when a clipboard error is reported.
        value = handler.getParameter("allowAlertClipboard");
        if( value != null )
        {
          if( value.equalsIgnoreCase("true") )
          {
            sAllowAlertDialog = true;
          }
        }        
      }
    }
    
    // Fill painters exist only for lightweight components; plain AWT components keep their own
    // background painting.
    if( mComponent instanceof LWComponent )
    {
      LWComponent comp = (LWComponent)mComponent;
      // This must run before setFill on the next lines, because getGrayFill returns the
      // component's current fill, so the gray fill is whatever the component painted with before
      // the delegate took over.
      mGrayFill = getGrayFill();
      mDefaultFill = getDefaultFill();
      // With DEFAULT style the look-and-feel background painter is used; with GRAY or AUTOMATIC
      // the component starts with its original (gray) fill.
      mCurrentFill = sBackgroundStyle == STYLE_DEFAULT ? mDefaultFill : mGrayFill;
      comp.setFill(mCurrentFill);
    }
    // Built once and never rebuilt, so the painters, including any handler-specific border colour,
    // come from whichever delegate initialises first.
    if( sBorder == null )
    {
      sBorder = new BorderPainter[7];
      sBorder[0] = NullPainter.getPainter();
      if( isOracleLookAndFeel() )
      {
        sBorder[1] = new OracleBorderPainter(1);
        sBorder[2] = new OracleBorderPainter(2);
        sBorder[3] = new OracleBorderPainter(3);
        // A UICommon handler supplies the dispatcher's border colour; any other handler gets the
        // plain width-3 painter.
        if( mHandler instanceof UICommon )
        {
          sBorder[4] = new OracleBorderPainter(3, ((UICommon)mHandler).
                                              getDispatcher().getBorderColor(),
                                true, true, true, true);
        }
        else
        {
          sBorder[4] = new OracleBorderPainter(3);
        }
        
        // Slot 5 takes the applet's per-side draw flags for left, right, top and bottom.
        sBorder[5] = new OracleBorderPainter(3, mApplet.getDrawLeftBorder(),
                                                   mApplet.getDrawRightBorder(),
                                                   mApplet.getDrawTopBorder(),
                                                   mApplet.getDrawBottomBorder());
        if( mHandler instanceof UICommon )
        {
          sBorder[6] = new OracleBorderPainter(3, ((UICommon)mHandler).getDispatcher().getBorderColor(), 
                                 mApplet.getDrawLeftBorder(), mApplet.getDrawRightBorder(),
                                 mApplet.getDrawTopBorder(), mApplet.getDrawBottomBorder());
        }
        else
        {
          sBorder[6] = new OracleBorderPainter(3);
        }
      }
      else
      {
        // Without the alternative look and feel, slots 3 to 6 all get the same width-3 generic
        // painter.
        sBorder[1] = new GenericBorderPainter(1);
        sBorder[2] = new GenericBorderPainter(2);
        sBorder[3] = new GenericBorderPainter(3);
        sBorder[4] = new GenericBorderPainter(3);
        sBorder[5] = new GenericBorderPainter(3);
        sBorder[6] = new GenericBorderPainter(3);
      }
    }
    
  }
  
  
  /**
   * Return true if delegate contains the point
   *
   * @param x horizontal cordinate
   * @param y vectorical cordinate
   *
   * @return true if delegate contains the point or false
   */
  public boolean contains(int x, int y)
  {
    return getComponent().contains(x, y);
  }

  
  /**
   * Destroy delegate
   */
  public void destroy()
  {
  }

  /**
   * Get delegate property
   *
   * @param id property id
   *
   * @return property value
   */
  public Object getProperty(ID id)
  {
    Object retv = null;
    Component comp = getComponent();
    
    // Dispatches on the numeric value of the ID; the comments name each property.
    switch(id.toID())
    {
      case 148: // BGPATTERN
        retv = mBGPattern;
        break;
      case 153: // BOUNDS
        retv = comp.getBounds();
        break;
      case 146: // FOREGROUND
        retv = comp.getForeground();
        break;
      case 147: // BACKGROUND
        retv = comp.getBackground();
        break;
      case 135: // LOCATION
        retv = comp.getLocation();
        break;
      case 140: // MNEMONIC
        retv = ((LWComponent)comp).getMnemonicChar();
        break;
      case 126: // SIZE
        retv = comp.getSize();
        break;
      case 173: // VISIBLE
        retv = comp.isVisible() ? Boolean.TRUE : Boolean.FALSE;
        break;
      case 165: // LANGUAGE_DIRECTION
        retv = mDirection;
        break;
      case 144: // ENABLED
        retv = comp.isEnabled() ? Boolean.TRUE : Boolean.FALSE;
        break;
      case 134: // UI_PARENT
        retv = comp.getParent();
        break;
      // IDs 511 and 512 return the static metadata arrays, letting callers discover which
      // properties and listeners this delegate supports.
      case 511: // new properties
        retv =  mNewProperties;
        break;
      case 512: // new listeners
        retv = mNewListeners;
        break;
      case 577: // PARTIAL_EDGE
        retv = toBoolean(mPartialEdge);
        break;
      case 576: // COLOR_EDGE
        retv = toBoolean(mColorEdge);
        break;
      case 578: // ROLLOVER_EDGE
        retv = toBoolean(mRolloverEdge);
        break;
      default:
        // Property.UNKNOWN rather than null, so callers can tell an unsupported ID from a
        // supported property whose value is null, such as BGPATTERN with no image.
        retv = Property.UNKNOWN;
        break;
    }
    return retv;
  }
  
  /**
   * Set delegate property
   *
   * @param id property id
   * @param value property value
   *
   * @return true if delegate is handled property or false
   */
  public boolean setProperty(ID id, Object value)
  {
    // Starts true; only the default branch reports an ID as unhandled, letting subclasses fall
    // back to this method and inspect the result.
    boolean handled = true;
    Component comp  = getComponent();
    switch(id.toID())
    {
      case 149: // FONT
        comp.setFont((Font)value);
        break;
      case 146: // FOREGROUND
        comp.setForeground((Color)value);
        break;
      case 147: // BACKGROUND
      {
        Color color = (Color)value;
        // If the background is changed and we are doing the automatic 
        // gray fill then change the fill color of the frame background.
        if( (mImageFill == null) && (sBackgroundStyle == STYLE_AUTOMATIC) &&
                                    (comp instanceof LWComponent) )
        {
          LWComponent lw = (LWComponent)mComponent;
          // For example, resetting to IView.DEFAULT_COLOR restores the gray fill, while any
          // explicit colour switches to the look-and-feel default fill.
          mCurrentFill = color == IView.DEFAULT_COLOR ? mGrayFill : mDefaultFill;
          // A glass background paints no fill at all, but mCurrentFill is still updated so that
          // clearing a pattern later restores the right painter.
          if( ((UICommon)mHandler).isGlassBackground() )
          {
            lw.setFill(NullPainter.getPainter());
          }
          else
          {
            lw.setFill(mCurrentFill);
          }
        }
        
        // The colour is applied in every case, whether or not the fill changed.
        comp.setBackground(color);
        break;
      }
      case 148: // BGPATTERN
      {
        mBGPattern = (Image)value;
        if(comp instanceof LWComponent)
        {
          LWComponent lw = (LWComponent)comp;
          if(value != null)
          {
            // A non-null image is tiled across the component and overrides the style-based fill
            // until BGPATTERN is set to null.
            mImageFill = new PainterTiler(new FixedImagePainter((Image)value));
            lw.setFill(mImageFill);
          }
          else
          {
            mImageFill = null;
            // Clearing the pattern restores mCurrentFill, or no painter for a glass background.
            Painter fillPainter = ((UICommon)mHandler).isGlassBackground() ? 
                               NullPainter.getPainter() :
                               mCurrentFill;
            lw.setFill(fillPainter);
          }
        }
        break;
      }
      case 173: // VISIBLE
        // The value must be a Boolean; toBoolean casts it.
        comp.setVisible(toBoolean(value));
        break;
      case 144: // ENABLED
        comp.setEnabled(toBoolean(value));
        break;
      case 140: // MNEMONIC
      // Both IDs set the same mnemonic character on the lightweight component.
      case 551: // mnemonic key
      {
        char ch = ((Character)value).charValue();
        ((LWComponent)comp).setMnemonicChar(ch);
        break;
      }
      case 126: // SIZE
      {
        Point p = (Point)value;
        // SIZE is carried in a Point whose x and y are the width and height.
        comp.setSize(p.x, p.y);
        break;
      }
      case 135: // LOCATION
        comp.setLocation((Point)value);
        break;
      case 165: // LANGUAGE_DIRECTION
        {       
          setDirection((LanguageDirection)value);
          // Reads the current ALIGNMENT and sets it again so that an overriding implementation can
          // recompute alignment for the new direction.
          setProperty(ID.ALIGNMENT,getProperty(ID.ALIGNMENT));
        }
        break;
      case 410: // tooltip change
      {
        // For a ScrollBox the tooltip is attached to the scrolled content, not to the box itself.
        if (comp instanceof ScrollBox)
        {
          // need to put the tooltip on the content
          comp = ((ScrollBox)comp).getContent();
        }
        ((LWComponent)comp).setToolTipValue((FormsToolTip)value);
        break;
      }
      case 577: // PARTIAL_EDGE
        mPartialEdge = toBoolean(value);
        break;
      case 576: // COLOR_EDGE
        mColorEdge = toBoolean(value);
        break;
      case 578: // ROLLOVER_EDGE
        mRolloverEdge = toBoolean(value);
        break;
      case 174: // FOCUS
      {
        // Throw focus only.
        if (value == Boolean.TRUE)
        {
         if( mHandler instanceof UICommon ){
            ((UICommon)mHandler).clearDeferredItem();
         }
          if (comp instanceof VTextField || comp instanceof VCheckbox)
          {
            // For text fields and check boxes, if an in-window focus request fails and the handler
            // is a UICommon with a parent window, the request is deferred through that window; if
            // there is no window, nothing more is done.
            if(!comp.requestFocusInWindow()&&
                   mHandler instanceof UICommon){
              UICommon uic = (UICommon)mHandler;
              LWWindow frame = uic.getParentWindow();
              if(frame!=null){
                UICommon.deferRequestFocus(frame, uic); 
              } 
            }
          }
          else
          {
            // All other components use requestFocus.
            comp.requestFocus();
          }
        }
        break;
      }
      default:
        // Unhandled IDs return false so callers or subclasses can process them.
        handled = false;
        break;
    }
    
    return handled;
  }
  
  /**
   * Adds a listener to a delegate
   *
   * @param n listener class
   * @param listener listener
   */
  public void addListener(Class n, EventListener listener)
  {
    Component component = getComponent();
    
    // Matches the exact class object; any other listener type is silently ignored.
    if( n == KeyListener.class )
    {
      component.addKeyListener((KeyListener)listener);
    }
    else if( n == FocusListener.class )
    {
      component.addFocusListener((FocusListener)listener);
    }
    else if( n == MouseListener.class )
    {
      component.addMouseListener((MouseListener)listener);
    }
    else if( n == MouseMotionListener.class )
    {
      component.addMouseMotionListener((MouseMotionListener)listener);
    }
    else if( n == CustomListener.class )
    {
      // Custom listeners go to the bean manager, which is created on first use.
      getBeanManager().addCustomListener((CustomListener)listener);
    }      
  }
  
  /**
   * Removes a listener from a delegate
   *
   * @param n listener class
   * @param listener listener
   */
  public void removeListener(Class n, EventListener listener)
  {
    Component component = getComponent();
    
    if( n == KeyListener.class )
    {
      component.removeKeyListener((KeyListener)listener);
    }
    else if( n == FocusListener.class )
    {
      component.removeFocusListener((FocusListener)listener);
    }
    else if( n == MouseListener.class )
    {
      component.removeMouseListener((MouseListener)listener);
    }
    else if( n == MouseMotionListener.class )
    {
      component.removeMouseMotionListener((MouseMotionListener)listener);
    }
    else if( n == CustomListener.class )
    {
      // Avoids creating a bean manager just to remove a listener from it.
      if (mManager != null)
        getBeanManager().removeCustomListener((CustomListener)listener);
    }      
  }
  
  
  /**
   * Dispatch Custom event to custom listeners in JavaBean.
   *
   * @param e custom event
   */
  public void dispatchCustomEvent(CustomEvent e)
  {
    getBeanManager().dispatchCustomEvent(e);
  }
  
  /**
   * Return bean manager.
   */
  public BeanManager getBeanManager()
  {
    // Created lazily; the handler is registered as its first custom listener, so mHandler must
    // also implement CustomListener.
    if( mManager == null )
    {
      mManager = new BeanManager();
      mManager.setHandler(mHandler);
      mManager.addCustomListener((CustomListener)mHandler);
    }
    
    return mManager;
  }
  
  /**
   * Perform delegate paint
   *
   * @param g graphics context
   */
  public void paint(Graphics g)
  {
    getComponent().paint(g);
  }
  
  /**
   * Perform delegate repaint
   *
   * @param r area to repaint or null 
   */
  public void repaint(Rectangle r)
  {
    // A null rectangle repaints the whole component; otherwise only the given area is repainted.
    if (r==null)
      getComponent().repaint();
    else
      getComponent().repaint(r.x,r.y,r.width,r.height); 
  }
  
  /**
   * Add child
   *
   * @param child delegate or view
   * @param index absolute index to add child
   */
  public void add(Object child, int index)
  {
    // Children are not managed by this base delegate; add, remove and removeAll do nothing.
    ;
  }
  
  /**
   * Remove child
   *
   * @param child delegate or view
   */
  public void remove(Object child)
  {
    ;
  }
    
  /**
   * Remove all childs
   */
  public void removeAll()
  {
    ;
  }
 
  /**
   * Check to verify the text component reacts to Paste by looking 
   * that is editable and clipboard contents is allowed for the component.
   */
  public Boolean handleOKToPaste(final LWCommonText aLWText)
  {
    // Defaults to FALSE, so an empty clipboard or a clipboard error both refuse the paste.
    Boolean retVal = Boolean.FALSE;
    Clipboard sysClip = ClipboardProxy.getSystemClipboard();;
    Transferable contents = null;
    try{
      if(!sDisableValidateClipBoard)
      {
        // The text component is passed as the requestor; null contents mean nothing to paste.
        contents = sysClip.getContents(aLWText);
      // contents can be null when no text is in clipboard
        if(contents != null)
        {
          // Both checks must pass: the component accepts these contents and is editable.
          if(aLWText.isOKToPaste(contents) && aLWText.isEditable())
            retVal = Boolean.TRUE;
        }
      }
      else
      {
        // With validation disabled the clipboard is never read, so only editability decides.
        if(aLWText.isEditable())
         retVal = Boolean.TRUE;
      }
    }catch(IllegalStateException ile){
      // The clipboard can be unavailable, in which case getContents throws IllegalStateException;
      // an error message is shown and FALSE is returned.
      ClipboardErrorUtils.displayMessage(mEMG,mTPG,aLWText.getParent(),sAllowAlertDialog);
    }
    return retVal;
  }
  //
  // Static helpers
  //
  
  // Return array of known filters
  public static final StringFilter[] getCaseFilters()
  {
    // Returns the shared static array itself, so changes to it affect every delegate.
    return sFilter;
  }
  
  public static final BorderPainter[] getBorders()
  {
    // Null until the first delegate has run init.
    return sBorder;
  }
  
  // Concatenate arrays.
  public static Object[] concatenate(Object[] a1, Object[] a2)
  {
    // Null arrays count as empty. For example, lengths 2 and 3 give a new array of 5 with a1's
    // elements first, a null plus a 2-element array gives a copy of 2, and two nulls give an empty
    // array.
    int l1 = 0;
    int l2 = 0;
    int ln = 0;
    
    if( a1 != null )
    {
      l1 = a1.length;
    }
    
    if( a2 != null )
    {
      l2 = a2.length;
    }
    
    ln = l1 + l2;
    
    Object[] a = new Object[ln];
    
    for( int i=0,k=0; i < l1; i++,k++ ) a[k] = a1[i];
    for( int i=0,k=l1; i < l2; i++,k++ ) a[k] = a2[i];

    return a;
  }

  /**
   * Utility method for processing label.
   */
  protected String processLabel(String s)
  {
    // Empty or null labels become a single space, so the component never gets an empty label.
    if(s==null || s.equals(""))
	    s=" ";

    // -1 means no mnemonic marker; otherwise the index is pushed to a lightweight component before
    // the marker is stripped.
    int i = StringUtils.getMnemonicIndex(s);
    String value = s;

    if( i != -1 && getComponent() instanceof LWComponent )
    {
      ((LWComponent)getComponent()).setMnemonicIndex(i);
    }

    // The returned text has the mnemonic marker removed, while the index has already been recorded
    // on the component.
    return StringUtils.stripMnemonic(value);
  }
  
  //
  // Object to primitive type (and reverse) conversions.
  //
  
  protected static final Boolean toBoolean(boolean value)
  {
    return value ? Boolean.TRUE : Boolean.FALSE;
  }
    
  protected static final boolean toBoolean(Object value)
  {
    // Throws ClassCastException unless the value is a Boolean.
    return ((Boolean)value).booleanValue();
  }
    
  protected static final int toByte(Object value)
  {
    // Unboxes a Byte and widens it to int.
    return ((Byte)value).byteValue();
  }
    
  protected static final int toInt(Object value)
  {
    return ((Integer)value).intValue();
  }

  protected static final Integer toInt(int value)
  {
    // Values below 3 come from the cache; for example toInt(1) returns sSmallInts[1], and toInt(5)
    // falls through to Integer.valueOf(5).
    return value < sSmallInts.length ? 
                      sSmallInts[value] : Integer.valueOf(value);
  }
  
  protected void setDirection(LanguageDirection direction)
  {
    // Skips work only after a direction has been set once and is unchanged; the first call always
    // applies, even when it matches the locale default.
    if((mDirectionSet == Boolean.TRUE) &&(direction==mDirection))
      return;
    
    mDirection = direction;
    mDirectionSet = Boolean.TRUE;
    
    Component comp = getComponent();
     
    if( comp instanceof LWComponent)   
    {
      // 0 = unknown, 1 = left to right, 2 = right to left
      int readingDirection = 0;   
      if(mDirection == LanguageDirection.RIGHT_TO_LEFT)
      {
        readingDirection = 2;
      }
      else if (mDirection == LanguageDirection.LEFT_TO_RIGHT)
      {
        readingDirection = 1;
      }
      ((LWComponent)comp).setReadingDirection(readingDirection);
    }
  }
  
  protected Main getApplet()
  {
    return mApplet;
  }
  
  protected LanguageDirection getDirection()
  {
    return mDirection;
  }
   
  protected boolean isOracleLookAndFeel()
  {
    return sOracleLookAndFeel;
  }
  
  protected Painter getDefaultFill()
  {
    // The look-and-feel background painter supplied by the UIManager.
    return UIManager.getPainter(LookAndFeel.BACKGROUND_PAINTER);
  }
  
  protected Painter getGrayFill()
  {
    // Returns the component's current fill, and assumes a lightweight component; init calls it
    // before replacing that fill.
    return ((LWComponent)mComponent).getFill();
  }
}
