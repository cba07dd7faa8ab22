/*
 * Builds and runs a logon dialog inside a Runform frame. onCreate creates the labels and text
 * fields, then applies the initial message through onUpdate, which creates the action button
 * (connect or OK) and may add reveal toggles. It then lays everything out with one reused
 * GridBagConstraints, shows the dialog and places the toggles inside their fields. User input
 * returns through actionPerformed and keyPressedImpl: both close the dialog and send the
 * dispatcher either a message holding the field values or a cancel event. Focus listeners keep the
 * first field focused until the user acts, and text and mouse listeners keep secure fields masked
 * except while a toggle is held down.
 */
package oracle.forms.handler;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.PrintStream;
import java.util.Arrays;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.forms.common.Utils;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.ui.GenericBorderPainter;
import oracle.forms.ui.OracleBorderPainter;
import oracle.forms.ui.OracleCenteredPainter;
import oracle.forms.ui.VTextField;

/**
 * The instance is its own listener for button actions, focus changes, text edits in secure fields
 * and presses on the reveal toggles, so these callbacks share state only through the fields below.
 */
public class LogonDialog extends CommonDialog implements ActionListener, FocusListener, TextListener,
                                                         MouseListener {
    /**
     * Static, so it is shared by every LogonDialog: onRegister sets it and getHandlerClassId
     * returns it, and the last registration applies to all instances.
     */
    private static int sHandlerClassId = 0;
    private LWLabel mLabel1;
    private LWLabel mLabel2;
    private LWLabel mLabel3;
    private MultiLineLabel mLabel0;
    private VTextField mField1;
    private VTextField mField2;
    private VTextField mField3;
    private PushButton mToggle1 = null;
    private PushButton mToggle2 = null;
    private PushButton mToggle3 = null;
    private PushButton mConnectButton;
    private PushButton mOKButton;
    private PushButton mCancelButton;
    /**
     * Holds whichever of mConnectButton or mOKButton onUpdate created last; it is the default
     * button and the target of Enter.
     */
    private PushButton mButton;
    /**
     * Stays true until the user presses a key or button or first-field focus is settled; while it
     * is true, the focus listeners pull focus back to mField1.
     */
    private boolean mForceUsernameFocus = true;
    /**
     * Set from message 157 and read by the layout and by the connect message, so it only shapes
     * the layout if it arrives with the initial message.
     */
    private boolean mShowDatabase = true;


    private static final int LOGON_MARGIN = 10;
    private static final int LOGON_FIELD_SPACING = 6;
    /**
     * Column count shared by all three fields, which fixes their preferred width.
     */
    private static final int LOGON_FIELD_LENGTH = 25;

    public static final String DEFAULT_LOGON_DLG_NAME = "Forms_Logon_Dialog";

    public LogonDialog() {
        setHandler(this);
    }

    public synchronized void onRegister(int handlerClassId) {
        sHandlerClassId = handlerClassId;
    }

    /**
     * Order matters: the fields must exist before onUpdate(initMsg), because its OK branch changes
     * mField1 and mField3. The code after it uses mButton without a null check, so initMsg has to
     * create the connect or OK button.
     */
    public synchronized void onCreate(final Runform runform, Message initMsg) {
        final GridBagLayout layout = new GridBagLayout();
        final GridBagConstraints constraints = new GridBagConstraints();
        final ButtonBar buttonBar = new ButtonBar();
        super.onCreate(runform, initMsg);
        mDialog = createDialog(runform.getFrame(), true);
        setComponent(mDialog);

        getContent().setLayout(layout);
        constraints.fill = GridBagConstraints.HORIZONTAL;

        // Message label
        mLabel0 = new MultiLineLabel(WordWrapper.getTextWrapper(), "");
        // Message text wraps at width 50 with aspect ratio 8; the ratio becomes 6 in the mirrored
        // layout below.
        mLabel0.setPreferredAspectRatio(8.0f);
        mLabel0.setWrappingLocked(true);
        mLabel0.setWrapWidth(50);

        // Username label and user field.
        mLabel1 = new LWLabel();
        mField1 = new VTextField(runform);
        mField1.setText("");
        mField1.setColumns(LOGON_FIELD_LENGTH);
        mField1.addKeyListener(this);
        mLabel1.setLabelFor(mField1);

        // Password label and password field
        mLabel2 = new LWLabel();
        mField2 = new VTextField(runform);
        mField2.setText("");
        mField2.setColumns(LOGON_FIELD_LENGTH);
        mField2.addKeyListener(this);
        // The second field is secure and listened to in both modes, so textValueChanged can
        // rewrite what is typed into it.
        mField2.setTextSecure(true);
        mField2.addTextListener(this);
        mLabel2.setLabelFor(mField2);

        // Database label and database field
        mLabel3 = new LWLabel();
        mField3 = new VTextField(runform);
        mField3.setText("");
        mField3.setColumns(LOGON_FIELD_LENGTH);
        mField3.addKeyListener(this);
        mLabel3.setLabelFor(mField3);

        AbstractBorderPainter painter;

        // One border painter instance, chosen by the applet's look and feel, is shared by all
        // three fields.
        if (getApplet().hasOracleLF())
            painter = new OracleBorderPainter();
        else
            painter = new GenericBorderPainter();

        mField1.setBorderPainter(painter);
        mField2.setBorderPainter(painter);
        mField3.setBorderPainter(painter);

        // Cancel button.
        mCancelButton = new PushButton("Cancel");
        mCancelButton.addActionListener(this);
        mCancelButton.addKeyListener(this);
        onUpdate(initMsg);

        // When getDirection() returns 2 the layout is mirrored: fields take gridwidth 1 and labels
        // end each row with REMAINDER, and reading direction 2 is pushed to the labels and
        // buttons. Otherwise labels come first and fields end each row. Reusing one constraints
        // object works because GridBagLayout.setConstraints stores a copy.
        byte newDir = getDirection();
        if (newDir == 2) {
            constraints.insets = new Insets(LOGON_MARGIN, LOGON_MARGIN, LOGON_FIELD_SPACING, LOGON_FIELD_SPACING);
            // Pad text fields vertically to fit the unlock buttons.
            constraints.ipady = 7;
            layout.setConstraints(mField1, constraints);
            // Only the first field row keeps the 10-pixel top inset; later rows use top 0, so rows
            // are separated only by the 6-pixel bottom inset.
            constraints.insets.top = 0;
            layout.setConstraints(mField2, constraints);
            if (mShowDatabase)
                layout.setConstraints(mField3, constraints);
            constraints.ipady = 0;
            constraints.insets.top = LOGON_MARGIN;
            constraints.insets.bottom = LOGON_FIELD_SPACING;
            constraints.insets.left = LOGON_MARGIN;
            constraints.insets.right = 0;
            constraints.weightx = 1.0;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            mLabel0.setPreferredAspectRatio(6.0f);
            layout.setConstraints(mLabel0, constraints);
            layout.setConstraints(mLabel1, constraints);
            constraints.insets.top = 0;
            layout.setConstraints(mLabel2, constraints);
            if (mShowDatabase)
                layout.setConstraints(mLabel3, constraints);
            int readingDirection = 2;
            mLabel1.setReadingDirection(readingDirection);
            mLabel2.setReadingDirection(readingDirection);
            mLabel3.setReadingDirection(readingDirection);
            mButton.setReadingDirection(readingDirection);
            mCancelButton.setReadingDirection(readingDirection);
        } else {
            constraints.insets = new Insets(LOGON_MARGIN, LOGON_MARGIN, LOGON_FIELD_SPACING, LOGON_FIELD_SPACING);
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            layout.setConstraints(mLabel0, constraints);
            constraints.gridwidth = 1;
            layout.setConstraints(mLabel1, constraints);
            constraints.insets.top = 0;
            layout.setConstraints(mLabel2, constraints);
            if (mShowDatabase)
                layout.setConstraints(mLabel3, constraints);
            constraints.insets.top = LOGON_MARGIN;
            constraints.insets.bottom = LOGON_FIELD_SPACING;
            constraints.insets.left = 0;
            constraints.insets.right = LOGON_MARGIN;
            constraints.weightx = 1.0;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            // Pad text fields vertically to fit the unlock buttons.
            constraints.ipady = 7;
            layout.setConstraints(mField1, constraints);
            constraints.insets.top = 0;
            layout.setConstraints(mField2, constraints);
            if (mShowDatabase)
                layout.setConstraints(mField3, constraints);
            constraints.ipady = 0;
        }

        // The button bar takes its own full row, because gridwidth is still REMAINDER from both
        // branches, with a 10-pixel margin on every side.
        constraints.insets.top = LOGON_MARGIN;
        constraints.insets.bottom = LOGON_MARGIN;
        constraints.insets.left = LOGON_MARGIN;
        constraints.insets.right = LOGON_MARGIN;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(buttonBar, constraints);
        constraints.insets.top = 0;
        constraints.insets.bottom = 0;
        constraints.insets.left = 0;
        constraints.insets.right = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;

        // Add order must follow the row constraints: in the mirrored case each field is added
        // before its label, and Cancel comes before the action button.
        if (newDir == 2) {
            buttonBar.add(mCancelButton);
            buttonBar.add(mButton);

            // The message label is added only when message 172 supplied non-empty text, so an
            // empty message takes no row.
            if (!"".equals(mLabel0.getText())) {
                getContent().add(mLabel0);
            }

            getContent().add(mField1);
            getContent().add(mLabel1);
            getContent().add(mField2);
            getContent().add(mLabel2);
            if (mShowDatabase) {
                getContent().add(mField3);
                getContent().add(mLabel3);
            }

            getContent().add(buttonBar);
        } else {
            buttonBar.add(mButton);
            buttonBar.add(mCancelButton);

            if (!"".equals(mLabel0.getText())) {
                getContent().add(mLabel0);
            }

            getContent().add(mLabel1);
            getContent().add(mField1);
            getContent().add(mLabel2);
            getContent().add(mField2);
            if (mShowDatabase) {
                getContent().add(mLabel3);
                getContent().add(mField3);
            }
            getContent().add(buttonBar);
        }

        // Each field takes its label's text alignment.
        mField1.setAlignment(mLabel1.getAlignment());
        mField2.setAlignment(mLabel2.getAlignment());
        mField3.setAlignment(mLabel3.getAlignment());

        // mButton is created by onUpdate(initMsg).
        mButton.setDefault(true);
        setCancelButton(mCancelButton);
        setResizable(false);
        // These six registrations exist only for the username-focus rule in focusGained and
        // focusLost, which removes them all together.
        mDialog.addFocusListener(this);
        mField1.addFocusListener(this);
        mField2.addFocusListener(this);
        mField3.addFocusListener(this);
        mCancelButton.addFocusListener(this);
        mButton.addFocusListener(this);

        // Unlock button that reveals the password while pressed,
        // scaled to the screen resolution.
        int px = 17;
        // Scales 17 by getScreenRes()/getScreenResolution() in integer arithmetic: 120 over 96
        // gives px = 17*120/96 = 21, and the icon becomes 11*21/17 = 13 pixels square.
        if((getHandler().getDispatcher().getScreenRes() != getHandler().getDispatcher().getScreenResolution())) {
            px = px * getHandler().getDispatcher().getScreenRes() / getHandler().getDispatcher().getScreenResolution();
        }
        if(!getDispatcher().mustObfuscateConcealedData()) {
            mToggle2 = new PushButton("");
            Dimension dimension = new Dimension(px, px);
            mToggle2.setSize(dimension);
            mToggle2.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

            mToggle2.setBackground(mField2.getBackground());
            Image toggle2Image = getApplet().getDefaultImage("unlock");
            if (px != 17) {
                toggle2Image = toggle2Image.getScaledInstance((11 * px) / 17, (11 * px) / 17, Image.SCALE_FAST);
            }
            mToggle2.setImage(toggle2Image);
            mToggle2.setPainter(OracleCenteredPainter.getInstance());
            mToggle2.addMouseListener(this);
            mToggle2.setFocusable(false);
            mToggle2.setEnabled(true);

            mField2.add(mToggle2, -1);
        }

        // Show first so the field bounds are known for placing the toggles.
        show();

        // Clamps px so a toggle fits inside the field with a pixel to spare above and below: a
        // field 20 pixels high limits px to 18.
        Rectangle box = mField2.getBounds();
        if (px > box.height-2) {
            px = box.height-2;
        }
        // Whenever px differs from 17, every existing toggle is resized and given a freshly scaled
        // icon, which also applies the clamp to the toggles created in onUpdate.
        if (px != 17 && (mToggle1 != null || mToggle2 != null || mToggle3 != null)) {
            Image toggle2Image = getApplet().getDefaultImage("unlock");
            toggle2Image = toggle2Image.getScaledInstance((11 * px) / 17, (11 * px) / 17, Image.SCALE_FAST);
            Dimension dimension = new Dimension(px, px);
            if (mToggle1 != null) {
              mToggle1.setSize(dimension);
              mToggle1.setImage(toggle2Image);
            }
            if (mToggle2 != null) {
              mToggle2.setSize(dimension);
              mToggle2.setImage(toggle2Image);
            }
            if (mToggle3 != null) {
              mToggle3.setSize(dimension);
              mToggle3.setImage(toggle2Image);
            }
        }

        // Centres the toggles vertically: with height 20 and px 18, py = 1. They sit 4 pixels from
        // the left edge in the mirrored layout, otherwise 4 pixels from the right, e.g. x = 200 -
        // 18 - 4 = 178 in a 200-wide field.
        int py = box.height < px ? 0 : (box.height - px) / 2;

        if (mToggle1 != null) {
            if(newDir == 2) {
                mToggle1.setLocation(4, py);
            }
            else {
                mToggle1.setLocation(box.width - px - 4, py);
            }
        }            
              
        if (mToggle2 != null) {            
            if(newDir == 2) {
                mToggle2.setLocation(4, py);
            }
            else {
                mToggle2.setLocation(box.width - px - 4, py);
            }
        }

        if (mToggle3 != null) {
            if(newDir == 2) {
                mToggle3.setLocation(4, py);
            }
            else {
                mToggle3.setLocation(box.width - px - 4, py);
            }
        }
    }

    /**
     * Applies one property. Codes handled here change this dialog's widgets and return true; any
     * other code goes to the superclass, whose result is returned. The two codes in each shared
     * case (such as 430 and 436) have the same effect.
     */
    synchronized public boolean onUpdate(int messageCode, Object messageArgument) {
        boolean ret = true;
        String newLabel = null;
        switch (messageCode) {
            case 106:
                mCancelButton.setLabel((String) messageArgument);
                break;
            case 110:
                // Connect mode: processLabel receives the new button along with the text and
                // returns the label to show on it.
                mConnectButton = new PushButton();
                mConnectButton.addActionListener(this);
                mConnectButton.addKeyListener(this);
                newLabel = processLabel((String) messageArgument, mConnectButton);
                mConnectButton.setLabel(newLabel);
                mButton = mConnectButton;
                break;
            case 119:
                // OK mode: the first field becomes secure and listened to, as does the third when
                // the database row is shown. Two more toggles are built with the same scaling as
                // in onCreate; onCreate positions them after show().
                mOKButton = new PushButton();
                mOKButton.addActionListener(this);
                mOKButton.addKeyListener(this);
                newLabel = processLabel((String) messageArgument, mOKButton);
                mOKButton.setLabel(newLabel);
                mButton = mOKButton;
                mField1.setTextSecure(true);
                mField1.addTextListener(this);
                if (mShowDatabase) {
                    mField3.setTextSecure(true);
                    mField3.addTextListener(this);
                }
                if(!getDispatcher().mustObfuscateConcealedData()) {
                    int px = 17;
                    mToggle1 = new PushButton("");                  
                    if ((getHandler().getDispatcher().getScreenRes() != getHandler().getDispatcher().getScreenResolution())) {
                        px = px * getHandler().getDispatcher().getScreenRes() / getHandler().getDispatcher().getScreenResolution();
                    }
                    Dimension dimension = new Dimension(px, px);
                    mToggle1.setSize(dimension);
                    mToggle1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    mToggle1.setBackground(mField1.getBackground());
                    Image toggle2Image = getApplet().getDefaultImage("unlock");
                    if (px != 17) {
                        toggle2Image = toggle2Image.getScaledInstance((11 * px) / 17, (11 * px) / 17, Image.SCALE_FAST);
                    }
                    mToggle1.setImage(toggle2Image);
                    mToggle1.setPainter(OracleCenteredPainter.getInstance());
                    mToggle1.addMouseListener(this);
                    mToggle1.setFocusable(false);
                    mToggle1.setEnabled(true);

                    mField1.add(mToggle1, -1);
                    
                    mToggle3 = new PushButton("");
                    mToggle3.setSize(dimension);                    
                    mToggle3.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    mToggle3.setBackground(mField3.getBackground());
                    mToggle3.setImage(toggle2Image);
                    mToggle3.setPainter(OracleCenteredPainter.getInstance());
                    mToggle3.addMouseListener(this);
                    mToggle3.setFocusable(false);
                    mToggle3.setEnabled(true);

                    mField3.add(mToggle3, -1);
                }
                break;
            case 129:
                mDialog.setTitle((String) messageArgument);
                // Name the dialog when record names are on.
                if (getDispatcher().getRecordNames()) {
                    super.onUpdate(539, DEFAULT_LOGON_DLG_NAME);
                }
                break;
            case 144:
                // Only a false value has an effect; true leaves the database label and field as
                // they are, so this code never re-enables them.
                boolean dbFieldEnabled = (Boolean) messageArgument;
                if (!dbFieldEnabled) {
                    mLabel3.setEnabled(false);
                    mField3.setEnabled(false);
                }
                break;
            case 157:
                mShowDatabase = (Boolean) messageArgument;
                break;
            case 172:
                mLabel0.setText((String) messageArgument);
                break;
            case 430:
            case 436:
                mLabel1.setText((String) messageArgument);
                break;
            case 431:
            case 437:
                mLabel2.setText((String) messageArgument);
                break;
            case 432:
            case 438:
                mLabel3.setText((String) messageArgument);
                break;
            case 433:
            case 439:
                mField1.setText((String) messageArgument);
                break;
            case 434:
            case 440:
                mField2.setText((String) messageArgument);
                break;
            case 435:
            case 441:
                mField3.setText((String) messageArgument);
                break;
            default:
                ret = super.onUpdate(messageCode, messageArgument);
                break;
        }
        return ret;
    }


    /**
     * Any button press ends the username-focus rule. With no dispatcher nothing is sent and the
     * dialog stays open.
     */
    public void actionPerformed(ActionEvent evt) {
        mForceUsernameFocus = false;
        if (getDispatcher() == null)
            return;

        if (evt.getSource() == mConnectButton) {
            disposeDialog();
            Message newMessage = new Message(getHandler(), 433, mField1.getText());
            if(getDispatcher().mustObfuscateConcealedData()) {
                char[] toConvert = mField2.getText().toCharArray();
                Utils.deobfuscateConcealedData(toConvert);
                newMessage.add(434, toConvert);
            }
            else {
                newMessage.add(434, mField2.getText());
            }

            // The third value is left out entirely when the database row is hidden.
            if (mShowDatabase)
                newMessage.add(435, mField3.getText());
            getHandler().getDispatcher().onMessage(newMessage, 0);
        } else if (evt.getSource() == mOKButton) {
            // OK requires the second and third fields to hold the same text, compared before any
            // conversion. On a mismatch the dialog stays open, alert FRM-92110 is shown, both
            // fields are cleared and focus goes to the second.
            if (!mField2.getText().equals(mField3.getText())) {
                final String errMsg = getApplet().getErrorMessageGenerator().getMessage("FRM-92110");
                mField2.requestFocus();
                getDispatcher().showAlert(errMsg, null, false);
                mField3.setText("");
                mField2.setText("");
                return;
            }
            disposeDialog();

            Message newMessage;
            // In OK mode all three fields can be secure, so each is converted back before being
            // sent under 439, 440 and 441.
            if(getDispatcher().mustObfuscateConcealedData()) {
                char[] toConvert = mField1.getText().toCharArray();
                Utils.deobfuscateConcealedData(toConvert);
                newMessage = new Message(getHandler(), 439, toConvert);

                toConvert = mField2.getText().toCharArray();
                Utils.deobfuscateConcealedData(toConvert);
                newMessage.add(440, toConvert);

                toConvert = mField3.getText().toCharArray();
                Utils.deobfuscateConcealedData(toConvert);
                newMessage.add(441,toConvert);
            }
            else {
                newMessage = new Message(getHandler(), 439, mField1.getText());
                newMessage.add(440, mField2.getText());
                newMessage.add(441, mField3.getText());
            }

            getHandler().getDispatcher().onMessage(newMessage, 0);
        } else if (evt.getSource() == mCancelButton) {
            // Cancel closes the dialog and sends only the cancel event, with no field values.
            disposeDialog();
            sendCancelDialogEvent();
        }
    }

    @Override
    public void textValueChanged(TextEvent evt) {
        // The cast holds because only VTextFields register this listener.
        VTextField v = (VTextField)evt.getSource();
        if(getDispatcher().mustObfuscateConcealedData() &&
            v.isTextSecure()) {
            String text = v.getText();
            final int pos = v.getCaretPosition();

            char[] toObfuscate = text.toCharArray();
            Utils.obfuscateConcealedData(toObfuscate);

            v.setText(new String(toObfuscate));
            v.setCaretPosition(pos);
            // Clear the temporary copy
            Arrays.fill(toObfuscate, (char)0);
        }
    }

    /**
     * Enter typed in a field is redirected to mButton, so it runs the connect or OK action; Enter
     * on a button is left to that button. Escape cancels the same way the Cancel button does.
     */
    public void keyPressedImpl(KeyEvent evt) {
        mForceUsernameFocus = false;

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (!(evt.getSource() instanceof PushButton)) {
                retargetKeyEvent(mButton);
            }
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            disposeDialog();
            sendCancelDialogEvent();
        }
    }

    /**
     * Drops the dialog and widget references after the superclass cleanup.
     */
    public synchronized void onDestroy() {
        super.onDestroy();
        mDialog = null;
        mLabel0 = null;
        mLabel3 = null;
        mLabel2 = null;
        mLabel1 = null;
        mField3 = null;
        mField2 = null;
        mField1 = null;
        mButton = null;
        mOKButton = null;
        mConnectButton = null;
        mCancelButton = null;
    }


    public int getHandlerClassId() {
        return sHandlerClassId;
    }


    public void listProperties(PrintStream printStream, String string) {
    }

    /**
     * While mForceUsernameFocus is set, focus landing anywhere but mField1 is pulled back to it,
     * and mField1 gaining focus clears the flag. Once the flag is clear, the next focus event
     * removes all six registrations, so this handler stops running.
     */
    public void focusGained(FocusEvent event) {
        if (mForceUsernameFocus) {
            if (event.getComponent() != mField1) {
                mField1.requestFocus();
            } else {
                mForceUsernameFocus = false;
            }
        } else {
            mDialog.removeFocusListener(this);
            mField1.removeFocusListener(this);
            mField2.removeFocusListener(this);
            mField3.removeFocusListener(this);
            mButton.removeFocusListener(this);
            mCancelButton.removeFocusListener(this);
        }
    }

    public void focusLost(FocusEvent event) {
        // If mField1 loses focus while the rule still holds, it asks for focus back once and then
        // lifts the rule.
        if (mForceUsernameFocus) {
            if (event.getComponent() == mField1) {
                mField1.requestFocus();
                mForceUsernameFocus = false;
            }
        } else {
            mDialog.removeFocusListener(this);
            mField1.removeFocusListener(this);
            mField2.removeFocusListener(this);
            mField3.removeFocusListener(this);
            mButton.removeFocusListener(this);
            mCancelButton.removeFocusListener(this);
        }
    }
    

    /**
     * Holding a toggle down shows its field's text unmasked; only the toggles register this mouse
     * listener, so other sources fall through every branch.
     */
    public void mousePressed(MouseEvent evt) {
        if(evt.getSource() == mToggle1) {
            mField1.setTextSecure(false);
        }
        else if(evt.getSource() == mToggle2) {
            mField2.setTextSecure(false);
        }
        else if(evt.getSource() == mToggle3) {
            mField3.setTextSecure(false);
        }
    }

    /**
     * Mirrors mousePressed toggle by toggle, so the text is masked again as soon as the button is
     * released.
     */
    public void mouseReleased(MouseEvent evt) {
        if(evt.getSource() == mToggle1) {
            mField1.setTextSecure(true);
        }
        else if(evt.getSource() == mToggle2) {
            mField2.setTextSecure(true);
        }
        else if(evt.getSource() == mToggle3) {
            mField3.setTextSecure(true);
        }
    }

}
