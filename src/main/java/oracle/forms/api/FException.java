package oracle.forms.api;

/**
 * The failure of a call on a forms object (IObject): an error code, a message, the name of the
 * object, the property concerned and whether the failure is fatal.
 */
public class FException extends Exception
{
  private final int mErrorCode;
  private final String mObjectName;
  private final int mPropertyId;
  private final boolean mFatal;

  /**
   * Creates the exception.
   */
  public FException(int errorCode, String message, String objectName, int propertyId,
                    boolean fatal)
  {
    super(message);
    mErrorCode = errorCode;
    mObjectName = objectName;
    mPropertyId = propertyId;
    mFatal = fatal;
  }

  /**
   * The error code.
   */
  public int getErrorCode()
  {
    return mErrorCode;
  }

  /**
   * The name of the object the call was made on.
   */
  public String getObjectName()
  {
    return mObjectName;
  }

  /**
   * The id of the property concerned, or 0.
   */
  public int getPropertyId()
  {
    return mPropertyId;
  }

  /**
   * Whether the failure is fatal.
   */
  public boolean isFatal()
  {
    return mFatal;
  }
}
