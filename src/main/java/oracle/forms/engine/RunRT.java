package oracle.forms.engine;

/**
 * The thread that starts a RunformRT: it sends the start-up message and waits for the server's
 * answer, then prints how long that first round trip took.
 */
public class RunRT extends Thread
{
  private final RunformRT mRunform;
  private final Message mMessage;

  /**
   * Creates the thread for the runform and its start-up message.
   */
  public RunRT(RunformRT runform, Message message)
  {
    super("Forms RunRT");
    mRunform = runform;
    mMessage = message;
  }

  /**
   * Sends the start-up message, waits for the server's answer and prints the time it took.
   */
  public void run()
  {
    long start = System.currentTimeMillis();
    mRunform.onMessage(mMessage, Runform.SEND_BLOCK);
    long elapsed = System.currentTimeMillis() - start;
    System.out.println(mRunform.getApplet().getTranslatedPhraseGenerator()
                       .getText("ROUNDTRIP", elapsed + " ms"));
  }
}
