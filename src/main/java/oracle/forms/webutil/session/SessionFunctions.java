package oracle.forms.webutil.session;

import java.applet.AppletContext;
import java.net.URL;

import oracle.forms.engine.Runform;
import oracle.forms.handler.ComponentItem;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.webutil.common.VBeanCommon;

/**
 * WebUtil: Lets a Forms developer monitor the Forms application server session.
 */
public class SessionFunctions  extends VBeanCommon
{

  // The WUS_MONITOR_DISPATCHER property causes a thread to be created which
  // monitors the dispatcher.  If the dispatcher aborts the thread causes the
  // browser to jump to a URL you specify.
  private static final ID WUS_MONITOR_DISPATCHER =
    ID.registerProperty( "WUS_MONITOR_DISPATCHER" );

  /**
   * Shared by all instances, so at most one monitor thread is referenced at a time.
   */
  static DispatcherWatch s_dispatcherWatch = null;
  static int s_instanceCount = 0;
  static int s_monitorInterval = -1;

  public void setBeanInfo()
  {
    setBeanName( "WebUtil Session Monitoring Facilities" );
    setBeanShortName( "WUS" );
  }

  public void init( IHandler handler )
  {
    super.init( handler );

    // -1 means the applet parameter has not been read yet. It is set to 0 before parsing, so a
    // missing or unparsable value is not read again, and 0 makes DispatcherWatch use its 5000 ms
    // default.
    if ( s_monitorInterval == -1 ) {

      // We only set this interval of dispatcher monitoring first time round
      // (i.e. for the first instance of this class).
      s_monitorInterval = 0;
      String sMI = handler.getApplet().getParameter( "WebUtilDispatchMonitorInterval" );
      float tmp = 0;

      try {
        if ( ( sMI != null ) && ( !(sMI.equalsIgnoreCase("" )) ) ) {
          tmp = Float.parseFloat( sMI );
          // The parameter is in seconds; e.g. "2.5" gives 2500 ms, and fractions of a millisecond
          // are dropped.
          s_monitorInterval = (int)( tmp * 1000 );

          log((byte)1, "SessionFunctions.init()", "Dispatcher Monitoring interval set to "+s_monitorInterval);
        }
      } catch (NumberFormatException ne) {
      }

    } // if ( s_monitorInterval == -1 )

    // Count the live instances; the counter is decremented in destroy().
    // The dispatcher monitor stops once no instance is left.
    s_instanceCount++;

  } // init()

  public boolean setProperty( ID pinID, Object value )
  {
    boolean retn = true;

    setErrorCondition(0);

    String pinName = pinID.getName();

    if ( pinID == WUS_MONITOR_DISPATCHER ) {
      setPropertyLogBefore( pinName, value );
      monitorDispatcher( defaultNullPropertyValue(value, null) );
    }
    else {
      retn = super.setProperty( pinID, value );
    }

    return retn;

  } // setProperty

  public void destroy()
  {
    // Only counts down while m_destroyed is still false, keeping s_instanceCount in step with
    // init().
    if ( ! m_destroyed )
      s_instanceCount--;

    super.destroy();
  }

  public static boolean isRunning()
  {
    return s_instanceCount > 0;
  }

  /**
   * The old monitor is always stopped first, so a null URL just ends monitoring. A malformed URL
   * reports error 500 and leaves no monitor running.
   */
  private void monitorDispatcher( String tgtURL )
  {
    try {

      // If dispatcher monitor thread exists then stop it
      if ( s_dispatcherWatch != null ) {
        // The old thread may still be asleep when the new one starts; it exits on waking without
        // navigating.
        s_dispatcherWatch.stopDispatcherWatch();
        s_dispatcherWatch = null;
        log((byte)1, "SessionFunctions.monitorDispatcher()", "Existing dispatcher monitor removed");
      }

      // Start new dispatcher monitor thread
      if ( tgtURL != null ) {

        Runform dispatcher = ((ComponentItem)getHandler()).getDispatcher();
        AppletContext appletCTX = getHandler().getApplet().getAppletContext();
        URL targetURL = null;

        try {
          targetURL = new URL( tgtURL );
        } catch ( Exception e ) {
          error( 500, "SessionFunctions.monitorDispatcher()",
                 getTranslatedMessage("ERROR500", tgtURL, e.toString(), null) );
        }

        if ( targetURL != null ) {
          s_dispatcherWatch = new DispatcherWatch( dispatcher, appletCTX,
                                                    targetURL, s_monitorInterval );
          s_dispatcherWatch.start();
          log((byte)1, "SessionFunctions.monitorDispatcher()", "Dispatcher monitor started");
        }

      } // if ( tgtURL != null )
    }
    catch ( Exception ex ) {
      error( 17, "SessionFunctions.monitorDispatcher()",
             getTranslatedMessage("ERROR017", ex.toString(), null, null) );
    }


  } // monitorDispatcher( String )



}
