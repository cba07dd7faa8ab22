package oracle.forms.engine;

import java.net.URL;
import java.util.Locale;

import oracle.forms.ui.StatusBarInterface;

/**
 * The environment of a dispatcher that runs without one: no applet, no parameters, no handlers,
 * the default locale, and alerts printed to the console.
 */
public class DefaultDispatcherEnvironment implements DispatcherEnvironment
{
  private String mSessionID;

  /**
   * Creates the environment.
   */
  public DefaultDispatcherEnvironment()
  {
  }

  /**
   * There is no applet.
   */
  public Main getApplet()
  {
    return null;
  }

  /**
   * There is no code base.
   */
  public URL getCodeBase()
  {
    return null;
  }

  /**
   * There is no page.
   */
  public URL getDocumentBase()
  {
    return null;
  }

  /**
   * There are no parameters.
   */
  public String getParameter(String name)
  {
    return null;
  }

  /**
   * The default locale of this machine.
   */
  public Locale getLocale()
  {
    return Locale.getDefault();
  }

  /**
   * There are no handlers.
   */
  public MessageHandler getHandler(int handlerId)
  {
    return null;
  }

  /**
   * The session id found by extractSessionID, or null.
   */
  public String getSessionID()
  {
    return mSessionID;
  }

  /**
   * Takes the value of the ifsessid parameter out of the URL and keeps it as the session id.
   */
  public String extractSessionID(String url)
  {
    int query = url.indexOf('?');
    if (query < 0)
    {
      return url;
    }
    StringBuilder rest = new StringBuilder();
    for (String param : url.substring(query + 1).split("&"))
    {
      if (param.startsWith("ifsessid="))
      {
        mSessionID = param.substring("ifsessid=".length());
      }
      else if (param.length() > 0)
      {
        rest.append(rest.length() == 0 ? "" : "&").append(param);
      }
    }
    return url.substring(0, query) + (rest.length() == 0 ? "" : "?" + rest);
  }

  /**
   * The os.name system property.
   */
  public String getOsName()
  {
    return System.getProperty("os.name");
  }

  /**
   * The java.version system property.
   */
  public String getJDKVersion()
  {
    return System.getProperty("java.version");
  }

  /**
   * The client's language is used.
   */
  public boolean useServerLang()
  {
    return false;
  }

  /**
   * There is no status bar.
   */
  public StatusBarInterface getCurrentStatusBar()
  {
    return null;
  }

  /**
   * Prints the message and the details.
   */
  public void showAlert(String message, String details, boolean errorOccured)
  {
    System.out.println(message);
    if (details != null && details.length() > 0)
    {
      System.out.println(details);
    }
  }

  /**
   * Prints the message and the stack trace.
   */
  public void showAlert(String message, Throwable t)
  {
    System.out.println(message);
    if (t != null)
    {
      t.printStackTrace(System.out);
    }
  }
}
