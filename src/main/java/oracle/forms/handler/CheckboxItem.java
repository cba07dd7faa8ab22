/*
 * Binds a checkbox view to Forms. onCreate makes the view the component and registers this handler
 * for five kinds of events: focus, item, key, mouse and mouse motion. It then applies the create
 * message's properties. Updates set the image, the label or the checked value. A user toggle sends
 * the current value back to the dispatcher as property 131. onDestroy removes the same five
 * listeners before the base cleanup.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.Image;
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
import oracle.forms.ui.VCheckbox;

public class CheckboxItem
  extends ComponentItem
{
  private static int sHandlerClassId = 0;

  public CheckboxItem() {
    setHandler(this);
  }

  public synchronized void onRegister(int id) {
    sHandlerClassId = id;
  }

  public synchronized void onCreate(Runform r, Message msg) {
    super.onCreate(r, msg);
    // The view must be the component before the listeners are added and the initial properties are
    // applied.
    setComponent((Component)getView());

    getView().addListener(FocusListener.class, this);
    getView().addListener(ItemListener.class, this);
    getView().addListener(KeyListener.class, this);

    getView().addListener(MouseListener.class, this);
    getView().addListener(MouseMotionListener.class, this);

    // Initial properties go through the same onUpdate path as later updates.
    onUpdate(msg);
  }

  public synchronized boolean onUpdate(int funcCode, Object value) {
    boolean handled = true;
    switch (funcCode) {
    case 114:
      Image image = null;
      // A null or empty name leaves the image null, which clears any image on the view.
      if ((value != null) && (!value.equals(""))) {
        image = getApplet().getCustomImage((String)value);
        // If the image is not found or fails to load, the default "badimage" is shown instead and
        // message FRM-92472 for the name is printed to standard output.
        if ((image == null) || (!ImageUtils.loadImage(image))) {
          image = getApplet().getDefaultImage("badimage");
          MessageGenerator msgGen = getApplet().getErrorMessageGenerator();
          System.out.println(msgGen.getMessage("FRM-92472", value));
        }
      }
      getView().setProperty(ID.IMAGE, image);
      break;
    case 116:
      getView().setProperty(ID.LABEL, (String)value);
      break;
    case 131:
      getView().setProperty(ID.VALUE, (Boolean)value);
      break;
    default:
      handled = super.onUpdate(funcCode, value);
    }
    return handled;
  }

  public synchronized void onDestroy()
  {
    // Guards destroy when no view exists, so listener removal is skipped and only the base cleanup
    // runs.
    if (getView() != null) {
      getView().removeListener(FocusListener.class, this);
      getView().removeListener(ItemListener.class, this);
      getView().removeListener(KeyListener.class, this);

      getView().removeListener(MouseListener.class, this);
      getView().removeListener(MouseMotionListener.class, this);
    }
    super.onDestroy();
  }

  public int getHandlerClassId() {
    return sHandlerClassId;
  }

  public void itemStateChanged(ItemEvent itemevent)
  {
    // Nothing is sent when there is no dispatcher or the parent window is not active.
    if (getDispatcher() == null || !this.getParentWindow().isActive()) {
      return;
    }
    Message msg = null;

    Boolean value = (Boolean)getView().getProperty(ID.VALUE);
    // Reports using the same property 131 that onUpdate accepts for setting the value.
    msg = new Message(this, 131, value);
    getDispatcher().onMessage(msg, 0);
  }

  public void keyPressedImpl(KeyEvent keyevent) {
    // Left/right arrow keys are not passed on
    if ((!keyevent.isActionKey()) || 
      ((keyevent.getKeyCode() != KeyEvent.VK_LEFT) && 
      (keyevent.getKeyCode() != KeyEvent.VK_RIGHT)))
    {
      super.keyPressedImpl(keyevent);
    }
  }

  public void listProperties(PrintStream ps, String indent) {
  }

  protected Class getDefaultClass() {
    return VCheckbox.class;
  }

  /**
   * For a VCheckbox the inner lightweight checkbox is returned; any other component falls back to
   * the base lookup.
   */
  public Component getAccessibleComponent() {
    Object obj = null;
    if ((this.getComponent() instanceof VCheckbox))
    {
      VCheckbox vCheckBox = (VCheckbox)this.getComponent();

      obj = vCheckBox.getLWCheckBox();
    }
    else
    {
      obj = super.getAccessibleComponent();
    }

    return (Component)obj;
  }
}
