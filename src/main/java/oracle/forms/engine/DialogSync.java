package oracle.forms.engine;

/**
 * Lets a JavaScript call wait until the invisible dialog that blocks the user's input while the
 * call runs is on the screen.
 */
public class DialogSync
{
  private boolean mShown = false;

  /**
   * Creates the synchronizer, with the dialog not yet shown.
   */
  public DialogSync()
  {
  }

  /**
   * Called when the dialog is on the screen; wakes whoever waits for it.
   */
  public synchronized void dialogShown()
  {
    mShown = true;
    notifyAll();
  }

  /**
   * Waits until the dialog is on the screen.
   */
  public synchronized void waitForDialog() throws InterruptedException
  {
    while (!mShown)
    {
      wait();
    }
  }
}
