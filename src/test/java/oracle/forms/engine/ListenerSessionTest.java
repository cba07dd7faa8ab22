package oracle.forms.engine;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.forms.ui.VButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The client with an http code base and a server URL: its registry file comes from the server
 * and its messages go through the URLConnection stream to the listener URL.
 */
public class ListenerSessionTest
{
  private static ClientSession sSession;

  @BeforeAll
  public static void start() throws Exception
  {
    sSession = new ClientSession("demo-form.txt", "connectMode=http",
                                 "codebase=http://127.0.0.1:{port}/forms/java/",
                                 "serverURL=/forms/lservlet");
  }

  @AfterAll
  public static void stop() throws Exception
  {
    sSession.close();
  }

  @Test
  public void registryAndMessagesGoThroughTheListenerUrl() throws Exception
  {
    assertTrue(sSession.waitFor("class=1 handler=1 268=", 5000));
    VButton button = (VButton) sSession.find(c -> c instanceof VButton);
    assertNotNull(button);
    sSession.click(button);
    assertTrue(sSession.waitFor("class=261 handler=13 325=", 5000), sSession.serverOutput());
  }
}
