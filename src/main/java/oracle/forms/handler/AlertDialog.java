/*
 * Client-side handler that turns a server alert message into an EWT alert window. onCreate copies
 * the message's numbered properties into fields and defaults to all three buttons when none were
 * sent. createAlert then builds an AlertPane and its LWWindow through DialogThread and applies
 * labels, icon, title, name, colours and reading direction. doShowComponent rebuilds the window
 * when the dispatcher's frame has changed, sizes the pane and passes it to
 * DialogThread.showUserAlert. The default button is applied when the window reports becoming
 * active, and onDestroy disposes the window.
 */
package oracle.forms.handler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.io.PrintStream;

import javax.accessibility.AccessibleContext;

import oracle.ewt.alert.AlertPane;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.util.StringUtils;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.registry.MessageGenerator;

public class AlertDialog extends CommonDialog implements ActionListener {

public AlertDialog()
{
 setHandler(this);
}

public synchronized void onRegister(int classId)
{
 // The id is kept in a static field, so every AlertDialog instance reports the id from the most
 // recent registration.
 sHandlerClassId = classId;
}

private static int sHandlerClassId = 0;

  private AlertPane mAlert;
  private String mYesBtnLabel;
  private String mNoBtnLabel;
  private String mCancelBtnLabel;
  private String mMessage;
  private int mIcon;
  /**
   * -1 means no button set was received; onCreate replaces it with YES|NO|CANCEL.
   */
  private byte mButtons = -1;
  /**
   * -1 means no default button; propertyChange then leaves the pane's default untouched.
   */
  private byte mDefaultButtonCode = -1;
  private String mTitle = null;
  private Color mForeground = null;
  private Color mBackground = null;
  private LWWindow mOwner;
  /**
   * Only the value 2 selects right-to-left in createAlert; every other value gives left-to-right.
   */
  private byte mDirection = 1;
  private LWWindow mAlertDialog;
  private String mName  = null;

  public static final String DEFAULT_ALERT_DLG_NAME = "Forms_Alert_Dialog";

  private static final byte MNEMONIC_INDEX_DEFAULT = 0;

  public static final byte ALERT_ICON_STOP = 1;
  public static final byte ALERT_ICON_CAUTION = 2;
  public static final byte ALERT_ICON_NOTE = 3;
  
  public static final byte ALERT_BUTTON_NONE   = 0;
  public static final byte ALERT_BUTTON_YES    = 1;
  public static final byte ALERT_BUTTON_NO     = 2;
  public static final byte ALERT_BUTTON_CANCEL = 4;

/**
 * Builds a new pane and window from the current fields on every call. doShowComponent relies on
 * this to rebuild the alert for a new owner frame.
 */
private void    createAlert()
{
Runform mDispatcher = getDispatcher();


  mAlert =
    new AlertPane("", mIcon, mButtons);

  mAlertDialog = DialogThread.createAlertDialog(mDispatcher,
                                        mDispatcher.getFrame(), mAlert);

  setComponent(mAlertDialog);
  mAlertDialog.addPropertyChangeListener(this);

  // mIcon indexes the dispatcher's alert image array. onCreate maps server codes 1 to 3 onto 0 to
  // 2, so an unmapped code leaves mIcon at its previous value, which starts at 0.
  Image img[] = getDispatcher().getNewAlertImages();
  if (img[mIcon] != null)

  {
    mAlert.setIcon(img[mIcon]);
  }
   

  // mButtons is a bit set with YES=1, NO=2 and CANCEL=4. For example, 5 shows YES and CANCEL, and
  // a label is applied only when its button's bit is present.
  if (mYesBtnLabel != null && (mButtons & ALERT_BUTTON_YES) > 0)
  {
    setAlertButtonLabel(ALERT_BUTTON_YES, mYesBtnLabel);
  }

  if (mNoBtnLabel != null && (mButtons & ALERT_BUTTON_NO) > 0)
  {
    setAlertButtonLabel(ALERT_BUTTON_NO, mNoBtnLabel);
  }

  if (mCancelBtnLabel != null && (mButtons & ALERT_BUTTON_CANCEL) > 0)
  {
    setAlertButtonLabel(ALERT_BUTTON_CANCEL, mCancelBtnLabel);
  }

  if (mTitle != null)
  {
    mAlertDialog.setTitle(mTitle);
  }

  if (mName != null)
  {
    // An empty name is replaced by Forms_Alert_Dialog only when the dispatcher records names;
    // otherwise the empty name is set as it is.
    if ( mName.length() == 0 && getDispatcher().getRecordNames() )
    {
      mName = DEFAULT_ALERT_DLG_NAME;
    }
    
    mAlertDialog.setName(mName);
  }

  if (mMessage != null)
  {
    mAlert.setMessage(mMessage);
  }

  // Each colour is set on the pane and then pushed down its child tree by propagateColor, which
  // skips push buttons.
  if (mForeground != null)
  {
    mAlert.setForeground(mForeground);
    propagateColor(mAlert, true);
  }

  if (mBackground != null)
  {
    mAlert.setBackground(mBackground);
    propagateColor(mAlert, false);
  }

  // 2 is right-to-left, anything else left-to-right
  if (mDirection == 2)
  {
    mAlert.setReadingDirection(2);
    mAlertDialog.setReadingDirection(2);
  }
  else {
    mAlert.setReadingDirection(1);
    mAlertDialog.setReadingDirection(1);
  }
}

/**
 * Must run before any show request: it reads every property, creates the alert, and registers this
 * handler as the window's component listener.
 */
public synchronized void onCreate(Runform ensureItem,
                                                          Message message)
{
Runform mDispatcher;

mDispatcher = ensureItem;
mDispatcher.setBIDIText();
super.onCreate(ensureItem, message);

// The frame recorded here is what componentShown and doShowComponent compare against to detect
// that the owner frame has changed.
mOwner = ensureItem.getFrame();

// Properties missing from the switch are ignored, and a property that appears twice keeps its last
// value.
int lSize = message.size();
for (int i = 0; i < lSize; i++)
{
  int lProperty = message.getPropertyAt(i);
  Object lValue = message.getValueAt(i);

  switch (lProperty)
  {
  case 172:
    mMessage = (String) lValue;
    break;

  case 119:
    mYesBtnLabel = (String) lValue;
    break;

  case 118:
    mNoBtnLabel = (String) lValue;
    break;

  case 106:
    mCancelBtnLabel = (String) lValue;
    break;

  case 294:
    // map the server icon code to the AlertPane icon index
    switch(((Byte)lValue).byteValue())
    {
         case 1 : mIcon = 0; break;
         case 2 : mIcon = 1; break;
         case 3 : mIcon = 2; break;
         default: break;
    }
    break;

  case 295:
    mButtons = ((Byte)lValue).byteValue();
    break;

  case 296:
    mDefaultButtonCode = ((Byte)lValue).byteValue();
    break;

  case 129:
    mTitle = (String) lValue;
    break;

  case 539:
    mName = (String) lValue;
    break;

  case 146:
    // Colours arrive as Integer values that the dispatcher's getColorEntry turns into Color
    // objects.
    mForeground = getDispatcher().getColorEntry((Integer)lValue);
    break;

  case 147:
    mBackground = getDispatcher().getColorEntry((Integer)lValue);
    break;

  case 165:
    mDirection = ((Byte)lValue).byteValue();
    break;

  default:
    break;   

  } // switch

}// for

  // If no buttons were sent, show all three.
  if (mButtons == -1)
  {
       mButtons = ALERT_BUTTON_YES | ALERT_BUTTON_NO | ALERT_BUTTON_CANCEL;
  }

createAlert();
// Added only after createAlert, because the window does not exist before that call.
mAlertDialog.addComponentListener(this);

AccessibleContext ac = mAlertDialog.getAccessibleContext();
// A null title or message is included as the text "null" in the accessible description and name.
String s = mTitle + " " + mMessage;
ac.setAccessibleDescription(s);
ac.setAccessibleName(s);

} // onCreate



/**
 * Only change 114, a custom icon file name, is handled here. Every other change is delegated to
 * CommonDialog.onUpdate, and its result is returned.
 */
public  synchronized boolean onUpdate(int whatChanged,
                                                 Object value)
{
  boolean returnFlag =  true;
  switch (whatChanged)
  {
      // custom alert icon file name
      case 114:
       Image customImage = getApplet().getCustomImage((String) value);
       // waitForAll blocks until the image has loaded or failed. On failure the "badimage" default
       // is used and FRM-92474 is printed with the file name.
       MediaTracker mt = new MediaTracker(mAlertDialog);
       try
       {
           mt.addImage(customImage, 0);
           mt.waitForAll();
           // fall back to the default image if loading failed
           if (mt.isErrorAny())
           {
               customImage = getApplet().getDefaultImage("badimage");
               MessageGenerator mg = getApplet().getErrorMessageGenerator();
               System.out.println(mg.getMessage("FRM-92474", (String) value));
           }
       }
       catch (Exception e) {}
       // If the wait throws, the exception is dropped and the image as loaded so far is still set.
       mAlert.setIcon(customImage);
       break;
      
    default:
      returnFlag=super.onUpdate(whatChanged,value);
      break;
  }
  return returnFlag;
}

/**
 * @see java.awt.event.ComponentListener#componentShown
 */
public void componentShown( ComponentEvent pEvent )
{
// If the owner frame has changed, show the alert again for the new owner
if ( getDispatcher().getFrame() != mOwner )
{
  doShowComponent(true);
}
}

/**
 * @see java.awt.event.ActionListener#actionPerformed
 */
public void actionPerformed(ActionEvent e)
{
  if (getDispatcher() == null)
  {
    return;
  }


}//actionPerformed

public synchronized void onGet(Message message)
{
}

/**
 * After the superclass cleanup, the window is disposed and all three references are cleared, so a
 * second call finds no window to dispose.
 */
public synchronized void onDestroy()
{
  // Cleanup

  super.onDestroy();

  if (mAlertDialog != null)
  {
    mAlertDialog.dispose();
    mAlertDialog = null;
  }

  mAlert = null;
  mOwner = null;
}

public int getHandlerClassId()
{
  return sHandlerClassId;
}

  public LWWindow getOwner()
  {
    return mOwner;
  }

  // Show or hide the alert
  public void doShowComponent(boolean pShow)
  {
    Dimension d;
    if (pShow == true)
    {
       LWWindow newOwner = getDispatcher().getFrame();
       // A changed frame forces a new pane and window. The old window loses this listener before
       // it is disposed, so its events no longer reach this handler.
       if (newOwner != mOwner)
       {
           mOwner = newOwner;
           LWWindow oldDialog = mAlertDialog;
           createAlert();
           if (oldDialog != null)
           {
               oldDialog.removeComponentListener(this);
               oldDialog.dispose();
           }
           mAlertDialog.addComponentListener(this);
       }
       // The pane is first sized to the applet frame and validated. It is then shrunk to its
       // resulting minimum size, which also becomes the window size.
       d = getApplet().getFrame().getSize();
       mAlert.setSize(d);
       mAlert.validate();

       Dimension pref = mAlert.getMinimumSize();
       mAlert.setSize(pref);
       mAlertDialog.setSize(pref);
       mAlertDialog.validate();
       // If the user has clicked on a scrollbar to show the alert,
       // dispatch a mouse released so that the scrolling can resume
       MouseEvent evt = UICommon.getNeedScrollbarMouseReleasedEvent();
       if (evt != null)
       {
          Object src = evt.getSource();
          if (src instanceof LWComponent)
             ((LWComponent)src).redispatchEvent(evt);
          UICommon.setNeedScrollbarMouseReleasedEvent(null);
       }

       // The window, pane, button set and this handler are handed to DialogThread, which is
       // responsible for displaying the alert.
       DialogThread.showUserAlert(mAlertDialog, mAlert, mButtons, this, getDispatcher());
    }
    else
    {
      // Hiding affects only the pane; the window is neither hidden nor disposed.
      mAlert.setVisible(false);
    }
  }

public  void propertyChange( PropertyChangeEvent e )
{
  // Runs each time the window becomes active, so the server's default button is reapplied on every
  // activation.
  if( e.getPropertyName() == "active" )
  {
    if( e.getNewValue() == Boolean.TRUE && mDefaultButtonCode != -1)
    {

      mAlert.setDefaultButton(mDefaultButtonCode);
    }
  }
}

//*****************************************************************************
// Write Property Values for debugging
//*****************************************************************************
public void listProperties( PrintStream ps, String indent )
{
}


/**
 * Chooses a mnemonic in this order: the index StringUtils finds in the label, then none for CJK
 * clients with a multibyte server character set, then the first uppercase letter, then index 0.
 * For example, "Yes" gets 0 from 'Y', "no" has no capital and also gets 0, and "eXit" gets 1.
 */
private void setAlertButtonLabel(int pPos, String pLabel)
{
  int index = StringUtils.getMnemonicIndex(pLabel);

  if (index != -1)
  {
    // The label is shown with the mnemonic marker stripped, and the index that was found is kept.
    String label = StringUtils.stripMnemonic(pLabel);
    mAlert.setButtonLabel(pPos, label);
    mAlert.setButtonMnemonicIndex(pPos, index);
  }
  else
  {
    mAlert.setButtonLabel(pPos, pLabel);

    // No mnemonic for CJK clients with a multibyte server character set
    if (getDispatcher().getMaxServerBytesPerChar() > 1 && isClientLanguageCJK())
    {
          mAlert.setButtonMnemonicIndex(pPos, -1);
          return;
    }

    // Use the first capital letter in the label as the mnemonic
    char chars[] = pLabel.toCharArray();
    boolean foundcap = false;
    int len = chars.length;

    int c;
    for (c = 0; c < len; c++)
    {
      if (Character.isUpperCase(chars[c]))
      {
        mAlert.setButtonMnemonicIndex(pPos, c);
        foundcap = true;
        break;
      }
    }
    // if no caps in the label
    if (!foundcap)
    {
      mAlert.setButtonMnemonicIndex(pPos, MNEMONIC_INDEX_DEFAULT);
    }
  }
}

private boolean isClientLanguageCJK()
{

      String lLanguage = mAlert.getLocale().getLanguage();

      // Only zh, ja and ko count as CJK, and only the locale's language part is checked.
      if (lLanguage == "zh"
          || lLanguage == "ja"
          || lLanguage == "ko")
      {
          return true;
      }
      return false;
}

/**
 * Walks the child tree depth-first. A PushButton is skipped together with its whole subtree,
 * because continue also bypasses the recursive call.
 */
private void propagateColor(Container pContainer, boolean pIsForeground)
{
  Component[] children = pContainer.getComponents();

  if (children != null)
  {
      for (int i = 0; i < children.length; i++)
      {
          // do not set color to push buttons
          if (children[i] instanceof PushButton)
          {
              continue;
          }

          if (pIsForeground)
          {
              children[i].setForeground(mForeground);
          }
          else
          {
              children[i].setBackground(mBackground);
          }

          if (children[i] instanceof Container)
          {
              propagateColor((Container) children[i], pIsForeground);
          }
      }
  }
}

}
