/*
 * Stand-in for the applet host (the browser's Java plug-in), which this machine lacks. It does the
 * host's part and no more: it creates the applet class named on its command line, hands it its
 * parameters and code base through an AppletStub / AppletContext, puts it in a frame and calls
 * init() and start(); closing the frame calls stop() and destroy(). In stand-alone mode
 * (standaloneapp=true) the frame stays hidden, as the client opens its own frame with its bounds.
 *
 * Usage: java applethost.AppletHost [appletClass] [-useNewNetApi true] [-useHttp2 true]
 *                                    [name=value ...]
 *   appletClass defaults to oracle.forms.engine.Main; -useNewNetApi and -useHttp2 set
 *   FURLConnection's options before the applet starts, as the stand-alone launcher does;
 *   codebase=URL sets the code base (default: the class path folder that holds
 *   oracle/forms/registry/Registry.dat); width= and height= size the frame; every other name=value
 *   is an applet parameter. Like the plug-in, the host installs a default cookie handler.
 */
package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import oracle.forms.net.FURLConnection;

/**
 * The applet host: AppletStub and AppletContext of the one applet it runs.
 */
@SuppressWarnings("deprecation")
public class AppletHost implements AppletStub, AppletContext
{
  private final Map<String, String> mParams = new HashMap<String, String>();
  private final Map<String, InputStream> mStreams = new HashMap<String, InputStream>();
  private URL mCodeBase;
  private Applet mApplet;
  private boolean mActive;

  /**
   * Starts the applet named on the command line.
   */
  public static void main(String[] args) throws Exception
  {
    AppletHost host = new AppletHost();
    String className = "oracle.forms.engine.Main";
    for (int i = 0; i < args.length; i++)
    {
      String arg = args[i];
      int eq = arg.indexOf('=');
      if (arg.equals("-useNewNetApi"))
        FURLConnection.setUseNewNetApi(Boolean.parseBoolean(args[++i]));
      else if (arg.equals("-useHttp2"))
        FURLConnection.setUseHttp2(Boolean.parseBoolean(args[++i]));
      else if (eq < 0)
        className = arg;
      else
        host.mParams.put(arg.substring(0, eq).toLowerCase(Locale.ROOT), arg.substring(eq + 1));
    }
    String codeBase = host.mParams.remove("codebase");
    if (codeBase != null)
      host.mCodeBase = new URL(codeBase);
    else
    {
      URL reg = AppletHost.class.getResource("/oracle/forms/registry/Registry.dat");
      host.mCodeBase = new URL(reg, "../../../");
    }
    CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
    host.run((Applet) Class.forName(className).getDeclaredConstructor().newInstance());
  }

  /**
   * Puts the applet in a frame and starts it.
   */
  private void run(final Applet applet)
  {
    mApplet = applet;
    applet.setStub(this);
    final Frame frame = new Frame(applet.getClass().getName());
    frame.add(applet);
    frame.setSize(Integer.parseInt(mParams.getOrDefault("width", "900")),
                  Integer.parseInt(mParams.getOrDefault("height", "700")));
    frame.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        mActive = false;
        applet.stop();
        applet.destroy();
        frame.dispose();
        System.exit(0);
      }
    });
    applet.init();
    frame.setVisible(!"true".equalsIgnoreCase(getParameter("standaloneapp")));
    frame.validate();
    mActive = true;
    applet.start();
    frame.validate();
  }

  public boolean isActive()
  {
    return mActive;
  }

  public URL getDocumentBase()
  {
    return mCodeBase;
  }

  public URL getCodeBase()
  {
    return mCodeBase;
  }

  public String getParameter(String name)
  {
    return mParams.get(name.toLowerCase(Locale.ROOT));
  }

  public AppletContext getAppletContext()
  {
    return this;
  }

  public void appletResize(int width, int height)
  {
    mApplet.setSize(width, height);
  }

  public AudioClip getAudioClip(URL url)
  {
    return Applet.newAudioClip(url);
  }

  public Image getImage(URL url)
  {
    return Toolkit.getDefaultToolkit().createImage(url);
  }

  public Applet getApplet(String name)
  {
    return name.equals(getParameter("name")) ? mApplet : null;
  }

  public Enumeration<Applet> getApplets()
  {
    return Collections.enumeration(Collections.singletonList(mApplet));
  }

  /**
   * There is no browser to show a document in: the request is printed.
   */
  public void showDocument(URL url)
  {
    showDocument(url, "_self");
  }

  public void showDocument(URL url, String target)
  {
    System.out.println("showDocument " + url + " " + target);
  }

  public void showStatus(String status)
  {
    System.out.println("status: " + status);
  }

  public void setStream(String key, InputStream stream)
  {
    mStreams.put(key, stream);
  }

  public InputStream getStream(String key)
  {
    return mStreams.get(key);
  }

  public Iterator<String> getStreamKeys()
  {
    return mStreams.keySet().iterator();
  }
}
