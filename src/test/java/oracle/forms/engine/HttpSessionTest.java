package oracle.forms.engine;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import oracle.forms.ui.VButton;
import oracle.forms.ui.VTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The client in HTTP mode over its raw HTTP stream: the form comes and the user's input goes in
 * the bodies of its POSTs, also when a round trip is longer than the stream's first buffer.
 */
public class HttpSessionTest
{
  private static ClientSession sSession;

  @BeforeAll
  public static void start() throws Exception
  {
    sSession = new ClientSession("long-text-form.txt", "connectMode=http");
  }

  @AfterAll
  public static void stop() throws Exception
  {
    sSession.close();
  }

  @Test
  public void formComesAndInputGoesOverHttp() throws Exception
  {
    assertTrue(sSession.waitFor("class=1 handler=1 268=", 5000));
    VTextField field = (VTextField) sSession.find(c -> c instanceof VTextField);
    assertNotNull(field);
    sSession.click(field);
    sSession.type(KeyEvent.VK_END, KeyEvent.VK_Z);
    sSession.click(sSession.find(c -> c instanceof VButton));
    assertTrue(sSession.waitFor("class=257 handler=12 131=" + "a".repeat(9000) + "z", 5000));
    assertTrue(sSession.waitFor("class=261 handler=13 325=", 5000));
  }
}
