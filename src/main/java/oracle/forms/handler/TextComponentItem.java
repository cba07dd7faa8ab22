/*
 * Connects a lightweight text widget to a message-based form server. onUpdate applies server-sent
 * primitives to the view and to cached state, onGet answers server reads, and getFinalMessage
 * builds the outgoing message with text, selection and cursor position. User edits arrive through
 * textValueChanged, which enforces the maximum length, marks the item dirty (possibly sending a
 * one-off key message for row locking) and can trigger an immediate auto-skip send. The fields
 * mLastValue, mLastSelection and mLastCursorpos record what was last exchanged so that only
 * changes are sent, and focusGained resets the last two. The item also manages an in-field LOV
 * button, a press-to-reveal toggle button for secure text, and a character-counter label shown
 * below the focused item.
 */
package oracle.forms.handler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

import javax.accessibility.AccessibleContext;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwText.SelectionEvent;
import oracle.ewt.lwAWT.lwText.SelectionListener;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.common.Utils;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.properties.Alignment;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.CaseRestriction;
import oracle.forms.properties.ID;
import oracle.forms.properties.LanguageDirection;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.ui.IView;
import oracle.forms.ui.OracleCenteredPainter;
import oracle.forms.ui.StatusBarInterface;
import oracle.forms.ui.VTextArea;
import oracle.forms.ui.VTextField;

/**
 * Abstract base that listens to its own text changes, selection changes and button actions; layout
 * code singles out TextAreaItem subclasses with instanceof tests, because text areas need bevel
 * and scrollbar offsets.
 */
public abstract class TextComponentItem extends ComponentItem implements TextListener,
        SelectionListener, ActionListener {
    /**
     * True once the user has edited since the last sync; only the false-to-true transition in
     * setDirty can send the row-lock key message.
     */
    private boolean mDirty = false;
    /**
     * Set only while setDirty runs sendKeyEvent, so any getFinalMessage call made during that time
     * skips its early-return branch and sends the full text.
     */
    private boolean mLock = false;
    private boolean mRowLockRequired = true;
    private boolean mTextInSync = true;
    /**
     * Cleared by setTextValue around its own view update, so the resulting textValueChanged
     * callback does not treat server-set text as user input.
     */
    private boolean mHandleTextValueChangedEvent = true;
    /**
     * Text last exchanged with the server; getFinalMessage compares the view's text against it to
     * decide whether the text must be sent.
     */
    private String mLastValue = "";
    /**
     * Selection last sent or received; null means unknown, as set by focusGained, and
     * hasSelectionChanged treats null like an empty (0,0) selection.
     */
    private Point mLastSelection = null;
    /**
     * Lets selectionChanged act only when the selection switches between empty and non-empty.
     */
    private boolean mSelectionEmpty = true;
    /**
     * Cursor position last sent or received; null after focusGained makes the next getFinalMessage
     * send the cursor.
     */
    private Integer mLastCursorpos = null;
    /**
     * Payload for every sendKeyEvent message: x holds the char 'a' widened to int (97) and y is 0.
     */
    private static final Point BOGUS_KEY_STROKE = new Point('a', 0);
    private boolean mAutoSkip = false;
    private boolean mSkipping = false;
    private static final int NO_AUTOSKIP_DEFAULT_STATE = 0;
    private static final int NO_AUTOSKIP_INITIAL_STATE = 1;
    private static final int NO_AUTOSKIP_CONFIRM_STATE = 2;
    /**
     * textValueChanged sets INITIAL before marking the item dirty. A full text send in
     * getFinalMessage while INITIAL is set advances it to CONFIRM, which then suppresses the
     * auto-skip send. The handler always resets it to DEFAULT at its end.
     */
    private int mNoAutoSkip = NO_AUTOSKIP_DEFAULT_STATE;
    private boolean mAlwaysHome = true;
    private boolean mMaxLengthIsBytes = false;
    /**
     * Integer.MAX_VALUE means no client limit until the server sends primitive 117; 528 decides
     * whether the limit counts bytes.
     */
    private int mMaxLength = Integer.MAX_VALUE;
    private static final DataOutputStream sConvertStream = new DataOutputStream(new ByteArrayOutputStream());
    /**
     * Last text known to be within the length limit; textValueChanged puts it back when an edit
     * overflows.
     */
    private String mPreviousValue = "";
    /**
     * Set when a repeated up/down press is dropped because its release is already queued;
     * keyReleasedImpl clears it.
     */
    private boolean isScrollKeyReleased = false;

     /* Member variable for the text to be displayed as place holder text onthe item*/
    private String mPlaceholderText = null;
    //Member Variable For ToggleButton
    protected PushButton mToggleButton = null;
    /**
     * Edge length in pixels at base resolution; createToggleButton rescales it to the device
     * resolution and clamps it to the item height minus 2.
     */
    private int mToggleButtonSize = 17;
    /**
     * Shared by all instances and loaded at most once, by the first createToggleButton call that
     * finds it null.
     */
    private static Image sToggleIcon = null;

    private PushButton mInternalLOVButton = null;
    /**
     * The LOV button is shown only when both mHasLOV and mShowLOVButton are true and this item has
     * focus.
     */
    private boolean mHasLOV = false;
    private boolean mShowLOVButton = false;
    private boolean mHasCharCounter = false;
    private Color mLabelColor= null;
    /**
     * True while the counter label is attached to the UI parent; it keeps setVisibleCharCounter
     * from adding the label twice or removing it when it is absent.
     */
    private boolean mCharCountDisplayed = false;
    /**
     * Set by focusLost and cleared by focusGained; while it is set, setVisibleCharCounter(true)
     * does nothing.
     */
    private boolean mFocusWasLost = false;

    public TextComponentItem() {
    }

    public TextComponentItem(MessageHandler mh) {
        super(mh);
    }

    /**
     * Applies a server-set property named by primitive. Codes handled here return true unless they
     * also delegate, and unhandled codes go to ComponentItem. The method is synchronized like
     * onGet, so a read and a write on the same item never run at once.
     */
    public synchronized boolean onUpdate(int primitive, Object primitiveArgument) {
        Object unusedValue = null;
        boolean result = true;

        switch (primitive) {
            case 146:
                // After super applies the change, the LOV button is repainted in the text's
                // foreground color so it keeps matching the text.
                result = super.onUpdate(primitive, primitiveArgument);
                if (mInternalLOVButton != null)
                    mInternalLOVButton.setBackground(getLWCommonText().getForeground());
                break;
            case 147:
                // Set the background color of the toggle button
                if (mToggleButton != null && !mLocked)
                    mToggleButton.setBackground(getDispatcher().getColorEntry(((Integer) primitiveArgument).intValue()));
                result = super.onUpdate(primitive, primitiveArgument);
                break;
            case 117:
                // The server limit is always cached for client checks. With surrogate-pair support
                // the view itself gets no limit, so the length is enforced only through
                // compareStringAgainstMaxLength in textValueChanged and getFinalMessage.
                mMaxLength = ((Integer) primitiveArgument).intValue();
                if(getDispatcher().isSurrogatePairSupportEnabled()) {
                    primitiveArgument = Integer.valueOf(Integer.MAX_VALUE);
                }
                getView().setProperty(ID.MAX_LENGTH, (Integer)primitiveArgument);
                break;

            case 131:
                getDispatcher().setBIDIText();
                // setTextValue suppresses the text-change callback, so server text never counts as
                // an edit or triggers auto-skip.
                setTextValue((String) primitiveArgument);
                ComponentItem focusOwner = getDispatcher().getFocusOwner();
                StatusBarInterface currentStatusBar = getDispatcher().getCurrentStatusBar();

                // Only for the focused item: status bar property 11 receives the accessible
                // description followed by the new text, and an accessibility task is scheduled.
                if( (focusOwner == this) && (currentStatusBar != null)) {
                    LWComponent content = (LWComponent) getAccessibleComponent();
                    AccessibleContext accessibleContext = content.getAccessibleContext();
                    currentStatusBar.setStatusBarProperty(11,
                            accessibleContext.getAccessibleDescription() + (String) primitiveArgument);
                    ComponentItem.scheduleAccessibilityTask(this);
                }
                if( mHasCharCounter && focusOwner == this ) {
                    updateCharCountLabel();
                }
                break;
            case 206:
                // setDirty(false) never sends a key message; only a false-to-true change can.
                setDirty(false);
                break;
            case 135:
                result = super.onUpdate(primitive, primitiveArgument);
                // Hiding and then showing again forces a full relayout, because
                // setVisibleCharCounter(true) does nothing while the label is already displayed.
                if(mHasCharCounter && getDispatcher().getFocusOwner() == this) {
                    setVisibleCharCounter(false);
                    setVisibleCharCounter(true);
                }
                break;
            case 193:
                // Converted from server units and cached, so getFinalMessage does not echo the
                // same cursor position back.
                mLastCursorpos = normalizeCursorposFromServer(
                        (Integer) primitiveArgument, getLWCommonText());
                getView().setProperty(ID.CURSOR_POSITION, mLastCursorpos);
                break;
            case 204:
                // Required items are added to or removed from the dispatcher's list only when that
                // feature is on; otherwise the flag is ignored.
                if (getDispatcher().useRequiredFieldVA()) {
                    Boolean state = (Boolean) primitiveArgument;

                    if (state.booleanValue()) {
                        getDispatcher().addElementToVAList(getHandlerId());
                    } else {
                        getDispatcher().removeElementFromVAList(getHandlerId());
                    }
                }
                break;
            case 194:
                getView().setProperty(ID.EDITABLE, (Boolean) primitiveArgument);
                break;
            case 195:
                // Cached after normalization for the same reason as the cursor in case 193.
                mLastSelection = normalizeSelectionFromServer((Point) primitiveArgument,
                        getLWCommonText());
                getView().setProperty(ID.SELECTION, mLastSelection);
                break;
            case 528:
                mMaxLengthIsBytes = ((Boolean) primitiveArgument).booleanValue();
                break;
            case 532:
                // Codes 532 and 533 set the selection start and end separately, and only 533
                // normalizes the selection and pushes it to the view, so the start must arrive
                // first or the view gets a stale x.
                if (mLastSelection == null) mLastSelection = new Point();
                mLastSelection.x = ((Integer) primitiveArgument).intValue();
                break;
            case 533:
                if (mLastSelection == null) mLastSelection = new Point();
                mLastSelection.y = ((Integer) primitiveArgument).intValue();
                mLastSelection =
                        normalizeSelectionFromServer(mLastSelection, getLWCommonText());
                getView().setProperty(ID.SELECTION, mLastSelection);
                break;
            case 192:
            case 200:
            case 201:
            // These codes are accepted and ignored here, so they never reach ComponentItem.
            case 205:
                break;
            case 196:
                setTextAlwaysHome(((Boolean) (primitiveArgument)).booleanValue());
                break;
            case 198:
                setTextAutoSkip(((Boolean) (primitiveArgument)).booleanValue());
                break;
            case 202:
                getView().setProperty(ID.CAN_TAKE_FOCUS, (Boolean)primitiveArgument);
                break;
            case 537:
                setRowLockRequired(primitiveArgument);
                break;
            /*
        		** Placeholder text of the item */
            case 573:
            	// A null component just skips the repaint; the text is still stored for
            	// getPlaceholderText.
            	mPlaceholderText = (String) primitiveArgument;

            	if(getComponent() != null)
            		getComponent().repaint();
            	break;
            case 203:
                // The button is created lazily the first time both flags are true, and from then
                // on only its visibility follows the flags and focus.
                mHasLOV = ((Boolean) primitiveArgument).booleanValue();
                if( mShowLOVButton && mHasLOV && mInternalLOVButton == null ) {
                    CreateInteriorLOVButton();
                }
                if( mInternalLOVButton != null )
                    mInternalLOVButton.setVisible(mHasLOV && mShowLOVButton && getDispatcher().getFocusOwner() == this );
                break;
            case 575:
                mShowLOVButton = ((Boolean) primitiveArgument).booleanValue();
                if( mShowLOVButton && mHasLOV && mInternalLOVButton == null ) {
                    CreateInteriorLOVButton();
                }
                if( mInternalLOVButton != null )
                    mInternalLOVButton.setVisible(mHasLOV && mShowLOVButton && getDispatcher().getFocusOwner() == this );
                break;
            case 137:
                // The Point's x is used as the item width and y as its height. Example: text area
                // of width 200 with a bevel and a scrollbar policy other than 2 gives x = 200 - 2
                // - 16 = 182, so the LOV button goes to (174, -2). Right-to-left puts it at the
                // left edge.
                if( mInternalLOVButton != null) {
                    int x = ((Point)primitiveArgument).x;
                    int y = 0;
                    if( this instanceof TextAreaItem) {
                        if (getView().getProperty(ID.BORDER_BEVEL)!= BorderBevel.NONE) {
                            y = -2;
                            x -= 2;
                        }
                        if( ((VTextArea)getView()).getVDisplayPolicy() != 2 ) {
                            x -= 16;
                        }
                    }
                    if( getView().getProperty(ID.LANGUAGE_DIRECTION) == LanguageDirection.RIGHT_TO_LEFT )
                        mInternalLOVButton.setLocation(this instanceof TextAreaItem ? -2: 0, y);
                    else mInternalLOVButton.setLocation(x - 8, y);
                }
                // Reposition the toggle button
                if( mToggleButton != null)
                {
                    int x = ((Point)primitiveArgument).x;
                    int y = 0;
                    //checking for the height of the Item
                    if( ((Point)primitiveArgument).y > mToggleButtonSize )
                        y = (((Point)primitiveArgument).y - mToggleButtonSize ) / 2;
                    if( this instanceof TextAreaItem) {
                        if (getView().getProperty(ID.BORDER_BEVEL)!= BorderBevel.NONE) {
                            y = -2;
                            x -= 2;
                        }
                        if( ((VTextArea)getView()).getVDisplayPolicy() != 2 ) {
                            x -= 17;
                        }
                    }
                    if( getView().getProperty(ID.LANGUAGE_DIRECTION) == LanguageDirection.RIGHT_TO_LEFT )
                        mToggleButton.setLocation(this instanceof TextAreaItem ? 0: 4, y);
                    else
                        mToggleButton.setLocation(x - mToggleButtonSize - 4, y);
                }
                // The counter is hidden before super applies the new bounds and shown afterwards,
                // so the label is placed below the new bounds.
                boolean toggle = false;
                if( mHasCharCounter 
                    && getDispatcher().getFocusOwner() == this ) {
                    setVisibleCharCounter(false);
                    toggle = true;
                }

                result = super.onUpdate(primitive, primitiveArgument);

                if( toggle )
                    setVisibleCharCounter(true);
                break;
            case 596:
                // The label is removed before the flag is cleared, because focusLost stops hiding
                // the counter once mHasCharCounter is false.
                if( mHasCharCounter && !((Boolean)primitiveArgument).booleanValue() )
                    setVisibleCharCounter(false);
                mHasCharCounter = ((Boolean)primitiveArgument).booleanValue();
                if(mHasCharCounter && getDispatcher().getFocusOwner() == this)
                    setVisibleCharCounter(true);
                break;
            default:
				result = super.onUpdate(primitive, primitiveArgument);
				break;
		}

		return result;
	}

	/**
	 * Synchronized with onUpdate. For secure fields, code 131 returns a char array instead of a
	 * String, so callers must handle both types.
	 */
	public synchronized Object onGet(int primitive) {
		// Obfuscated text must be deobfuscated when it is read
		switch(primitive) {
            case 131:
                // The secure view holds text in Utils' concealed form; it is reversed into a fresh
                // array before being returned.
                if (obfuscationRequired()) {
                    String s = (String) getView().getProperty(ID.VALUE);
                    char[] passwordChars = s.toCharArray();
                    Utils.deobfuscateConcealedData(passwordChars);
                    return passwordChars;
                } else {
                    return getView().getProperty(ID.VALUE);
                }
            case 193:
                return normalizeCursorposForServer(
                                (Integer) getView().getProperty(ID.CURSOR_POSITION),
                                getLWCommonText());
            case 528:
                return Boolean.valueOf(mMaxLengthIsBytes);
            case 117:
                return mMaxLength;
            case 198:
                return getTextAutoSkip() ? Boolean.TRUE : Boolean.FALSE;
            case 195:
                return normalizeSelectionForServer((Point) getView().getProperty(ID.SELECTION),
                                                   getLWCommonText());
            case 115:
                // Alignment and case restriction are returned as their byte IDs, not as property
                // objects.
                return new Byte((byte) ((Alignment) getView().getProperty(ID.ALIGNMENT)).toID());
            case 199:
                return new Byte((byte) ((CaseRestriction) getView().getProperty(ID.CASE_FOLD)).toID());
            case 196:
                return getTextAlwaysHome() ? Boolean.TRUE : Boolean.FALSE;
            default:
                return super.onGet(primitive);
        }
	}

    public void actionPerformed(ActionEvent e) {
        // Only the internal LOV button is handled; other action sources are ignored.
        if( e.getSource() == mInternalLOVButton )
            sendLOVButtonPressedMessage();
    }

    /**
     * Builds the 8x7 LOV button scaled by screenRes/screenResolution, e.g. 120/96 gives 8*120/96 =
     * 10 by 7*120/96 = 8 after integer division. It registers this item as its mouse listener so
     * the item's handlers also see clicks, and places it with the same offsets as case 137.
     */
    private void CreateInteriorLOVButton() {
        if( mInternalLOVButton == null ) {
            int h, v;
            h=8;
            v=7;
            mInternalLOVButton = new PushButton("");
            if( getDispatcher().getScreenRes() != getDispatcher().getScreenResolution() ) {
                h = h * getDispatcher().getScreenRes() / getDispatcher().getScreenResolution();
                v = v * getDispatcher().getScreenRes() / getDispatcher().getScreenResolution();
            }
            Dimension dimension = new Dimension(h, v);
            mInternalLOVButton.setSize(dimension);
            mInternalLOVButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            mInternalLOVButton.setBackground(getLWCommonText().getForeground());
            mInternalLOVButton.addActionListener(this);
            mInternalLOVButton.addMouseListener(this);
            mInternalLOVButton.setFocusable(false);
            getLWCommonText().add(mInternalLOVButton, -1);
            Rectangle dimensionRectangle = (Rectangle)getView().getProperty(ID.BOUNDS);
            int yOffset = 0;
            if( this instanceof TextAreaItem) {
                if (getView().getProperty(ID.BORDER_BEVEL)!= BorderBevel.NONE) {
                    yOffset = -2;
                    dimensionRectangle.width -= 2;
                }
                if( ((VTextArea)getView()).getVDisplayPolicy() != 2 ) {
                    dimensionRectangle.width -= 16;
                }
            }
            if( getView().getProperty(ID.LANGUAGE_DIRECTION) == LanguageDirection.RIGHT_TO_LEFT )
                mInternalLOVButton.setLocation(this instanceof TextAreaItem ? -2: 0, yOffset);
            else mInternalLOVButton.setLocation(dimensionRectangle.width - h, yOffset);
        }
    }


    /**
     * Creates the button that reveals concealed text while it is pressed.
     */
    protected void createToggleButton() {
        // Example sizing: at 120 versus 96 the size becomes 17*120/96 = 21, and an item only 20
        // high clamps it to 18. The icon is then scaled to 11/17 of the size, so 18 gives 11.
        if( mToggleButton == null ) {
            mToggleButton = new PushButton("");
            if( getDispatcher().getScreenRes() != getDispatcher().getScreenResolution() ) {
                mToggleButtonSize = mToggleButtonSize * getDispatcher().getScreenRes() / getDispatcher().getScreenResolution();
            }
            Rectangle dimensionRectangle = (Rectangle)getView().getProperty(ID.BOUNDS);
            if( mToggleButtonSize > dimensionRectangle.height-2)
                mToggleButtonSize=dimensionRectangle.height-2;

            Dimension tempO = new Dimension(mToggleButtonSize, mToggleButtonSize);
            mToggleButton.setSize(tempO);
            mToggleButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

            // mToggleButton color should be same as Text field color.
            if(this.getView() instanceof LWComponent){
                // The button background is copied only when the view is an LWComponent; otherwise
                // the button keeps its default color.
                mToggleButton.setBackground(((LWComponent)this.getView()).getBackground());
            }

            if(TextComponentItem.sToggleIcon == null)
            {
                TextComponentItem.sToggleIcon = getDispatcher().getApplet().getDefaultImage("unlock");
            }

            Image img = TextComponentItem.sToggleIcon;
            if(mToggleButtonSize != 17 && TextComponentItem.sToggleIcon != null)
                img = TextComponentItem.sToggleIcon.getScaledInstance(11*mToggleButtonSize/17, 11*mToggleButtonSize/17, java.awt.Image.SCALE_FAST);

            mToggleButton.setImage(img);
            mToggleButton.setPainter(OracleCenteredPainter.getInstance());
            // Registering this item as a mouse listener is what lets mousePressed and
            // mouseReleased reveal and re-mask the text.
            mToggleButton.addMouseListener( this);
            mToggleButton.setFocusable(false);
            mToggleButton.setEnabled(true);

            getLWCommonText().add(mToggleButton, -1);
            int yOffset = 0;
            if( dimensionRectangle.height > mToggleButtonSize )
                yOffset = (dimensionRectangle.height-mToggleButtonSize) / 2;

            if( this instanceof TextAreaItem) {
                if (getView().getProperty(ID.BORDER_BEVEL)!= BorderBevel.NONE) {
                    yOffset = -2;
                    dimensionRectangle.width -= 2;
                }
                if( ((VTextArea)getView()).getVDisplayPolicy() != 2 ) {
                    dimensionRectangle.width -= mToggleButtonSize;
                }
            }
            Alignment vDisplayPolicy = (Alignment)getView().getProperty(ID.ALIGNMENT);

            // The button goes to the left (x 4, or 0 for text areas) when the direction is
            // right-to-left with START or CENTER alignment, when it is not right-to-left with END
            // alignment, or whenever alignment is RIGHT; otherwise it goes to the right edge, 4
            // pixels in.
            if(( getView().getProperty(ID.LANGUAGE_DIRECTION) == LanguageDirection.RIGHT_TO_LEFT
                    && (vDisplayPolicy == Alignment.START || vDisplayPolicy == Alignment.CENTER ) )
                    || ( getView().getProperty(ID.LANGUAGE_DIRECTION) != LanguageDirection.RIGHT_TO_LEFT
                    && vDisplayPolicy == Alignment.END || vDisplayPolicy == Alignment.RIGHT) ) {
                mToggleButton.setLocation(this instanceof TextAreaItem ? 0: 4, yOffset);
            } else {
                mToggleButton.setLocation(dimensionRectangle.width - mToggleButtonSize - 4, yOffset);
            }
        }
    }

    public synchronized void onDestroy() {
        super.onDestroy();
    }

    public final boolean hasCharCounter() {
        return mHasCharCounter;
    }

    public final void setLabelColor(Color color) {
        // Compared by reference; on a change a visible counter is rebuilt, because its color is
        // applied only when it is shown.
        if( mLabelColor != color ) {
            mLabelColor = color;
            if( mHasCharCounter && getDispatcher().getFocusOwner() == this ) {
                setVisibleCharCounter(false);
                setVisibleCharCounter(true);
            }
        }
    }

    public void setEventMask(Object o) {
        // Mouse-motion events are requested from the view only if the new mask enables them; this
        // method never removes the listener.
        super.setEventMask(o);
        if( isMouseMoveEnabled() ) {
            getView().addListener(MouseMotionListener.class, this);
        }
    }

    /**
     * Sends the row-lock key message only on a false-to-true change, when a row lock is required,
     * no key message is already pending at the dispatcher, and the view is editable. It sets the
     * dispatcher's pending flag before sending, so edits on other items do not send again until
     * that flag is cleared elsewhere.
     */
    public void setDirty(boolean dirty) {
        Object unusedValue = null;
        Boolean property = (Boolean) getView().getProperty(ID.EDITABLE);
        boolean oldDirty = mDirty;

        mDirty = dirty;

        if ((getView() != null) && dirty && !oldDirty &&
                isRowLockRequired() && !getDispatcher().getSendKeyEventFlag()
                && property) {
            getDispatcher().setObserver(getHandler());
            getDispatcher().setSendKeyEventFlag(true);
            // Held true only across sendKeyEvent; see the note on mLock about getFinalMessage.
            mLock = true;
            sendKeyEvent();
            mLock = false;
        }
    }

    public boolean isDirty() {
        return mDirty;
    }

    public boolean isRowLockRequired() {
        return mRowLockRequired;
    }

    public void setRowLockRequired(Object primitiveArgument) {
        mRowLockRequired = ((Boolean) primitiveArgument).booleanValue();
    }

    public boolean isLocked() {
        return mLock;
    }

    public void setTextValue(String text) {
        // Order matters: the flag must be cleared before the view changes, or textValueChanged
        // would mark the item dirty and could auto-skip.
        mHandleTextValueChangedEvent = false;
        getView().setProperty(ID.VALUE, text);
        setDirty(false);
        mHandleTextValueChangedEvent = true;

        // Read back from the view rather than taken from text, so it matches exactly what
        // getFinalMessage will later read.
        mLastValue = (String) getView().getProperty(ID.VALUE);

        // Save the last value which will be used when handling a max length exception.
        // This is used to restore the last good value.
        if (getDispatcher().getFocusOwner() == this) {
            mPreviousValue = mLastValue;
        }
    }

    public void setTextAutoSkip(boolean autoSkip) {
        mAutoSkip = autoSkip;
    }

    public boolean getTextAutoSkip() {
        return mAutoSkip;
    }

    public void setTextAlwaysHome(boolean alwaysHome) {
        mAlwaysHome = alwaysHome;
    }

    public boolean getTextAlwaysHome() {
        return mAlwaysHome;
    }

    protected void sendKeyEvent() {
        // Message 175 goes through the dispatcher with the fixed stroke, so the server is told of
        // a key press without a real key.
        Message msg = new Message(this, 175,
                BOGUS_KEY_STROKE);
        getDispatcher().onMessage(msg, 0);
    }


    /**
     * Returns null when nothing changed. It returns a selection and/or cursor message when only
     * those changed. It returns a full message with text, selection and cursor when the text
     * changed within the limit, while mLock or mSkipping is set, or when client-side text
     * validation is on and the item is dirty. Example: last "abc", view "abcd", limit 10,
     * validation off gives a full send, and mLastValue becomes "abcd".
     */
    public Message getFinalMessage() {
        if (getView() == null) return null;

        String text = (String) getView().getProperty(ID.VALUE);
        Message finalMessage = null;
        Point selection = (Point) getView().getProperty(ID.SELECTION);
        Integer cursorpos = (Integer) getView().getProperty(ID.CURSOR_POSITION);
        LWCommonText textComponent = getLWCommonText();
        final boolean clientSideTextValidationFlag = getDispatcher().getApplet().isSendTextChanged();

        // Obfuscated copy of the text for the length check
        char[] passwordChars = null;
        if (obfuscationRequired()) {
            passwordChars = text.toCharArray();
            Utils.obfuscateConcealedData(passwordChars);
        }

        // A result above zero means the text exceeds the limit; such text stays in the light
        // branch below unless the item is locked, skipping or dirty under client-side validation.
        int compareResult = getDispatcher().compareStringAgainstMaxLength(text, mMaxLength,
                mMaxLengthIsBytes,
                (passwordChars != null), passwordChars);

        // nothing to do at all?
        if (
                // only send text if...
                (!isLocked() &&
                // ...it has changed...
                (!hasTextChanged(mLastValue, text)
                 // unless string length has exceeded maximum character constraint...
                 || compareResult > 0)

                // ... and is not part of DEFERRED and OVERWRITE input when dirty ...
                 &&
                 (!clientSideTextValidationFlag || !isDirty())
                   )
                   && !mSkipping) {

            //  We have to send the selection when changing the selection, and the curspor
            //  position has to be sent along with the selection.
            //  The opposite does not apply - we DO NOT send the selection along with the cursor
            //  position.

            if (hasSelectionChanged(mLastSelection, selection)) {
                finalMessage = new Message(this, 195,
                        normalizeSelectionForServer(selection, textComponent));
                mLastSelection = selection;
                if (hasCursorposChanged(mLastCursorpos, cursorpos)) {
                    finalMessage.add(193,
                            normalizeCursorposForServer(cursorpos, textComponent));
                    mLastCursorpos = cursorpos;
                }
                return finalMessage;
            } else if (hasCursorposChanged(mLastCursorpos, cursorpos)) {
                finalMessage =
                        new Message(this, 193,
                                normalizeCursorposForServer(cursorpos, textComponent));
                mLastCursorpos = cursorpos;
                return finalMessage;
            }
            // Nothing differs from what was last exchanged, so no message is sent.
            return null;
        }

        mSkipping = false;
        //In case if any autoskip exceptions are to be expected, some trap needs to be built below this.
        if (mNoAutoSkip == NO_AUTOSKIP_INITIAL_STATE) mNoAutoSkip = NO_AUTOSKIP_CONFIRM_STATE;
        // Secure text is held in the view in Utils' concealed form, so it is reversed and sent as
        // a char array rather than a String.
        if (obfuscationRequired()) {
            char[] passwordChar = text.toCharArray();
            Utils.deobfuscateConcealedData(passwordChar);
            finalMessage = new Message(this, 131, passwordChar);
        } else
            finalMessage = new Message(this, 131, text);

        finalMessage.add(195,
                normalizeSelectionForServer(selection, textComponent));
        mLastSelection = selection;

        finalMessage.add(193,
                normalizeCursorposForServer(cursorpos, textComponent));
        mLastCursorpos = cursorpos;
        final ComponentItem nextFw = getDispatcher().getNextFocusOwner();
        // Code 198 with false is added only when the dispatcher reports that focus is moving to a
        // different item.
        if ((nextFw != null) && (nextFw != this)) {
            finalMessage.add(198, false);
        }
        // Records the sent text and clears dirty, so the next edit can send the row-lock message
        // again.
        mLastValue = text;
        setDirty(false);
        return finalMessage;
    }

    public void keyPressedImpl(KeyEvent ev) {
        // These Shift and Ctrl clipboard and editing chords return early, so they never reach
        // ComponentItem's key handling.
        if (ev.isShiftDown() && (ev.getKeyCode() == KeyEvent.VK_INSERT ||
                ev.getKeyCode() == KeyEvent.VK_DELETE ||
                ev.getKeyCode() == KeyEvent.VK_END)) {
            return;
        }

        if (ev.isControlDown() && (ev.getKeyCode() == KeyEvent.VK_INSERT ||
                ev.getKeyCode() == KeyEvent.VK_C ||
                ev.getKeyCode() == KeyEvent.VK_V ||
                ev.getKeyCode() == KeyEvent.VK_X)) {
            return;
        }

        // Ensure we do not get an extra DOWN/Implicit KEY-LISTVAL
        // when the keyrelease event has not yet been read from the queue
        if (getDispatcher().getScrollControl()) {
            int keyCode = ev.getKeyCode();
            if ((keyCode == KeyEvent.VK_DOWN) || (keyCode == KeyEvent.VK_UP)) {
                if (isScrollKeyReleased) {
                    return;
                }
                if (getApplet().getToolkit().getSystemEventQueue().peekEvent(KeyEvent.KEY_RELEASED) != null) {
                    isScrollKeyReleased = true;
                    return;
                }
            }
        }
        super.keyPressedImpl(ev);
    }

    public void keyReleasedImpl(KeyEvent ev) {
        super.keyReleasedImpl(ev);
        isScrollKeyReleased = false;
    }

    public void keyTypedImpl(KeyEvent ev) {
        // Typed keys with Ctrl, Alt or Meta are consumed unless Ctrl and Alt are both held; they
        // still reach super below.
        if ((ev.isControlDown() || ev.isAltDown() || ev.isMetaDown()) &&
                !(ev.isControlDown() && ev.isAltDown())) {
            ev.consume();
        }
        Boolean editable = (Boolean) getView().getProperty(ID.EDITABLE);

        // On a read-only item, each typed key other than Tab or a Ctrl chord still sends a key
        // message to the server.
        if (ev.getKeyChar() != '\t' && !ev.isControlDown() && !editable.booleanValue())
            sendKeyEvent();
        super.keyTypedImpl(ev);
    }

    public void mousePressed(MouseEvent ev) {
        // Pressing the toggle reveals the text: the concealed form is reversed, and the cursor is
        // restored because replacing the value can move it.
        if( ev.getSource() == mToggleButton )
        {
            // The masked char data is converted to
            // the decrypted representation
            if (getDispatcher().mustObfuscateConcealedData()) {
                String displayText = (String) getView().getProperty(ID.VALUE);
                int pos = ((Integer)getView().getProperty(ID.CURSOR_POSITION)).intValue();
                char[] passwordChar = displayText.toCharArray();
                Utils.deobfuscateConcealedData(passwordChar);
                String deobfuscatedStr = new String(passwordChar);

                getView().setProperty(ID.VALUE, deobfuscatedStr); //set the decrypted
                getView().setProperty(ID.CURSOR_POSITION, pos);
            }
            // Unmask the text while the toggle button is pressed
            getView().setProperty(ID.SECURE, Boolean.FALSE);
            return;
        }
        // Events are ignored without a handler or while the component is disabled; if clicks and
        // popups are off, only the keyboard focus is retargeted to this item.
        if (getHandler() == null || !getEventComponent().isEnabled())
            return;

        if (!isMouseClickEnabled() && !isPopupMenuEnabled()) {
            retargetKeyEvent(this);
            return;
        }
        super.mousePressed(ev);
    }

    public void mouseReleased(MouseEvent ev) {
        // Releasing the toggle re-masks the text and puts the view back into concealed form,
        // mirroring mousePressed in reverse order.
        if( ev.getSource() == mToggleButton )
        {
            // Mask the text again
            getView().setProperty(ID.SECURE, Boolean.TRUE);
            if (getDispatcher().mustObfuscateConcealedData()) {
                String displayText = (String) getView().getProperty(ID.VALUE);
                int pos = ((Integer)getView().getProperty(ID.CURSOR_POSITION)).intValue();
                char[] passwordChar = displayText.toCharArray();
                Utils.obfuscateConcealedData(passwordChar);
                String obfuscatedStr = new String(passwordChar);

                getView().setProperty(ID.VALUE, obfuscatedStr);
                getView().setProperty(ID.CURSOR_POSITION, pos);
            }
            return;
        }
        if (getHandler() == null || !getEventComponent().isEnabled())
            return;

        if (!isMouseClickEnabled() && !isPopupMenuEnabled()) {
            return;
        }
        super.mouseReleased(ev);
    }

    /**
     * Only user edits are handled; server text set through setTextValue is skipped. Over-limit
     * example: limit 5, previous "abcde", typing x at position 3 gives "abcxde" with the cursor at
     * 4. The restored cursor is 4 - (6 - 5) = 3, "abcde" is put back, and the toolkit beeps.
     */
    public void textValueChanged(TextEvent evt) {
        if (mHandleTextValueChangedEvent) {
            String text = (String) getView().getProperty(ID.VALUE);

            char[] passwordChars = null;
            // For secure fields the view's text is replaced by its concealed form, with the cursor
            // kept.
            if (obfuscationRequired()) {
                // Show the obfuscated value in the view
                int pos = ((Integer)getView().getProperty(ID.CURSOR_POSITION)).intValue();
                passwordChars = text.toCharArray();
                Utils.obfuscateConcealedData(passwordChars);
                String obfuscatedStr = new String(passwordChars);

                getView().setProperty(ID.VALUE, obfuscatedStr);
                getView().setProperty(ID.CURSOR_POSITION, pos);
            }

            int compareResult = getDispatcher().compareStringAgainstMaxLength(text, mMaxLength, mMaxLengthIsBytes,
                                                                               (passwordChars != null), passwordChars);

            //  If the string is too long, restore the previous value in the client.

            if (compareResult > 0) {
                int pos = ((Integer) getView().getProperty(ID.CURSOR_POSITION)).intValue() -
                        (text.length() - mPreviousValue.length());
                if (pos < 0) pos = 0;
                getView().setProperty(ID.VALUE, mPreviousValue);
                getView().setProperty(ID.CURSOR_POSITION, pos);
                Toolkit.getDefaultToolkit().beep();
            } else {
                mPreviousValue = text;
            }

            mNoAutoSkip = NO_AUTOSKIP_INITIAL_STATE;
            // Only an edit within the limit marks the item dirty, so a rejected edit never sends
            // the row-lock message.
            if (compareResult <= 0)   // A string that exceeds max length does not mark the item dirty
                setDirty(true);

            // Auto-skip fires only when the text exactly reaches the limit (result 0) and no full
            // send occurred during setDirty. mSkipping forces getFinalMessage into its full-send
            // branch.
            if (getTextAutoSkip() && compareResult == 0 && mNoAutoSkip != NO_AUTOSKIP_CONFIRM_STATE) {
                setDirty(false);
                // mSkipping makes getFinalMessage send the text
                mSkipping = true;
                sendFinalMessage(true);
                mSkipping = false;
            }
            mNoAutoSkip = NO_AUTOSKIP_DEFAULT_STATE;
        }
        // The counter updates for every text change, including server-set text, whenever it is
        // shown.
        if( mHasCharCounter && getDispatcher().getFocusOwner() == this ) {
            updateCharCountLabel();
        }
    }

    /**
     * A null old selection and a new (0,0) one count as unchanged, so a collapsed selection at the
     * start after focusGained is not sent.
     */
    private static boolean hasSelectionChanged(Point p1, Point p2) {
        boolean selectionHasChanged = false;

        if (p1 == null) {
            if (p2 == null) {
                // Both selections are null
                selectionHasChanged = false;
            } else {
                if ((p2.x == 0) && (p2.y == 0))
                    selectionHasChanged = false;
                else
                    selectionHasChanged = true;
            }
        } else
            selectionHasChanged = !p1.equals(p2);
        return selectionHasChanged;
    }


    /**
     * Null followed by any value counts as a change, so the first getFinalMessage after
     * focusGained always sends the cursor.
     */
    private static boolean hasCursorposChanged(Integer p1, Integer p2) {
        boolean cursorposHasChanged = false;

        if (p1 == null)
            if (p2 == null)
                // Both positions are null (don't know if this will ever happen)
                cursorposHasChanged = false;
            else
                cursorposHasChanged = true;
        else
            cursorposHasChanged = !p1.equals(p2);

        return cursorposHasChanged;
    }


    /**
     * Null-aware equality; two nulls count as unchanged.
     */
    private static boolean hasTextChanged(String p1, String p2) {
        boolean textHasChanged = false;

        if (p1 == null)
            if (p2 == null)
                // Both values are null
                textHasChanged = false;
            else
                textHasChanged = true;
        else
            textHasChanged = !p1.equals(p2);

        return textHasChanged;
    }

    // Implements SelectionListener.

    public void selectionChanged(SelectionEvent evt) {
        if (!Thread.currentThread().getName().startsWith("AWT-EventQueue")){
            try{
                Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(evt);
                return;
            } catch(Exception e){
                // If its unable to post the event we will try to dispatch the event below
            }
        }
        // Runs only on an empty/non-empty switch, and updates the menu only when this item has
        // focus and a menu with menu info exists. Copy is enabled for a non-empty selection,
        // together with the text's editable state.
        if (evt.isSelectionEmpty() != mSelectionEmpty) {
            mSelectionEmpty = !mSelectionEmpty;
            if (getDispatcher().getFocusOwner() == this) {

                FormMenu handler = null;
                // The frame comes from the dispatcher if it has one, otherwise from this item's
                // parent window; both are cast to ExtendedFrame.
                if(getDispatcher().getFrame() != null )
                    handler = (((ExtendedFrame)getDispatcher().getFrame()).getHandler()).getMenu();
                else
                    handler = (((ExtendedFrame)getParentWindow()).getHandler()).getMenu();

                if (handler != null && handler.getMenuInfo() != null) {
                    if (getView() instanceof LWComponent) {
                        Object unusedValue = null;
                        LWTextComponent theText;

                        if (this instanceof TextAreaItem) {
                            theText = (LWTextArea) ((VTextArea) getView()).getContent();
                        } else {
                            theText = (LWTextField) getView();
                        }

                        handler.getMenuInfo().doEnableCopy(!mSelectionEmpty, theText.isEditable());
                    }
                }

            }
        }
    }

    public void mouseEntered(MouseEvent e) {
        // The rollover border color is set only when rollover edges are on and the item is
        // enabled.
        if (((Boolean) getView().getProperty(ID.ROLLOVER_EDGE)).booleanValue() &&
                ((Boolean) getView().getProperty(ID.ENABLED)).booleanValue()) {
            setBorderRolloverColor();
            ((Component) getView()).repaint();
        }
        super.mouseEntered(e);
    }

    public void mouseExited(MouseEvent e) {
        // The rollover color is cleared whenever a rollover painter exists, even if the rollover
        // property was turned off after entry.
        if (mRolloverEntryPainter != null || mRolloverPainter != null) {
            clearBorderRolloverColor();
            ((Component) getView()).repaint();
        }
        super.mouseExited(e);
    }

    public void listProperties(PrintStream out, String indent) {
    }

    //**** FOCUS ****

    public void focusGained(FocusEvent e) {
        // Captures the focused text as the restore point for over-length edits, and nulls the
        // cached selection and cursor so the next final message resends the cursor.
        super.focusGained(e);
        getDispatcher().setBIDIText();
        mPreviousValue = (String) getView().getProperty(ID.VALUE);
        mLastSelection = null;
        mLastCursorpos = null;
        if( mInternalLOVButton != null && mHasLOV && mShowLOVButton )
            mInternalLOVButton.setVisible(true);
        // Cleared before the counter is shown, since setVisibleCharCounter refuses while it is
        // set.
        mFocusWasLost = false;

        if( mHasCharCounter ) {
            setVisibleCharCounter(true);
        }
    }

    public void focusLost(FocusEvent e) {
        if( mInternalLOVButton != null )
            mInternalLOVButton.setVisible(false);
        // Set before hiding so that a later show request during focus transfer is refused.
        mFocusWasLost = true;

        if(mHasCharCounter) {
            setVisibleCharCounter(false);
        }

        super.focusLost(e);
    }

    // Shows or hides the character counter label below the item
    public void setVisibleCharCounter(boolean visible) {
        ExtendedFrame frame = ((ExtendedFrame) getParentWindow());

        Rectangle bounds =  (Rectangle)getView().getProperty(ID.BOUNDS);
        java.awt.Container counterParent = (Container)getView().getProperty(ID.UI_PARENT);
        LWLabel label = frame.getCharCountLabel();

        Object languageDirection= getView().getProperty(ID.LANGUAGE_DIRECTION);
        if( visible && this == getDispatcher().getFocusOwner() && !mCharCountDisplayed && !mFocusWasLost) {
            Font lbFont = getComponent().getFont();
            int fntsize = getDispatcher().getCharCounterFontsize();
            int devreslocal = getDispatcher().getScreenRes();
            // Setting the font size in case the devReso is diff from screen res
            if (devreslocal != getDispatcher().getScreenResolution()) {
                fntsize = (fntsize * devreslocal)/getDispatcher().getScreenResolution();
            }
            label.setFont(new Font(lbFont.getName(), Font.PLAIN, fntsize));
            int fsize = label.getFont().getSize();
            label.setBounds(new Rectangle(bounds.x, bounds.y + bounds.height,
                    bounds.width, (int)(fsize * 1.2)));
            label.setVisible(true);

            // Alignment 2 is used for left-to-right and 1 for right-to-left text.
            if (languageDirection != LanguageDirection.RIGHT_TO_LEFT )
                label.setAlignment(2);
            else
                label.setAlignment(1);


            // Black is the fallback until setLabelColor supplies a color.
            if(mLabelColor != null)
                label.setForeground(mLabelColor);
            else
                label.setForeground(Color.BLACK);

            updateCharCountLabel();
            mCharCountDisplayed = true;
            // Added at index 0 of the view's UI parent so it sits in front of sibling components.
            counterParent.add(label, 0);
        }
        else
        if( mCharCountDisplayed && !visible ) {
            mCharCountDisplayed = false;
            label.setVisible(false);
            counterParent.remove(label);
        }
    }

    /**
     * Shows "length / limit", e.g. "7 / 30", counting UTF-16 chars with String.length. A null
     * value counts as 0, and with no limit set the limit shows as 2147483647.
     */
    private void updateCharCountLabel() {
        LWLabel label = ((ExtendedFrame) getParentWindow()).getCharCountLabel();
        String value = (String) getView().getProperty(ID.VALUE);

        Integer maxChar = Integer.valueOf(mMaxLength);
        int valLength = (value!=null)?value.length():0;
        label.setText(""+valLength+" / "+maxChar);
    }


    /**
     * Unwraps a ScrollBox to its content and returns null for any other non-text view; the LOV and
     * toggle button code dereferences the result directly.
     */
    public LWCommonText getLWCommonText() {
        Object uiComp = (Object) getView();
        if (uiComp instanceof ScrollBox)
            uiComp = (Object) ((ScrollBox) uiComp).getContent();
        if (uiComp instanceof LWCommonText)
            return (LWCommonText) uiComp;
        else
            return null;
    }

    /**
     * True only when the dispatcher requires concealed data and the view's class is exactly
     * VTextField (subclasses do not count) with secure text on.
     */
    private boolean obfuscationRequired() {
        if (getDispatcher().mustObfuscateConcealedData()) {
            IView textComponent = getView();
            if (textComponent.getClass() == VTextField.class) {
                if (((VTextField) textComponent).isTextSecure()) {
                    return true;
                }
            }
        }
        return false;
    }

    /*
    ** Placeholder text of the item */
    public String getPlaceholderText()
    {
        // Null until primitive 573 arrives.
        return mPlaceholderText;
    }

    //for the ToggleButton Item
    public PushButton getToggleButton()
    {
        return mToggleButton;
    }
}
