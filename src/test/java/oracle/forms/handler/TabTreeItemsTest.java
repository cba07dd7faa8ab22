/*
 * Opens one socket session on tab-tree-items.txt and checks a tab control and a tree: it reads
 * what they show through onEdt, clicks and types on them, and looks for the resulting lines in the
 * server's output. Tree rows are located by probing getItemAt down the tree with rowY, so no row
 * height is assumed. The right-click test scrolls the tree's ScrollBox, then sends a synthetic
 * press straight to the tree. The three tests share a static session and have no set order.
 */
package oracle.forms.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.tabBar.TabBar;
import oracle.forms.engine.ClientSession;
import oracle.forms.ui.FormsTabPanel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The tab control and the tree show the server's page and nodes and send the user's choice.
 */
public class TabTreeItemsTest
{
  private static ClientSession sSession;

  @BeforeAll
  public static void start() throws Exception
  {
    sSession = new ClientSession("tab-tree-items.txt", "connectMode=socket");
  }

  @AfterAll
  public static void stop() throws Exception
  {
    sSession.close();
  }

  @Test
  public void tabControlShowsAndSendsThePage() throws Exception
  {
    FormsTabPanel panel = (FormsTabPanel) sSession.find(c -> c instanceof FormsTabPanel);
    assertEquals("Two", sSession.onEdt(() -> panel.getSelectedPage().getLabel()));
    TabBar bar = panel.getTabBar();
    // the first tab, at the start of the bar
    sSession.click(bar, 15, bar.getHeight() / 2);
    assertTrue(sSession.waitFor("class=272 handler=70 411=0", 5000), sSession.serverOutput());
    assertEquals("One", sSession.onEdt(() -> panel.getSelectedPage().getLabel()));
  }

  @Test
  public void treeShowsItsNodesAndSendsSelectionAndActivation() throws Exception
  {
    DTree tree = (DTree) sSession.find(c -> c instanceof DTree);
    // Items are fetched by row at x 20, so these checks do not depend on a row's pixel height.
    DTreeItem fruit = sSession.onEdt(() -> tree.getItemAt(20, rowY(tree, 0)));
    DTreeItem apple = sSession.onEdt(() -> tree.getItemAt(20, rowY(tree, 1)));
    assertTrue(sSession.onEdt(() -> fruit.isExpanded()));
    assertTrue(sSession.onEdt(() -> tree.getSelection().isSelected(apple)));
    sSession.click(tree, 40, sSession.onEdt(() -> rowY(tree, 2)));
    // The trailing newline ends the match at the value, so a longer number that starts with the
    // same digit would not satisfy it.
    assertTrue(sSession.waitFor("class=274 handler=60 492=2\n", 5000), sSession.serverOutput());
    assertTrue(sSession.waitFor("class=274 handler=60 488=3\n", 5000), sSession.serverOutput());
    assertFalse(sSession.onEdt(() -> tree.getSelection().isSelected(apple)));
    sSession.type(KeyEvent.VK_ENTER);
    assertTrue(sSession.waitFor("class=274 handler=60 491=3", 5000), sSession.serverOutput());
  }

  @Test
  public void rightClickBelowTheNodesOfAScrolledTreeAsksForTheRootsMenuAtThePoint() throws Exception
  {
    DTree tree = (DTree) sSession.find(c -> c instanceof DTree);
    // The tree sits two containers below the ScrollBox that is scrolled here.
    ScrollBox box = (ScrollBox) tree.getParent().getParent();
    int scrolled = sSession.onEdt(() -> {
      box.setScrollPosition(30, 0);
      return box.getScrollPosition().x;
    });
    // A zero position would mean nothing scrolled, and the point check below would then not
    // involve scrolling at all.
    assertTrue(scrolled > 0);
    // Ten pixels above the tree's bottom edge, where the press falls below the nodes.
    int y = sSession.onEdt(() -> tree.getHeight()) - 10;
    MouseEvent press = new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                                      InputEvent.BUTTON3_DOWN_MASK, 40, y, 1, true, MouseEvent.BUTTON3);
    sSession.onEdt(() -> {
      tree.dispatchEvent(press);
      return null;
    });
    // the point sent is the one a click on a node would send, and the event is left as it was
    int x = 40 + sSession.onEdt(() -> box.getBorderInsets().left);
    // With insets of 2 on the left and top and a tree 200 high, the expected point is x 42, y 192:
    // the box's border is added, but the 30-pixel scroll is not.
    y += sSession.onEdt(() -> box.getBorderInsets().top);
    assertTrue(sSession.waitFor("class=274 handler=60 481=java.awt.Point[x=" + x + ",y=" + y + "] 535=0",
                                5000), sSession.serverOutput());
    assertEquals(40, press.getX());
  }

  /**
   * A y in the middle of the tree's row (counted from 0), or -1 past the last row.
   */
  private static int rowY(DTree tree, int row)
  {
    DTreeItem last = null;
    int start = -1;
    for (int y = 0; y < tree.getHeight(); y++)
    {
      DTreeItem item = tree.getItemAt(20, y);
      // A band of null items is never counted, because last is null when it ends. A row that runs
      // to the tree's bottom edge never ends either, so asking for it gives -1.
      if (item != last)
      {
        // row-- tests the old value and then counts down, so a row matches only when its band
        // ends: with 18-pixel rows, row 0 returns (0 + 18) / 2 = 9 and row 1 returns (18 + 36) / 2
        // = 27.
        if ((last != null) && (row-- == 0))
          return (start + y) / 2;
        last = item;
        start = y;
      }
    }
    return -1;
  }
}
