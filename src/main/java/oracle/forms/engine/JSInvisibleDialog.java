package oracle.forms.engine;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * A modal dialog without size or decoration: while a JavaScript call runs on its own thread,
 * this dialog is shown so that the user's input to the form waits. Its thread blocks in the
 * modal show until close is called.
 */
public class JSInvisibleDialog implements Runnable
{
  private final Runform mRunform;
  private final DialogSync mSync;
  private JDialog mDialog;
  private boolean mClosed = false;

  /**
   * Creates the dialog for the runform; sync is told when it is shown.
   */
  public JSInvisibleDialog(Runform runform, DialogSync sync)
  {
    mRunform = runform;
    mSync = sync;
  }

  /**
   * Shows the dialog and returns when it is closed.
   */
  public void run()
  {
    JDialog dialog = new JDialog((Frame)null, true);
    dialog.setUndecorated(true);
    dialog.setSize(0, 0);
    dialog.setLocationRelativeTo(mRunform.getApplet());
    dialog.addWindowListener(new WindowAdapter()
    {
      public void windowOpened(WindowEvent e)
      {
        mSync.dialogShown();
      }
    });
    synchronized (this)
    {
      if (mClosed)
      {
        mSync.dialogShown();
        return;
      }
      mDialog = dialog;
    }
    dialog.setVisible(true);
  }

  /**
   * Closes the dialog (or keeps it from showing, if it is not shown yet).
   */
  public void close()
  {
    final JDialog dialog;
    synchronized (this)
    {
      mClosed = true;
      dialog = mDialog;
    }
    if (dialog != null)
    {
      EventQueue.invokeLater(new Runnable()
      {
        public void run()
        {
          dialog.dispose();
        }
      });
    }
  }
}
