package oracle.forms.engine;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Predicate;

import applethost.AppletHost;
import formsserver.FormsServer;

/**
 * Test helper: the server stand-in playing a form script, and the client started against it the
 * way the README starts it, in this JVM (each test class runs in a fresh one), with a Robot that
 * clicks and types as a user would. Everything the server prints is kept for the assertions.
 */
public class ClientSession
{
  private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();
  private final Robot mRobot;
  private Frame mFrame;

  /**
   * Starts the server with the script (a resource of the tests) and the client with its
   * parameters ("{port}" in them stands for the server's port); returns once the client has drawn
   * the first round trip.
   */
  public ClientSession(String script, String... clientParams) throws Exception
  {
    final PrintStream console = System.out;
    System.setOut(new PrintStream(new OutputStream()
    {
      public void write(int b)
      {
        synchronized (mOut)
        {
          mOut.write(b);
        }
        console.write(b);
      }
    }, true));
    File file = File.createTempFile("form", ".txt");
    file.deleteOnExit();
    try (InputStream in = ClientSession.class.getResourceAsStream("/" + script);
         OutputStream out = new FileOutputStream(file))
    {
      in.transferTo(out);
    }
    int port;
    try (ServerSocket probe = new ServerSocket(0))
    {
      port = probe.getLocalPort();
    }
    final String[] serverArgs = { Integer.toString(port), file.getPath() };
    Thread server = new Thread(() -> {
      try
      {
        FormsServer.main(serverArgs);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    });
    server.setDaemon(true);
    server.start();
    waitFor("listening on", 10000);

    String[] args = new String[clientParams.length + 2];
    args[0] = "serverHost=127.0.0.1";
    args[1] = "serverPort=" + port;
    for (int i = 0; i < clientParams.length; i++)
      args[i + 2] = clientParams[i].replace("{port}", Integer.toString(port));
    startClient(args);
    for (Frame f : Frame.getFrames())
      if (f.isVisible())
        mFrame = f;
    mRobot = new Robot();
    mRobot.setAutoDelay(40);
    mRobot.waitForIdle();
  }

  /**
   * Starts the client with the host's arguments, in this JVM.
   */
  protected void startClient(String[] args) throws Exception
  {
    AppletHost.main(args);
  }

  /**
   * Ends the client as its host does when the user closes the frame (but without ending the JVM).
   */
  public void close() throws Exception
  {
    final Main applet = (Main) find(c -> c instanceof Main);
    java.awt.EventQueue.invokeAndWait(() -> {
      applet.stop();
      applet.destroy();
      mFrame.dispose();
    });
  }

  /**
   * What the server printed so far.
   */
  public String serverOutput()
  {
    synchronized (mOut)
    {
      return new String(mOut.toByteArray(), StandardCharsets.UTF_8);
    }
  }

  /**
   * Waits until the server has printed the text; false when it doesn't within the time.
   */
  public boolean waitFor(String text, long millis) throws InterruptedException
  {
    long end = System.currentTimeMillis() + millis;
    while (!serverOutput().contains(text))
    {
      if (System.currentTimeMillis() > end)
        return false;
      Thread.sleep(50);
    }
    return true;
  }

  /**
   * The first component in the client's frame that matches, or null.
   */
  public Component find(Predicate<Component> match)
  {
    return find(mFrame, match);
  }

  private static Component find(Component c, Predicate<Component> match)
  {
    if (c.isShowing() && match.test(c))
      return c;
    if (c instanceof Container)
      for (Component child : ((Container)c).getComponents())
      {
        Component found = find(child, match);
        if (found != null)
          return found;
      }
    return null;
  }

  /**
   * Clicks the middle of the component with the first mouse button.
   */
  public void click(Component c)
  {
    click(c, c.getWidth() / 2, c.getHeight() / 2);
  }

  /**
   * Clicks the point of the component with the first mouse button.
   */
  public void click(Component c, int x, int y)
  {
    Point p = c.getLocationOnScreen();
    mRobot.mouseMove(p.x + x, p.y + y);
    mRobot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    mRobot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    mRobot.waitForIdle();
  }

  /**
   * The value read on the event thread, where the client changes its components.
   */
  public <T> T onEdt(java.util.concurrent.Callable<T> read) throws Exception
  {
    java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<T>(read);
    java.awt.EventQueue.invokeAndWait(task);
    return task.get();
  }

  /**
   * Types the key codes, one key stroke each.
   */
  public void type(int... keyCodes)
  {
    for (int key : keyCodes)
    {
      mRobot.keyPress(key);
      mRobot.keyRelease(key);
    }
    mRobot.waitForIdle();
  }

  /**
   * The colour of the screen pixel at the point of the component.
   */
  public java.awt.Color pixel(Component c, int x, int y)
  {
    Point p = c.getLocationOnScreen();
    return mRobot.getPixelColor(p.x + x, p.y + y);
  }
}
