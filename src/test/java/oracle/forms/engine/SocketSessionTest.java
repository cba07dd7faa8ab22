/*
 * Opens one client session in socket mode on demo-form.txt and checks, in a fixed order, that the
 * form is built, that the canvas is painted and that typing and clicking show up in the server's
 * output. The single static session is opened before the first test and closed after the last, so
 * all three tests act on the same field. The order annotations matter because the third test edits
 * the text whose starting value the first one checks.
 */
package oracle.forms.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;

import oracle.forms.ui.DrawnPanel;
import oracle.forms.ui.VButton;
import oracle.forms.ui.VTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The client started in socket mode against the server stand-in: it draws the script's form and
 * the user's typing and clicking reach the server.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class SocketSessionTest
{
  private static ClientSession sSession;

  @BeforeAll
  public static void start() throws Exception
  {
    sSession = new ClientSession("demo-form.txt", "connectMode=socket");
  }

  @AfterAll
  public static void stop() throws Exception
  {
    sSession.close();
  }

  @Test
  @Order(1)
  public void clientSendsItsStartAndDrawsTheForm() throws Exception
  {
    // The widget lookups below run only after this line has been seen in the server's output.
    assertTrue(sSession.waitFor("class=1 handler=1 268=", 5000));
    VTextField field = (VTextField) sSession.find(c -> c instanceof VTextField);
    assertNotNull(field);
    assertEquals("hello", field.getText());
    assertNotNull(sSession.find(c -> c instanceof VButton && "Press".equals(((VButton) c).getLabel())));
  }

  @Test
  @Order(2)
  public void canvasDrawsItsBoilerplate() throws Exception
  {
    Component panel = sSession.find(c -> c instanceof DrawnPanel);
    // the yellow rectangle of the display list at (250,40) 80x40 and the green triangle's middle
    assertEquals(Color.yellow, sSession.pixel(panel, 290, 60));
    // Each check samples a single pixel inside its shape: (290, 60) is (250 + 80/2, 40 + 40/2),
    // the centre of the yellow rectangle.
    assertEquals(Color.green, sSession.pixel(panel, 385, 55));
  }

  @Test
  @Order(3)
  public void typedTextAndButtonPressReachTheServer() throws Exception
  {
    Component field = sSession.find(c -> c instanceof VTextField);
    sSession.click(field);
    // VK_END puts the caret after "hello" wherever the click left it, so X and Y are appended and
    // the field reads helloxy.
    sSession.type(KeyEvent.VK_END, KeyEvent.VK_X, KeyEvent.VK_Y);
    sSession.click(sSession.find(c -> c instanceof VButton));
    assertTrue(sSession.waitFor("class=257 handler=12 131=helloxy", 5000), sSession.serverOutput());
    assertTrue(sSession.waitFor("class=261 handler=13 325=", 5000), sSession.serverOutput());
  }
}
