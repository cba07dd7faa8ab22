package oracle.forms.ui;

import java.awt.Component;

import javax.swing.JOptionPane;

import oracle.forms.registry.MessageGenerator;

/**
 * Tells the user that the system clipboard could not be used (FRM-92220): always on the
 * console, and in an alert over the component when the applet allows alert dialogs.
 */
public class ClipboardErrorUtils
{
  private static final String CLIPBOARD_ERROR = "FRM-92220";
  /** The title of the alert, as the runform's other alerts have. */
  private static final String ALERT_TITLE = "Forms";

  /**
   * Reports the clipboard error; errorMessages gives the message, phrases the alert's button.
   */
  public static void displayMessage(MessageGenerator errorMessages, MessageGenerator phrases,
                                    Component parent, boolean allowAlertDialog)
  {
    String message = errorMessages.getMessage(CLIPBOARD_ERROR);
    System.out.println(message);

    if (allowAlertDialog)
    {
      Object[] buttons = { phrases.getText("OK") };
      JOptionPane.showOptionDialog(parent, message, ALERT_TITLE,
                                   JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE,
                                   null, buttons, buttons[0]);
    }
  }
}
