/*
 * Shows a dialog titled "Help" holding a read-only table and an OK button. onCreate builds the
 * dialog, table, scroll box and button bar, then replays the creation message through onUpdate,
 * whose property codes set the title and button label, add headers, add columns with widths and
 * append rows. Columns must be added before rows, because each row copies exactly as many strings
 * as columns counted so far. Clicking OK or closing the window disposes the dialog and sends
 * message 171 to the dispatcher; Enter calls doCancelDialog instead.
 */
package oracle.forms.handler;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.PrintStream;
import java.util.EventObject;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.ui.ListView;

/**
 * A UI Handler component implementation that encapsulates an EWT Dialog.
 *
 */

public class HelpDialog extends CommonDialog implements ActionListener
{
    /**
     * Reused constraints keep this inset, so both the scroll box and the button bar get a 10-pixel
     * margin on every side.
     */
    private static final int HELP_MARGIN      = 10;
    /**
     * Shared by every instance; set by onRegister and returned by getHandlerClassId.
     */
    private static int sHandlerClassId        = 0;
    private PushButton mOKButton              = null;
    private ListView mTable                   = null;
    private ArrayOneDDataSource mColumnSource = null;
    private ArrayTwoDDataSource mDataSource   = null;
    /**
     * Next column index, used both for the header from property 108 and for the data column from
     * property 109.
     */
    private int mNumCols                      = 0;
    /**
     * Next row index; property 122 appends at this position and then advances it.
     */
    private int mNumRows                      = 0;
    private ScrollBox mScrollBox;

    public static final String DEFAULT_HELP_DLG_NAME = "Forms_Help_Dialog";

    /**
     * Constructor
     */
    
    public HelpDialog()
    {
        super();
        
        setHandler(this);
    }   
    
    /**
     * Enter key in help dialog dismisses dialog.
     * 
     * @param e the associated key event
     */
    
    public void keyPressedImpl(KeyEvent e)
    {
        // Enter is consumed and closes the dialog unless it is being reshaped; every other key
        // goes to the superclass.
        if (e.getKeyCode() == KeyEvent.VK_ENTER &&
            !mDialog.isReshaping())
        {
            e.consume();
            doCancelDialog();
        }
        else
        {
            super.keyPressedImpl(e);
        }
    }

    /** 
     * Display the UI for this component. 
     */

    public synchronized void onCreate(Runform dispatcher, Message message)
    {
        message.size();
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        ButtonBar buttonBar = new ButtonBar();
        
        super.onCreate(dispatcher, message);
        
        // The dialog is created on the dispatcher's frame.
        mDialog = createDialog(dispatcher.getFrame(), true);
        mDialog.setTitle("Help");
        
        /* Now set up the layout */
        
        getContent().setLayout(gbl);

        setResizable(true);
        setAutoSize(false);
        setAutoCenter(true);
        setComponent(mDialog);
        
        /* Construct the table and pump in required data */
        
        mColumnSource = new ArrayOneDDataSource(null);        
        // Starts with no rows or columns; properties 109 and 122 grow it.
        mDataSource   = new ArrayTwoDDataSource(0, 0);
        mTable = new ListView(mColumnSource, mDataSource, dispatcher);
        mTable.setReadOnly(true);
        
        // Scaled by screenRes/screenResolution in integer arithmetic, e.g. 12*144/96 = 18.
        int nSize = 12;
        // tune font based on screen dpi vs. java dpi difference
        int screenRes = getDispatcher().getScreenRes();
        int screenResolution = getDispatcher().getScreenResolution();
        if( screenRes != screenResolution)
          nSize = (nSize * screenRes)/screenResolution;
  
        mTable.setFont(new java.awt.Font("SansSerif",java.awt.Font.PLAIN,nSize));
        
        mScrollBox = new ScrollBox(mTable, 0, 0);
        
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        // The same constraints object is reused for the button bar, so these insets and the
        // one-cell span carry over.
        c.insets.top = c.insets.bottom = c.insets.left = c.insets.right = HELP_MARGIN;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.NORTH;
        c.weightx = c.weighty = 1.0;
        gbl.setConstraints(mScrollBox, c);
        
        /* Construct Ok button and pop it into a button bar */
        
        mOKButton = new PushButton("OK");
        mOKButton.addActionListener(this);
        // Lets Enter on the button reach keyPressedImpl.
        mOKButton.addKeyListener(this);
        buttonBar.add(mOKButton);
        c.gridx = 0;
        c.gridy = 1;
        // The button keeps its size in the bottom-right corner, and zero vertical weight leaves
        // all extra height to the table.
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.SOUTHEAST;
        c.weighty = 0.0;
        gbl.setConstraints(buttonBar, c);
        
        /* Get table to pass on specific key presses and set initial properties */

        mTable.addKeyListener(this);
        // Filling the table from the creation message happens before the components are added and
        // the dialog is shown.
        onUpdate(message);

        /* Stitch everything togther */
        
        getContent().add(mScrollBox);
        getContent().add(buttonBar);
        
        mOKButton.setDefault(true);
        // The OK button is both the default and the cancel button.
        setCancelButton(mOKButton);
        show();
    }

    public synchronized void onRegister(int handlerClassId)
    {
        sHandlerClassId = handlerClassId;
    }

    public synchronized boolean onUpdate(int property, Object value)
    {
        /* Unknown messages will get passed on to superclass */
        String label = null;

        switch(property)
        {
            // With record names on, property 539 is forwarded to the superclass with the default
            // dialog name.
            case 129: // window title
                mDialog.setTitle((String)value);
                if(getDispatcher().getRecordNames())
                  super.onUpdate(539, DEFAULT_HELP_DLG_NAME);
                break;

            case 108: // column header
                String colLabel = (String)value;
                // A null header hides the header row and adds no header item; the column count is
                // not changed.
                if (colLabel == null)
                {
                    mTable.setHeaderVisible(false);
                    break;
                }
                String[] qq = new String[1];
                qq[0] = colLabel;
                // The header goes in at the current column index, so 108 must precede the 109 for
                // that column: with 0 columns, 108 "Name" then 109 with 100 puts the header and
                // width at column 0 and the count becomes 1.
                mColumnSource.addItems(mNumCols, qq);
                break;

            case 109: // add column with width
                mDataSource.addColumns(mNumCols, 1);
                mTable.setColumnWidth(mNumCols, ((Integer)value).intValue());
                mNumCols++;
                break;
                
            case 122: // row values
                // The array needs at least mNumCols entries; extras are ignored, e.g. with two
                // columns {"a","b","c"} drops "c".
                String[] dataItems  = (String[])value;
                
                mDataSource.addRows(mNumRows, 1);
                for (int item = 0; item < mNumCols; item++)
                    mDataSource.setData(item, mNumRows, dataItems[item]);
                
                mNumRows++;            
                break;
            case 119: // OK button label
                label = (String) value;
                // The label goes through processLabel together with the button before it is set.
                label = processLabel(label,mOKButton);
                mOKButton.setLabel(label);
                break;
            default:
                // Codes not handled here go to the superclass, which decides the result.
                return super.onUpdate(property, value);
        }
        return true;
    }
    
    public synchronized void onDestroy()
    {
        super.onDestroy();
        
        // The table and button are dropped after the superclass has torn down the dialog.
        mTable = null;
        mOKButton = null;
    }
    
    public int getHandlerClassId()
    {
        return(sHandlerClassId);
    }

    public void actionPerformed(ActionEvent e)
    {
        sendConfirmation(e);
    }

    public void windowClosing(WindowEvent e)
    {
        // Closing the window follows the same path as clicking OK.
        sendConfirmation(e);    
    }

    public void listProperties(java.io.PrintStream output, String indent)
    {
    }
    
    private void sendConfirmation(EventObject e)
    {
        Message ev;
        Runform dispatcher = getDispatcher();

        // Nothing happens once the dialog has no dispatcher.
        if (dispatcher == null)
            return;
        
        // Only events from the OK button or the dialog itself dispose it and send the message.
        if (e.getSource() == mOKButton ||
            e.getSource() == mDialog)
        {
            disposeDialog(); /* self-destruct */
            // Message 171 carries a null value and goes through the handler's dispatcher.
            ev = new Message(getHandler(), 171, null);
            getHandler().getDispatcher().onMessage(ev, 0);
        }
    }
}
