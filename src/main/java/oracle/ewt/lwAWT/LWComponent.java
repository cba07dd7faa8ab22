package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.IllegalComponentStateException;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.event.AnyEventListener;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.popup.AbstractToolTip;
import oracle.ewt.popup.ToolTip;
import oracle.ewt.popup.ToolTipClient;
import oracle.ewt.popup.ToolTipSite;
import oracle.ewt.util.ImmInsets;

/**
 * A lightweight component that paints itself through painters: a fill painter for its background,
 * a border painter whose insets become the component's insets, and its content (paintInterior).
 * It can hold children, has a reading direction and a mnemonic, shows a tool tip, and tells its
 * AnyEventListeners before and after it processes each event.
 */
public class LWComponent extends Container implements Accessible
{
  /** The font of components that are given no font. */
  public static final Font DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 12);

  /**
   * The colour that stands for "the default colour"; callers compare against this instance.
   */
  public static final Color DEFAULT_COLOR = new Color(192, 192, 192);

  /**
   * Creates the component, with no layout, no fill and no border.
   */
  public LWComponent()
  {
    enableEvents(AWTEvent.FOCUS_EVENT_MASK);
  }

  /**
   * Returns the LWComponent that has the keyboard focus, or null when the focus owner is not one.
   */
  public static LWComponent getFocusedComponent()
  {
    Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    return (owner instanceof LWComponent) ? (LWComponent)owner : null;
  }

  /**
   * Sets the painter that fills the component's background; null fills with the background colour
   * when one was set on this component, and otherwise leaves the component transparent.
   * @param fill the fill painter
   */
  public void setFill(Painter fill)
  {
    mFill = fill;
    repaint();
  }

  /**
   * Returns the fill painter.
   */
  public Painter getFill()
  {
    return mFill;
  }

  /**
   * Sets the border painter; its insets become the component's insets. Null for no border.
   * @param borderPainter the border painter
   */
  public void setBorderPainter(BorderPainter borderPainter)
  {
    if (borderPainter != mBorderPainter)
    {
      mBorderPainter = borderPainter;
      invalidate();
      repaint();
    }
  }

  /**
   * Returns the border painter.
   */
  public BorderPainter getBorderPainter()
  {
    return mBorderPainter;
  }

  /**
   * Returns the room the border takes on each side.
   */
  public ImmInsets getBorderInsets()
  {
    BorderPainter border = getBorderPainter();
    return (border == null) ? ImmInsets.EMPTY_INSETS : border.getInsets(getPaintContext());
  }

  /**
   * The insets are those of the border.
   */
  public Insets getInsets()
  {
    return getBorderInsets().toInsets();
  }

  /**
   * Returns the size inside the insets.
   */
  public Dimension getInnerSize()
  {
    Insets insets = getInsets();
    return new Dimension(Math.max(0, getWidth() - insets.left - insets.right),
                         Math.max(0, getHeight() - insets.top - insets.bottom));
  }

  /**
   * Returns the width inside the insets.
   */
  public int getInnerWidth()
  {
    return getInnerSize().width;
  }

  /**
   * Returns the height inside the insets.
   */
  public int getInnerHeight()
  {
    return getInnerSize().height;
  }

  /**
   * Sets the reading direction: 0 to follow the parent (or the locale), 1 left-to-right,
   * 2 right-to-left.
   * @param readingDirection the reading direction
   */
  public void setReadingDirection(int readingDirection)
  {
    if (readingDirection != mReadingDirection)
    {
      mReadingDirection = readingDirection;
      invalidate();
      repaint();
    }
  }

  /**
   * Returns the reading direction as set: 0 when it follows the parent.
   */
  public int getReadingDirection()
  {
    return mReadingDirection;
  }

  /**
   * Returns the reading direction in effect: 1 left-to-right or 2 right-to-left, taken from this
   * component, else its nearest LWComponent ancestor, else the orientation of its locale.
   */
  public int getActualReadingDirection()
  {
    if (mReadingDirection != 0)
      return mReadingDirection;

    Container parent = getParent();
    if (parent instanceof LWComponent)
      return ((LWComponent)parent).getActualReadingDirection();

    return ComponentOrientation.getOrientation(getPaintLocale()).isLeftToRight() ? 1 : 2;
  }

  /**
   * Sets the mnemonic character.
   * @param mnemonicChar the character, or '\0' for none
   */
  public void setMnemonicChar(char mnemonicChar)
  {
    mMnemonicChar = mnemonicChar;
    repaint();
  }

  /**
   * Returns the mnemonic character: the one set, else the label's character at the mnemonic
   * index, else '\0'.
   */
  public char getMnemonicChar()
  {
    if (mMnemonicChar != '\0')
      return mMnemonicChar;

    Object label = getPaintData(PaintContext.LABEL_KEY);
    if ((mMnemonicIndex >= 0) && (label instanceof String) &&
        (mMnemonicIndex < ((String)label).length()))
      return ((String)label).charAt(mMnemonicIndex);

    return '\0';
  }

  /**
   * Sets the index of the mnemonic in the label, which is then underlined.
   * @param mnemonicIndex the index, or -1 for none
   */
  public void setMnemonicIndex(int mnemonicIndex)
  {
    mMnemonicIndex = mnemonicIndex;
    repaint();
  }

  /**
   * Returns the index of the mnemonic in the label, or -1.
   */
  public int getMnemonicIndex()
  {
    return mMnemonicIndex;
  }

  /**
   * Sets what the tool tip shows when the mouse rests on the component: a ToolTipClient that
   * gives the tip, or a value whose text is shown. Null for no tool tip.
   * @param value the tool tip value
   */
  public void setToolTipValue(Object value)
  {
    mToolTipValue = value;
    if (value == null)
    {
      if (mToolTipHandler != null)
      {
        removeMouseListener(mToolTipHandler);
        mToolTipHandler.hideTip();
        mToolTipHandler = null;
      }
    }
    else if (mToolTipHandler == null)
    {
      mToolTipHandler = new ToolTipHandler();
      addMouseListener(mToolTipHandler);
    }
  }

  /**
   * Returns the tool tip value.
   */
  public Object getToolTipValue()
  {
    return mToolTipValue;
  }

  /**
   * Adds a listener that is told before and after this component processes each of its events.
   * @param listener the listener
   */
  public void addAnyEventListener(AnyEventListener listener)
  {
    mAnyEventListeners.add(listener);
  }

  /**
   * Removes an AnyEventListener.
   * @param listener the listener
   */
  public void removeAnyEventListener(AnyEventListener listener)
  {
    mAnyEventListeners.remove(listener);
  }

  /**
   * Dispatches an event (again) to this component, as if it came from the event queue: key
   * events go through the keyboard focus manager, so a tab key moves the focus.
   * @param event the event
   */
  public void redispatchEvent(AWTEvent event)
  {
    dispatchEvent(event);
  }

  /**
   * Brings the painting up to date after a child moved to another place in the child order.
   * @param child the child that moved
   * @param index its new index
   */
  public void refreshComponentOrder(Component child, int index)
  {
    invalidate();
    Rectangle bounds = child.getBounds();
    repaint(bounds.x, bounds.y, bounds.width, bounds.height);
  }

  /**
   * Returns true if this component is the keyboard focus owner.
   */
  public boolean hasGlobalFocus()
  {
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == this;
  }

  /**
   * Returns true if this component is the one that has, or will get back, the focus of its AWT
   * window, whether or not that window is active.
   */
  public boolean hasWindowFocus()
  {
    if (hasGlobalFocus())
      return true;

    Window window = SwingUtilities.getWindowAncestor(this);
    return (window != null) && (window.getMostRecentFocusOwner() == this);
  }

  /**
   * Returns true if the component can take input: it and all its ancestors are enabled.
   */
  public boolean isActive()
  {
    for (Component c = this; c != null; c = c.getParent())
    {
      if (!c.isEnabled())
        return false;
    }
    return true;
  }

  /**
   * Returns the context that painters paint this component with.
   */
  public PaintContext getPaintContext()
  {
    return mPaintContext;
  }

  /**
   * Returns the PaintContext.STATE_* bits that hold: focused, disabled. Subclasses add theirs.
   */
  protected int getPaintState()
  {
    int state = 0;
    if (hasGlobalFocus())
      state |= PaintContext.STATE_FOCUSED;
    if (!isEnabled())
      state |= PaintContext.STATE_DISABLED;
    return state;
  }

  /**
   * Returns the data that painters paint for a key (PaintContext.LABEL_KEY...), or null. This
   * class gives the mnemonic index; subclasses give their label, image and the like.
   * @param key the key
   */
  protected Object getPaintData(Object key)
  {
    if (PaintContext.MNEMONIC_INDEX_KEY.equals(key))
      return Integer.valueOf(mMnemonicIndex);
    return null;
  }

  /**
   * Returns the background to paint with: the component's, or the look and feel's control
   * colour when it has none or has DEFAULT_COLOR.
   */
  protected Color getPaintBackground()
  {
    Color background = getBackground();
    if ((background == null) || (background == DEFAULT_COLOR))
      return UIManager.getColor(LookAndFeel.CONTROL);
    return background;
  }

  /**
   * Returns the foreground to paint with: the inactive text colour when disabled, else the
   * component's, else (none or DEFAULT_COLOR) the look and feel's text colour.
   */
  protected Color getPaintForeground()
  {
    if (!isEnabled())
      return UIManager.getColor(LookAndFeel.TEXT_INACTIVE_TEXT);
    Color foreground = getForeground();
    if ((foreground == null) || (foreground == DEFAULT_COLOR))
      return UIManager.getColor(LookAndFeel.TEXT_TEXT);
    return foreground;
  }

  /**
   * Returns the font to paint with: the component's, or DEFAULT_FONT.
   */
  protected Font getPaintFont()
  {
    Font font = getFont();
    return (font != null) ? font : DEFAULT_FONT;
  }

  /**
   * Returns the locale to paint for: the component's, or the default one while it has none.
   */
  protected Locale getPaintLocale()
  {
    try
    {
      return getLocale();
    }
    catch (IllegalComponentStateException e)
    {
      // neither this component nor an ancestor has a locale yet
      return Locale.getDefault();
    }
  }

  /**
   * Paints the fill, the border, the content and the children.
   * @param g the graphics
   */
  public void paint(Graphics g)
  {
    PaintContext context = getPaintContext();
    int width = getWidth();
    int height = getHeight();

    g.setFont(context.getPaintFont());
    Painter fill = getFill();
    if (fill != null)
    {
      g.setColor(context.getPaintForeground());
      fill.paint(context, g, 0, 0, width, height);
    }
    else if (isBackgroundSet())
    {
      g.setColor(context.getPaintBackground());
      g.fillRect(0, 0, width, height);
    }

    BorderPainter border = getBorderPainter();
    if (border != null)
    {
      g.setColor(context.getPaintForeground());
      border.paint(context, g, 0, 0, width, height);
    }

    g.setColor(context.getPaintForeground());
    g.setFont(context.getPaintFont());
    paintInterior(g);

    super.paint(g);
  }

  /**
   * Paints the content inside the insets; nothing here. The graphics colour is the paint
   * foreground and the font the paint font.
   * @param g the graphics
   */
  protected void paintInterior(Graphics g)
  {
  }

  /**
   * Lightweight components paint everything in paint.
   * @param g the graphics
   */
  public void update(Graphics g)
  {
    paint(g);
  }

  /** Repaints for the new state. */
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    repaint();
  }

  /** Repaints with the new colour. */
  public void setBackground(Color color)
  {
    super.setBackground(color);
    repaint();
  }

  /** Repaints with the new colour. */
  public void setForeground(Color color)
  {
    super.setForeground(color);
    repaint();
  }

  /** Lays out and repaints with the new font. */
  public void setFont(Font font)
  {
    super.setFont(font);
    invalidate();
    repaint();
  }

  /**
   * Returns the accessible context, created on first use by createAccessibleContext.
   */
  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
      accessibleContext = createAccessibleContext();
    return accessibleContext;
  }

  /**
   * Creates the accessible context.
   */
  protected AccessibleContext createAccessibleContext()
  {
    return new AccessibleLWComponent(this);
  }

  /**
   * Tells the AnyEventListeners before and after the event is processed.
   * @param event the event
   */
  protected void processEvent(AWTEvent event)
  {
    if (mAnyEventListeners.isEmpty())
    {
      super.processEvent(event);
      return;
    }

    for (AnyEventListener listener : mAnyEventListeners)
      listener.processEventStart(event);
    try
    {
      super.processEvent(event);
    }
    finally
    {
      for (AnyEventListener listener : mAnyEventListeners)
        listener.processEventEnd(event);
    }
  }

  /**
   * Repaints when the focus comes or goes, since painters show it.
   * @param event the focus event
   */
  protected void processFocusEvent(FocusEvent event)
  {
    repaint();
    super.processFocusEvent(event);
  }

  /**
   * The paint context of this component: it reads the component's paint methods.
   */
  private class ComponentPaintContext implements PaintContext
  {
    public int getPaintState()
    {
      return LWComponent.this.getPaintState();
    }

    public Color getPaintBackground()
    {
      return LWComponent.this.getPaintBackground();
    }

    public Color getPaintForeground()
    {
      return LWComponent.this.getPaintForeground();
    }

    public Font getPaintFont()
    {
      return LWComponent.this.getPaintFont();
    }

    public Locale getPaintLocale()
    {
      return LWComponent.this.getPaintLocale();
    }

    public UIDefaults getPaintUIDefaults()
    {
      return UIManager.getDefaults();
    }

    public int getReadingDirection()
    {
      return getActualReadingDirection();
    }

    public FontMetrics getFontMetrics(Font font)
    {
      return LWComponent.this.getFontMetrics(font);
    }

    public Object getPaintData(Object key)
    {
      return LWComponent.this.getPaintData(key);
    }
  }

  /**
   * Shows the tool tip after the mouse has rested on the component, and hides it when the mouse
   * leaves or is pressed.
   */
  private class ToolTipHandler extends MouseAdapter implements ActionListener
  {
    ToolTipHandler()
    {
      mTimer = new Timer(_TOOL_TIP_DELAY, this);
      mTimer.setRepeats(false);
    }

    public void mouseEntered(MouseEvent e)
    {
      mLastPoint = e.getPoint();
      mTimer.restart();
    }

    public void mouseExited(MouseEvent e)
    {
      hideTip();
    }

    public void mousePressed(MouseEvent e)
    {
      hideTip();
    }

    public void actionPerformed(ActionEvent e)
    {
      if (isShowing() && (mToolTipValue != null))
        showTip();
    }

    void hideTip()
    {
      mTimer.stop();
      if (mPopup != null)
      {
        mPopup.hide();
        mPopup = null;
      }
    }

    private void showTip()
    {
      Object value = mToolTipValue;
      ToolTip tip = null;
      Point location = null;

      if (value instanceof ToolTipClient)
      {
        ToolTipSite site =
          ((ToolTipClient)value).getToolTipSite(LWComponent.this, mLastPoint.x, mLastPoint.y);
        if (site == null)
          return;
        value = site.getValue();
        tip = site.getToolTip();
        location = site.getLocation();
      }

      if (value == null)
        return;
      if (!(tip instanceof Component))
        tip = new DefaultToolTip();
      tip.setToolTipValue(value);

      Component tipComponent = (Component)tip;
      // a tip component that its owner keeps hidden is shown in the popup
      tipComponent.setVisible(true);
      tipComponent.setSize(tipComponent.getPreferredSize());
      if (location == null)
        location = new Point(mLastPoint.x, mLastPoint.y + _TOOL_TIP_OFFSET);
      Point screen = getLocationOnScreen();
      mPopup = PopupFactory.getSharedInstance().getPopup(LWComponent.this, tipComponent,
                                                         screen.x + location.x,
                                                         screen.y + location.y);
      mPopup.show();
    }

    private final Timer mTimer;
    private Point mLastPoint = new Point();
    private Popup mPopup;
  }

  /**
   * The tool tip for values that come without one: a label showing the value's text.
   */
  private static class DefaultToolTip extends AbstractToolTip
  {
    DefaultToolTip()
    {
      mLabel = new LWLabel();
      setContent(mLabel);
    }

    public void setToolTipValue(Object value)
    {
      mLabel.setText(value.toString());
    }

    private final LWLabel mLabel;
  }

  private static final int _TOOL_TIP_DELAY = 750;
  private static final int _TOOL_TIP_OFFSET = 20;

  private final PaintContext mPaintContext = new ComponentPaintContext();
  private final CopyOnWriteArrayList<AnyEventListener> mAnyEventListeners =
    new CopyOnWriteArrayList<AnyEventListener>();

  private Painter mFill;
  private BorderPainter mBorderPainter;
  private int mReadingDirection;
  private char mMnemonicChar;
  private int mMnemonicIndex = -1;
  private Object mToolTipValue;
  private ToolTipHandler mToolTipHandler;
}
