/*
 * Wraps a tab panel component as a form item. onCreate builds the panel, registers this object as
 * its tab, focus and key listener, then applies the creation message. onUpdate sets colours,
 * gradient, tab orientation, the selected page and focus, and hands nested page messages to
 * onPageUpdate, which adds a page for a canvas handler or changes an existing page. User selection
 * changes come back through the listener callbacks, which hide the old page content, show the new
 * one and send the new index to the dispatcher. When the reported JDK version is 11.0 or above and
 * another item owns focus, those callbacks are stored and replayed from focusGained.
 */
package oracle.forms.handler;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.PrintStream;

import oracle.ewt.event.Cancelable;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.painter.FGBGColorChange;
import oracle.ewt.painter.FilledRectPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.ewt.util.StringUtils;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.ui.DrawnPanel;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.ui.FormsTabPanel;
import oracle.forms.ui.IView;

public class TabControl
  extends ComponentItem
  implements TabPanelListener
{
  /**
   * Set only while onPageUpdate adds a page; tabPanelSelectionChanging cancels any selection
   * change it sees while this is true.
   */
  private boolean mCreating = false;
  /**
   * True while onUpdate applies a selection sent by the runtime, so tabPanelSelectionChanged does
   * not send that selection back as a message.
   */
  private boolean mSetting = false;

  private FormsTabPanel mTabPanel = null;

  /**
   * Canvas whose panel holds this tab panel; set by doAddParent and cleared in onDestroy.
   */
  private FormCanvas mTabParent = null;

  /**
   * Background resolved from the dispatcher's colour table; passed to applyGradient whenever the
   * gradient is reapplied.
   */
  private Color mBackground = IView.DEFAULT_COLOR;

  /**
   * Static, so one value is shared by every TabControl; written by onRegister.
   */
  private static int sHandlerClassId = 0;

  /**
   * Selection events captured while another item owned focus on JDK 11.0 or above; focusGained
   * replays each one once and clears it.
   */
  private TabPanelEvent mchanging = null;
  private TabPanelEvent mchanged = null;
  /**
   * Copy of mSetting taken when mchanged was stored; while true, the replayed change sends no
   * message, and focusGained resets it after the replay.
   */
  private boolean mchanged_setting = false;

  public TabControl()
  {
    setHandler(this);
  }


  public synchronized void onCreate(Runform pRunform, Message pMsg)
  {
    super.onCreate(pRunform, pMsg);

    mTabPanel = new FormsTabPanel();
    // Truncation is turned off only when this parameter equals "true", ignoring case; a missing or
    // other value keeps the panel default.
    String lDTT = getParameter("dontTruncateTabs");
    if ((lDTT != null) &&
	(lDTT.equalsIgnoreCase("true")))
      mTabPanel.setDontTruncateTabs(true);
    mTabPanel.setFill(new FGBGColorChange(FilledRectPainter.getPainter(),
					  false));
    setComponent(mTabPanel);
    // Each listener added here is removed again in onDestroy.
    mTabPanel.addTabPanelListener(this);
    mTabPanel.addFocusListener(this);
    mTabPanel.addKeyListener(this);

    // Runs before setSpecifiedColors, so the colours from the runtime settings are applied after,
    // and take precedence over, anything the message set.
    onUpdate(pMsg);
    // let applet override individual colors
    mTabPanel.setSpecifiedColors(pRunform.getSelectedFgTabColor(),
				 pRunform.getUnselectedFgTabColor(),
				 pRunform.getSelectedBgTabColor(),
				 pRunform.getUnselectedBgTabColor(),
				 pRunform.isTabBarTransparent());
  }

  public synchronized void onRegister(int pClassId)
  {
    TabControl.sHandlerClassId = pClassId;
  }

  /**
   * Entry 0 holds an id. When its property is 415, a page is added for the canvas handler with
   * that id; otherwise the existing page is fetched with getPage(id). The entries from lStart
   * onward are then applied to that page. Only an empty message returns false. Example: entries
   * [415→7, 116→"Main", 144→false] add a page labelled "Main" for handler 7 and then disable it.
   */
  private boolean onPageUpdate(Message pMsg)
  {
    int lSize = pMsg.size();
    int lStart = 1;
    if (lSize < lStart)
      return false;

    TabPanelPage lPage;
    int lId = ((Integer) pMsg.getValueAt(0)).intValue();
    if (pMsg.getPropertyAt(0) == 415)
    {
      // Without a label entry right after the id, the label is built from the id, so id 7 gives
      // "Jv_Unspcfd:7".
      String lLabel;
      if ((lSize > lStart) &&
	  (pMsg.getPropertyAt(lStart) == 116))
      {
	lLabel = (String) pMsg.getValueAt(lStart);
	// Skips the label entry so the loop below does not apply it a second time.
	lStart++;
      }
      else
	lLabel = "Jv_Unspcfd:" + lId;

      // suppress tab changing events while the page is added
      mCreating = true;

      // The id must name a handler registered with the dispatcher; the cast requires it to be a
      // FormCanvas.
      FormCanvas lFormCanvas =
	(FormCanvas) getDispatcher().getHandler(lId);
      // reflect inherited reading direction.
      lFormCanvas.setDirection(getDirection());
      // support mnemonics (prefixing a character with '&')
      int lMnemonicIndex = StringUtils.getMnemonicIndex(lLabel);
      String lStrippedLabel = StringUtils.stripMnemonic(lLabel);
      // The page is created with the stripped label; the mnemonic index is applied separately just
      // below.
      lPage = mTabPanel.addPage(lStrippedLabel,
				lFormCanvas.getComponent());

      if (lMnemonicIndex != -1)
	lPage.setMnemonicIndex(lMnemonicIndex);

      // apply a pending pattern to the newly added page.
      if (lFormCanvas.isPatternPending() &&
	  (lFormCanvas.mGradientStart == 0))
	lFormCanvas.updatePattern(lFormCanvas.getPanel(), false);

      // re-enable tab changing events after the page is added
      mCreating = false;
    }
    else
      lPage = mTabPanel.getPage(lId);
    // Each remaining property/value pair updates the page; property ids not listed in the switch
    // are ignored.
    for (int i = lStart; i < lSize; i++)
    {
      int lPropId = pMsg.getPropertyAt(i);
      Object lValue = pMsg.getValueAt(i);
      switch (lPropId)
      {
      case 144:
	lPage.setEnabled(((Boolean) lValue).booleanValue());
	break;
      case 114:
	String lIconName = (String) lValue;
	// The icon name is resolved through the applet's custom images; invalidating the component
	// marks it for relayout, so the next layout accounts for the new icon.
	lPage.setIcon(getApplet().getCustomImage(lIconName));
	if (getComponent() != null)
	  getComponent().invalidate();
	break;
      case 173:
	lPage.setVisible(((Boolean) lValue).booleanValue());
	break;
      case 116:
	// support mnemonics (prefixing a character with '&')
	int lMnemonicIndex = StringUtils.getMnemonicIndex((String) lValue);
	// The same label handling as page creation: the mnemonic marker is stripped and its index
	// applied after.
	lPage.setLabel(StringUtils.stripMnemonic((String) lValue));
	// reacquire keyboard focus if lost due to the label update
	if (getDispatcher().getFocusOwner() != null && !getDispatcher().getFocusOwner().getComponent().hasFocus())
	{
	  getDispatcher().getFocusOwner().getComponent().requestFocus();
	}

	if (lMnemonicIndex != -1)
	  lPage.setMnemonicIndex(lMnemonicIndex);
      }
    }

    return true;
  }

  public synchronized boolean onUpdate(int pId, Object pValue)
  {
    boolean lResult = true;
    switch (pId)
    {
    // Stores the new gradient start, then repaints the gradient with the current background.
    case 568:

      // adjust gradient pattern with new gradient start.
      mGradientStart = ((Byte) pValue).byteValue();
      applyGradient(null, mTabPanel, mBackground);
      break;

    case 147:
      // The value is a colour-table index. Index 0xFF clears the gradient-colour flag and any
      // other index sets it; the base class then also handles the property.
      int lBackground = ((Integer) pValue).intValue();
      mBackground = getHandler().getDispatcher().getColorEntry(lBackground);

      if (lBackground != 0xFF)
	setGradientColorSet(true);
      else
	setGradientColorSet(false);

      applyGradient((DrawnPanel)null, mTabPanel, mBackground);
      lResult = super.onUpdate(pId, pValue);
      break;

    case 412:
      // Alignment to orientation: 1→3, 2→1, 3→2, 4 and 5 unchanged, 0 and any other value→0.
      byte lAlignment = ((Byte) pValue).byteValue();
      switch (lAlignment)
      {
      case 2:
	mTabPanel.setOrientation(1);
	break;
      case 1:
	mTabPanel.setOrientation(3);
	break;
      case 3:
	mTabPanel.setOrientation(2);
	break;
      case 4:
	mTabPanel.setOrientation(4);
	break;
      case 5:
	mTabPanel.setOrientation(5);
	break;
      case 0:
      default:
	mTabPanel.setOrientation(0);
	break;
      }
      break;

    case 411:
      // While mSetting is true the selection callback sends nothing back, so this block must show
      // the new page content itself. Focus is hidden during the switch only when a page is
      // currently selected, and always unhidden afterwards.
      mSetting = true;
      int lCurrent = ((Integer) pValue).intValue();
      if (mTabPanel.getIndexOf(mTabPanel.getSelectedPage()) != -1)
	setFocusHidden(true);
      mTabPanel.getPage(lCurrent).setSelected(true);
      ((ScrollBox) mTabPanel.getSelectedPage().getContent()).getContent().setVisible(true);
      mSetting = false;
      setFocusHidden(false);
      break;
    case 174:
      ((FormsTabPanel) getComponent()).requestFocus();
      break;
    case 413:
      lResult = onPageUpdate((Message) pValue);
      break;
    case 227:
      // Honoured only when the parameter is absent or empty, so an explicit dontTruncateTabs
      // setting from onCreate wins; a false value never turns truncation back on.
      String lDTT = getParameter("dontTruncateTabs");
      if (((lDTT == null) ||
	   (lDTT.equals(""))) &&
	  ((Boolean) pValue).booleanValue())
	mTabPanel.setDontTruncateTabs(true);

      break;

    default:
      // Properties not handled above go to the base class, and its false result is passed through.
      if (!super.onUpdate(pId, pValue))
	lResult = false;
    }

    return lResult;
  }

  public synchronized void onDestroy()
  {
    // Listeners are detached before the base cleanup and before mTabPanel is nulled, so no tab,
    // focus or key callback reaches this object after destruction.
    mTabPanel.removeTabPanelListener(this);
    mTabPanel.removeFocusListener(this);
    mTabPanel.removeKeyListener(this);
    super.onDestroy();
    mTabPanel = null;
    mTabParent = null;
  }

  public int getHandlerClassId()
  {
    return sHandlerClassId;
  }

  public void listProperties(PrintStream pOut, String pTabs)
  {
  }

  public void doAddParent(int pItemHandle)
  {
    // The panel is inserted at index 0 of the parent canvas panel. If no handler is found,
    // insertion is skipped, but the gradient is still applied, with a null colour.
    mTabParent = (FormCanvas) getDispatcher().getHandler(pItemHandle);
    if (mTabParent != null)
      mTabParent.getPanel().add(mTabPanel, 0);
    applyGradient((DrawnPanel) null,
		  mTabPanel,
		  (Color) null);

  }

  public void doShowComponent(boolean pVisible)
  {
    // Focus stays hidden while visibility changes, so focusGained ignores focus events caused by
    // it; the earlier state is restored afterwards rather than simply cleared.
    boolean wasFocusHidden = isFocusHidden();
    setFocusHidden(true);
    if (!pVisible)
      loseFocusIfNecessary();

    mTabPanel.setVisible(pVisible);

    // show or hide the content of the selected page along with the panel
    if(mTabPanel.getSelectedPage() != null)
      ((ScrollBox) mTabPanel.getSelectedPage().getContent()).getContent().setVisible(pVisible);

    setFocusHidden(wasFocusHidden);

  }


  /**
   * TabPanelListener callback.
   *
   * @param pTabPanelEvent tab-panel event.
   */
  public void tabPanelSelectionChanging(TabPanelEvent pTabPanelEvent)
  {
    // on newer JDKs, save the event and replay it once this item owns the focus
    if ((getApplet().getJDKVersionNumber() >= 11.0) && (getDispatcher().getFocusOwner() != this) && !mCreating)
    {
      // Not deferred while mCreating is true, so a change caused by adding a page is still
      // cancelled at once.
      mchanging = pTabPanelEvent;
      return;

    }
    // cancel selection changes caused while a page is being added
    if (mCreating)
      ((Cancelable)pTabPanelEvent).cancel();

    else if (mTabPanel.getSelectedPage() != null)
    {
      // Focus is moved out of the panel before the old page content is hidden.
      loseFocusIfNecessary();
      ((ScrollBox) mTabPanel.getSelectedPage().getContent()).getContent().setVisible(false);
    }
  }

  /**
   * TabPanelListener callback.
   *
   * @param pTabPanelEvent tab-panel event.
   */
  public void tabPanelSelectionChanged(TabPanelEvent pTabPanelEvent)
  {
    // on newer JDKs, save the event and replay it once this item owns the focus
    if ((getApplet().getJDKVersionNumber() >= 11.0) && (getDispatcher().getFocusOwner() != this))
    {
      // Saving mSetting keeps a runtime-driven change from being reported when this event is
      // replayed later.
      mchanged_setting = mSetting;
      mchanged = pTabPanelEvent;
      return;
    }
    if (!mSetting)
    {
      mTabPanel.getPage(mTabPanel.getSelectedPage().getIndex()).setSelected(true);

      if (getApplet().getJDKVersionNumber() >= 11.0)
      {
        ((ScrollBox) mTabPanel.getSelectedPage().getContent()).getContent().setVisible(true);
      }

      // Sends the newly selected page index to the dispatcher under property 411, the same
      // property onUpdate uses to select a page; this is skipped when the stored event came from a
      // runtime-driven selection.
      if (!mchanged_setting)
      {
        Message lMessage =
	  new Message(this, 411, new Integer(pTabPanelEvent.getPage().getIndex()));
        getDispatcher().onMessage(lMessage, 0);
      }

      // for older JDKs, show the page content after the message dispatch
      if (getApplet().getJDKVersionNumber() < 11.0)
        ((ScrollBox) mTabPanel.getSelectedPage().getContent()).getContent().setVisible(true);
    }


  }

  public void focusGained(FocusEvent pEvent)
  {
    // Events raised while focus is hidden, or when this item already owns focus, change nothing.
    if (isFocusHidden())
      return;
    ComponentItem lOldFocusItem = getDispatcher().getFocusOwner();
    if (lOldFocusItem == this)
      return;
    if (lOldFocusItem != null)
      lOldFocusItem.sendFocusEvent(false, false);

    getDispatcher().setObserver(this);
    getDispatcher().setFocusOwner(this);
    // Replay happens only after this item becomes focus owner; before that, both callbacks would
    // see another owner and store the event again.
    sendFocusEvent(true, true);

    // replay saved change events now that the focus is set
    if (mchanging != null)
    {
      tabPanelSelectionChanging(mchanging);
      mchanging = null;
    }

    if (mchanged != null)
    {
      tabPanelSelectionChanged(mchanged);
      // Clears the saved flag so later selection changes are reported normally.
      mchanged_setting = false;     // allow changed event for following
      mchanged = null;
    }
  }

  public void focusLost(FocusEvent pEvent)
  {
  }

  public void keyPressedImpl(KeyEvent pEvent)
  {

    // Left and right arrows return before the base class can act on them.
    if ((pEvent.isActionKey()) &&
	(pEvent.getKeyCode() == KeyEvent.VK_LEFT ||
	 pEvent.getKeyCode() == KeyEvent.VK_RIGHT))
    {
      // The TabPanel consumes these anyway, so drop them.
      return;
    }

    super.keyPressedImpl(pEvent);
  }

  /**
   * Applies the direction to every page whose content is an LWComponent. For ScrollBox content,
   * the canvas painting the inner panel also gets the direction, and the scroll position is reset:
   * for direction 2 it moves to the right edge, for example 800 wide content in a 600 wide box
   * scrolls to x=200; otherwise it scrolls to 0,0.
   */
  public void setDirection(byte pDirection)
  {
    super.setDirection(pDirection);

    int desiredDir = getLWDirection(pDirection);

    int count = mTabPanel.getPageCount();
    for (int i = 0; i < count; i++)
    {
      TabPanelPage lPage = mTabPanel.getPage(i);
      if (lPage.getContent() instanceof LWComponent)
      {
        LWComponent lContent = (LWComponent) lPage.getContent();
        lContent.setReadingDirection(desiredDir);
        if (lContent instanceof ScrollBox)
        {
          ScrollBox lScrollBox = (ScrollBox) lContent;
          DrawnPanel lPanel = (DrawnPanel) lScrollBox.getContent();
          FormCanvas lCanvas = (FormCanvas) lPanel.getPainter();
          lCanvas.setDirection(pDirection);

          if (pDirection == 2)
          {
            Rectangle lContentBounds = lScrollBox.getContent().getBounds();
            Dimension lScrollBoxSize = lScrollBox.getSize();
            lScrollBox.setScrollPosition(lContentBounds.width -
					 lScrollBoxSize.width,
					 lContentBounds.y);
          }
          else
            lScrollBox.setScrollPosition(0, 0);
        }
      }
    }
  }

  /**
   * Determine if we are losing the keyboard focus, and
   * if so, move the keyboard focus outside the tabpanel.
   */
  private void loseFocusIfNecessary()
  {
    // Walks up from the focused item's component until it reaches the tab panel, the item's
    // content panel or the top. Only if the tab panel is found does it ask an ExtendedFrame window
    // to drop focus.
    ComponentItem lFocusedItem = getDispatcher().getFocusOwner();
    if (lFocusedItem != null)
    {
      DrawnPanel lContentPanel = lFocusedItem.getContentView();
      Container lFocusedItemContainer = lFocusedItem.getComponent().getParent();
      boolean lHasFocus = (lFocusedItemContainer == mTabPanel);
      while (!lHasFocus && (lFocusedItemContainer != lContentPanel) &&
	     (lFocusedItemContainer != null))
      {
	lFocusedItemContainer = lFocusedItemContainer.getParent();
	if (lFocusedItemContainer == mTabPanel)
	  lHasFocus = true;
      }
      if (lHasFocus)
      {
	LWWindow lWindow = lFocusedItem.getParentWindow();
	if ((lWindow != null) && (lWindow instanceof ExtendedFrame))
	{
	  ((ExtendedFrame)lWindow).loseFocus();
	}
      }
    }
  }
}
