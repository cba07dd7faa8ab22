/*
 * Runs the Runform engine without any on-screen output: alerts are printed to standard output, and
 * suspending or resuming painting does nothing. The initial message is handed to a RunRT thread
 * that starts after the splash screen is closed.
 */
package oracle.forms.engine;

public class RunformRT extends Runform {
    protected RunformRT( Main applet, Runform connection )
    {
      super( applet, connection );
    }

    /**
     * showDetails is ignored; the title is always printed, and details are printed only when they
     * are non-null.
     */
    public void showAlert( String title,
                           String details,
                           boolean showDetails )
    {
      System.out.println( "\n\n**********FRM-99999*************" );
      System.out.println( title );
      if( details != null )
        System.out.println( details );
    }

    protected void sendInitialMessage() throws Exception
    {
      Message message;

      // When createInitialMessage returns null, the splash screen stays up and no runner thread is
      // started.
      if( (message = createInitialMessage()) != null )
      {
        getApplet().exitSplashscreen();
        RunRT runner = new RunRT( this, message );
        runner.start();
      }
    }

    protected void suspendPainting()
    {}

    protected void resumePainting()
    {}
}
