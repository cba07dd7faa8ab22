package oracle.forms.engine;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import oracle.forms.ui.VButton;
import oracle.forms.ui.VTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The client in HTTP mode through the URLConnection stream with the launcher's -useNewNetApi:
 * its round trips go through F2URLConnection (the JDK's HTTP client), and the cookie that a
 * response sets comes back through the host's cookie handler.
 */
public class NewNetApiSessionTest
{
  private static ClientSession sSession;

  @BeforeAll
  public static void start() throws Exception
  {
    sSession = new ClientSession("demo-form.txt", "connectMode=http", "useURLConnection=true",
                                 "-useNewNetApi", "true");
  }

  @AfterAll
  public static void stop() throws Exception
  {
    sSession.close();
  }

  @Test
  public void roundTripsGoThroughTheHttpClient() throws Exception
  {
    assertTrue(sSession.waitFor("(session 1, Java-http-client/", 5000), sSession.serverOutput());
    sSession.click(sSession.find(c -> c instanceof VTextField));
    sSession.type(KeyEvent.VK_END, KeyEvent.VK_Z);
    sSession.click(sSession.find(c -> c instanceof VButton));
    assertTrue(sSession.waitFor("class=257 handler=12 131=helloz", 5000), sSession.serverOutput());
  }

  @Test
  public void cookieThatAResponseSetsComesBack() throws Exception
  {
    assertTrue(sSession.waitFor("http client sent cookie JSESSIONID=1 (session 1)", 5000),
               sSession.serverOutput());
  }
}
