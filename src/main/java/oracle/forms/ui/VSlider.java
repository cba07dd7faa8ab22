package oracle.forms.ui;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventListener;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.meter.BoundedRangeModel;
import oracle.ewt.meter.BoundedRangeModelImpl;
import oracle.ewt.painter.BorderPainter;
import oracle.forms.handler.IHandler;
import oracle.forms.handler.SliderItem;
import oracle.forms.handler.UICommon;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VSliderDelegate;

/**
 * The slider item: a track with a thumb that the user drags (or moves with the arrow keys) over
 * its range model, and a label showing the value. The model counts in steps of the interval; the
 * value shown and reported is the model value times the interval. A change the user makes is
 * committed when the mouse is released over the slider (or the key is released): the handler is
 * told and the new value becomes the old value; a drag released outside goes back to the old
 * value. The slider listens to its model, which VSliderDelegate registers it with whenever it
 * replaces the model.
 */
public class VSlider extends LWContainer implements ICustomView, PropertyChangeListener
{
  private static final int _THUMB_LENGTH = 10;
  private static final int _TRACK_THICKNESS = 4;
  private static final int _GAP = 4;

  private VSliderDelegate mDelegate;
  private IHandler mHandler;
  private BoundedRangeModel mModel;
  private int mInterval = 1;
  private LWLabel mLabel;
  private boolean mLabelShown = false;

  private boolean mServerSetting = false;
  private boolean mResetting = false;
  private boolean mChanged = false;
  private boolean mArmed = false;
  private boolean mPressed = false;
  private int mOldValue;

  /**
   * Creates a slider over the range 0 to 100 at 0, with an interval of 1.
   */
  public VSlider()
  {
    mModel = new BoundedRangeModelImpl(0, 100, 0);
    mModel.addPropertyChangeListener(this);
    mOldValue = mModel.getValue();
    mLabel = new LWLabel(_getValueText());
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK |
                 AWTEvent.KEY_EVENT_MASK);
    mDelegate = new VSliderDelegate(this);
  }

  /**
   * Returns the range model, in steps of the interval.
   */
  public BoundedRangeModel getModel()
  {
    return mModel;
  }

  /**
   * Replaces the range model. The caller moves the slider's model listener to the new model.
   * While the server sets it, its value becomes the old value.
   */
  public void setModel(BoundedRangeModel model)
  {
    mModel = model;
    if (mServerSetting)
      mOldValue = model.getValue();
    mLabel.setText(_getValueText());
    repaint();
  }

  /**
   * Returns the interval: the amount one step of the model stands for.
   */
  public int getInterval()
  {
    return mInterval;
  }

  /**
   * Sets the interval; 0 or less counts as 1.
   */
  public void setInterval(int interval)
  {
    mInterval = (interval > 0) ? interval : 1;
    mLabel.setText(_getValueText());
  }

  /**
   * Marks the changes of the model that follow as the server's, not the user's.
   */
  public void setServerSetting(boolean serverSetting)
  {
    mServerSetting = serverSetting;
  }

  /**
   * Marks the changes of the model that follow as a reset to the old value, not the user's.
   */
  public void setResetting(boolean resetting)
  {
    mResetting = resetting;
  }

  /**
   * Returns true if the user changed the value since the last commit.
   */
  public boolean getChanged()
  {
    return mChanged;
  }

  /**
   * Sets or clears the user-changed flag.
   */
  public void setChanged(boolean changed)
  {
    mChanged = changed;
  }

  /**
   * Returns true while the mouse that was pressed on the slider is over it.
   */
  public boolean isSliderArmed()
  {
    return mArmed;
  }

  /**
   * Returns the last committed model value.
   */
  public int getOldValue()
  {
    return mOldValue;
  }

  /**
   * Sets the last committed model value.
   */
  public void setOldValue(int oldValue)
  {
    mOldValue = oldValue;
  }

  /**
   * Returns the label that shows the value (shown once createLabel has run).
   */
  public LWLabel getLabel()
  {
    return mLabel;
  }

  /**
   * Shows the value label beside (or, for an upright slider, under) the track.
   */
  public void createLabel()
  {
    if (!mLabelShown)
    {
      mLabelShown = true;
      mLabel.setText(_getValueText());
      add(mLabel);
      invalidate();
      validate();
      repaint();
    }
  }

  /**
   * The model's value changed: the label follows it; a change that neither the server nor a
   * reset made is the user's.
   */
  public void propertyChange(PropertyChangeEvent event)
  {
    mLabel.setText(_getValueText());
    if (mServerSetting)
      mOldValue = mModel.getValue();
    else if (!mResetting)
      mChanged = true;
    repaint();
  }

  /**
   * Places the label at the end of the track.
   */
  public void doLayout()
  {
    if (!mLabelShown)
      return;
    Rectangle inner = _getInnerBounds();
    Dimension label = _getLabelSize();
    if (_isVertical())
      mLabel.setBounds(inner.x, inner.y + inner.height - label.height, inner.width, label.height);
    else
      mLabel.setBounds(inner.x + inner.width - label.width, inner.y, label.width, inner.height);
  }

  /**
   * Room for the track, the thumb and the label.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    Insets insets = getInsets();
    Dimension label = mLabelShown ? _getLabelSize() : new Dimension();
    return new Dimension(100 + label.width + _GAP + insets.left + insets.right,
                         Math.max(2 * _THUMB_LENGTH, label.height) + insets.top + insets.bottom);
  }

  /**
   * Paints the track, the part of it up to the value, and the thumb.
   */
  protected void paintInterior(Graphics g)
  {
    Rectangle track = _getTrackBounds();
    if ((track.width <= 0) || (track.height <= 0))
      return;

    Color foreground = g.getColor();
    Color shadow = UIManager.getColor(LookAndFeel.CONTROL_SHADOW);
    Color light = UIManager.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
    Color highlight = UIManager.getColor(LookAndFeel.TEXT_HIGHLIGHT);
    boolean vertical = _isVertical();
    int thumb = _getThumbPosition(track);

    // the track, sunken
    if (vertical)
    {
      int x = track.x + (track.width - _TRACK_THICKNESS) / 2;
      _drawSunken(g, x, track.y, _TRACK_THICKNESS, track.height, shadow, light, foreground);
      if (isEnabled() && (highlight != null))
      {
        g.setColor(highlight);
        g.fillRect(x + 1, thumb, _TRACK_THICKNESS - 2, track.y + track.height - thumb - 1);
      }
    }
    else
    {
      int y = track.y + (track.height - _TRACK_THICKNESS) / 2;
      _drawSunken(g, track.x, y, track.width, _TRACK_THICKNESS, shadow, light, foreground);
      if (isEnabled() && (highlight != null))
      {
        g.setColor(highlight);
        if (getActualReadingDirection() == 2)
          g.fillRect(thumb, y + 1, track.x + track.width - thumb - 1, _TRACK_THICKNESS - 2);
        else
          g.fillRect(track.x + 1, y + 1, thumb - track.x, _TRACK_THICKNESS - 2);
      }
    }

    // the thumb, raised
    Rectangle knob = vertical ?
      new Rectangle(track.x, thumb - _THUMB_LENGTH / 2, track.width, _THUMB_LENGTH) :
      new Rectangle(thumb - _THUMB_LENGTH / 2, track.y, _THUMB_LENGTH, track.height);
    g.setColor(getPaintBackground());
    g.fillRect(knob.x, knob.y, knob.width, knob.height);
    g.setColor((light != null) ? light : foreground);
    g.drawLine(knob.x, knob.y, knob.x + knob.width - 1, knob.y);
    g.drawLine(knob.x, knob.y, knob.x, knob.y + knob.height - 1);
    g.setColor((shadow != null) ? shadow : foreground);
    g.drawLine(knob.x + 1, knob.y + knob.height - 1, knob.x + knob.width - 1,
               knob.y + knob.height - 1);
    g.drawLine(knob.x + knob.width - 1, knob.y + 1, knob.x + knob.width - 1,
               knob.y + knob.height - 1);

    g.setColor(foreground);
    if (hasGlobalFocus())
    {
      for (int i = knob.x + 2; i < knob.x + knob.width - 2; i += 2)
      {
        g.drawLine(i, knob.y + 2, i, knob.y + 2);
        g.drawLine(i, knob.y + knob.height - 3, i, knob.y + knob.height - 3);
      }
    }
  }

  /**
   * A press arms the slider and moves the thumb there; the release goes to the listeners while
   * the slider is still armed, and disarms it.
   */
  protected void processMouseEvent(MouseEvent e)
  {
    boolean left = (e.getButton() == MouseEvent.BUTTON1);
    if ((e.getID() == MouseEvent.MOUSE_PRESSED) && left && isEnabled())
    {
      if (isFocusable())
        requestFocus();
      mPressed = true;
      mArmed = true;
      _moveThumbTo(e.getX(), e.getY());
    }

    super.processMouseEvent(e);

    if ((e.getID() == MouseEvent.MOUSE_RELEASED) && left)
    {
      mPressed = false;
      mArmed = false;
    }
  }

  /**
   * Dragging moves the thumb while the mouse is over the slider; outside it the slider is
   * disarmed.
   */
  protected void processMouseMotionEvent(MouseEvent e)
  {
    if ((e.getID() == MouseEvent.MOUSE_DRAGGED) && mPressed)
    {
      mArmed = contains(e.getX(), e.getY());
      if (mArmed)
        _moveThumbTo(e.getX(), e.getY());
    }
    super.processMouseMotionEvent(e);
  }

  /**
   * The arrow keys step the value, Home and End go to the ends; releasing the key commits the
   * change.
   */
  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);
    if (e.isConsumed() || !isEnabled())
      return;

    if (e.getID() == KeyEvent.KEY_PRESSED)
    {
      int value = mModel.getValue();
      switch (e.getKeyCode())
      {
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_DOWN:
          value--;
          break;
        case KeyEvent.VK_RIGHT:
        case KeyEvent.VK_UP:
          value++;
          break;
        case KeyEvent.VK_HOME:
          value = mModel.getMinimum();
          break;
        case KeyEvent.VK_END:
          value = mModel.getMaximum();
          break;
        default:
          return;
      }
      mModel.setValue(value);
      e.consume();
    }
    else if ((e.getID() == KeyEvent.KEY_RELEASED) && mChanged)
    {
      mChanged = false;
      if (mModel.getValue() != mOldValue)
      {
        if (mHandler instanceof SliderItem)
          ((SliderItem)mHandler).setDirty(true);
        mOldValue = mModel.getValue();
      }
    }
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

  private void _moveThumbTo(int x, int y)
  {
    Rectangle track = _getTrackBounds();
    int min = mModel.getMinimum();
    int max = mModel.getMaximum();
    double fraction;
    if (_isVertical())
    {
      int length = Math.max(1, track.height - _THUMB_LENGTH);
      fraction = 1.0 - (double)(y - track.y - _THUMB_LENGTH / 2) / length;
    }
    else
    {
      int length = Math.max(1, track.width - _THUMB_LENGTH);
      fraction = (double)(x - track.x - _THUMB_LENGTH / 2) / length;
      if (getActualReadingDirection() == 2)
        fraction = 1.0 - fraction;
    }
    fraction = Math.max(0.0, Math.min(1.0, fraction));
    mModel.setValue(min + (int)Math.round(fraction * (max - min)));
  }

  /**
   * Returns the coordinate of the thumb's middle along the track.
   */
  private int _getThumbPosition(Rectangle track)
  {
    int min = mModel.getMinimum();
    int range = mModel.getMaximum() - min;
    double fraction = (range <= 0) ? 0.0 : (double)(mModel.getValue() - min) / range;
    if (_isVertical())
      return track.y + _THUMB_LENGTH / 2 +
             (int)Math.round((1.0 - fraction) * (track.height - _THUMB_LENGTH));
    if (getActualReadingDirection() == 2)
      fraction = 1.0 - fraction;
    return track.x + _THUMB_LENGTH / 2 + (int)Math.round(fraction * (track.width - _THUMB_LENGTH));
  }

  private Rectangle _getTrackBounds()
  {
    Rectangle inner = _getInnerBounds();
    if (!mLabelShown)
      return inner;
    Dimension label = _getLabelSize();
    if (_isVertical())
      inner.height = Math.max(0, inner.height - label.height - _GAP);
    else
      inner.width = Math.max(0, inner.width - label.width - _GAP);
    return inner;
  }

  private Rectangle _getInnerBounds()
  {
    Insets insets = getInsets();
    return new Rectangle(insets.left, insets.top,
                         Math.max(0, getWidth() - insets.left - insets.right),
                         Math.max(0, getHeight() - insets.top - insets.bottom));
  }

  /**
   * Room for the widest value the label can show.
   */
  private Dimension _getLabelSize()
  {
    String widest = Integer.toString(mModel.getMinimum() * mInterval);
    String max = Integer.toString(mModel.getMaximum() * mInterval);
    if (max.length() > widest.length())
      widest = max;
    FontMetrics metrics = getFontMetrics(getPaintFont());
    return new Dimension(metrics.stringWidth(widest) + 4, metrics.getHeight());
  }

  private boolean _isVertical()
  {
    return getHeight() > getWidth();
  }

  private String _getValueText()
  {
    return Integer.toString(mModel.getValue() * mInterval);
  }

  private static void _drawSunken(Graphics g, int x, int y, int width, int height,
                                  Color shadow, Color light, Color fallback)
  {
    g.setColor((shadow != null) ? shadow : fallback);
    g.drawLine(x, y, x + width - 1, y);
    g.drawLine(x, y, x, y + height - 1);
    g.setColor((light != null) ? light : fallback);
    g.drawLine(x + 1, y + height - 1, x + width - 1, y + height - 1);
    g.drawLine(x + width - 1, y + 1, x + width - 1, y + height - 1);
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
   * A slider has no list of children to clear.
   */
  public void removeAll()
  {
    mDelegate.removeAll();
  }
}
