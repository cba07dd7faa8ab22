/*
 * Builds a tree whose "fruit" node is a deferring parent that makes its children only on demand,
 * then drives it with keys and checks the selection, activation and expansion events in one
 * ordered list. The `reads` counter on the fruit model shows whether the deferred children have
 * been read yet. The second part swaps in a multiple selection, clears the list and checks that
 * Shift+Down extends the selection instead of replacing it.
 */
package oracle.ewt.dTree;

import static oracle.ewt.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.DefaultListModel;

import org.junit.jupiter.api.Test;

/**
 * The tree loads deferred children on expansion and fires expansion and selection events.
 */
public class DTreeTest
{
  @Test
  public void expandingLoadsChildrenAndKeysSelect() throws Exception
  {
    List<String> events = new ArrayList<>();
    // Counts every getSize call on the fruit model, so it stays 0 until something asks the
    // deferring parent for its children.
    AtomicInteger reads = new AtomicInteger();
    DefaultListModel<String> fruit = new DefaultListModel<String>()
    {
      public int getSize()
      {
        reads.incrementAndGet();
        return super.getSize();
      }
    };
    fruit.addElement("apple");
    fruit.addElement("pear");
    // The one-element array lets the factory lambda refer to itself: "fruit" becomes a deferring
    // parent built with the same factory for its own children, and every other label becomes a
    // plain item. self[0] is read when the factory runs, after it has been assigned.
    DTreeDeferringParent.ItemFactory[] self = {null};
    self[0] = (parent, index, data) ->
      "fruit".equals(data) ? new DTreeDeferringParent("fruit", null, fruit, self[0])
                           : new DTreeItem((String)data, null);
    DefaultListModel<String> top = new DefaultListModel<String>();
    top.addElement("fruit");
    top.addElement("veg");
    DTree tree = new DTree(new DTreeDeferringRoot(null, null, top, self[0]));
    show(tree, 200, 200);
    tree.addExpansionListener(log(DTreeExpansionListener.class, events));
    tree.addActivateListener(e -> events.add("activate " + e.getItem().getLabel()));
    tree.addSelectionListener(new DTreeSelectionListener()
    {
      public void dTreeSelectionChanging(DTreeSelectionEvent e)
      {
      }

      public void dTreeSelectionChanged(DTreeSelectionEvent e)
      {
        events.add("selected " + labels(e.getNewSelectionRanges().getItems()));
      }
    });

    press(tree, KeyEvent.VK_DOWN, 0);
    press(tree, KeyEvent.VK_ENTER, 0);
    // Down selects "fruit" and Enter activates it, but neither expands it, so the fruit model has
    // not been read.
    assertEquals(0, reads.get());
    // Right expands "fruit", Down moves to "apple", the first Left goes back to "fruit" and the
    // second Left collapses it, which gives the rest of the expected list.
    press(tree, KeyEvent.VK_RIGHT, 0);
    press(tree, KeyEvent.VK_DOWN, 0);
    press(tree, KeyEvent.VK_LEFT, 0);
    press(tree, KeyEvent.VK_LEFT, 0);
    assertEquals(List.of("selected [fruit]", "activate fruit", "dTreeItemExpanding",
                         "dTreeItemExpanded", "selected [apple]", "selected [fruit]",
                         "dTreeItemCollapsing", "dTreeItemCollapsed"), events);

    // a multiple selection grows with Shift
    edt(() -> tree.setSelection(new DTreeMultipleSelection()));
    events.clear();
    // With "fruit" collapsed, Space selects it and Shift+Down adds the next visible row, "veg".
    press(tree, KeyEvent.VK_SPACE, 0);
    press(tree, KeyEvent.VK_DOWN, KeyEvent.SHIFT_DOWN_MASK);
    assertEquals(List.of("selected [fruit]", "selected [fruit, veg]"), events);
  }

  /**
   * Joins the labels in List.toString form, e.g. "[fruit, veg]", to match the expected event
   * strings.
   */
  private static String labels(DTreeItem[] items)
  {
    List<String> labels = new ArrayList<>();
    for (DTreeItem item : items)
      labels.add(item.getLabel());
    return labels.toString();
  }
}
