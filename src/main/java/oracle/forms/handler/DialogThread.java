/*
 * Shows modal dialogs and alerts, and prints snapshots of components, each on its own named
 * thread. The static entry points build an instance in one of four usages and hand it to a thread,
 * and run picks the matching do-method from mUsage. For dialogs and alerts, startThread blocks the
 * caller until the window is visible or already dismissed. actionPerformed and vetoableChange
 * record the chosen button in mResult and raise mDismissed, which startThread polls from the other
 * thread. A user alert returns its result either by posting a Message to the dispatcher or by
 * handing it to an ExtendedFrame owner.
 */
package oracle.forms.handler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.util.Locale;

import javax.accessibility.AccessibleContext;

import oracle.ewt.alert.AlertPane;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.FocusUtils;
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.StringUtils;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.registry.MessageGenerator;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.ui.FWindow;

public class DialogThread implements Runnable, ActionListener, VetoableChangeListener
{

    /**
     * Usage codes stored in mUsage by the constructors and switched on in run.
     */
    private static final int USAGE_DIALOG   = 0;

    private static final int USAGE_PRINT    = 1;

    private static final int USAGE_ALERT    = 2;

    private static final int USAGE_USER_ALERT = 3;

    /**
     * Counters that give each print or dialog thread a distinct numeric suffix in its name; they
     * start at 1 and only change inside the synchronized getters.
     */
    private static int mPrintThreadCount = 1;

    private static int mDialogThreadCount = 1;

    private int mUsage = -1;

    private LWWindow mOwner;

    private LWWindow mDialog;

    private AlertPane mAlert;

    /**
     * Bit set of the button ids on the alert (4, 2, 1), tested by actionPerformed to decide which
     * labels may match.
     */
    private int mButtons = -1;

    // button id 4 is the OK button
    private int mResult = 4;

    /**
     * True only while doUserAlert is blocked in the modal setVisible, so the listeners know to
     * deliver the result to the owner.
     */
    private boolean mUserAlert = false;

    /**
     * Written by the listeners on the event side and polled by startThread on the caller's thread.
     */
    private boolean mDismissed = false;

    private String mMsgLine;

    private String mDetails;

    private MessageHandler mHandler;

    private Runform mDispatcher;

    private Frame mPrintFrame;

    private LWComponent mPrintComponent;

    private String mPrintTitle;

    /**
     * Subtracted once on each side of a page dimension when the printed image is scaled down.
     */
    private static int PRINT_MARGIN = 25;

    /**
     * Used as both x and y of the top-left corner where the snapshot is drawn on the page.
     */
    private static int TITLE_OFFSET = 15;

    /**
     * Plain dialog usage: the thread only makes the given window visible.
     */
    private DialogThread(LWWindow dialog)
    {
        mUsage = USAGE_DIALOG;
        mDialog = dialog;
    }

    /**
     * User alert usage: the caller supplies the window and pane already built; doUserAlert and the
     * listeners later cast mHandler to AlertDialog to reach the owner.
     */
    private DialogThread(LWWindow dialog,
                         AlertPane alert,
                         int buttons,
                         MessageHandler hand,
                         Runform dispatcher)
    {
        mDialog        = dialog;
        mAlert         = alert;
        mButtons       = buttons;
        mHandler       = hand;    // used to make a callback for the message handling
        mDispatcher    = dispatcher;
        mUsage         = USAGE_USER_ALERT;
    }

    /**
     * Alert usage: builds the pane and window here, on the caller's thread, before the thread
     * starts; with details present mButtons ends as 4 | 2 = 6.
     */
    private DialogThread(LWWindow owner,
                         Runform dispatcher,
                         String msgLine,
                         String details)
    {
        mUsage      = USAGE_ALERT;
        mOwner      = owner;
        mMsgLine    = msgLine;
        mDetails    = details;
        mDispatcher = dispatcher;

        // OK button (4), plus the Details button (2) when details are present
        mButtons = 0;
        mButtons |= 4;

        if( mDetails != null )
        {
            mButtons |= 2;
        }

        // make the alert ui
        mAlert = new AlertPane(mMsgLine, 0, mButtons);

        // Only the first image of the array is used, and only when it is present.
        Image[] newAlertImages = mDispatcher.getNewAlertImages();

        if( newAlertImages[0] != null )
        {
            mAlert.setIcon(newAlertImages[0]);
        }

        // create a ewt alert window with the alert ui as its content
        mDialog = DialogThread.createAlertDialog(mDispatcher, mOwner, mAlert);
        // Name and description both carry the message line so assistive tools can read the alert.
        AccessibleContext accessible = mDialog.getAccessibleContext();
        accessible.setAccessibleDescription(mMsgLine);
        accessible.setAccessibleName(mMsgLine);
    }

    /**
     * The applet's frame serves both as the image factory for the snapshot and as the parent of an
     * AWT print job.
     */
    private DialogThread(Runform dispatcher,
                         LWComponent printComponent,
                         String printTitle)
    {
       mUsage          = USAGE_PRINT;
       mPrintFrame     = dispatcher.getApplet().getFrame();
       mPrintComponent = printComponent;
       mPrintTitle     = printTitle;
       mDispatcher     = dispatcher;
    }

    /**
     * Returns as soon as the thread is started; a caller that needs the print finished can join
     * the returned thread.
     */
    public static Thread print(Runform dispatcher,
                               LWComponent printComponent,
                               String printTitle)
    {
       Thread th = new Thread(new DialogThread(dispatcher,
                                              printComponent,
                                              printTitle),
                              "Forms-PrintThread"
                              +getNextPrintThreadNum());
       th.start();
       return th;
    }

    /**
     * Synchronized so two callers never receive the same number; the post-increment returns the
     * current value, then bumps it.
     */
    private static synchronized int getNextPrintThreadNum()
    {
        return mPrintThreadCount++;
    }

    private static synchronized int getNextDialogThreadNum()
    {
        return mDialogThreadCount++;
    }

    /**
     * Starts the thread, then waits on the calling thread until w shows or the alert is already
     * dismissed, so a fast click that hides the window before it is seen does not leave the loop
     * spinning forever.
     */
    private static Thread startThread(DialogThread dialogThread, Component w)
    {
        final Thread th = new Thread(dialogThread,
                                     "Forms-DialogThread"
                                     + getNextDialogThreadNum());

        th.start();


        // if w is not visible yet and this dialogThread is not dismissed, wait
        while( !w.isVisible() && !dialogThread.isDismissed() )
        {
            try
            {
                // Without this sleep the loop would spin; each pass checks the two conditions
                // about every 200 ms.
                Thread.yield();
                Thread.sleep(200);
            }
            catch (InterruptedException ie)
            {
                // An interruption only logs a localized message with the thread name; the loop
                // keeps polling.
                MessageGenerator gene =  new MessageGenerator("oracle.forms.engine.ErrorMessageBundle", java.util.Locale.getDefault());

                System.out.println(gene.getMessage("FRM-92450",
                                                   Thread.currentThread().getName()));
            }
        }

        // reset dismissed
        dialogThread.setDismissed(false);

        // Only an ExtendedFrame window takes part in the extra activation wait.
        if( w instanceof oracle.forms.ui.ExtendedFrame)
        {
            FormWindow windowHandler= ((oracle.forms.ui.ExtendedFrame)w).getHandler();
            Object lock = windowHandler.activationLock();
            synchronized( lock )
            {
                // The wait is bounded to 2000 ms, and an interruption simply ends it early.
                if ( windowHandler.isDialogThreadSync() )
                {
                    try
                    {
                        lock.wait(2000);
                    }
                    catch( InterruptedException interruptedException)
                    {
                    }
                }
            }
        }

        return th;
    }

    /**
     * The pane and window are built in the constructor, so mDialog is ready to be polled by
     * startThread.
     */
    public static Thread showAlert(LWWindow owner, Runform dispatcher,String msgLine,String details)
    {
        DialogThread dialogThread = new DialogThread(owner,dispatcher,msgLine,details);
        return startThread(dialogThread, dialogThread.mDialog);
    }

    public static Thread showUserAlert(LWWindow dialog,
                                       AlertPane alert,
                                       int buttons,
                                       MessageHandler handler,
                                       Runform dispatcher)
    {
        return startThread( new DialogThread(dialog,
                                             alert,
                                             buttons,
                                             handler,
                                             dispatcher),
                            dialog);
    }

    public static Thread showDialog(oracle.ewt.lwAWT.lwWindow.LWWindow dialog)
    {
        return startThread( new DialogThread(dialog), dialog);
    }

    /**
     * Both alert usages beep first, but only when the applet allows beeping.
     */
    public void run()
    {
        switch(mUsage)
        {
        case USAGE_DIALOG:
            doDialog();
            break;
        case USAGE_PRINT:
            doPrint();
            break;
        case USAGE_ALERT:
            if( mDispatcher.getApplet().isBeepAllowed() )
                Toolkit.getDefaultToolkit().beep();
            doAlert();
            break;
        case USAGE_USER_ALERT:
            if( mDispatcher.getApplet().isBeepAllowed() )
                Toolkit.getDefaultToolkit().beep();
            doUserAlert();
            break;
        }
    }

    /**
     * Labels the buttons with translated text, wires this as listener, centres, focuses and shows
     * the modal alert; setVisible returns only after actionPerformed hides it. If the Details
     * button (result 2) was pressed, a second alert with the combined text and only OK is shown
     * the same way.
     */
    private void doAlert()
    {
        String result = null;
        String details = null;
        MessageGenerator gen = mDispatcher.getApplet().getTranslatedPhraseGenerator();

        mAlert.setMessage(mMsgLine);

        result = gen.getText("OK");
        mAlert.setButtonLabel(4, result);
        setAlertButtonMnemonic(mAlert, 4, result);

        if( mDetails != null )
        {
            details = gen.getText("DETAILS");
            mAlert.setButtonLabel(2, details);
            setAlertButtonMnemonic(mAlert, 2, details);
        }

        // set action lister for alert ui
        mAlert.addActionListener(this);

        // center window according to desktop container
        centerWindow(mDispatcher, mDialog);

        mDialog.setTitle("Forms");

        // Clears the busy cursor so the user can act on the alert.
        mDispatcher.getApplet().getCursorGrabProvider().setBusy(false);

        // Focus goes to the pane, then to its default button, or to the cancel button when there
        // is no default.
        mAlert.requestFocus();
        if( mAlert.getDefaultComponent() != null )
        {
            mAlert.getDefaultComponent().requestFocus();
        }
        else if( mAlert.getCancelComponent() != null )
        {
            mAlert.getCancelComponent().requestFocus();
        }

        mDialog.pack();

        // set the resize mode. this will make the alert non-resizable
        mDialog.setResizable(false);

        // show the alert window. this is a modal dialog
        mDialog.setVisible(true);

        // The window is disposed once the modal show returns.
        mDialog.dispose();

        // if Details button was pushed create a new alert ui and
        // assign it to this alert window
        if( mResult == 2 )
        {
            // The pane is created with mDetails, but its message is replaced just below by the
            // combined text.
            mAlert = new AlertPane(mDetails,0,4);

            Image[] newAlertImages = mDispatcher.getNewAlertImages();
            if( newAlertImages[0] != null )
            {
                mAlert.setIcon(newAlertImages[0]);
            }

            // Example: message "Save failed", label "Details", details "Disk full" gives "Save
            // failed\n\nDetails\nDisk full".
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(mMsgLine);
            stringBuffer.append("\n\n");
            stringBuffer.append(details);
            stringBuffer.append("\n");
            stringBuffer.append(mDetails);
            mAlert.setMessage(stringBuffer.toString());
            mAlert.setButtonLabel(4, result);
            setAlertButtonMnemonic(mAlert, 4, result);
            mDialog = createAlertDialog(mDispatcher, mOwner, mAlert);
            AccessibleContext accessible = mDialog.getAccessibleContext();
            accessible.setAccessibleDescription(stringBuffer.toString());
            accessible.setAccessibleName(stringBuffer.toString());
            mDialog.setTitle("Forms");
            mAlert.addActionListener(this);

            // Only OK is present now, so actionPerformed can match no other label.
            mButtons = 4;
            centerWindow(mDispatcher, mDialog);

            mAlert.requestFocus();
            if( mAlert.getDefaultComponent()!= null )
            {
                mAlert.getDefaultComponent().requestFocus();
            }
            else if( mAlert.getCancelComponent() != null )
            {
                mAlert.getCancelComponent().requestFocus();
            }
            mDialog.pack();

            mDialog.setVisible(true);
            mDialog.dispose();
        }

        // After the alert, a pending dispatcher error tears down the handlers and exits the
        // applet.
        if( mDispatcher.hasErrorOccured() )
        {
            // we are having an error...
            mDispatcher.destroyHandlers();
            mDispatcher.getApplet().exitApplet();
        }
    }

    /**
     * Registers this as action and vetoable listener, shows the pre-built pane modally, and
     * reports mResult after setVisible returns. The window is not disposed here.
     */
    private void doUserAlert()
    {
        LWWindow dialog = mDialog;
        LWWindow owner = ((AlertDialog)mHandler).getOwner();
        mUserAlert = true;

        mAlert.addActionListener( this );
        mDialog.addVetoableChangeListener( this );

        // show the alert
        mAlert.setVisible(true);
        mDialog.pack();

        // center the alert window according to desktop container
        centerWindow(mDispatcher, mDialog);

        // set the resize mode. this will make the alert non-resizable
        mDialog.setResizable(false);

        // show the alert window. this is a modal dialog
        mDialog.setVisible(true);

        mUserAlert = false;

        // An ExtendedFrame owner has already received the result through setDialogResult in the
        // listeners, so the message is posted only for other owners.
        if(!(owner instanceof ExtendedFrame) )
        {
            // if the owner is an ExtendedFrame the result is delivered through a callback instead;
            // otherwise create a message containing the result of the user alert and put this
            // message in the message queue

            Message message = new Message(mHandler, 476, Byte.valueOf((byte) mResult));
            mDispatcher.onMessage(message,0);
        }
    }

    /**
     * No listener is attached; startThread returns once this window is visible.
     */
    private void doDialog()
    {
        mDialog.setVisible(true);    // just set visible...
    }

    /**
     * Paints the component into an off-screen image of its size and prints a second image made
     * from the first one's source. If any of the image, its copy or its graphics cannot be
     * created, it beeps and releases whatever was made instead of printing.
     */
    private void doPrint()
    {
        Dimension scrSize;
        int        initWidth;
        int        initHeight;
        int        newWidth;
        int        newHeight;

        FormPrintableImpl p2our;

        // A null frame background is set to white before the snapshot image is created.
        if(mPrintFrame.getBackground()==null)
            mPrintFrame.setBackground(Color.white);

        scrSize = mPrintComponent.getSize();
        Image snapshot = mPrintFrame.createImage(scrSize.width,scrSize.height);

        Image snapshot2 = (snapshot == null) ? null
                          : Toolkit.getDefaultToolkit().createImage(snapshot.getSource());

        PrintJob p;
        Graphics pg, tempg;
        Dimension gs;

        tempg = (snapshot == null) ? null : snapshot.getGraphics();

        if( snapshot == null || snapshot2 == null || tempg == null )
        {
            Toolkit.getDefaultToolkit().beep();

            if( snapshot != null )
            {
                snapshot.flush();
                snapshot = null;
            }

            if( snapshot2 != null )
            {
                snapshot2.flush();
                snapshot2 = null;
            }

            if( tempg != null )
            {
                tempg.dispose();
                tempg = null;
            }
        }
        else
        {

            // A runtime version starting with "1.1" uses the AWT print dialog and job; every other
            // version goes through FormPrintableImpl.
            if(System.getProperty("java.version").startsWith("1.1"))
            {
                // not using JPS
                p = Toolkit.getDefaultToolkit().getPrintJob(mPrintFrame,
                                                            mPrintTitle,
                                                            null );

                if( p == null )
                    return; // user cancelled printing

                pg = p.getGraphics();
                gs = p.getPageDimension();

                // A job without page graphics beeps and is ended without printing.
                if(pg == null)
                {
                    Toolkit.getDefaultToolkit().beep();
                    p.end();
                    return;
                }

                // The clip is limited to the component's size before printAll paints into the
                // snapshot.
                tempg.setClip(0,0,scrSize.width,scrSize.height);

                mPrintComponent.printAll(tempg);

                initHeight = scrSize.height;
                initWidth  = scrSize.width;

                boolean scalePrintedImage = true;

                if(mDispatcher!=null)
                    scalePrintedImage = mDispatcher.getApplet().getScalePrintedImage();


                // Scales only when scaling is enabled and the component exceeds the page minus
                // both margins. Example: page 612x792, component 1000x500; width difference
                // 388/1000 = 0.388 beats height -292/500 = -0.584, so newWidth = 612-50 = 562 and
                // newHeight = 500*612/1000 - 50 = 256.
                if( scalePrintedImage && (scrSize.width  > gs.width - PRINT_MARGIN*2 ||
                    scrSize.height > gs.height - PRINT_MARGIN*2))
                {
                    //test which is the more important dimension:
                    float scaleDifWidth  = (scrSize.width  - gs.width);
                    float scaleDifHeight = (scrSize.height - gs.height);

                    if((scaleDifWidth / scrSize.width) >
                       (scaleDifHeight / scrSize.height) )
                    {
                        // scaling according to width
                        newWidth  = gs.width  - PRINT_MARGIN*2;
                        newHeight = (scrSize.height * gs.width) / scrSize.width - PRINT_MARGIN*2;
                    }
                    else
                    {
                        newHeight = gs.height - PRINT_MARGIN*2;
                        newWidth  = (scrSize.width * gs.height) / scrSize.height - PRINT_MARGIN*2;
                    }
                }
                else
                {
                    // Otherwise the image is printed at the component's own size.
                    newWidth  = initWidth;
                    newHeight = initHeight;
                }

               pg.drawImage(snapshot2,
                            TITLE_OFFSET ,
                            TITLE_OFFSET ,
                            newWidth,
                            newHeight,
                            null);

               pg.dispose();

               p.end(); // end the page and print
            }
            else // using JPS
            {
                 tempg.setClip(0,0,scrSize.width,scrSize.height);
                 mPrintComponent.printAll(tempg);
                 try
                 {
                    p2our = new FormPrintableImpl();
                    if(p2our!=null)
                    {
                        // The applet parameter rotateLandscapeImage equal to "true" (any case)
                        // turns rotation on; a missing or other value leaves the printable's
                        // default.
                        String rotLandscape = mDispatcher.getApplet().getParameter("rotateLandscapeImage");

                        if( rotLandscape!=null && rotLandscape.equalsIgnoreCase("true") )
                            p2our.setRotateLandscapeImage(true);

                        // Only the value "false" (any case) turns JPS printing off.
                        String booleanJPS = mDispatcher.getApplet().getParameter("JPSPrint");

                        if( booleanJPS!=null && booleanJPS.equalsIgnoreCase("false") )
                            p2our.setJPSPrint(false);

                        // The printable gets the copy image with the component's width and height
                        // boxed.
                        p2our.setImage(snapshot2, Integer.valueOf(scrSize.width), Integer.valueOf(scrSize.height));

                        p2our.setJobName(mPrintTitle);
                        p2our.doPrint();
                    }
                }
                catch(Exception e)
                {
                   // Any exception is printed to standard output and the release steps below still
                   // run.
                   e.printStackTrace(System.out);
                }
            }

            // Releases the images and graphics after either printing path finishes.
            snapshot.flush();
            snapshot  = null;

            snapshot2.flush();
            snapshot2 = null;

            tempg.dispose();
            tempg = null;
        }
    }

    /**
     * Builds a modal dialog-type FWindow owned by parent, with a modal style taken from the MDI
     * scroll box, adds it to the applet desktop, packs it and installs default focus traversal
     * keys.
     */
    public static LWWindow createAlertDialog(Runform dispatcher,
                                            LWWindow parent,
                                            AlertPane content)
    {
        // Added as a modal window to the desktop container
        FWindow window = new FWindow( WindowType.DIALOG, parent, true );
        window.setModalStyle(AppsModalStyle.getAppsModalStyle(dispatcher.getApplet().getMDIContainer().getMDIScrollBox()));
        window.setContent(content);

        dispatcher.getApplet().getDesktop().addWindow(window, false);

        window.pack();
        FocusUtils.setDefaultFocusTraversalKeys(window);
        return window;
    }

    /**
     * Centres the window in the visible area, which is the size of the nearest ScrollBox above the
     * desktop when there is one, else the desktop itself. Example: area 800x600, window 300x200
     * and desktop at (0,0) give (250, 200).
     */
    public static void centerWindow(Runform dispatcher,
                                    LWWindow window)
    {
        if( dispatcher == null || window == null )
        {
            return;
        }

        Dimension containerSize = dispatcher.getApplet().getDesktop().getSize();
        Dimension windowSize = window.getSize();
        Point containerLocation = new Point(0,0);
        Dimension scrolledContainerSize = null;
        DesktopContainer desktopContainer = dispatcher.getApplet().getDesktop();

        if( desktopContainer != null ) 
        {
            containerLocation = desktopContainer.getLocation();

            Container parent = desktopContainer.getParent();
            
            // Walks up the containers until it reaches a ScrollBox or runs out of parents.
            while(parent != null && !(parent instanceof ScrollBox))
            {
                parent = parent.getParent();
            }
            
            if(parent != null)
            {
                scrolledContainerSize = parent.getSize();
            }
            
        }

        if(scrolledContainerSize != null)
            containerSize = scrolledContainerSize;

        int x = 0;
        int y = 0;

        // A window wider than the area is pinned at x = 0, or shifted left by the applet width for
        // a right-to-left locale.
        if ( containerSize.width < windowSize.width )
        {
            x = 0;

            Locale locale = dispatcher.getApplet().getLocale();

            // reading direction 2 is right to left
            if ( locale != null &&
                 LocaleUtils.getReadingDirectionForLocale(locale) == 2 )
                x = -dispatcher.getApplet().getSize().width;
        }
        else
        {
            // The desktop location is subtracted so the position is measured from the desktop's
            // own origin.
            x = (containerSize.width-windowSize.width)/2 - containerLocation.x;
        }

        // A window taller than the area is pinned at the top.
        if( containerSize.height < windowSize.height )
        {
            y = 0;
        }
        else
        {
            y = (containerSize.height-windowSize.height)/2 - containerLocation.y;
        }

        window.setLocation(x,y);
    }

    /**
     * Maps the pressed button's label to an id by checking 4, 2, then 1, each only if present in
     * mButtons; a label matching none gives 0. Hiding the dialog ends the modal show in the dialog
     * thread, and the dismissed flag releases startThread.
     */
    public void actionPerformed(ActionEvent event)
    {
        String button = ((PushButton)event.getSource()).getLabel();

        // Resets the idle thread, when there is one, so the click counts as activity.
        if ( mDispatcher.getIdleThread() != null )
            mDispatcher.getIdleThread().reset();

        if((mButtons & 4) != 0 &&
            button.equals(mAlert.getButtonLabel(4)))
        {
            mResult = 4;
        }
        else if((mButtons & 2) != 0 &&
                button.equals(mAlert.getButtonLabel(2)))
        {
            mResult = 2;
        }
        else if((mButtons & 1) != 0 &&
                button.equals(mAlert.getButtonLabel(1)))
        {
            mResult = 1;
        }
        else
        {
            mResult = 0;
        }

        // Only during a user alert is the owner checked for the callback path.
        if( mUserAlert )
        {
            LWWindow owner = ((AlertDialog)mHandler).getOwner();

            if( owner instanceof ExtendedFrame )
            {
                // the owner receives the result through a callback
                Message m = new Message(mHandler, 476, Byte.valueOf((byte) mResult));
                // an actionPerformed can only generate one result a a time
                ((ExtendedFrame)owner).setDialogResult(m);
            }
        }

        mDialog.setVisible(false);

        setDismissed(true);
    }

    /**
     * Uses the label's explicit mnemonic index when StringUtils finds one; otherwise the first
     * upper-case letter, so "OK" gets index 0 and an all-lower-case label gets no mnemonic.
     */
    private void setAlertButtonMnemonic(AlertPane alert, int buttonID, String label)
    {
        int index = StringUtils.getMnemonicIndex(label);

        // If there is no explicit mnemonic, use the first capital letter
        if( index == -1 )
        {
            char[] chars = label.toCharArray();
            int length = chars.length;

            for( int i = 0; i< length; i ++)
            {
                if( Character.isUpperCase(chars[i]) )
                {
                    alert.setButtonMnemonicIndex(buttonID, i);
                    break;
                }
            }
        }
        else
        {
            alert.setButtonMnemonicIndex(buttonID, index);
        }
    }

    /**
     * Read by startThread on the caller's thread while the listeners write the flag on the event
     * side.
     */
    private boolean isDismissed()
    {
        return mDismissed;
    }

    private void setDismissed(boolean dismissed)
    {
        mDismissed = dismissed;
    }

    // In case the user clicks on the close box (on the upper right) of the
    // User Alert, and we are on a CallBack, values must be returned to the
    // CallBack "opener". In this case, the default result (4) is returned.
    public void vetoableChange(PropertyChangeEvent ev)
    {
        Object prop = ev.getPropertyName();

        // The == tests compare references, so this matches only the same "closed" string instance
        // and the Boolean.TRUE instance. The method never throws a veto, so the close always
        // proceeds.
        if ( prop == "closed"
             && ev.getNewValue() == Boolean.TRUE
             )
        {
            // Close events outside a user alert's modal show are ignored.
            if ( mUserAlert )
            {
                mResult = 4;

                LWWindow owner = ((AlertDialog)mHandler).getOwner();

                if ( owner instanceof ExtendedFrame )
                {
                    // the owner receives the result through a callback
                    Message m = new Message(mHandler, 476, Byte.valueOf((byte) mResult));
                    ((ExtendedFrame)owner).setDialogResult(m);
                }

                // Marks the alert dismissed so startThread stops waiting even though no button was
                // pressed.
                setDismissed(true);
            }
        }
    }

}
