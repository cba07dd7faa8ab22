/*
 * Puts a 400×400 component in a forms scroll box, scrolls it with the vertical bar, the wheel and
 * setScrollPosition, and checks both the position and the values reported to the vertical
 * adjustment listener.
 */
package oracle.ewt.scrolling.scrollBox;

import static oracle.ewt.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWScrollbar;
import oracle.forms.ui.FScrollBox;

import org.junit.jupiter.api.Test;

/**
 * The forms scroll box (FScrollBox) scrolls its content by bar and wheel and reports where.
 */
public class ScrollBoxTest
{
  @Test
  public void barsAndWheelScrollTheContent() throws Exception
  {
    LWComponent content = new LWComponent();
    content.setSize(400, 400);
    FScrollBox box = show(new FScrollBox(content, 1, 1), 200, 150);
    List<Integer> reported = new ArrayList<>();
    box.addVAdjustmentListener(e -> reported.add(e.getValue()));
    LWScrollbar vBar = null;
    // Picks the visible vertical scroll bar from the box's children, so its unit increment and
    // value can be checked.
    for (Component c : box.getComponents())
    {
      if ((c instanceof LWScrollbar) && c.isVisible() &&
          (((LWScrollbar)c).getOrientation() == Adjustable.VERTICAL))
        vBar = (LWScrollbar)c;
    }
    // The largest y scroll, e.g. 400 − 130 = 270 for a 130-pixel-high viewport.
    int maxY = 400 - box.getViewPortSize().height;

    // A click near the bottom end of the bar scrolls down one unit increment.
    click(vBar, vBar.getWidth() / 2, vBar.getHeight() - 3);
    assertEquals(new Point(0, vBar.getUnitIncrement()), box.getScrollPosition());
    // Two units move two more increments, from one to three.
    edt(() -> box.dispatchEvent(wheel(box, 2)));
    assertEquals(3 * vBar.getUnitIncrement(), box.getScrollPosition().y);
    // A 1000-unit scroll stops at maxY.
    edt(() -> box.dispatchEvent(wheel(box, 1000)));
    assertEquals(maxY, box.getScrollPosition().y);
    assertEquals(List.of(vBar.getUnitIncrement(), 3 * vBar.getUnitIncrement(), maxY), reported);

    // Both coordinates are clamped, −5 to 0 and 9999 to maxY, and the bar's value follows.
    edt(() -> box.setScrollPosition(-5, 9999));
    assertEquals(new Point(0, maxY), box.getScrollPosition());
    assertEquals(maxY, vBar.getValue());
  }

  /**
   * Builds a unit-scroll wheel event at (10, 10) with one notch of rotation and the count passed
   * as the scroll amount.
   */
  private static MouseWheelEvent wheel(Component c, int units)
  {
    return new MouseWheelEvent(c, MouseWheelEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0, 10,
                               10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, units, 1);
  }
}
