/*
 * Binds a dialog holding a message label and one default push button to Forms, and configures it
 * from the properties in the create message. onCreate reads the title, button label, colours,
 * message text and an optional visibility flag, then lays out and packs the dialog. Visibility is
 * applied only after packing. Pressing the button disposes the dialog and sends a cancel event.
 * Property 173, in the create message or in a later update, shows the dialog, or hides or disposes
 * it.
 */
package oracle.forms.handler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.PrintStream;

import javax.accessibility.AccessibleContext;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;

public class CancelQueryDialog
  extends CommonDialog
  implements ActionListener
{
  /**
   * Static, so it is shared by every instance; onRegister sets it and getHandlerClassId returns
   * it.
   */
  private static int sHandlerClassId = 0;
  private ButtonBar mButtonPanel;
  private PushButton mCancelBtn;
  /**
   * Property 106 replaces this before the button is built, so the label must arrive in the create
   * message to reach the button.
   */
  private String mCancelBtnLabel = "Cancel";
  private LWLabel mMessage;
  public static final String DEFAULT_CANCEL_QUERY_DLG_NAME = "Forms_Cancel_Query_Dialog";

  public CancelQueryDialog()
  {
    setHandler(this);
  }

  public synchronized void onRegister(int id)
  {
    sHandlerClassId = id;
  }

  public synchronized void onCreate(Runform r, Message msg)
  {
    int pid = 0;
    Object value = null;
    // Stays null unless property 173 is present, and is applied only after the dialog has been
    // laid out and packed.
    Boolean showValue = null;
    super.onCreate(r, msg);

    mDialog = createDialog(r.getFrame(), true);
    setComponent(mDialog);
    // Created before the property loop so that property 172 can set its text.
    this.mMessage = new LWLabel();

    int propertyCount = msg.size();
    for (int i = 0; i < propertyCount; i++) {
      pid = msg.getPropertyAt(i);
      value = msg.getValueAt(i);
      switch (pid) {
      case 129:
        this.mDialog.setTitle((String)value);
        break;
      case 106:
        this.mCancelBtnLabel = ((String)value);
        break;
      case 147:
        // Color(int) reads the Integer as packed RGB (red in bits 16-23, green in 8-15, blue in
        // 0-7) and ignores the top byte.
        Color c = new Color(((Integer)value).intValue());
        this.mDialog.setBackground(c);
        break;
      case 146:
        c = new Color(((Integer)value).intValue());
        this.mDialog.setForeground(c);
        break;
      case 172:
        this.mMessage.setText((String)value);
        break;
      case 173:
        showValue = (Boolean)value;
        break;
      }
    }
    // The dialog gets its fixed name only when the dispatcher records names.
    if (getDispatcher().getRecordNames()) {
      this.mDialog.setName("Forms_Cancel_Query_Dialog");
    }
    getContent().setLayout(new BorderLayout());

    this.mMessage.setAlignment(3);
    getContent().add("Center", this.mMessage);

    this.mButtonPanel = new ButtonBar();
    getContent().add("South", this.mButtonPanel);

    this.mCancelBtn = new PushButton(this.mCancelBtnLabel);
    this.mCancelBtn.addActionListener(this);
    this.mCancelBtn.addKeyListener(this);
    AccessibleContext ac = this.mCancelBtn.getAccessibleContext();
    // The description and name join the message text and the button label with two spaces, for
    // example "Running" plus "Cancel" gives "Running  Cancel".
    ac.setAccessibleDescription(this.mMessage.getText() + "  " + this.mCancelBtnLabel);
    ac.setAccessibleName(this.mMessage.getText() + "  " + this.mCancelBtnLabel);
    int w = this.mCancelBtn.getPreferredSize().width;
    // Widens the button by half its preferred width: a preferred width of 60 gives 60 + 30 = 90.
    this.mCancelBtn.setSize(w + (w >> 1), this.mCancelBtn.getPreferredSize().height);
    this.mCancelBtn.setDefault(true);
    this.mButtonPanel.add(this.mCancelBtn);
    this.mDialog.doLayout();
    this.mDialog.pack();
    setResizable(false);
    if (showValue != null) {
      doShowComponent(showValue.booleanValue());
    }
  }

  public synchronized boolean onUpdate(int funcCode, Object value)
  {
    boolean handled = true;
    switch (funcCode) {
    case 173:
      // True shows the dialog; false disposes it rather than only hiding it as
      // doShowComponent(false) does.
      if (((Boolean)value).booleanValue()) {
        doShowComponent(((Boolean)value).booleanValue());
      }
      if (!((Boolean)value).booleanValue()) {
        disposeDialog();
      }
      break;
    default:
      handled = super.onUpdate(funcCode, value);
    }
    return handled;
  }

  public void actionPerformed(ActionEvent evt)
  {
    // Clicks are ignored once no handler is set; otherwise the dialog is disposed before the
    // cancel event is sent.
    if (getHandler() == null) {
      return;
    }
    disposeDialog();

    sendCancelDialogEvent();
  }

  public synchronized void onDestroy()
  {
    super.onDestroy();
    this.mCancelBtn = null;
  }

  public int getHandlerClassId() {
    return sHandlerClassId;
  }

  /**
   * True shows the dialog, focuses the button and replays a held mouse release; false only hides
   * the dialog, which can be shown again later.
   */
  public void doShowComponent(boolean inval)
  {
    if (inval)
    {
      show();
      this.mCancelBtn.requestFocus();

      // Deliver a pending scrollbar mouse release that was held back
      MouseEvent evt = UICommon.getNeedScrollbarMouseReleasedEvent();
      if (evt != null) {
        Object source = evt.getSource();
        if (source instanceof LWComponent) {
          ((LWComponent)source).redispatchEvent(evt);
        }
        // Cleared after handling so that the held event is replayed at most once.
        UICommon.setNeedScrollbarMouseReleasedEvent(null);
      }

    }
    else
    {
      this.mDialog.setVisible(false);
    }
  }

  public void listProperties(PrintStream ps, String indent) {
  }
}
