package oracle.forms.handler;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.TextListener;
import java.io.PrintStream;

import javax.accessibility.AccessibleContext;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwText.SelectionListener;
import oracle.forms.common.Utils;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.ID;
import oracle.forms.properties.LanguageDirection;
import oracle.forms.registry.MessageGenerator;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.ui.VTextField;

public class TextFieldItem extends TextComponentItem {

    /**
     * Handler class id for this Handler
     */
    private static int sHandlerClassId = 0;

    /* Is lov-button enabled to be painted ? */
    private boolean mHasLovButton = false;

    /* Retains the base item accessible description */
    private String mAccessibleDesc = null;

    /* Is the lov-button currently displayed. */
    private boolean mLOVButtonDisplayed = false;

    /* Has focus been lost */
    private boolean mLostFocus = false;

    /* Has a text field been shrunk. */
    private boolean mFieldShrunk = false;

    /* Number of pixels by which the field and the lov button overlap */
    private static final int FUDGE_FACTOR = 2;

    /**
     * Minimum width in pixels the item must have for it to be shrunk
     * to make room for the LOV button.
     */
    private static final int MIN_FIELD_SIZE = 40;
    
    /**
     * Whether the item is currently marked as required.
     */
    private boolean mReqdFlag = false;

    private boolean mSecure = false;
    
    private boolean mWantsToggleButton = false;

    /**
     * Constructor.
     */
    public TextFieldItem() {
        setHandler(this);
    }

     /**
     * Called by the handler manager to register this item handler.
     *
     * @param id The handler class identifier.
     */
    public synchronized void onRegister(int id) {
        // Static, so every instance returns the id from the latest registration.
        sHandlerClassId = id;
    }

    /**
     * Called when this item is created
     *
     * @param applet The form applet.
     * @param context The creation message.
     */
    public synchronized void onCreate(Runform applet, Message context) {
        super.onCreate(applet, context);

        // Register listeners so that the handler can handle events.
        setComponent((Component) getView());
        getView().addListener(FocusListener.class, this);
        getView().addListener(KeyListener.class, this);
        getView().addListener(MouseListener.class, this);

        getView().addListener(TextListener.class, this);
        getView().addListener(SelectionListener.class, this);

        // Set the border property to not displays borders.
        getView().setProperty(ID.BORDER_BEVEL, BorderBevel.NONE);

        // Runs after the listeners are attached, so the creation message's properties are applied
        // to a fully wired view.
        onUpdate(context);
    }

    /**
     * Called when properties on this item change
     *
     * @param id The identifier of the property that has changed.
     * @param value The new value of the property.
     * @return true if the event is successfully handled, and false otherwise.
     */
    public synchronized boolean onUpdate(int id, Object value) {
        boolean result = true;

        Object oldValue = null;

        switch (id) {
            case 135:
                // The superclass applies the value first, so the hide and show below recompute the
                // button's place from the updated view.
                result = super.onUpdate(id, value);

                // Currently lov-buttons are only supported for an Item when
                // the item is visible and is editable.
                if (hasLovButton() && getDispatcher().getFocusOwner() == this) {
                    Boolean editable = (Boolean)getView().getProperty(ID.EDITABLE);
                    if (editable) {

                        // Detach and re-attach the LOV button
                        setVisibleLOVButton(false);

                        setVisibleLOVButton(true);
                    }
                }
                break;

            case 137:
                // The button is detached before the superclass applies the value, which also
                // restores any shrunk width, and reattached afterwards. The shrink is then
                // reapplied to the new state, not stacked on the old one.
                boolean displayLOVButton = false;
                if (hasLovButton() && getDispatcher().getFocusOwner() == this) {
                    Boolean editable = (Boolean)getView().getProperty(ID.EDITABLE);
                    if (editable) {
                        setVisibleLOVButton(false);
                        displayLOVButton = true;
                    }
                }

                result = super.onUpdate(id, value);

                if (displayLOVButton) {
                    setVisibleLOVButton(true);
                }
                break;

            case 194:
                result = super.onUpdate(id, value);

                // Currently lov-buttons are only supported for an Item when
                // the item is visible and is editable.
                if (hasLovButton()) {
                    setVisibleLOVButton(((Boolean)value).booleanValue());
                }

                appendAccessibilityDesc(mReqdFlag);
                break;

            case 513:
                // The required flag is kept so later rebuilds, as in the case above, still include
                // the required phrase.
                mReqdFlag = ((Boolean)value).booleanValue();
                appendAccessibilityDesc(mReqdFlag);
                break;
            case 514:
                result = super.onUpdate(id, value);
                // The base description is stored, then the description is rebuilt without the
                // required phrase and the required flag is reset.
                mAccessibleDesc = (String) value;
                appendAccessibilityDesc(false);
                mReqdFlag = false;
                break;
            case 203:
                if (getDispatcher().useLovButtons()) {

                    // An enabled button is hidden before the flag is cleared, so a displayed
                    // button is not left attached. The superclass gets the value whether or not
                    // LOV buttons are in use.
                    if (hasLovButton() && !((Boolean) value).booleanValue()) {
                        setVisibleLOVButton(false);
                    }

                    mHasLovButton = ((Boolean) value).booleanValue();

                    if (hasLovButton()) {
                        // Check for current item in focus owner
                        if (getDispatcher().getFocusOwner() == this) {
                            setVisibleLOVButton(true);
                        }
                    }
                }
                result = super.onUpdate(id, value);
                break;
            // Masking Support
            case 197:
                // The toggle button is created lazily, only when the field is masked and a toggle
                // is wanted, and is visible only while both hold. Case 574 keeps the same rule
                // from the other side.
                mSecure = ((Boolean) value).booleanValue();
                getView().setProperty(ID.SECURE, ((Boolean) value).booleanValue());
                
                if ( ((Boolean)value).booleanValue() && mWantsToggleButton && mToggleButton == null ) {
                	createToggleButton();
                }
                if( mToggleButton != null ) {
                	mToggleButton.setVisible( mSecure && mWantsToggleButton );
                }

                // obfuscate field value depending on MASKED state
                if (getDispatcher().mustObfuscateConcealedData() && getView().getClass() == VTextField.class) {

                    String oldStr = (String) getView().getProperty(ID.VALUE);
                    int pos = ((Integer) getView().getProperty(ID.CURSOR_POSITION)).intValue();

                    char[] content = oldStr.toCharArray();

                    if (((Boolean) value).booleanValue()) {
                        Utils.obfuscateConcealedData(content);
                    } else {
                        Utils.deobfuscateConcealedData(content);
                    }

                    String newStr = new String(content);
                    getView().setProperty(ID.VALUE, newStr);
                    getView().setProperty(ID.CURSOR_POSITION, pos);

                }

                break;
             // Password Toggle
            case 574:
                mWantsToggleButton = ( (Boolean) value).booleanValue();
                if ( ( (Boolean) value).booleanValue() && mSecure && mToggleButton == null) {
                    createToggleButton();
                }
                if( mToggleButton != null ) {
                    mToggleButton.setVisible( mSecure && mWantsToggleButton );
                }
                break;
                
            case 579:
                getView().setProperty(ID.PERSISTENT_PLACEHOLDER, (Boolean) value);
                break;
            default:
                result = super.onUpdate(id, value);
                break;
        }

        return result;
    }


    /**
     * Called when this item is destroyed
     */
    public synchronized void onDestroy() {
        // Guards a view that is already gone. The motion listener is removed only when mouse move
        // is enabled.
        if (getView() != null) {

            getView().removeListener(FocusListener.class, this);
            getView().removeListener(KeyListener.class, this);
            getView().removeListener(MouseListener.class, this);

            getView().removeListener(TextListener.class, this);
            getView().removeListener(SelectionListener.class, this);
            if (isMouseMoveEnabled()) {
                getView().removeListener(MouseMotionListener.class, this);
            }
        }

        super.onDestroy();
    }

    public void listProperties(PrintStream ps,String heading) {
    }

    /**
     * Return your unique handler class identifier.
     *
     * @return The handler class id.
     */
    public int getHandlerClassId() {
        return sHandlerClassId;
    }

    /**
     * is Lov Button enabled
     */
    public final boolean hasLovButton() {
        return mHasLovButton;
    }

    public void focusGained(FocusEvent e) {
        // Check if handler is destroyed
        if (getHandler() == null) {
            return;
        }

        super.focusGained(e);
        // Cleared before the show below, which refuses while mLostFocus is set.
        mLostFocus = false;

        Boolean visible = (Boolean)getView().getProperty(ID.EDITABLE);
        if (hasLovButton() && visible) {
            setVisibleLOVButton(true);
        }
    }

    public void focusLost(FocusEvent e) {
        // Check if handler is destroyed
        if (getHandler() == null) {
            return;
        }

        // Set before hiding, so later show requests from property updates are refused until focus
        // is regained.
        mLostFocus = true;

        Boolean visible = (Boolean)getView().getProperty(ID.EDITABLE);
        if (hasLovButton() && visible) {
            setVisibleLOVButton(false);
        }

        super.focusLost(e);
    }

    public void keyTypedImpl(KeyEvent e) {
        // Tab is marked consumed but still passed on to the superclass below.
        if (e.getKeyChar() == KeyEvent.VK_TAB) {
            e.consume();
        }

        // Line breaks are not passed on to the field
        if (e.getKeyChar() != '\n' && e.getKeyChar() != '\r') {
            super.keyTypedImpl(e);
        }
    }

    /**
     * Set the location in the static ExtendedFrame of a visible property of
     * the Launch LOV Button
     *
     * @param showButton If true, then set the Button as visible and attach
     *  the static Button to this textfield
     */
    public void setVisibleLOVButton(boolean showButton) {
        ExtendedFrame   parentWindow  = (ExtendedFrame)getParentWindow();
        // The button comes from the frame and is one per window, so it is moved into this item's
        // parent on show and removed again on hide.
        LWTextField     lovButton     = parentWindow.getLovButtonParent();
        Container       uiParent      = (Container)getView().getProperty(ID.UI_PARENT);
        Rectangle       lovBounds;
        Rectangle       buttonBounds;
        Rectangle       viewBounds    = (Rectangle)getView().getProperty(ID.BOUNDS);
        boolean         ok            = true;
        int             buttonWidth   = lovButton.getSize().width;
        Object          langDir       = getView().getProperty(ID.LANGUAGE_DIRECTION);

            //Show the LOV Button...
        if (showButton &&
                this == getDispatcher().getFocusOwner() && !mLOVButtonDisplayed && !mLostFocus) {
            lovBounds = lovButton.getBounds();
            buttonBounds = parentWindow.getLovButton().getBounds();

            // The size of the button takes the currentItem height
            lovBounds.height = viewBounds.height - 1;
            lovBounds.y = viewBounds.y + 1;
            parentWindow.getLovButton().setBounds( buttonBounds.x,
                                                   buttonBounds.y,
                                                   buttonBounds.width,
                                                   lovBounds.height );

            // If the uiWidth >= MIN_FIELD_SIZE then shrink the size of the Item
            // to make room for the button
            if (viewBounds.width >= MIN_FIELD_SIZE) {

                // Flag that the field has been shrunk.
                mFieldShrunk = true;

                // Calculate the new size of the field.
                // Right-to-left items keep their width.
                if (langDir != LanguageDirection.RIGHT_TO_LEFT) {
                    // Shrinks by the button width less the overlap, e.g. x=100, width=120, button
                    // 20: width becomes 102, and the button below starts at 100+102-2=200 and ends
                    // at 220, the field's old right edge.
                    viewBounds.width -= buttonWidth - FUDGE_FACTOR;
                    if (mToggleButton != null) {
                        Point location = mToggleButton.getLocation();
                        location.x -= buttonWidth - FUDGE_FACTOR;
                        mToggleButton.setLocation(location.x, location.y);
                    }
                }

                // Inform the Item so that it is picked up by the TextComponent
                // implementation for the next paint.
                Point nSize = new Point(viewBounds.width, viewBounds.height);
                getView().setProperty(ID.SIZE, nSize);

                // Then the place of the Button is to the right of the current Item
                // But in the case of a right-to-left item the button must appear on the left
                if (langDir != LanguageDirection.RIGHT_TO_LEFT) {
                    // Starts the button FUDGE_FACTOR pixels inside the shrunk field, so the two
                    // overlap by 2 pixels.
                    lovBounds.x = viewBounds.x + viewBounds.width - FUDGE_FACTOR;
                } else {
                    lovBounds.x = viewBounds.x;
                    Point newLocation = new Point(viewBounds.x, viewBounds.y);
                    getView().setProperty(ID.LOCATION, newLocation);

                    // if there's a toggle button too ...
                    if (mToggleButton != null) {
                        Point location = mToggleButton.getLocation();
                        location.x += buttonWidth - FUDGE_FACTOR;
                        mToggleButton.setLocation(location.x, location.y);
                    }
                }
            } else {
                // The field is too narrow to shrink so the overlap will
                // be left. The button cannot go beyond the perimeter
                // of the container and cannot overlap any other fields.
                Dimension dim = uiParent.getSize();
                if (langDir != LanguageDirection.RIGHT_TO_LEFT) {
                    // Try to overlap on the right.
                    lovBounds.x = viewBounds.x + viewBounds.width - FUDGE_FACTOR;
                } else {
                    // Try to overlap on the left.
                    lovBounds.x = viewBounds.x - buttonWidth + FUDGE_FACTOR;
                }

                Rectangle testRect = new Rectangle(lovBounds.x, lovBounds.y, buttonWidth, lovBounds.height);

                // Only show the button if the overlap fits
                if ((lovBounds.x + buttonWidth + FUDGE_FACTOR) > dim.width ||
                    lovBounds.x < 0 || isObscurred (testRect)) {
                    ok = false;
                }
            }

            // If the coordinates are still valid attach the LOV_BUTTON to the
            // current Item.
            if (ok) {
                // Always add the LOV button at the top of the z-order.
                uiParent.add(lovButton, 0);
                lovButton.setBounds(lovBounds);
                lovButton.setVisible(true);
                mLOVButtonDisplayed = true;
            }
        // Remove the LOV_BUTTON
        } else if (mLOVButtonDisplayed && !showButton) {
            mLOVButtonDisplayed = false;
            lovButton.setVisible(false);

            // If the field had been shrunk when the LOV button was
            // displayed then restore the original size.
            if (mFieldShrunk) {
                mFieldShrunk = false;

                // Calculate the new size of the field.
                // Right-to-left items keep their width.
                if (langDir != LanguageDirection.RIGHT_TO_LEFT) {
                    // Undoes exactly the shrink done on show (button width minus FUDGE_FACTOR), so
                    // show and hide must stay paired through mLOVButtonDisplayed and mFieldShrunk.
                    viewBounds.width += buttonWidth - FUDGE_FACTOR;
                    if (mToggleButton != null) {
                        Point location = mToggleButton.getLocation();
                        location.x += buttonWidth - FUDGE_FACTOR;
                        mToggleButton.setLocation(location.x, location.y);
                    }
                }

                // Inform the Item so that it is picked up by the TextComponent
                // implementation for the next paint.
                Point nSize = new Point(viewBounds.width, viewBounds.height);
                getView().setProperty(ID.SIZE, nSize);

                // For right-to-left items the location is set again.
                if (langDir == LanguageDirection.RIGHT_TO_LEFT) {
                    Point newLocation = new Point(viewBounds.x, viewBounds.y);
                    getView().setProperty(ID.LOCATION, newLocation);

                    // if there's a toggle button too
                    if (mToggleButton != null) {
                        Point location = mToggleButton.getLocation();
                        location.x -= buttonWidth - FUDGE_FACTOR;
                        mToggleButton.setLocation(location.x, location.y);
                    }
                }
            }

            uiParent.remove(lovButton);
        }
    }

    /**
     * Return the default class for the peer.
     *
     * @return The default class of the peer.
     */
    protected Class getDefaultClass() {
        return VTextField.class;
    }


    /**
     * Return true if the lov button over the current item is obscurred by another
     * item.
     *
     * @param lovRect Bounds of the LOV button.
     */
    private boolean isObscurred(Rectangle lovRect) {
        boolean     obscurred = false;
        Container   uiParent = getContentView();
        Container   outerUiParent = getParentContainer((Component)getView().getProperty(ID.UI_PARENT), uiParent);
        Component[] siblings = uiParent.getComponents();

        // Children come in z-order, top first. Only those above the item's own top-level container
        // can cover the button, so the scan stops there.
        for (int i = 0; i < siblings.length; i++) {

            if (siblings[i] == outerUiParent) {
                break; // Ignore component below this one.
            }

            if (siblings[i].isVisible() &&
                siblings[i].getBounds().intersects(lovRect)) {
                obscurred = true;
                break;
            }
        }

        return obscurred;
    }

    /**
     * Return the ancestor of uiParent that is a direct child of root.
     */
    private Container getParentContainer(Component uiParent, Container root) {
        // Stays null when root is null, uiParent is not a Container, or no ancestor is a direct
        // child of root. isObscurred then checks every child.
        Container parent = null;

        if (root != null && uiParent instanceof Container) {
            parent = (Container)uiParent;

            while ((parent != null) &&
                   (parent.getParent() != root)) {
                parent = parent.getParent();
            }
        }

        return parent;
    }

    /**
     * This method appends the accessible description based on the
     * updates - reqdFlag and the accessible desc of the base item.
     *
     * @param reqd This parameter represents if Required phrase
     * has to be appended or not.
     */
    private void appendAccessibilityDesc(boolean reqd) {
        // The description is the base text, then the required phrase if asked, then the LOV phrase
        // when LOV buttons are in use, enabled and the view is editable. Both name and description
        // get the same text, and only on an LWComponent.
        String accDesc = mAccessibleDesc;
        String lovDesc;
        String reqdDesc;
        Component component = getComponent();
        MessageGenerator gen = getApplet().getTranslatedPhraseGenerator();

        if (reqd) {
            reqdDesc = gen.getText("REQD");
            accDesc = (accDesc == null) ? reqdDesc : accDesc + reqdDesc;
        }

        Boolean editable = (Boolean)getView().getProperty(ID.EDITABLE);
        if (getDispatcher().useLovButtons() && hasLovButton() && editable) {
            lovDesc = gen.getText("LOV");
            accDesc = (accDesc == null) ? lovDesc : accDesc + lovDesc;
        }

        if (component instanceof LWComponent) {
            AccessibleContext ac = ((LWComponent)component).getAccessibleContext();
            ac.setAccessibleDescription(accDesc);
            ac.setAccessibleName(accDesc);
        }
    }
    
    /** Whether the field is currently shrunk for the LOV button */
    public boolean isFieldShrunk() {
        return mFieldShrunk;
    }

    /** Whether the LOV button is currently displayed */
    public boolean isLOVButtonDisplayed() {
        return mLOVButtonDisplayed;
    }
}
