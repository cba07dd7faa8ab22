package oracle.forms.engine;

/**
 * The applet for response time runs: its runforms are RunformRT, which print alerts to the
 * console, paint nothing, and send the start-up message from a RunRT thread.
 */
public class MainRT extends Main
{
  /**
   * Creates a RunformRT.
   */
  protected Runform newRunform(Main main, Runform refform)
  {
    return new RunformRT(main, refform);
  }
}
