/*
 * Puts LWWindows on a desktop container and checks their window events, the "active" property
 * changes, modal blocking and which component gets the focus. A vetoable-change listener rejecting
 * "closed" keeps the close box from hiding a window. Focus moves asynchronously, so the tests poll
 * the permanent focus owner, in waitForFocus or inline, before asserting.
 */
package oracle.ewt.lwAWT.lwWindow;

import static oracle.ewt.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusListener;
import java.awt.event.WindowListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwWindow.laf.TitleBar;

import org.junit.jupiter.api.Test;

/**
 * Desktop windows fire their window events, and a listener can veto the close box; a modal window
 * stays active while it shows, and a press that activates a window focuses what it pressed.
 */
public class LWWindowTest
{
  @Test
  public void closeBoxClosesUnlessVetoedAndWindowEventsFire() throws Exception
  {
    DesktopContainer desktop = show(new DesktopContainer(), 400, 300);
    LWWindow window = new LWWindow();
    LWWindow other = new LWWindow();
    List<String> events = new ArrayList<>();
    window.addWindowListener(log(WindowListener.class, events));
    // A mutable flag in an array so the lambda can read changes made later by the test.
    boolean[] veto = {true};
    window.addVetoableChangeListener(e ->
    {
      // Only the "closed" change is vetoed while the flag is set. The first close-box click still
      // fires windowClosing but leaves the window shown, which is why the expected list has
      // windowClosing twice.
      if (veto[0] && "closed".equals(e.getPropertyName()))
        throw new PropertyVetoException("no", e);
    });
    edt(() ->
    {
      window.setBounds(10, 10, 200, 150);
      other.setBounds(100, 100, 200, 150);
      // one activation only: each asks for the focus, and focus events come later
      desktop.addWindow(other, false);
      // Shown, but left inactive, as the next assertion checks.
      other.setVisible(true, false);
      desktop.addWindow(window, true);
    });
    assertFalse(other.isActive());
    TitleBar bar = (TitleBar)window.getComponent(0);
    // The close box's x centre: the bar width less 2, less half of (bar height − 4). For example,
    // a 200×20 bar gives 200 − 2 − 8 = 190.
    int closeX = bar.getWidth() - 2 - (bar.getHeight() - 4) / 2;

    click(bar, closeX, bar.getHeight() / 2);
    assertTrue(window.isVisible());
    veto[0] = false;
    click(bar, closeX, bar.getHeight() / 2);
    assertFalse(window.isVisible());
    // Once the active window closes, activation passes to the remaining window.
    assertTrue(other.isActive());
    assertEquals(List.of("windowOpened", "windowActivated", "windowClosing", "windowClosing",
                         "windowDeactivated"), events);
  }

  @Test
  public void twoActivationsInOneGoActivateEachWindowOnce() throws Exception
  {
    DesktopContainer desktop = show(new DesktopContainer(), 400, 300);
    LWWindow first = new LWWindow();
    LWWindow second = new LWWindow();
    edt(() ->
    {
      first.setBounds(10, 10, 150, 150);
      second.setBounds(200, 10, 150, 150);
      desktop.addWindow(second, false);
      second.setVisible(true, false);
      desktop.addWindow(first, true);
    });
    KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    // Polls at most 250 × 20 ms for the focus to settle before the listeners are added, so earlier
    // changes are not recorded.
    for (int i = 0; (i < 250) && (manager.getPermanentFocusOwner() != first); i++)
      Thread.sleep(20);
    List<String> events = new ArrayList<>();
    first.addPropertyChangeListener("active", e -> events.add("first " + e.getNewValue()));
    second.addPropertyChangeListener("active", e -> events.add("second " + e.getNewValue()));

    // the focus events that the two activations ask for come after both
    edt(() ->
    {
      // Both activations run in one event-thread task. Each window's "active" property changes
      // exactly twice, in the order first off, second on, second off, first on.
      second.setActive(true);
      first.setActive(true);
    });
    // The sleep and the empty event-thread task let the queued focus events run before the checks.
    Thread.sleep(500);
    edt(() -> { });
    assertEquals(List.of("first false", "second true", "second false", "first true"), events);
    assertEquals(first, manager.getPermanentFocusOwner());
  }

  /**
   * Waits up to 5 seconds for the focus owner.
   */
  private static void waitForFocus(Component owner) throws Exception
  {
    KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    // Up to 250 polls of 20 ms each, which is the 5 seconds.
    for (int i = 0; (i < 250) && (manager.getPermanentFocusOwner() != owner); i++)
      Thread.sleep(20);
    // The empty task lets events already queued run. The assertion then fails if the focus never
    // arrived.
    edt(() -> { });
    assertEquals(owner, manager.getPermanentFocusOwner());
  }

  @Test
  public void activatingAWindowThatAModalWindowBlocksActivatesTheModalWindow() throws Exception
  {
    DesktopContainer desktop = show(new DesktopContainer(), 400, 300);
    LWWindow blocked = new LWWindow();
    // A dialog-type window created as modal, so showing it blocks the calling task until it hides.
    LWWindow modal = new LWWindow(WindowType.DIALOG, null, true);
    edt(() ->
    {
      blocked.setBounds(10, 10, 150, 150);
      modal.setBounds(200, 10, 150, 150);
      desktop.addWindow(blocked, true);
    });
    // showing the modal window returns only when it hides
    EventQueue.invokeLater(() -> desktop.addWindow(modal, true));
    try
    {
      // The modal window must take the focus first, which shows that its blocking addWindow call
      // has started.
      waitForFocus(modal);
      // Asking to activate the blocked window activates the modal one instead.
      edt(() -> blocked.setActive(true));
      assertTrue(modal.isActive());
      assertFalse(blocked.isActive());
    }
    finally
    {
      // Hiding the modal window ends the blocking addWindow call queued by invokeLater, even when
      // an assertion above fails.
      edt(() -> modal.setVisible(false));
    }
  }

  @Test
  public void pressThatActivatesAWindowFocusesThePressedComponentOnly() throws Exception
  {
    DesktopContainer desktop = show(new DesktopContainer(), 400, 300);
    LWWindow first = new LWWindow();
    LWWindow second = new LWWindow();
    LWContainer content = new LWContainer(null);
    PushButton button = new PushButton("Modal");
    LWTextField field = new LWTextField("first");
    edt(() ->
    {
      button.setBounds(10, 10, 60, 24);
      field.setBounds(10, 50, 100, 24);
      content.add(button);
      content.add(field);
      first.setContent(content);
      first.setBounds(10, 10, 150, 150);
      second.setBounds(200, 10, 150, 150);
      desktop.addWindow(second, false);
      second.setVisible(true, false);
      desktop.addWindow(first, true);
    });
    // The click activates "first" and focuses the button. Activating "second" then takes the focus
    // away.
    click(button, 5, 5);
    waitForFocus(button);
    edt(() -> second.setActive(true));
    waitForFocus(second);
    List<String> events = new ArrayList<>();
    // Added only now, so the button's earlier focus changes are not logged.
    button.addFocusListener(log(FocusListener.class, events));

    // The press both reactivates "first" and focuses the field. The empty log shows the button,
    // the window's previous focus owner, never received focus on the way.
    click(field, 5, 5);
    waitForFocus(field);
    assertEquals(List.of(), events);
    // a press on the title bar gives the focus back to the window's last focus owner
    edt(() -> second.setActive(true));
    waitForFocus(second);
    Component bar = first.getComponent(0);
    click(bar, bar.getWidth() / 2, 5);
    waitForFocus(field);
  }
}
