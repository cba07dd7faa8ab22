/*
 * Drives a toggle button by mouse and Space, and two check boxes joined in a group by calling
 * activate directly. Each ItemEvent's state change goes into a list, and the test checks which
 * actions change the state and how many events they fire.
 */
package oracle.ewt.lwAWT;

import static oracle.ewt.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import oracle.forms.ui.ExtendedToggleButton;

import org.junit.jupiter.api.Test;

/**
 * Check boxes and toggle buttons (the forms ExtendedToggleButton) and radio groups.
 */
public class LWCheckboxTest
{
  @Test
  public void toggleButtonTogglesOnClickAndSpaceAndFiresItemEvents() throws Exception
  {
    ExtendedToggleButton button = show(new ExtendedToggleButton(), 60, 24);
    List<Integer> changes = new ArrayList<>();
    button.addItemListener(e -> changes.add(e.getStateChange()));

    click(button, 10, 10);
    assertTrue(button.getState());
    press(button, KeyEvent.VK_SPACE, 0);
    assertFalse(button.getState());
    assertEquals(List.of(ItemEvent.SELECTED, ItemEvent.DESELECTED), changes);

    // a release outside the button, or a disabled button, changes nothing
    drag(button, 10, 10, 100, 10);
    // The drag that ends outside the button leaves it off. After the button is disabled, neither
    // the click nor Space may fire, so the count stays at the two events from the first part.
    edt(() -> button.setEnabled(false));
    click(button, 10, 10);
    press(button, KeyEvent.VK_SPACE, 0);
    assertFalse(button.getState());
    assertEquals(2, changes.size());
  }

  @Test
  public void radioGroupKeepsOneSelected() throws Exception
  {
    LWCheckboxGroup group = new LWCheckboxGroup();
    LWCheckbox a = new LWCheckbox();
    LWCheckbox b = new LWCheckbox();
    a.setCheckboxGroup(group);
    b.setCheckboxGroup(group);
    List<String> events = new ArrayList<>();
    a.addItemListener(e -> events.add("a" + e.getStateChange()));
    b.addItemListener(e -> events.add("b" + e.getStateChange()));

    // Activating a selects it. Activating b then unchecks a through the group, but the expected
    // list holds only the two SELECTED events, so the unchecking fires nothing to a's listener.
    a.activate(0);
    b.activate(0);
    assertSame(b, group.getSelectedCheckbox());
    assertFalse(a.getState());
    // pushing the selected radio button keeps it selected, without an event
    b.activate(0);
    assertTrue(b.getState());
    assertEquals(List.of("a" + ItemEvent.SELECTED, "b" + ItemEvent.SELECTED), events);
  }
}
