package oracle.forms.handler;

import java.awt.Component;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.PrintStream;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.ID;
import oracle.forms.ui.VProgress;

/** <p>The <b>ProgressItem</b> handler class.</p>
 */
public class ProgressItem extends ComponentItem
{
    // registered handler class id
    private static int sHandlerClassId = 0;  

    /** Creates a {@code ProgressItem}
     */
    public ProgressItem()
    {
        // Registers this instance as its own handler.
        setHandler(this);
    }

    /** Creates the view.*/
    @Override
    public synchronized void onCreate(final Runform runform, final Message message)
    {
        super.onCreate(runform,message);
        setComponent((Component)getView());
        getView().addListener(FocusListener.class, this);
        getView().addListener(KeyListener.class, this);
        getView().addListener(MouseListener.class, this);
        // Initial properties are applied after the listeners are attached. Unlike a poplist, no
        // item or mouse-motion listeners are added.
        onUpdate(message);
    }

    /** Capture handler class id */
    @Override
    public synchronized void onRegister(final int handlerClassId)
    {
        // Static, so every ProgressItem shares the id from the last registration.
        sHandlerClassId = handlerClassId;
    }

    /** Release listeners */
    @Override
    public synchronized void onDestroy()
    {
        // A null view skips listener removal, and super.onDestroy still runs.
        if(getView() != null)
        {
            getView().removeListener(FocusListener.class, this);
            getView().removeListener(KeyListener.class, this);
            getView().removeListener(MouseListener.class, this);
        }
        super.onDestroy();
    }

    /** 
     * @return the registered handler class id
     */
    @Override
    public int getHandlerClassId()
    {
        return sHandlerClassId;
    }   
    
    /**
     * Lists properties for debug purposes; this handler lists none.
     *
     * @param out output stream
     * @param indent indent
     */
    @Override
    public void listProperties(PrintStream out, String indent)
    {
        // no properties
    }

    /**
     * Returns the default class to use for this handler type.
     * @return the Class
     */
    @Override
    protected Class getDefaultClass()
    {
        return VProgress.class;
    }

    /** Sets a border rolloverColor */
    @Override
    public void mouseEntered(MouseEvent mouseEvent)
    {
        // The highlight applies only when the rollover edge is on and the item is enabled.
        if((Boolean)getView().getProperty(ID.ROLLOVER_EDGE) && (Boolean)getView().getProperty(ID.ENABLED))
        {
            setBorderRolloverColor();
            ((Component)getView()).repaint();
        }
        super.mouseEntered(mouseEvent);
    }

    /** Clears border rollover color */
    @Override
    public void mouseExited(MouseEvent mouseEvent)
    {
        // Clears and repaints only if a rollover painter is present.
        if(mRolloverEntryPainter != null || mRolloverPainter != null)
        {
            clearBorderRolloverColor();
            ((Component)getView()).repaint();
        }
        super.mouseExited(mouseEvent);
    }    
}
