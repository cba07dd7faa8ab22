/*
 * Builds a range model, checks that its value and maximum are clamped, and records each property
 * change as "name:old>new".
 */
package oracle.ewt.meter;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The range model keeps its value within minimum and maximum and reports changes.
 */
public class BoundedRangeModelImplTest
{
  @Test
  public void valueIsClampedAndChangesAreReported()
  {
    BoundedRangeModelImpl model = new BoundedRangeModelImpl(0, 10, 20);
    assertEquals(10, model.getValue());
    // Given 5, 1, 0, the maximum comes out as 5, the first argument.
    assertEquals(5, new BoundedRangeModelImpl(5, 1, 0).getMaximum());
    List<String> changes = new ArrayList<>();
    model.addPropertyChangeListener(e -> changes.add(
      e.getPropertyName() + ":" + e.getOldValue() + ">" + e.getNewValue()));

    // −3 clamps to 0 and fires one change, 10>0. Setting 0 again fires nothing, and 7 fires 0>7.
    model.setValue(-3);
    model.setValue(0);
    model.setValue(7);
    assertEquals(7, model.getValue());
    assertEquals(List.of(BoundedRangeModel.VALUE_PROPERTY + ":10>0",
                         BoundedRangeModel.VALUE_PROPERTY + ":0>7"), changes);
  }
}
