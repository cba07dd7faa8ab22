/*
 * Handles push-button items. onCreate makes the view the item's component, registers this handler
 * on it for action, focus, key, mouse and mouse-motion events, then applies the create message
 * through onUpdate. Property updates set the label, default flag, rounding, background and
 * gradient. Mouse enter and exit toggle a rollover border and, when colour swapping is on, swap
 * the view's colours on enter and restore the saved ones on exit. A press is reported only while
 * the handler exists and its parent window, if any, is active.
 */
package oracle.forms.handler;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.PrintStream;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.ID;
import oracle.forms.ui.IView;
import oracle.forms.ui.VButton;

/**
 * ButtonItem - class that holds the handler for buttons
 */
public class ButtonItem
    extends ComponentItem
    implements ActionListener
{
    /**
     * Static, so every button shares the id stored by onRegister.
     */
    private   static int     sHandlerClassId      = 0;
    /**
     * Set only by property 572 and read only by the mouse enter and exit handlers.
     */
    private   boolean        mSwapColors          = false;
    private   boolean        mUseRolloverBorderColor = false;
    /**
     * Colours saved on enter for restoring on exit; null means that side was not changed.
     */
    private   Color         mSwapBG              = null;
    private   Color         mSwapFG              = null;
    /**
     * Colour-table entry from property 147, used again whenever the gradient is redrawn at rest.
     */
    private   Color         mBackground          = IView.DEFAULT_COLOR;

    public final static byte BUTTON_ROUND_NONE    = 0;
    public final static byte BUTTON_ROUND_LEFT    = 1;
    public final static byte BUTTON_ROUND_RIGHT   = 2;
    public final static byte BUTTON_ROUND_BOTH    = 3;

    /**
     * Constructor
     */
    public ButtonItem()
    {
        setHandler(this);
    }

    /****************************************************************************
     *
     *                     L I F E   C Y C L E   M E T H O D S
     *
     ****************************************************************************/

    /**
     * onCreate()
     */
    public synchronized void onCreate(Runform dispatcher, Message createMsg)
    {
        super.onCreate(dispatcher, createMsg);

        // The view is both the component and the source of the listener events below; onUpdate
        // runs last so create-message properties reach a view that is already set up.
        setComponent((Component) getView());
        getView().addListener(ActionListener.class, this);
        getView().addListener(FocusListener.class,  this);
        getView().addListener(KeyListener.class,    this);
        getView().addListener(MouseListener.class,  this);
        getView().addListener(MouseMotionListener.class,  this);

        onUpdate(createMsg);
    }

    /**
     * onUpdate()
     */
    public synchronized boolean onUpdate(int property, Object value)
    {
        boolean doneSet = true;
        Object retVal = null;

        switch(property)
        {
            case 116: // label
            {
                getView().setProperty(ID.LABEL, (String) value);
                break;
            }

            // The superclass sees the change first, then the colour is looked up; any id other
            // than 255 turns the gradient colour set on, so id 255 turns it off.
            case 147: // background color
            {
                super.onUpdate(property, value);       // handle visual attribute changes
                int colorId = ((Integer) value).intValue();
                mBackground = getHandler().getDispatcher().getColorEntry(colorId);
                setGradientColorSet(colorId != 255);
                applyGradient(null, (LWComponent)getView(), mBackground);
                break;
            }

            // After the superclass handles this property, the gradient is redrawn with the saved
            // background so it is not lost.
            case 148:
            {
                super.onUpdate(property, value);       // handle visual attribute changes
                applyGradient(null, (LWComponent)getView(), mBackground);
                break;
            }
            // The value must be a Byte; zero later selects updatePattern instead of a gradient in
            // the mouse handlers.
            case 568: // gradient start
                mGradientStart = ((Byte) value).byteValue();
                applyGradient(null, (LWComponent)getView(), mBackground);
                break;

            case 324: // default button
            {
                getView().setProperty(ID.IS_DEFAULT, value);
                break;
            }
            // Only stored here; it takes effect on the next mouse enter.
            case 572: // swap colors
            {
                mSwapColors = ((Boolean) value).booleanValue();
                break;
            }
            case 580: // button rounding
            {
                getView().setProperty(ID.BUTTON_ROUND, (Byte) value);
                break;
            }
            // Unknown properties fall through, and their success flag comes from the superclass.
            default:
                doneSet = super.onUpdate(property, value);
                break;
        }
        return(doneSet);
    }

    /**
     * onDestroy()
     */
    public synchronized void onDestroy()
    {
        // The same five listener types added in onCreate are removed before the superclass tears
        // the item down.
        if(getView() != null)
        {
            getView().removeListener(ActionListener.class, this);
            getView().removeListener(FocusListener.class,  this);
            getView().removeListener(KeyListener.class,    this);
            getView().removeListener(MouseListener.class,  this);
            getView().removeListener(MouseMotionListener.class,  this);
        }
        super.onDestroy();
    }


    /**
     * onRegister()
     */
    public synchronized void onRegister(int handlerClassId)
    {
        sHandlerClassId = handlerClassId;
    }

    public int getHandlerClassId()
    {
        return sHandlerClassId;
    }


    /**
     * listProperties()
     */
    public void listProperties(PrintStream out, String indent)
    {
        // Need to report all saved property values (incoming, not outgoing).
    }


   /****************************************************************************
    *
    *                              U T I L I T I E S
    *
    ****************************************************************************/

   /**
    * actionPerformed()
    * listener for ActionListener events sent by the view.
    */
    public void actionPerformed(ActionEvent event)
    {
        // A null handler means the item has been destroyed, so no message is sent.
        if (getHandler() == null)
        {
            return; // Ignore action event if item is deleted
        }

        // Buttons in an inactive parent window ignore actions, such as keystrokes meant for a
        // hidden window.
        if ((getParentWindow() != null) && !getParentWindow().isActive())
        {
            return; // Ignore action event if item triggered by keystrokes to invisible
        }

        // Button item pushed - send new message

        sendButtonPressedMessage(getHandler());
    }

    /**
     * mouseEntered()
     */
    public void     mouseEntered(MouseEvent event)
    {
        // if property is true, set this value for painting a rollover border
        if((Boolean) getView().getProperty(ID.ROLLOVER_EDGE) && (Boolean) getView().getProperty(ID.ENABLED))
        {
          // The rollover border is shown only when the view has both ROLLOVER_EDGE and ENABLED
          // true, and a repaint makes the change visible.
          mUseRolloverBorderColor = true;
          ((Component) getView()).repaint();
        }

        // Swap is off or the button is disabled: only the rollover step above applies.
        if( ! mSwapColors || ! (Boolean)getView().getProperty(ID.ENABLED) )
        {
            return;
        }
        Color currentBg = (Color) getView().getProperty(ID.BACKGROUND);
        Color currentFg = (Color) getView().getProperty(ID.FOREGROUND);
        Color swapColor =(Color) null;

         // swap colors!
        String name = UIManager.getLookAndFeel().getDefaultColorScheme().getName();

        //Only swap for light background unless Swan in which case swap uses pinstripe  3
        if (!( name.equalsIgnoreCase("BLAF"))  &&
             !( name.equalsIgnoreCase("Swan")) &&
             currentBg.equals(UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.LIGHT_INTENSITY)))
         {
              // In schemes other than BLAF and Swan, a LIGHT_INTENSITY background becomes
              // NORMAL_INTENSITY and the foreground is left alone, so only the background is
              // saved.
              swapColor = UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.NORMAL_INTENSITY);
              getView().setProperty(ID.BACKGROUND,swapColor);
              mSwapBG = currentBg;
              mSwapFG = null;

         }
         else if (( name.equalsIgnoreCase("Swan")) &&
             currentBg.equals(UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.PINSTRIPE3)))
        {
              // In Swan, a PINSTRIPE3 background becomes VERY_DARK_INTENSITY, again changing only
              // the background.
              swapColor = UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.VERY_DARK_INTENSITY);
              getView().setProperty(ID.BACKGROUND,swapColor);
              mSwapBG = currentBg;
              mSwapFG = null;
         }
         else
         {
             // In every other case the foreground and background trade places, and both originals
             // are saved.
             swapColor=currentFg;
             getView().setProperty(ID.BACKGROUND,currentFg);
             getView().setProperty(ID.FOREGROUND,currentBg);
             mSwapBG = currentBg;
             mSwapFG = currentFg;
         }

        // A gradient start of zero redraws the plain pattern; otherwise the gradient is redrawn
        // from the new background.
        if (mGradientStart == 0)
        {
            updatePattern((Component) getView(), false);
        }
        else
        {
            applyGradient(null, (LWComponent)getView(), swapColor);
        }


    }

    /**
     * Reports the flag that mouseEntered sets and mouseExited clears.
     */
    public boolean useRolloverBorderColor()
    {
      return mUseRolloverBorderColor;
    }
    public void     mouseExited(MouseEvent event)
    {
        // The rollover border is cleared even when colour swapping is off.
        if(mUseRolloverBorderColor)
        {
          mUseRolloverBorderColor = false;
          ((Component) getView()).repaint();
        }

        if( ! mSwapColors )
        {
            return;
        }

        // swap colors!
        if(mSwapBG != null)
        {
            getView().setProperty(ID.BACKGROUND,mSwapBG);
        }

        if(mSwapFG != null)
        {
            getView().setProperty(ID.FOREGROUND,mSwapFG);
        }

        // Both saved colours are cleared so a later exit cannot restore stale values.
        mSwapFG = null;
        mSwapBG = null;
        // The gradient goes back to the saved background, not to the swapped colour.
        if (mGradientStart == 0)
        {
            updatePattern((Component) getView(), false);
        }
        else
        {
            applyGradient(null, (LWComponent)getView(), mBackground);
        }
    }

    /**
     *functionality: Ensures the enter key press event is not consumed.
     *@param keyevent
     *@return void
     */
    public void keyPressedImpl(KeyEvent keyevent)
    {
        // Enter returns before the superclass sees it, so the superclass never handles or consumes
        // that key.
        if(keyevent.getKeyCode() == KeyEvent.VK_ENTER)
        {
            return;
        }
        super.keyPressedImpl(keyevent);
    }

    /**
     *
     * functionality: Returns the default class
     * @return Class
     */

    protected java.lang.Class getDefaultClass()
    {
        // VButton is the view class used when no other is given.
        return VButton.class;
    }
}
