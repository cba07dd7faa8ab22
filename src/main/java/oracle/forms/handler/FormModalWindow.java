/*
 * Handles a form window shown as an ExtendedFrame on the applet desktop, and makes it modal when
 * the window style asks for a dialog. createComponent must run first: it builds the frame,
 * registers this handler for component, property and vetoable-change events, packs it and adds it
 * to the desktop without showing it. doShowComponent, onUpdate and doWindowPrint all use that
 * frame, and showing it sets the dispatcher's frame as leader and builds the menu before
 * DialogThread displays it.
 */
package oracle.forms.handler;

import java.io.PrintStream;

import oracle.ewt.lwAWT.lwWindow.DesktopModalStyle;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.forms.ui.ExtendedFrame;

/**
 * Handler of a form window shown as an ExtendedFrame that can be made modal.
 */
public class FormModalWindow extends FormWindow {

  /**
   * Static, so all instances share the one class id stored by onRegister.
   */
  private static int sHandlerClassId = 0;
  private ExtendedFrame mDialog = null;

  public void createComponent(LWWindow parent){

    mDialog = new ExtendedFrame(this);
    mDialog.getTitleBar().setVisible(true);
    mDialog.addComponentListener(this);
    mDialog.addPropertyChangeListener(this);
    mDialog.addVetoableChangeListener(this);

    setComponent(mDialog);

    getApplet().getDesktop().addWindow(mDialog, false);

    mDialog.pack();
  }

  public void doWindowPrint(){
    DialogThread.print(getDispatcher(), mDialog, mDialog.getTitle());
  }


  public void doShowComponent(boolean showIt){

    if(showIt){

      if(!mDialog.isVisible()){
        mDialog.setLeader(getDispatcher().getFrame());
        createMenu();
        DialogThread.showDialog(mDialog);

        mDialog.setTitle(mDialog.getTitle());
      }

    }else{
      mDialog.setVisible(false);
    }
  }

  public synchronized void onRegister(int handlerClassId){
    sHandlerClassId = handlerClassId;
  }

public synchronized boolean onUpdate(int paramId, Object paramValue){
    boolean handled = true;

    switch (paramId) {
        // The title goes to the frame and is then also passed to the superclass.
        case 129:
            mDialog.setTitle((String)paramValue);
          handled = super.onUpdate(paramId, paramValue);
        break;
        case 222:
          // dialog window styles make the window modal
          if(((Integer)paramValue).intValue() == 2 || ((Integer)paramValue).intValue() == 3){
            mDialog.setType(WindowType.DIALOG);
            mDialog.setLeader(getDispatcher().getFrame());
            mDialog.setModal(true);
            mDialog.setModalStyle(DesktopModalStyle.getDesktopModalStyle());
          }
        break;
        case 227:
            mDialog.setResizable(((Boolean)paramValue).booleanValue());
        break;
        default:
            handled = super.onUpdate(paramId, paramValue);
    }

    return handled;
}

  /**
   * The frame reference is dropped only after the superclass teardown has run.
   */
  public synchronized void onDestroy(){
    super.onDestroy();

    // Cleanup
    mDialog = null;
  }

  public int getHandlerClassId() {
    return sHandlerClassId;
  }

  public void listProperties(PrintStream out, String prefix) {
  }
}
