/*
 * Builds and maintains a two-row status area for a form: a message bar on top, and below it a lamp
 * bar beside a busy and statistics indicator whose order follows the reading direction. onCreate
 * builds the components, then replays its creation message through onUpdate. Later onUpdate
 * property codes add, select and fill lamps and set or clear the message, while
 * setStatusBarProperty feeds byte counts, round trips, busy state, message, hint and accessibility
 * text. Both paths write visible text through updateMessage, which prefers a hint over a message.
 * doAddParent needs the components that onCreate builds; onDestroy empties the containers and
 * nulls the fields.
 */
package oracle.forms.handler;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.io.PrintStream;

import oracle.ewt.EwtContainer;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.graphics.ColorUtils;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.SeparatorBorderPainter;
import oracle.ewt.plaf.StatusBarUI;
import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarTextItem;
import oracle.forms.engine.Main;
import oracle.forms.engine.MainRT;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.test.Test;
import oracle.forms.ui.FormStatusArea;
import oracle.forms.ui.StatsIndicator;
import oracle.forms.ui.StatusBarInterface;

/**
 * A UI Handler component implementation that encapsulates an EWT StatusBar.
 */

public class FormStatusBar extends UICommon
                          implements Test, StatusBarInterface
{

    /**
     * Shared by every instance: onRegister stores it and getHandlerClassId returns it.
     */
    private static int          sHandlerClassId = 0;
    
    /* Component fields */
    private EwtContainer        mStatusArea;
    private StatusBar           mMessageBar;
    private StatusBar           mLampBar;
    private StatsIndicator      mBusyBar;
    private String              mRoundTrips;
    private String              mBytesTotal;
    private String              mMessage;
    private String              mHint;
    /**
     * Static, so names stay distinct across all status bars; each bar created while record names
     * are on consumes two values, e.g. StatusBar_0 and StatusBar_1 for the first.
     */
    private static int          mCount = 0; 
    private static final String mSBarName = "StatusBar_";
    private StatusBarTextItem   mAccessibilityText;
    private String              mAccessibilityTextVal;
    /**
     * Index into the lamp bar that property 350 writes to; property 349 changes it, and it starts
     * at the first lamp.
     */
    private int                 mCurrentLamp = 0; 
    /**
     * Passed to the StatsIndicator constructor as its delay argument.
     */
    private static final int    STATUS_DELAY = 30;

    /**
     * Constructor
     */

    public FormStatusBar()
    {
        super();
        
        // Registers this object as the handler that the superclass dispatches to.
        super.setHandler(this); 
    }   

    /**
     * Display the UI for this component.
     */
    
    public synchronized void onCreate(Runform dispatcher, Message message)
    {
        super.onCreate(dispatcher, message);

        mStatusArea = new FormStatusArea(this.getApplet().hasOracleLF()); 
        mStatusArea.setEnabled(false);
        Font font;
        String consoleUseRegistryFont = getParameter("consoleUseRegistryFont");
        if (consoleUseRegistryFont != null && consoleUseRegistryFont.equalsIgnoreCase("true"))
        {
          font = getDispatcher().getDefaultFont(); 
        }
        else
        {
          // Default size 12 is scaled by screenRes/screenResolution with integer arithmetic, e.g.
          // 12*120/96 = 15, while 12*100/96 truncates to 12.
          int nSize = 12;
          int screenRes = getDispatcher().getScreenRes();
          int screenResolution = getDispatcher().getScreenResolution();
          if( screenRes != screenResolution)
            nSize = (nSize * screenRes)/screenResolution;
          font = new Font("SansSerif", Font.PLAIN, nSize);
        }
        mStatusArea.setFont(font); 
        // Row one holds the message bar and row two the lamp and busy container added at the end
        // of onCreate.
        mStatusArea.setLayout(new GridLayout(2, 1));
        
        mMessageBar = new StatusBar();
        mLampBar    = new StatusBar();
        // Names are assigned only when the dispatcher records names.
        if(getDispatcher().getRecordNames())
        {
          mMessageBar.setName(mSBarName+Integer.toString(mCount++)); 
          mLampBar.setName(mSBarName+Integer.toString(mCount++));
        }
        
        mStatusArea.setBackground(mMessageBar.getBackground());
        /* Set the colors for the status bar component to white for dark Luminance theme  */                                                            
        if( getDispatcher().getApplet().hasDarkLook() && 
              getDispatcher().getApplet().hasCustomColorScheme() &&
                 (ColorUtils.getApproximateLuminance(UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.DESKTOP)) <= getDispatcher().getDarkLuminance()) )
        {
          // White text is used only when all three hold: dark look, custom color scheme, and
          // desktop luminance at or below the dispatcher's dark threshold.
          mStatusArea.setForeground(Color.white);
          mMessageBar.setForeground(Color.white);
          mLampBar.setForeground(Color.white);
        }
        mStatusArea.add(mMessageBar);

        // This item must be added first, because updateMessage reads the message text from item 0.
        StatusBarTextItem messageItem = new StatusBarTextItem("", -1, true);
        /* Hidden item carrying the accessibility text. */
        mAccessibilityText = new StatusBarTextItem("");        
        mMessageBar.addItem(messageItem);
        mMessageBar.addItem(mAccessibilityText);
        // The accessibility item stays hidden; updateMessage only changes its text.
        mAccessibilityText.setVisible(false);
        
        LWContainer lwc = new LWContainer();
        lwc.setBorderPainter(new SeparatorBorderPainter( 1 , true, 0));

        mBusyBar = new StatsIndicator(dispatcher, STATUS_DELAY, " ");
        StatusBarUI sbui = (StatusBarUI)mMessageBar.getUI();
        mBusyBar.setBorderPainter(sbui.getItemBorderPainter(mMessageBar));
        mBusyBar.setBackground(mMessageBar.getBackground());
         
        // The outer area takes the lamp bar's border painter and both bars drop theirs, so the
        // border is drawn around the whole area rather than around each bar.
        mStatusArea.setBorderPainter(mLampBar.getBorderPainter());
        mLampBar.setBorderPainter(null);
        mMessageBar.setBorderPainter(null);

        // remove is false because the new container is still empty.
        arrangeStatusItems(lwc,getDirection(), false);
        mStatusArea.add(lwc);
        setComponent(mStatusArea);        
        // Applies the properties carried in the creation message through onUpdate.
        onUpdate(message);
    }

    public synchronized void onRegister(int handlerClassId)
    {
        sHandlerClassId = handlerClassId;
    }
    
    /**
     * Returns true when the property was handled by the superclass or by one of the cases below;
     * unknown codes return false.
     */
    public synchronized boolean onUpdate(int property, Object value)
    {
        /* Messages handled by the superclass are not processed here */
        
        if (super.onUpdate(property, value))
            return(true);
        
        switch(property)
        {
          case 347: // add a lamp
              mLampBar.addItem(new StatusBarTextItem("", (String)value, false));
              break;
            case 348: // status message
              mMessage = (String)value;
              updateMessage();
              break;
            case 349: // select current lamp
              mCurrentLamp = ((Integer)value).intValue();
              break;
            case 350: // text of current lamp
              // An index at or past the lamp count is ignored, e.g. with two lamps, selecting 2
              // and then sending text changes nothing.
              if(mCurrentLamp < mLampBar.getItemCount())
                ((StatusBarTextItem)(mLampBar.getItem(mCurrentLamp))).setText((String)value);
              break;
            case 351: // working message
              // Uses the dispatcher's working message instead of the passed value.
              mMessage = getDispatcher().getWorkingMsg();
              updateMessage();
              break;
            case 352: // clear message
              mMessage = null;
              updateMessage();
              break;
            case 522: // remove all lamps
              // Checked because onDestroy sets the lamp bar to null.
              if (mLampBar != null)
                mLampBar.removeAll();
              break;
            default:
            return false;
        }
        return(true);
    }
    
    public synchronized void onDestroy()
    {
        Runform dispatcher = getDispatcher();

        // Clears the dispatcher's current status bar only when it still points at this instance.
        if (dispatcher != null && dispatcher.getCurrentStatusBar() == this)
            dispatcher.setCurrentStatusBar(null);
        
        super.onDestroy();
        
        if( mStatusArea != null )
          mStatusArea.removeAll();
        if( mMessageBar != null )
          mMessageBar.removeAll();
        if( mLampBar != null )
          mLampBar.removeAll();
        if( mBusyBar != null )
          mBusyBar.kill();
        
        // Nulling the fields makes later updateMessage calls skip their work, since it checks the
        // message bar first.
        mAccessibilityText = null;
        mMessageBar        = null;
        mLampBar           = null;
        mBusyBar           = null;
        mStatusArea        = null;
    }
    
    public int getHandlerClassId()
    {
        return(sHandlerClassId);
    }

    public void listProperties(java.io.PrintStream output, String indent)
    {  
    }
    
    public void doAddParent(int parent)
    {
        // The parent handler is cast to FormCanvas, so the parent must be a canvas; the status
        // area joins its panel and takes its direction.
        MessageHandler mh = getDispatcher().getHandler(parent);
        ((FormCanvas)mh).getPanel().add(mStatusArea);
        setDirection(((FormCanvas)mh).getDirection());
    }
    protected void setDirection(byte ltr)
    {
      super.setDirection(ltr);
      // The byte direction is converted to the EWT reading direction applied to both bars.
      int ltrEWT = getLWDirection(ltr);
      mMessageBar.setReadingDirection(ltrEWT);
      mLampBar.setReadingDirection(ltrEWT);
      // The lamp bar's parent is the container built in onCreate; remove is true so the existing
      // lamp and busy entries are taken out before being re-added in the new order.
      arrangeStatusItems(mLampBar.getParent(),ltr, true);
    }

    /**
     * Lays out the lamp bar and the busy indicator in one grid-bag row with weights 8 and 2, so
     * extra width splits 80/20; a direction of 1 puts the lamp bar first, any other value puts the
     * busy indicator first.
     */
    private void arrangeStatusItems(Container lwc,byte ltr,boolean remove)
    {
      GridBagConstraints gbc       = new GridBagConstraints();

      if(remove) // Remove LampBar and Busy Indicator if required
      {
        lwc.remove(mLampBar);
        lwc.remove(mBusyBar);
      }
      lwc.setLayout(new GridBagLayout());
      gbc.fill = GridBagConstraints.BOTH;

      if(ltr == 1) // place mLampbar before spinner
      {
        gbc.weightx = 8;
        lwc.add(mLampBar, gbc);
        gbc.weightx = 2;
        lwc.add(mBusyBar, gbc);
      }
      else                            // place spinner before mLampbar
      {
        gbc.weightx = 2;
        lwc.add(mBusyBar, gbc);
        gbc.weightx = 8;
        lwc.add(mLampBar, gbc);
      }
            
    }
    public void setStatusBarProperty(int property, Object value)
    {
        switch (property)
        {      
            // The busy text is formatted as "bytes : trips"; until both have arrived the missing
            // half prints as null, e.g. "1024 : null".
            case 6: // bytes total
                
                mBytesTotal = ((Integer)value).toString();
                mBusyBar.setBusyText(mBytesTotal + " : " + mRoundTrips);
                break;

            case 7: // round trips
                
                mRoundTrips = ((Integer)value).toString();
                mBusyBar.setBusyText(mBytesTotal + " : " + mRoundTrips);
                break;
                
            case 8: // busy state

                Main applet = this.getApplet();
                
                // TRUE starts the indicator and anything else stops it; both are skipped when
                // hideActivityBar is "true" in any case or the applet is a MainRT.
                if ((Boolean)value == Boolean.TRUE)
                {
                    String hideActivityBar = getParameter("hideActivityBar");
                    
                    if ((hideActivityBar == null || !hideActivityBar.equalsIgnoreCase("true")) && !(applet instanceof MainRT))
                    {
                        mBusyBar.start();
                    }
                }
                else
                {
                    String hideActivityBar = getParameter("hideActivityBar");
                    
                    if ((hideActivityBar == null || !hideActivityBar.equalsIgnoreCase("true")) && !(applet instanceof MainRT))
                    {
                        mBusyBar.stop();
                    }
                }
                break;

            case 9: // message
             
                // A null value clears the message; otherwise the value's string form is used.
                mMessage = (value == null) ? null : value.toString();
                updateMessage();
                break;
            
            case 10: // hint
             
                mHint = (value == null) ? null : value.toString();
                updateMessage();
                break;
               case 11: // accessibility text
                  // Only a null value refreshes the display; a non-null value is held and shown by
                  // the next updateMessage call, e.g. 11 with "Saved" followed by 9 puts "Saved"
                  // on the hidden item.
                  mAccessibilityTextVal = (String)value;
                  if(mAccessibilityTextVal == null)
                    updateMessage();
                  break;
            case 12: // busy text
                // Replaces the "bytes : trips" text until the next bytes or round-trips update.
                mBusyBar.setBusyText((String)value);
                break;
                
            default:
                // ignore
                break;
        }        
    }

    /**
     * Always returns null for every property.
     */
    public Object getStatusBarProperty(int property)
    {
        // not implemented
        return null;
    }

    public void updateMessage()
    {
        if (mMessageBar != null)
        {
            // Item 0 is the message item added first in onCreate.
            StatusBarTextItem textItem = (StatusBarTextItem)mMessageBar.getItem(0);
            //If Hints are there use them else send the the status bar messages.
            if(textItem != null)
            {
              // A hint wins over a message: with hint "Enter a name" and message "Saved" the bar
              // shows the hint; with neither set the text is cleared.
              if(mHint != null)
              {
                textItem.setText(mHint);
              }
              else if (mMessage != null)
              {
                textItem.setText(mMessage);
              }
              else
              {
                textItem.setText(null);
              }
            }
            if(mAccessibilityTextVal == null)
              mAccessibilityText.setText(""); // Reset accessability item
            else
              mAccessibilityText.setText(mAccessibilityTextVal);
            // The pending accessibility text is used once, then reset so the next refresh empties
            // the hidden item.
            mAccessibilityTextVal = null;
        }        
    }
}
