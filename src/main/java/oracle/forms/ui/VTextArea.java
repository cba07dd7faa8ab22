package oracle.forms.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.EventListener;

import oracle.ewt.lwAWT.LWScrollbar;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.displayFilter.IdentityDisplayFilter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.CharacterWrapper;
import oracle.ewt.textWrapper.NoWrapper;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.forms.handler.IHandler;
import oracle.forms.handler.UICommon;
import oracle.forms.properties.ID;
import oracle.forms.properties.WrapStyle;
import oracle.forms.ui.delegates.VCommonTextDelegate;

/**
 * The multi-line text item: a scroll box around an FLWTextArea in which the user edits the text.
 * Lines wrap at words (the default), at characters or not at all (then the box scrolls
 * sideways); the vertical scroll bar shows or not (VSBARPOLICY). The text area takes the focus,
 * the keys and the mouse of the item: focus, key and mouse listeners given to the box are put on
 * the text area. The text properties are handled by a VCommonTextDelegate.
 * <p>
 * The FLWTextArea works for the VTextArea that is its parent, so the box holds it itself rather
 * than in its viewport: the box places it at the viewport's position, moved by the scroll
 * position, and paints its border over the part of the text that reaches beyond the viewport.
 */
public class VTextArea extends ScrollBox implements ICustomView
{
  private final ICustomView mDelegate;
  private IHandler mHandler;
  private WrapStyle mWrapStyle = WrapStyle.DEFAULT;
  private int mHDisplayPolicy = 2;
  // the scroll position: the point of the text shown at the viewport's top left corner
  private int mScrollX;
  private int mScrollY;

  /**
   * Creates an empty text area that wraps at words, with a vertical scroll bar when needed.
   */
  public VTextArea()
  {
    super(new FLWTextArea(), 2, 1);
    addHAdjustmentListener(new AdjustmentListener()
    {
      public void adjustmentValueChanged(AdjustmentEvent e)
      {
        mScrollX = e.getValue();
        _placeContent();
      }
    });
    addVAdjustmentListener(new AdjustmentListener()
    {
      public void adjustmentValueChanged(AdjustmentEvent e)
      {
        mScrollY = e.getValue();
        _placeContent();
      }
    });
    mDelegate = new VCommonTextDelegate(this);
  }

  /**
   * Makes a component the text of the box; the box holds it itself (see the class comment).
   */
  public void setContent(Component content)
  {
    super.setContent(content);
    if (content != null)
      add(content);
  }

  /**
   * Returns the point of the text shown at the viewport's top left corner.
   */
  public Point getScrollPosition()
  {
    return new Point(mScrollX, mScrollY);
  }

  /**
   * Scrolls so that the text's point (x, y), kept within the text, is at the viewport's top left
   * corner.
   */
  public void setScrollPosition(int x, int y)
  {
    super.setScrollPosition(x, y);
    Component content = getContent();
    mScrollX = -content.getX();
    mScrollY = -content.getY();
    _placeContent();
  }

  /**
   * Lays out the viewport and the bars, sizes and places the text, and brings the bars up to
   * date with its size.
   */
  public void doLayout()
  {
    super.doLayout();
    _layoutContent();
    super.doLayout();
    _layoutContent();
  }

  /**
   * Paints the box and the text, then the border again over the text that reaches beyond the
   * viewport, and the corner between the two bars.
   */
  public void paint(Graphics g)
  {
    super.paint(g);

    Insets insets = getInsets();
    Dimension view = getViewPortSize();
    int barsShown = 0;
    for (Component child : getComponents())
    {
      if ((child instanceof LWScrollbar) && child.isVisible())
        barsShown++;
    }
    if (barsShown == 2)
    {
      g.setColor(getPaintBackground());
      g.fillRect(insets.left + view.width, insets.top + view.height,
                 getWidth() - insets.right - insets.left - view.width,
                 getHeight() - insets.bottom - insets.top - view.height);
    }
    BorderPainter border = getBorderPainter();
    if (border != null)
    {
      g.setColor(getPaintContext().getPaintForeground());
      border.paint(getPaintContext(), g, 0, 0, getWidth(), getHeight());
    }
  }

  /**
   * Returns the handler given to init, or null before.
   */
  public IHandler getHandler()
  {
    return mHandler;
  }

  /**
   * Sets the distance between tab stops, in characters. The text area draws its lines without
   * expanding tabs, so each tab shows as one blank whatever the distance.
   */
  public void setTabStop(int tabStop)
  {
    _getTextArea().setDisplayStringFilter(new TabDisplayFilter());
    _getTextArea().invalidateCanvas();
    _getTextArea().repaint();
  }

  /**
   * Puts the listener on the text area.
   */
  public synchronized void addFocusListener(FocusListener listener)
  {
    getContent().addFocusListener(listener);
  }

  /**
   * Takes the listener off the text area.
   */
  public synchronized void removeFocusListener(FocusListener listener)
  {
    getContent().removeFocusListener(listener);
  }

  /**
   * Puts the listener on the text area.
   */
  public synchronized void addKeyListener(KeyListener listener)
  {
    getContent().addKeyListener(listener);
  }

  /**
   * Takes the listener off the text area.
   */
  public synchronized void removeKeyListener(KeyListener listener)
  {
    getContent().removeKeyListener(listener);
  }

  /**
   * Puts the listener on the text area.
   */
  public synchronized void addMouseListener(MouseListener listener)
  {
    getContent().addMouseListener(listener);
  }

  /**
   * Takes the listener off the text area.
   */
  public synchronized void removeMouseListener(MouseListener listener)
  {
    getContent().removeMouseListener(listener);
  }

  /**
   * Puts the listener on the text area.
   */
  public synchronized void addMouseMotionListener(MouseMotionListener listener)
  {
    getContent().addMouseMotionListener(listener);
  }

  /**
   * Takes the listener off the text area.
   */
  public synchronized void removeMouseMotionListener(MouseMotionListener listener)
  {
    getContent().removeMouseMotionListener(listener);
  }

  /**
   * Asks the focus for the text area.
   */
  public void requestFocus()
  {
    getContent().requestFocus();
  }

  /**
   * Asks the focus of the window for the text area.
   */
  public boolean requestFocusInWindow()
  {
    return getContent().requestFocusInWindow();
  }

  /**
   * Enables or disables the text area with the item.
   */
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    getContent().setEnabled(enabled);
  }

  /**
   * The handler's rollover, highlight or required border while it has one, else the item's own.
   */
  public BorderPainter getBorderPainter()
  {
    if (mHandler instanceof UICommon)
    {
      UICommon handler = (UICommon)mHandler;
      if (handler.getRolloverPainter() != null)
        return handler.getRolloverPainter();
      if (handler.getHighlightPainter() != null)
        return handler.getHighlightPainter();
      if (handler.getRequiredPainter() != null)
        return handler.getRequiredPainter();
    }
    return super.getBorderPainter();
  }

  /**
   * Sizes the text as the viewport would (its preferred size, at least the viewport's, exactly
   * the viewport's along an axis whose bar never shows) and keeps the scroll position within it.
   */
  private void _layoutContent()
  {
    Component content = getContent();
    Dimension view = getViewPortSize();
    Dimension preferred = content.getPreferredSize();
    int width = (mHDisplayPolicy == 2) ? view.width : Math.max(preferred.width, view.width);
    int height = (getVDisplayPolicy() == 2) ? view.height
                                             : Math.max(preferred.height, view.height);
    mScrollX = Math.max(0, Math.min(mScrollX, width - view.width));
    mScrollY = Math.max(0, Math.min(mScrollY, height - view.height));
    content.setSize(width, height);
    _placeContent();
  }

  /**
   * Places the text at the viewport's position, moved by the scroll position.
   */
  private void _placeContent()
  {
    Insets insets = getInsets();
    getContent().setLocation(insets.left - mScrollX, insets.top - mScrollY);
  }

  private LWTextArea _getTextArea()
  {
    return (LWTextArea)getContent();
  }

  /**
   * Wraps lines as the style says; without wrapping the box scrolls sideways.
   */
  private void _setWrapStyle(WrapStyle style)
  {
    mWrapStyle = style;
    switch (style.toID())
    {
      case WrapStyle.ID_NO_WRAP:
        _getTextArea().setTextWrapper(NoWrapper.getTextWrapper());
        mHDisplayPolicy = 1;
        setHDisplayPolicy(1);
        break;
      case WrapStyle.ID_CHAR_WRAP:
        _getTextArea().setTextWrapper(CharacterWrapper.getTextWrapper());
        mHDisplayPolicy = 2;
        setHDisplayPolicy(2);
        break;
      default:
        _getTextArea().setTextWrapper(WordWrapper.getTextWrapper());
        mHDisplayPolicy = 2;
        setHDisplayPolicy(2);
        break;
    }
  }

  // Interface: ICustomView

  /**
   * Takes the handler that owns the view.
   */
  public void init(IHandler handler)
  {
    mHandler = handler;
    mDelegate.init(handler);
  }

  /**
   * Lets go of what the view holds.
   */
  public void destroy()
  {
    mDelegate.destroy();
  }

  /**
   * Returns a property: the wrap style and whether the vertical scroll bar shows here, the text
   * properties from the delegate.
   */
  public Object getProperty(ID id)
  {
    switch (id.toID())
    {
      case 208: // WRAP_STYLE
        return mWrapStyle;
      case 209: // VSBARPOLICY
        return Boolean.valueOf(getVDisplayPolicy() != 2);
      default:
        return mDelegate.getProperty(id);
    }
  }

  /**
   * Sets a property: the wrap style and whether the vertical scroll bar shows here, the text
   * properties in the delegate.
   */
  public boolean setProperty(ID id, Object value)
  {
    switch (id.toID())
    {
      case 208: // WRAP_STYLE
        _setWrapStyle((WrapStyle)value);
        return true;
      case 209: // VSBARPOLICY
        setVDisplayPolicy(((Boolean)value).booleanValue() ? 0 : 2);
        return true;
      default:
        return mDelegate.setProperty(id, value);
    }
  }

  /**
   * Adds a listener of the given listener class.
   */
  public void addListener(Class listenerClass, EventListener listener)
  {
    mDelegate.addListener(listenerClass, listener);
  }

  /**
   * Removes a listener added with addListener.
   */
  public void removeListener(Class listenerClass, EventListener listener)
  {
    mDelegate.removeListener(listenerClass, listener);
  }

  /**
   * Delivers a custom event to the custom listeners of the view.
   */
  public void dispatchCustomEvent(CustomEvent event)
  {
    mDelegate.dispatchCustomEvent(event);
  }

  /**
   * Repaints the area, or all of the view when it is null.
   */
  public void repaint(Rectangle area)
  {
    mDelegate.repaint(area);
  }

  /**
   * Adds a component view; the index is ignored.
   */
  public void add(Object child, int index)
  {
    super.add((Component)child);
  }

  /**
   * Removes a component view.
   */
  public void remove(Object child)
  {
    super.remove((Component)child);
  }

  /**
   * A text area has no list of children to clear.
   */
  public void removeAll()
  {
    mDelegate.removeAll();
  }

  /**
   * Shows each tab of the text as one blank, so that the text keeps its length.
   */
  private static class TabDisplayFilter extends IdentityDisplayFilter
  {
    public String convertString(String text)
    {
      return (text == null) ? null : text.replace('\t', ' ');
    }
  }
}
