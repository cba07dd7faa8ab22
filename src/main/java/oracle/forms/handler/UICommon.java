/*
 * Bridges a message-driven UI handler to one AWT or lightweight component and, when one can be
 * built, an IView. onCreate stores the dispatcher and builds the view through instantiate. After
 * that, onUpdate feeds each property through setFVP, which converts raw values into view types,
 * and falls back to onComponentUpdate on the bare component when the view does not take the value;
 * onGet and the getProperty/onClientGetReturn pair read values back. Focus requests that cannot be
 * met yet are parked in static queues, either per window or while the applet is inactive, and are
 * later replayed or cancelled. Static state also records which instance owns the current key
 * sequence, so typed and released keys reach only the component that saw the press, and it caches
 * border painters per colour.
 */
package oracle.forms.handler;

import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.PrintStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.button.PushButton;
import oracle.ewt.event.AnyEventListener;
import oracle.ewt.event.KeyStroke;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwText.displayFilter.CharEchoFilter;
import oracle.ewt.lwAWT.lwText.displayFilter.DisplayStringFilter;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.laf.TitleBar;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.PainterTiler;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.InputEventUtils;
import oracle.forms.api.FException;
import oracle.forms.api.IObject;
import oracle.forms.engine.Main;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.PatternProducer;
import oracle.forms.engine.Runform;
import oracle.forms.properties.Alignment;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.CaseRestriction;
import oracle.forms.properties.ID;
import oracle.forms.properties.ImageScrollPolicy;
import oracle.forms.properties.LanguageDirection;
import oracle.forms.properties.Property;
import oracle.forms.properties.WrapStyle;
import oracle.forms.registry.MessageGenerator;
import oracle.forms.test.Test;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.ui.FScrollBox;
import oracle.forms.ui.FSplitter;
import oracle.forms.ui.FormsTabPanel;
import oracle.forms.ui.IView;
import oracle.forms.ui.OracleBorderPainter;
import oracle.forms.ui.VButton;
import oracle.forms.ui.VTextField;

/**
 * Much of the state is static and shared by every instance: the two focus queues, the expected
 * focus pair, the key event target and the painter caches. onCreate must run before any method
 * that uses the dispatcher or the applet, because both stay null until then.
 */
public class UICommon implements MessageHandler, Test, IHandler, KeyListener {
   /**
    * Null until instantiate builds a view. While it is null, getFVP answers Property.UNKNOWN and
    * setFVP returns false, so updates go to the bare component instead.
    */
   private IView mView;
   private static final boolean DO_ZORDER_HACK = false;
   /**
    * When the handler is itself a Component, setHandler also makes it mComponent.
    */
   private MessageHandler mHandler;
   /**
    * Hidden as soon as it is assigned in setComponent; a later visibility update (173) shows it.
    */
   private Component mComponent;
   private String mName;
   /**
    * Copied from the creating message in onCreate; used as the target id of the messages built by
    * getProperty and setProperty.
    */
   private int mHandlerId = 0;
   private Runform mDispatcher = null;
   private Main mMainApplet = null;
   /**
    * The values "transparent" and "glass" make createPattern return no image; any other non-null
    * value names a pattern, or a custom image as a fallback.
    */
   private String mBGPattern = "transparent";
   /**
    * Index into the dispatcher colour table, not a colour; getColorEntry turns it into a Color
    * when it is applied.
    */
   private int mBGColor = 255;
   /**
    * Foreground colour index, resolved through the dispatcher colour table in the same way as
    * mBGColor.
    */
   private int mFGColor = 0;
   private Insets mInsets = null;
   private int mFontIndex = 0;
   private int mEventMode;
   private boolean mBordered = false;
   private byte mBorderWidth = 0;
   /**
    * Starts at UI_DIRECTION_TORIGHT; when there is no view, isToLeft treats only the value 2 as
    * right-to-left.
    */
   private int mDirection = 1;
   /**
    * Set together with sExpectedFocusOut while property 189 is handled, naming the component about
    * to gain focus; onComponentUpdate clears both once its focus request is done.
    */
   private static Component sExpectedFocusIn;
   private static Component sExpectedFocusOut;
   /**
    * Raised by moveAbove for the duration of a z-order change, so readers of isFocusHidden can
    * tell that focus changes during the reorder come from that reorder.
    */
   private static boolean sFocusHidden = false;
   /**
    * Last location applied through property 135, kept as the Point received.
    */
   protected Point mPosition;
   /**
    * Size kept as a Point whose x is the width and y the height, matching the 137 value and the
    * Point that onComponentGet builds for it.
    */
   protected Point mSize;
   private static DisplayStringFilter sPasswordFilter;
   /**
    * Maps an LWWindow to a Vector of UICommon instances that asked for focus while that window
    * could not grant it; entries are kept in request order and duplicates and nulls are allowed.
    */
   private static Hashtable sFocusChanges;
   /**
    * DeferredItem entries for focus requests made while the applet's parent window was inactive;
    * doDeferredRequestFocusForInactiveApplet replays them in FIFO order.
    */
   private static Vector sFocusChangesInactiveApplet;
   private PatternProducer mPatternProducer;
   /**
    * The instance whose keyPressed ran last. keyTyped and keyReleased consume events delivered to
    * any other instance unless they claim the target themselves.
    */
   private static Object sKeyEventTarget;
   private static MouseEvent sNeedScrollbarMouseReleasedEvent;
   public static final int UI_EVENTMASK_NONE = 0;
   public static final int UI_EVENTMASK_MOUSECLICK = 1;
   public static final int UI_EVENTMASK_MOUSEMOTION = 2;
   public static final int UI_EVENTMASK_MOUSECROSSING = 4;
   public static final int UI_EVENTMASK_KEY = 8;
   public static final int UI_EVENTMASK_POPUPMENU = 256;
   public static final int UI_EVENTMASK_ALL = -1;
   /**
    * Equals the OR of the five single-bit masks above: 1 + 2 + 4 + 8 + 256 = 271.
    */
   public static final int UI_EVENTMASK_SUPPORTED = 271;
   public static final byte UI_DIRECTION_DEFAULT = 0;
   public static final byte UI_DIRECTION_TORIGHT = 1;
   public static final byte UI_DIRECTION_TOLEFT = 2;
   public static final String SYSTEM_MENU_PROPERTY = "SystemMenuProperty";
   /**
    * Set by onClientGetReturn; getProperty resets it before sending its request.
    */
   private boolean mClientGetReturned;
   /**
    * Holds Property.UNKNOWN from the start of getProperty until a reply arrives; with several
    * properties in one reply, the last value wins.
    */
   private Object mClientGetReturnValue;
   /**
    * While true, background colour updates are recorded in mBGColor but not pushed to the view, so
    * the colour set by lockBackground stays visible until unlockBackground.
    */
   protected boolean mLocked;
   private BorderPainter mBorderPainter;
   /**
    * Shared across instances and keyed by colour, so every full-border highlight or rollover of
    * one colour uses the same painter object; created lazily and not synchronized.
    */
   private static HashMap<Color, OracleBorderPainter> sPainters = null;
   /**
    * Cache for partial-edge rollover painters, keyed by colour only; the edge flags in use when a
    * colour is first seen are kept for later requests with that colour.
    */
   private static HashMap<Color, OracleBorderPainter> sRolloverPainters = null;
   protected BorderPainter mRolloverEntryPainter;
   protected BorderPainter mRolloverPainter;
   protected BorderPainter mHighlightPainter;
   /**
    * Set when a pattern was requested but a colour was still null; the visibility update (173)
    * then builds the pattern before showing the component.
    */
   private boolean mPatternPending;
   private static Image mFrameIcon;
   /**
    * Static, so a focus request flagged by one instance is visible to all; isFocusRequest exposes
    * it only to the engine thread.
    */
   private static boolean sFocusRequest;
   private boolean mServerFocusRequest;
   /**
    * True only while doDeferredRequestFocusForInactiveApplet replays an item through setFVP, so
    * updateFocus does not drain the queue that is being replayed.
    */
   private boolean mDeferredFocusRequest;
   private BorderPainter mRequiredPainter;
   /**
    * True exactly when the last background pattern set was "glass"; updatePattern uses it to give
    * tree items an empty fill.
    */
   private boolean mGlass;

   /**
    * The handler is set last, after the field defaults, so that a handler which is a Component
    * becomes mComponent and is hidden straight away.
    */
   public UICommon(MessageHandler handler) {
      this.mLocked = false;
      this.mBorderPainter = null;
      this.mRolloverEntryPainter = null;
      this.mRolloverPainter = null;
      this.mHighlightPainter = null;
      this.mServerFocusRequest = false;
      this.mDeferredFocusRequest = false;
      this.mRequiredPainter = null;
      this.mGlass = false;
      this.mPosition = new Point(0, 0);
      this.mSize = new Point(0, 0);
      this.setHandler(handler);
   }

   /**
    * For subclasses that call setHandler themselves. Until a handler is set, the update loop in
    * onUpdate(Message) stops before its first property.
    */
   protected UICommon() {
      this.mLocked = false;
      this.mBorderPainter = null;
      this.mRolloverEntryPainter = null;
      this.mRolloverPainter = null;
      this.mHighlightPainter = null;
      this.mServerFocusRequest = false;
      this.mDeferredFocusRequest = false;
      this.mRequiredPainter = null;
      this.mGlass = false;
      this.mPosition = new Point(0, 0);
      this.mSize = new Point(0, 0);
   }

   public Component getComponent() {
      return this.mComponent;
   }

   protected MessageHandler getHandler() {
      return this.mHandler;
   }

   protected int getLWDirection(byte direction) {
      int lwDirection = 0;
      if (direction == 2) {
         lwDirection = 2;
      } else if (direction == 1) {
         lwDirection = 1;
      }

      return direction;
   }

   protected byte getDirection() {
      return (byte)this.mDirection;
   }

   public BorderPainter getRolloverPainter() {
      return this.mRolloverPainter;
   }

   public BorderPainter getHighlightPainter() {
      return this.mHighlightPainter;
   }

   /**
    * The view's LANGUAGE_DIRECTION wins whenever a view exists; the stored direction byte is used
    * only without a view.
    */
   public final boolean isToLeft() {
      boolean toLeft;
      if (null == this.mView) {
         toLeft = this.getDirection() == 2;
      } else {
         toLeft = this.mView.getProperty(ID.LANGUAGE_DIRECTION) == LanguageDirection.RIGHT_TO_LEFT;
      }

      return toLeft;
   }

   /**
    * With a view, direction reaches the component through setFVP case 165 instead, so the reading
    * direction is pushed here only for a bare LWComponent.
    */
   protected void setDirection(byte direction) {
      this.mDirection = direction;
      if (null == this.mView && this.mComponent instanceof LWComponent) {
         ((LWComponent)this.mComponent).setReadingDirection(this.getLWDirection(direction));
      }

   }

   /**
    * Depth-first search in child order for the first visible, enabled and focusable component; it
    * returns true once focus is requested. A focusable container takes focus itself rather than
    * being searched, and hidden or disabled containers are skipped with all their children. For
    * example, a panel holding a hidden field and then a non-focusable container with a text field
    * gives focus to that text field.
    */
   public static boolean setDefaultFocus(Container container) {
      Component[] components = container.getComponents();

      for(int i = 0; i < components.length; ++i) {
         Component component = components[i];
         if (component.isVisible() && component.isEnabled()) {
            if (component.isFocusable()) {
               component.requestFocus();
               return true;
            }

            if (component instanceof Container && setDefaultFocus((Container)component)) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Every component starts hidden; a later visibility update decides when it appears.
    */
   protected void setComponent(Component component) {
      this.mComponent = component;
      this.mComponent.setVisible(false);
   }

   /**
    * Keeps the value, not just the instance, so the original focus value can be replayed. When
    * focus logging is on, a type-8 entry is logged.
    */
   private static final void deferRequestFocusForInactiveApplet(UICommon common, Object value) {
      DeferredItem item = common.new DeferredItem(common, value);
      sFocusChangesInactiveApplet.add(item);
      if (common.getDispatcher().isLoggingEnabled()) {
         common.getDispatcher().getFocusLogger().sendMessage(common, 8);
      }

   }

   /**
    * Does nothing while the frame is inactive. Each item stays at the head of the queue while it
    * is replayed through setFVP with the focus id, and the deferred flag keeps updateFocus from
    * draining this queue meanwhile.
    */
   public static final void doDeferredRequestFocusForInactiveApplet(Frame frame) {
      if (frame.isActive()) {
         while(!sFocusChangesInactiveApplet.isEmpty()) {
            DeferredItem item = (DeferredItem)sFocusChangesInactiveApplet.get(0);
            item.item.setDeferredFocusRequest(true);
            item.item.setFVP(ID.getInstance(174), item.value);
            item.item.setDeferredFocusRequest(false);
            sFocusChangesInactiveApplet.removeElementAt(0);
         }
      }

   }

   /**
    * Appends to the window's list, creating it on first use, and re-puts the list. A null instance
    * is accepted but is not logged; otherwise a type-2 entry is logged when focus logging is on.
    */
   public static final void deferRequestFocus(LWWindow window, UICommon common) {
      Vector pending = (Vector)sFocusChanges.get(window);
      if (pending == null) {
         pending = new Vector(1, 1);
      }

      pending.add(common);
      sFocusChanges.put(window, pending);
      if (common != null && common.getDispatcher().isLoggingEnabled()) {
         common.getDispatcher().getFocusLogger().sendMessage(common, 2);
      }

   }

   /**
    * The window's list is removed before it is processed, so a request deferred again during the
    * loop starts a fresh list. A visible component gets focus; when a FormCanvas whose event
    * component is an FScrollBox takes focus, the dispatcher's focus owner is told it lost focus
    * (174 with FALSE) and is cleared. For a hidden component, a 521 message with TRUE is sent for
    * it instead.
    */
   public static final void doDeferredRequestFocus(LWWindow window) {
      Vector pending = (Vector)sFocusChanges.remove(window);
      if (pending != null) {
         for(int i = 0; i < pending.size(); ++i) {
            UICommon common = (UICommon)pending.get(i);
            if (common != null && common.getEventComponent() != null) {
               Message message;
               if (common.getEventComponent().isVisible()) {
                  common.getEventComponent().requestFocus();
                  if (common instanceof FormCanvas && common.getEventComponent() instanceof FScrollBox && common.getDispatcher().getFocusOwner() != null) {
                     message = Message.newMessage(common.getDispatcher().getFocusOwner(), 174, Boolean.FALSE);
                     common.getDispatcher().onMessage(message, 1);
                     common.getDispatcher().setFocusOwner((ComponentItem)null);
                  }
               } else {
                  message = Message.newMessage(common, 521, Boolean.TRUE);
                  common.getDispatcher().onMessage(message, 1);
               }
            }
         }
      }

   }

   /**
    * Drops the window's queue without sending anything for its entries.
    */
   public static final void removeDeferredRequestFocus(LWWindow window) {
      Vector pending = (Vector)sFocusChanges.remove(window);
   }

   /**
    * Sends a 521 message with TRUE for each entry through this instance's dispatcher. Unlike
    * clearDeferredItem, it leaves the list in the table and does not skip null entries.
    */
   public final void clearDeferredRequestFocus(LWWindow window) {
      Vector pending = (Vector)sFocusChanges.get(window);
      if (pending != null) {
         for(int i = 0; i < pending.size(); ++i) {
            Message message = Message.newMessage((UICommon)pending.get(i), 521, Boolean.TRUE);
            this.getDispatcher().onMessage(message, 1);
         }
      }

   }

   /**
    * Walks up the parent chain from the component; returns null when no LWWindow encloses it,
    * including before a component is set.
    */
   public LWWindow getParentWindow() {
      Component component;
      for(component = this.getComponent(); component != null && !(component instanceof LWWindow); component = component.getParent()) {
         ;
      }

      return (LWWindow)component;
   }

   public static final boolean isFocusHidden() {
      return sFocusHidden;
   }

   public static final Component getExpectedFocusIn() {
      return sExpectedFocusIn;
   }

   public static final Component getExpectedFocusOut() {
      return sExpectedFocusOut;
   }

   public static final void setExpectedFocusIn(Component component) {
      sExpectedFocusIn = component;
   }

   public static final void setExpectedFocusOut(Component component) {
      sExpectedFocusOut = component;
   }

   public static final void setFocusHidden(boolean hidden) {
      sFocusHidden = hidden;
   }

   /**
    * Subclasses may return an inner component here; focus requests and event listeners act on this
    * one rather than on getComponent.
    */
   protected Component getEventComponent() {
      return this.getComponent();
   }

   /**
    * Returns true when the request was queued rather than granted. Without an enclosing window
    * nothing happens and false is returned; an inactive or minimized window queues the request. In
    * an active window, a component that already owns the window's focus is left alone. Otherwise
    * every window queue is cancelled, and so is the inactive-applet queue unless this call is a
    * replay, before focus is requested.
    */
   private boolean updateFocus() {
      boolean deferred = false;
      LWWindow parentWindow = this.getParentWindow();
      if (parentWindow != null) {
         Component windowFocusOwner = parentWindow.getFocusOwner();
         if (parentWindow.isActive() && !parentWindow.isMinimized()) {
            if (parentWindow instanceof ExtendedFrame && parentWindow.isModal()) {
               FormWindow windowHandler = ((ExtendedFrame)parentWindow).getHandler();
               Object lock = windowHandler.activationLock();
               synchronized(lock) {
                  // give a modal window a short time to become activated
                  if (!windowHandler.isActivated()) {
                     try {
                        long now = System.currentTimeMillis();
                        lock.wait(2000L);
                     } catch (InterruptedException e) {
                        ;
                     }
                  }
               }
            }

            // Cancelling the queued requests first means only the newest focus request stays in
            // effect.
            if (this.getEventComponent() != windowFocusOwner) {
               this.clearDeferredItem();
               if (!this.isDeferredFocusRequest()) {
                  while(!sFocusChangesInactiveApplet.isEmpty()) {
                     DeferredItem item = (DeferredItem)sFocusChangesInactiveApplet.get(0);
                     if (item != null) {
                        Message message = Message.newMessage(item.item, 521, Boolean.TRUE);
                        this.getDispatcher().onMessage(message, 1);
                     }

                     sFocusChangesInactiveApplet.removeElementAt(0);
                  }
               }

               // Compared after the request to check that the dispatcher's focus owner really
               // changed.
               ComponentItem previousOwner = this.getDispatcher().getFocusOwner();
               // A refused request, or one after which the dispatcher still has no owner or the
               // same owner as before, is queued for doDeferredRequestFocus.
               if (!this.getEventComponent().requestFocusInWindow()) {
                  deferRequestFocus(parentWindow, this);
                  deferred = true;
               } else if (this.getDispatcher().getFocusOwner() == null || this.getDispatcher().getFocusOwner() == previousOwner) {
                  deferRequestFocus(parentWindow, this);
                  deferred = true;
               }

               // When the component already holds lightweight focus but the dispatcher still names
               // another owner, that owner is told it lost focus and the owner is cleared, so the
               // two views agree.
               if (LWComponent.getFocusedComponent() == this.getEventComponent() && this.getDispatcher().getFocusOwner() != this && this.getDispatcher().getFocusOwner() != null) {
                  Message message = Message.newMessage(this.getDispatcher().getFocusOwner(), 174, Boolean.FALSE);
                  this.getDispatcher().onMessage(message, 1);
                  this.getDispatcher().setFocusOwner((ComponentItem)null);
               }
            }
         } else {
            // An inactive or minimized window cannot take focus now; the request waits in the
            // window's queue.
            deferRequestFocus(parentWindow, this);
            deferred = true;
         }
      }

      return deferred;
   }

   /**
    * Removes the queue of every window, not only this instance's window, and sends a 521 message
    * with TRUE for each non-null entry through this instance's dispatcher.
    */
   public final void clearDeferredItem() {
      LWWindow window;
      Vector pending;
      if (!sFocusChanges.isEmpty()) {
         Enumeration windows = sFocusChanges.keys();

         while(windows.hasMoreElements()) {
            window = (LWWindow)windows.nextElement();
            pending = (Vector)sFocusChanges.remove(window);
            if (pending != null) {
               for(int i = 0; i < pending.size(); ++i) {
                  UICommon common = (UICommon)pending.get(i);
                  if (common != null) {
                     Message message = Message.newMessage(common, 521, Boolean.TRUE);
                     this.getDispatcher().onMessage(message, 1);
                  }
               }
            }
         }
      }

   }

   /**
    * Only a handler that is also a Component replaces mComponent, and setComponent hides it.
    */
   protected void setHandler(MessageHandler handler) {
      this.mHandler = handler;
      if (this.mHandler instanceof Component) {
         this.setComponent((Component)this.mHandler);
      }

   }

   /**
    * Synchronized with the other message entry points. The dispatcher, applet and handler id must
    * be stored before instantiate, because the view's init may call back into this handler.
    */
   public synchronized void onCreate(Runform dispatcher, Message message) {
      this.mDispatcher = dispatcher;
      this.mMainApplet = dispatcher.getApplet();
      this.mHandlerId = message.getHandlerId();
      this.instantiate(message);
   }

   /**
    * Applies properties in message order. The loop ends early if mHandler becomes null, for
    * example after onDestroy. A ClassCastException prints a generated error message naming the
    * property and drops the remaining properties of this message; the handled flag of each
    * property is not used.
    */
   public synchronized void onUpdate(Message message) {
      int count = message.size();

      for(int i = 0; i < count && this.mHandler != null; ++i) {
         int property = message.getPropertyAt(i);
         Object value = message.getValueAt(i);

         try {
            if (this.onUpdate(property, value)) {
               ;
            }
         } catch (ClassCastException e) {
            MessageGenerator generator = this.getApplet().getErrorMessageGenerator();
            System.out.println(generator.getMessage("FRM-92480", ID.getInstance(property).toString(), e.toString()));
            return;
         }
      }

   }

   /**
    * Passes the id straight to the wrapped handler.
    */
   public synchronized void onRegister(int id) {
      this.mHandler.onRegister(id);
   }

   /**
    * The view is tried first; only when setFVP reports false does the bare component get the
    * value. Without a component it returns false and the view is never consulted.
    */
   public synchronized boolean onUpdate(int property, Object value) {
      boolean handled = false;
      if (this.mComponent != null) {
         if (this.setFVP(property, value)) {
            return true;
         }

         handled = this.onComponentUpdate(property, value);
      }

      return handled;
   }

   /**
    * Returns true without doing anything once the handler is gone, so updates arriving after
    * destroy count as handled. Unknown property ids return false.
    */
   protected synchronized boolean onComponentUpdate(int property, Object value) {
      boolean handled = false;
      if (this.mHandler == null) {
         return true;
      } else {
         switch (property) {
            // The name is kept in mName as well, so onComponentGet can answer 129 without asking
            // the component.
            case 129:
               this.mComponent.setName((String)value);
               this.mName = (String)value;
               handled = true;
               break;
            // The value is the parent's handler id; doAddParent resolves it to a container.
            case 134:
               this.doAddParent((Integer)value);
               handled = true;
               break;
            // A canvas inside a splitter is positioned by moving the splitter, since the splitter
            // is what sits in the parent.
            case 135:
               if (this instanceof FormCanvas && ((FormCanvas)this).getSplitter() != null) {
                  FSplitter splitter = ((FormCanvas)this).getSplitter();
                  splitter.setLocation(((Point)value).x, ((Point)value).y);
               } else {
                  this.mComponent.setLocation(((Point)value).x, ((Point)value).y);
               }

               this.mPosition = (Point)value;
               handled = true;
               break;
            // Accepted and ignored here; onComponentGet computes 136 from the bounds and insets
            // instead.
            case 136:
               handled = true;
               break;
            // mSize is updated through setSize before the component or its splitter is resized.
            case 137:
               this.setSize((Point)value);
               if (this instanceof FormCanvas && ((FormCanvas)this).getSplitter() != null) {
                  int oldWidth = 0;
                  FSplitter splitter = ((FormCanvas)this).getSplitter();
                  int splitterPosition = splitter.getSplitterPosition();
                  // The old width is read before resizing, because the right-to-left recalculation
                  // needs it.
                  if (this.getDirection() == 2 && !splitter.isHorizontal()) {
                     oldWidth = splitter.getSize().width;
                  }

                  splitter.setSize(((Point)value).x, ((Point)value).y);
                  // right-to-left: keep the splitter at the same distance from the right edge
                  if (this.getDirection() == 2 && !splitter.isHorizontal()) {
                     // A position of -1 means the splitter has none set, so the cached position is
                     // used instead.
                     if (splitterPosition == -1) {
                        splitterPosition = splitter.getCachedPos();
                     }

                     // Example: old width 400, position 300 (100 from the right edge); new width
                     // 600 gives 600 - (400 - 300) = 500, still 100 from the right.
                     splitter.setSplitterPosition(((Point)value).x - (oldWidth - splitterPosition));
                     splitter.setCachedPos(((Point)value).x - (oldWidth - splitterPosition));
                  } else {
                     // Sets the position one step off and then back, so the unchanged position is
                     // applied again after the resize.
                     splitter.setSplitterPosition(splitterPosition + 1);
                     splitter.setSplitterPosition(splitterPosition);
                  }
               } else {
                  this.mComponent.setSize(((Point)value).x, ((Point)value).y);
               }

               // A visible scroll box is validated at once so its layout matches the new size.
               if (this.mComponent.isVisible() && this.mComponent instanceof ScrollBox) {
                  this.mComponent.validate();
               }

               handled = true;
               break;
            case 138:
               handled = true;
               break;
            // These ids are accepted and ignored here, so they report handled without any change.
            case 139:
            case 151:
            case 154:
            case 155:
            case 156:
            case 157:
            case 158:
            case 159:
            case 160:
            case 161:
            case 162:
            case 164:
            case 166:
            case 167:
            case 168:
            case 169:
               handled = true;
               break;
            // Also accepted without any effect on the component.
            case 141:
            case 142:
            case 143:
               handled = true;
               break;
            case 144:
               // The value must be a Boolean; a value of another type throws ClassCastException,
               // which onUpdate(Message) reports.
               boolean enabled = (Boolean)value;
               this.mComponent.setEnabled(enabled);
               handled = true;
               break;
            case 145:
               // The mode is stored as given; no bits are checked against UI_EVENTMASK_SUPPORTED.
               this.setEventMode((Integer)value);
               handled = true;
               break;
            // The colour index is stored and resolved; the pattern is rebuilt unless the item has
            // a non-zero mGradientStart, in which case the gradient is left in place.
            case 146:
               this.mFGColor = (Integer)value;
               this.mComponent.setForeground(this.mHandler.getDispatcher().getColorEntry(this.mFGColor));
               if (!(this instanceof ComponentItem) || this instanceof ComponentItem && ((ComponentItem)this).mGradientStart == 0) {
                  this.updatePattern(this.mComponent, false);
               }

               handled = true;
               break;
            // Same pattern rule as the foreground case, since the pattern image is drawn from both
            // colours.
            case 147:
               this.mBGColor = (Integer)value;
               this.mComponent.setBackground(this.mHandler.getDispatcher().getColorEntry(this.mBGColor));
               if (!(this instanceof ComponentItem) || ((ComponentItem)this).mGradientStart == 0) {
                  this.updatePattern(this.mComponent, false);
               }

               handled = true;
               break;
            // resetFill is true here, so switching from a pattern to "transparent" or "glass" puts
            // back a default fill instead of leaving the old tiles.
            case 148:
               this.mBGPattern = (String)value;
               if ("glass".equals(this.mBGPattern)) {
                  this.mGlass = true;
               } else {
                  this.mGlass = false;
               }

               if (!(this instanceof ComponentItem) || this instanceof ComponentItem && ((ComponentItem)this).mGradientStart == 0) {
                  this.updatePattern(this.mComponent, true);
               }

               handled = true;
               break;
            case 149:
               this.setFontIndex((Integer)value);
               handled = true;
               break;
            case 150:
               this.setBordered((Boolean)value);
               handled = true;
               break;
            case 152:
               this.setBorderBevel(((Byte)value).intValue());
               handled = true;
               break;
            case 165:
               this.setDirection((Byte)value);
               handled = true;
               break;
            // A pattern deferred for lack of colours is built just before showing, unless a
            // non-zero gradient start says the item uses a gradient.
            case 173:
               if (this.isPatternPending() && (!(this instanceof ComponentItem) || ((ComponentItem)this).mGradientStart == 0)) {
                  this.updatePattern(this.mComponent, false);
               }

               this.doShowComponent((Boolean)value);
               handled = true;
               break;
            // Flags the request as coming through a message and then runs the normal focus path,
            // which may queue it.
            case 174:
               this.setFocusRequest(true);
               this.setServerFocusRequest(true);
               this.updateFocus();
               handled = true;
               break;
            // The value is the handler id of the component to move above.
            case 177:
               this.moveAbove((Integer)value);
               handled = true;
               break;
            // Moves the component to index 0, the front of its parent's AWT z-order.
            case 178:
               Container parent = this.mComponent.getParent();
               if (parent != null) {
                  parent.remove(this.mComponent);
                  parent.add(this.mComponent, 0);
               }

               handled = true;
               break;
            // The expected focus pair is set only for the duration of updateFocus and then
            // cleared. A handler that is not a UICommon is ignored, but the focus request still
            // goes ahead.
            case 189:
               UICommon other = null;

               try {
                  other = (UICommon)this.getDispatcher().getHandler((Integer)value);
                  if (other != null) {
                     setExpectedFocusIn(this.getComponent());
                     setExpectedFocusOut(other.getComponent());
                  }
               } catch (ClassCastException e) {
                  ;
               }

               this.setFocusRequest(true);
               this.setServerFocusRequest(true);
               this.updateFocus();
               setExpectedFocusIn((Component)null);
               setExpectedFocusOut((Component)null);
               handled = true;
               break;
            case 508:
               handled = true;
               break;
            case 509:
               handled = true;
               break;
            default:
               break;
         }

         return handled;
      }
   }

   /**
    * With a view that knows the value, only 152 and 165 are answered, as their ids through toID;
    * any other property gives null. Only when the view reports UNKNOWN, including when there is no
    * view, is the component asked; a null view value yields null.
    */
   public Object onGet(int property) {
      Object result = null;
      Object viewValue = this.getFVP(property);
      if (this.getView() != null && viewValue != null && viewValue != Property.UNKNOWN) {
         switch (property) {
            case 152:
            case 165:
               result = ((Property)viewValue).toID();
         }
      } else if (this.mComponent != null && viewValue == Property.UNKNOWN) {
         result = this.onComponentGet(property);
      }

      return result;
   }

   /**
    * Values are written back into the same message in place. Property 402 carries a name rather
    * than an id: only names already registered are looked up in the view, and any other name, or a
    * missing view, yields null.
    */
   public synchronized void onGet(Message message) {
      int count = message.size();

      for(int i = 0; i < count; ++i) {
         int property = message.getPropertyAt(i);
         Object value = null;
         // property 402 carries the name of a registered custom property
         if (property == 402) {
            if (this.mView != null) {
               Object name = message.getValueAt(i);
               if (name != null && ID.isRegistered((String)name)) {
                  ID id = ID.registerProperty((String)name);
                  value = this.mView.getProperty(id);
                  if (value instanceof Property) {
                     value = ((Property)value).toID();
                  }
               }
            }
         } else {
            value = this.onGet(property);
         }

         message.setValueAt(i, value);
      }

   }

   /**
    * Any key press resets the idle thread. A press is ignored while a menu is open or when it
    * matches an accelerator of the window's menu. Otherwise this instance claims the key sequence,
    * so its own typed and released events get through.
    */
   public void keyPressed(KeyEvent event) {
      if (this.getHandler() != null && this.getDispatcher() != null) {
         if (this.getDispatcher().getIdleThread() != null) {
            this.getDispatcher().getIdleThread().reset();
         }

         if (this.isMenuActive() || this.isMenuAccelerator(event)) {
            return;
         }

         sKeyEventTarget = this;
         this.keyPressedImpl(event);
      }

   }

   /**
    * A typed key from a sequence that another instance started is normally consumed. This instance
    * still claims it when the character matches its mnemonic, ignoring case, or when it is a
    * default button and the character is Enter. The && terms bind before ||, so either case on its
    * own is enough.
    */
   public void keyTyped(KeyEvent event) {
      if (this.getHandler() != null && this.getDispatcher() != null) {
         if (this.isMenuActive()) {
            return;
         }

         if (!event.isConsumed()) {
            if (sKeyEventTarget != this) {
               IView view = this.getView();
               if (view != null) {
                  Object mnemonic = view.getProperty(ID.MNEMONIC);
                  if (mnemonic != null && Character.toUpperCase(event.getKeyChar()) == Character.toUpperCase((Character)mnemonic) || this instanceof ButtonItem && this.isDefaultButtonChar(event) && (Boolean)view.getProperty(ID.IS_DEFAULT)) {
                     this.retargetKeyEvent(this);
                  }
               }
            }

            if (sKeyEventTarget != this) {
               event.consume();
               return;
            }

            this.keyTypedImpl(event);
         }

      }
   }

   /**
    * On a non-target instance the event is consumed, except Enter on a default button. The
    * instance then claims the target without running its release hook, so the target stays with it
    * until the next key press.
    */
   public void keyReleased(KeyEvent event) {
      if (this.getHandler() != null && this.getDispatcher() != null) {
         if (!this.isMenuActive()) {
            if (sKeyEventTarget != this) {
               if (!(this instanceof ButtonItem) || !this.isDefaultButtonChar(event) || !(Boolean)this.getView().getProperty(ID.IS_DEFAULT)) {
                  event.consume();
               }

               this.retargetKeyEvent(this);
            } else {
               this.keyReleasedImpl(event);
            }
         }
      }
   }

   public void retargetKeyEvent(Object target) {
      sKeyEventTarget = target;
   }

   public Object getKeyEventTarget() {
      return sKeyEventTarget;
   }

   /**
    * Holds the mouse-released event that setNeedScrollbarMouseReleasedEvent stores, until a reader
    * takes it through the getter.
    */
   public static void setNeedScrollbarMouseReleasedEvent(MouseEvent event) {
      sNeedScrollbarMouseReleasedEvent = event;
   }

   public static MouseEvent getNeedScrollbarMouseReleasedEvent() {
      return sNeedScrollbarMouseReleasedEvent;
   }

   /**
    * Hook for subclasses; runs only for presses that pass the menu checks in keyPressed.
    */
   public void keyPressedImpl(KeyEvent event) {
   }

   /**
    * Hook for subclasses; runs only when this instance owns the key sequence and the event is not
    * consumed.
    */
   public void keyTypedImpl(KeyEvent event) {
   }

   /**
    * Hook for subclasses; runs only when this instance is the key event target.
    */
   public void keyReleasedImpl(KeyEvent event) {
   }

   public void setEventMode(int eventMode) {
      this.mEventMode = eventMode;
   }

   public int getEventMode(int unused) {
      return this.mEventMode;
   }

   /**
    * Index 0 means the default lightweight font; any other index is looked up in the dispatcher's
    * font table. Text fields and buttons also get the matching style, so the dispatcher must
    * already be set.
    */
   public void setFontIndex(int fontIndex) {
      Component component = this.getComponent();
      this.mFontIndex = fontIndex;
      if (component instanceof VTextField) {
         ((VTextField)component).setStyle(this.getDispatcher().getStyle(fontIndex));
      }

      if (component instanceof VButton) {
         ((VButton)component).setStyle(this.getDispatcher().getStyle(fontIndex));
      }

      if (fontIndex == 0) {
         component.setFont(LWComponent.DEFAULT_FONT);
      } else {
         component.setFont(this.getDispatcher().getFontEntry(fontIndex));
      }

   }

   public int getFontIndex() {
      return this.mFontIndex;
   }

   public void setSize(Point size) {
      this.mSize = size;
   }

   public Point getSize() {
      return this.mSize;
   }

   /**
    * Answers from the component and the stored fields when the view cannot. For 139 it returns the
    * origin, and for 155 a rectangle at the origin with the component's size. Property 165 gives
    * the stored direction as an Integer, and any other id gives null.
    */
   private final Object onComponentGet(int property) {
      Object result = null;
      Rectangle bounds = null;
      switch (property) {
         case 129:
            result = this.mName;
            break;
         case 135:
            bounds = this.mComponent.getBounds();
            result = new Point(bounds.x, bounds.y);
            break;
         case 136:
            result = this.getInnerSize();
            break;
         case 137:
            bounds = this.mComponent.getBounds();
            result = new Point(bounds.width, bounds.height);
            break;
         case 139:
            result = new Point(0, 0);
            break;
         case 146:
            result = this.mFGColor;
            break;
         case 147:
            result = this.mBGColor;
            break;
         case 148:
            result = this.mBGPattern;
            break;
         case 155:
            bounds = this.mComponent.getBounds();
            result = new Rectangle(0, 0, bounds.width, bounds.height);
            break;
         case 165:
            result = this.mDirection;
      }

      return result;
   }

   /**
    * The dispatcher is removed as a listener and the view is destroyed first. Focus held by the
    * component moves to its parent before removal, so it does not stay on a detached component.
    * The fields are nulled last, so later update messages stop at the mHandler checks.
    */
   public synchronized void onDestroy() {
      Component eventComponent = this.getEventComponent();
      if (eventComponent != null && eventComponent instanceof LWComponent) {
         ((LWComponent)eventComponent).removeAnyEventListener(this.getDispatcher());
      }

      if (this.getView() != null) {
         this.getView().destroy();
         this.mView = null;
      }

      if (this.mComponent != null) {
         Container parent = this.mComponent.getParent();
         if (parent != null) {
            if (this.mComponent instanceof LWComponent && ((LWComponent)this.mComponent).hasGlobalFocus()) {
               parent.requestFocus();
            }

            if (parent != null) {
               parent.remove(this.mComponent);
            }
         }
      }

      this.mHandler = null;
      this.mComponent = null;
      this.mPosition = null;
      this.mSize = null;
      this.mName = null;
      this.mBGPattern = null;
   }

   /**
    * There is no final message for this handler.
    */
   public Message getFinalMessage() {
      return null;
   }

   public int getHandlerId() {
      return this.mHandlerId;
   }

   public int getHandlerClassId() {
      return this.mHandler.getHandlerClassId();
   }

   public Runform getDispatcher() {
      return this.mDispatcher;
   }

   /**
    * Each returned property goes to the two-argument form, so with several properties the last
    * value is the one kept.
    */
   public void onClientGetReturn(Message message) {
      int count = message.size();

      for(int i = 0; i < count; ++i) {
         int property = message.getPropertyAt(i);
         Object value = message.getValueAt(i);
         this.onClientGetReturn(property, value);
      }

   }

   /**
    * Read back by getProperty right after its dispatch returns.
    */
   protected void onClientGetReturn(int property, Object value) {
      this.mClientGetReturned = true;
      this.mClientGetReturnValue = value;
   }

   public void listProperties(PrintStream stream, String prefix) {
   }

   /**
    * Puts this component directly in front of another one in their common parent. Components
    * inside an FSplitter are represented by the splitter, and two components in the same splitter
    * are not reordered. Indices stay at -2 when a component is not found in the parent, for
    * example when the two have different parents, and then nothing moves. Nothing moves either
    * when this component is already right in front of the target (ownIndex + 1 == otherIndex).
    */
   private final void moveAbove(int handlerId) {
      UICommon other = (UICommon)this.getDispatcher().getHandler(handlerId);
      int otherIndex = -2;
      int ownIndex = -2;
      Component target = other.getComponent();
      Component moved = this.getComponent();
      Container parent;
      // components inside a splitter are reordered through the splitter itself
      if (moved.getParent() instanceof FSplitter) {
         if (moved.getParent() == target.getParent()) {
            return;
         }

         moved = moved.getParent();
         if (target.getParent() instanceof FSplitter) {
            target = target.getParent();
         }
      } else if (target.getParent() instanceof FSplitter) {
         target = target.getParent();
      }

      parent = moved.getParent();
      int count = parent.getComponentCount();

      for(int i = 0; i < count; ++i) {
         Component child = parent.getComponent(i);
         if (child == moved) {
            ownIndex = i;
         }

         if (child == target) {
            otherIndex = i;
         }

         if (ownIndex != -2 && otherIndex != -2) {
            break;
         }
      }

      // Example: children [A, B, C], with C moved above A: ownIndex 2 and otherIndex 0, so C is
      // placed at index 0, giving [C, A, B].
      if (ownIndex != -2 && otherIndex != -2 && ownIndex + 1 != otherIndex) {
         // Focus is saved so it can be restored if the reorder disturbs a focused descendant of
         // the moved component.
         LWComponent focused = LWComponent.getFocusedComponent();
         setFocusHidden(true);
         parent.setComponentZOrder(moved, otherIndex);
         ((LWComponent)parent).refreshComponentOrder(moved, otherIndex);

         if (focused != null) {
            Component ancestor;
            // Searches the ancestors of the focused component for the moved one; focus is
            // requested again only when it lies inside the moved component.
            for(ancestor = focused.getParent(); ancestor != null && ancestor != moved; ancestor = ancestor.getParent()) {
               ;
            }

            if (ancestor != null) {
               focused.requestFocus();
            }
         }

         setFocusHidden(false);
         // A canvas is repainted after the move.
         if (this instanceof FormCanvas) {
            moved.repaint();
         }
      }

   }

   /**
    * Clearing the border also resets the bevel to 0 through setBorderBevel.
    */
   protected void setBordered(boolean bordered) {
      this.mBordered = bordered;
      if (!bordered) {
         this.setBorderBevel(0);
      }

   }

   public boolean isBordered() {
      return this.mBordered;
   }

   protected void setBorderWidth(byte borderWidth) {
      this.mBorderWidth = borderWidth;
   }

   public byte getBorderWidth() {
      return this.mBorderWidth;
   }

   /**
    * A single lazily created filter that shows each character as '*', shared by all instances.
    */
   public static DisplayStringFilter getPasswordFilter() {
      if (sPasswordFilter == null) {
         sPasswordFilter = new CharEchoFilter('*');
      }

      return sPasswordFilter;
   }

   /**
    * Hook for subclasses; the base class draws no bevel.
    */
   protected void setBorderBevel(int bevel) {
   }

   /**
    * A window parent adds nothing here. A canvas parent supplies its panel, another UICommon
    * supplies its component, and any other handler is used as the container itself. A tab control
    * parent is resolved but does not add the component.
    */
   public void doAddParent(int handlerId) {
      MessageHandler parentHandler = this.mHandler.getDispatcher().getHandler(handlerId);
      Container panel = null;
      if (parentHandler instanceof FormWindow) {
         return;
      } else {
         if (parentHandler instanceof FormCanvas) {
            panel = ((FormCanvas)parentHandler).getPanel();
         } else if (parentHandler instanceof UICommon) {
            panel = (Container)((UICommon)parentHandler).getComponent();
         } else {
            panel = (Container)parentHandler;
         }

         if (!(parentHandler instanceof TabControl)) {
            panel.add(this.mComponent);
         }

      }
   }

   protected void doShowComponent(boolean visible) {
      this.mComponent.setVisible(visible);
   }

   /**
    * Subtracts the insets from the bounds when insets are set; example: 200 x 100 bounds with
    * insets of 5 on every side give 190 x 90.
    */
   private final Object getInnerSize() {
      Object result = null;
      String context = this.mHandler.getClass().getName() + ".onComponentGet(): ";
      if (this.mComponent instanceof Container) {
         Rectangle bounds = this.mComponent.getBounds();
         int width;
         int height;
         if (this.mInsets == null) {
            width = bounds.width;
            height = bounds.height;
            result = new Point(width, height);
         } else {
            width = bounds.width - this.mInsets.left - this.mInsets.right;
            height = bounds.height - this.mInsets.top - this.mInsets.bottom;
            result = new Point(width, height);
         }
      } else {
         Rectangle bounds = this.mComponent.getBounds();
         result = new Point(bounds.width, bounds.height);
      }

      return result;
   }

   /**
    * A non-null colour locks the background, is pushed to the view and rebuilds the pattern, so
    * server colour changes stop showing until unlock. Independently, a required border painter
    * from the dispatcher is stored and the view repainted. A text item's toggle button takes the
    * same colour, even when it is null. The view must exist.
    */
   public final void lockBackground(Color color) {
      if (color != null) {
         this.mLocked = true;
         this.mView.setProperty(ID.BACKGROUND, color);
         if (this.mBGPattern != null) {
            this.mView.setProperty(ID.BGPATTERN, this.createPattern());
         }
      }

      if (this.mDispatcher.getRequiredBorderPainter() != null) {
         this.mRequiredPainter = this.mDispatcher.getRequiredBorderPainter();
         ((Component)this.getView()).repaint();
      }

      if (this instanceof TextComponentItem) {
         PushButton toggleButton = ((TextComponentItem)this).getToggleButton();
         if (toggleButton != null) {
            toggleButton.setBackground(color);
         }
      }

   }

   /**
    * Highlight and rollover share sPainters, so one colour gives one painter for both uses. Only
    * the highlight case repaints the view, and the view must be a Component.
    */
   public final void setBorderHighlightColor(boolean rollover) {
      OracleBorderPainter painter = null;
      Color color = rollover ? this.getDispatcher().getBorderRolloverColor() : this.getDispatcher().getBorderHighlightColor();
      if (sPainters == null) {
         sPainters = new HashMap();
      }

      if ((painter = sPainters.get(color)) == null) {
         painter = new OracleBorderPainter(color);
         sPainters.put(color, painter);
      }

      if (rollover) {
         this.mRolloverPainter = painter;
      } else {
         this.mHighlightPainter = painter;
         ((Component)this.getView()).repaint();
      }

   }

   /**
    * With PARTIAL_EDGE exactly Boolean.FALSE the full painter is used. Otherwise a partial painter
    * is built with the applet's four edge flags and cached by colour alone.
    */
   public final void setBorderRolloverColor() {
      Color color = null;
      OracleBorderPainter painter = null;
      color = this.getDispatcher().getBorderRolloverColor();
      if (this.getView().getProperty(ID.PARTIAL_EDGE) == Boolean.FALSE) {
         this.setBorderHighlightColor(true);
         return;
      }

      if (sRolloverPainters == null) {
         sRolloverPainters = new HashMap();
      }

      if ((painter = sRolloverPainters.get(color)) == null) {
         painter = new OracleBorderPainter(3, color, this.getApplet().getDrawLeftBorder(), this.getApplet().getDrawRightBorder(), this.getApplet().getDrawTopBorder(), this.getApplet().getDrawBottomBorder());
         sRolloverPainters.put(color, painter);
      }

      this.mRolloverPainter = painter;
   }

   /**
    * The colour is restored only when a lock was active, from the index last received (mBGColor),
    * and the pattern is rebuilt with it. The required painter is dropped and the toggle button
    * colour restored either way.
    */
   public final void unlockBackground() {
      Color background;
      if (this.mLocked) {
         this.mLocked = false;
         background = this.getDispatcher().getColorEntry(this.mBGColor);
         this.mView.setProperty(ID.BACKGROUND, background);
         if (this.mBGPattern != null) {
            this.mView.setProperty(ID.BGPATTERN, this.createPattern());
         }
      }

      if (this.mRequiredPainter != null) {
         this.mRequiredPainter = null;
         ((Component)this.getView()).repaint();
      }

      if (this instanceof TextComponentItem) {
         PushButton toggleButton = ((TextComponentItem)this).getToggleButton();
         if (toggleButton != null) {
            background = this.getDispatcher().getColorEntry(this.mBGColor);
            toggleButton.setBackground(background);
         }
      }

   }

   /**
    * Repaints before mBorderPainter is cleared, so the view must be a Component.
    */
   public final void clearBorderHighlightColor() {
      this.mHighlightPainter = (BorderPainter)null;
      ((Component)this.getView()).repaint();
      this.mBorderPainter = null;
   }

   public final void clearBorderRolloverColor() {
      this.mRolloverPainter = (BorderPainter)null;
   }

   /**
    * Attaches only when the event component is lightweight; otherwise the listener is dropped.
    */
   public void addAnyEventListener(AnyEventListener listener) {
      Component eventComponent = this.getEventComponent();
      if (eventComponent instanceof LWComponent) {
         ((LWComponent)eventComponent).addAnyEventListener(listener);
      }

   }

   /**
    * Sends a type-7 request and returns whatever onClientGetReturn stored while
    * dispatcher.onMessage ran. If no reply arrives during that call, the result is
    * Property.UNKNOWN.
    */
   public synchronized Object getProperty(int property, Object value) {
      Runform dispatcher = this.getDispatcher();
      Message message = Message.newMessage((byte)7, this.getHandlerClassId(), this.getHandlerId());
      message.add(property, value);
      this.mClientGetReturned = false;
      this.mClientGetReturnValue = Property.UNKNOWN;
      dispatcher.onMessage(message, 0);
      return this.mClientGetReturnValue;
   }

   public synchronized Object getProperty(int property) {
      return this.getProperty(property, (Object)null);
   }

   /**
    * Sends a type-8 message to the dispatcher and expects no reply.
    */
   public synchronized void setProperty(int property, Object value) {
      Runform dispatcher = this.getDispatcher();
      Message message = Message.newMessage((byte)8, this.getHandlerClassId(), this.getHandlerId());
      message.add(property, value);
      dispatcher.onMessage(message, 0);
   }

   public final IView getView() {
      return this.mView;
   }

   /**
    * Hook run by instantiate after the view object exists and before the view's own init.
    */
   protected void init() {
   }

   /**
    * Without an override and without a class name in the creating message, no view is built.
    */
   protected Class getDefaultClass() {
      return null;
   }

   /**
    * Property 397 names the view class. A class that fails to load is reported and replaced by
    * getDefaultClass. An instance that is not an IView is swapped for a default view that gets its
    * class name as the "beanName" property. Any exception while building or initialising is
    * printed and the handler continues, possibly without a view.
    */
   private void instantiate(Message message) {
      String className = null;
      Class viewClass = null;
      int count = message.size();

      // property 397 names the implementation class of the view
      for(int i = 0; i < count; ++i) {
         if (message.size() > 0 && message.getPropertyAt(i) == 397) {
            className = (String)message.getValueAt(i);

            try {
               viewClass = Class.forName(className);
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         }
      }

      if (viewClass == null) {
         viewClass = this.getDefaultClass();
      }

      if (viewClass != null) {
         try {
            Object instance = viewClass.getDeclaredConstructor().newInstance();
            if (instance instanceof IView) {
               this.mView = (IView)instance;
            } else {
               this.mView = (IView)this.getDefaultClass().getDeclaredConstructor().newInstance();
               this.mView.setProperty(ID.registerProperty("beanName"), className);
            }

            this.init();
            this.mView.init(this);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Returns UNKNOWN rather than null without a view, so callers can tell a missing view from a
    * null value.
    */
   public final Object getFVP(ID id) {
      return this.mView == null ? Property.UNKNOWN : this.mView.getProperty(id);
   }

   public final Object getFVP(int property) {
      return this.getFVP(ID.getInstance(property));
   }

   /**
    * Needs a view and a Boolean property value.
    */
   public final boolean isFVP(ID id) {
      return (Boolean)this.mView.getProperty(id);
   }

   public final boolean isFVP(int property) {
      return this.isFVP(ID.getInstance(property));
   }

   /**
    * Converts raw values into the types the view expects before handing them over. The result is
    * the view's setProperty answer, and false without a view, which sends the update to the
    * component instead. Numeric values are read through intValue first.
    */
   public final boolean setFVP(ID id, Object value) {
      int intValue = 0;
      if (this.mView == null) {
         return false;
      } else {
         if (value instanceof Number) {
            intValue = ((Number)value).intValue();
         }

         switch (id.toID()) {
            case 115:
               value = Alignment.getInstance(intValue);
               break;
            case 140:
               // The value arrives as a Byte and is passed on as a char.
               value = (char)((Byte)value).byteValue();
               break;
            case 144: {
               ComponentItem focusOwner = this.getDispatcher().getFocusOwner();
               boolean enabled = (Boolean)value;
               Component component = this.getComponent();
               // move focus away from a component that is being disabled
               if (!enabled && (this == focusOwner || component instanceof LWComponent && ((LWComponent)component).hasWindowFocus())) {
                  LWWindow parentWindow = this.getParentWindow();
                  if (parentWindow != null) {
                     parentWindow.requestFocus();
                  } else {
                     DesktopContainer desktop = this.getApplet().getDesktop();
                     if (desktop != null) {
                        desktop.requestFocus();
                     }
                  }

                  if (focusOwner != null && focusOwner != this) {
                     focusOwner.getComponent().requestFocus();
                  }
               }
               break;
            }
            case 146:
               value = this.mHandler.getDispatcher().getColorEntry(intValue);
               // The view and pattern are updated here only when the index changed and a pattern
               // string is set; the value is still passed to the view at the end in every case.
               if (this.mFGColor != intValue) {
                  this.mFGColor = intValue;
                  if (this.mBGPattern != null) {
                     this.mView.setProperty(id, value);
                     this.mView.setProperty(ID.BGPATTERN, this.createPattern());
                  }
               }
               break;
            case 147:
               value = this.mHandler.getDispatcher().getColorEntry(intValue);
               if (this.mBGColor != intValue) {
                  this.mBGColor = intValue;
                  if (this.mBGPattern != null) {
                     // While locked, the new index is remembered and the pattern rebuilt from the
                     // view's current colours. The call then returns true, so the view background
                     // stays as locked until unlockBackground applies the new index.
                     if (!this.mLocked) {
                        this.mView.setProperty(id, value);
                     }

                     this.mView.setProperty(ID.BGPATTERN, this.createPattern());
                  }
               }

               if (this.mLocked) {
                  return true;
               }
               break;
            case 148:
               // The pattern string becomes an image, which can be null, before it reaches the
               // view.
               this.mBGPattern = (String)value;
               value = this.createPattern();
               if ("glass".equals(this.mBGPattern)) {
                  this.mGlass = true;
               } else {
                  this.mGlass = false;
               }
               break;
            case 149:
               value = this.mHandler.getDispatcher().getFontEntry(intValue);
               if (this.getComponent() instanceof VTextField) {
                  ((VTextField)this.getComponent()).setStyle(this.getDispatcher().getStyle(intValue));
               }

               if (this.getComponent() instanceof VButton) {
                  ((VButton)this.getComponent()).setStyle(this.getDispatcher().getStyle(intValue));
               }
               break;
            case 152:
               if (this.mRolloverEntryPainter != null) {
                  this.mRolloverEntryPainter = null;
               }

               // Bevel 4 is shown with the highlight border painter instead of a view bevel, and
               // true is returned without telling the view.
               if (intValue == 4) {
                  this.clearBorderRolloverColor();
                  this.setBorderHighlightColor(false);
                  return true;
               }

               // Any other bevel drops the highlight painter and is converted to a BorderBevel.
               this.clearBorderHighlightColor();
               value = BorderBevel.getInstance(intValue);
               break;
            case 165:
               value = LanguageDirection.getInstance(intValue);
               break;
            case 173:
               // Builds a pattern that was pending before visibility changes.
               if (this.isPatternPending()) {
                  this.mView.setProperty(ID.BGPATTERN, this.createPattern());
               }
               break;
            case 174: {
               // A component item whose applet window is inactive is queued with its value for
               // replay once the frame becomes active.
               if (this instanceof ComponentItem && !this.getApplet().isParentWindowActive()) {
                  deferRequestFocusForInactiveApplet(this, value);
                  return true;
               }

               ComponentItem item = (ComponentItem)this;
               // Focus is attempted only when the component is displayable, a radio button is also
               // visible, and an item in a tab panel has a visible or absent parent, and only when
               // it does not already own focus. Otherwise a 521 message with TRUE is sent and the
               // view is not touched.
               if (this.getComponent().isDisplayable() && (!(this instanceof RadioButtonItem) || this.getComponent().isVisible()) && (!item.isParentTabPanel() || this.getComponent().getParent() == null || this.getComponent().getParent().isVisible()) && !this.isFocusRequestOnFocusOwner()) {
                  this.setFocusRequest(true);
                  this.setServerFocusRequest(true);
                  // A queued request passes FALSE to the view instead of the original value.
                  if (this.updateFocus()) {
                     value = Boolean.FALSE;
                     break;
                  }
               } else {
                  Message message = Message.newMessage(this, 521, Boolean.TRUE);
                  this.getDispatcher().onMessage(message, 1);
                  return true;
               }
               break;
            }
            case 189:
               UICommon other = null;

               // always ends up as a focus request
               try {
                  other = (UICommon)this.getDispatcher().getHandler((Integer)value);
                  if (other != null) {
                     setExpectedFocusIn(this.getComponent());
                     setExpectedFocusOut(other.getComponent());
                  }
               } catch (ClassCastException e) {
                  ;
               } finally {
                  // In finally, so the property always leaves as a focus request with TRUE, even
                  // when the handler lookup fails with ClassCastException.
                  id = ID.FOCUS;
                  value = Boolean.TRUE;
                  this.setFocusRequest(true);
                  this.setServerFocusRequest(true);
               }
               break;
            case 199:
               value = CaseRestriction.getInstance(intValue);
               break;
            case 208:
               value = WrapStyle.getInstance(intValue);
               break;
            case 387:
               value = ImageScrollPolicy.getInstance(intValue);
               break;
            case 410:
               // The value is a handler id, and the view receives the component of that handler.
               int popupHandlerId = (Integer)value;
               value = ((PopupHelpItem)this.getDispatcher().getHandler(popupHandlerId)).getComponent();
               break;
            case 551:
               // Only the first character of the string is passed to the view.
               value = ((String)value).charAt(0);
               break;
            case 576: {
               // Set directly on the view; when a border painter is recorded, the highlight
               // painter is then applied again.
               boolean result = this.mView.setProperty(id, value);
               if (this.mBorderPainter != null) {
                  this.setBorderHighlightColor(false);
               }

               return result;
            }
            case 577: {
               boolean result = this.mView.setProperty(id, value);
               if (this.mBorderPainter != null) {
                  this.setBorderHighlightColor(false);
               }

               // Also drops the rollover entry painter.
               if (this.mRolloverEntryPainter != null) {
                  this.mRolloverEntryPainter = null;
               }

               return result;
            }
            default:
               break;
         }

         return this.mView.setProperty(id, value);
      }
   }

   public boolean setFVP(int property, Object value) {
      return this.setFVP(ID.getInstance(property), value);
   }

   public boolean isGlassBackground() {
      return this.mGlass;
   }

   /**
    * Reads both colours from the view, so it requires one.
    */
   private Image createPattern() {
      return this.createPattern((Color)this.getView().getProperty(ID.FOREGROUND), (Color)this.getView().getProperty(ID.BACKGROUND));
   }

   /**
    * Clears the pending flag on every call. Null, "transparent" and "glass" give no image. When
    * either colour is still null, the pattern is marked pending and null is returned. When the
    * producer has no such pattern, an applet custom image with the pattern name is tried.
    */
   protected Image createPattern(Color foreground, Color background) {
      this.mPatternPending = false;
      if (this.mBGPattern != null && !"transparent".equals(this.mBGPattern) && !"glass".equals(this.mBGPattern)) {
         if (this.mPatternProducer == null) {
            this.mPatternProducer = PatternProducer.getProducer(this.getApplet());
         }

         if (foreground != null && background != null) {
            Image pattern = this.mPatternProducer.getPattern(this.mBGPattern, foreground, background);
            return pattern != null ? pattern : this.getApplet().getCustomImage(this.mBGPattern);
         } else {
            // colours not known yet; the pattern is built later
            this.mPatternPending = true;
            return null;
         }
      } else {
         return null;
      }
   }

   /**
    * Tiles the pattern image as the fill of a lightweight component, and also of the accessible
    * component of a tree item. With no image and resetFill set, a glass tree item gets an empty
    * painter and anything else the look-and-feel background painter. Components that are not
    * lightweight are left alone.
    */
   protected void updatePattern(Component component, boolean resetFill) {
      if (component instanceof LWComponent) {
         LWComponent lwComponent = (LWComponent)component;
         Image pattern = this.createPattern(component.getForeground(), component.getBackground());
         if (pattern != null) {
            lwComponent.setFill(new PainterTiler(new FixedImagePainter(pattern)));
            if (this instanceof TreeItem) {
               lwComponent = (LWComponent)((TreeItem)this).getAccessibleComponent();
               lwComponent.setFill(new PainterTiler(new FixedImagePainter(pattern)));
            }
         } else if (resetFill) {
            oracle.ewt.painter.Painter painter;
            if (this instanceof TreeItem && this.isGlassBackground()) {
               painter = NullPainter.getPainter();
            } else {
               painter = UIManager.getPainter(LookAndFeel.BACKGROUND_PAINTER);
            }

            lwComponent.setFill(painter);
            if (this instanceof TreeItem) {
               lwComponent = (LWComponent)((TreeItem)this).getAccessibleComponent();
               lwComponent.setFill(painter);
            }
         }
      }

   }

   protected final boolean isPatternPending() {
      return this.mPatternPending;
   }

   public Main getApplet() {
      return this.mMainApplet;
   }

   /**
    * Not supported by this handler; every call throws.
    */
   public void addListener(Class type, EventListener listener) throws FException {
      throw new FException(0, "", "", 0, false);
   }

   public void addProperty(ID id) throws FException {
      throw new FException(0, "", "", 0, false);
   }

   public IObject findObject(Class type, String name) throws FException {
      throw new FException(0, "", "", 0, false);
   }

   /**
    * Tries the view first, then a synchronous request through getProperty; an answer that is still
    * UNKNOWN becomes an FException.
    */
   public Object getProperty(ID id) throws FException {
      Object value = this.getFVP(id);
      if (value == Property.UNKNOWN) {
         value = this.getProperty(id.toID());
      }

      if (value == Property.UNKNOWN) {
         throw new FException(0, "", "", 0, false);
      } else {
         return value;
      }
   }

   public void removeListener(Class type, EventListener listener) throws FException {
      throw new FException(0, "", "", 0, false);
   }

   public void removeProperty(ID id) throws FException {
      throw new FException(0, "", "", 0, false);
   }

   /**
    * Goes out as a set message by numeric id and does not touch the view directly.
    */
   public void setProperty(ID id, Object value) throws FException {
      this.setProperty(id.toID(), value);
   }

   /**
    * Applet-style queries are passed to the main applet.
    */
   public boolean isActive() {
      return this.getApplet().isActive();
   }

   public URL getDocumentBase() {
      return this.getApplet().getDocumentBase();
   }

   public URL getCodeBase() {
      return this.getApplet().getCodeBase();
   }

   public String getParameter(String name) {
      return this.getApplet().getParameter(name);
   }

   public AppletContext getAppletContext() {
      return this.getApplet().getAppletContext();
   }

   /**
    * Resize requests are ignored.
    */
   public void appletResize(int width, int height) {
   }

   /**
    * True when a popup menu is a child of the frame or applet, any form popup is showing, or the
    * dispatcher's frame is being reshaped. It is also true when the frame's menu bar (from the
    * frame in SDI mode, from the "mdiMenuBar" client property otherwise) or the system menu of
    * desktop window 0 has a selected item. Without a dispatcher frame the later checks are skipped
    * and false is returned.
    */
   private boolean isMenuActive() {
      boolean menuActive = false;
      Container frame;
      if (this.getApplet().useSeparateFrame()) {
         frame = this.getApplet().getFrame();
      } else {
         frame = this.getApplet();
      }

      Component[] components = frame.getComponents();

      for(int i = 0; i < components.length; ++i) {
         if (components[i] instanceof LWPopupMenu) {
            return true;
         }
      }

      menuActive = FormMenu.isAnyPopupShowing();
      if (!menuActive) {
         Runform dispatcher = this.getDispatcher();
         LWWindow mainFrame = dispatcher.getFrame();
         if (mainFrame == null) {
            return menuActive;
         }

         if (mainFrame.isReshaping()) {
            return true;
         }

         LWMenuBar menuBar;
         if (dispatcher.isSDIMode()) {
            menuBar = mainFrame.getMenuBar();
         } else {
            menuBar = (LWMenuBar)mainFrame.getClientProperty("mdiMenuBar");
         }

         if (menuBar != null && menuBar.getSelectedItem() != null) {
            menuActive = true;
         }

         LWWindow window = this.getApplet().getDesktop().getWindow(0);
         if (window != null) {
            // the system menu bar is looked up once from the title bar and then cached on the window
            LWMenuBar systemMenuBar = (LWMenuBar)window.getClientProperty("SystemMenuProperty");
            if (systemMenuBar == null) {
               int count = window.getComponentCount();

               for(int i = 0; i < count; ++i) {
                  Component child = window.getComponent(i);
                  if (child instanceof TitleBar) {
                     systemMenuBar = ((TitleBar)child).getSystemMenuBar();
                     window.putClientProperty("SystemMenuProperty", systemMenuBar);
                     break;
                  }
               }
            }

            if (systemMenuBar != null && systemMenuBar.getSelectedItem() != null) {
               menuActive = true;
            }
         }
      }

      return menuActive;
   }

   /**
    * Builds a key stroke from the key code and modifiers and checks it against the accelerators of
    * the menu of the enclosing frame's handler. When there is no enclosing window, handler or
    * menu, the NullPointerException path answers false.
    */
   private boolean isMenuAccelerator(KeyEvent event) {
      boolean accelerator = false;
      KeyStroke stroke = new KeyStroke(event.getKeyCode(), InputEventUtils.getMods(event));

      FormMenu menu;
      try {
         menu = ((ExtendedFrame)this.getParentWindow()).getHandler().getMenu();
      } catch (NullPointerException e) {
         return accelerator;
      }

      if (menu != null && menu.getMenuInfo() != null && menu.getMenuInfo().getAccelerators().containsKey(stroke)) {
         accelerator = true;
      }

      return accelerator;
   }

   /**
    * Double-checked lazy load of one default icon shared by all instances.
    */
   public Image getDefaultFrameIcon() {
      if (mFrameIcon == null) {
         synchronized(UICommon.class) {
            if (mFrameIcon == null) {
               mFrameIcon = this.getApplet().getDefaultImage("frame");
            }
         }
      }

      return mFrameIcon;
   }

   /**
    * Only a thread whose name ends in "engine.Main" can see the flag; every other thread gets
    * false.
    */
   public static boolean isFocusRequest() {
      if (!Thread.currentThread().getName().endsWith("engine.Main")) {
         return false;
      } else {
         return sFocusRequest;
      }
   }

   public static void setFocusRequest(boolean focusRequest) {
      sFocusRequest = focusRequest;
   }

   public boolean isServerFocusRequest() {
      return this.mServerFocusRequest;
   }

   public void setServerFocusRequest(boolean serverFocusRequest) {
      this.mServerFocusRequest = serverFocusRequest;
   }

   /**
    * Both carriage return and line feed count as Enter for a default button.
    */
   private boolean isDefaultButtonChar(KeyEvent event) {
      if (event.getKeyChar() != '\r' && event.getKeyChar() != '\n') {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Passes the flag to the scroll box or tab panel implementation; other component types are
    * ignored.
    */
   private void doRemoveNotify(Component component, boolean flag) {
      if (component instanceof FScrollBox) {
         ((FScrollBox)component).doRemoveNotify(flag);
      } else if (component instanceof FormsTabPanel) {
         ((FormsTabPanel)component).doRemoveNotify(flag);
      }

   }

   /**
    * For a JavaContainer, the nearest IView enclosing the window's focus owner is compared with
    * the component; for anything else, the focus owner itself is compared.
    */
   private boolean isFocusRequestOnFocusOwner() {
      boolean onFocusOwner = false;
      IView parentView;
      if (this instanceof JavaContainer) {
         parentView = this.getParentView(this.getParentWindow().getFocusOwner());
         if (parentView != null && parentView == this.getComponent()) {
            onFocusOwner = true;
         }
      } else if (this.getParentWindow() != null && this.getParentWindow().getFocusOwner() == this.getComponent()) {
         onFocusOwner = true;
      }

      return onFocusOwner;
   }

   /**
    * Returns the component itself when it is an IView, otherwise the nearest IView ancestor, or
    * null.
    */
   public IView getParentView(Component component) {
      for(; component != null && !(component instanceof IView); component = component.getParent()) {
         ;
      }

      return (IView)component;
   }

   private void setDeferredFocusRequest(boolean deferredFocusRequest) {
      this.mDeferredFocusRequest = deferredFocusRequest;
   }

   public BorderPainter getRequiredPainter() {
      return this.mRequiredPainter;
   }

   private boolean isDeferredFocusRequest() {
      return this.mDeferredFocusRequest;
   }

   /**
    * Treats the cursor as an empty selection and returns its converted end; example: cursor 3 in
    * "a" + emoji + "b" gives 2 code points.
    */
   public Integer normalizeCursorposForServer(Integer position, LWCommonText text) {
      int pos = position;
      Point selection = this.normalizeSelectionForServer(new Point(pos, pos), text);
      return selection.y;
   }

   /**
    * Same as above in the other direction; cursor 2 in that text gives char offset 3.
    */
   public Integer normalizeCursorposFromServer(Integer position, LWCommonText text) {
      int pos = position;
      Point selection = this.normalizeSelectionFromServer(new Point(pos, pos), text);
      return selection.y;
   }

   // converts char offsets into code point offsets when surrogate pairs are supported
   public Point normalizeSelectionForServer(Point selection, LWCommonText text) {
      // A null selection or text is returned as given; otherwise a new Point is built.
      if (selection != null && text != null) {
         int start = selection.x;
         int end = selection.y;
         // A reversed selection collapses to its end.
         if (start > end) {
            start = end;
         }

         Point result = new Point(0, 0);
         // An end of 0 or an empty text yields (0, 0).
         if (end > 0) {
            int length = text.getTextLength();
            if (length > 0) {
               // Offsets past the text are clamped to its length.
               if (end > length) {
                  if (start > length) {
                     start = length;
                  }

                  end = length;
               }

               // Example: "a" + emoji + "b" has 4 chars; char selection (1, 3) gives x = 1 and y =
               // 1 + 1 = 2.
               if (this.getDispatcher().isSurrogatePairSupportEnabled()) {
                  String content = text.getText();
                  if (start > 0) {
                     result.x = content.codePointCount(0, start);
                  }

                  result.y = result.x;
                  if (end > start) {
                     result.y += content.codePointCount(start, end);
                  }
               } else {
                  result.x = start;
                  result.y = end;
               }
            }
         }

         return result;
      } else {
         return selection;
      }
   }

   // converts code point offsets into char offsets when surrogate pairs are supported
   public Point normalizeSelectionFromServer(Point selection, LWCommonText text) {
      // A null selection or text is returned as given; a reversed selection collapses to its end,
      // and an end of 0 or an empty text yields (0, 0).
      if (selection != null && text != null) {
         int start = selection.x;
         int end = selection.y;
         if (start > end) {
            start = end;
         }

         Point result = new Point(0, 0);
         if (end > 0) {
            int length = text.getTextLength();
            if (length > 0) {
               // With surrogate pairs, no clamping is done up front; an out-of-range offset is
               // handled by the exception path. Example: "a" + emoji + "b" with code points (1, 2)
               // gives x = 1 and y = 3.
               if (this.getDispatcher().isSurrogatePairSupportEnabled()) {
                  String content = text.getText();

                  try {
                     if (start > 0) {
                        result.x = content.offsetByCodePoints(0, start);
                     }

                     result.y = result.x;
                     if (end > start) {
                        result.y = content.offsetByCodePoints(result.x, end - start);
                     }
                  } catch (IndexOutOfBoundsException e) {
                     if (start > 0 && result.x == 0) {
                        result.x = length;
                     }

                     result.y = length;
                  }
               } else {
                  // Without surrogate pairs, char offsets are clamped to the text length.
                  if (end > length) {
                     if (start > length) {
                        start = length;
                     }

                     end = length;
                  }

                  result.x = start;
                  result.y = end;
               }
            }
         }

         return result;
      } else {
         return selection;
      }
   }

   static {
      // The queues and the key target start empty, and the focus request flag starts false.
      sFocusChanges = new Hashtable();
      sFocusChangesInactiveApplet = new Vector(2, 2);
      sKeyEventTarget = null;
      sNeedScrollbarMouseReleasedEvent = null;
      sFocusRequest = false;
   }

   /**
    * Pairs a queued instance with its original focus value so the request can be replayed later
    * through setFVP.
    */
   private class DeferredItem {
      private UICommon item;
      private Object value;

      /**
       * Instances are created through common.new, so each item also belongs to an enclosing
       * UICommon.
       */
      private DeferredItem(UICommon item, Object value) {
         this.item = item;
         this.value = value;
      }
   }
}
