package oracle.forms.ui;

import java.awt.Component;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.EventListener;

import oracle.ewt.imageCanvas.ScalingImageCanvas;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.handler.IHandler;
import oracle.forms.handler.UICommon;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VImageDelegate;

/**
 * The image item: a scroll box around a scaling image canvas that shows the item's image at a
 * scale, from a canvas origin; the scroll bars show as the scroll style asks. The canvas takes
 * the focus, the keys and the mouse of the item: focus, key and mouse listeners given to the box
 * are put on the canvas. Its properties are handled by a VImageDelegate.
 */
public class VImage extends ScrollBox implements ICustomView
{
  private final ICustomView mDelegate;
  private IHandler mHandler;

  /**
   * Creates an empty image item without scroll bars.
   */
  public VImage()
  {
    super(new FScalingImageCanvas(), 2, 2);
    mDelegate = new VImageDelegate(this);
  }

  /**
   * Shows another image (null for none).
   */
  public void setImage(Image image)
  {
    _getCanvas().setImage(image);
    _relayout();
  }

  /**
   * Sets the factors the image is drawn scaled by.
   */
  public void setScale(double scaleX, double scaleY)
  {
    _getCanvas().setScale(scaleX, scaleY);
    _relayout();
  }

  /**
   * Draws the image's top left corner at (x, y) of the canvas.
   */
  public void setCanvasOrigin(int x, int y)
  {
    _getCanvas().setCanvasOrigin(x, y);
    _relayout();
  }

  /**
   * Puts the listener on the image canvas.
   */
  public synchronized void addFocusListener(FocusListener listener)
  {
    getContent().addFocusListener(listener);
  }

  /**
   * Takes the listener off the image canvas.
   */
  public synchronized void removeFocusListener(FocusListener listener)
  {
    getContent().removeFocusListener(listener);
  }

  /**
   * Puts the listener on the image canvas.
   */
  public synchronized void addKeyListener(KeyListener listener)
  {
    getContent().addKeyListener(listener);
  }

  /**
   * Takes the listener off the image canvas.
   */
  public synchronized void removeKeyListener(KeyListener listener)
  {
    getContent().removeKeyListener(listener);
  }

  /**
   * Puts the listener on the image canvas.
   */
  public synchronized void addMouseListener(MouseListener listener)
  {
    getContent().addMouseListener(listener);
  }

  /**
   * Takes the listener off the image canvas.
   */
  public synchronized void removeMouseListener(MouseListener listener)
  {
    getContent().removeMouseListener(listener);
  }

  /**
   * Puts the listener on the image canvas.
   */
  public synchronized void addMouseMotionListener(MouseMotionListener listener)
  {
    getContent().addMouseMotionListener(listener);
  }

  /**
   * Takes the listener off the image canvas.
   */
  public synchronized void removeMouseMotionListener(MouseMotionListener listener)
  {
    getContent().removeMouseMotionListener(listener);
  }

  /**
   * Asks the focus for the image canvas.
   */
  public void requestFocus()
  {
    getContent().requestFocus();
  }

  /**
   * Asks the focus of the window for the image canvas.
   */
  public boolean requestFocusInWindow()
  {
    return getContent().requestFocusInWindow();
  }

  /**
   * Enables or disables the image canvas with the item.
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

  private ScalingImageCanvas _getCanvas()
  {
    return (ScalingImageCanvas)getContent();
  }

  /**
   * The canvas's size changed: the box lays out its bars again.
   */
  private void _relayout()
  {
    invalidate();
    if (isShowing())
      validate();
    repaint();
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
   * Returns a property, or Property.UNKNOWN for one the view does not know.
   */
  public Object getProperty(ID id)
  {
    return mDelegate.getProperty(id);
  }

  /**
   * Sets a property; returns false for one the view does not know.
   */
  public boolean setProperty(ID id, Object value)
  {
    return mDelegate.setProperty(id, value);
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
   * An image item has no list of children to clear.
   */
  public void removeAll()
  {
    mDelegate.removeAll();
  }
}
