/*
 * Binds a slider view to the forms dispatcher. A changed position is reported on mouse release,
 * and property 338 reads the position back as text. onCreate registers focus, key and mouse
 * listeners on the view, applies the creation message, asks the view to create a label, and adds a
 * mouse listener to that label if one exists; onDestroy removes these listeners before inherited
 * teardown. Colour updates also set the label's foreground. Mouse presses and releases reach
 * inherited handling only when mouse clicks or popup menus are enabled.
 */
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
import oracle.forms.ui.VSlider;

public class SliderItem extends ComponentItem {
	
	private static int sHandlerClassId = 0;

	public SliderItem() {
		this.setHandler(this);
	}

	public synchronized void onCreate(Runform runform, Message message) {
		super.onCreate(runform, message);
		this.setComponent((Component) this.getView());

		this.getView().addListener(FocusListener.class, this);
		this.getView().addListener(KeyListener.class, this);
		this.getView().addListener(MouseListener.class, this);
		
		this.onUpdate(message);
		((VSlider) this.getView()).createLabel();
		
		// createLabel runs after the creation message is applied, and the label gets a mouse
		// listener only if getLabel returns one.
		if (((VSlider) this.getView()).getLabel() != null)
			((VSlider) this.getView()).getLabel().addMouseListener(this);
	}

	public synchronized void onRegister(int i) {
		sHandlerClassId = i;
	}

	@Override
	public synchronized Object onGet(int property) {
		Object obj = null;
		VSlider slider = (VSlider) this.getView();
		switch (property) {
		case 338:
			// The model value is scaled by the interval and returned as a decimal string; for
			// example, value 4 with interval 5 gives "20".
			obj = Integer
					.toString(slider.getModel().getValue() * slider.getInterval());
			break;

		default:
			obj = super.onGet(property);
			break;
		}
		return obj;
	}

	public synchronized boolean onUpdate(int property, Object value) {
		boolean handled = false;
		switch (property) {
		case 146: // 146 - change color
			handled = super.onUpdate(property, value);
			// The label colour is set only when a label exists, using the colour entry that the
			// integer value selects.
			if (((VSlider) this.getView()).getLabel() != null)
				((VSlider) this.getView()).getLabel()
						.setForeground(
								this.getDispatcher()
										.getColorEntry((Integer) value));
			break;
		
		default:
			handled = super.onUpdate(property, value);
			break;
		}
		return handled;
	}

	public synchronized void onDestroy() {
		
		/** Deregister any listeners with this on the vSlider object */
		if (this.getView() != null) {
			this.getView().removeListener(FocusListener.class, this);
			this.getView().removeListener(KeyListener.class, this);
			this.getView().removeListener(MouseListener.class, this);
			if (((VSlider) this.getView()).getLabel() != null) {
				((VSlider) this.getView()).getLabel().removeMouseListener(this);
			}
		}
		super.onDestroy();
	}

	@Override
	public int getHandlerClassId() {
		return sHandlerClassId;
	}

	@Override
	public void listProperties(PrintStream ps, String prefix) {
	}

	protected Class getDefaultClass() {
		return VSlider.class;
	}
	
	public void setDirty(boolean flag) {
		Message message;

		if (flag) {
			// Sends property 131 with -1 rather than the slider position; setDirty(false) sends
			// nothing.
			message = new Message(this, 131, Integer.valueOf(-1));
			this.getDispatcher().onMessage(message, 0);
		}

	}
	
	/**
	   * Handles Mouse Pressed event.
	   * @param mouseevent java.awt.event.MouseEvent
	   * The event is passed on only when mouse clicks or popup menus are enabled.
	   */
	  public void mousePressed(MouseEvent mouseevent) {
	    if (this.getHandler() != null && this.getEventComponent().isEnabled()) {
	      if (!isMouseClickEnabled() && !isPopupMenuEnabled())
	        return;
	      super.mousePressed(mouseevent);
	    }
	  }

	  public void mouseReleased(MouseEvent mouseevent) {
	    VSlider slider = (VSlider)getView();
	    // The changed flag is cleared first, so each change is handled on at most one release.
	    if (slider.getChanged()) {
	      slider.setChanged(false);
	      if (slider.isSliderArmed())
	      {
	        // When armed, only a real move is reported. For example, old value 3 and model value 5
	        // sends the dirty message and stores 5; equal values send nothing.
	        if (slider.getModel().getValue() != slider.getOldValue())
	        {
	        	setDirty(true);
	          slider.setOldValue(slider.getModel().getValue());
	        }
	      } else {
	        // When not armed, the model is put back to the old value, with setResetting true
	        // during the restore.
	        slider.setResetting(true);
	        slider.getModel().setValue(slider.getOldValue());
	        slider.setResetting(false);
	      }
	    }
	    // The value handling above runs even when the view is disabled; only the inherited release
	    // handling is gated.
	    if (this.getHandler() != null && this.getEventComponent().isEnabled()) {
	      if (!isMouseClickEnabled() && !isPopupMenuEnabled())
	        return;
	      super.mouseReleased(mouseevent);
	    }
	  }

	  public void mouseEntered(MouseEvent mouseevent) {
	    // The rollover border is shown only when both ROLLOVER_EDGE and ENABLED are TRUE.
	    if (((Boolean)getView().getProperty(ID.ROLLOVER_EDGE)).booleanValue()) {
	      Boolean enabled = (Boolean)getView().getProperty(ID.ENABLED);
	      if (enabled.booleanValue()) {
	        setBorderRolloverColor();
	        ((Component)getView()).repaint();
	      }
	    }
	    super.mouseEntered(mouseevent);
	  }

	  public void mouseExited(MouseEvent mouseevent) {
	    // The rollover border is cleared and the view repainted if either rollover painter is set.
	    if ((mRolloverEntryPainter != null) || (mRolloverPainter != null)) {
	      clearBorderRolloverColor();
	      ((Component)getView()).repaint();
	    }
	    super.mouseExited(mouseevent);
	  }
	
}
