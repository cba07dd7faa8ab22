package oracle.forms.webutil.common;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Writes the log and error messages of a WebUtil component to the Java console and looks up
 * the translated texts of its messages in WebUtilBundle. Log messages go to System.out,
 * errors to System.err, each tagged with the component's short name.
 */
public class LoggingEngine
{
  private static final String BUNDLE_NAME = "oracle.forms.webutil.common.WebUtilBundle";

  private String mSourceName;
  private ResourceBundle mBundle;

  /**
   * Creates the logger of the component with the given short name (e.g. "WUS").
   */
  public LoggingEngine(String sourceName)
  {
    mSourceName = sourceName;
  }

  /**
   * Writes a log message of the given detail level (1 is normal, higher is more detailed),
   * telling where in the code it comes from.
   */
  public void log(byte level, String where, String message)
  {
    System.out.println(mSourceName + " [" + level + "] " + where + ": " + message);
  }

  /**
   * Writes an error with its WebUtil error number, telling where in the code it occurred.
   */
  public void error(int code, String where, String message)
  {
    System.err.println(getErrorTag(code) + " " + where + ": " + message);
  }

  /**
   * Returns the error tag of a WebUtil error number, e.g. "WUS-500".
   */
  String getErrorTag(int code)
  {
    String number = Integer.toString(code);
    while (number.length() < 3)
      number = "0" + number;
    return mSourceName + "-" + number;
  }

  /**
   * Returns the text of the message with the given key in the default locale's language.
   */
  public String getTranslatedMessage(String key)
  {
    return getBundle().getString(key);
  }

  /**
   * Returns the text of the message with the given key with its placeholders {0}, {1}, {2}
   * replaced by the given arguments.
   */
  public String getTranslatedMessage(String key, String arg0, String arg1, String arg2)
  {
    return MessageFormat.format(getBundle().getString(key), new Object[] { arg0, arg1, arg2 });
  }

  private synchronized ResourceBundle getBundle()
  {
    if (mBundle == null)
      mBundle = ResourceBundle.getBundle(BUNDLE_NAME);
    return mBundle;
  }
}
