package oracle.ewt.lwAWT.lwWindow;

/**
 * The kind of a lightweight window: a frame (title bar with minimize, maximize and close boxes)
 * or a dialog (title bar with a close box only, usually shown modal).
 */
public final class WindowType
{
  /** An ordinary document frame of the desktop. */
  public static final WindowType FRAME = new WindowType("frame");

  /** A dialog window. */
  public static final WindowType DIALOG = new WindowType("dialog");

  private WindowType(String name)
  {
    mName = name;
  }

  /**
   * Returns the name of the type.
   */
  public String toString()
  {
    return mName;
  }

  private final String mName;
}
