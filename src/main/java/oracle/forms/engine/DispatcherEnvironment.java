package oracle.forms.engine;

import java.net.URL;
import java.util.Locale;

import oracle.forms.ui.StatusBarInterface;

/**
 * What the dispatcher and the connections need from the program around them: its applet,
 * parameters, handlers, session and a way to tell the user about errors. Runform is one.
 */
public interface DispatcherEnvironment
{
  /**
   * The applet, or null when there is none.
   */
  Main getApplet();

  /**
   * The code base that server URLs are relative to.
   */
  URL getCodeBase();

  /**
   * The URL of the page that holds the applet.
   */
  URL getDocumentBase();

  /**
   * The value of a parameter, or null.
   */
  String getParameter(String name);

  /**
   * The locale for messages.
   */
  Locale getLocale();

  /**
   * The handler of the given id.
   */
  MessageHandler getHandler(int handlerId);

  /**
   * The session id of the server session, or null.
   */
  String getSessionID();

  /**
   * Takes the session id out of a server URL, keeps it, and returns the URL to use.
   */
  String extractSessionID(String url);

  /**
   * The name of the operating system.
   */
  String getOsName();

  /**
   * The version of the Java runtime.
   */
  String getJDKVersion();

  /**
   * Whether the server's language is used rather than the client's.
   */
  boolean useServerLang();

  /**
   * The status bar to show progress on, or null.
   */
  StatusBarInterface getCurrentStatusBar();

  /**
   * Shows an error message with details.
   */
  void showAlert(String message, String details, boolean errorOccured);

  /**
   * Shows an error message for an exception.
   */
  void showAlert(String message, Throwable t);
}
