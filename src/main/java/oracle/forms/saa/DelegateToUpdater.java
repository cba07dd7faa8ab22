package oracle.forms.saa;

import java.awt.Desktop;
import java.net.URL;

import javax.swing.JOptionPane;

import oracle.forms.engine.Runform;
import oracle.forms.registry.MessageGenerator;

/**
 * Handles the server's refusal of an outdated standalone launcher (FRM-93143): asks the user
 * whether to get the update and, if so, opens the server's code base in the browser, where the
 * new launcher can be downloaded. The runform ends either way.
 */
public class DelegateToUpdater
{
  private final Runform mRunform;

  /**
   * Creates the handler for the runform whose start was refused.
   */
  public DelegateToUpdater(Runform runform)
  {
    mRunform = runform;
  }

  /**
   * Asks the user and starts the update, then ends the runform.
   */
  public void handleUpdate()
  {
    MessageGenerator emg = mRunform.getApplet().getErrorMessageGenerator();
    String text = emg.getMessage("FRM-92743") + "\n" + emg.getMessage("FRM-92744") + "\n"
      + emg.getMessage("FRM-92745") + "\n\n" + emg.getMessage("FRM-92746");
    int answer = JOptionPane.showConfirmDialog(null, text, emg.getMessage("FRM-92742"),
                                               JOptionPane.YES_NO_OPTION,
                                               JOptionPane.WARNING_MESSAGE);
    if (answer == JOptionPane.YES_OPTION)
    {
      System.out.println(emg.getMessage("FRM-92850"));
      URL codeBase = mRunform.getCodeBase();
      try
      {
        Desktop.getDesktop().browse(codeBase.toURI());
      }
      catch (Exception e)
      {
        e.printStackTrace(System.out);
      }
    }
    mRunform.killRunform();
  }
}
