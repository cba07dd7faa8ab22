/*
 * Client-side base handler for a form item: it applies server property updates to the item's view,
 * turns AWT focus, key and mouse events into messages queued on the dispatcher, and scrolls the
 * enclosing canvas so the item becomes visible. onUpdate is the entry point for server properties;
 * its auto-scroll and obscurity cases walk a component tree of DrawnPanel, ScrollBox, FSplitter
 * and TabPanel containers and add up their offsets. isScrollingNeeded and its helpers leave the
 * scroll target in mXScroll and mYScroll, which the scroll methods pass to the ScrollBox right
 * after, so the two must run in that order. Custom properties travel both ways: server to view
 * through setCustomProperty, and view to server through customActionPerformed, which drains the
 * parameters stored by setProperty. Focus ownership is shared through the dispatcher, and
 * focusGained sends the previous owner's lost-focus message before it claims ownership.
 */
package oracle.forms.handler;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.accessibility.AccessibleContext;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.button.PushButton;
import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.painter.GradientPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.ewt.thread.TaskScheduler;
import oracle.ewt.util.FocusUtils;
import oracle.ewt.util.InputEventUtils;
import oracle.forms.engine.KeyBinder;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.properties.ID;
import oracle.forms.registry.MessageGenerator;
import oracle.forms.ui.AccessibilityUpdater;
import oracle.forms.ui.CustomEvent;
import oracle.forms.ui.CustomListener;
import oracle.forms.ui.DrawnPanel;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.ui.FSplitter;
import oracle.forms.ui.IView;
import oracle.forms.ui.TimerEvent;

/**
 * Registers as the listener for focus, item, custom, mouse and mouse-motion events; as a Runnable
 * its run applies whatever message is held in mCustomMessage.
 */
public class ComponentItem extends UICommon implements FocusListener, ItemListener, CustomListener, MouseListener, MouseMotionListener, Runnable
{

	public ComponentItem()
	{
	}

    public ComponentItem(MessageHandler owner)
	{
		super(owner);
	}
	
	/**
	 * Returns true for the properties handled in the switch; any other property goes to
	 * UICommon.onUpdate and its result is returned. Synchronized on this handler, so an update
	 * cannot interleave with onDestroy.
	 */
	@Override
	synchronized
	public boolean onUpdate(final int property, Object value)
	{
		boolean doDefaultHandling = true;
		IView view = null;

		// forms server property update
	    switch (property)
		{		
		case 163:	// event mask
		    setEventMask(value);
			break;		
		case 187:	// auto scroll
              doAutoScroll();
              break;
        case 188:	// check obscurity
              doCheckObscurity((Message)value);
            break;
		case 236:	// cursor
			view = this.getView();
			if (view != null)
			{
				// The number is narrowed to a byte and used as a predefined AWT cursor type;
				// Cursor.getPredefinedCursor throws IllegalArgumentException for a type outside
				// the predefined range.
				Cursor c = Cursor.getPredefinedCursor(((Number) value).byteValue());
				// A text area takes the cursor on its inner lightweight text component, reached by
				// casting to TextComponentItem, and not on the view itself.
				if (this instanceof TextAreaItem)
				{
					LWTextComponent lwTC = ((TextComponentItem) this).getLWCommonText();
					if (lwTC != null)
						lwTC.setCursor(c);
				}
				else
				{
					((Component) view).setCursor(c);
					// A combo box also sets the cursor on its embedded text field, when it has
					// one.
					if (this instanceof ComboBoxItem)
					{
						LWTextComponent lwTextField = ((ComboBox)getView()).getLWTextField();
						if (lwTextField != null)
						{
							lwTextField.setCursor(c);
						}
					}
				}
			}
			break;
		case 402:	// custom property
			// With the heartbeat bean, the message is applied on a new thread. Each thread is
			// given its own message, so quick successive updates do not share one.
			if(getDispatcher().getApplet().isSendHeartBeatBean())
			{
				final Message customMessage = (Message) value ;
				Thread asynchThread = new Thread(new Runnable()
				{
					public void run()
					{
						setCustomProperty(customMessage);
					}
				}, "setCustomPropertyThread") ;
				// The message is also kept in mCustomMessage, the field that run() reads and
				// clears; the new thread does not read that field, it uses its own final copy.
				mCustomMessage = customMessage ;
				asynchThread.start() ;
			}
			else
				setCustomProperty((Message)value);
			break;

		case 585:	// UI style
			// Stored for getUIStyle; a value that is not a Byte throws ClassCastException.
			mUIStyle = ((Byte) value).byteValue();
			break;

		case 514:	// accessible name and description
			Component comp = getAccessibleComponent();
			if (comp instanceof LWComponent)
			{
				LWComponent lwComp = (LWComponent)comp;
				AccessibleContext accContext = lwComp.getAccessibleContext();
				// The same string becomes both the accessible description and the accessible name.
				accContext.setAccessibleDescription( (String) value);
				accContext.setAccessibleName( (String) value);	
				// When the component has a mnemonic, the view's MNEMONIC property is appended
				// after the plain text has been set, so each update adds the translated ALT phrase
				// and the character once.
				if ( lwComp.getMnemonicChar() != '\0' )
				{
					view = getView();
					appendMnemonicToAccessibilityDesc((Character)view.getProperty(ID.MNEMONIC));
				}
			}
			break;
		case 541:	// block scroller receiving mouse wheel events
			// The value is a handler reference; only a BlockScroller handler is given this item's
			// view through setMouseWheelListener, and any other handler type is ignored.
			int ref = ((Integer) value).intValue();
			MessageHandler panelHandler = getDispatcher().getHandler(ref);
			if (panelHandler instanceof BlockScroller)
			{
				Component parent=(Component)getView();
				((BlockScroller) panelHandler).setMouseWheelListener(parent);
			}
			break;
		default:
			doDefaultHandling = super.onUpdate(property, value);
		}
		return doDefaultHandling;
	}

	/**
	 * Overridable hook naming the component whose accessible context receives names and
	 * descriptions; by default it is the item's own component.
	 */
	public Component getAccessibleComponent()
	{
		return getComponent();
	}

	/**
	 * Releases this item's focus ownership, stored custom parameters and custom listener before
	 * the superclass teardown.
	 */
	@Override
	synchronized
	public void onDestroy()
	{
		if (getDispatcher().getFocusOwner() == this)
			getDispatcher().setFocusOwner(null);
		if (mCustomParams != null)
		{
			mCustomParams.clear();
			mCustomParams = null;
		}

		IView oView = getView();
		if (oView != null)
			oView.removeListener(CustomListener.class, this);

	    // Set before super.onDestroy so any focus event arriving during or after teardown returns
	    // at once in focusGained.
	    mIsThisObjectDeleted = true;
		super.onDestroy();
	}

	public void doAutoScroll()
	{
		// The component's parent is cast to DrawnPanel; validating it first lays out its children
		// so the bounds read during scrolling match the current layout.
		DrawnPanel canvasPanel = (DrawnPanel)getComponent().getParent();
		canvasPanel.validate();

		// Content canvases and stacked/viewport canvases are scrolled differently
		if(canvasPanel.getCanvasType() == 0)
		{
			scrollContentCanvas();
		}
		else if(canvasPanel.getCanvasType() == 1 ||
				canvasPanel.getCanvasType() == 2)
		{
			// Canvas types 1 and 2 take the stacked path; any other type scrolls nothing.
			scrollStackedCanvas();
		}
	}

	/**
	 * Each value in the message is a handler reference. The first handler whose bounds intersect
	 * this item's bounds in window coordinates is sent back in message 188 at priority 2 and the
	 * loop stops; nothing is sent when none intersect or the message is empty.
	 */
	public void doCheckObscurity(Message value)
	{
	   	int numcomp = value.size();
	   	UICommon handler = null;
	   	Rectangle bounds = null;
	   	DrawnPanel canvasPanel = getContentView();
	   	FSplitter splitter = null;

	   	// Location is calculated from the window, taking into consideration whether it is a toolbar or not.
		Point myloc;
		if(isParentToolbar())
			myloc = new Point(0,0);
		else
			myloc = canvasPanel.getLocation();

	   	// getBounds returns a new Rectangle, so the offsets added below do not move the component.
	   	bounds = getComponent().getBounds();
		// For a FormCanvas or TabControl handler only myloc is added; other items also add their
		// panel's location and the offsets of the enclosing ScrollBox.
		if(this.getHandler() instanceof FormCanvas || this.getHandler() instanceof TabControl)
		{
			bounds.x += myloc.x;
			bounds.y += myloc.y;
		}
		else
		{
			DrawnPanel panel = (DrawnPanel)getComponent().getParent();
	    	Point panelPt = panel.getLocation();
	    	Point pt;

	    	if (!isParentToolbar())
	    	{
	    		// The panel's grandparent is cast to ScrollBox. Inside a TabPanel, the locations
	    		// of the ScrollBox's parent and of the TabPanel are added; inside an FSplitter,
	    		// the splitter's location is added and the splitter is remembered so items in that
	    		// same splitter are skipped below.
	    		ScrollBox sb = (ScrollBox)panel.getParent().getParent();
	    		pt = sb.getLocation();
	    		if(sb.getParent() != null && sb.getParent().getParent() != null && sb.getParent().getParent() instanceof TabPanel)
	    		{
	    			Point pt_sb = sb.getParent().getLocation();
	    			Point pt_tp = sb.getParent().getParent().getLocation();
	    			pt.x += pt_sb.x + pt_tp.x;
	    			pt.y += pt_sb.y + pt_tp.y;
	    		}
	    		else if(sb.getParent() != null && sb.getParent() instanceof FSplitter)
	    		{
	    		    splitter = (FSplitter)sb.getParent();
	    			Point pt_sb = sb.getParent().getLocation();
	    			pt.x += pt_sb.x;
	    			pt.y += pt_sb.y;
	    		}
	    	}
	    	else
	    		pt = new Point(0,0);

	    	// Example: myloc (10,20), ScrollBox at (0,30), panel at (0,0) and item at (5,5) put
	    	// the item's bounds at (15,55).
	    	bounds.x += myloc.x + pt.x + panelPt.x;
	    	bounds.y += myloc.y + pt.y + panelPt.y;
		}

	   	for (int i = 0; i < numcomp; i++)
	   	{
	   		value.getPropertyAt(i);
	   		Object  objref  = value.getValueAt(i);
	   		// Each value is cast to Integer and its handler to UICommon, so any other type throws.
	   		int ref  = ((Integer)objref).intValue();
	   		handler = (UICommon)(getDispatcher().getHandler(ref));

			Component c = handler.getComponent();
			Rectangle test = null;

			// A component inside an FSplitter is tested by the splitter's bounds, and one sharing
			// this item's splitter is not tested at all.
			if(c.getParent() instanceof FSplitter)
			{
				FSplitter temp_splitter = (FSplitter)c.getParent();
				if(temp_splitter == splitter)
					continue;

				test = temp_splitter.getBounds();
			}
			else
				test = handler.getComponent().getBounds();


	   		// The other component's bounds get only the window offset myloc, not the ScrollBox and
	   		// panel offsets added to this item's bounds.
	   		test.x += myloc.x;
	   		test.y += myloc.y;

			if ((test != null && test.intersects(bounds)))
			{
		      Message msg = Message.newMessage(getHandler(), 188, objref);
		      getDispatcher().onMessage(msg, 2);
			  break;
			}
	   	}
	   	return;
	}

	/**
	 * Scrolls the window's content view so this item's canvas panel shows; each scroll sends
	 * message 139 with the new location to the canvas handler at priority 1.
	 */
	public void scrollContentCanvas()
	{
		/*************************************************************
		Handle Content Canvas
		*************************************************************/

		DrawnPanel canvasPanel = (DrawnPanel)getComponent().getParent();
		Container scrollee = getContentView();
		// size is the scrollee's viewport size, widened below by the ScrollBox insets.
		Dimension size = scrollee.getParent().getSize();
		Container scrollBox = scrollee.getParent().getParent();
		FormCanvas fc= (FormCanvas)((DrawnPanel)scrollee).getPainter();
		boolean isToLeft = fc.isToLeft();
		// When the canvas reports isToLeft and the window shows a visible vertical toolbar, the
		// scrollee's width is reduced by the toolbar's width.
		if(isToLeft)
		{
			ExtendedFrame window = (ExtendedFrame)getParentWindow();
			if(window!=null)
			{
				DrawnPanel fullCube = window.getVerticalToolbar();
				if(fullCube!=null && fullCube.isVisible())
				{
					scrollee.setSize(scrollee.getSize().width-fullCube.getSize().width,scrollee.getSize().height);
				}
			}
		}

		Insets is = ((ScrollBox)scrollBox).getInsets();
		size.width += is.left + is.right;
		size.height += is.top + is.bottom;

		// desiredScrollX is 0, or with isToLeft the scrollee width minus the viewport width: a
		// scrollee 800 wide in a 600 viewport gives 200.
		int desiredScrollX=0;
		if(isToLeft)
			desiredScrollX=scrollee.getSize().width-size.width;
		// When the ScrollBox is away from (desiredScrollX, 0) and a different canvas panel was
		// scrolled to last, the view first returns to that start position, then this item is
		// tested.
		if (  (((ScrollBox)scrollBox).getScrollPosition().x != desiredScrollX || ((ScrollBox)scrollBox).getScrollPosition().y != 0)
			  && ((DrawnPanel)scrollee).getRecentScrollee() != null &&
			  ((DrawnPanel)scrollee).getRecentScrollee() != canvasPanel)
		{
			((ScrollBox)scrollBox).setScrollPosition(desiredScrollX,0);
			((DrawnPanel)scrollee).setOrigin(scrollee.getLocation());
			Message msg = Message.newMessage(fc.getHandler(), 139, scrollee.getLocation());
	        getDispatcher().onMessage(msg, 1);
		}
		// isScrollingNeeded fills mXScroll and mYScroll, which are read right after; this canvas
		// panel is then recorded as the recent scrollee.
		if (isScrollingNeeded(scrollee.getLocation(), scrollee.getSize(), size))
		{
			((ScrollBox)scrollBox).setScrollPosition(mXScroll, mYScroll );
			((DrawnPanel)scrollee).setOrigin(scrollee.getLocation());
			Message msg = Message.newMessage(fc.getHandler(), 139, scrollee.getLocation());
	        getDispatcher().onMessage(msg, 1);
			((DrawnPanel)scrollee).setRecentScrollee(canvasPanel);
		}

		// Validates only when the layout has been invalidated, for example by the resize above.
		if (!scrollee.isValid())
		{
			scrollee.validate();
		}
	}

	/**
	 * For a stacked canvas: scrolls the canvas's own ScrollBox so the item shows, then scrolls the
	 * window's content view so the canvas shows.
	 */
	public void scrollStackedCanvas()
	{
		/*************************************************************
		Handle Stacked Canvas
		*************************************************************/
		Container panel = getComponent().getParent();
		// pt is the panel's offset inside the scrollee; a negative x means the panel is scrolled
		// right.
		Point pt = panel.getLocation();
		Container scrollee = panel.getParent();
		Container scrollBox = scrollee.getParent();
		// The scrollee's size plus the ScrollBox insets is used as the viewport size.
		Dimension size = scrollee.getSize();

		Insets is = ((ScrollBox)scrollBox).getInsets();
		size.width += is.left + is.right;
		size.height += is.top + is.bottom;


		if (isScrollingNeeded(pt, panel.getSize(), size))
		{
			((ScrollBox)scrollBox).setScrollPosition(mXScroll, mYScroll );
			((DrawnPanel)panel).setOrigin(panel.getLocation());
			Message msg = Message.newMessage(((FormCanvas)((DrawnPanel)panel).getPainter()).getHandler(), 139, panel.getLocation());
	        getDispatcher().onMessage(msg, 1);
		}
		// then bring the stacked canvas into the content view
		scrollContentView();
	}

	/**
	 * mXScroll and mYScroll start at the negated panel offset, the current scroll position, and
	 * the helpers may overwrite them. Both helpers always run, so a true from X does not skip Y.
	 * Example: a panel at (-40,-10) starts the targets at (40,10).
	 */
	private boolean isScrollingNeeded(Point pt, Dimension panelSize, Dimension viewportSize)
	{
		boolean scrollNeeded = false;
		mXScroll = -pt.x;
		mYScroll = -pt.y;
		// test horizontal direction
		if (isXScrollingNeeded(pt, panelSize, viewportSize))
			scrollNeeded = true;
		if (isYScrollingNeeded(pt, viewportSize))
			scrollNeeded = true;
		return scrollNeeded;
	}

	/**
	 * Decides the horizontal target. It may also move an FSplitter divider and enlarge
	 * viewportSize.width, and the caller's Dimension keeps that change.
	 */
	private boolean isXScrollingNeeded(Point pt, Dimension panelSize, Dimension viewportSize)
	{
		int scrollX = pt.x;
		boolean scrollNeeded = false;
		// getSize and getLocation return copies, so the adjustments below leave the component
		// unchanged.
		Dimension iSize = getComponent().getSize();
		Point iLoc = getComponent().getLocation();
		DrawnPanel canvasPanel = (DrawnPanel)getComponent().getParent();
		FormCanvas fc = (FormCanvas)canvasPanel.getPainter();
		
		ExtendedFrame window =null;
		// a shrunk field with a displayed LOV button also needs room for the button
		if(this instanceof TextFieldItem)
		{
			TextFieldItem item = (TextFieldItem)this;
			// Example: a shrunk field 100 wide with a button 20 wide is treated as 120 wide.
			if(item.isFieldShrunk() && item.isLOVButtonDisplayed())
			{
				window = (ExtendedFrame)getParentWindow();
				Dimension lovButtonDimension  = window.getLovButton().getSize();
				iSize.setSize( iSize.getSize().getWidth() + lovButtonDimension.getSize().getWidth(),
											iSize.getHeight());
			}
		}
		
		FSplitter fSplitter = fc.getSplitter();
		// Only a splitter that is not horizontal takes part; a position of -1 falls back to the
		// cached position.
		if(fSplitter!= null && !fSplitter.isHorizontal())
		{
			int splitter_pos = fSplitter.getSplitterPosition();
			if(splitter_pos == -1)
				splitter_pos = fSplitter.getCachedPos();

			// When this canvas is the pane picked by isToLeft (index 1, else 0) and the divider
			// sits left of the item's width, the divider moves to that width and the viewport
			// width becomes the item width.
			if ((fSplitter.getComponent(fc.isToLeft() ? 1 : 0)) == fc.getComponent())
			{
				if(splitter_pos < iSize.width)
				{
					fSplitter.setSplitterPosition(iSize.width);
					fSplitter.setCachedPos(iSize.width);
					viewportSize.width = iSize.width ;
				}
			}
			else if((fSplitter.getSize().width - splitter_pos - fSplitter.getDividerSize()) < iSize.width)
			{
				// The other pane is widened to fit the item: a splitter 500 wide with divider 5
				// and an item 200 wide gives position 295, clamped at 0 when the item is wider.
				int new_pos = fSplitter.getSize().width - fSplitter.getDividerSize() - iSize.width;
				if(new_pos < 0)
					new_pos = 0;

				fSplitter.setSplitterPosition(new_pos);
				fSplitter.setCachedPos(new_pos);
				viewportSize.width = iSize.width ;
			}
		}

		// HANDLE TAB PANEL FOR CONTENT CANVAS
		if(canvasPanel.getCanvasType() == 0)
		{
			Container tp = null;
			// Inside a tab panel the item's x gains the x of every container up to the tab panel's
			// parent; otherwise only the canvas panel's x is added.
			if ((tp = getTabPanel()) != null)
			{
				Component comp = getComponent();
				Container container = comp.getParent();
				while ( container != tp.getParent())
				{
					iLoc.x = iLoc.x + container.getLocation().x;
					container = container.getParent();
				}
			}
			else
			{
				iLoc.x = iLoc.x + canvasPanel.getLocation().x;
			}
			// When the focus owner's component is a TabPanel, its x replaces the item's x.
			ComponentItem itemInFocus = getDispatcher().getFocusOwner();
			if (itemInFocus != null)
			{
				if( itemInFocus.getComponent() != null && itemInFocus.getComponent() instanceof TabPanel)
				{
					iLoc.x = itemInFocus.getComponent().getLocation().x;
				}
			}
		}
		// A panel no wider than the viewport needs no scroll, or with isToLeft is aligned right: a
		// viewport 600 wide and a panel 500 wide give 100.
		if (panelSize.width <= viewportSize.width)
		{
			if(fc.isToLeft())
				scrollX=viewportSize.width-panelSize.width;
			else scrollX=0;
		}
		else
		{
			if (pt.x == 0)						// not scrolled
			{
				if (iLoc.x + iSize.width <= viewportSize.width)	// underlying component within the panel view
					return scrollNeeded;
				scrollX = getCanvasXLocation(pt, panelSize, iLoc, iSize, viewportSize);
			}
			else if (pt.x < 0)					// scrolled right
			{
				// The item's left edge lies right of the viewport's left edge under the current
				// offset.
				if ((pt.x + iLoc.x) > 0)
				{
					if ((pt.x + iLoc.x + iSize.width) <= viewportSize.width)	// underlying component within the panel view
						return scrollNeeded;
					scrollX = getCanvasXLocation(pt, panelSize, iLoc, iSize, viewportSize);
				}
				else if ((pt.x + iLoc.x + iSize.width) <= viewportSize.width)
				{
					// The item fits the unscrolled view, so the target returns to 0.
					if ((iLoc.x + iSize.width) <= viewportSize.width)		//underlying component within the panel view
					{
						scrollX = 0;
					}
					else
					{
						scrollX = getCanvasXLocation(pt, panelSize, iLoc, iSize, viewportSize);
					}
				}
				else
					scrollX = getCanvasXLocation(pt, panelSize, iLoc, iSize, viewportSize);
			}
			else if (pt.x > 0)	// adjusted left
			{
				if (iLoc.x + iSize.width <= viewportSize.width)		//underlying component within the panel view
					return scrollNeeded;
				scrollX = getCanvasXLocation(pt, panelSize, iLoc, iSize, viewportSize);
			}
		}

		// Only a target that differs from the current offset counts; it is stored negated, back in
		// scroll-position sign.
		if(scrollX != pt.x)
		{
			mXScroll = -scrollX;
			scrollNeeded = true;
		}
		return scrollNeeded;
	}

	/**
	 * Returns a panel x offset that brings the item into view. An item at least as wide as the
	 * viewport goes to the left edge, or flush right with isToLeft; otherwise the item's right
	 * edge meets the viewport's right edge, unless the rest of the panel from the item onward
	 * fits, when the panel's right edge does. Example: viewport 600, panel 1000, item at 700 gives
	 * -400.
	 */
	private int getCanvasXLocation(Point pt, Dimension panelSize, Point iLoc, Dimension iSize, Dimension viewportSize)
	{
		//test horizontal direction
		int x = 0;

		DrawnPanel canvasPanel = (DrawnPanel)getComponent().getParent();	//canvas panel
		FormCanvas fc = (FormCanvas)canvasPanel.getPainter();

		if (iSize.width >= viewportSize.width)
		{
			if (fc.isToLeft())
				x = viewportSize.width - (iLoc.x + iSize.width);
			else
				x = -iLoc.x;	// makes item to the left-top of the viewport
			// For a wide text item, the width of the text before the cursor position locates the
			// caret; if the caret is visible under the current offset but would fall outside the
			// new one, the current offset pt.x is kept.
			if (this instanceof TextComponentItem)
			{
				String text = (String)getView().getProperty(ID.VALUE);
				int pos = ((Integer)getView().getProperty(ID.CURSOR_POSITION)).intValue();
				// A cursor position beyond the text length keeps the whole text.
				if (pos <= text.length())
					text = text.substring(0, pos);

				Font font = getComponent().getFont();
				FontMetrics fm = getComponent().getFontMetrics(font);
				int inset = fm.stringWidth(text);
				inset += iLoc.x;
				if ( (inset < (viewportSize.width - pt.x)) &&
					 (inset > (-1 * pt.x)) &&
					 ( (inset > (viewportSize.width - x)) || // in view-rect right part
					   (inset < (-1 * x)) ))	 //in view-rect left part
				{
					x=pt.x;
				}
			}
		}
		else if (panelSize.width - iLoc.x <= viewportSize.width)
			x = viewportSize.width - panelSize.width;
		else
			x = viewportSize.width - (iLoc.x + iSize.width);
		return x;
	}

	/**
	 * Vertical counterpart. Unlike the X helper, it writes mYScroll directly as a scroll position
	 * that grows downward, not as a negated panel offset.
	 */
	private boolean isYScrollingNeeded(Point pt, Dimension viewportSize)
	{
		boolean scrollNeeded = false;
		int scrollY = 0;
		Dimension iSize = getComponent().getSize();
		Point iLoc = getComponent().getLocation();
		DrawnPanel canvasPanel = (DrawnPanel)getComponent().getParent();
		FormCanvas fc = (FormCanvas)canvasPanel.getPainter();

		FSplitter fSplitter = fc.getSplitter();
		// A horizontal splitter gets the same divider adjustment as in the X helper, using
		// heights, and only pane 0 is taken as this canvas's pane.
		if(fSplitter!= null && fSplitter.isHorizontal())
		{
			int splitter_pos = fSplitter.getSplitterPosition();
			if(splitter_pos == -1)
				splitter_pos = fSplitter.getCachedPos();

			if ((fSplitter.getComponent(0)) == fc.getComponent())
			{
				if(splitter_pos < iSize.height)
				{
					fSplitter.setSplitterPosition(iSize.height);
					fSplitter.setCachedPos(iSize.height);
					viewportSize.height = iSize.height ;
				}
			}
			else if((fSplitter.getSize().height - splitter_pos - fSplitter.getDividerSize()) < iSize.height)
			{
				int new_pos = fSplitter.getSize().height - fSplitter.getDividerSize() - iSize.height;

				if(new_pos < 0)
					new_pos = 0;

				fSplitter.setSplitterPosition(new_pos);
				fSplitter.setCachedPos(new_pos);
				viewportSize.height = iSize.height ;
			}

		}

		// HANDLE TAB PANEL FOR CONTENT CANVAS
		if(canvasPanel.getCanvasType() == 0)
		{
			Container tp = null;
			if ((tp = getTabPanel()) != null)
			{
				Component comp = getComponent();
				Container container = comp.getParent();
				while ( container != tp.getParent())
				{
					iLoc.y = iLoc.y + container.getLocation().y;
					container = container.getParent();
				}
			}

			ComponentItem itemInFocus = getDispatcher().getFocusOwner();
			if (itemInFocus != null)
			{
				if(itemInFocus.getComponent() != null && itemInFocus.getComponent() instanceof TabPanel)
				{
					iLoc.y = itemInFocus.getComponent().getLocation().y;
				}
			}
		}

		// scrollY becomes the current scroll position; with pt.y equal to 0 it stays 0.
		if (pt.y != 0)
		{
			// scroll in progress
			scrollY = Math.abs(pt.y);
			mYScroll = scrollY;
		}

		// The item lies above the current view but fits within one viewport height of the top, so
		// the view returns to the top.
		if (iLoc.y < scrollY && iLoc.y + iSize.height < viewportSize.height)	// underlying component within the view
		{
			scrollY = 0;
			mYScroll = scrollY;
			scrollNeeded = true;
		}
		else if (iLoc.y < scrollY || iLoc.y + iSize.height > viewportSize.height + scrollY)
		{
			// center the item vertically in the viewport
			int inset = (viewportSize.height - iSize.height)/2;
			// Example: a viewport 300 high and an item 20 high at y 500 give an inset of 140 and a
			// scroll of 360.
			scrollY = iLoc.y - inset;
			mYScroll = scrollY;
			scrollNeeded = true;
		}
		return scrollNeeded;
	}


	/**
	 * Scrolls the window's content view so the ScrollBox holding this item's canvas, and the item
	 * within it, become visible; it changes nothing when that ScrollBox already lies wholly inside
	 * the content view.
	 */
	public void scrollContentView()
	{
		Point iLoc = getComponent().getLocation();
		Dimension iSize = getComponent().getSize();
		Container panel = getComponent().getParent();
		Point itemPanel = panel.getLocation();
		Container scrollee = panel.getParent();
		Container scrollBox = scrollee.getParent();
		// initialScrollPos and panelSize are the ScrollBox's location in its parent and its size.
		Point initialScrollPos = scrollBox.getLocation();
		Dimension panelSize = scrollBox.getSize();
		int scrollX = 0, scrollY = 0;
		boolean scrollNeeded = false;

		/****************  Handle Content Canvas ******************************/
		Container panel1 = getContentView();
		Dimension size1 = panel1.getSize();
		Point pt = panel1.getLocation();
		Dimension size11 = panel1.getParent().getSize();
		Container ScrollBox1 = panel1.getParent().getParent();
		FormCanvas fcn= (FormCanvas)((DrawnPanel)panel1).getPainter();
		Insets is = ((ScrollBox)ScrollBox1).getInsets();
		size11.width += is.left + is.right;
		size11.height += is.top + is.bottom;

		if ( (pt.x + initialScrollPos.x < 0 || pt.x + initialScrollPos.x + panelSize.width > size11.width) ||
			 (pt.y + initialScrollPos.y < 0 || pt.y + initialScrollPos.y + panelSize.height > size11.height))
		{
			// x and y place the item in the content viewport: content offset plus ScrollBox
			// location plus panel location plus item location.
			int x = pt.x + initialScrollPos.x + iLoc.x + itemPanel.x, y = pt.y + initialScrollPos.y + iLoc.y + itemPanel.y;
			scrollX = -pt.x;
			scrollY = -pt.y;

			// No horizontal change when the ScrollBox starts right of the left edge and fits, or
			// when the item alone fits inside the viewport width.
			if ( (pt.x + initialScrollPos.x > 0 && pt.x + initialScrollPos.x + panelSize.width <= size11.width) ||
				 (x + iSize.width <= size11.width && x >= 0)
			   )
			{
				// do nothing for horizontal case
			}
			else
			{
				scrollNeeded = true;
				// A ScrollBox wider than the viewport scrolls by the item's left or right
				// overhang; a narrower one is centred, or right-aligned with isToLeft. Example:
				// ScrollBox at x 100, 400 wide, viewport 300 centres at 100 + 200 - 150 = 150.
				if (panelSize.width > size11.width)
				{
					if (x < 0)
						scrollX = Math.abs(initialScrollPos.x+iLoc.x+itemPanel.x);
					else //x + iSize.width > size11.width)
						scrollX = Math.abs(initialScrollPos.x+iLoc.x+itemPanel.x+iSize.width-size11.width);
				}
				else if(isToLeft())
					scrollX = initialScrollPos.x + panelSize.width - size11.width;
				else
					scrollX = initialScrollPos.x + panelSize.width/2 - size11.width/2;
			}

			if ( (pt.y + initialScrollPos.y > 0 && pt.y + initialScrollPos.y + panelSize.height <= size11.height) ||
				(y + iSize.height <= size11.height && y >= 0) )
			{
				// do nothing for vertical case
			}
			else
			{
				scrollNeeded = true;
				// Vertical rules match the horizontal ones, without the isToLeft branch.
				if (panelSize.height > size11.height)
				{
					if (y < 0)
						scrollY=Math.abs(initialScrollPos.y+iLoc.y+itemPanel.y);
					else // (y + iSize.height > size.height )
						scrollY=Math.abs(initialScrollPos.y+iLoc.y+itemPanel.y+iSize.height-size11.height);
				}
				else
					scrollY = initialScrollPos.y + panelSize.height/2 - size11.height/2;
			}

			if (scrollNeeded)
			{
				((ScrollBox)ScrollBox1).setScrollPosition(scrollX, scrollY);
				((DrawnPanel)panel1).setOrigin(panel1.getLocation());
				Message msg = Message.newMessage(fcn.getHandler(), 139, panel1.getLocation());
				getDispatcher().onMessage(msg, 1);
			}
		}
		else
		{
			// the panel is already fully visible in the content view
			return;
		}

		if (!panel1.isValid())
		{
			panel1.validate();
		}
	}

	/**
	 * Null when getParentWindow returns null.
	 */
	public DrawnPanel getContentView()
	{
		ExtendedFrame window = (ExtendedFrame)getParentWindow();
		if (window != null)
			return window.getContentView();
		return null;
	}

	/**
	 * Nearest TabPanel ancestor of the item's component, or null; unlike getParentTabPanel it does
	 * not look at sibling tab panels.
	 */
	protected TabPanel getTabPanel()
	{
		TabPanel tp = null;
		Component parent = getComponent().getParent();
		while (parent != null)
		{
			if (parent instanceof TabPanel)
			{
				tp = (TabPanel)parent;
				break;
			}
			parent = parent.getParent();
		}
		return tp;
	}

	/**
	 * True when any DrawnPanel ancestor has usage 2 or 3; doCheckObscurity then measures from the
	 * window origin (0,0).
	 */
	public boolean isParentToolbar()
	{
		boolean retval=false;
		Component parent = getComponent().getParent();
		while (parent != null)
		{
			if (parent instanceof DrawnPanel)
			{
				byte usage=((DrawnPanel)parent).getUsage();
				if(usage == 2 || usage == 3)
				{
					retval=true;
					break;
				}
			}
			parent = parent.getParent();
		}
		return retval;
	}


	public void setEventMask(Object value)
	{
		// The value must be an Integer; the is...Enabled tests below read its bits.
		mEventMask = ((Integer)value).intValue();
	}

	public int getEventMask()
	{
		return mEventMask;
	}

	public boolean isMouseClickEnabled()
	{
		// Bit 0x01 also decides whether mousePressed and mouseReleased send click messages.
		return (mEventMask & 0x01) != 0;
	}

	public boolean isMouseCrossEnabled()
	{
		return (mEventMask & 0x04) != 0;
	}

	public boolean isMouseKeyEnabled()
	{
		return (mEventMask & 0x08) != 0;
	}

	public boolean isMouseMoveEnabled()
	{
		return (mEventMask & 0x02) != 0;
	}

	public boolean isPopupMenuEnabled()
	{
		return (mEventMask & 0x0100) != 0;
	}

	/**
	 * Adds this handler as a mouse listener when click, crossing or popup-menu bits are set, and
	 * as a motion listener when the move bit is set.
	 */
	public void setMouseEventListeners()
	{
		if (isMouseClickEnabled() || isMouseCrossEnabled() || isPopupMenuEnabled())
		{
			getEventComponent().addMouseListener(this);
		}
		if (isMouseMoveEnabled())
		{
			getEventComponent().addMouseMotionListener(this);
		}
	}


	/**
	 * Send GAIN FOCUS on server.
	 */
	protected void sendFocusEvent(boolean gainFocus, boolean inBound)
	{
	    Message msg = Message.newMessage(this, 174, gainFocus ? Boolean.TRUE : Boolean.FALSE);
		// inBound picks priority 0, otherwise 1; with logging on, the focus logger also gets event
		// 0 for a gain and 1 for a loss.
		int priority = inBound ? 0 : 1;
		getDispatcher().onMessage(msg,priority);
		if(getDispatcher().isLoggingEnabled())
		{
			int eventID = gainFocus ? 0 : 1;
			getDispatcher().getFocusLogger().sendMessage(this,eventID);
		}
	}

	// FocusListener interface

	/**
	 * Called when keyboard focus is gained by an object.
	 */
	public void focusGained(FocusEvent evt)
	{
	       // Ignored once onDestroy has run.
	       if(mIsThisObjectDeleted)
	            return;
		boolean inBound = false;
		// A pending server focus request is consumed here, and this focus change then counts as
		// inbound.
		if (isServerFocusRequest())
		{
			inBound = true;
			setServerFocusRequest(false);
		}

		if (getHandler() != null)
		{
			// Focus is hidden during the give-back request below, so the focus change that request
			// causes returns here without sending messages.
			if (isFocusHidden())
				return;

			ComponentItem focusOwner = getDispatcher().getFocusOwner();
		    // On a thread whose name ends in engine.Main, and without a separate frame, focus is
		    // accepted only after a focus request; otherwise the current owner gets focus back and
		    // nothing is sent.
		    if (Thread.currentThread().getName().endsWith("engine.Main") && !getApplet().useSeparateFrame())
			{
				if (!isFocusRequest())
				{
					if (focusOwner != null && focusOwner != this && focusOwner.getComponent() != null)
					{
						// give the focus back to the current owner
						setFocusHidden(true);
						focusOwner.getComponent().requestFocus();
						setFocusHidden(false);
					}
					return;
				}
				else
				{
					setFocusRequest(false);
				}
			}

			// Text and combo items enable Paste in the window's menu when OK_TO_PASTE is true, and
			// Copy when a selection exists, that is when selection.x differs from selection.y.
			if(this instanceof TextComponentItem ||
			   this instanceof ComboBoxItem)
			{
				Boolean editable = (Boolean)getView().getProperty(ID.EDITABLE);
				Point selection = (Point)getView().getProperty(ID.SELECTION);
				Boolean ok = Boolean.FALSE;
				Object obj = getView().getProperty(ID.OK_TO_PASTE);
				if (obj instanceof Boolean) {
					ok = (Boolean)obj;

				}
				if (ok==Boolean.TRUE || selection.x != selection.y)
				{
					ExtendedFrame window = (ExtendedFrame)getParentWindow();
					if (window!=null)
					{
						FormMenu menu = window.getHandler().getMenu();
						if (menu != null && menu.getMenuInfo() != null)
						{
							if(ok)
								menu.getMenuInfo().doEnablePaste(true);
							if(selection.x != selection.y)
								menu.getMenuInfo().doEnableCopy(true,editable);
						}
					}
				}
			}

			// Focus returning to the current owner stops after the menu update, so no messages are
			// sent again.
			if (focusOwner == this)
				return;


			// When the newer focus APIs are available, outbound focus in an inactive window is
			// ignored.
			if(FocusUtils.areNewFocusAPIsAvailable())
			{
				if(!inBound && getParentWindow() != null && !getParentWindow().isActive())
					return;
			}



			// entering another tab page: announce the page in the accessible name
			if(isNewTabPage(focusOwner))
			{
				addTabToAccessibleName();
			}

			// The old owner's accessible name is restored; unless its component was the expected
			// focus-out, its lost-focus message is sent first, with this item set as next owner
			// during that call when the input locale is CJK.
			if (focusOwner != null)
			{
				focusOwner.clearTabFromAccessibleName();

				if (focusOwner.getComponent() == getExpectedFocusOut())
				{
					setExpectedFocusOut(null);
				}
				else
				{
					if (getDispatcher().isInputLocaleCJK())
					{
						getDispatcher().setNextFocusOwner(this);
					}
					focusOwner.sendFocusEvent(false, false);
					if (getDispatcher().isInputLocaleCJK())
					{
						getDispatcher().setNextFocusOwner(null);
					}
				}
        	}

			// Done only after LOST_FOCUS has been sent.
			getDispatcher().setObserver(this);
			getDispatcher().setFocusOwner(this);

			// The gain is sent at priority 0 unless this component was the expected focus-in,
			// which is cleared instead.
			if (getComponent() == getExpectedFocusIn())
			{
				setExpectedFocusIn(null);
			}
			else
			{
				sendFocusEvent(true, true);
			}
		}
	}

	/**
	 * Called when keyboard focus is lost by an object.
	 */
	public  void focusLost(FocusEvent evt)
	{
		// Only the accessible name and the menu's Copy and Paste states change here; the server
		// hears of the loss from the next owner's focusGained.
		clearTabFromAccessibleName();

		if(this instanceof TextComponentItem || this instanceof ComboBoxItem)
		{
			ExtendedFrame window = (ExtendedFrame)getParentWindow();
			if (window!=null)
			{
				FormMenu menu = window.getHandler().getMenu();
				if (menu != null && menu.getMenuInfo() != null)
				{
					menu.getMenuInfo().doEnablePaste(false);
					menu.getMenuInfo().doEnableCopy(false,false);
				}
			}
		}
	}

	// ItemListener interface

	public void itemStateChanged(ItemEvent e)
	{
		if (getHandler() == null)
			return;
	}


	// KeyListener interface

	/**
	 * Invoked when a key has been pressed.
	 */

	public void keyPressedImpl(KeyEvent e)
	{
		// F with exactly these modifiers clears the focus logger's queue when logging event 4 is on.
		// The key is consumed, so the checks below stop.
		if(getDispatcher().isLoggingEnabled()  && getDispatcher().getFocusLogger().isEventOn(4) && e.getModifiersEx() == (InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK) && e.getKeyCode() == KeyEvent.VK_F)
		{
			System.out.println("Sending message to clear Focus Recepient Queue");
			getDispatcher().getFocusLogger().sendMessage(null,4);
			e.consume();
		}

		if (e.isConsumed())
			return;

		// The tab access key opens the drop-down menu of the parent tab panel, if any, and is
		// consumed.
		if (getDispatcher().isTabAccessKey(e))
		{
			showDropDownMenu();
			e.consume();
			return;
		}

		// Enter returns without further handling when isForDefaultButton finds a visible, enabled
		// default PushButton.
		if (e.getKeyCode() == KeyEvent.VK_ENTER && isForDefaultButton())
			return;

		// On Windows, Shift+F10 with no other modifier asks the server for the options menu when
		// popup menus are on; either way the method returns here.
		if ((getApplet().getOsName().startsWith("Windows")) &&
			(e.getModifiersEx() == KeyEvent.SHIFT_DOWN_MASK) &&
			(e.getKeyCode() == KeyEvent.VK_F10))
		{
			if (isPopupMenuEnabled())
				sendShowOptionsEvent(e);

			return;
		}

		// Keys without a form action go to UICommon; a form-action key first flushes the pending
		// final message at priority 1, then is sent as message 176 and consumed.
		if (KeyBinder.getFormAction(e) == null)
		{
			super.keyPressedImpl(e);
		}
		else
		{
			sendFinalMessage(false);
			sendFunctionKey(e.getKeyCode(), InputEventUtils.getMods(e));
			e.consume();
		}
	}

	/**
	 * Invoked when a key has been released.
	 */

	public void keyReleasedImpl(KeyEvent e)
	{
		// Releases of the tab access key and of F1 are consumed; other releases pass unchanged.
		if (getDispatcher().isTabAccessKey(e) || e.getKeyCode() == KeyEvent.VK_F1)
			e.consume();
	}
	/*
	Shows the tab dropdown menu for a tabpanel which contains this component.
	*/
	private void showDropDownMenu()
	{
		TabPanel tp = getParentTabPanel();
		if(tp != null)
		{
			tp.showDropDownMenu();
		}

	}
	/**
	 * Send BUTTON PRESSED message on server.
	 */

	public  void sendButtonPressedMessage(MessageHandler pHandler)
	{
		Message m_button = Message.newMessage(pHandler, 325, null);
		getDispatcher().onMessage(m_button, 0);
	}

	public  void sendLOVButtonPressedMessage()
	{
		sendButtonPressedMessage(getHandler());
	}
	/**
	 * Send FUNCTION KEY message on server.
	 */

	private void sendFunctionKey(final int code, final int modifiers)
	{
		// The Point carries the key code in x and the modifier bits in y.
		Point p = new Point(code, modifiers);
		Message m = Message.newMessage(getHandler(), 176, p);
		getHandler().getDispatcher().onMessage(m, 0);
	}

	protected  void sendFinalMessage(boolean inBound)
	{
		// getFinalMessage may return null, and then nothing is sent.
		Message msg = getHandler().getFinalMessage();	// final message
		int priority = inBound ? 0 : 1;
		if (msg != null)
			getHandler().getDispatcher().onMessage(msg, priority);
	}

	protected void sendMouseEvent(MouseEvent e, boolean press)
	{
		Message pt_msg = Message.newMessage(getHandler(), 185, e.getPoint());
		// The point message is nested in message 180 for a press or 181 for a release, and gets
		// its info and button entries after nesting.
		Message msg = Message.newMessage(getHandler(), press ? 180 : 181, pt_msg);
		byte modifiers = (byte)(e.getModifiers() & 15);	// low four modifier bits
		// Click count goes in the high four bits: a double click with Shift (modifier 1) gives
		// (2<<4)+1 = 33.
		Byte info = Byte.valueOf((byte)((e.getClickCount()<<4) + modifiers));
		Byte button = Byte.valueOf((byte)e.getButton());
		pt_msg.add(186,  info);
		pt_msg.add(325, button);
		// A press with click events off goes at priority 1, every other event at priority 0; the
		// dispatcher then records whether the last one sent was a press.
		if(!isMouseClickEnabled() && press)
			getHandler().getDispatcher().onMessage(msg, 1);
		else
			getHandler().getDispatcher().onMessage(msg, 0);
		if(press)
			getHandler().getDispatcher().setIsMouseDownMessageSent(true);
		else
			getHandler().getDispatcher().setIsMouseDownMessageSent(false);

	}
	// event is a MouseEvent, or a KeyEvent when invoked from keyPressedImpl
	protected void sendShowOptionsEvent(AWTEvent event)
	{
		Point pt = null ;
		if(event instanceof MouseEvent)
		{
			pt = ((MouseEvent)event).getPoint()  ;
		}
		else //awtevent instanceof KeyEvent
		{
			// For a key, the point is the event component's top-right corner (width, 0).
			int x_coord = getEventComponent().getSize().width ;
			pt = new Point(x_coord,0) ;
		}

		Message msg = Message.newMessage(getHandler(), 481, pt);
		getHandler().getDispatcher().onMessage(msg, 0);
	}


	// MouseMotionListener

	/**
	 * Invoked when the mouse attached to this Item is moved.
	 */
	public  void mouseMoved(MouseEvent e)
	{
		if (getHandler() == null || !getEventComponent().isEnabled())
			return;
	}

	/**
	 * Invoked when the mouse is dragged over this item.
	 */

	public  void mouseDragged(MouseEvent e)
	{
		if (getHandler() == null || !getEventComponent().isEnabled())
			return;
	}

	// MouseListener

	/**
	 * Invoked when a mouse button has been pressed on this item.  (PopupMenuTrigger event)
	 */

	public void mousePressed(MouseEvent e)
	{
		// Nothing happens without a handler or when the event component is disabled.
		if (getHandler() == null || !getEventComponent().isEnabled())
			return;

		boolean isPopupMenu = false;
		String osName = getApplet().getOsName();
		// On Windows a press counts as a popup when button 3 is down and button 1 is not;
		// elsewhere the platform's popup trigger decides.
		if ((osName.startsWith("Windows")))
		{
			if (((e.getModifiersEx() & MouseEvent.BUTTON3_DOWN_MASK) == MouseEvent.BUTTON3_DOWN_MASK)  && ((e.getModifiersEx() & MouseEvent.BUTTON1_DOWN_MASK) != MouseEvent.BUTTON1_DOWN_MASK))
			{
				isPopupMenu = true;
			}
		}
		else
		{
			isPopupMenu = e.isPopupTrigger();
		}
		if (isPopupMenu && isPopupMenuEnabled())
		{
			sendShowOptionsEvent(e);
			// Remembered so the matching release is consumed in mouseReleased and not sent.
			mPopupMenuView = e.getComponent();
			e.consume();
			return;
		}

		if (!isMouseClickEnabled())
			return;

		sendMouseEvent(e, true);

		retargetKeyEvent(this);
	}

	/**
	 * Invoked when a mouse button has been released on this item. (PopupMenuTrigger event)
	 */

	public  void mouseReleased(MouseEvent e)
	{
		if (getHandler() != null && getEventComponent().isEnabled())
		{
			if (e.getComponent() == mPopupMenuView)
			{
				e.consume();
			}
			else if (isMouseClickEnabled())
			{
				sendMouseEvent(e, false);
			}
		}
		// Cleared on every release whatever the branch, so one popup press suppresses only one
		// release.
		mPopupMenuView = null;
	}

	/**
	 * Invoked when the mouse enters this item.
	 */

	public  void mouseEntered(MouseEvent e)
	{
		if (getHandler() == null || !getEventComponent().isEnabled())
			return;
	}

	/**
	 * Invoked when the mouse exits this item.
	 */

	public  void mouseExited(MouseEvent e)
	{
		if (getHandler() == null || !getEventComponent().isEnabled())
			return;
	}

	/**
	 * Invoked when the mouse has been clicked on this item.
	 */
	public  void mouseClicked(MouseEvent e)
	{
		if (getHandler() == null || !getEventComponent().isEnabled())
			return;
	}

	/**
	 * Shared by all items: at most one accessibility update is pending at a time.
	 */
	static private AccessibilityUpdater sAccTask = null;

	public static void destroyAccessibilityUpdater()
	{
		sAccTask = null;
	}

	public static void scheduleAccessibilityTask(ComponentItem item)
	{
		if (sAccTask != null)
		{
			// Scheduling again cancels the pending task, so several calls within the delay leave
			// only the last item's update.
			TaskScheduler.getDefaultTaskScheduler().cancel(sAccTask);
			sAccTask = null;
		}
		sAccTask  = new AccessibilityUpdater(item);
		TaskScheduler.getDefaultTaskScheduler().schedule(sAccTask, 500);
	}
	@Override
	public void listProperties(PrintStream stream, String indent)
	{
	}

	// *****************************************************************************************************************
	// PRIVATE
	// *****************************************************************************************************************
	private int mEventMask = 0;
	/**
	 * Set by a popup press, read and cleared by mouseReleased.
	 */
	protected Component mPopupMenuView = null;			// to identify pop-up start

	/**
	 * Scroll targets written by isScrollingNeeded and its helpers and read straight after by the
	 * scroll methods.
	 */
	private int mXScroll = 0;
	private int mYScroll = 0;

    /**
     * Accessible name saved before the tab page label is prefixed; non-null only while the prefix
     * is applied.
     */
    private String mOldAccessibleName = null;

    /**
     * Reads the message as pairs: entry 403 names a key and the next 404 gives its value, applied
     * to the view only when the key is a registered ID. The key then resets, so a 404 with no
     * pending key, or with an unregistered one, is skipped.
     */
    private void setCustomProperty(Message iMessage)
    {
    	int noOfProps = iMessage.size() ;
    	String currentKey = null ;
    	Object currentValue = null ;
    	IView view = getView();
    	if(view != null)
    	{
	        for(int j=0;j<noOfProps;j++)
	        {
	            int prop = iMessage.getPropertyAt(j) ;
	            Object value = iMessage.getValueAt(j) ;

	            switch(prop)
	            {
	                case 403 :	// key name
	                    currentKey = (String)value ;
	                    break ;
	                case 404 :	// key value
	                    currentValue = value ;
	                    // If the key is not registered then ignore it
	                    if(currentKey != null && ID.isRegistered(currentKey))
	                    {
	                        ID registeredProp = ID.registerProperty(currentKey);
	                        view.setProperty(registeredProp,currentValue) ;
	                        currentKey = null;
	                    }
	                    break ;
	           }
	        }
    	}
    }

	/**
	 * Walks up from the item's component, checking each ancestor for a visible, enabled default
	 * PushButton and searching its other children, and stops at the first LWWindow. lastComp keeps
	 * the search out of the branch just climbed from.
	 */
	private boolean isForDefaultButton()
	{
		Component comp = getComponent();
		Component lastComp = null;
		while(comp!=null)
		{
			if (comp.isVisible() &&  comp.isEnabled() && comp instanceof PushButton)
			{
				PushButton pb = (PushButton)comp;
				if (pb.isDefault())
					return true;
			}
			if (comp instanceof Container)
			{
				if (findDefaultButtonInCont((Container)comp, lastComp))
					return true;
			}
			if (comp instanceof LWWindow)
				return false;
			lastComp = comp;
			comp = comp.getParent();
		}
		return false;
	}

	/**
	 * Depth-first over children; hidden or disabled children, containers included, are not
	 * entered, and prevComp is skipped at the top level only.
	 */
	private boolean findDefaultButtonInCont(Container cont, Component prevComp)
	{
		int compNum = cont.getComponentCount();
		for(int i = 0; i < compNum; i++)
		{
			Component comp = cont.getComponent(i);
			if (comp != prevComp)
			{
				if (comp.isVisible() && comp.isEnabled())
				{
					if (comp instanceof PushButton)
					{
						PushButton pb = (PushButton)comp;
						if (pb.isDefault())
							return true;
					}
					if (comp instanceof Container)
					{
						if (findDefaultButtonInCont((Container)comp, null))
							return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * True when the item is in a tab panel and either that panel or its direct parent differs from
	 * the previous owner's; with no previous owner, any tab panel counts as new.
	 */
	private boolean isNewTabPage(ComponentItem oldFocusOwner)
	{
		TabPanel newTabPanel = getParentTabPanel();
		TabPanel oldTabPanel = null;
		Container newParent = getComponent().getParent();
		Container oldParent = null;
		boolean isNewTab = false;
		if(oldFocusOwner != null)
		{
			oldTabPanel = oldFocusOwner.getParentTabPanel();
			oldParent = oldFocusOwner.getComponent().getParent();
		}
		if(newTabPanel != null)
		{
			if(newTabPanel != oldTabPanel || newParent != oldParent)
				isNewTab = true;
		}
		return isNewTab;
	}

    private void addTabToAccessibleName()
    {
		String tabName = getParentTabName();
		if(tabName != null)
		{
		    Component comp = getAccessibleComponent();
		    if (comp instanceof LWComponent)
		    {
		    	AccessibleContext accContext = ((LWComponent)comp).getAccessibleContext();
		    	mOldAccessibleName = accContext.getAccessibleName();
				// Example: a selected page labelled "Orders" and the name "Amount" give "Orders
				// tab page Amount".
				accContext.setAccessibleName(tabName + " tab page " + mOldAccessibleName);
		    }
		}
    }

	/**
	 * Assign Mnemonic
	 */
	private void appendMnemonicToAccessibilityDesc(Character mnemonic)
	{
		// Appends the translated ALT phrase and the mnemonic to the current description and uses
		// the result as both description and name.
		Component comp = getAccessibleComponent();
		MessageGenerator messageGenerator = getApplet().getTranslatedPhraseGenerator();
		if (comp instanceof LWComponent)
		{
			LWComponent lwComp = (LWComponent)comp;
			AccessibleContext accContext = lwComp.getAccessibleContext();

			String description = accContext.getAccessibleDescription();
			description += messageGenerator.getText("ALT") + mnemonic.toString();

			accContext.setAccessibleDescription(description);
			accContext.setAccessibleName(description);
		}
	}

    private void clearTabFromAccessibleName()
    {
    	// Restores the saved name once and clears it, so repeated calls change nothing.
    	if(mOldAccessibleName != null)
    	{
    		Component comp = getComponent() ;
    		if (comp instanceof LWComponent)
    		{
    			AccessibleContext accContext = ((LWComponent)comp).getAccessibleContext();
    			accContext.setAccessibleName(mOldAccessibleName);
    		}
    		mOldAccessibleName = null;
    	}
    }

    /**
     * Label of the selected page of getParentTabPanel's result, or null when there is no tab panel
     * or no selected page.
     */
    private String getParentTabName()
    {
		String tabName = null;
		Component parent =  getParentTabPanel();
		if(parent != null)
		{
			TabPanel tabPanel = (TabPanel) parent;
			TabPanelPage tabPage = tabPanel.getSelectedPage();
		    if(tabPage != null)
		    {
				tabName = tabPage.getLabel();
		    }
		}
		return tabName;
    }

	/**
	 * Get parent tab panel of this component
	 */
	private TabPanel getParentTabPanel()
	{
		TabPanel tp = null;
		Component comp = getComponent();

		// An item whose component is itself a TabPanel is its own tab panel.
		if(comp instanceof TabPanel)
		{
			tp = (TabPanel)comp;
		}
		else
		{
			while(comp != null && !(comp instanceof DrawnPanel))
				comp = comp.getParent();
			if(comp != null)
			{
				Component parent = comp.getParent();
				while(parent != null)
				{
					if (parent instanceof TabPanel)
					{
						tp = (TabPanel)parent;
						break;
					}
					else if (parent instanceof DrawnPanel)
					{
					    // At a DrawnPanel ancestor the search ends: a visible TabPanel listed
					    // after comp among its children that contains comp's location is returned,
					    // else null. Example: TabPanel bounds (10,10,200,100) contain comp at
					    // (50,40).
					    Component[] components = ((Container) parent).getComponents();
					    int index, noOfComponents;
					    for(index = 0, noOfComponents = components.length; index < noOfComponents; index++)
					    {
					    	if(components[index] == comp)
					    		break;
					    }
					    Point	pt = comp.getLocation();
					    for(index = index + 1; index < noOfComponents;index++)
					    {
					    	if(components[index].isVisible() && components[index] instanceof TabPanel)
					    	{
					    		/** Check if anyone of the visible tabPanel contains the
							 	  * current component pressed. If it is there then return the tabPanel.
							 	  * Else return null saying that we have reached the root of the
							 	  * DrawnPanel.
							 	**/
					    		Rectangle bounds = components[index].getBounds();
					    		boolean ret = (bounds.x <= pt.x) && (pt.x < (bounds.x+bounds.width));
								if (ret)
								{
									ret = (bounds.y <= pt.y) && (pt.y < (bounds.y+bounds.height));
									if (ret)
									{
										return (TabPanel) components[index];
									}
								}
					    	}
					    }
						return tp;
					}
					comp = parent;
					parent = comp.getParent();
				}
			}
		}
		return tp;
	}

	/**
	 * Get if component is parent tab panel or not
	 */
	public boolean isParentTabPanel()
	{
		boolean isTabPanel = false;
		if(getTabPanel() != null)
			isTabPanel = true;
		return isTabPanel;
	}

	
	//======================================================================	
	public void customActionPerformed(CustomEvent newEvent)
	{
		// Message 398 wraps an inner message holding 399 with the event name, then the stored
		// setProperty pairs and the event's parameters as 400 name and 401 value entries.
		Message msg = new Message(this);
		Message m_button = new Message(this, 398, msg);
		msg.add(399, newEvent.getName().toString());
		addHandlerParams(msg);
		addEventParams(msg, newEvent);
		
		// Off the AWT event thread, deliver the message through the system event queue
		if(!Thread.currentThread().getName().startsWith("AWT-EventQueue-") )
		{
				try {
					Component desktop = getApplet().getDesktop().getDesktopComponent() ;
					TimerEvent evt = new TimerEvent(desktop, 2029,m_button);
					EventQueue q = Toolkit.getDefaultToolkit().getSystemEventQueue(); 
					q.postEvent( evt );
				}
				catch(Exception ex)
				{
					// On any failure the exception is printed and the message is sent directly at
					// priority 0 on the current thread.
					System.out.println(ex);
					getDispatcher().onMessage(m_button, 0);
				}
				
		}
		else
		getDispatcher().onMessage(m_button, 0);
	}

	/**
	 * Each stored pair is added as a 400 name then a 401 value text; the table is then cleared so
	 * these parameters go out with one event only, in Hashtable order.
	 */
	private void addHandlerParams(Message msg)
	{
		
		if(mCustomParams !=null && !mCustomParams.isEmpty())
		{
			Enumeration e = mCustomParams.keys();
			while(e.hasMoreElements())
			{
					
				ID name =(ID)e.nextElement();
				String iValue = mCustomParams.get(name).toString();
				msg.add(400,name.toString());
				msg.add(401,iValue);
			}
			mCustomParams.clear();
		}
	}

	/**
	 * A null enumeration adds nothing, and null parameter values are sent as empty strings.
	 */
	private void addEventParams(Message msg,CustomEvent newEvent)
	{
		Enumeration eventProps = newEvent.getParameters();
	    if (eventProps == null) 
	      return;
	    while (eventProps.hasMoreElements())
	    {
	    	ID name =(ID)eventProps.nextElement();
	    	msg.add(400,name.toString());
	    	Object iValue = newEvent.getProperty(name);
	    	 if (iValue == null) 
	    		 iValue = "";
	     	msg.add(401,iValue.toString()); 
	    }
	}

	
	/**
	 * Null keys are ignored and null values stored as empty strings, since Hashtable rejects
	 * nulls; a repeated key replaces the earlier value.
	 */
	public void setProperty(ID key,Object value)
	{
		if(key==null)
			return;
		if(mCustomParams == null)
			mCustomParams = new Hashtable();
		if(value == null)
			value="";
		mCustomParams.put(key,value);
	}
	
	/**
	 * Created by setProperty on first use, emptied by addHandlerParams, dropped in onDestroy.
	 */
	private Hashtable mCustomParams;
    /**
     * Message for run(), set in onUpdate's heartbeat branch.
     */
    Message mCustomMessage = null ;
    private boolean mIsThisObjectDeleted = false;


	/**
	 * Applies the message held in mCustomMessage, then clears the field.
	 */
	public void run()
	{
		setCustomProperty(mCustomMessage);
		mCustomMessage = null ;
	}

	public byte getUIStyle()
	{
		return mUIStyle;
	}

	public boolean getGradientColorSet()
	{
		return mGradientColorSet;
	}

	public void setGradientColorSet(boolean isGradientColor)
	{
			mGradientColorSet = isGradientColor;
	}

	// consider Customer color if it's set
	public void applyGradient(DrawnPanel fillcomp, LWComponent lwComponent, Color mUIStyleColor)
	{
		// No painter is built when mGradientStart is GRADIENT_NONE.
		if(mGradientStart == GRADIENT_NONE)
			return;

		Color bottomColor = null;
		Color topColor = null;

		// The dark end is the given style color when the gradient color is set and non-null, else
		// the look and feel's dark intensity; the light end is the look and feel's light intensity
		// unless replaced below.
		bottomColor = mGradientColorSet && mUIStyleColor != null ? mUIStyleColor :
				UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.DARK_INTENSITY);
		topColor = UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.LIGHT_INTENSITY);

		// With a set color, the light end is that color shifted by the dispatcher's per-channel
		// offsets and clamped to 0..255: red 240 with offset 30 gives 255.
		if(mGradientColorSet)
		{
			int red = 0, green = 0, blue = 0;
			int redLightIntensity = getDispatcher().getGradientRedOffset();
			int greenLightIntensity = getDispatcher().getGradientGreenOffset();
			int blueLightIntensity = getDispatcher().getGradientBlueOffset();
			red = mUIStyleColor.getRed() + redLightIntensity ;
			green = mUIStyleColor.getGreen() + greenLightIntensity;
			blue = mUIStyleColor.getBlue() + blueLightIntensity;

			if(red > 255)
				red = 255;
			else if(red < 0)
				red = 0;

			if(green > 255)
				green = 255;
			else if(green < 0)
				green = 0;

			if(blue > 255)
				blue = 255;
			else if(blue < 0)
				blue = 0;

			topColor = new Color(red, green, blue);
		}

	   	// LEFT and TOP pass the dark color first to GradientPainter, RIGHT and BOTTOM the light
	   	// one first; LEFT and RIGHT also make the painter vertical.
	   	GradientPainter gradientPainter = (mGradientStart == GRADIENT_LEFT || mGradientStart == GRADIENT_TOP) ?
				new GradientPainter(bottomColor, topColor) : new GradientPainter(topColor, bottomColor);

		if(mGradientStart == GRADIENT_LEFT || mGradientStart == GRADIENT_RIGHT)
			gradientPainter.setVertical(true);

        	// A given lightweight component takes the fill directly. Otherwise fillcomp's own fill
        	// is cleared and the painter goes to fillcomp itself when its MDI flag is set, else to
        	// its nearest LWComponent ancestor.
        	if (lwComponent!= null)
		    lwComponent.setFill(gradientPainter);
    	    else
    	    {
    	    	Container parent = (Container)fillcomp;
    	    	fillcomp.setFill(null);
    	    	if(fillcomp.getMDIFlag() )
    	    		((LWComponent)parent).setFill(gradientPainter);
    	    	else
    	    	{
    	    		while(parent != null)
    	    		{
		    			if(parent != fillcomp && parent instanceof LWComponent)
		    			{
		    				((LWComponent)parent).setFill(gradientPainter);
		    				break;
		    			}
		    			parent = parent.getParent();
    	    		}
    	    	}
    	    }
	}

	/**
	 * Values for mGradientStart, which is protected and only initialised here.
	 */
	public static final byte GRADIENT_NONE = 0;
	public static final byte GRADIENT_LEFT = 1;
	public static final byte GRADIENT_TOP = 2;
	public static final byte GRADIENT_RIGHT = 3;
	public static final byte GRADIENT_BOTTOM = 4;

	private boolean mGradientColorSet = false;

	protected byte mGradientStart = GRADIENT_NONE;

	/**
	 * Set from property 585 in onUpdate and returned by getUIStyle; zero until then.
	 */
	private byte mUIStyle;
}
