/*
 * Steps a forms spin list through three items by arrow keys on its spin buddy, and counts the
 * events its spin box listener receives.
 */
package oracle.ewt.spinBox;

import static oracle.ewt.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.ewt.iterator.ArrayIterator;
import oracle.forms.ui.VSpinList;

import org.junit.jupiter.api.Test;

/**
 * The spin buddy of the forms spin list steps through its items, and the listeners hear of it.
 */
public class SpinBuddyTest
{
  @Test
  public void buddyStepsWithinItsItems() throws Exception
  {
    VSpinList spin = show(new VSpinList(), 100, 24);
    // The iterator starts at index 1, "b".
    edt(() -> spin.setIterator(new ArrayIterator(new String[] {"a", "b", "c"}, 1)));
    AtomicInteger steps = new AtomicInteger();
    spin.addSpinBoxListener(e -> steps.incrementAndGet());
    Component buddy = (Component)spin.getSpinBuddy();

    press(buddy, KeyEvent.VK_UP, 0);
    assertEquals("c", spin.getIterator().getCurrent());
    press(buddy, KeyEvent.VK_UP, 0);
    // The second Up at "c" moves nothing, and increment also returns false at the last item.
    assertFalse(spin.getSpinBuddy().increment());
    press(buddy, KeyEvent.VK_DOWN, 0);
    press(buddy, KeyEvent.VK_DOWN, 0);
    press(buddy, KeyEvent.VK_DOWN, 0);
    assertEquals("a", spin.getIterator().getCurrent());
    // Up b→c, then Down c→b and b→a. The Up at "c" and the third Down at "a" add no steps.
    assertEquals(3, steps.get());
  }
}
