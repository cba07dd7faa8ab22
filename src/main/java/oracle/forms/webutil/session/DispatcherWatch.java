/*
 * Runs a background thread that, every m_interval milliseconds, checks that the Forms dispatcher
 * is running and that SessionFunctions.isRunning() still reports a live instance. When either
 * check fails, or the check throws, it clears m_isAlive, asks the applet context to show
 * m_targetURL and leaves the loop. stopDispatcherWatch ends the loop from another thread through
 * the volatile flag.
 */
package oracle.forms.webutil.session;

import java.applet.AppletContext;
import java.net.URL;

import oracle.forms.engine.Runform;

public class DispatcherWatch extends Thread
{
  Runform m_dispatcher    = null;
  AppletContext m_appletCTX = null;
  URL m_targetURL = null;
  int m_interval = 5000;
  volatile boolean m_isAlive = true;

  public DispatcherWatch ( Runform dispatcher, AppletContext appletCTX,
                           URL targetURL, int interval )
  {
    m_dispatcher = dispatcher;
    m_appletCTX = appletCTX;
    m_targetURL = targetURL;
    // SessionFunctions passes 0 when no interval parameter is given, so a value of zero or below
    // keeps the 5000 ms default.
    if ( interval > 0 )
      m_interval = interval;
  }

  public void run()
  {
    setName( "WebUtil - Dispatcher Monitor" );

    while ( m_isAlive ) {
      try {
        if ( ( ! m_dispatcher.isRunning() ) ||
             ( ! SessionFunctions.isRunning() ) ) {
          // Dispatcher has died or the last monitored instance of
          // SessionFunctions has been destroyed.
          m_isAlive = false;
          m_appletCTX.showDocument( m_targetURL );
        }
        else {
          try {
            DispatcherWatch.sleep( m_interval );
          }
          catch ( InterruptedException e ) {
          }
        } // if ()
      }
      catch ( Exception e ) {
        m_isAlive = false;
        m_appletCTX.showDocument( m_targetURL );
      }
    } // while ()
  }

  public void stopDispatcherWatch()
  {
    m_isAlive = false;
  }

} // DispatcherWatch
