package oracle.forms.handler;

import java.awt.Component;
import java.awt.Toolkit;
import java.io.PrintStream;

import oracle.ewt.timer.Timer;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.test.Test;
import oracle.forms.ui.TimerEvent;

/**
 * Timer handler. Property 373 arms the timer with a delay and 105 cancels it. This object is also
 * the Runnable handed to the Timer, and run() reports message 374.
 */
public class ApplicationTimer implements MessageHandler, Test, Runnable
{

    private MessageHandler mHandler;
    private Runform        mDispatcher    = null;
    private int            mDelay         = 1;
    private Timer          mTimer         = null;
    /**
     * Starts as true, so run() posts nothing until property 373 has scheduled the timer.
     */
    private boolean        mCancelled     = true;
    private int            mHandlerId     = 0;
    private Object         mLock          = new Object();
    private static int     sHandlerClassId = 0;


    public ApplicationTimer()
    {
        // onDestroy() clears this, and run() treats null as destroyed.
        mHandler = this;
    }

    public synchronized void onRegister(int handlerClassId)
    {
        sHandlerClassId = handlerClassId;
    }

    public synchronized void onCreate(Runform dispatcher, Message msg)
    {
        mDispatcher = dispatcher;
        mHandlerId  = msg.getHandlerId();
        mTimer      = new Timer(this);
    }

    public synchronized void onUpdate(Message msg)
    {
        int pos = 0;
        int   m = msg.size();
        for ( pos = 0; pos < m; pos++)
        {
            int    property = msg.getPropertyAt(pos);
            Object value    = msg.getValueAt(pos);
            // The result is unused, so unknown property ids are silently ignored.
            boolean doneSet = onUpdate(property, value);
        }
    }

    public synchronized void onGet(Message msg)
    {
    }

    public synchronized void onDestroy()
    {
        mHandler = null;
        if (mTimer != null)
        {
            mTimer.kill();
            mTimer = null;
        }
    }

    /****************************************************************************
     *
     *                  M E S S A G E H A N D L E R   I M P L
     *
     ****************************************************************************/

    public Message getFinalMessage()
    {
        return(null);
    }

    public int getHandlerId()
    {
        return mHandlerId;
    }

    public int getHandlerClassId()
    {
        return sHandlerClassId;
    }

    public Runform getDispatcher()
    {
        return mDispatcher;
    }

    /****************************************************************************
     *
     *                  A P P L I C A T I O N T I M E R   I M P L
     *
     ****************************************************************************/

    public synchronized boolean onUpdate(int property, Object value)
    {
        boolean doneSet = false;
        Object  retVal  = null;
        switch(property)
        {
            case 105: // cancel the timer
              synchronized(mLock)
              {
                if((mTimer != null) && mTimer.isScheduled())
                  mTimer.cancel();
                mCancelled = true;
                doneSet= true;
              }
              break;
            case 373: // timer delay, schedules the timer
                mDelay = ((Integer)value).intValue();
                synchronized(mLock)
                {
                    mTimer.schedule(mDelay);
                    mCancelled = false;
                    doneSet= true;
                }
                break;
        }
        return(doneSet);
    }

    public void onClientGetReturn(Message returnVal)
    {
        // do nothing
    }

    public void listProperties(PrintStream out, String indent)
    {
    }

    public void run()
    {
        Message alarmArrivedMsg = new Message( this,
                                               374,
                                               null);

        // mLock is shared with the cancel and schedule cases. A cancel either completes before
        // this check, so nothing is posted, or runs after the event has been queued.
        synchronized(mLock)
        {
          // Check to see if the timer was canceled, or if the handler has been
          // destroyed prior to getting the message posted on the event queue.
          if(! mCancelled && mHandler != null)
          {
            try
            {
                // put the onMessage on the event queue, the main thread
                // will then see it shortly...
                Component compnent = mDispatcher.getApplet()
                                                .getDesktop()
                                                .getDesktopComponent();
                TimerEvent evt = new TimerEvent(compnent,
                                                2019,
                                                alarmArrivedMsg);

                Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(evt);
            }
            catch (Exception e)
            {
                System.out.println(e);
                // Posting failed, deliver the message directly
                mDispatcher.onMessage(alarmArrivedMsg, 0);
            }
          }
       }
    }

}
