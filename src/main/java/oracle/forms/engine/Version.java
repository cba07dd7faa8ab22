/*
 * Holds the client version constants and returns them as the full dotted string, the three-part
 * string, the launcher title, the major number and a packed integer. getInteger packs the value as
 * RELEASE*1000+PATCHSET, so 1412 and 0 give 1412000.
 */
package oracle.forms.engine;

public class Version
{
  private static final String CLIENT_VERSION_STRING =
                                    "14.1.2.0";
  private static final String CLIENT_VERSION_STRING_3DIGIT =
                                    "14.1.2";

  private static final String STANDALONE_LAUNCHER_STRING =
          "Oracle Forms Standalone Launcher " + CLIENT_VERSION_STRING_3DIGIT;

  private static final int RELEASE = 1412;
  private static final int PATCHSET = 0;

  public static Integer getInteger() 
  {
    return Integer.valueOf(RELEASE * 1000 + PATCHSET);
  }

  public static String getString()
  {
    return "" + CLIENT_VERSION_STRING;
  }

  public static String getStandloneLauncherString()
  {
    return STANDALONE_LAUNCHER_STRING;
  }

  public static String getThreeDigitVersion()
  {
    return CLIENT_VERSION_STRING_3DIGIT;
  }  

  public static String getMajorVersion()
  {
    // Takes the text before the first dot, so "14.1.2" gives "14".
    return CLIENT_VERSION_STRING_3DIGIT.
                        substring(0,
                            CLIENT_VERSION_STRING_3DIGIT.indexOf("."));
  }
}
