package oracle.forms.handler;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyVetoException;
import java.beans.PropertyChangeEvent;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.DesktopModalStyle;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.util.StringUtils;
import oracle.forms.engine.Message;
import oracle.forms.ui.ExtendedFrame;

/**
 * Base of the built-in dialogs (alert, logon, editor, field, help, cancel query): a dialog window
 * on the desktop with a plain content container that the subclass fills. Escape (when the dialog
 * has a cancel button) and the close box cancel the dialog: it is disposed and the cancel event
 * goes to the server.
 */
public class CommonDialog extends FormWindow implements WindowListener, MouseListener
{
  /** Property of the cancel event sent to the server when the user cancels the dialog. */
  public static final int PROP_CANCEL = PROP_CLOSE_REQUEST;

  /** The dialog window, made by createDialog. */
  protected ExtendedFrame mDialog = null;

  private LWContainer mContent = null;
  private PushButton mCancelButton = null;
  private boolean mAutoSize = true;
  private boolean mAutoCenter = true;

  /**
   * Dialogs make their window in onCreate with createDialog.
   */
  public void createComponent(LWWindow parent)
  {
  }

  /**
   * Dialogs do not become the runform's frame.
   */
  protected boolean isMainWindow()
  {
    return false;
  }

  /**
   * Creates the hidden dialog window, with an empty content container, and registers it with the
   * desktop.
   * @param parent the window the dialog belongs to, or null
   * @param modal true for a modal dialog
   */
  public ExtendedFrame createDialog(LWWindow parent, boolean modal)
  {
    ExtendedFrame dialog = new ExtendedFrame(this);
    dialog.getTitleBar().setVisible(true);
    dialog.setType(WindowType.DIALOG);
    dialog.setLeader(parent);
    dialog.setModal(modal);
    if (modal)
      dialog.setModalStyle(DesktopModalStyle.getDesktopModalStyle());

    mContent = new LWContainer();
    dialog.setContent(mContent);

    dialog.addComponentListener(this);
    dialog.addPropertyChangeListener(this);
    dialog.addVetoableChangeListener(this);
    dialog.addWindowListener(this);

    getApplet().getDesktop().addWindow(dialog, false);
    return dialog;
  }

  /**
   * The container that holds the dialog's components.
   */
  public Container getContent()
  {
    return mContent;
  }

  /**
   * Sets the button that Escape stands for; null for none.
   */
  public void setCancelButton(PushButton button)
  {
    mCancelButton = button;
  }

  /**
   * Whether the user may resize the dialog.
   */
  public void setResizable(boolean resizable)
  {
    mDialog.setResizable(resizable);
  }

  /**
   * Whether show sizes the dialog to its preferred size (default true).
   */
  public void setAutoSize(boolean autoSize)
  {
    mAutoSize = autoSize;
  }

  /**
   * Whether show centers the dialog on the desktop (default true).
   */
  public void setAutoCenter(boolean autoCenter)
  {
    mAutoCenter = autoCenter;
  }

  /**
   * Shows the dialog: sized and centered as set, through a dialog thread so that a modal dialog
   * does not block the caller.
   */
  public void show()
  {
    if (mAutoSize)
      mDialog.pack();
    else
      mDialog.validate();
    if (mAutoCenter)
      DialogThread.centerWindow(getDispatcher(), mDialog);

    DialogThread.showDialog(mDialog);
  }

  /**
   * Shows or hides the dialog.
   */
  public void doShowComponent(boolean visible)
  {
    if (visible)
      show();
    else
      mDialog.setVisible(false);
  }

  /**
   * Hides the dialog and takes it off the desktop.
   */
  public void disposeDialog()
  {
    if (mDialog != null)
      mDialog.dispose();
  }

  /**
   * Sends the cancel event of the dialog to the server.
   */
  public void sendCancelDialogEvent()
  {
    if (getDispatcher() == null)
      return;
    Message message = new Message(getHandler(), PROP_CANCEL, Boolean.TRUE);
    getDispatcher().onMessage(message, 0);
  }

  /**
   * Cancels the dialog: disposes it and sends the cancel event.
   */
  public void doCancelDialog()
  {
    disposeDialog();
    sendCancelDialogEvent();
  }

  /**
   * Strips the mnemonic marker from a label and gives the button the marked mnemonic.
   * @return the label without its marker
   */
  public String processLabel(String label, PushButton button)
  {
    if (label == null)
      return null;

    int index = StringUtils.getMnemonicIndex(label);
    String text = StringUtils.stripMnemonic(label);
    if ((index >= 0) && (index < text.length()))
    {
      button.setMnemonicChar(text.charAt(index));
      button.setMnemonicIndex(index);
    }
    return text;
  }

  /**
   * Escape cancels a dialog that has an enabled cancel button.
   */
  public void keyPressedImpl(KeyEvent event)
  {
    if ((event.getKeyCode() == KeyEvent.VK_ESCAPE) && (mCancelButton != null) &&
        mCancelButton.isEnabled())
    {
      event.consume();
      doCancelDialog();
    }
  }

  /**
   * The dialog's close box cancels it; the window's own closing is vetoed since the dialog is
   * already gone.
   */
  public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException
  {
    if ((getDispatcher() == null) || (event.getSource() != mDialog))
      return;

    if ("closed".equals(event.getPropertyName()) && Boolean.TRUE.equals(event.getNewValue()))
      throw new PropertyVetoException("dialog closing handled by windowClosing", event);
  }

  /**
   * The user closes the dialog: it is cancelled.
   */
  public void windowClosing(WindowEvent event)
  {
    if (getDispatcher() != null)
      doCancelDialog();
  }

  /**
   * Presses in a dialog need nothing more than the dialog's components do.
   */
  public void mousePressed(MouseEvent event)
  {
  }

  /**
   * Releases in a dialog need nothing more than the dialog's components do.
   */
  public void mouseReleased(MouseEvent event)
  {
  }

  /**
   * Clicks in a dialog need nothing more than the dialog's components do.
   */
  public void mouseClicked(MouseEvent event)
  {
  }

  /**
   * Entering a component of the dialog needs no handling.
   */
  public void mouseEntered(MouseEvent event)
  {
  }

  /**
   * Leaving a component of the dialog needs no handling.
   */
  public void mouseExited(MouseEvent event)
  {
  }

  /**
   * Opening needs no handling.
   */
  public void windowOpened(WindowEvent event)
  {
  }

  /**
   * The dialog is gone; nothing is left to do.
   */
  public void windowClosed(WindowEvent event)
  {
  }

  /**
   * Dialogs are not minimized.
   */
  public void windowIconified(WindowEvent event)
  {
  }

  /**
   * Dialogs are not minimized.
   */
  public void windowDeiconified(WindowEvent event)
  {
  }

  /**
   * Activation is followed through the "active" property change.
   */
  public void windowActivated(WindowEvent event)
  {
  }

  /**
   * Deactivation needs no handling.
   */
  public void windowDeactivated(WindowEvent event)
  {
  }

  /**
   * Disposes the dialog with the handler.
   */
  public synchronized void onDestroy()
  {
    if (mDialog != null)
      mDialog.removeWindowListener(this);
    super.onDestroy();
    mContent = null;
    mCancelButton = null;
  }
}
