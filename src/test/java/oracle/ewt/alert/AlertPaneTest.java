package oracle.ewt.alert;

import static oracle.ewt.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

import org.junit.jupiter.api.Test;

/**
 * The alert pane reports the button pushed by the mouse, Enter, Escape or a mnemonic; a button of
 * it has the focus whenever its window shows.
 */
public class AlertPaneTest
{
  @Test
  public void reportsThePressedButton() throws Exception
  {
    AlertPane pane = new AlertPane("Save the changes?", 1, 1 | 2 | 4);
    pane.setButtonLabel(1, "Yes");
    pane.setButtonLabel(2, "No");
    pane.setButtonLabel(4, "Cancel");
    pane.setButtonMnemonicIndex(2, 0);
    show(pane, 300, 150);
    // the pane holds the icon, the message and the button bar
    Container bar = (Container)pane.getComponent(2);
    List<String> pushed = new ArrayList<>();
    pane.addActionListener(e -> pushed.add(((PushButton)e.getSource()).getLabel()));
    PushButton yes = (PushButton)bar.getComponent(0);
    PushButton no = (PushButton)bar.getComponent(1);

    click(no, 5, 5);
    press(yes, KeyEvent.VK_ENTER, 0);
    press(yes, KeyEvent.VK_ESCAPE, 0);
    press(yes, KeyEvent.VK_N, 0);
    edt(() -> no.setEnabled(false));
    press(yes, KeyEvent.VK_N, 0);
    assertEquals(List.of("No", "Yes", "Cancel", "No"), pushed);
  }

  @Test
  public void aButtonHasTheFocusEvenAfterALateFocusOfTheWindow() throws Exception
  {
    DesktopContainer desktop = show(new DesktopContainer(), 400, 300);
    // no default button: the cancel button gets the focus
    AlertPane pane = new AlertPane("Save the changes?", 1, 1 | 2 | 4);
    LWWindow window = new LWWindow();
    edt(() ->
    {
      window.setContent(pane);
      window.setBounds(10, 10, 300, 150);
      desktop.addWindow(window, true);
    });
    Component cancel = pane.getCancelComponent();
    awaitFocus(cancel);

    // the focus that an earlier activation asked for comes to the window itself after that
    edt(() -> window.requestFocus());
    awaitFocus(cancel);
    assertEquals(cancel, KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
  }

  private static void awaitFocus(Component c) throws Exception
  {
    KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    Thread.sleep(200);
    for (int i = 0; (i < 100) && (manager.getFocusOwner() != c); i++)
      Thread.sleep(20);
    edt(() -> { });
  }
}
