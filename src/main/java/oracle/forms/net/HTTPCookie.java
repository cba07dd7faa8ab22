package oracle.forms.net;

import java.util.Vector;

/**
 * A cookie that the forms server set on an HTTP connection (Set-Cookie), to be sent back with
 * the following requests (Cookie).
 */
public class HTTPCookie
{
  private final String mName;
  private final String mValue;

  private HTTPCookie(String name, String value)
  {
    mName = name;
    mValue = value;
  }

  /**
   * Parses a Set-Cookie header line and puts its cookie into the list, replacing one of the
   * same name; a cookie set to expire at once (Max-Age=0) is removed instead.
   */
  public static void parseSetCookie(String line, Vector cookies)
  {
    int colon = line.indexOf(':');
    String[] parts = line.substring(colon + 1).split(";");
    int equals = parts[0].indexOf('=');
    if (equals <= 0)
    {
      return;
    }
    String name = parts[0].substring(0, equals).trim();
    String value = parts[0].substring(equals + 1).trim();
    boolean expired = false;
    for (int i = 1; i < parts.length; i++)
    {
      String attribute = parts[i].trim();
      if (attribute.regionMatches(true, 0, "max-age=", 0, 8))
      {
        expired = attribute.substring(8).trim().equals("0");
      }
    }
    for (int i = cookies.size() - 1; i >= 0; i--)
    {
      if (((HTTPCookie)cookies.elementAt(i)).mName.equals(name))
      {
        cookies.removeElementAt(i);
      }
    }
    if (!expired)
    {
      cookies.addElement(new HTTPCookie(name, value));
    }
  }

  /**
   * Makes the Cookie request header line (with its CR LF) for the cookies, or null when there
   * are none.
   */
  public static String makeCookieHeader(Vector cookies)
  {
    if (cookies == null || cookies.isEmpty())
    {
      return null;
    }
    StringBuilder sb = new StringBuilder("Cookie: ");
    for (int i = 0; i < cookies.size(); i++)
    {
      if (i > 0)
      {
        sb.append("; ");
      }
      sb.append(cookies.elementAt(i));
    }
    return sb.append("\r\n").toString();
  }

  /**
   * name=value
   */
  public String toString()
  {
    return mName + "=" + mValue;
  }
}
