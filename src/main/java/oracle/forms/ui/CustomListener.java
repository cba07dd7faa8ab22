package oracle.forms.ui;

import java.util.EventListener;

/**
 * Receives the custom events that a view raises.
 */
public interface CustomListener extends EventListener
{
  /**
   * Called with each custom event of the view.
   */
  void customActionPerformed(CustomEvent event);
}
