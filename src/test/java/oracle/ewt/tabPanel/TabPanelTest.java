/*
 * Drives a three-page forms tab panel through key presses on its tab bar and logs every
 * selection-changing and selection-changed event in order. A listener reads a shared veto flag and
 * cancels the change when it is set. The test then checks that a canceled change keeps the
 * selection and the visible content, that a disabled page is passed over, and that an Alt mnemonic
 * chord picks a page.
 */
package oracle.ewt.tabPanel;

import static oracle.ewt.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.lwAWT.LWComponent;
import oracle.forms.ui.FormsTabPanel;

import org.junit.jupiter.api.Test;

/**
 * The forms tab panel (FormsTabPanel) selects pages by its tab bar; listeners can veto it.
 */
public class TabPanelTest
{
  @Test
  public void tabKeysSelectPagesAndListenersCanVeto() throws Exception
  {
    FormsTabPanel panel = new FormsTabPanel();
    TabPanelPage[] pages = {panel.addPage("Alpha", new LWComponent()),
      panel.addPage("Beta", new LWComponent()), panel.addPage("Gamma", new LWComponent())};
    show(panel, 300, 200);
    List<String> events = new ArrayList<>();
    // A one-element array lets the anonymous listener see a flag the test flips later, since a
    // captured local must be effectively final.
    boolean[] veto = {false};
    panel.addTabPanelListener(new TabPanelListener()
    {
      public void tabPanelSelectionChanging(TabPanelEvent e)
      {
        events.add("changing " + e.getPage().getLabel());
        if (veto[0])
          e.cancel();
      }

      public void tabPanelSelectionChanged(TabPanelEvent e)
      {
        events.add("changed " + e.getPage().getLabel());
      }
    });

    // Right arrow from Alpha selects Beta, and only the selected page's content is visible.
    press(panel.getTabBar(), KeyEvent.VK_RIGHT, 0);
    assertSame(pages[1], panel.getSelectedPage());
    assertTrue(pages[1].getContent().isVisible());
    assertFalse(pages[0].getContent().isVisible());

    veto[0] = true;
    // With the veto on, the move to Gamma logs only "changing Gamma", and the bar's index stays at
    // 1.
    press(panel.getTabBar(), KeyEvent.VK_RIGHT, 0);
    assertEquals(1, panel.getTabBar().getSelectedIndex());
    assertTrue(pages[1].getContent().isVisible());

    // a disabled page is passed over; Alt and a mnemonic pick a page
    veto[0] = false;
    edt(() -> pages[2].setEnabled(false));
    // From Beta, with Gamma disabled, the expected log and selection show the move landing on
    // Alpha, the first page.
    press(panel.getTabBar(), KeyEvent.VK_RIGHT, 0);
    assertSame(pages[0], panel.getSelectedPage());
    edt(() -> pages[1].setMnemonicIndex(0));
    press(panel.getTabBar(), KeyEvent.VK_B, KeyEvent.ALT_DOWN_MASK);
    assertSame(pages[1], panel.getSelectedPage());
    assertEquals(List.of("changing Beta", "changed Beta", "changing Gamma", "changing Alpha",
                         "changed Alpha", "changing Beta", "changed Beta"), events);
  }
}
