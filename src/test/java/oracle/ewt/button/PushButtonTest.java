package oracle.ewt.button;

import static oracle.ewt.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The push button fires its ActionEvent on a click and on the space key.
 */
public class PushButtonTest
{
  @Test
  public void clickAndSpaceFireActionEvent() throws Exception
  {
    PushButton button = show(new PushButton("OK"), 60, 24);
    List<String> commands = new ArrayList<>();
    button.addActionListener(e -> commands.add(e.getActionCommand()));

    click(button, 10, 10);
    press(button, KeyEvent.VK_SPACE, 0);
    assertEquals(List.of("OK", "OK"), commands);

    // a press released outside the button, or a disabled button, fires nothing
    drag(button, 10, 10, 10, 100);
    edt(() -> button.setEnabled(false));
    click(button, 10, 10);
    press(button, KeyEvent.VK_SPACE, 0);
    assertEquals(2, commands.size());
  }
}
