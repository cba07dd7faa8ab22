package oracle.forms.handler;

import java.awt.Component;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.PrintStream;

import javax.accessibility.AccessibleContext;

import oracle.ewt.lwAWT.LWComponent;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.ID;
import oracle.forms.registry.MessageGenerator;
import oracle.forms.ui.DropDownEvent;
import oracle.forms.ui.DropDownListener;
import oracle.forms.ui.IView;
import oracle.forms.ui.VPopList;

public class PopListItem extends ComponentItem implements DropDownListener
{

    private static int sHandlerClassId     = 0;
    private int isDropDownShowing          = 0;
    private boolean mItemEventOccured      = false;
    private String mAccessibleDesc         = null;
    private boolean mReqdFlag              = false;
    protected int mOldIndex                = -1;
    protected int mSavedIndex              = -2;
    protected static final int INVALID_INDEX = -2;

    protected int mUserLength = -1;
    
    public PopListItem()
    {
        setHandler(this);
    }
    
    /**registers itself to dispatch table*/
    @Override
    public synchronized void onRegister(final int handlerClassId)
    {
        // Static, so all instances share the id from the last registration.
        PopListItem.sHandlerClassId = handlerClassId;
    }

    /**adds listeners and initial update*/
    @Override
    public synchronized void onCreate(final Runform runform, final Message message)
    {
        super.onCreate(runform, message);
        setComponent((Component)getView());
        getView().addListener(FocusListener.class, this);
        getView().addListener(ItemListener.class, this);
        getView().addListener(KeyListener.class, this);
        getView().addListener(MouseListener.class, this);
        getView().addListener(MouseMotionListener.class, this);
        // TListItem gets no drop-down listener. onDestroy mirrors this check, so add and remove
        // stay paired.
        if(!(this instanceof TListItem))
            getView().addListener(DropDownListener.class, this);
        onUpdate(message);
    }

    /**applies updates */
    @Override
    public synchronized boolean onUpdate(final int nature, Object value)
    {
        Message m = null;
        boolean done = true;

        switch (nature)
        {
        case 131: // list value
            doListValue((Integer)value);
            mUserLength = -1;
            break;
        case 204: // required
            // The required flag only changes the VA list when the dispatcher uses required-field
            // VA. Otherwise it is ignored.
            if(getDispatcher().useRequiredFieldVA())
            {
                boolean bFlagBool = (Boolean)value;
                if (bFlagBool)
                {
                    getDispatcher().addElementToVAList(getHandlerId());
                }
                else
                {
                    getDispatcher().removeElementFromVAList(getHandlerId());
                }
            }
            break;
        case 329: // add list items
            doAddListItem(value);
            break;
        case 330: // delete list value
            // Subclasses see the index before the item is removed from the view.
            updateIndex((Integer)value);
            getView().remove(value);
            break;
        case 331: // clear list
            // -1 tells subclasses the whole list is being cleared.
            updateIndex(-1);
            getView().removeAll();

            break;
            case 513: // required accessibility text
                mReqdFlag = (Boolean)value;
                appendAccessibilityDesc(mReqdFlag);
                break;
            case 514: // accessible description
                // A new description resets the text without the REQD suffix and clears mReqdFlag.
                // The suffix returns only when 513 is sent again afterwards.
                done = super.onUpdate(nature, value);
                mAccessibleDesc = (String)value;
                appendAccessibilityDesc(false);
                mReqdFlag = false;
                break;
        default:
            done = super.onUpdate(nature, value);
        }
        return done;
    }
    
    private void  appendAccessibilityDesc(boolean readyReqd) {
        String accessibleDesc =   mAccessibleDesc;
        Component view = (Component)getComponent();
        MessageGenerator generator = this.getApplet().getTranslatedPhraseGenerator();
        //First, append the REQD string (if required)
        if (readyReqd) {
            accessibleDesc = (accessibleDesc == null ? "" : accessibleDesc) +
                    generator.getText("REQD");
        }
        // Only lightweight views get the text, set as both the accessible description and the
        // accessible name.
        if (view instanceof LWComponent) {
            LWComponent lwView = (LWComponent)view;
            AccessibleContext accessibleCtx = lwView.getAccessibleContext();
            accessibleCtx.setAccessibleDescription(accessibleDesc);
            accessibleCtx.setAccessibleName(accessibleDesc);
        }
    }

    /**removes listeners*/
    @Override
    public synchronized void onDestroy()
    {
        
        // Listeners are removed only if a view exists. super.onDestroy runs in every case.
        if(getView() != null)
        {
            getView().removeListener(FocusListener.class, this);
            getView().removeListener(ItemListener.class, this);
            getView().removeListener(KeyListener.class, this);
            getView().removeListener(MouseListener.class, this);
            getView().removeListener(MouseMotionListener.class, this);
            if(!(this instanceof TListItem))
                getView().removeListener(DropDownListener.class, this);
         }
          super.onDestroy();
      
    }

    /** @return the handler class id */
    @Override
    public int getHandlerClassId()
    {
        return sHandlerClassId;
    }

    @Override
    public void mouseEntered(MouseEvent mouseEvent)
    {
        // Rollover highlighting applies only when the rollover edge is on and the item is enabled.
        if ((Boolean)getView().getProperty(ID.ROLLOVER_EDGE) && (Boolean)getView().getProperty(ID.ENABLED))
        {
            setBorderRolloverColor();
            ((Component)getView()).repaint();
        }

        super.mouseEntered(mouseEvent);
    }

    @Override
    public void mouseExited(MouseEvent mouseEvent)
    {
        // Cleared only if a rollover painter was set, which avoids a needless repaint.
        if(mRolloverEntryPainter != null || mRolloverPainter != null)
        {
            clearBorderRolloverColor();
            ((Component)getView()).repaint();
        }

        super.mouseExited(mouseEvent);
    }

    @Override
    public void listProperties(PrintStream printStream, String label)
    {
    }

    /** item selection changed -- sends the new list value or a no-change message*/
    @Override
    public void itemStateChanged(ItemEvent itemEvent)
    {

        IView view = getView();
        // Set before the early returns, so even an ignored or deselection event keeps
        // dropDownHidden from sending its own 332.
        mItemEventOccured = (true);

        // if no form then ignore event since detaching form
        if (getDispatcher() == null)
        {
            return;
        }

        // ignore deselection events
        if (itemEvent.getStateChange() == ItemEvent.DESELECTED)
            return;

        // check value to see if item data changed
        Integer value = (Integer)view.getProperty(ID.SELECTEDINDEX);
        int nv = value.intValue();

        // An index of -1 means nothing is selected. Storing it makes the next real selection
        // differ from mOldIndex, so that selection is always reported with 131.
        if (nv == -1)
        {
            mOldIndex = nv;
            // do nothing if nothing selected
            return;
        }

        Message message;
        // test to see if selection changed
        int ov = (mSavedIndex == INVALID_INDEX ? mOldIndex : mSavedIndex);

        // A changed index, or a reselect of the saved index that differs from mOldIndex, sends
        // message 131 with the new index; anything else sends 332 to report no change.
        if (nv != ov)
        {
            // selection changed
            message = new Message(this, 131, value);
            mOldIndex = nv;
        }
        // see if item same as current item (double select)
        else if (nv == mSavedIndex && mOldIndex != nv)
        {
            // item in popup same as current item
            message = new Message(this, 131, value);
            mOldIndex = nv;
        }
        else
        {
            // no change in value
            message = new Message(this, 332, null);
        }

        setUserItemFromSelection();
        // The saved index applies to one selection only, and mUserLength goes back to -1 as it
        // does after a list value update.
        mSavedIndex = INVALID_INDEX;
        mUserLength = -1;
        getDispatcher().onMessage(message,0);

    }

    /** key pressed event -- ignores enter while the drop down is shown and arrow action keys*/
    @Override
    public void keyPressedImpl(KeyEvent keyEvent)
    {
        // While the drop down is open, Enter is not passed to the superclass.
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && isDropDownShowing())
        {
        // enter is left to the open drop down
        }
        else if (keyEvent.isActionKey() && (keyEvent.getKeyCode() == KeyEvent.VK_UP || keyEvent.getKeyCode() == KeyEvent.VK_DOWN || keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_RIGHT))
        {
        // arrow keys are not passed on
        }
        else
        {
            super.keyPressedImpl(keyEvent);
        }
    }

    @Override
    public void dropDownShown(DropDownEvent dropDownEvent)
    {
        isDropDownShowing++;

    }

    /**
     * Drop Down hidden.
     */
    @Override
    public void dropDownHidden(DropDownEvent dropDownEvent)
    {
        // A counter rather than a flag, so nested show and hide events balance out.
        // isDropDownShowing() is true while the count is nonzero.
        isDropDownShowing--;
  
        // no item event occurred while the list was shown: report no change in value
        if (!mItemEventOccured )
        {
            Message message;
            message = new Message(this, 332, null);

            getDispatcher().onMessage(message,0);
        }
        else
        {
            mItemEventOccured = false;
        }
    }

    private boolean isDropDownShowing()
    {
      return isDropDownShowing!=0;
    }

    /** updates selection and does list value check*/
    protected void doListValue(Integer value)
    {
        IView view = getView();

        // make sure selection within range of items in list
        Integer count = (Integer)view.getProperty(ID.COUNT);

        // Only the upper bound is checked. With a count of 3, the value 3 is ignored, and the
        // selection and mOldIndex stay as they were.
        if (value.intValue() < count.intValue())
        {
            selectValue(value);
            // Read back from the view so that mOldIndex matches what the view actually selected.
            mOldIndex = (Integer)view.getProperty(ID.SELECTEDINDEX);
        }

    }

    /**empty template -- derived class implementations where list item can be deleted**/
    protected void updateIndex(int index)
    {

    }

    @Override
    protected Class getDefaultClass()
    {
        return VPopList.class;
    }

    /** empty template -- derived class implementation when current selection should be used to set userItem,
     * e.g. when value is not being deleted from list */
    protected void setUserItemFromSelection()
    {

    }

    /** sets model selection, last step of select process -- no effect if index out of range*/
    protected void selectValue(Integer index)
    {
        getView().setProperty(ID.SELECT, index);
    }

    /** adds the list items given as pairs of label and index*/
    private void doAddListItem(Object obj)
    {
        Object row1 = null, row2 = null;
        Message msg = (Message)obj;
        int len = msg.size();

        for (int i = 0; i < len; i += 2)
        {
            row1 = msg.getValueAt(i);
            row2 = msg.getValueAt(i + 1);

            // Pairs may come as (label, index) or (index, label). If the first value is not a
            // String, the two are swapped, so ("A", 0) and (0, "A") both add "A" at index 0.
            if (!(row1 instanceof String))
            {
                row1 = msg.getValueAt(i + 1);
                row2 = msg.getValueAt(i);
            }
            
            getView().add(row1, (Integer)row2);
        }      
        // Invalidated once, after all items have been added.
        getComponent().invalidate();
    }
}
