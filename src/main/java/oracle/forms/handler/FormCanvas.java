/*
 * Builds and runs one Forms canvas on the client: a DrawnPanel that is either placed directly
 * (toolbars and status bar) or wrapped in a scroll box, and that is changed through numbered
 * property messages and read through onGet. onCreate picks the container from the usage in the
 * creation message and then hands the message to onUpdate. doAddParent then hooks the panel into a
 * parent canvas, tab control or window. As the panel's Painter and as a Device, paint draws the
 * attached display list and prompts, pulling colors, fonts and images back through the entry
 * methods. Two inner tasks on one shared scheduler animate toolbar showing and hiding and splitter
 * moves. A one-shot delay property is reset to zero by each animated update it starts.
 */
package oracle.forms.handler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.image.ImageProducer;
import java.io.PrintStream;
import java.util.Vector;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.graphics.ColorUtils;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.ui.DrawnPanel;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.ui.FScrollBox;
import oracle.forms.ui.FSplitter;
import oracle.forms.ui.FormsTabPanel;
import oracle.forms.ui.GenericBorderPainter;
import oracle.forms.ui.IView;
import oracle.forms.ui.OracleBorderPainter;
import oracle.graphics.vgs.ui.Device;
import oracle.graphics.vgs.ui.VGImage;

public class FormCanvas extends ComponentItem
  implements AdjustmentListener, Painter, Device
{
  /**
   * Shared by every instance: onRegister stores it and getHandlerClassId returns it.
   */
  private static int sHandlerClassId = 0;

  /**
   * Set by addGraphic; while it is null, paint draws no boilerplate and doAddImageEntry does not
   * repaint.
   */
  private DisplayList mBoilerplate = null;

  private DrawnPanel mPanel = null;

  private ScrollBox mScrollBox = null;

  /**
   * Display policy of the horizontal bar; stopListening removes the adjustment listener only when
   * this is not 2, matching the registrations made in onUpdate.
   */
  private int mHDisplayPolicy = 2;

  private int mVDisplayPolicy = 2;

  private UICommon mParent = null;

  /**
   * True only when the parent handler is a TabControl and this canvas has a scroll box; paint then
   * sizes the background image to the scroll box's inner size.
   */
  private boolean mIsTabPageInScrollBox = false;

  private PromptListItem mPromptListItem;

  /**
   * Image list indexed by the id the boilerplate asks for in getImageEntry; the background image
   * keeps one slot at mBackgroundIndex and is replaced there in place.
   */
  private Vector mImage = new Vector();

  /**
   * Fetched from the applet the first time a byte-array image arrives, then shared by all
   * instances.
   */
  private static Toolkit mToolkit = null;

  private VGImage mBackgroundVGImage = null;

  /**
   * Stays -1 until the first background image; getImageEntry compares requested indices with it to
   * decide on scaling.
   */
  private int mBackgroundIndex = -1;

  private boolean mBackgroundImageFixedSize = false;

  /**
   * Panel real size taken when the background image was set; paint uses it instead of the current
   * size when mBackgroundImageFixedSize is on.
   */
  private Point mImageSizeWhenSet = null;

  /**
   * Largest target-to-image size ratio for which getImageEntry scales the background smoothly;
   * read from the applet at the end of onCreate.
   */
  private double mSmoothScalingMaxZoom = 0.0D;

  /**
   * Set once a size property arrives or onGet derives the size; if still false after onCreate's
   * updates, the panel takes the superclass size.
   */
  private boolean mSizeInitialized = false;

  /**
   * Taken from the applet's dark look in onCreate; getColorEntry and setBackground only adjust
   * colors when it is set.
   */
  private boolean mDarkBackground = false;

  private Color mBackground = IView.DEFAULT_COLOR;

  /**
   * Built by whichever instance first calls setBorderBevel, using that moment's look and feel, and
   * then shared; indexed by bevel 0 to 2.
   */
  private static BorderPainter[] sBorder = null;

  protected FSplitter mSplitter = null;

  /**
   * One-shot delay set by property 594; the next animated visibility or splitter update uses it
   * and sets it back to 0.
   */
  private int mAnimationDelay = 0;
  /**
   * Shared by all canvases; both Animator and Animator2 schedule and cancel themselves here.
   */
  static TaskScheduler sTaskScheduler = TaskScheduler.getDefaultTaskScheduler();

  private transient Animator mAnimator;
  private transient Animator2 mToolbarAnimator;
  /**
   * When set, a toolbar is animated along its width as a vertical one is, whatever its usage.
   */
  private boolean mMDIVToolbar = false;
  private boolean mMDIHToolbar = false;

  public FormCanvas()
  {
    // The canvas is its own handler.
    setHandler(this);
  }

  public synchronized void onRegister(int handlerClassId)
  {
    sHandlerClassId = handlerClassId;
  }

  /**
   * The container has to exist before onUpdate applies the rest of the message, because later
   * properties reach the scroll box and the component set here.
   */
  public synchronized void onCreate(Runform runform, Message message)
  {
    super.onCreate(runform, message);
    this.mPanel = new DrawnPanel();

    this.mDarkBackground = getApplet().hasDarkLook();
    this.mPanel.setFill(UIManager.getPainter(LookAndFeel.BACKGROUND_PAINTER));
    this.mPanel.setLayout(null);
    this.mPanel.setPainter(this);

    int count = message.size();
    for (int index = 0; index < count; index++) {
      if (message.getPropertyAt(index) == 213)
      {
        byte usage = ((Byte)message.getValueAt(index)).byteValue();
        switch (usage)
        {
        // Toolbars and status bars are placed directly, without a scroll box
        case 3:
        case 2:
        case 4:
          setComponent(this.mPanel);
          this.mPanel.setBorderPainter(NullPainter.getPainter());
          break;
        default:
          // Line increments start at 8 and page increments at 64 pixels; the line increments are
          // then replaced by the font's widest advance and line height when metrics are available.
          this.mScrollBox = new FScrollBox(this.mPanel, 2, 2);
          this.mScrollBox.setBorderPainter(NullPainter.getPainter());
          this.mScrollBox.setHLineIncrement(8);
          this.mScrollBox.setVLineIncrement(8);
          this.mScrollBox.setHPageIncrement(64);
          this.mScrollBox.setVPageIncrement(64);

          Font font = this.mPanel.getFont();
          if (font != null)
          {
            FontMetrics fontMetrics = this.mPanel.getFontMetrics(font);
            if (fontMetrics != null)
            {
              this.mScrollBox.setHLineIncrement(fontMetrics.getMaxAdvance());
              this.mScrollBox.setVLineIncrement(fontMetrics.getHeight());
            }
          }

          // Wheel scrolling stays off until a scroll bar property turns it on in onUpdate.
          this.mScrollBox.setWheelScrollingEnabled(false);
          setComponent(this.mScrollBox);
        }
        // Only the first entry with property 213 picks the container; any later one is ignored
        // here.
        break;
      }
    }

    onUpdate(message);

    // Without a size property in the message, the panel takes the size held by the superclass.
    if (!(this.mSizeInitialized))
    {
      Point size = super.getSize();
      this.mPanel.setSize(size.x, size.y);
    }

    this.mSmoothScalingMaxZoom = getApplet().getSmoothScalingMaxZoom();
  }

  public void setEventMask(Object eventMask)
  {
    super.setEventMask(eventMask);
    setMouseEventListeners();
  }

  /**
   * Adds listeners only for the event kinds that are enabled. The panel's own parent also gets the
   * mouse listener when its grandparent is a ScrollBox, so presses inside the scroll box area
   * around the panel reach this handler. stopListening removes the same set.
   */
  public void setMouseEventListeners()
  {
    if ((isMouseClickEnabled()) || (isMouseCrossEnabled()) || (isPopupMenuEnabled()))
    {
      this.mPanel.addMouseListener(this);
      if (this.mScrollBox != null)
        this.mScrollBox.addMouseListener(this);

      if ((this.mPanel.getParent() != null) && (this.mPanel.getParent().getParent() != null) && 
        (this.mPanel.getParent().getParent() instanceof ScrollBox))
      {
        this.mPanel.getParent().addMouseListener(this);
      }
    }
    if (isMouseMoveEnabled())
    {
      this.mPanel.addMouseMotionListener(this);
      if (this.mScrollBox != null)
        this.mScrollBox.addMouseMotionListener(this);
    }
  }

  /**
   * Applies one property and returns true unless the property was passed on to the superclass, in
   * which case that call's result is returned.
   */
  public synchronized boolean onUpdate(int propertyId, Object value)
  {
    boolean result = true;

    switch (propertyId)
    {
    case 165:
    {
      // Prompts are dirtied and the panel repainted only when the direction actually changes.
      byte oldDirection = getDirection();
      setDirection(((Byte)value).byteValue());
      if (getDirection() != oldDirection)
      {
        if (this.mPromptListItem != null)
          this.mPromptListItem.dirtyAllPrompts();

        this.mPanel.repaint();
      }
      break;
    }
    case 130:
      getPanel().setCanvasType(((Byte)value).byteValue());
      break;
    // For a toolbar or an MDI panel, a running show animation is cancelled and its target size
    // replaced, so a later show grows to the new size instead of the old one.
    case 126:
      if (((this.mPanel.getUsage() == 2) || (this.mPanel.getUsage() == 3) || 
        (this.mPanel.getMDIFlag())) && 
        (this.mToolbarAnimator != null))
      {
        if (this.mToolbarAnimator.getShow())
          this.mToolbarAnimator.cancel();

        this.mToolbarAnimator.setOrigSize((Point)value);
      }

      this.mPanel.setRealSize((Point)value);
      this.mPanel.setSize(((Point)value).x, ((Point)value).y);
      this.mSizeInitialized = true;
      break;
    // Same animator update as the size case; the page increments are then redone because the
    // scroll box's view port may have changed.
    case 137:
      if (((this.mPanel.getUsage() == 2) || (this.mPanel.getUsage() == 3) || 
        (this.mPanel.getMDIFlag())) && 
        (this.mToolbarAnimator != null))
      {
        if (this.mToolbarAnimator.getShow())
          this.mToolbarAnimator.cancel();

        this.mToolbarAnimator.setOrigSize((Point)value);
      }

      super.onUpdate(propertyId, value);
      if (this.mScrollBox != null)
        updatePageIncrement();

      break;
    case 215:
      getPanel().setMDIFlag(((Boolean)value).booleanValue());
      break;
    case 213:
      getPanel().setUsage(((Byte)value).byteValue());
      break;
    case 147:
    {
      // Any color index other than 255 marks the gradient color as set. The color goes to the
      // panel and, except for a usage-5 MDI panel, to the scroll box's view port. The pattern is
      // refreshed only while no gradient start is set.
      int colorIndex = ((Integer)value).intValue();
      this.mBackground = getHandler().getDispatcher().getColorEntry(colorIndex);

      if (colorIndex != 255)
        setGradientColorSet(true);
      else
        setGradientColorSet(false);

      applyGradient(getPanel(), null, this.mBackground);

      super.onUpdate(propertyId, value);
      if ((this.mScrollBox != null) && ((
        (getPanel().getUsage() != 5) || (!getPanel().getMDIFlag()))))
      {
        Component parent = getPanel().getParent();
        parent.setBackground(this.mBackground);
        if (this.mGradientStart == 0)
          updatePattern(parent, false);
      }

      getPanel().setBackground(this.mBackground);
      if (this.mGradientStart == 0)
        updatePattern(getPanel(), false);

      break;
    }
    case 146:
    {
      int colorIndex = ((Integer)value).intValue();
      Color foreground = getHandler().getDispatcher().getColorEntry(colorIndex);
      if ((this.mScrollBox != null) && ((
        (getPanel().getUsage() != 5) || (!getPanel().getMDIFlag())))) {
        Component parent = getPanel().getParent();
        parent.setForeground(foreground);
        if (this.mGradientStart == 0)
          updatePattern(parent, false);
      }
      getPanel().setForeground(foreground);
      super.onUpdate(propertyId, value);
      if (this.mGradientStart == 0)
        updatePattern(getPanel(), false);

      break;
    }
    // The pattern is refreshed with true here, where the color cases pass false.
    case 148:
      super.onUpdate(propertyId, value);
      if ((this.mScrollBox != null) && ((
        (getPanel().getUsage() != 5) || (!getPanel().getMDIFlag())))) {
        if (this.mGradientStart == 0) {
          updatePattern(getPanel().getParent(), true);
        }
      }
      if (this.mGradientStart == 0) {
        updatePattern(getPanel(), true);
      }

      break;
    case 260:
    {
      // The value is only type-checked here
      Point origin = (Point)value;
      break;
    }
    case 139:
      // The BIDI text is updated before the origin is set through the scroll box.
      getDispatcher().setBIDIText();
      getPanel().setOrigin(this.mScrollBox, (Point)value);
      break;
    case 258:
      // A Byte value and true both register the listener and enable wheel scrolling, differing
      // only in policy 0 or 1; false sets policy 2 and removes both. Wheel scrolling is one flag
      // for both axes, so whichever of this and property 259 arrives last decides it.
      if (value instanceof Byte) {
        this.mHDisplayPolicy = 0;
        this.mScrollBox.setHDisplayPolicy(this.mHDisplayPolicy);
        this.mScrollBox.addHAdjustmentListener(this);
        this.mScrollBox.setWheelScrollingEnabled(true);
      } else if (((Boolean)value).booleanValue()) {
        this.mHDisplayPolicy = 1;
        this.mScrollBox.setHDisplayPolicy(this.mHDisplayPolicy);
        this.mScrollBox.addHAdjustmentListener(this);
        this.mScrollBox.setWheelScrollingEnabled(true);
      } else {
        this.mHDisplayPolicy = 2;
        this.mScrollBox.setHDisplayPolicy(this.mHDisplayPolicy);
        this.mScrollBox.removeHAdjustmentListener(this);
        this.mScrollBox.setWheelScrollingEnabled(false);
      }

      break;
    case 259:
      // Mirrors the horizontal case for the vertical scroll bar and policy.
      if (value instanceof Byte) {
        this.mVDisplayPolicy = 0;
        this.mScrollBox.setVDisplayPolicy(this.mVDisplayPolicy);
        this.mScrollBox.addVAdjustmentListener(this);
        this.mScrollBox.setWheelScrollingEnabled(true);
      } else if (((Boolean)value).booleanValue()) {
        this.mVDisplayPolicy = 1;
        this.mScrollBox.setVDisplayPolicy(this.mVDisplayPolicy);
        this.mScrollBox.addVAdjustmentListener(this);
        this.mScrollBox.setWheelScrollingEnabled(true);
      } else {
        this.mVDisplayPolicy = 2;
        this.mScrollBox.setVDisplayPolicy(this.mVDisplayPolicy);
        this.mScrollBox.removeVAdjustmentListener(this);
        this.mScrollBox.setWheelScrollingEnabled(false);
      }

      break;
    case 257:
    {
      int handlerId = ((Integer)value).intValue();
      getDispatcher().getHandler(handlerId);
      break;
    }
    case 173:
    {
      // Three paths: a toolbar or MDI panel hidden with a delay set animates out; one shown with a
      // delay set, or with an animator left from before, is collapsed and then grown; anything
      // else goes straight to the superclass.
      boolean visible = ((Boolean)value).booleanValue();

      // A child view of a toolbar that is being hidden is hidden once the toolbar animation finishes
      if ((!visible) && (this.mPanel.getUsage() == 5) && 
        ((this.mPanel.getParent() instanceof DrawnPanel)) && 
        (getApplet().getHidingToolbar() != null) && 
        ((((DrawnPanel)this.mPanel.getParent()).getUsage() == 2) || 
        (((DrawnPanel)this.mPanel.getParent()).getUsage() == 3)))
      {
        // The hiding toolbar was recorded by the branch below when it started to hide; clearing it
        // means only one child view is deferred per hide.
        getApplet().getHidingToolbar().getToolbarAnimator().setHidingChildView(this);
        getApplet().setHidingToolbar(null);
        break;
      }

      // The superclass visibility is not changed on this path: Animator2 shrinks the panel and
      // calls the superclass with false once it is collapsed. Vertical and horizontal toolbars
      // record themselves as the hiding toolbar so a child view hidden right after is deferred.
      if ((this.mAnimationDelay != 0) && ((
        (this.mPanel.getUsage() == 2) || (this.mPanel.getUsage() == 3) || 
        (this.mPanel.getMDIFlag())) && 
        (!visible)))
      {
        if ((this.mPanel.getUsage() == 2) || (this.mPanel.getUsage() == 3)) {
          getApplet().setHidingToolbar(this);
        }
        // The animator runs along the width for usage 2 or an MDI vertical toolbar, otherwise
        // along the height.
        if (this.mToolbarAnimator == null) {
          this.mToolbarAnimator = new Animator2();
          this.mToolbarAnimator.initValues(this.mPanel.getRealSize(), this.mAnimationDelay, visible, ((this.mPanel.getUsage() == 2) || (this.mMDIVToolbar)));
        }
        else
        {
          this.mToolbarAnimator.cancel();
          this.mToolbarAnimator.setShow(visible);
          this.mToolbarAnimator.setDelay(this.mAnimationDelay);
        }
        this.mAnimationDelay = 0;
        this.mToolbarAnimator.start();
      }
      else if ((((this.mAnimationDelay != 0) || (this.mToolbarAnimator != null)) && (((
        (this.mPanel.getUsage() == 2) || (this.mPanel.getUsage() == 3) || 
        (this.mPanel.getMDIFlag())) && 
        (visible)))))
      {
        // origSize may be the animator's own stored Point, which is why the width and height are
        // saved here and written back after the collapsed size has been applied.
        Point origSize;
        if (this.mToolbarAnimator != null)
          origSize = this.mToolbarAnimator.getOrigSize();
        else {
          origSize = this.mPanel.getRealSize();
        }
        boolean vertical = (this.mPanel.getUsage() == 2) || (this.mMDIVToolbar);
        int origWidth = origSize.x;
        int origHeight = origSize.y;

        if (this.mAnimationDelay != 0) {
          if (this.mToolbarAnimator == null) {
            this.mToolbarAnimator = new Animator2();
            this.mToolbarAnimator.initValues(origSize, this.mAnimationDelay, visible, vertical);
          }
          else {
            this.mToolbarAnimator.cancel();
            this.mToolbarAnimator.setShow(visible);
            this.mToolbarAnimator.setDelay(this.mAnimationDelay);
          }
        }
        else if (this.mToolbarAnimator != null) {
          // Without a delay, a leftover animator is only cancelled and the panel is set back to
          // full size right after the superclass call.
          this.mToolbarAnimator.cancel();
        }
        // Show the toolbar collapsed first; it is then grown back to its original size
        if (vertical)
          origSize.x = 1;
        else {
          origSize.y = 1;
        }
        this.mPanel.setRealSize(origSize);
        this.mPanel.setSize(origSize.x, origSize.y);
        if (!(this.mPanel.getMDIFlag())) {
          getParentWindow().validate();
        }
        // Visibility is applied while the panel is one pixel thick. For a vertical toolbar 40 by
        // 300, the panel is shown at 1 by 300 and the animator then grows it back to 40.
        result = super.onUpdate(propertyId, value);
        origSize.x = origWidth;
        origSize.y = origHeight;
        boolean animate = this.mAnimationDelay != 0;
        this.mAnimationDelay = 0;
        if (animate)
          this.mToolbarAnimator.start();
        else {
          this.mPanel.setRealSize(origSize);
          this.mPanel.setSize(origSize.x, origSize.y);
        }
      }
      else {
        result = super.onUpdate(propertyId, value);
      }
      break;
    }
    case 587:
    case 586:
    {
      // The value is the id of the other canvas; 587 and 586 differ only in the orientation flag
      // given to FSplitter. For example, -12 puts this scroll box first and handler 12's component
      // second.
      int handlerId = ((Integer)value).intValue();
      boolean scrollBoxFirst = false;

      // A negative id places this canvas first in the splitter
      if (handlerId < 0) {
        scrollBoxFirst = true;
        handlerId *= -1;
      }

      FormCanvas otherCanvas = (FormCanvas)getDispatcher().getHandler(handlerId);
      Container parent = this.mScrollBox.getParent();
      Component otherComponent = otherCanvas.getComponent();

      if (scrollBoxFirst)
        this.mSplitter = new FSplitter(this.mScrollBox, otherComponent, (propertyId == 587));
      else {
        this.mSplitter = new FSplitter(otherComponent, this.mScrollBox, (propertyId == 587));
      }
      // The splitter takes this scroll box's place in its former parent at index 0. It then takes
      // the size and location of the component that goes second, and both canvases keep a
      // reference to it.
      parent.add(this.mSplitter, 0);

      Dimension minimumSize = new Dimension(0, 0);
      this.mScrollBox.setMinimumSize(minimumSize);
      otherComponent.setMinimumSize(minimumSize);

      otherCanvas.setSplitter(this.mSplitter);

      Point location;
      if (scrollBoxFirst) {
        this.mSplitter.setSize(otherComponent.getWidth(), otherComponent.getHeight());
        location = otherComponent.getLocation();
      }
      else {
        this.mSplitter.setSize(this.mScrollBox.getWidth(), this.mScrollBox.getHeight());
        location = this.mScrollBox.getLocation();
      }
      this.mSplitter.setLocation(location.x, location.y);
      break;
    }
    case 594:
      // Only stored; it takes effect on the next 173 or 588 update.
      this.mAnimationDelay = ((Integer)value).intValue();
      break;
    case 588:
      if (this.mSplitter != null) {
        // Without a delay, the position is set at once. With one, any earlier move is cancelled
        // before the new target is set, so only one splitter animation runs per canvas.
        if (this.mAnimationDelay == 0) {
          this.mSplitter.setSplitterPosition(((Integer)value).intValue());
        }
        else {
          if (this.mAnimator == null) {
            this.mAnimator = new Animator();
          }
          this.mAnimator.cancel();
          this.mAnimator.initValues(((Integer)value).intValue(), this.mAnimationDelay);
          this.mAnimationDelay = 0;
          this.mAnimator.start();
        }
      }
      break;
    case 597:
      if (this.mSplitter != null) {
        this.mSplitter.setEnabled(((Boolean)value).booleanValue());
      }

      break;
    case 568:
      // Changing the gradient start reapplies the gradient with the current background.
      this.mGradientStart = ((Byte)value).byteValue();
      applyGradient(getPanel(), null, this.mBackground);
      break;
    case 570:
      this.mBackgroundImageFixedSize = ((Boolean)value).booleanValue();
      break;
    case 569:
      // The panel's real size at this moment is kept for fixed-size painting of the background
      // image.
      doAddImageEntry(value, true);
      this.mImageSizeWhenSet = this.mPanel.getRealSize();
      break;
    case 385:
      doAddImageEntry(value, false);
      break;
    default:
      // After 136 or 137 the scroll box geometry may change, so the page increments are redone.
      result = super.onUpdate(propertyId, value);

      if ((this.mScrollBox != null) && ((
        (propertyId == 136) || (propertyId == 137))))
      {
        updatePageIncrement();
      }
      break;

    case 174:
    {
      // When the event comes from a scroll box and the focus owner is in the same window, the
      // focus owner is first sent 174 with false and the dispatcher's focus owner is cleared. The
      // superclass is called only for an active, non-minimized window; otherwise the result stays
      // true.
      if (((getEventComponent() instanceof FScrollBox)) && 
        (getDispatcher().getFocusOwner() != null)) {
        if (getDispatcher().getFocusOwner().getParentWindow() == getParentWindow())
        {
          Message focusMessage = Message.newMessage(getDispatcher().getFocusOwner(), 174, Boolean.FALSE);

          getDispatcher().onMessage(focusMessage, 1);
          getDispatcher().setFocusOwner(null);
        }
      }
      LWWindow parentWindow = getParentWindow();
      if ((parentWindow != null) && (parentWindow.isActive()) && (!(parentWindow.isMinimized())))
        result = super.onUpdate(propertyId, value);
      break;
    }
    }

    return result;
  }

  /**
   * Returns the requested property, falling back to the superclass for any id not handled here.
   */
  public synchronized Object onGet(int propertyId)
  {
    Object result = null;

    switch (propertyId)
    {
    case 126:
      // For a content canvas (usage 1) that never got a size, the panel is laid out once and its
      // laid-out size becomes the real size; getSize then returns that real size.
      if ((!(this.mSizeInitialized)) && (this.mPanel.getUsage() == 1))
      {
        this.mPanel.doLayout();
        Point size = new Point(this.mPanel.getSize().width, this.mPanel.getSize().height);

        this.mPanel.setRealSize(size);
        this.mSizeInitialized = true;
      }
      result = getSize();
      break;
    case 139:
      result = this.mPanel.getLocation();
      break;
    case 588:
      // With no splitter the position reads as 0.
      if (this.mSplitter != null)
        result = this.mSplitter.getSplitterPosition();
      else
        result = Integer.valueOf(0);
      break;
    default:
      result = super.onGet(propertyId);
    }

    return result;
  }

  protected void setDirection(byte direction)
  {
    super.setDirection(direction);
    // The panel's reading direction follows the handler direction, so mPanel has to exist before
    // this is called.
    this.mPanel.setReadingDirection(getLWDirection(direction));
    this.mPanel.repaint();
  }

  /**
   * A String value names a custom image from the applet; a byte array is decoded by the toolkit.
   * An empty array stores a null entry, while an image that cannot be made is replaced by the
   * applet's bad-image placeholder.
   */
  private void doAddImageEntry(Object value, boolean background)
  {
    boolean emptyImage = false;
    Image image = null;
    if ((value instanceof String)) {
      image = getApplet().getCustomImage((String)value);
    } else {
      byte[] imageData = (byte[])value;
      if (imageData.length == 0) {
        emptyImage = true;
      } else {
        if (mToolkit == null)
          mToolkit = getApplet().getToolkit();

        image = mToolkit.createImage(imageData);
      }
    }
    if ((image == null) && (!emptyImage)) {
      image = getApplet().getDefaultImage("badimage");
    }

    // The first background image is appended, and its index becomes the VGImage id. For example,
    // after two plain images it gets index 2.
    if (this.mBackgroundVGImage == null)
    {
      if (background) {
        this.mBackgroundIndex = this.mImage.size();
        this.mBackgroundVGImage = new VGImage();
        this.mBackgroundVGImage.setImageID(this.mBackgroundIndex);

        if (this.mBoilerplate != null) {
          this.mBoilerplate.addBackgroundImage(this.mBackgroundVGImage);
        }
      }

      this.mImage.add(image);
    }
    else
    {
      // Once a background image exists, only background images are accepted, and each replaces the
      // slot at mBackgroundIndex; a plain image then throws.
      if (!(background)) {
        throw new IllegalStateException("non-background image encountered after background image");
      }

      this.mImage.set(this.mBackgroundIndex, image);
    }

    // Marking the VGImage dirty makes the next paint reload it; the repaint only happens once a
    // display list is attached.
    if (background) {
      this.mBackgroundVGImage.setDirty(true);
      if (this.mBoilerplate != null)
        getComponent().repaint();
    }
  }

  public Component getComponent()
  {
    return super.getComponent();
  }

  public DrawnPanel getPanel() {
    return this.mPanel;
  }

  /**
   * Attaches this canvas to the handler with the given id and adjusts its colors, border and
   * listeners to the parent's kind.
   */
  public void doAddParent(int parentId)
  {
    MessageHandler parentHandler = getDispatcher().getHandler(parentId);

    if ((parentHandler instanceof FormCanvas))
    {
      this.mParent = ((UICommon)parentHandler);
      FormCanvas parentCanvas = (FormCanvas)parentHandler;
      DrawnPanel parentPanel = parentCanvas.getPanel();
      byte usage = parentPanel.getUsage();

      // Children of toolbars take toolbar colors: the look-and-feel light intensity under the
      // Oracle look, otherwise the system menu colors. They also get no border.
      if ((usage == 2) || (usage == 3))
      {
        if (getApplet().hasOracleLF()) {
          Color color = UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.LIGHT_INTENSITY);

          getPanel().setBackground(color);
        }
        else {
          getPanel().setForeground(SystemColor.menuText);
          getPanel().setBackground(SystemColor.menu);
        }
        getPanel().setBorderPainter(NullPainter.getPainter());
      }

      // Toolbar and status-bar children add the bare panel. Other children add their component,
      // normally the scroll box, unless it already sits in a splitter. Index 0 puts the child
      // first among the parent's components.
      if ((usage == 2) || (usage == 3) || (
        (usage == 4))) {
        parentPanel.add(getPanel(), 0);
      }
      else if (!(getComponent().getParent() instanceof FSplitter)) {
        parentPanel.add(getComponent(), 0);
      }

    }
    else if ((parentHandler instanceof TabControl))
    {
      // Nothing is added to the tab control here; only the flag used by paint is set.
      this.mIsTabPageInScrollBox = (this.mScrollBox != null);
    }
    else if ((parentHandler instanceof FormWindow))
    {
      this.mParent = ((UICommon)parentHandler);
      // The window slot is chosen by usage: 1 becomes the content, 2 the vertical toolbar, 3 the
      // horizontal toolbar and 4 the status bar.
      switch (getPanel().getUsage())
      {
      case 1:
        ((FormWindow)parentHandler).setContent(this);
        break;
      case 2:
        ((FormWindow)parentHandler).setVerticalToolbar(this);
        break;
      case 3:
        ((FormWindow)parentHandler).setHorizontalToolbar(this);
        break;
      case 4:
        ((FormWindow)parentHandler).setStatusBar(this);
        break;
      case 5:
        // A usage-5 MDI panel is taken out of its current container and becomes the component
        // itself. Otherwise the panel gets focus and key listeners, which stopListening removes
        // for usage 5.
        if (getPanel().getMDIFlag()) {
          Container container = getPanel().getParent();
          if (container != null) {
            container.remove(getPanel());
          }
          setComponent(getPanel());
        } else {
          getPanel().addFocusListener(this);
          getPanel().addKeyListener(this);
        }break;
      }
    }

    // A pattern left pending during creation is applied now that the panel has a parent; the
    // gradient is always reapplied.
    if ((isPatternPending()) && (this.mGradientStart == 0)) {
      updatePattern(getPanel(), false);
    }
    applyGradient(getPanel(), null, this.mBackground);
  }

  public void doShowComponent(boolean visible)
  {
    // Focus hiding is forced on during the change and restored to its earlier value at the end.
    boolean focusHidden = isFocusHidden();
    setFocusHidden(true);

    if (!(visible)) {
      // When hiding, a focus owner inside this panel loses focus first.
      loseFocusIfNecessary();
    }
    if (this.mScrollBox != null) {
      this.mScrollBox.setVisible(visible);
      updatePageIncrement();

      // The splitter stays visible while either of its two components is visible.
      if (this.mSplitter != null)
      {
        boolean firstVisible = false; boolean secondVisible = false;

        if ((this.mSplitter.getComponent(0) != null) && (this.mSplitter.getComponent(0).isVisible())) {
          firstVisible = true;
        }
        if ((this.mSplitter.getComponent(1) != null) && (this.mSplitter.getComponent(1).isVisible())) {
          secondVisible = true;
        }
        if ((!firstVisible) && (!secondVisible)) {
          this.mSplitter.setVisible(false);
        } else {
          this.mSplitter.setVisible(true);
        }
      }

    }

    // setBackground runs before the pattern update and before the panel is shown.
    setBackground();

    if ((isPatternPending()) && (this.mGradientStart == 0)) {
      updatePattern(getPanel(), false);
    }
    this.mPanel.setVisible(visible);

    setFocusHidden(focusHidden);
  }

  public Point getSize() {
    return getPanel().getRealSize();
  }

  public Point getOrigin() {
    return getPanel().getOrigin();
  }

  /**
   * Mirrors the listener registrations made in setMouseEventListeners, onUpdate and doAddParent,
   * using the same enabled flags and policies to decide what to remove.
   */
  private void stopListening() {
    if (this.mPanel != null) {
      if ((isMouseClickEnabled()) || (isMouseCrossEnabled()) || (isPopupMenuEnabled()))
        this.mPanel.removeMouseListener(this);

      if (isMouseMoveEnabled())
        this.mPanel.removeMouseMotionListener(this);

      if (this.mPanel.getUsage() == 5) {
        this.mPanel.removeFocusListener(this);
        this.mPanel.removeKeyListener(this);
      }
      if ((this.mPanel.getParent() != null) && (this.mPanel.getParent().getParent() != null) && 
        (this.mPanel.getParent().getParent() instanceof ScrollBox))
      {
        this.mPanel.getParent().removeMouseListener(this);
      }
    }if (this.mScrollBox != null) {
      if ((isMouseClickEnabled()) || (isMouseCrossEnabled()) || (isPopupMenuEnabled()))
        this.mScrollBox.removeMouseListener(this);

      if (isMouseMoveEnabled())
        this.mScrollBox.removeMouseMotionListener(this);

      if (this.mHDisplayPolicy != 2)
        this.mScrollBox.removeHAdjustmentListener(this);

      if (this.mVDisplayPolicy != 2)
        this.mScrollBox.removeVAdjustmentListener(this);
    }
  }

  public synchronized void onDestroy()
  {
    // A window's toolbar or status-bar slot is cleared. A content canvas (usage 1) is not cleared
    // from the window here.
    if ((this.mParent != null) && ((this.mParent instanceof FormWindow)))
      switch (getPanel().getUsage()) {
      case 2:
        ((FormWindow)this.mParent).setVerticalToolbar(null);
        break;
      case 3:
        ((FormWindow)this.mParent).setHorizontalToolbar(null);
        break;
      case 4:
        ((FormWindow)this.mParent).setStatusBar(null);
      }
    // Listeners are removed while mPanel still exists.
    stopListening();

    if (this.mPanel != null) {
      this.mPanel.removeAll();
      this.mPanel.destroy();
    }
    if (this.mScrollBox != null) {
      this.mScrollBox.removeAll();

      // The scroll box is taken out of a shared splitter, so the other canvas keeps the splitter
      // without it.
      if (this.mSplitter != null) {
        this.mSplitter.remove(this.mScrollBox);
      }
    }
    if (this.mImage != null) {
      this.mImage.removeAllElements();
    }
    // Fields are nulled only after the superclass teardown has run, so it still sees the
    // components.
    super.onDestroy();
    this.mPanel = null;
    this.mScrollBox = null;
    this.mBoilerplate = null;
    this.mPromptListItem = null;
    this.mImage = null;
    this.mSplitter = null;
  }

  public int getHandlerClassId()
  {
    return sHandlerClassId;
  }

  /**
   * Any user scroll makes this handler the scroll observer and flags the panel. getFinalMessage
   * then reports the panel location as property 139 and clears the observer.
   */
  public void adjustmentValueChanged(AdjustmentEvent event)
  {
    getDispatcher().setScrollObserver(getHandler());
    getPanel().setUserScrolled(true);
  }

  public Message getFinalMessage()
  {
    Point location = this.mPanel.getLocation();
    Message message = Message.newMessage(getHandler(), 139, location);

    getDispatcher().clearScrollObserver(false);

    return message;
  }

  /**
   * A background image added before the display list existed is passed to it here, so the image
   * property and addGraphic may come in either order.
   */
  public void addGraphic(DisplayList boilerplate) {
    this.mBoilerplate = boilerplate;
    if (this.mBackgroundVGImage != null) {
      this.mBoilerplate.addBackgroundImage(this.mBackgroundVGImage);
    }
    getComponent().repaint();
  }

  public void addPromptListItem(PromptListItem promptListItem) {
    this.mPromptListItem = promptListItem;
  }

  public void listProperties(PrintStream stream, String prefix)
  {
  }

  /**
   * Draws the display list first and the prompts on top of it; nothing from the display list is
   * drawn until addGraphic has run.
   */
  public void paint(Graphics graphics, Dimension size, Rectangle clip)
  {
    if (this.mBoilerplate != null) {
      if (this.mBackgroundVGImage != null)
      {
        Point imageSize;
        // Size choice: the size recorded when the image was set in fixed mode, the scroll box's
        // inner size for a tab page in a scroll box, otherwise the panel's real size.
        if (this.mBackgroundImageFixedSize)
          imageSize = this.mImageSizeWhenSet;
        else if (!(this.mIsTabPageInScrollBox))
          imageSize = this.mPanel.getRealSize();
        else {
          Dimension innerSize = this.mScrollBox.getInnerSize();
          imageSize = new Point(innerSize.width, innerSize.height);
        }

        // The VGImage is resized and marked dirty only when the size changed, so steady repaints
        // do not reload it.
        if ((imageSize.x != this.mBackgroundVGImage.getWidth()) || (imageSize.y != this.mBackgroundVGImage.getHeight()))
        {
          this.mBackgroundVGImage.setWidth(imageSize.x);
          this.mBackgroundVGImage.setHeight(imageSize.y);
          this.mBackgroundVGImage.setClipRect(new Rectangle(0, 0, imageSize.x, imageSize.y));
          this.mBackgroundVGImage.setDirty(true);
        }
      }
      this.mBoilerplate.drawGraphic(graphics, this);
    }
    if (this.mPromptListItem != null)
      this.mPromptListItem.onDraw(graphics, this);
  }

  public Color getColorEntry(int index)
  {
    // The color is taken from the dispatcher's table and changed only in the case below.
    Color color = getDispatcher().getColorEntry(index);

    // Black on a dark background is shown as white
    if ((this.mDarkBackground) && (Color.black.equals(color)) && 
      (ColorUtils.getApproximateLuminance(getPanel().getBackground()) <= getDispatcher().getDarkLuminance()))
    {
      return Color.white;
    }
    return color;
  }

  public Font getFontEntry(int index) {
    return getDispatcher().getFontEntry(index);
  }

  public byte getStyle(int index) {
    return getDispatcher().getStyle(index); }
  /**
   * An index outside the list, or an image that fails to load, gives null.
   */
  public Image getImageEntry(int index) {
    Image image;
    if ((index >= 0) && (index < this.mImage.size())) {
      image = (Image)this.mImage.elementAt(index);
      if ((image != null) && (!(ImageUtils.loadImage(image))))
        image = null;
    }
    else {
      image = null;
    }

    // Only the background image is scaled. For example, a 100 by 50 image with a 300 by 100 target
    // has ratios 3 and 2: with a maximum zoom of 4 it is scaled smoothly, with 2 it is returned
    // unscaled. A maximum of 0 never scales.
    if ((index == this.mBackgroundIndex) && (image != null))
    {
      int imageWidth = image.getWidth(null);
      int imageHeight = image.getHeight(null);
      int targetWidth = this.mBackgroundVGImage.getWidth();
      int targetHeight = this.mBackgroundVGImage.getHeight();

      // Scale smoothly only up to the configured maximum zoom
      if ((imageWidth > 0) && (imageHeight > 0) && 
        ((double)targetWidth / imageWidth <= this.mSmoothScalingMaxZoom) && ((double)targetHeight / imageHeight <= this.mSmoothScalingMaxZoom))
      {
        // A new scaled instance is made on every call.
        image = image.getScaledInstance(targetWidth, targetHeight, Image.SCALE_SMOOTH);
        ImageUtils.loadImage(image);
      }
    }
    return image; }

  public char[] getSymbolEntry(int index) {
    // No symbols are supplied; this always returns null.
    return null;
  }
  /**
   * Off-screen images come from the canvas component.
   */
  public Image createImage(ImageProducer producer) {
    return getComponent().createImage(producer);
  }
  public Image createImage(int width, int height) {
    return getComponent().createImage(width, height);
  }
  public byte getDeviceDirection() {
    return getDirection();
  }
  public Point getDeviceSize() {
    // The device size is the panel's real size, not the visible size.
    return getSize();
  }
  /**
   * bevel indexes the three shared painters and must be 0, 1 or 2. The same painter is also
   * applied to a parent toolbar panel.
   */
  protected void setBorderBevel(int bevel) {
    if (sBorder == null) {
      sBorder = new BorderPainter[3];
      sBorder[0] = NullPainter.getPainter();
      if (getApplet().hasOracleLF()) {
        sBorder[1] = new OracleBorderPainter(1);
        sBorder[2] = new OracleBorderPainter(2);
      }
      else {
        sBorder[1] = new GenericBorderPainter(1);
        sBorder[2] = new GenericBorderPainter(2);
      }

    }

    this.mScrollBox.setBorderPainter(sBorder[bevel]);

    if ((this.mParent != null) && ((this.mParent instanceof FormCanvas))) {
      FormCanvas parentCanvas = (FormCanvas)this.mParent;
      DrawnPanel parentPanel = parentCanvas.getPanel();

      if ((parentPanel.getUsage() == 2) || (parentPanel.getUsage() == 3))
        parentPanel.setBorderPainter(sBorder[bevel]);
    }
  }

  private void updatePageIncrement()
  {
    // Hidden or absent scroll boxes are skipped; validating first makes the view port size
    // current.
    if ((this.mScrollBox == null) || (!(this.mScrollBox.isVisible()))) {
      return;
    }
    if (!(this.mScrollBox.isValid())) {
      this.mScrollBox.validate();
    }
    Dimension viewPortSize = this.mScrollBox.getViewPortSize();
    // One page scroll moves by the full visible extent, so a 400 by 250 view port gives page
    // increments of 400 and 250. A zero dimension keeps the earlier increment.
    if (viewPortSize.width != 0) {
      this.mScrollBox.setHPageIncrement(viewPortSize.width);
    }
    if (viewPortSize.height != 0)
      this.mScrollBox.setVPageIncrement(viewPortSize.height);
  }

  public void setBackground()
  {
    // Acts only for a default background under a dark look on a canvas type other than 0.
    if ((this.mBackground != LWComponent.DEFAULT_COLOR) || (
      (!(this.mDarkBackground))) || (getPanel().getCanvasType() == 0))
    {
      return;
    }
    Container parent = getComponent().getParent();
    if (parent != null) {
      Component[] components = parent.getComponents();

      Point location = getComponent().getLocation();
      for (int i = 0; i < components.length; i++)
      {
        // A sibling TabPanel counts when the component's location lies inside its bounds, left and
        // top inclusive. With bounds at 10,10 and size 200 by 100, location 10,50 is inside and
        // 210,50 is not. The panel and view port then take the look-and-feel control color.
        if (!(components[i] instanceof TabPanel))
          continue;
        Rectangle bounds = components[i].getBounds();

        if ((bounds.x > location.x) || (location.x >= bounds.x + bounds.width) || (
          (bounds.y > location.y)) || (location.y >= bounds.y + bounds.height))
        {
          continue;
        }
        if (this.mScrollBox != null)
        {
          getPanel().getParent().setBackground(UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.CONTROL));
        }

        getPanel().setBackground(UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.CONTROL));

        return;
      }
    }
  }

  /**
   * Moves focus out of the window when the current focus owner lies inside this panel.
   */
  private void loseFocusIfNecessary()
  {
    ComponentItem focusOwner = getDispatcher().getFocusOwner();
    if (focusOwner != null)
    {
      DrawnPanel contentView = focusOwner.getContentView();
      Container container = focusOwner.getComponent().getParent();
      DrawnPanel panel = getPanel();

      boolean insidePanel = container == panel;
      // Walks up from the focus owner's container, stopping at this panel, at the owner's content
      // view or at the top.
      while ((!insidePanel) && (container != contentView) && (container != null)) {
        container = container.getParent();
        if (container == panel)
          insidePanel = true;
      }
      if (insidePanel) {
        LWWindow parentWindow = focusOwner.getParentWindow();
        if ((parentWindow != null) && ((parentWindow instanceof ExtendedFrame)))
          ((ExtendedFrame)parentWindow).loseFocus();
      }
    }
  }

  /**
   * Walks the ancestors up to, but not past, the first LWWindow and reports whether any of them is
   * a FormsTabPanel.
   */
  public boolean isTabCanvas()
  {
    boolean foundTab = false;
    for (Component formsPanel = getPanel(); 
      (formsPanel != null) && (!(formsPanel instanceof LWWindow)) && (!foundTab); 
      formsPanel = formsPanel.getParent())
    {
      if ((formsPanel instanceof FormsTabPanel))
        foundTab = true;
    }
    return foundTab;
  }

  public void setSplitter(FSplitter splitter) {
    this.mSplitter = splitter;
  }

  public FSplitter getSplitter() {
    return this.mSplitter;
  }

  public void setIsMDIVToolbar(boolean isToolbar) {
    this.mMDIVToolbar = isToolbar;
  }

  public void setIsMDIHToolbar(boolean isToolbar) {
    this.mMDIHToolbar = isToolbar;
  }

  public Animator2 getToolbarAnimator() {
    return this.mToolbarAnimator;
  }

  /** Grows or shrinks a toolbar in steps of two pixels. */
  private class Animator2
    implements Task
  {
    /**
     * Scheduler delay between steps; mOrigSize is the full size restored at the end.
     */
    private int mDelay = 1;
    private Point mOrigSize;
    private boolean mShow = true;
    private boolean mVert = true;
    /**
     * Child canvas whose hiding waits for this toolbar to finish hiding or for cancel.
     */
    private FormCanvas mHidingChildView = null;

    Animator2() {
    }
    public void initValues(Point origSize, int delay, boolean show, boolean vertical) {
      this.mOrigSize = new Point(origSize.x, origSize.y);
      this.mDelay = delay;
      this.mShow = show;
      this.mVert = vertical;
    }

    /**
     * Each tick moves the panel two pixels along one axis and revalidates the window unless it is
     * MDI. When hiding, a width of 9 goes 9, 7, 5, 3, then drops to 1 and finishes. When showing
     * from 1 toward 40, it grows 1, 3 and so on to 37, then 39, then snaps to 40 and stops.
     */
    public void runTask(TaskEvent event) {
      Point realSize = FormCanvas.this.mPanel.getRealSize();
      boolean hidden = false;
      if (!(this.mShow)) {
        if (this.mVert) {
          if (realSize.x < 4) {
            hidden = true;
            FormCanvas.this.mPanel.setRealSize(new Point(1, realSize.y));
            FormCanvas.this.mPanel.setSize(1, realSize.y);
          } else {
            FormCanvas.this.mPanel.setRealSize(new Point(realSize.x - 2, realSize.y));
            FormCanvas.this.mPanel.setSize(realSize.x - 2, realSize.y);
            if (!(FormCanvas.this.mPanel.getMDIFlag())) {
              FormCanvas.this.getParentWindow().validate();
            }
          }
        } else if (realSize.y < 4) {
          hidden = true;
          FormCanvas.this.mPanel.setRealSize(new Point(realSize.x, 1));
          FormCanvas.this.mPanel.setSize(realSize.x, 1);
        } else {
          FormCanvas.this.mPanel.setRealSize(new Point(realSize.x, realSize.y - 2));
          FormCanvas.this.mPanel.setSize(realSize.x, realSize.y - 2);

          if (!(FormCanvas.this.mPanel.getMDIFlag())) {
            FormCanvas.this.getParentWindow().validate();
          }
        }
      }
      else if (this.mVert) {
        // Showing ends by returning here without rescheduling, so the hidden block below is
        // reached only while hiding.
        if (realSize.x >= this.mOrigSize.x - 2) {
          FormCanvas.this.mPanel.setRealSize(this.mOrigSize);
          FormCanvas.this.mPanel.setSize(this.mOrigSize.x, this.mOrigSize.y);
          if (!(FormCanvas.this.mPanel.getMDIFlag())) {
            FormCanvas.this.getParentWindow().validate();
          }
          return;
        }

        FormCanvas.this.mPanel.setRealSize(new Point(realSize.x + 2, realSize.y));
        FormCanvas.this.mPanel.setSize(realSize.x + 2, realSize.y);
        if (!(FormCanvas.this.mPanel.getMDIFlag())) {
          FormCanvas.this.getParentWindow().validate();
        }
      } else {
        if (realSize.y >= this.mOrigSize.y - 2) {
          FormCanvas.this.mPanel.setRealSize(this.mOrigSize);
          FormCanvas.this.mPanel.setSize(this.mOrigSize.x, this.mOrigSize.y);
          if (!(FormCanvas.this.mPanel.getMDIFlag())) {
            FormCanvas.this.getParentWindow().validate();
          }
          return;
        }

        FormCanvas.this.mPanel.setRealSize(new Point(realSize.x, realSize.y + 2));
        FormCanvas.this.mPanel.setSize(realSize.x, realSize.y + 2);
        if (!(FormCanvas.this.mPanel.getMDIFlag())) {
          FormCanvas.this.getParentWindow().validate();
        }
      }
      // Finishing a hide applies the superclass visibility. It then restores the full size, so the
      // panel keeps its true size while hidden, and hides any deferred child view.
      if (hidden) {
        FormCanvas.super.onUpdate(173, Boolean.valueOf(false));

        FormCanvas.this.mPanel.setRealSize(this.mOrigSize);
        FormCanvas.this.mPanel.setSize(this.mOrigSize.x, this.mOrigSize.y);
        if (this.mHidingChildView != null) {
          this.mHidingChildView.onUpdate(173, Boolean.valueOf(false));
        }
        this.mHidingChildView = null;
        if (!(FormCanvas.this.mPanel.getMDIFlag()))
          FormCanvas.this.getParentWindow().validate();
      }
      else {
        // Not finished yet, so the next step runs after mDelay.
        FormCanvas.sTaskScheduler.schedule(this, this.mDelay);
      }
    }

    /**
     * The first step runs after a delay of 1.
     */
    public void start() {
      FormCanvas.sTaskScheduler.schedule(this, 1);
    }

    public void setShow(boolean show) {
      this.mShow = show;
    }

    public boolean getShow() {
      return this.mShow;
    }

    public void setDelay(int delay) {
      this.mDelay = delay;
    }

    /**
     * Stores the given Point itself, so changes made to it by the caller affect the target size.
     */
    public void setOrigSize(Point origSize) {
      this.mOrigSize = origSize;
    }

    public Point getOrigSize() {
      return this.mOrigSize;
    }

    public void setHidingChildView(FormCanvas hidingChildView) {
      this.mHidingChildView = hidingChildView;
    }

    /**
     * A deferred child view is hidden at once, so a cancelled hide does not leave it visible.
     */
    public void cancel() {
      if (this.mHidingChildView != null) {
        this.mHidingChildView.onUpdate(173, Boolean.valueOf(false));
      }
      this.mHidingChildView = null;
      FormCanvas.sTaskScheduler.cancel(this);
    }
  }

  /** Moves the splitter towards its target position in steps of at most two pixels. */
  private class Animator
    implements Task
  {
    public int mDelay = 1;
    public int mTarget = 0;

    Animator()
    {
    }

    public void initValues(int target, int delay) {
      this.mTarget = target;
      this.mDelay = delay;
    }

    /**
     * Steps toward the target by at most two pixels per tick: from 100 to a target of 105 it goes
     * 102, 104, 105, and then stops because the step is 0. A position of -1 stops at once.
     */
    public void runTask(TaskEvent event) {
      int position = Integer.valueOf(FormCanvas.this.mSplitter.getSplitterPosition()).intValue();
      int step = this.mTarget - position;

      if (position == -1) {
        return;
      }

      if (step == 0) {
        return;
      }
      if (step > 2) step = 2; else if (step < -2) step = -2;

      FormCanvas.this.mSplitter.setSplitterPosition(position + step);

      int newPosition = Integer.valueOf(FormCanvas.this.mSplitter.getSplitterPosition()).intValue();
      // Stop when the splitter no longer moves
      if (newPosition == position)
      {
        return;
      }

      FormCanvas.sTaskScheduler.schedule(this, this.mDelay);
    }

    public void start() {
      FormCanvas.sTaskScheduler.schedule(this, 1);
    }

    public void cancel() {
      FormCanvas.sTaskScheduler.cancel(this);
    }
  }
}
