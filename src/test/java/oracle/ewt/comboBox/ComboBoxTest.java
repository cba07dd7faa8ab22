package oracle.ewt.comboBox;

import static oracle.ewt.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.lwAWT.lwText.LWTextField;

import org.junit.jupiter.api.Test;

/**
 * The combo box: its edit field takes text, and the arrow keys in it choose items.
 */
public class ComboBoxTest
{
  @Test
  public void arrowKeysChooseAndTypingEditsTheValue() throws Exception
  {
    ComboBox combo = new ComboBox();
    combo.setItems(new String[] {"red", "green", "blue"});
    show(combo, 120, 24);
    LWTextField field = combo.getLWTextField();
    List<Object> chosen = new ArrayList<>();
    List<String> texts = new ArrayList<>();
    combo.addItemListener(e -> chosen.add(e.getItem()));
    combo.addTextListener(e -> texts.add(combo.getSelectedItem()));

    press(field, KeyEvent.VK_DOWN, 0);
    press(field, KeyEvent.VK_DOWN, 0);
    assertEquals("green", field.getText());
    assertEquals(List.of("red", "green"), chosen);

    // typed text is the value; it selects the item it matches, else none
    press(field, KeyEvent.VK_END, 0);
    type(field, "ish");
    assertEquals("greenish", combo.getSelectedItem());
    assertEquals(-1, combo.getSelectedIndex());
    press(field, KeyEvent.VK_HOME, KeyEvent.SHIFT_DOWN_MASK);
    type(field, "blue");
    assertEquals(2, combo.getSelectedIndex());
    assertEquals("blue", texts.get(texts.size() - 1));
    assertEquals(2, chosen.size());
  }
}
