/*
 * Drives a four-item choice with arrow keys, End, type-ahead and its drop-down list, and records
 * each ItemEvent's item in order to check what changes the selection and fires.
 */
package oracle.ewt.lwAWT;

import static oracle.ewt.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The choice selects by keys, by type-ahead and from its dropped down list, and fires ItemEvent.
 */
public class LWChoiceTest
{
  @Test
  public void keysAndDropDownSelectAndFire() throws Exception
  {
    LWChoice choice = new LWChoice();
    choice.setItems(new String[] {"apple", "banana", "blueberry", "cherry"});
    show(choice, 120, 24);
    List<Object> chosen = new ArrayList<>();
    choice.addItemListener(e -> chosen.add(e.getItem()));

    press(choice, KeyEvent.VK_DOWN, 0);
    press(choice, KeyEvent.VK_END, 0);
    press(choice, KeyEvent.VK_DOWN, 0);
    type(choice, "bl");
    // The first Down fires "apple", End fires "cherry", and Down on the last item fires nothing.
    // Typing "b" gives "banana", and "bl" narrows it to "blueberry".
    assertEquals(List.of("apple", "cherry", "banana", "blueberry"), chosen);

    press(choice, KeyEvent.VK_DOWN, KeyEvent.ALT_DOWN_MASK);
    assertTrue(choice.isDropDownShowing());
    press(choice, KeyEvent.VK_UP, 0);
    // Escape closes the list without committing the row Up moved to, so the selection stays
    // "blueberry".
    press(choice, KeyEvent.VK_ESCAPE, 0);
    assertFalse(choice.isDropDownShowing());
    assertEquals("blueberry", choice.getSelectedItem());

    press(choice, KeyEvent.VK_F4, 0);
    press(choice, KeyEvent.VK_UP, 0);
    press(choice, KeyEvent.VK_ENTER, 0);
    assertFalse(choice.isDropDownShowing());
    assertEquals(1, choice.getSelectedIndex());
    assertEquals("banana", chosen.get(chosen.size() - 1));
    // The four events above plus "banana" from Enter, after F4 opens the list and Up moves one
    // row.
    assertEquals(5, chosen.size());
  }
}
