/*
 * Opens one socket session on prompt-editor-scroller.txt and checks, in order, a prompt's drawn
 * text, the mouse wheel on a scrollbar, and an editor dialog opened from a push button. The prompt
 * is checked by reading pixels from the canvas. The wheel is turned with a java.awt.Robot over the
 * scrollbar's screen position. The editor's text area is polled for, because it only appears after
 * the button press. The static session is opened once and closed after the third test.
 */
package oracle.forms.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.KeyEvent;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWScrollbar;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.forms.engine.ClientSession;
import oracle.forms.ui.DrawnPanel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * A prompt sent without a size is drawn, the mouse wheel moves a block scroller, and the editor
 * shows its starting text and sends the edited text with OK (last, as the editor is modal).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class PromptEditorScrollerTest
{
  private static ClientSession sSession;

  @BeforeAll
  public static void start() throws Exception
  {
    sSession = new ClientSession("prompt-editor-scroller.txt", "connectMode=socket");
  }

  @AfterAll
  public static void stop() throws Exception
  {
    sSession.close();
  }

  @Test
  @Order(1)
  public void promptWithoutSizeIsDrawn() throws Exception
  {
    Component canvas = sSession.find(c -> c instanceof DrawnPanel);
    boolean inked = false;
    // the text "Name" from (20,24) on: some pixel of it is dark
    for (int x = 20; x < 50 && !inked; x++)
      for (int y = 24; y < 38 && !inked; y++)
      {
        Color color = sSession.pixel(canvas, x, y);
        // A pixel counts as ink when its three channels add up to less than 300 of the 765
        // maximum: black (0) and grey 80,80,80 (240) pass, while white (765) and grey 128,128,128
        // (384) do not.
        inked = color.getRed() + color.getGreen() + color.getBlue() < 300;
      }
    assertTrue(inked);
  }

  @Test
  @Order(2)
  public void wheelMovesTheBlockScroller() throws Exception
  {
    // The scrollbar is told apart by its 160-pixel height; the mouse goes to x 8 and y 80, halfway
    // down it.
    Component scroller = sSession.find(c -> c instanceof LWScrollbar && c.getHeight() == 160);
    Point p = scroller.getLocationOnScreen();
    Robot robot = new Robot();
    robot.mouseMove(p.x + 8, p.y + 80);
    robot.mouseWheel(1);
    // waitForIdle lets the queued wheel event be processed before the server's output is searched.
    robot.waitForIdle();
    assertTrue(sSession.waitFor("479={action=2 class=270 handler=50 131=1 250=1 256=3}", 5000),
               sSession.serverOutput());
  }

  @Test
  @Order(3)
  public void editorShowsItsStartingTextAndSendsTheEditedText() throws Exception
  {
    sSession.click(sSession.find(c -> c instanceof PushButton
                                      && "Editor".equals(((PushButton) c).getLabel())));
    assertTrue(sSession.waitFor("class=261 handler=13 325=", 5000), sSession.serverOutput());
    Component found = null;
    // Polls up to 100 times, 50 ms apart, about 5 seconds, because the text area only exists once
    // the editor has opened.
    for (int i = 0; i < 100 && found == null; i++, Thread.sleep(50))
      found = sSession.find(c -> c instanceof LWTextArea);
    assertNotNull(found);
    LWTextArea area = (LWTextArea) found;
    assertEquals("starting text", sSession.onEdt(() -> area.getText()));
    sSession.click(area, 10, 6);
    sSession.type(KeyEvent.VK_END, KeyEvent.VK_X);
    sSession.click(sSession.find(c -> c instanceof PushButton
                                      && "OK".equals(((PushButton) c).getLabel())));
    assertTrue(sSession.waitFor("class=10 handler=60 131=STARTING TEXTX", 5000),
               sSession.serverOutput());
  }
}
