/*
 * Window listener that ends the whole JVM with status 0 as soon as a window it is attached to
 * starts closing.
 */
package oracle.forms.fd;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitOnCloseAdapter extends WindowAdapter
{ 
  public void windowClosing(WindowEvent e)
  {
    System.exit( 0 );
  } //windowClosing
}
