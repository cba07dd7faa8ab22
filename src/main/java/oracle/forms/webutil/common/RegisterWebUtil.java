package oracle.forms.webutil.common;

import oracle.forms.engine.Version;

/**
 * Tells about the WebUtil support of this client, which comes with the client's own release.
 */
public final class RegisterWebUtil
{
  private RegisterWebUtil()
  {
  }

  /**
   * Prints the WebUtil version to the console (asked for by the webUtilVersion parameter) and
   * returns it.
   */
  public static String getWebutilVersion()
  {
    String version = Version.getString();
    System.out.println("WebUtil version: " + version);
    return version;
  }
}
