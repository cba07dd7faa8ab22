package oracle.ewt.lwAWT;

import static oracle.ewt.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Adjustable;
import java.awt.event.AdjustmentEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The scroll bar moves its value within its range by thumb, arrows and track, and reports it.
 */
public class LWScrollbarTest
{
  @Test
  public void thumbArrowsAndTrackMoveTheValueWithinTheRange() throws Exception
  {
    LWScrollbar bar = new LWScrollbar(Adjustable.VERTICAL);
    bar.setValues(0, 20, 0, 100);
    bar.setUnitIncrement(5);
    bar.setBlockIncrement(20);
    show(bar, 16, 160);
    List<AdjustmentEvent> events = new ArrayList<>();
    List<Integer> types = new ArrayList<>();
    bar.addAdjustmentListener(events::add);
    bar.addAdjustmentListener(e -> types.add(e.getAdjustmentType()));

    // a thumb drag reports adjusting values, and the last one, not adjusting, on the release
    drag(bar, 8, 22, 8, 73);
    AdjustmentEvent last = events.get(events.size() - 1);
    int dragged = last.getValue();
    assertTrue(events.get(0).getValueIsAdjusting() && !last.getValueIsAdjusting());
    assertEquals(AdjustmentEvent.TRACK, last.getAdjustmentType());
    assertTrue((dragged > 30) && (dragged < 50) && (dragged == bar.getValue()), "at " + dragged);

    types.clear();
    click(bar, 8, 157);
    click(bar, 8, 3);
    click(bar, 8, 3);
    click(bar, 8, 140);
    assertEquals(List.of(AdjustmentEvent.UNIT_INCREMENT, AdjustmentEvent.UNIT_DECREMENT,
                         AdjustmentEvent.UNIT_DECREMENT, AdjustmentEvent.BLOCK_INCREMENT),
                 types);
    assertEquals(dragged - 5 + 20, bar.getValue());

    // the value stops at the maximum less the visible amount: no more events there
    edt(() -> bar.setValue(1000));
    assertEquals(80, bar.getValue());
    types.clear();
    click(bar, 8, 157);
    assertEquals(80, bar.getValue());
    assertTrue(types.isEmpty());
  }
}
