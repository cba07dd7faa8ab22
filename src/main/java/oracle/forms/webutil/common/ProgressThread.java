package oracle.forms.webutil.common;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Shows the progress of a long running transfer (e.g. a download) in a small dialog: a title,
 * a subtitle, a message and a bar that goes from 0 to the total. The thread keeps the bar in
 * step with the progress reported through setProgress and closes the dialog once the total is
 * reached or dispose is called.
 */
public class ProgressThread extends Thread
{
  private static final int UPDATE_INTERVAL = 100;

  private Frame mOwner;
  private int mTotal;
  private String mTitle;
  private String mSubTitle;
  private String mMessage;

  private volatile int mProgress = 0;
  private volatile boolean mDone = false;

  private JDialog mDialog;
  private JProgressBar mBar;

  /**
   * Creates the progress thread of a transfer of the given total size; the dialog belongs to
   * the owner frame (which may be null) and appears when the thread is started.
   */
  public ProgressThread(Frame owner, int total, String title, String subTitle, String message)
  {
    super("WebUtil - Progress");
    setDaemon(true);
    mOwner = owner;
    mTotal = total;
    mTitle = title;
    mSubTitle = subTitle;
    mMessage = message;
  }

  /**
   * Shows the dialog, follows the progress until it is done and then closes the dialog.
   */
  public void run()
  {
    try
    {
      SwingUtilities.invokeAndWait(new Runnable()
      {
        public void run()
        {
          showDialog();
        }
      });
      while (!mDone)
      {
        updateBar();
        try
        {
          Thread.sleep(UPDATE_INTERVAL);
        }
        catch (InterruptedException e)
        {
        }
      }
      updateBar();
    }
    catch (Exception e)
    {
      System.err.println("WebUtil progress: " + e);
    }
    finally
    {
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          closeDialog();
        }
      });
    }
  }

  /**
   * Reports how much of the total is done; reaching the total ends the progress.
   */
  public void setProgress(int progress)
  {
    mProgress = progress;
    if (progress >= mTotal)
      dispose();
  }

  /**
   * Ends the progress and closes the dialog.
   */
  public void dispose()
  {
    mDone = true;
  }

  private void showDialog()
  {
    if (mDone)
      return;
    mDialog = new JDialog(mOwner, mTitle, false);
    mDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

    JPanel texts = new JPanel(new GridLayout(0, 1, 0, 4));
    if (mSubTitle != null)
    {
      JLabel subTitle = new JLabel(mSubTitle);
      subTitle.setFont(subTitle.getFont().deriveFont(Font.BOLD));
      texts.add(subTitle);
    }
    if (mMessage != null)
      texts.add(new JLabel(mMessage));

    mBar = new JProgressBar(0, mTotal);
    mBar.setStringPainted(true);

    JPanel content = new JPanel(new BorderLayout(0, 8));
    content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    content.add(texts, BorderLayout.CENTER);
    content.add(mBar, BorderLayout.SOUTH);
    mDialog.setContentPane(content);
    mDialog.pack();
    mDialog.setSize(Math.max(mDialog.getWidth(), 320), mDialog.getHeight());
    mDialog.setLocationRelativeTo(mOwner);
    mDialog.setVisible(true);
  }

  private void updateBar()
  {
    final int progress = mProgress;
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        if (mBar != null)
          mBar.setValue(progress);
      }
    });
  }

  private void closeDialog()
  {
    if (mDialog != null)
    {
      mDialog.setVisible(false);
      mDialog.dispose();
      mDialog = null;
      mBar = null;
    }
  }
}
