package oracle.forms.ui;

import java.awt.Component;

/**
 * The status bar that the runform writes to: its message, hint, accessibility text, busy state
 * and network statistics, each set by a property number (6 bytes total, 7 round trips, 8 busy,
 * 9 message, 10 hint, 11 accessibility text, 12 busy text).
 */
public interface StatusBarInterface
{
  /**
   * Sets a status bar property.
   */
  void setStatusBarProperty(int property, Object value);

  /**
   * Returns a status bar property.
   */
  Object getStatusBarProperty(int property);

  /**
   * The component that shows the status bar.
   */
  Component getComponent();
}
