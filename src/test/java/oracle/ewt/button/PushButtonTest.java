package oracle.ewt.button;

import static oracle.ewt.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

import org.junit.jupiter.api.Test;

/**
 * The push button fires its ActionEvent on a click and on the space key; the default button of a
 * window on an Enter left unconsumed there.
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

  @Test
  public void enterLeftUnconsumedInAWindowPushesItsDefaultButton() throws Exception
  {
    DesktopContainer desktop = show(new DesktopContainer(), 400, 300);
    LWWindow window = new LWWindow();
    LWContainer content = new LWContainer(null);
    LWTextField field = new LWTextField("scott");
    PushButton ok = new PushButton("OK");
    PushButton cancel = new PushButton("Cancel");
    List<String> commands = new ArrayList<>();
    ok.addActionListener(e -> commands.add(e.getActionCommand()));
    cancel.addActionListener(e -> commands.add(e.getActionCommand()));
    edt(() ->
    {
      field.setBounds(10, 10, 150, 24);
      ok.setBounds(10, 50, 60, 24);
      cancel.setBounds(80, 50, 60, 24);
      content.add(field);
      content.add(ok);
      content.add(cancel);
      window.setContent(content);
      window.setBounds(10, 10, 200, 150);
      ok.setDefault(true);
      desktop.addWindow(window, true);
    });

    press(field, KeyEvent.VK_ENTER, 0);
    // Enter on another button is left to that button; a disabled default button takes nothing
    press(cancel, KeyEvent.VK_ENTER, 0);
    edt(() -> ok.setEnabled(false));
    press(field, KeyEvent.VK_ENTER, 0);
    assertEquals(List.of("OK"), commands);
  }

  @Test
  public void enterInAnEditableTextAreaIsLeftToTheArea() throws Exception
  {
    DesktopContainer desktop = show(new DesktopContainer(), 400, 300);
    LWWindow window = new LWWindow();
    LWContainer content = new LWContainer(null);
    LWTextArea area = new LWTextArea("one");
    PushButton ok = new PushButton("OK");
    List<String> commands = new ArrayList<>();
    ok.addActionListener(e -> commands.add(e.getActionCommand()));
    edt(() ->
    {
      area.setBounds(10, 10, 150, 60);
      ok.setBounds(10, 80, 60, 24);
      content.add(area);
      content.add(ok);
      window.setContent(content);
      window.setBounds(10, 10, 200, 150);
      ok.setDefault(true);
      desktop.addWindow(window, true);
    });

    press(area, KeyEvent.VK_ENTER, 0);
    assertEquals(List.of(), commands);
    // in an area that can't be edited, Enter makes no new line and pushes the default button
    edt(() -> area.setEditable(false));
    press(area, KeyEvent.VK_ENTER, 0);
    assertEquals(List.of("OK"), commands);
  }
}
