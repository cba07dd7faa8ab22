package oracle.forms.handler;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeActivateListener;
import oracle.ewt.dTree.DTreeButtonDecoration;
import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeDeferringRoot;
import oracle.ewt.dTree.DTreeExpansionListener;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemEvent;
import oracle.ewt.dTree.DTreeLineDecoration;
import oracle.ewt.dTree.DTreeMultipleSelection;
import oracle.ewt.dTree.DTreeRange;
import oracle.ewt.dTree.DTreeRangeSet;
import oracle.ewt.dTree.DTreeSelection;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSelectionListener;
import oracle.ewt.dTree.DTreeSingleSelection;
import oracle.ewt.dTree.DTreeStackingDecoration;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.ImmInsets;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.ui.GenericBorderPainter;
import oracle.forms.ui.OracleBorderPainter;
import oracle.forms.ui.TreeDataSource;
import oracle.forms.ui.TreeFactory;

/*
   An item that displays its nodes in a tree view.
*/
public class TreeItem extends ComponentItem
         implements DTreeActivateListener, DTreeExpansionListener, DTreeSelectionListener
{
	// Tree ROOT node
	public static final int ROOT_NODE = 0;
	/**
	 * ID carried by placeholder children whose real node has not been delivered yet.
	 */
	public static final int DUMMY_NODE = -1;

	/**
	 * Bits of the 493 property value selecting which events are sent.
	 */
	public static final int SEND_ACTIVATED = 0x01;
	public static final int SEND_SELECTED = 0x02;

	// for node type
	public static final int LEAF_NODE = 0;
	public static final int EXPANDED_NODE = 1;
	public static final int COLLAPSED_NODE = -1;

	// for node selection
	public static final int UNSET_SELECT_TYPE = 0;
	public static final int SELECT_ON = 1;
	public static final int SELECT_OFF = 2;
	public static final int SELECT_TOGGLE = 3;

	// for icon scaling
	public static final int ICON_SIZE = 16;
	public static final int ICON_SIZE_MEDIUM = 32;
	public static final int ICON_SIZE_LARGE = 48;

	/**
	 * Bits combined into whatChanged for modifyChild.
	 */
	public static final int SET_LABEL = 0x01;
	public static final int SET_ICON = 0x02;
	public static final int SET_STATE = 0x04;

	public static final int NEW_NODE       = 1;
	public static final int REQUESTED_NODE = 2;
	public static final int PROG_SELECTION = 3;

	// To keep IDs to parent reference associations
	private static final int INIT_HASH_SIZE  = 100;
	private static final int INIT_NUM_ICONS  = 20;

	private static int sHandlerClassId = 0;

	public TreeItem()
		{
		setHandler(this); // register as its own handler
		}

	@Override
	protected Component getEventComponent() {return (Component)mTree;}

	@Override
	public void onRegister(int handlerClassId)
		{
		// Static, so one class ID is shared by every tree item instance.
		sHandlerClassId = handlerClassId;
		}

	private DTree mTree = null;
	private ScrollBox mScroller = null;
	private int mParent;
	private boolean mEnabled = true;
	private boolean mMultiSelect = false;
	private boolean mShowLines = true;
	private boolean mShowSymbols = true;
	private boolean mSendActivated = false;
	private boolean mSendSelected = false;

	private Hashtable mIDtoParent ;
	private Hashtable mIDtoData   ;
	private Hashtable mIDtoItem   ;
	private Hashtable mIcons      ;

	private int mProgrammaticEvent = 0;

	// To keep old selection state
	private DTreeItem[] moldSelection = null;
	private DTreeSelection mSelection = null;
	// keep list of the de-selected nodes values
	private Vector mDeSelectedList = null;
	// counts the number of dummy nodes selected so far..
	// When adding Tree nodes programmatically,..it wont emit
	// select events for those nodes.. and so we neet to keep
	// track of nodes for which IDs are not received
	private int mSelectedDummyNodes = 0;

	@Override
	public synchronized void onCreate(Runform runform, Message msg)
		{
		super.onCreate(runform, msg);

		// initialize the root to something (eliminates null pointer check later)
		TreeDataSource rootSource = new TreeDataSource(this, Integer.valueOf(0));

		// root doesn't really exist, but content comes from there
		mTree = new DTree(new DTreeDeferringRoot(null, null,
												 rootSource, TreeFactory.getInstance()));

		// Add listeners that send node events to the Runform
		mTree.addFocusListener(this);
		mTree.addKeyListener(this);
		mTree.addActivateListener(this);
		mTree.addExpansionListener(this);
		mTree.addSelectionListener(this);
		mTree.addMouseListener(this);

		mScroller = new ScrollBox(mTree, 0, 0);
		setComponent(mScroller);
		mScroller.setBorderPainter(NullPainter.getPainter());

		mIDtoParent = new Hashtable(INIT_HASH_SIZE);
		mIDtoData   = new Hashtable(INIT_HASH_SIZE);
		mIDtoItem   = new Hashtable(INIT_HASH_SIZE);
		mIcons      = new Hashtable(INIT_NUM_ICONS);

		// put in the root
		mIDtoData.put(ROOT_NODE, rootSource);

		// Properties from the create message are applied first. setDecoration then installs the
		// decoration even if the message set no line or symbol flags.
		onUpdate(msg);
		setDecoration();
		}

	/**
	 * Nested counter rather than a flag, so inner programmatic blocks do not end suppression for
	 * outer ones. It never drops below zero. While it is above zero, the tree listeners send
	 * nothing to the runform.
	 */
	public void setProgrammaticEvent(boolean val)
		{
		if (val)
			mProgrammaticEvent++;
		else if(mProgrammaticEvent > 0)
			mProgrammaticEvent--;
		}

	public boolean isProgrammaticEvent()
		{
		return (mProgrammaticEvent > 0);
		}

	// DTreeActivateListener interface
	@Override
	public void dTreeItemActivate(DTreeItemEvent e)
		{
		if (getHandler() != null && mSendActivated && !isProgrammaticEvent())
			{
			DTreeItem item = (DTreeItem)e.getItem();
			// The node ID is held by the parent's data source, indexed by the item's position
			// under that parent.
			Integer nodeID = ((TreeDataSource)((DTreeDeferringParent)item.getParent()).
							  getDataSource()).getID(item.getIndex());

			Message msg = new Message(getHandler(), 491, nodeID);
			getHandler().getDispatcher().onMessage(msg, 0);
			}
		}

	// DTreeExpansionListener interface
	@Override
	public void dTreeItemExpanding(DTreeItemEvent e)
		{
		if ((getHandler() != null) && !isProgrammaticEvent())
			{
			DTreeItem item = (DTreeItem)e.getItem();
			Integer nodeID = ((TreeDataSource)((DTreeDeferringParent)item.getParent()).
							  getDataSource()).getID(item.getIndex());

			Message msg = new Message(getHandler(), 489, nodeID);
			getHandler().getDispatcher().onMessage(msg, 0);
			}
		}

	@Override
	public void dTreeItemExpanded(DTreeItemEvent e)
		{
		}

	@Override
	public void dTreeItemCollapsing(DTreeItemEvent e)
		{
		}

	@Override
	public void dTreeItemCollapsed(DTreeItemEvent e)
		{
		if ((getHandler() != null) && !isProgrammaticEvent())
			{
			DTreeItem item = (DTreeItem)e.getItem();
			Integer nodeID = ((TreeDataSource)((DTreeDeferringParent)item.getParent()).
							  getDataSource()).getID(item.getIndex());

			Message msg = new Message(getHandler(), 490, nodeID);
			getHandler().getDispatcher().onMessage(msg, 0);
			}
		}

	// DTreeSelectionListener interface
	@Override
	public void dTreeSelectionChanging(DTreeSelectionEvent e)
		{
		}

	@Override
	public void dTreeSelectionChanged(DTreeSelectionEvent e)
		{
		if (getHandler() != null && mSendSelected && !isProgrammaticEvent())
			{
			// Ensure that we send events only for actual selections but NOT for dummy children nodes
			DTreeRangeSet oldRanges = e.getOldSelectionRanges();
			DTreeRangeSet newRanges = e.getNewSelectionRanges();

			Vector v1 = new Vector();
			Vector v2 = new Vector();
			int rangeNum, itemNum, itemStart, itemCnt;
			DTreeRangeSet rangeSet;
			DTreeRange range;
			DTreeItem parentItem;
			if (oldRanges != null)
				{
				for (rangeNum = 0, rangeSet = oldRanges,
					 itemCnt = rangeSet.getCount(); rangeNum < itemCnt; rangeNum++)
					{
					range = rangeSet.getRange(rangeNum);
					parentItem = range.getParent();
					itemStart = range.getStartIndex();
					int itemEnd = itemStart + range.getCount() - 1;
					for (itemNum = itemStart; itemNum <= itemEnd; itemNum++)
						{
						Object[] nodeData =
								(Object[])((DTreeDeferringParent)parentItem).getChildData(itemNum);
						v1.addElement(nodeData[0]);
						}
					}
				}
			if (newRanges != null)
				{
				Object[] nodeData;
				boolean availDummy = false;
				// Each new selection change discards any earlier deferred selection state and
				// resets the placeholder counter.
				clearOldSelection();
				for (rangeNum = 0, rangeSet = newRanges,
					 itemCnt = rangeSet.getCount(); rangeNum < itemCnt; rangeNum++)
					{
					range = rangeSet.getRange(rangeNum);
					parentItem = range.getParent();
					itemStart = range.getStartIndex();
					int itemEnd = itemStart + range.getCount() - 1;
					for (itemNum = itemStart; itemNum <= itemEnd; itemNum++)
						{
						nodeData = (Object[])((DTreeDeferringParent)parentItem).getChildData(itemNum);

						// A null ID or DUMMY_NODE marks a placeholder child whose real node has
						// not arrived yet. Such a selection cannot be reported by ID.
						if (nodeData[0] == null ||
								(nodeData[0] != null && ((Integer)nodeData[0]).compareTo(
										DUMMY_NODE) == 0))
							{
							mSelectedDummyNodes++;
							availDummy = true;
							}

						v2.addElement(nodeData[0]);
						}
					}

				// With a placeholder in the new selection, no events are sent now. The selection
				// and the previously selected IDs are saved, and doAddNode sends the difference
				// once the real nodes arrive and the counter reaches zero.
				if (availDummy == true)
					{
					setOldSelection();
					setDeselectedList(v1);
					return;
					}
				}
			// Now obtain the difference between the selected and deselectd vectors..
			for (int i = 0, max = v1.size(); i < max; i++)
				{
				Integer a = ((Integer)v1.elementAt(i));
				if (v2.contains(a))
					{
					v2.removeElement(a);
					}
				else
					{
					sendSelEvent(a, false);
					}
				}

			for (int i = 0, max = v2.size(); i < max; i++)
				{
				sendSelEvent((Integer)v2.elementAt(i), true);
				}
			}
		}

	private void sendSelEvent(Integer nodeID, boolean select)
		{
		Message msg = null;
		if (select == true)
			{
			msg = new Message(getHandler(), 488, nodeID);
			}
		else
			{
			msg = new Message(getHandler(), 492, nodeID);
			}
		getHandler().getDispatcher().onMessage(msg, 0);
		}

	void sendShowOptionsEvent(MouseEvent e, Integer nodeID)
		{
		// Show options menu
		Message msg = new Message(getHandler(), 481, e.getPoint());
		msg.add(535, nodeID);
		getHandler().getDispatcher().onMessage(msg, 0);
		}

	@Override
	public void setEventMask(Object obj)
		{
		super.setEventMask(obj);
		setMouseEventListeners();
		}

	@Override
	public void setMouseEventListeners()
		{
		if (isMouseMoveEnabled())
			mTree.addMouseMotionListener(this);
		}

	@Override
	public void mousePressed(MouseEvent e)
		{
		if (getHandler() != null && getEventComponent().isEnabled())
			{
			// On Windows the popup is detected by the right button being down at press time.
			// Elsewhere the platform's popup trigger is used.
			boolean isPopupEvent =
					(getApplet().getOsName().startsWith("Windows")) ?
					((e.getModifiersEx() & InputEvent.BUTTON3_DOWN_MASK) == InputEvent.BUTTON3_DOWN_MASK) :
					e.isPopupTrigger();
			if (isPopupEvent)
				{
				if (isPopupMenuEnabled())
					{
					// Clicks that hit no node report the root ID.
					Integer nodeID = ROOT_NODE;
					// translate into tree coordinates to find the node
					Point p = mScroller.getScrollPosition();
					e.translatePoint(p.x, p.y);
					DTree tree = (DTree)getEventComponent();
					DTreeItem item = tree.getItemAt(e.getX(), e.getY());
					if (item != null && !("".equals(item)))
						{
						nodeID = ((TreeDataSource)((DTreeDeferringParent)item.getParent()).getDataSource()).
								 getID(item.getIndex());
						}
					e.translatePoint(-p.x, -p.y);
					// The reported point is shifted by the border insets and shifted back after
					// sending, so the event is left as it was found.
					ImmInsets bdrInsets = mScroller.getBorderInsets();
					e.translatePoint(bdrInsets.left, bdrInsets.top);
					// show options menu
					sendShowOptionsEvent(e, nodeID);
					e.translatePoint(-bdrInsets.left, -bdrInsets.top);
					}
				// Remember the component that got the popup press, so its matching release is
				// consumed rather than forwarded.
				mPopupMenuView = e.getComponent();
				e.consume(); // must consume event or Java will send one as well
				}
			else
				{
				// forward event to runform after translating
				Point p = mScroller.getScrollPosition();
				e.translatePoint(p.x, p.y);
				sendMouseEvent(e, true);
				mTree.requestFocus();
				e.translatePoint(-p.x, -p.y);
				}
			}
		}

	@Override
	public void mouseReleased(MouseEvent e)
		{
		if (getHandler() != null)
			{
			if (e.getComponent() == mPopupMenuView)
				e.consume(); // must consume event or Java will send one as well
			else
				{
				// forward event to runform after translating
				Point p = mScroller.getScrollPosition();
				e.translatePoint(p.x, p.y);
				sendMouseEvent(e, false);
				e.translatePoint(-p.x, -p.y);
				}
			}

		// Cleared on every release, so only the release that follows a popup press is swallowed.
		mPopupMenuView = null; // safe to null this now that the mouse is released
		}

	@Override
	public synchronized void onGet(Message msg)
		{
		Object result;
		Dimension sz;
		Point scrollPos;
		for (int i = 0, cnt = msg.size(); i < cnt; i++)
			{
			int prop = msg.getPropertyAt(i);

			if (prop == 155)
				{
				sz = mScroller.getViewPortSize();
				scrollPos = mScroller.getScrollPosition();
				// return a rectangle with the info
				result = new Rectangle(scrollPos.x, scrollPos.y, sz.width, sz.height);
				}
			else
				result = super.onGet(prop);

			if (result == null)
				{
				switch (prop)
					{
					case 486:
						{
						// number of selected nodes
						int matches = 0;
						DTreeRangeSet ranges =
								mTree.getSelection().getSelectionRanges();
						if (ranges != null)
							{
							for (int j = 0, max = ranges.getCount(); j < max; j++)
								{
								matches += ranges.getRange(j).getCount();
								}
							}
						result = matches;
						break;
						}
					case 504:
						{
						// ID of the n-th selected node
						int matches = 0;
						DTreeSelection sel = mTree.getSelection();
						DTreeRangeSet ranges = sel.getSelectionRanges();
						int want = (Integer)msg.getValueAt(i);

						if (!sel.getHasSelection())
							{
							result = 0; // special case for no selections
							break;
							}
						else if (want < 1)
							{
							result = -1; // invalid request, no -1 possible
							break;
							}

						int maxRangeIdx = ranges.getCount();
						for (int j = 0; j < maxRangeIdx; j++)
							{
							DTreeRange r = ranges.getRange(j);
							int thisRangeCount = r.getCount();
							if (want <= matches + thisRangeCount)
								{
								DTreeItem parent = r.getParent();
								// Return the ID of the n-th selected node, counted from 1 across
								// ranges in order. For ranges of 2 and 3 items and a request of 4,
								// the first range leaves 2 matched, so the index is (4-2-1) plus
								// the second range's start. No selection gives 0; a request below
								// 1 or past the end gives -1.
								int nextIdx = (want-matches-1) + r.getStartIndex();
								TreeDataSource source = (TreeDataSource)((DTreeDeferringParent)
														parent).getDataSource();
								result = source.getID(nextIdx);
								break;
								}
							else
								matches += thisRangeCount;
							}

						if (result == null)
							result = -1; // found nothing when answer was expected
						break;
						}
					}
				}
			msg.setValueAt(i, result);
			}
		}

	@Override
	public void onDestroy()
		{
		mTree     = null;
		mScroller = null;
		mIDtoParent = null;
		mIDtoData   = null;
		mIDtoItem   = null;
		mIcons      = null;
		super.onDestroy();
		}

	@Override
	public Message getFinalMessage()
		{
		getDispatcher().clearObserver(false);
		return null;
		}

	@Override
	public int getHandlerClassId()
		{
		return sHandlerClassId;
		}

	@Override
	public void listProperties(PrintStream o, String iStr)
		{
		}

	// stack line and button decorations as requested
	private void setDecoration()
		{
		if (mShowLines && mShowSymbols)
			{
			mTree.setDecoration(new DTreeStackingDecoration(new DTreeLineDecoration(),
										 new DTreeButtonDecoration()));
			}
		else if (mShowLines)
			mTree.setDecoration(new DTreeLineDecoration());
		else if (mShowSymbols)
			mTree.setDecoration(new DTreeButtonDecoration());
		else
			mTree.setDecoration(null);
		}

	@Override
	public synchronized boolean onUpdate(int prop, Object value)
		{
		boolean result = true;

		switch (prop)
			{

			case 144    : // enabled
				mEnabled = (Boolean)value;

				mTree.setEnabled(mEnabled);
				mScroller.setEnabled(mEnabled);
				break;

			case 146: // foreground
				if (super.onUpdate(prop, value))
					{
					Color c = getHandler().getDispatcher().getColorEntry((Integer)value);
					mTree.setForeground(c);
					}
				break;

			case 147: // background
				if (super.onUpdate(prop, value))
					{
					Color c = getHandler().getDispatcher().getColorEntry((Integer)value);
					mTree.setBackground(c);
					}
				break;

			case 152     : // border
				if (((Byte)value).intValue() == 0)
					mScroller.setBorderPainter(NullPainter.getPainter());
				else if (((Byte)value).intValue() == 1)
					{
					if (getApplet().hasOracleLF())
						mScroller.setBorderPainter(new OracleBorderPainter(1));
					else
						mScroller.setBorderPainter(new GenericBorderPainter(1));
					}
				else if (((Byte)value).intValue() == 2)
					{
					if (getApplet().hasOracleLF())
						mScroller.setBorderPainter(new OracleBorderPainter(2));
					else
						mScroller.setBorderPainter(new GenericBorderPainter(2));
					}
				else if (((Byte)value).intValue() == 3)
					{
					if (getApplet().hasOracleLF())
						mScroller.setBorderPainter(new OracleBorderPainter(3));
					else
						mScroller.setBorderPainter(new GenericBorderPainter(3));
					}

				break;

			case 174: // set focus
				// Focus cannot be set while the component is not displayable or its window is
				// inactive. A 521 message is posted instead.
				if (!getComponent().isDisplayable() || !getApplet().isParentWindowActive())
					{
					// Cann't set focus if component not displayed or window is not activated
					Message msg =
							Message.newMessage(this, 521, Boolean.TRUE);
					getDispatcher().onMessage(msg, 1);
					}
				else
					{
					LWWindow win = getParentWindow();
					if (win != null)
						{
						win.requestFocus();
						result = super.onUpdate(prop, value);
						}
					else // item is on base window, canvas has browser's focus
						getEventComponent().requestFocus();
					}
				break;

			case 505            :
				doAddNode(value, REQUESTED_NODE);
				break;
			case 494            :
				doAddNode(value, NEW_NODE);
				break;

			case 488   :
				doAddNode(value, PROG_SELECTION);
				break;

			case 499          :
				doAlterNode(value);
				break;
			case 501 :
				break;
			case 495         :
				doDeleteNode(value, false);
				break;
			case 520:
				doDeleteNode(value, true);
				break;
			case 487         :
				doSelectNode(value);
				break;

			case 506:
				doSetChildren(value, true);
				break;

			case 507        :
				doResetChildren(value);
				break;
			case 496            : // multi-select
				// Replacing the selection model drops the current selection. This runs only when
				// the mode actually changes, and is marked programmatic so nothing is reported.
				if (mMultiSelect != ((Boolean)value).booleanValue())
					{
					mMultiSelect = (Boolean)value;
					setProgrammaticEvent(true);
					if (mMultiSelect)
						mTree.setSelection(new DTreeMultipleSelection());
					else
						mTree.setSelection(new DTreeSingleSelection());
					setProgrammaticEvent(false);
					}
				break;

			case 497               : // draw lines
				mShowLines = (Boolean)value;
				if (mTree != null)
					setDecoration();
				break;
			case 498             : // draw symbols
				mShowSymbols = (Boolean)value;
				if (mTree != null)
					setDecoration();
				break;
			case 493    : // which events to send
				// Bit SEND_ACTIVATED enables activate events and bit SEND_SELECTED enables
				// selection events. Other bits are ignored.
				byte flag = ((Byte)value).byteValue();
				if ((flag & SEND_ACTIVATED) == 0)
					mSendActivated = false;
				else
					mSendActivated = true;
				if ((flag & SEND_SELECTED) == 0)
					mSendSelected = false;
				else
					mSendSelected = true;
				break;

			default                              :
				result = super.onUpdate(prop, value);
				break;
			}
		return result;
		}

	//get the image if it is of a recognized format
	private Image doGetIcon(String name)
		{
		Image img;
		// Icons are cached by name only, so a size or scaling setting read here applies to an icon
		// only on its first load. A failed load is not cached and is retried next time.
		if ((img = (Image)mIcons.get(name)) == null)
			{
			Applet app = getApplet();
			Image loaded = getApplet().getDefaultImage(name);
			if (loaded != null && ImageUtils.loadImage(loaded))
				{
				img = loaded;
				int width = img.getWidth(app);
				int height = img.getHeight(app);
				int iconSz = ICON_SIZE; // standard image size

				// pick the icon size; mode 4 scales by screen resolution
				Runform runform = getHandler().getDispatcher();
				int screenRes = runform.getScreenRes();
				// Icon height mode 2 gives 32, mode 3 gives 48, and mode 4 scales the base 16 by
				// screen resolution. A resolution of 144 against a reference of 96 gives 16*144/96
				// = 24.
				if (runform.getTreeIconHeight() == 2)
					iconSz = ICON_SIZE_MEDIUM;
				else if (runform.getTreeIconHeight() == 3)
					iconSz = ICON_SIZE_LARGE;
				else if (runform.getTreeIconHeight() == 4 &&
						screenRes != runform.getScreenResolution())
					iconSz = iconSz*screenRes/runform.getScreenResolution();
				if (width != iconSz || height != iconSz)
					{
					// An image smaller in either dimension is scaled to a square only when tree
					// icon scaling is on. Otherwise it is kept as loaded. Only images at least as
					// large both ways are cropped to the top-left square.
					if (width < iconSz || height < iconSz)
						{
						if (runform.getTreeIconScaling())
							img = img.getScaledInstance(iconSz, iconSz, Image.SCALE_FAST);
						}
					else // crop the icon
						{
						CropImageFilter filter = new CropImageFilter(0, 0, iconSz, iconSz);
						img = app.createImage(new FilteredImageSource(img.getSource(), filter));
						}
					}
				}
			if (img != null)
				mIcons.put(name, img);
			}
		return img;
		}

	// add a node from an Add message
	public void doAddNode(Object value, int addType)
		{
		Message msg = (Message)value;
		Integer id = null;
		String text = null;
		Image icon = null;
		Integer parentID = null;
		Integer placeVal = null;
		Integer realPlace = null;
		Integer collapsedNode = null;
		Integer numDirectChildren = null;

		for (int i = 0, cnt = msg.size(); i < cnt; i++)
			{
			int prop = msg.getPropertyAt(i);
			Object val = msg.getValueAt(i);

			switch (prop)
				{
				case 500       : // id
					id = (Integer)val;
					break;
				case 116     : // text
					text = (String)val;
					break;
				case 114     : // icon
					icon = doGetIcon((String)val);
					break;
				case 502   : // parent
					parentID = (Integer)val;
					break;
				case 503    : // place
					placeVal = (Integer)val;
					realPlace = placeVal;
					break;

				// Add collapsed flag
				case 484:
					collapsedNode = (Integer)val;
					break;

				case 485     : // number of direct children
					numDirectChildren = (Integer)val;
					break;

				default :
					break;
				}
			}

		/******************************************
			Message validity
		******************************************/
		//Check if message is really valid, otherwise ignore
		if (id == null || text == null || collapsedNode == null || parentID == null || placeVal == null)
			return;

		TreeDataSource parentNode;
		// find the parent node
		if ((parentNode = getDataSource(parentID)) == null)
			return;

		// check that placeVal is in a valid range.
		if (realPlace < 0 || realPlace > parentNode.getItemCount()) //new nodes can be added at the end
			return;

		// Only non-leaf nodes get a data source of their own. Leaf IDs are therefore absent from
		// mIDtoData, and getDataSource returns null for them.
		if (collapsedNode.intValue() != LEAF_NODE)
			{
			TreeDataSource tds;
			if (numDirectChildren == null)
				tds = new TreeDataSource(this, id);
			else
				tds = new TreeDataSource(this, id, numDirectChildren);
			mIDtoData.put(id, tds);
			}

		mIDtoParent.put(id, parentID);

		// selection saved while dummy nodes were selected
		DTreeItem[] oldSelectedList = getOldSelection();

		// some extra information is stored with the data, so make
		// sure it's initialized properly if needed
		parentNode.addChild(placeVal.intValue(), id, text, icon,
							collapsedNode, addType);

		DTreeSelection selection = mTree.getSelection();
		DTreeDeferringParent parentTreeNode;

		// Nodes added for a programmatic selection get their tree item created and recorded at
		// once, so doSelectNode can find them. This only happens when the parent's item is already
		// recorded or the parent is the root.
		if (addType == PROG_SELECTION && mIDtoItem.get(id) == null)
			{
			if (parentID.intValue() == ROOT_NODE)
				parentTreeNode = (DTreeDeferringParent)mTree.getRoot();
			else
				parentTreeNode = (DTreeDeferringParent)mIDtoItem.get(parentID);

			if (parentTreeNode != null)
				{
				DTreeItem createdNode =
						parentTreeNode.getItem(placeVal.intValue()); // returns created node existed at placeVal
				mIDtoItem.put(id, createdNode);
				}
			}

		// The newly added node replaces one selected placeholder. Deferred selection events go out
		// only when this count is exactly zero and a saved selection exists.
		if (mSelectedDummyNodes >= 0)
			mSelectedDummyNodes--; // added node now referes to ID, not dummy

		// Re-extend the saved selection over created items by index, starting one past the first
		// saved item. With 3 saved items, the first at index 4, indexes 5 through 8 inclusive are
		// checked. Extensions are marked programmatic so no selection events fire.
		if (oldSelectedList != null)
			{
			DTreeItem newItem;
			int iterCntr;
			int startIndx = oldSelectedList[0].getIndex()+1;
			int maxCount  = startIndx+oldSelectedList.length;
			for (iterCntr = startIndx; iterCntr <= maxCount; iterCntr++)
				{
				newItem = parentNode.getTree().getCreatedItem(iterCntr);
				if (newItem != null)
					{
					if (!selection.isSelected(newItem))
						{
						setProgrammaticEvent(true);
						selection.extendSelection(newItem);
						setProgrammaticEvent(false);
						}
					}
				}
			}

		if (mSelectedDummyNodes == 0 && oldSelectedList != null)
			sendDeferredNodeSelection();
		}

	// modify an existing node of the tree
	private void doAlterNode(Object value)
		{
		Message msg = (Message)value;
		Integer id = null;
		String text = null;
		Image icon = null;
		boolean gotGraphic = false;
		Integer nodeIsExpanded = null;
		int whatChanged = 0;

		for (int i = 0, cnt = msg.size(); i < cnt; i++)
			{
			int prop = msg.getPropertyAt(i);
			Object val = msg.getValueAt(i);

			switch (prop)
				{
				case 500    : // id
					id = (Integer)val;
					break;
				case 116  : // text
					text = (String)val;
					break;
				case 114  : // icon
					icon = doGetIcon((String)val);
					gotGraphic = true;
					break;
				case 484 : // node state
					nodeIsExpanded = (Integer)val;
					break;
				default :
					break;
				}
			}

		// didn't find a child ID number
		if (id == null)
			return;

		Object parentIDObj;
		TreeDataSource parentNode;
		int nodeIdx;

		// find the parent node
		if ((parentIDObj = mIDtoParent.get(id)) == null)
			return;

		if ((parentNode = getDataSource(parentIDObj)) == null)
			return;

		// find the tree node index to modify
		if ((nodeIdx = parentNode.getIndex(id)) == -1)
			return;

		if (text != null)
			whatChanged |= SET_LABEL;
		// An icon message whose image could not be loaded still counts as a change and clears the
		// icon.
		if (gotGraphic)//icon == null implies no icon..
			whatChanged |= SET_ICON;
		if (nodeIsExpanded != null)
			{
			whatChanged |= SET_STATE;

			Object[] nodeData = (Object[])parentNode.getData(nodeIdx);
			Integer oldNodeState = (Integer)nodeData[3];

			// Keep mIDtoData in step with the leaf state. A node that becomes a leaf loses its
			// data source, and one that stops being a leaf gets a fresh, empty one.
			if (nodeIsExpanded.intValue() == LEAF_NODE
					&& oldNodeState.intValue() != LEAF_NODE)
				{
				// Remove corresponding entry in mIDtoData for a node that became a leaf
				mIDtoData.remove(id);
				}
			else if (nodeIsExpanded.intValue() != LEAF_NODE
					 && oldNodeState.intValue() == LEAF_NODE)
				{
				// Add corresponding entry in mIDtoData for a node that is no longer a leaf
				mIDtoData.put(id, new TreeDataSource(this, id));
				}
			}
		// modify this item
		parentNode.modifyChild(nodeIdx, whatChanged, text, icon, nodeIsExpanded);
		}

	// clear all nodes
	private void clearTree()
		{
		TreeDataSource rootSource = new TreeDataSource(this, Integer.valueOf(0));
		DTreeDeferringRoot dummy = new DTreeDeferringRoot(null, null,
				rootSource, TreeFactory.getInstance());

		// Swapping the root clears the selection, which must not be reported. Icons stay cached;
		// only the ID maps are rebuilt.
		setProgrammaticEvent(true);
		mTree.setRoot(dummy);
		setProgrammaticEvent(false);

		mIDtoParent = new Hashtable(INIT_HASH_SIZE);
		mIDtoData   = new Hashtable(INIT_HASH_SIZE);
		mIDtoItem   = new Hashtable(INIT_HASH_SIZE);

		mIDtoData.put(ROOT_NODE, rootSource);
		}

	// deletes a child node
	private void doDeleteNode(Object value, boolean deleteChildren)
		{
		//Variable-length message
		if (value instanceof Message)
			{
			Message msg = (Message)value;
			Integer parentID = null;
			Integer placeVal = null;
			Integer realPlace = null;
			TreeDataSource parentTDS;

			for (int i = 0, cnt = msg.size(); i < cnt; i++)
				{
				int prop = msg.getPropertyAt(i);
				Object val = msg.getValueAt(i);

				switch (prop)
					{
					case 502    : // parent
						parentID = (Integer)val;
						break;
					case 503     : // place
						placeVal = (Integer)val;
						realPlace = placeVal;
						break;
					default :
						break;
					}
				}

			if (parentID == null || placeVal == null)
				return;

			// Retrieve the parent node
			if ((parentTDS = getDataSource(parentID)) == null)
				return;

			// check that placeVal is in a valid range.
			if (realPlace < 0 || realPlace > parentTDS.getItemCount())
				return;

			parentTDS.removeChild(realPlace); //Remove Node at that place
			}
		// node ID
		else
			{
			Integer id = (Integer)value;

			// Deleting the root ID rebuilds an empty tree instead of removing a node.
			if (id.intValue() == ROOT_NODE)
				{
				clearTree();
				}
			else
				{
				// This branch removes only the descendants. The node itself stays in place.
				if (deleteChildren)
					{
					TreeDataSource parentNode = getDataSource(id);

					if (parentNode != null)
						{
						removeChildren(id);
						parentNode.removeChildren();
						}
					}
				else
					{
					Object parentIDObj = null;
					TreeDataSource parentNode;
					int nodeIdx = 0;

					// find the parent node
					if ((parentIDObj = mIDtoParent.get(id)) == null)
						return;

					if ((parentNode = getDataSource(parentIDObj)) == null)
						return;

					// find the tree node index to delete
					if ((nodeIdx = parentNode.getIndex(id)) == -1)
						return;

					// begin to remove child from DataSource tree
					removeChildren(id);

					// Remove children from ID->Tree
					setProgrammaticEvent(true);
					mIDtoParent.remove(id);
					mIDtoData.remove(id);
					mIDtoItem.remove(id);

					// remove indicated item
					parentNode.removeChild(nodeIdx);
					setProgrammaticEvent(false);
					}
				}
			}
		}

	// Select, deselect or toggle a node
	private void doSelectNode(Object value)
		{
		Message msg = (Message)value;
		Integer id = null;
		int selectType = 0;
		boolean delayNodeSelection = false;
		DTreeSelection sel;
		DTreeItem item;

		for (int i = 0, cnt = msg.size(); i < cnt; i++)
			{
			int prop = msg.getPropertyAt(i);
			Object val = msg.getValueAt(i);

			switch (prop)
				{
				case 500            : // id
					id = (Integer)val;
					break;
				case 504   : // selection type
					selectType = (Integer)val;
					break;
				default :
					break;
				}
			}

		if (id == null || selectType == UNSET_SELECT_TYPE)
			return;

		sel = mTree.getSelection();
		item = (DTreeItem)mIDtoItem.get(id);

		// Node is not created but send for selection...
		if (item == null && (selectType == SELECT_ON || selectType == SELECT_TOGGLE))
			{
			Stack parentsIDsForExpand = new Stack();
			Integer currID = id;
			Integer parentID = (Integer)mIDtoParent.get(id);
			DTreeDeferringParent createdNode;

			parentsIDsForExpand.push(id);

			// Collect parent order id hierarchy for selected node
			while (mIDtoItem.get(parentID) == null && parentID != ROOT_NODE)
				{
				parentsIDsForExpand.push(parentID);
				parentID = (Integer)mIDtoParent.get(parentID);
				}

			while (!parentsIDsForExpand.empty())
				{
				currID = (Integer)parentsIDsForExpand.pop();
				parentID = (Integer)mIDtoParent.get(currID);

				if (parentID == ROOT_NODE)
					createdNode = (DTreeDeferringParent)mTree.getRoot();
				else
					createdNode = (DTreeDeferringParent)mIDtoItem.get(parentID);

				int nodeId = ((TreeDataSource)createdNode.getDataSource()).getIndex(currID);
				item = createdNode.getItem(nodeId);
				mIDtoItem.put(currID, item);
				}
			}

		if (item != null)
			{
			if (selectType == SELECT_ON || selectType == SELECT_TOGGLE)
				{
				//Expand node if not expanded..
				if (!sel.isSelected(item))
					{
					DTreeItem parentItem;
					setProgrammaticEvent(true);
					parentItem = item.getParent();
					// Expand every collapsed ancestor so the item becomes visible before it is
					// selected, with expansion events suppressed. If anything was expanded, the
					// runform is told with a 504 message after the selection.
					while (parentItem != mTree.getRoot())
						{
						if (!parentItem.isExpanded())
							{
							parentItem.setExpanded(true);
							delayNodeSelection = true;
							}
						parentItem = parentItem.getParent();
						}
					setProgrammaticEvent(false);
					}
				}

			// To select..
			if ((selectType == SELECT_ON && !sel.isSelected(item)) || (selectType == SELECT_OFF && sel.isSelected(item)) ||
					selectType == SELECT_TOGGLE)
				{
				setProgrammaticEvent(true);
				sel.toggleItem(item);
				setProgrammaticEvent(false);
				}

			if (delayNodeSelection)
				{
				// notify the runform that parent nodes were expanded
				msg = new Message(getHandler(), 504, id);
				getHandler().getDispatcher().onMessage(msg, 0);
				}
			}
		}

	// set children for a node
	public void doSetChildren(Object value, boolean isRequestChild)
		{
		Message msg = (Message)value;
		Integer id = null;
		Integer numDirectChildren = null;
		TreeDataSource intTDS = null;

		for (int i = 0, cnt = msg.size(); i < cnt; i++)
			{
			int prop = msg.getPropertyAt(i);
			Object val = msg.getValueAt(i);

			switch (prop)
				{
				case 485      : // number of direct children
					numDirectChildren = (Integer)val;
					break;
				case 500        : // id
					id = (Integer)val;
					break;
				default :
					break;
				}
			}

		if (id == null || numDirectChildren == null)
			return;

		if ((intTDS = getDataSource(id)) == null)
			return;

		intTDS.setItemCount(numDirectChildren, isRequestChild);
		}

	// Reset children
	public void doResetChildren(Object value)
		{
		Message msg = (Message)value;
		Integer id = null;
		Integer numDirectChildren = null;
		Integer placeVal = null;
		TreeDataSource intTDS = null;

		for (int i = 0, cnt = msg.size(); i < cnt; i++)
			{
			int prop = msg.getPropertyAt(i);
			Object val = msg.getValueAt(i);

			switch (prop)
				{
				case 485    : // number of direct children
					numDirectChildren = (Integer)val;
					break;
				case 500      : // id
					id = (Integer)val;
					break;
				case 503   : // place
					placeVal = (Integer)val;
					break;
				default :
					break;
				}
			}

		if (id == null || placeVal == null || numDirectChildren == null)
			return;

		if ((intTDS = getDataSource(id)) == null)
			return;

		intTDS.resetChildren(placeVal.intValue(), numDirectChildren.intValue());
		}

	// removes all of the children of
	// a node.  This function maintains the children hash table.
	private void removeChildren(Integer node)
		{
		TreeDataSource parentNode;
		Integer id;
		if ((parentNode = getDataSource(node)) != null)
			{
			for (int i = 0, cnt = parentNode.getItemCount(); i < cnt; i++)
				{
				// Children with a null ID have not been fetched and have no map entries to remove.
				// Recursion goes depth-first, so grandchildren are cleared before their parent's
				// entry.
				if ((id = parentNode.getID(i)) != null)
					{
					removeChildren(id);
					mIDtoParent.remove(id);
					mIDtoData.remove(id);
					mIDtoItem.remove(id);
					}
				}
			}
		}

	public TreeDataSource getDataSource(Object id)
		{
		return (TreeDataSource)mIDtoData.get(id);
		}

	public void setDataSource(Object id, TreeDataSource data)
		{
		mIDtoData.put(id, data);
		}

	// simulate a get node request for a single node specified by realPlace
	public void getNode(Integer parentID, Integer realPlace)
		{
		Message createMsg = new Message(getHandler());
		Message requestMsg = new Message(getHandler(), 505, createMsg);

		createMsg.add(500, parentID);
		createMsg.add(503, realPlace);

		getHandler().getDispatcher().onMessage(requestMsg, 0);
		}

	// request the number of children of the node specified by id
	public void getNumChildren(Integer id)
		{
		Message requestMsg = new Message(getHandler(), 506, id);
		getHandler().getDispatcher().onMessage(requestMsg, 0);
		}

	public DTreeItem getCreatedItem(Object obj)
		{
		return (DTreeItem)mIDtoItem.get(obj);
		}

	public void setCreatedItem(Object key, Object value)
		{
		mIDtoItem.put(key, value);
		}

	@Override
	public void keyPressedImpl(KeyEvent keyEvent)
		{
		//Ignore Key Event for arrow keys
		if (keyEvent.isActionKey() && (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_RIGHT
									 || keyEvent.getKeyCode() == KeyEvent.VK_UP || keyEvent.getKeyCode() == KeyEvent.VK_DOWN))
			{
			return;
			}

		//ignore the keyevent for RETURN key as it is reserved for selecting a node and not part of ItemExit
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
			{
			return;
			}

		super.keyPressedImpl(keyEvent);
		}

	@Override
	public java.awt.Component getAccessibleComponent()
		{
		return mTree;
		}


	protected String getMsgPropName(int prop)
		{
		return null;
		}

	// this method keeps the old selected items in own list
	private void setOldSelection()
		{
		// Called only when a selection includes placeholders. It keeps the selected items so
		// doAddNode can restore them once real nodes arrive.
		mSelection = mTree.getSelection();
		moldSelection = mSelection.getSelectionRanges().getItems();
		}

	// this method clear old seleted items data
	private void clearOldSelection()
		{
		 mSelection = null;
		 moldSelection = null;
		 mSelectedDummyNodes = 0;
		}

	// this method obtain the old selected items
	private DTreeItem[] getOldSelection()
		{
		return moldSelection;
		}

	// this method set the deselected list
	private void setDeselectedList(Vector list)
		{
		mDeSelectedList = list;
		}

	// this method obtain the deselected list
	private Vector getDeselectedList()
		{
		return mDeSelectedList;
		}

	// to send deferred events..in case we have dummy nodes expanded and then deselections of those..etc
	private void sendDeferredNodeSelection()
		{
		// The deselected list is the ID list saved when the selection was deferred. It is compared
		// against the selection as it stands now.
		Vector v1 = getDeselectedList();
		Vector v2 = new Vector();
		Object[] nodeData;

		int rangeNum, itemNum, itemStart, itemCnt;
		DTreeRangeSet rangeSet;
		DTreeRange range;
		DTreeItem parentItem;

		DTreeRangeSet newRanges = mTree.getSelection().getSelectionRanges();
		// to find all the currently selected nodes
		for (rangeNum = 0, rangeSet = newRanges, itemCnt = rangeSet.getCount();
				rangeNum < itemCnt; rangeNum++)
			{
			range = rangeSet.getRange(rangeNum);
			parentItem = range.getParent();
			itemStart = range.getStartIndex();
			int itemEnd = itemStart + range.getCount() - 1;
			for (itemNum = itemStart; itemNum <= itemEnd; itemNum++)
				{
				nodeData = (Object[])((DTreeDeferringParent)parentItem).getChildData(itemNum);
				v2.addElement(nodeData[0]);
				}
			}

		// Now compute the differential list and send events to server..
		for (int i = 0, max = v1.size(); i < max; i++)
			{
			Integer a = ((Integer)v1.elementAt(i));
			if (v2.contains(a))
				{
				v2.removeElement(a);
				}
			else
				{
				sendSelEvent(a, false);
				}
			}

		for (int i = 0, max = v2.size(); i < max; i++)
			{
			sendSelEvent((Integer)v2.elementAt(i), true);
			}
		}
	}
