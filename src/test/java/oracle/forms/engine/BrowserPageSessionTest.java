/*
 * Starts the client once for the class, against the scripted server in socket mode, with a code
 * base on the server's port, JavaScript that blocks the heartbeat, and webgate SSO. One test
 * checks that a JavaScript get sent by the server comes back with an answer. The other checks that
 * the runform's SSO login state follows the cookies stored for the applet's document base. The
 * session is closed after all tests.
 */
package oracle.forms.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.CookieHandler;
import java.net.URI;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The client and the page that holds it (the JSObject stand-in patched into jdk.jsobject): the
 * server's JavaScript runs in the page, and the SSO session is checked against the page's cookies.
 */
public class BrowserPageSessionTest
{
  private static ClientSession sSession;

  @BeforeAll
  public static void start() throws Exception
  {
    sSession = new ClientSession("browser-page.txt", "connectMode=socket",
                                 "codebase=http://127.0.0.1:{port}/forms/java/",
                                 "JavaScriptBlocksHeartBeat=true", "ssoMode=webgate");
  }

  @AfterAll
  public static void stop() throws Exception
  {
    sSession.close();
  }

  @Test
  public void javaScriptGetIsAnsweredWithThePagesValue() throws Exception
  {
    // The reply to handler 1 must show 549= followed directly by a line separator, and the title
    // expression the script sent must appear in the server's output.
    assertTrue(sSession.waitFor("class=1 handler=1 549=" + System.lineSeparator(), 5000),
               sSession.serverOutput());
    assertTrue(sSession.serverOutput().contains(
        "javascript: try { self.top.document.title } catch (frmjserr) {'ORACLE_FORMS_JS_ERROR'}"));
  }

  @Test
  public void ssoSessionIsLoggedInOnlyWithTheOAMCookieOfTheDocumentBase() throws Exception
  {
    Main applet = (Main) sSession.find(c -> c instanceof Main);
    Runform runform = (Runform) applet.mClientList.get(0);
    assertTrue(sSession.waitFor("class=1 handler=1 563=", 5000), sSession.serverOutput());
    assertFalse(runform.isSSOLoggedIn());
    // Cookies are stored under the document base through the default CookieHandler. One named
    // "other" leaves the session logged out, while OAMAuthnCookie_x logs it in.
    URI base = applet.getDocumentBase().toURI();
    CookieHandler.getDefault().put(base, Map.of("Set-Cookie", List.of("other=1; Path=/")));
    assertFalse(runform.isSSOLoggedIn());
    CookieHandler.getDefault().put(base, Map.of("Set-Cookie", List.of("OAMAuthnCookie_x=2; Path=/")));
    assertTrue(runform.isSSOLoggedIn());
    // Logging in brings no FRM-92056, and 563= appears exactly once: the split with limit -1 keeps
    // trailing empty pieces, so the piece count minus one is the number of occurrences.
    assertFalse(sSession.serverOutput().contains("FRM-92056"));
    assertEquals(1, sSession.serverOutput().split("563=", -1).length - 1);
  }
}
