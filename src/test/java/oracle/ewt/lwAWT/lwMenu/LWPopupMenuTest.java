package oracle.ewt.lwAWT.lwMenu;

import static oracle.ewt.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;

import org.junit.jupiter.api.Test;

/**
 * A popup menu tells its listeners; its items fire when chosen, and a check item toggles; a
 * keystroke that the menu takes reaches nothing else.
 */
public class LWPopupMenuTest
{
  @Test
  public void itemsFireAndCheckItemToggles() throws Exception
  {
    LWComponent invoker = show(new LWComponent(), 200, 100);
    LWPopupMenu menu = new LWPopupMenu();
    LWMenuItem open = new LWMenuItem("Open");
    LWMenuItem gone = new LWMenuItem("Gone");
    gone.setEnabled(false);
    LWCheckboxMenuItem bold = new LWCheckboxMenuItem("Bold", false);
    menu.add(open);
    menu.add(gone);
    menu.add(bold);
    List<String> events = new ArrayList<>();
    menu.addPopupMenuListener(log(LWPopupMenuListener.class, events));
    for (LWMenuItem item : new LWMenuItem[] {open, gone, bold})
      item.addActionListener(e -> events.add(e.getActionCommand()));
    bold.addItemListener(e -> events.add("state " + e.getStateChange()));

    edt(() -> menu.popup(invoker, 10, 10));
    click(gone, 5, 5);
    click(open, 5, 5);
    assertEquals(List.of("menuPoppingUp", "menuPoppedUp", "menuPoppedDown", "Open"), events);

    // Down passes over the disabled item; Enter chooses, Escape only closes
    events.clear();
    edt(() -> menu.popup(invoker, 10, 10));
    press(invoker, KeyEvent.VK_DOWN, 0);
    press(invoker, KeyEvent.VK_DOWN, 0);
    press(invoker, KeyEvent.VK_ENTER, 0);
    assertTrue(bold.getState());
    edt(() -> menu.popup(invoker, 10, 10));
    press(invoker, KeyEvent.VK_ESCAPE, 0);
    assertEquals(List.of("menuPoppingUp", "menuPoppedUp", "menuPoppedDown",
                         "state " + ItemEvent.SELECTED, "Bold", "menuPoppingUp", "menuPoppedUp",
                         "menuPoppedDown"), events);
  }

  @Test
  public void keystrokeChoosingAnItemDoesNotReachTheField() throws Exception
  {
    LWTextField field = show(new LWTextField("hello"), 200, 24);
    LWPopupMenu menu = new LWPopupMenu();
    LWMenuItem save = new LWMenuItem("Save");
    save.setMnemonicChar('S');
    menu.add(save);
    List<String> events = new ArrayList<>();
    save.addActionListener(e -> events.add(e.getActionCommand()));

    edt(() -> menu.popup(field, 10, 10));
    // F4's key code is 's' as a char: it is no mnemonic
    key(field, KeyEvent.KEY_PRESSED, KeyEvent.VK_F4, KeyEvent.CHAR_UNDEFINED);
    assertEquals(List.of(), events);
    // the S key as it comes: pressed, typed, released; then the next key goes to the field
    key(field, KeyEvent.KEY_PRESSED, KeyEvent.VK_S, 's');
    type(field, "s");
    key(field, KeyEvent.KEY_RELEASED, KeyEvent.VK_S, 's');
    type(field, "!");
    assertEquals(List.of("Save"), events);
    // typed at the caret, at the start
    assertEquals("!hello", field.getText());
  }

  private static void key(LWComponent c, int id, int code, char ch) throws Exception
  {
    edt(() -> c.dispatchEvent(new KeyEvent(c, id, System.currentTimeMillis(), 0, code, ch)));
  }
}
