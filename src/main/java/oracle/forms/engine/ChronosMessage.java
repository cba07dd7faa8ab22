package oracle.forms.engine;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.forms.common.Utils;

/**
 * One end user monitoring event (a commit, query, form start ...) that the server timed: it is
 * reported to the monitoring URL as a request whose query gives the event name, the session,
 * the two texts and two numbers that the server sent with it, and the elapsed milliseconds.
 */
public class ChronosMessage
{
  private final String mURL;
  private final String mSessionID;
  private final String mEventName;
  private final String mText1;
  private final String mText2;
  private final int mElapsed;
  private final Integer mValue1;
  private final Integer mValue2;

  /**
   * Creates the event report for the monitoring URL.
   */
  public ChronosMessage(Runform runform, String url, String eventName, String text1, String text2,
                        int elapsed, Integer value1, Integer value2)
  {
    mURL = url;
    mSessionID = runform.getSessionID();
    mEventName = eventName;
    mText1 = text1;
    mText2 = text2;
    mElapsed = elapsed;
    mValue1 = value1;
    mValue2 = value2;
  }

  /**
   * The URL of the report: the monitoring URL with the event in its query.
   */
  public URL getURL() throws MalformedURLException
  {
    StringBuilder sb = new StringBuilder(mURL);
    sb.append(mURL.indexOf('?') < 0 ? '?' : '&');
    sb.append("event=").append(Utils.urlEncode(mEventName));
    if (mSessionID != null)
    {
      sb.append("&session=").append(Utils.urlEncode(mSessionID));
    }
    sb.append("&text1=").append(Utils.urlEncode(String.valueOf(mText1)));
    sb.append("&text2=").append(Utils.urlEncode(String.valueOf(mText2)));
    sb.append("&value1=").append(mValue1);
    sb.append("&value2=").append(mValue2);
    sb.append("&elapsed=").append(mElapsed);
    return new URL(sb.toString());
  }

  /**
   * The event name and the elapsed time.
   */
  public String toString()
  {
    return mEventName + " " + mElapsed + "ms";
  }
}
