/*
 * Stand-in for the browser page that holds the applet, a part of the applet host (the browser's
 * Java plug-in), which this machine lacks. It replaces the JDK's netscape.javascript.JSObject and
 * is patched into the module jdk.jsobject when the client starts
 * (--patch-module jdk.jsobject=<its class folder> --add-reads jdk.jsobject=java.desktop): the
 * plug-in supplied getWindow(Applet), which the JDK's class lacks. The page's window has the
 * member "document", whose member "cookie" is the cookies that the default cookie handler holds
 * for the applet's document base; eval prints the script that the page would run and runs none.
 */
package netscape.javascript;

import java.applet.Applet;
import java.net.CookieHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The applet page's window or its document.
 */
@SuppressWarnings("deprecation")
public class JSObject
{
  private final Applet mApplet;
  private final boolean mDocument;

  private JSObject(Applet applet, boolean document)
  {
    mApplet = applet;
    mDocument = document;
  }

  /**
   * Returns the window of the page that holds the applet.
   */
  public static JSObject getWindow(Applet applet)
  {
    return new JSObject(applet, false);
  }

  /**
   * The window's "document", the document's "cookie"; null for any other member.
   */
  public Object getMember(String name) throws JSException
  {
    if (!mDocument)
      return "document".equals(name) ? new JSObject(mApplet, true) : null;
    if (!"cookie".equals(name))
      return null;
    try
    {
      List<String> cookies = new ArrayList<String>();
      CookieHandler handler = CookieHandler.getDefault();
      if (handler != null)
      {
        Map<String, List<String>> headers = handler.get(mApplet.getDocumentBase().toURI(),
                                                        Collections.emptyMap());
        for (List<String> values : headers.values())
          cookies.addAll(values);
      }
      return String.join("; ", cookies);
    }
    catch (Exception e)
    {
      throw new JSException(e.toString());
    }
  }

  /**
   * Prints the expression that the page would run; the stand-in runs no script, so the value
   * is null.
   */
  public Object eval(String expression) throws JSException
  {
    System.out.println("javascript: " + expression);
    return null;
  }
}
