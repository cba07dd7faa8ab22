/*
 * Edits a forms text field through keys, mouse drags and the system clipboard, and checks the text
 * and selection reported to its listeners. Other tests cover the maximum length, the uppercase
 * value filter and read-only mode. A display filter is checked by comparing painted pixels.
 */
package oracle.ewt.lwAWT.lwText;

import static oracle.ewt.Gui.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.ewt.lwAWT.lwText.displayFilter.CharEchoFilter;
import oracle.ewt.util.stringFilter.UpperCaseFilter;
import oracle.forms.ui.VTextField;

import org.junit.jupiter.api.Test;

/**
 * Editing in the forms text field (VTextField): keys, mouse, limits, clipboard and display.
 */
public class LWTextFieldTest
{
  /**
   * Extended modifier masks passed as the modifiers argument of press.
   */
  private static final int SHIFT = InputEvent.SHIFT_DOWN_MASK;
  private static final int CTRL = InputEvent.CTRL_DOWN_MASK;

  @Test
  public void keysEditAtTheCaretAndTellTheListeners() throws Exception
  {
    VTextField field = show(new VTextField(), 200, 24);
    List<String> texts = new ArrayList<>();
    List<String> selections = new ArrayList<>();
    field.addTextListener(e -> texts.add(field.getText()));
    field.addSelectionListener(e -> selections.add(field.getSelectionStart() + "-" +
                                                   field.getSelectionEnd()));

    type(field, "hllo\n");
    press(field, KeyEvent.VK_HOME, 0);
    press(field, KeyEvent.VK_RIGHT, 0);
    type(field, "e");
    press(field, KeyEvent.VK_END, 0);
    press(field, KeyEvent.VK_BACK_SPACE, 0);
    press(field, KeyEvent.VK_HOME, 0);
    press(field, KeyEvent.VK_DELETE, 0);
    press(field, KeyEvent.VK_RIGHT, SHIFT);
    press(field, KeyEvent.VK_RIGHT, SHIFT);
    type(field, "X");
    // "hllo" fires four texts and the newline none. Home, Right, "e" gives "hello"; End, Backspace
    // gives "hell"; Home, Delete gives "ell". Typing "X" over the two characters selected with
    // Shift+Right replaces them in one event, giving "Xl".
    assertEquals(List.of("h", "hl", "hll", "hllo", "hello", "hell", "ell", "Xl"), texts);
    // After the replacement the caret sits at 1 with nothing selected.
    assertEquals("1-1", selections.get(selections.size() - 1));

    // a mouse drag selects
    edt(() -> field.setText("hello world"));
    // Dragging across nearly the whole 200-pixel width selects all 11 characters.
    drag(field, 1, 12, 199, 12);
    assertEquals("0-11", selections.get(selections.size() - 1));
  }

  @Test
  public void valueFilterMaximumLengthAndReadOnlyHold() throws Exception
  {
    VTextField field = show(new VTextField(), 200, 24);
    field.setMaximumChars(3);
    field.setValueStringFilter(UpperCaseFilter.getStringFilter());
    // The limit of 3 keeps "ABC" (uppercased by the filter) and drops "d". Shift+Left selects "C",
    // and "xy" replaces it with "X" while the limit drops "y", giving "ABX".
    type(field, "abcd");
    press(field, KeyEvent.VK_LEFT, SHIFT);
    type(field, "xy");
    assertEquals("ABX", field.getText());
    // The maximum length holds only for edits: setText stores all six characters.
    edt(() -> field.setText("longer"));
    assertEquals("longer", field.getText());

    // When read-only, Backspace, Delete and typing change nothing, but Shift+End from Home still
    // selects all six characters.
    field.setEditable(false);
    press(field, KeyEvent.VK_BACK_SPACE, 0);
    press(field, KeyEvent.VK_HOME, 0);
    press(field, KeyEvent.VK_DELETE, 0);
    type(field, "z");
    press(field, KeyEvent.VK_END, SHIFT);
    assertEquals("longer", field.getText());
    assertEquals(6, field.getSelectionEnd() - field.getSelectionStart());
  }

  @Test
  public void cutCopyPasteGoThroughTheSystemClipboard() throws Exception
  {
    // With no display the test is skipped rather than failed.
    assumeFalse(GraphicsEnvironment.isHeadless(), "the JDK gives no system clipboard");
    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    VTextField field = show(new VTextField(), 200, 24);
    edt(() -> field.setText("hello world"));
    edt(() -> field.select(0, 5));
    press(field, KeyEvent.VK_C, CTRL);
    assertEquals("hello", clipboard.getData(DataFlavor.stringFlavor));
    edt(() -> field.select(6, 11));
    press(field, KeyEvent.VK_X, CTRL);
    assertEquals("world", clipboard.getData(DataFlavor.stringFlavor));
    press(field, KeyEvent.VK_HOME, 0);
    press(field, KeyEvent.VK_V, CTRL);
    // The cut leaves "hello " and Home puts the caret at 0, so "world" is pasted in front.
    assertEquals("worldhello ", field.getText());

    // a paste is cut to the maximum length; a read-only field neither cuts nor pastes
    field.setMaximumChars(13);
    press(field, KeyEvent.VK_V, CTRL);
    // The text is 11 characters with the caret at 5, so only two characters, "wo", fit under the
    // 13-character limit.
    assertEquals("worldwohello ", field.getText());
    // The clipboard gets a known value, so if the read-only cut had copied the selection, the
    // final check would catch it.
    edt(() -> clipboard.setContents(new StringSelection("x"), null));
    field.setEditable(false);
    edt(() -> field.select(0, 5));
    press(field, KeyEvent.VK_X, CTRL);
    press(field, KeyEvent.VK_V, CTRL);
    assertEquals("worldwohello ", field.getText());
    assertEquals("x", clipboard.getData(DataFlavor.stringFlavor));
  }

  @Test
  public void echoFilterChangesOnlyWhatIsDrawn() throws Exception
  {
    VTextField secret = new VTextField();
    secret.setText("ab");
    secret.setDisplayStringFilter(new CharEchoFilter('*'));
    VTextField stars = new VTextField();
    stars.setText("**");
    VTextField plain = new VTextField();
    plain.setText("ab");

    // The echo-filtered "ab" must paint exactly like a plain "**" and differently from a plain
    // "ab", while getText still returns "ab".
    int[] secretPixels = paint(secret);
    assertArrayEquals(paint(stars), secretPixels);
    assertFalse(Arrays.equals(paint(plain), secretPixels));
    assertEquals("ab", secret.getText());
  }

  /**
   * Sizes the field to 80×24 on the event thread, paints it into an RGB image and returns the
   * pixels row by row (scan width 80).
   */
  private static int[] paint(VTextField field) throws Exception
  {
    BufferedImage image = new BufferedImage(80, 24, BufferedImage.TYPE_INT_RGB);
    edt(() ->
    {
      field.setBounds(0, 0, 80, 24);
      field.paint(image.createGraphics());
    });
    return image.getRGB(0, 0, 80, 24, null, 0, 80);
  }
}
