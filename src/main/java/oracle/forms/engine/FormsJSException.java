package oracle.forms.engine;

/**
 * A JavaScript call through the browser page failed.
 */
public class FormsJSException extends Exception
{
  /**
   * An error with the message of the failure.
   */
  public FormsJSException(String message)
  {
    super(message);
  }
}
