/*
 * Builds a tool bar with a button, a check, two radios in one group and a separator. It logs each
 * item's action and the bar's mouse-listener calls into one list, then clicks through the items on
 * a shown bar. The final list pins down the order of events. It also shows that neither the second
 * click on the already selected radio nor the click on the disabled button fires an action.
 */
package oracle.ewt.toolBar;

import static oracle.ewt.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The tool bar items fire their actions, and the bar tells its mouse listeners of the items.
 */
public class ToolBarTest
{
  @Test
  public void itemsFireActionsAndMouseEvents() throws Exception
  {
    BufferedImage icon = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
    ToolBarRadioGroup group = new ToolBarRadioGroup();
    ToolBarButton button = new ToolBarButton(1, icon);
    ToolBarCheck check = new ToolBarCheck(2, icon);
    ToolBarRadio radio1 = new ToolBarRadio(3, icon, group);
    ToolBarRadio radio2 = new ToolBarRadio(4, icon, group);
    ToolBar bar = new ToolBar(5);
    List<String> events = new ArrayList<>();
    // The array is typed ToolBarButton, so the check and the radios are subtypes, and each one
    // gets the same listener and bar.
    for (ToolBarButton item : new ToolBarButton[] {button, check, radio1, radio2})
    {
      bar.addItem(item);
      item.addToolBarActionListener(e -> events.add("action " + e.getItem().getID()));
    }
    bar.addItem(new ToolBarSeparator(true));
    bar.addToolBarMouseListener(log(ToolBarMouseListener.class, events));
    show(bar, 300, 30);

    mouse(button, MouseEvent.MOUSE_ENTERED, 5, 5, 0);
    click(button, 8, 8);
    mouse(button, MouseEvent.MOUSE_EXITED, 50, 5, 0);
    click(check, 8, 8);
    assertTrue(check.getState());
    click(radio1, 8, 8);
    click(radio2, 8, 8);
    // A second click on the selected radio adds no action to the log, and the group still holds
    // radio2.
    click(radio2, 8, 8);
    assertFalse(radio1.getState());
    assertSame(radio2, group.getCurrentRadio());
    edt(() -> button.setEnabled(false));
    click(button, 8, 8);
    assertEquals(List.of("toolBarItemMouseEntered", "action 1", "toolBarItemMouseExited",
                         "action 2", "action 3", "action 4"), events);
  }
}
