/*
 * Connects a radio-button view to the forms dispatcher: property updates set the view's image,
 * label, value and group-leader flag, and a user selection goes back as a property 131 message.
 * onCreate makes the view the handler's component and registers this handler for focus, item, key,
 * mouse and mouse-motion events before applying the creation message. On focus, the status bar
 * shows a translated text built from the button's one-based position and the group size; losing
 * focus clears it. Left and right arrow keys are dropped before inherited key handling.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.PrintStream;

import oracle.ewt.graphics.ImageUtils;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.ID;
import oracle.forms.registry.MessageGenerator;
import oracle.forms.ui.StatusBarInterface;
import oracle.forms.ui.VRadioButton;
import oracle.forms.ui.VRadioGroup;

public class RadioButtonItem extends ComponentItem {

	/**
	 * Shared by every instance: onRegister overwrites it and getHandlerClassId returns it.
	 */
	private static int sHandlerClassId = 0;

	public RadioButtonItem() {
		this.setHandler(this);
	}

	@Override
	public synchronized void onRegister(int i) {
		sHandlerClassId = i;
	}

	@Override
	public synchronized void onCreate(Runform runform, Message message) {
		super.onCreate(runform, message);
		// The view doubles as the component, which focusGained and getAccessibleComponent test
		// against VRadioButton.
		this.setComponent((Component) this.getView());
		this.getView().addListener(FocusListener.class, this);
		this.getView().addListener(ItemListener.class, this);
		this.getView().addListener(KeyListener.class, this);
		this.getView().addListener(MouseListener.class, this);
		this.getView().addListener(MouseMotionListener.class, this);
		this.onUpdate(message);
	}

	@Override
	public synchronized boolean onUpdate(int property, Object value) {
		boolean handled = true;
		Image image = null;
		switch (property) {
		case 114:
			// A null or empty name leaves image null, which clears the view's image. A name whose
			// image cannot be found or loaded shows the "badimage" default, and the FRM-92473
			// message is printed to standard output.
			if (value != null && !value.equals("")) {
				image = getApplet().getCustomImage((String) value);
				if (image == null || !ImageUtils.loadImage(image)) {
					image = getApplet().getDefaultImage("badimage");
					MessageGenerator messageGenerator = getApplet().getErrorMessageGenerator();
					System.out.println(messageGenerator.getMessage("FRM-92473", value));
				}
			}
			getView().setProperty(ID.IMAGE, image);
			break;
		case 116:
			getView().setProperty(ID.LABEL, (String) value);
			break;
		case 131:
			getView().setProperty(ID.VALUE, (Boolean) value);
			break;
		case 143:
			getView().setProperty(ID.GROUPLEADER, (Boolean) value);
			break;
		case 343:
			  // intentionally ignored for radio buttons
			  break;
		default:
			handled = super.onUpdate(property, value);
			break;
		}
		return handled;

	}

	@Override
	public synchronized void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int getHandlerClassId() {
		return sHandlerClassId;
	}

	@Override
	public void listProperties(PrintStream ps, String prefix) {
	}

	@Override
	public void itemStateChanged(ItemEvent itemevent) {

		/** 
		 * If the Dispatcher has already been destroyed, then do nothing
		 */
		if (this.getDispatcher() == null)
			return;
		// Only selections are reported; a deselection sends nothing.
		if (itemevent.getStateChange() == ItemEvent.DESELECTED) {
			return;
		} else {
			// When the view's LOCALSTATE reads TRUE, the selection is neither applied nor sent.
			if (((Boolean) getView()
					.getProperty(ID.LOCALSTATE)) == Boolean.TRUE) {
				return;
			}
			// VALUE is set to TRUE on the view before the message is sent, the same effect that
			// onUpdate's case 131 has.
			getView().setProperty(ID.VALUE, Boolean.TRUE);
			Message message = new Message(this, 131, Boolean.TRUE);
			getDispatcher().onMessage(message, 0);
			return;
		}
	}

	@Override
	public void keyPressedImpl(KeyEvent keyevent) {
		// The left and right arrow keys are swallowed here and never reach super.keyPressedImpl.
		if (keyevent.isActionKey()
				&& (keyevent.getKeyCode() == KeyEvent.VK_LEFT || keyevent.getKeyCode() == KeyEvent.VK_RIGHT)) {
			return;
		} else {
			super.keyPressedImpl(keyevent);
			return;
		}
	}

	@Override
	public void focusGained(FocusEvent event) {
		Component component = this.getComponent();
		Object obj = getView()
				.getProperty(ID.RADIOGROUP);
		if ((component instanceof VRadioButton)
				&& (obj instanceof VRadioGroup)) {
			VRadioButton vradiobutton = (VRadioButton) component;
			VRadioGroup vradiogroup = (VRadioGroup) obj;
			// For example, the third button of a group of four gives i = 2 and j = 4, so the text
			// receives 3 and 4.
			int i = vradiogroup.getIndexOf(vradiobutton);
			int j = vradiogroup.getGroupSize();
			String s = getApplet().getTranslatedPhraseGenerator().getText("RBACCTXT", new Object[]{ Integer.valueOf(i + 1), Integer.valueOf(j) });
			StatusBarInterface statusbarinterface = this.getDispatcher().getCurrentStatusBar();
			if (statusbarinterface != null) {
				// Status bar property 11 takes the text, and focusLost resets it to null. The
				// accessibility task is scheduled only when a status bar exists.
				statusbarinterface.setStatusBarProperty(11, s);
				scheduleAccessibilityTask(this);
			}
		}
		// Inherited focus handling runs after the status text is set, and also when the component
		// or group is of another type.
		super.focusGained(event);
	}

	@Override
	public void focusLost(FocusEvent event) {
		StatusBarInterface statusbarinterface = this.getDispatcher().getCurrentStatusBar();
		if (statusbarinterface != null) {
			statusbarinterface.setStatusBarProperty(11, (String) null);
		}
		super.focusLost(event);
	}

	@Override
	public Component getAccessibleComponent() {
		// For a VRadioButton the accessible component is its inner check box from getLWCheckBox;
		// otherwise the inherited choice is used.
		Object obj = null;
		if (((Component)getComponent() instanceof VRadioButton))
			{
			obj = ((VRadioButton)getComponent()).getLWCheckBox();
			}
		else
			{
			obj = super.getAccessibleComponent();
			}
		return (Component)obj;
	}
	
	@Override
	protected Class getDefaultClass() {
		// VRadioButton is also the type that focusGained and getAccessibleComponent check for.
		return VRadioButton.class;
	}

}
