package oracle.ewt.lwAWT.lwText;

import static oracle.ewt.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.FontMetrics;
import java.awt.event.KeyEvent;

import oracle.ewt.textWrapper.CharacterWrapper;
import oracle.ewt.textWrapper.NoWrapper;
import oracle.ewt.textWrapper.TextWrapper;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.forms.ui.FLWTextArea;

import org.junit.jupiter.api.Test;

/**
 * Wrapping of the forms text area (FLWTextArea), seen through the keys that move by line.
 */
public class LWTextAreaTest
{
  @Test
  public void textWrapsByItsWrapper() throws Exception
  {
    // the area paints a placeholder from its VTextArea parent only while empty: it is never empty
    FLWTextArea area = new FLWTextArea();
    area.setText("x");
    FontMetrics metrics = area.getFontMetrics(area.getPaintContext().getPaintFont());
    int wrap = metrics.stringWidth("hello world") + 2;
    show(area, area.getInsets().left + area.getInsets().right + wrap + 2, 200);

    // words: End stops before the space where the line wraps, so the caret stays on its line
    assertEquals(11, lineEnd(area, null, "hello world hello\nx", 0));
    press(area, KeyEvent.VK_DOWN, 0);
    assertEquals(17, area.getCaretPosition());
    edt(() -> area.setCaretPosition(2));
    press(area, KeyEvent.VK_DOWN, 0);
    assertEquals(14, area.getCaretPosition());

    // characters: a line as long as fits; a word too long for a line breaks the same way
    String letters = "abcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrstuvwxyz";
    int end = lineEnd(area, CharacterWrapper.getTextWrapper(), letters, 0) + 1;
    assertTrue(metrics.stringWidth(letters.substring(0, end)) <= wrap);
    assertTrue(metrics.stringWidth(letters.substring(0, end + 1)) > wrap);
    assertEquals(end - 1, lineEnd(area, WordWrapper.getTextWrapper(), letters, 0));

    // no wrapper: only line breaks end lines
    assertEquals(17, lineEnd(area, NoWrapper.getTextWrapper(), "hello world hello\nx", 0));
    assertEquals(19, lineEnd(area, NoWrapper.getTextWrapper(), "hello world hello\nx", 18));
  }

  /** Sets the wrapper and the text, puts the caret at an offset and returns where End takes it. */
  private static int lineEnd(FLWTextArea area, TextWrapper wrapper, String text, int caret)
    throws Exception
  {
    edt(() ->
    {
      if (wrapper != null)
        area.setTextWrapper(wrapper);
      area.setText(text);
      area.setCaretPosition(caret);
    });
    press(area, KeyEvent.VK_END, 0);
    return area.getCaretPosition();
  }
}
