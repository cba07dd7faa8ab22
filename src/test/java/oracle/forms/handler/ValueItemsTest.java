/*
 * Opens one socket session on value-items.txt and checks a text area, a spin list, a slider and an
 * image item. Each test reads the widget's starting value through onEdt or from the screen, acts
 * on it with clicks and keys, and waits for its lines in the server's output. The text area's
 * value is looked for only after a click elsewhere, on the spin list, moves the focus. All four
 * tests share a static session and have no set order.
 */
package oracle.forms.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;

import oracle.forms.engine.ClientSession;
import oracle.forms.properties.ID;
import oracle.forms.ui.VImage;
import oracle.forms.ui.VSlider;
import oracle.forms.ui.VSpinList;
import oracle.forms.ui.VTextArea;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The text area, spin list, slider and image item show the server's value and send the user's.
 */
public class ValueItemsTest
{
  private static ClientSession sSession;

  @BeforeAll
  public static void start() throws Exception
  {
    sSession = new ClientSession("value-items.txt", "connectMode=socket");
  }

  @AfterAll
  public static void stop() throws Exception
  {
    sSession.close();
  }

  @Test
  public void textAreaSendsItsLinesWhenTheFocusMoves() throws Exception
  {
    VTextArea area = (VTextArea) sSession.find(c -> c instanceof VTextArea);
    assertEquals("one\ntwo", sSession.onEdt(() -> area.getProperty(ID.VALUE)));
    // the first click (on the first line) brings the focus and the caret home; the second one,
    // apart from it so not a double click, puts the caret after the second line
    sSession.click(area, 40, 6);
    assertEquals(0, sSession.onEdt(() -> area.getProperty(ID.CURSOR_POSITION)));
    sSession.click(area, 40, 22);
    // 7 is the length of "one\ntwo" (3 + 1 + 3), so the caret is at the end of the text, and Enter
    // then X give "one\ntwo\nx".
    assertEquals(7, sSession.onEdt(() -> area.getProperty(ID.CURSOR_POSITION)));
    sSession.type(KeyEvent.VK_ENTER, KeyEvent.VK_X);
    sSession.click(sSession.find(c -> c instanceof VSpinList), 10, 10);
    assertTrue(sSession.waitFor("class=258 handler=41 131=one\ntwo\nx", 5000),
               sSession.serverOutput());
  }

  @Test
  public void spinListSendsTheStep() throws Exception
  {
    VSpinList spin = (VSpinList) sSession.find(c -> c instanceof VSpinList);
    assertEquals(0, sSession.onEdt(() -> spin.getIterator().getIndex()));
    // the up arrow at the end of the spin list
    sSession.click(spin, spin.getWidth() - 6, 5);
    // The click at width - 6 and y 5 lands at the right end near the top, where the index moves
    // from 0 to 1.
    assertTrue(sSession.waitFor("class=275 handler=42 131=1", 5000), sSession.serverOutput());
    assertEquals(1, sSession.onEdt(() -> spin.getIterator().getIndex()));
  }

  @Test
  public void sliderSendsItsMoveAndReportsTheValue() throws Exception
  {
    VSlider slider = (VSlider) sSession.find(c -> c instanceof VSlider);
    assertEquals("20", sSession.onEdt(() -> slider.getLabel().getText()));
    // x 2 is at the slider's left end, half its height down; after the click the label goes from
    // 20 to 0.
    sSession.click(slider, 2, slider.getHeight() / 2);
    assertTrue(sSession.waitFor("class=277 handler=43 131=-1", 5000), sSession.serverOutput());
    assertTrue(sSession.waitFor("action=4 class=277 handler=43 338=0", 5000),
               sSession.serverOutput());
    assertEquals("0", sSession.onEdt(() -> slider.getLabel().getText()));
  }

  @Test
  public void imageItemShowsItsImageAndSendsTheClick() throws Exception
  {
    VImage image = (VImage) sSession.find(c -> c instanceof VImage);
    assertEquals(Color.red, sSession.pixel(image, 4, 4));
    // The click goes to (4, 4), the pixel just checked red, and the same point must come back in
    // the expected line.
    sSession.click(image, 4, 4);
    assertTrue(sSession.waitFor("class=268 handler=44 180={action=2 class=268 handler=44 "
                                + "185=java.awt.Point[x=4,y=4]", 5000), sSession.serverOutput());
  }
}
