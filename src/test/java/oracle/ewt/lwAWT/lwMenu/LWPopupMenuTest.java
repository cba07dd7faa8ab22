package oracle.ewt.lwAWT.lwMenu;

import static oracle.ewt.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.lwAWT.LWComponent;

import org.junit.jupiter.api.Test;

/**
 * A popup menu tells its listeners; its items fire when chosen, and a check item toggles.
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
}
