/*
 * A lightweight text field for Forms items. It sends property, listener, custom-event and repaint
 * calls to a VTextFieldDelegate made in the constructor, and paints extra decoration on top of the
 * base text. init() picks one of two shared static display filters: a character-echo filter for
 * secure mode, or a filter that shows line breaks in right-to-left text as zero-width no-break
 * spaces. Painting draws the filtered text in the underline/overstrike style, then an optional
 * placeholder whose font and color are cached. init(IHandler) supplies the handler, applet and
 * message generators used by clipboard error reporting, placeholder painting and border selection.
 */
package oracle.forms.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.EventListener;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwText.displayFilter.CharEchoFilter;
import oracle.ewt.lwAWT.lwText.displayFilter.IdentityDisplayFilter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.util.StringUtils;
import oracle.forms.engine.Main;
import oracle.forms.engine.Runform;
import oracle.forms.handler.IHandler;
import oracle.forms.handler.TextComponentItem;
import oracle.forms.handler.TextFieldItem;
import oracle.forms.handler.UICommon;
import oracle.forms.properties.ID;
import oracle.forms.registry.MessageGenerator;
import oracle.forms.ui.delegates.VTextFieldDelegate;
import oracle.graphics.vgs.ui.Text;

public class VTextField
         extends LWTextField
         implements ICustomView
{
  private static final char PASSWORD_CHAR = '*';
  private static final char _ZWNBS          = '\uFEFF';
    
  /**
   * Shared by all instances. Each constructor takes the next value, which getDefaultName appends
   * to the base class name.
   */
  private static int sInstanceCounter = 0;
  
  /**
   * Static, so the first secure field to need it fixes the echo character for every later secure
   * field.
   */
  private static CharEchoFilter sPasswordDisplayFilter;
  private static IdentityDisplayFilter sNewlineDisplayFilter;
  
  private ICustomView mDelegate;
  private IHandler mHandler;
  private boolean mSecure = false;
  private int mInstance;
  
  /**
   * Style bits handed to Text.drawUnderlineOverstrike when the text is painted.
   */
  private int mFontStyle;
  
  private MessageGenerator mEMG;
  private MessageGenerator mTPG;
  private Main mApplet;

  private Runform mDispatcher = null;

  /**
   * The graphics font last seen while painting a placeholder. When the font changes by identity,
   * the italic and persistent variants below are rebuilt.
   */
  private Font mCachedFont = null;
  private Font mCachedItalicFont = null;
  private Font mCachedPersistFont = null;
  /**
   * The graphics color that mCachedPlaceholderColor was last derived from.
   */
  private Color mCachedColor = null;
  private Color mCachedPlaceholderColor = null;
  /**
   * When true, the placeholder stays visible as a small label while the field has focus or holds
   * text.
   */
  private boolean mPersistentPlaceholder = false;

  public VTextField(Runform dispatcher) 
  {
      mDispatcher = dispatcher;
      mDelegate = new VTextFieldDelegate(this);
      // mSecure is still false here, so the newline filter is installed. The dispatcher stored
      // above is what later filter and color lookups try before falling back to the handler.
      init();
      mInstance = sInstanceCounter++;
  }

  public VTextField()
  {
      this((Runform)null);
  }

          
  public void setStyle(int style)
  {
    mFontStyle = style;
  }
  
  public void cut() 
  { 
    // Secure fields refuse cut and copy with a beep. A clipboard IllegalStateException is reported
    // through ClipboardErrorUtils instead of propagating.
    if (mSecure)
      Toolkit.getDefaultToolkit().beep();
    else
    {
      try
      {
        super.cut();
      }
      catch (IllegalStateException e)
      {
        ClipboardErrorUtils.displayMessage(mEMG, mTPG, getParent(), mApplet.isAlertDialogAllowed());
      }
    }
  } 

  public void copy() 
  { 
    if (mSecure)
      Toolkit.getDefaultToolkit().beep();
    else 
    {
      try 
      {
        super.copy();
      }
      catch (IllegalStateException e)
      {
        ClipboardErrorUtils.displayMessage(mEMG, mTPG, getParent(), mApplet.isAlertDialogAllowed());
      }
    }
  }   

  public void paste() 
  { 
    // Paste is not blocked for secure fields. Only clipboard failures are reported, as in cut.
    try 
    {
      super.paste();
    }
    catch (IllegalStateException e)
    {
      ClipboardErrorUtils.displayMessage(mEMG, mTPG, getParent(), mApplet.isAlertDialogAllowed());
    }
  } 

  public void setTextSecure(boolean secure)
  {
    mSecure = secure;
    // Rerunning init switches the display filter and input-method support at once.
    init();
  }
  
  public boolean isTextSecure()
  {
    return mSecure;
  }


  public void setPersistentPlaceholder(boolean persistentPlaceholder) {
    mPersistentPlaceholder = persistentPlaceholder;
  }


  protected String getDefaultName()
  {
    // For example, the fourth instance created gets the base class name followed by 3.
    return getBaseClassName() + mInstance;
  }

  protected void paintCanvasInterior(Graphics graphics)
  {
    super.paintCanvasInterior(graphics);
    // Runs the text through the active display filter, so secure fields draw echo characters and
    // the measured width matches what is shown.
    String text = getDisplayStringFilter().convertString(getText());
    
    FontMetrics metrics = graphics.getFontMetrics();
      
        
    int y = getInnerHeight();

    // Centers the line vertically. With inner height 20, font height 14 and ascent 11, the
    // baseline is (20-14)/2+11 = 14.
    y = (y - metrics.getHeight())/2 + metrics.getAscent(); 
    
    Text.drawUnderlineOverstrike(graphics,  text,  
                                 getAlignmentOffset(text, getFont(), false), 
                                 y, mFontStyle);

      if (getHandler() != null) {
        String placeholderText = ((TextComponentItem)getHandler()).getPlaceholderText();
        if(placeholderText != null) {
            UIDefaults uids = UIManager.getLookAndFeel().getDefaults();
          Color prevColor = graphics.getColor();
          Font prevFont = graphics.getFont();
          FontMetrics fontMetrics;
            // Also rebuilds when persistent mode was turned on after caching. The persistent font
            // is 70% of the size, truncated: 12pt gives 8.
            if(mCachedFont == null || mCachedFont != prevFont ||
               (mPersistentPlaceholder && mCachedPersistFont == null)) {
              mCachedFont = prevFont;
              mCachedItalicFont = new Font(prevFont.getName(), Font.ITALIC, prevFont.getSize());
              if (mPersistentPlaceholder) {  
                mCachedPersistFont = new Font(prevFont.getName(), Font.PLAIN,
                                              (int)(prevFont.getSize() * 0.7));
              }
            }
            boolean needAdditionalShift = false;
          // With persistent mode on and focus or text present, the small plain font is used.
          // Otherwise the italic placeholder shows only while the field is empty, and a non-empty
          // field returns before any color work.
          if (mPersistentPlaceholder   && 
              (hasGlobalFocus() || !getText().equals(""))  &&
              mCachedPersistFont != null ) {
            needAdditionalShift = true;
            graphics.setFont(mCachedPersistFont);
            fontMetrics = graphics.getFontMetrics();
          } else {
              if(mCachedItalicFont != null && getText().equals("")) {
                graphics.setFont(mCachedItalicFont);
                fontMetrics = graphics.getFontMetrics();
              } else {
                  return;
              }

          }
          Runform runform = (mDispatcher != null) ? mDispatcher : ((TextFieldItem)mHandler).getDispatcher();
          // The placeholder color is recomputed only when the graphics color changes by identity.
          // The Runform's configured color wins. Otherwise, a saturation of 0.2 or more is halved.
          // A paler color with brightness at most 0.9 is moved halfway to full brightness (0.4
          // becomes 0.7). A nearly white color takes the look-and-feel inactive text color.
          if(mCachedColor == null || mCachedColor != prevColor ) {
            mCachedColor = prevColor;
              if ((runform.getPlaceholderColor()) != null) {
                mCachedPlaceholderColor = runform.getPlaceholderColor();
              } else {
                  float  hsbvals[] = null;
                  hsbvals = Color.RGBtoHSB(prevColor.getRed(), prevColor.getGreen(), prevColor.getBlue(), null);

              if(hsbvals[1] >= 0.2) {
                mCachedPlaceholderColor = Color.getHSBColor(hsbvals[0], hsbvals[1] * 0.5f, hsbvals[2]) ;
              } else {
                  if(hsbvals[2] <= 0.9) {
                    mCachedPlaceholderColor = Color.getHSBColor(hsbvals[0], hsbvals[1], (1 - hsbvals[2]) * 0.5f + hsbvals[2]);
                } else {
                    mCachedPlaceholderColor = uids.getColor(LookAndFeel.TEXT_INACTIVE_TEXT);
                }
              }
              }
          }

            
          graphics.setColor(mCachedPlaceholderColor);
          // A persistent placeholder uses baseline ascent-1, which pins it to the top edge. A
          // normal placeholder is centered like the text.
          graphics.drawString(placeholderText, getAlignmentOffset(placeholderText, graphics.getFont(), true),  (needAdditionalShift?-1:(getInnerHeight() - fontMetrics.getHeight())/2) + fontMetrics.getAscent() );
          // Restores color and font so later painting is unaffected.
          graphics.setColor(prevColor);
          graphics.setFont(prevFont);
        } 
     }   
  }

  /**
   * Returns the x offset for the text. Right alignment gets the inner width minus 2 minus the text
   * width; centering halves that; the result is clamped at 0 and always has 1 added. Example:
   * inner width 100 and text width 40 give 59 when right aligned and 30 when centered.
   */
  private int getAlignmentOffset(String text, Font fn, boolean placeholder)
  {
    int result = 0;

    int align = getActualAlignment();
    
    // 1: left aligned, no offset needed
    if (align != 1)
    {      
      String str = text;
      // A placeholder in a secure field is measured raw, because the echo filter would change its
      // width to that of the mask characters.
      if (! (placeholder && mSecure) )
        str = getDisplayStringFilter().convertString(text);
      
      int tlen =  0;
      if(str != null) tlen = getFontMetrics(fn).stringWidth(str);
      
      // full width of text minus space occupied by text
      int w = getInnerWidth() - 1 - 1 - tlen;
       
      // if centered, cut in half
      if (align == 3)  w >>= 1;

      // sanity check
      if (w < 0) w = 0;
        
      result = w;
    }

    result = result + 1;    
    return result;
  }

  protected AccessibleContext createAccessibleContext() 
  {
    return new FormsPWAccess();
  }

  /**
   * Reads mSecure at query time, so the accessible role follows setTextSecure changes.
   */
  final class FormsPWAccess
        extends LWTextField.Access
  {
    FormsPWAccess()
    {
      super();
    }

    public AccessibleRole getAccessibleRole()
    {
      if ( mSecure )
        return AccessibleRole.PASSWORD_TEXT;
      else
        return AccessibleRole.TEXT;
    }
  }  

  private void init()
  {
    // The secure branch builds the password filter on first use. That needs mDispatcher or an
    // attached handler to find the concealed character.
    if (mSecure)
    {
      // Secure text field, echo the concealed character instead of the text
      super.setDisplayStringFilter( getPasswordDisplayFilter() );

      // Disable input method support for secure text field
      enableInputMethods(false);
    }
    else
    {
      super.setDisplayStringFilter(getNewlineDisplayFilter());

      // Restore input method support for non-secure text field
      enableInputMethods(true);
    }
  }

  /**
   * Painters are chosen in this order: rollover, highlight and required painters from the handler,
   * then the delegate's shared borders (both edge flags give index 6, partial only 5, color only
   * 4). Flags count only when they are the Boolean.TRUE instance. With no handler, the base
   * painter is returned.
   */
  public BorderPainter getBorderPainter() {
        if (mHandler !=null) {
            if(((UICommon)mHandler).getRolloverPainter() != null) {
              return ((UICommon)mHandler).getRolloverPainter();
            }
            if (((UICommon)mHandler).getHighlightPainter() != null) {
              return ((UICommon)mHandler).getHighlightPainter();
            }
        if (((UICommon)mHandler).getRequiredPainter() != null) {
          return ((UICommon)mHandler).getRequiredPainter();
        }
        if(getProperty(ID.COLOR_EDGE) == Boolean.TRUE && getProperty(ID.PARTIAL_EDGE) == Boolean.TRUE) {
           BorderPainter[] arr = VTextFieldDelegate.getBorders();
          return arr[6];
        }
        if(getProperty(ID.PARTIAL_EDGE) == Boolean.TRUE) {
            BorderPainter[] arr = VTextFieldDelegate.getBorders();
            return arr[5];
        }
        if(getProperty(ID.COLOR_EDGE) == Boolean.TRUE) {
            BorderPainter[] arr = VTextFieldDelegate.getBorders();
            return arr[4];
        }
        }
        return super.getBorderPainter();
    }


  // Interface: ICustomView

  public void init(IHandler handler)
  {
    // Caches the applet and its error and phrase generators for clipboard messages before passing
    // the handler on to the delegate.
    mHandler = handler;
    mApplet = handler.getApplet();
    mEMG = mApplet.getErrorMessageGenerator();
    mTPG = mApplet.getTranslatedPhraseGenerator();
    mDelegate.init(handler);
  }

  public final IHandler getHandler()
  {
    return mHandler;
  }

  public void destroy()
  {
  }

  public Object getProperty(ID key)
  {
    return mDelegate.getProperty(key);
  }

  public boolean setProperty(ID key, Object newValue)
  {
    return mDelegate.setProperty(key, newValue);
  }

  public void addListener(Class eventClass, EventListener handler)
  {
    mDelegate.addListener(eventClass, handler);
  }

  public void removeListener(Class eventClass, EventListener handler)
  {
    mDelegate.removeListener(eventClass, handler);
  }

  public void dispatchCustomEvent(CustomEvent event)
  {
    mDelegate.dispatchCustomEvent(event);
  }

  public void addCustomListener(CustomListener handler)
  {
    // Custom listeners are stored in the delegate under the CustomListener class key.
    addListener(CustomListener.class, handler);
  }

  public void removeCustomListener(CustomListener handler)
  {
    removeListener(CustomListener.class, handler);
  }

  public void repaint(Rectangle rect)
  {
    mDelegate.repaint(rect);
  }

  public void add(Object view, int index)
  {
    // The index argument is not used; the view is added as a Component.
    super.add((Component)view);
  }

  public void remove(Object view)
  {
    super.remove((Component)view);
  }

 public void removeAll()
  {
  }
  
  private CharEchoFilter getPasswordDisplayFilter() 
  {
    if (sPasswordDisplayFilter == null)
    {
      Runform dispatcher = (mDispatcher != null)?
                                mDispatcher:
                                ((TextFieldItem)mHandler).getDispatcher();
      // A '\0' concealed character means none is configured, so '*' is used instead.
      char c = dispatcher.getConcealedChar();
      sPasswordDisplayFilter = new CharEchoFilter((c != '\0') ? c : PASSWORD_CHAR);
    }
    
    return sPasswordDisplayFilter;
  }

  
  private IdentityDisplayFilter getNewlineDisplayFilter()
  {
    if (sNewlineDisplayFilter == null)
    {
      sNewlineDisplayFilter = new NewlineDisplayFilter();
    }
    return sNewlineDisplayFilter;
  }
  
  private class NewlineDisplayFilter extends IdentityDisplayFilter
  {
    public String convertString(String aText)
    {
      String result = aText;
      // No rewriting happens until init(IHandler) has set the applet.
      if (mApplet != null)
      {
        if (StringUtils.containsRightToLeft(aText) && 
            (aText.indexOf('\n') != -1 || aText.indexOf('\r') != -1))
        {
          // show line breaks in right-to-left text as zero-width no-break spaces
          StringBuffer out = new StringBuffer();
          char ch;
          StringCharacterIterator in = new StringCharacterIterator(aText);
          // Each CR and LF is replaced one for one, so the converted string keeps the original
          // length.
          for (ch=in.current(); ch != CharacterIterator.DONE; ch=in.next())
          {
            if (ch == '\n' || ch == '\r') 
              out.append(_ZWNBS);
            else
              out.append(ch);
          }
          result = out.toString(); 
        }
      }
      return result;
    }
  }

}
