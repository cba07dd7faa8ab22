package oracle.forms.handler;

import java.awt.Component;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.PrintStream;

import oracle.ewt.lwAWT.LWScrollbar;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;

/**
 * Block scrollbar handler. It mirrors the server's range, position and thumb size onto an
 * LWScrollbar and reports scrolls as message 479, which wraps properties 131, 250 and 256.
 */
public class    BlockScroller
    extends ComponentItem
    implements  AdjustmentListener,
                MouseListener
{
    private static int sHandlerClassId  = 0;

    private LWScrollbar mScrollbar      = null;
    private int         mValue          = 0;
    private Point       mRange          = new Point(0, 0);
    private int         mThumbSize      = 0;
    private boolean     mReversed;
    /**
     * Either 0 or MSG_POSITION. MSG_POSITION marks a thumb drag that is still waiting for its
     * release.
     */
    private int         mScrollType        = 0;

    /**
     * Set only when the wheel clamps at the end. It is cleared by any server position or range
     * change and by any upward movement.
     */
    private boolean isLastRecord = false;
    private Object  mFrmWheelHandler = null;

    /****************************************************************************
     *
     *                     Scroll message types
     *
     ****************************************************************************/

    public static final int MSG_PAGEDOWN   = 1;
    public static final int MSG_PAGEUP     = 2;
    public static final int MSG_LINEDOWN   = 3;
    public static final int MSG_LINEUP     = 4;
    public static final int MSG_TOP        = 5;
    public static final int MSG_BOTTON     = 6;
    public static final int MSG_DRAG       = 7;
    public static final int MSG_POSITION   = 8;

    public BlockScroller()
    {
        setHandler(this);
    }

    /*****************************************************************************
     *
     *                    LIFE CYCLE TRANSITIONS
     *
     ****************************************************************************/
    public void onRegister(int handlerClassId)
    {
        sHandlerClassId = handlerClassId;
    }

    public synchronized void onCreate(Runform dispatcher, Message createBlock)
    {
        super.onCreate(dispatcher, createBlock); // ComponentItem.onCreate()

        mScrollbar = new LWScrollbar();
        mScrollbar.addAdjustmentListener(this);
        mScrollbar.addMouseListener(this);

        setComponent(mScrollbar);

        // The wheel handler is built by reflection only on JDK 1.4 or later. Any failure is
        // printed and leaves mFrmWheelHandler null, so wheel listening stays off.
        if (getApplet().getJDKVersionNumber() >= 1.4)
        {
            try
            {
                Class mouseWheelHandlerClass = Class.forName("oracle.forms.handler.FormsMouseWheelHandler");
                Class[] constructorTypes = { BlockScroller.class };
                Object[] args4Constructor = { this };
                mFrmWheelHandler = mouseWheelHandlerClass.getConstructor(constructorTypes).
                                newInstance(args4Constructor);
                setMouseWheelListener(mScrollbar);
            }
            catch (Exception e)
            {
            	e.printStackTrace(System.out);
            }
        }
        // Initial properties are applied only after mScrollbar exists, because most cases
        // dereference it.
        onUpdate(createBlock);
    }

    public synchronized boolean onUpdate(int property, Object value)
    {
        boolean retVal = true;
        Object newValue = null;
        switch (property)
        {
            case 121: // maximum range
                // Change the range without messing with the thumb position
                mRange = (Point) value;

                // when the scrollbar's block size is changed, it's range is also changed by adding
                // or taking off the block size from the maximum range of the scrollbar.  prism returns
                // the original value no matter what the scrollbar's new value may be.  So
                // the value may be set to the top or bottom of the scroller even though it isn't.
                // so this case is for checking the range for that limited case.
                if(mScrollbar.getMaximum () != mRange.y && isLastRecord)
                {
                  isLastRecord = false;
                }
                setValues();
                break;

            case 131: // current position
                // Here mValue holds the server position, and setValues() displays it mirrored when
                // reversed.
                mValue = ((Integer) value).intValue();

                if(isLastRecord)
                  isLastRecord = false;

                setValues();
                break;

            case 250: // thumb size
                mThumbSize = ((Integer) value).intValue();
                setValues();
                break;

            case 251: // unit increment
                // Set the amount this scrollbar will scroll when
                // the arrow keys are used
                mScrollbar.setUnitIncrement(((Integer) value).intValue());
                break;

            case 252: // block increment
                // Set the amount that this scrollbar will scroll
                // when a paging key is pressed.
                mScrollbar.setBlockIncrement(((Integer) value).intValue());
                break;

            case 254: // orientation
                if ((Boolean) value)
                    mScrollbar.setOrientation(Scrollbar.HORIZONTAL);
                else
                    mScrollbar.setOrientation(Scrollbar.VERTICAL);
                break;

            case 255: // scroll alignment
                // The SCRALIGN value is used to used to reverse
                // the direction of the top and the bottom of the
                // scrollbar.
                mReversed = (value == Boolean.TRUE);

                // However when BIDI is on and the orientation
                // is horizontal, then read is opposite so we need
                // to reverse.
                if ((getDirection() == 2) &&
                    (mScrollbar.getOrientation() == Scrollbar.HORIZONTAL))
                {
                     mReversed = ! mReversed;
                }
                setValues();
                break;

            case 518: // scrollbar mouse event
                {
                 mScrollbar.removeMouseListener(this);
                 mScrollbar.addMouseListener(this);
                }
            break;

            default:
                // Pass this on to the superclass,
                retVal = super.onUpdate(property, value);
                break;
        }
        return retVal;
    }

    public synchronized Object onGet(int property)
    {
        switch (property)
        {
            case 251 : return(mScrollbar.getUnitIncrement());
            case 252 : return(mScrollbar.getBlockIncrement());
            default : return(super.onGet(property));
        }
    }

    public void onDestroy()
    {
        super.onDestroy();
        mScrollbar.removeMouseListener(this);
        mFrmWheelHandler = null;
        mScrollbar = null;
    }

    public int getHandlerClassId()
    {
        return(sHandlerClassId);
    }

    /****************************************************************************
     *
     *                         OUTPUT PROPERTY LISTING
     *
     ****************************************************************************/

    public void listProperties(PrintStream out, String indent)
    {
        // Need to report all saved property values (incoming, not outgoing).
    }


    /****************************************************************************
     *
     *             SCROLLBAR LISTENER, LISTENER and SYNCING
     *
     ****************************************************************************/

    public void mousePressed    (MouseEvent e)
    {
      // Gives UICommon a release event for this scrollbar, built from the press. The real release
      // clears it again.
      UICommon.setNeedScrollbarMouseReleasedEvent(new MouseEvent(getComponent(), MouseEvent.MOUSE_RELEASED,
        e.getWhen(),
        e.getModifiers(),
        e.getX(),
        e.getY(),
        e.getClickCount(),
        e.isPopupTrigger()));
    }

    public void mouseReleased   (MouseEvent e)
    {
      UICommon.setNeedScrollbarMouseReleasedEvent(null);
      // Only a finished drag sends a message on release. mScrollType is reset first so the next
      // release sends nothing.
      if(mScrollType == MSG_POSITION)
      {
       // reset mScrollType
       mScrollType = 0;
       Message scrollMoveMsg = new Message(this);
       Message scrollBarMsg = new Message(this,
                                          479,
                                          scrollMoveMsg);
       scrollMoveMsg.add(131,getValue());
       scrollMoveMsg.add(250,mThumbSize);
       scrollMoveMsg.add(256, MSG_POSITION);

       getDispatcher().onMessage(scrollBarMsg, 0);
      }
    }
    public void mouseClicked    (MouseEvent e) {}
    public void mouseEntered    (MouseEvent e) {}
    public void mouseExited     (MouseEvent e) {}

    public void adjustmentValueChanged(AdjustmentEvent e)
    {
        int adjustmentType = e.getAdjustmentType();

        Runform dispatcher = getDispatcher();

        // this was added because something happens during the destroy of the dispatcher
        // that triggers this method at that time and prism doesn't handle callbacks that
        // way.
        if(dispatcher == null) return;

        Message scrollMoveMsg = new Message(this);
        Message scrollBarMsg = new Message(this,
                                           479,
                                           scrollMoveMsg);

        // mValue is used by getValue() later.
        mValue = mScrollbar.getValue();
        scrollMoveMsg.add(131,getValue());
        scrollMoveMsg.add(250,mThumbSize);

        switch(adjustmentType)
        {
          // When reversed, each direction is reported as its opposite, for example a unit
          // increment goes out as MSG_LINEUP.
          case AdjustmentEvent.UNIT_INCREMENT: // forward click == 1
           scrollMoveMsg.add(256,
                             mReversed? MSG_LINEUP: MSG_LINEDOWN);
         // updates the scrollbar
         getDispatcher().onMessage(scrollBarMsg, 0);
           break;
          case AdjustmentEvent.UNIT_DECREMENT: // forward click == 2
           scrollMoveMsg.add(256,
                             mReversed? MSG_LINEDOWN: MSG_LINEUP);
         // this allows the user to scroll down even when repeatedly scrolling to the top...
         // since the value can be 0 or negative, this allows weeding out the negative values
         // to help bypass lots of scroll messages to the database layer.
         if(isLastRecord) isLastRecord = false;
         //updates the scrollbar
         getDispatcher().onMessage(scrollBarMsg, 0);
          break;

          case AdjustmentEvent.BLOCK_DECREMENT:// forward click == 3
           scrollMoveMsg.add(256,
                             mReversed? MSG_PAGEDOWN: MSG_PAGEUP);
         // this allows the user to scroll down even when repeatedly scrolling to the top...
         // since the value can be 0 or negative, this allows weeding out the negative values
         // to help bypass lots of scroll messages to the database layer.
         if(isLastRecord)
         {
           isLastRecord = false;
         }
         // updates the scrollbar
         getDispatcher().onMessage(scrollBarMsg, 0);
           break;

          case AdjustmentEvent.BLOCK_INCREMENT:// forward click ==4
           scrollMoveMsg.add(256,
                             mReversed? MSG_PAGEUP: MSG_PAGEDOWN);
         // updates the scrollbar
         getDispatcher().onMessage(scrollBarMsg, 0);
         break;

          case AdjustmentEvent.TRACK:// forward click == 5
          // this allows the user to scroll down even when repeatedly scrolling to the top...
          // since the value can be 0 or negative, this allows weeding out the negative values
          // to help bypass lots of scroll messages to the database layer.
          if(isLastRecord) isLastRecord = false;
           // the position is sent when the mouse is released
           mScrollType = MSG_POSITION;
           break;

          default:
           getDispatcher().onMessage(scrollBarMsg, 0);
           break;
        }
    }

    private final int getValue()
    {
        // When reversed, the server position and the scrollbar position mirror each other around
        // the range. For example, with maximum 100, thumb 10 and value 20, this gives 100 - 10 -
        // 20 = 70. Applying it again gives 20 back, so the same call converts in either direction.
        // The minimum in mRange.x is not part of the mirror.
        return mReversed ? mRange.y - mThumbSize - mValue : mValue;
    }

    private void setValues()
    {
        mScrollbar.setValues(getValue(), mThumbSize, mRange.x, mRange.y);
    }

    protected void updatePattern(Component comp, boolean forceSet)
    {
    }

    public void handleMouseWheelMotion(int direction)
    {
      // LWScrollbar has set this so that a user can't use the mouse wheel
      // when the scaling changes back to front-end data, so that a user cannot
      // scroll up too far into the data.  if so then the mThumbSize would show
      // very large.  The scrollbars shouldn't be enabled for this to happen.
      if((mThumbSize != mScrollbar.getMaximum()) &&
         (getParentWindow().isActive()) && mScrollbar.isEnabled())
      {
        // for descending the detail blocks down to their details. allows the
        // detail block to go down one more record past the last record,
        // which causes an INVALIDATE_ITEM which refreshes the master record
        // and causes duplicate records.
        if(direction > 0)
        {
          // At the last position after a clamp, further downward wheel turns send no message at
          // all.
          if(mValue == (mScrollbar.getMaximum() - mThumbSize) &&
              isLastRecord)
          {
            return;
          }
        }

        // this allows the following "cases" ("cases" are records... such as
        // a query finding 8 records, if the user uses the wheel up and down
        // then fine. if they use the side scroller and that moves the data, then
        // the data should not go past the min or max and jump around for the other
        // otherwords this allows tracking the records internally even if they
        // changed due to events outside the scope that trigger the wheel.
        // a thumbSize for the first record is 1 and value is 0. for 2nd record,
        // thumbSize is 1 and value is 1. max value for this is 7 when there are
        // 8 records. if there are 100 records then the range is 0 to 99 - so
        // the thumbSize is still 1, but the max value is now 99.
        Message scrollMoveMsg = new Message(this);
        Message scrollBarMsg = new Message(this,
                                           479,
                                           scrollMoveMsg);
        // Wheeling up at 0 keeps the value at 0 but still sends MSG_LINEUP.
        if(mValue == 0 && direction < 0)
        {
          mValue = 0;
        }
        else
        {
         mValue+=direction;
        }
        //Already decremented if at end, so allow scrolling down once more.
        if(direction < 0 && isLastRecord)
        {
          isLastRecord = false;
        }

        // Clamp at the end and remember it. For example, with maximum 8 and thumb 1 the last value
        // is 7. A wheel step from 7 gives 8, which is clamped back to 7 and sets isLastRecord, so
        // the next downward step returns early.
        if (mValue > (mScrollbar.getMaximum() - mThumbSize))
        {
          // clamp to the last position and remember that the end was reached
          mValue = mScrollbar.getMaximum() - mThumbSize;
          isLastRecord = true;
        }

        setValues();

        scrollMoveMsg.add(131, getValue());
        scrollMoveMsg.add(250, mThumbSize);

        // A direction of 0 refreshes the scrollbar but sends no message.
        if (direction > 0)
        {
          // forward
          scrollMoveMsg.add(256, MSG_LINEDOWN);
          // updates the scrollbar
          getDispatcher().onMessage(scrollBarMsg, 0);
        }
        else if (direction < 0)
        {
          // backward
          scrollMoveMsg.add(256, MSG_LINEUP);
          // updates the scrollbar
          getDispatcher().onMessage(scrollBarMsg, 0);
        }
      }// valid for item scroller
    }

    public void setMouseWheelListener(java.awt.Component receiver)
    {
        // Does nothing when the wheel handler was never created.
        if(mFrmWheelHandler == null)
            return;
        try
        {
            Class mouseWheelHandlerClass = mFrmWheelHandler.getClass();
            Class[] parameterTypes =  { java.awt.Component.class };
        Object[] args4Method = { receiver };
            java.lang.reflect.Method mt = mouseWheelHandlerClass.getMethod("addMouseWheelListener",
                                                                           parameterTypes);
            mt.invoke(mFrmWheelHandler,args4Method);
        }
        catch (Exception e)
        {
          e.printStackTrace(System.out);
        }
    }
}
