/*
 * Builds on the pop-list handler for a spin-list view. It sends property 131 with the selected
 * index whenever the spin box moves to a different index. It listens for spin-box changes on the
 * view and for key and focus events on the view's spin-buddy component, and onDestroy removes
 * these listeners before inherited teardown. Releasing the mouse on the spin buddy sends a
 * property 332 message with a null value.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.PrintStream;

import oracle.ewt.spinBox.SpinBoxEvent;
import oracle.ewt.spinBox.SpinBoxListener;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.ID;
import oracle.forms.ui.IView;
import oracle.forms.ui.VSpinList;

public class SpinListItem extends PopListItem
  implements SpinBoxListener
{
  private static int sHandlerClassId = 0;
  /**
   * Last index seen by spinBoxValueChanged; -1 before any change.
   */
  private int mOldIndex = -1;
  /**
   * While true, index changes still update mOldIndex but no message is sent; set through
   * setIgnoreChangeEvent.
   */
  private boolean mIgnoreChangeEvent = false;

  public synchronized void onCreate(Runform runform, Message message) {
    super.onCreate(runform, message);

    getView().addListener(SpinBoxListener.class, this);
    ((Component)((VSpinList)getView()).getSpinBuddy()).addKeyListener(this);
    ((Component)((VSpinList)getView()).getSpinBuddy()).addFocusListener(this);
  }

  public synchronized void onRegister(int id) {
    sHandlerClassId = id;
  }

  public synchronized void onDestroy() {
    if (getView() != null) {
      getView().removeListener(SpinBoxListener.class, this);
      ((Component)((VSpinList)getView()).getSpinBuddy()).removeKeyListener(this);
      ((Component)((VSpinList)getView()).getSpinBuddy()).removeFocusListener(this);
    }
    super.onDestroy();
  }

  public int getHandlerClassId() {
    return sHandlerClassId;
  }

  public void listProperties(PrintStream ps, String prefix)
  {
  }

  public void spinBoxValueChanged(SpinBoxEvent event)
  {
    if (getDispatcher() == null) {
      return;
    }

    Integer index = (Integer)getView().getProperty(ID.SELECTEDINDEX);
    // Repeated events for the same index send nothing; for example, events for 2, 2 and 3 send two
    // messages.
    if (index.intValue() != this.mOldIndex) {
      this.mOldIndex = index.intValue();

      if (!(this.mIgnoreChangeEvent)) {
        Message message = new Message(this, 131, index);
        getDispatcher().onMessage(message, 0);
      }
    }
  }

  public void mouseReleased(MouseEvent mouseevent) {
    IView view = getView();
    if (view instanceof VSpinList) {
      VSpinList spinList = (VSpinList)view;

      String str = "false";
      // The parameter counts as "false" when absent. The message is sent when the list is enabled
      // or the parameter equals false ignoring case, so only a disabled list with any other value
      // sends nothing.
      if (getParameter("disallowDisabledComboTraversal") != null)
      {
        str = getParameter("disallowDisabledComboTraversal");
      }

      if ((mouseevent.getSource() == spinList.getSpinBuddy()) && ((spinList.isEnabled()) || (str.equalsIgnoreCase("False"))))
      {
        Message message = new Message(this, 332, null);

        getDispatcher().onMessage(message, 0);
      }
    }
    super.mouseReleased(mouseevent);
  }

  protected Class getDefaultClass() {
    return VSpinList.class;
  }

  public void setIgnoreChangeEvent(boolean ignore) {
    this.mIgnoreChangeEvent = ignore;
  }
}
