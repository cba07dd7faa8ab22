package oracle.forms.engine;

/**
 * An error of the forms client, with a message meant for the user (usually an FRM- text) and
 * the exception that caused it, if any.
 */
public class RunformException extends Exception
{
  private final Throwable mRootCause;

  /**
   * An error without a cause.
   */
  public RunformException(String message)
  {
    this(message, null);
  }

  /**
   * An error caused by another exception.
   */
  public RunformException(String message, Throwable rootCause)
  {
    super(message, rootCause);
    mRootCause = rootCause;
  }

  /**
   * The exception that caused this one, or null.
   */
  public Throwable getRootCause()
  {
    return mRootCause;
  }
}
