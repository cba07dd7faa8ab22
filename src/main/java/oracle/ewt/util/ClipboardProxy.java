package oracle.ewt.util;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;

/**
 * Gives access to the system clipboard. Where the system clipboard cannot be reached (no
 * display, or a security manager that forbids it) a clipboard private to this program stands in
 * for it, so cut, copy and paste still work between the program's own components.
 */
public class ClipboardProxy
{
  private ClipboardProxy()
  {
  }

  /**
   * Returns the system clipboard, or the program's own clipboard if the system one is not
   * reachable.
   * @return a clipboard, never null
   */
  public static Clipboard getSystemClipboard()
  {
    try
    {
      return Toolkit.getDefaultToolkit().getSystemClipboard();
    }
    catch (SecurityException e)
    {
      return _getLocalClipboard();
    }
    catch (java.awt.HeadlessException e)
    {
      return _getLocalClipboard();
    }
  }

  private static synchronized Clipboard _getLocalClipboard()
  {
    if (sLocalClipboard == null)
      sLocalClipboard = new Clipboard("ewt");

    return sLocalClipboard;
  }

  private static Clipboard sLocalClipboard;
}
