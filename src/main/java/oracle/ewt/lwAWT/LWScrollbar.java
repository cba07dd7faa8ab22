package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;

/**
 * A lightweight scroll bar: an arrow at each end and a thumb on a track between them. Pressing an
 * arrow steps the value by the unit increment, pressing the track steps it by the block increment
 * (both repeat while the button is held), and dragging the thumb tracks the mouse. Each change made
 * by the user is reported to the AdjustmentListeners; values set by code are not.
 */
public class LWScrollbar extends LWComponent implements Adjustable
{
  /**
   * Creates a vertical scroll bar with value 0, visible amount 10, minimum 0 and maximum 100.
   */
  public LWScrollbar()
  {
    this(VERTICAL);
  }

  /**
   * Creates a scroll bar with the given orientation.
   * @param orientation Adjustable.HORIZONTAL or Adjustable.VERTICAL
   */
  public LWScrollbar(int orientation)
  {
    mOrientation = orientation;
    setFocusable(false);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    mRepeatTimer = new Timer(_REPEAT_DELAY, new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        _repeatStep();
      }
    });
    mRepeatTimer.setInitialDelay(_INITIAL_DELAY);
  }

  /**
   * Returns Adjustable.HORIZONTAL or Adjustable.VERTICAL.
   */
  public int getOrientation()
  {
    return mOrientation;
  }

  /**
   * Sets the orientation.
   * @param orientation Adjustable.HORIZONTAL or Adjustable.VERTICAL
   */
  public void setOrientation(int orientation)
  {
    if (orientation != mOrientation)
    {
      mOrientation = orientation;
      invalidate();
      repaint();
    }
  }

  /**
   * Sets value, visible amount, minimum and maximum at once. The maximum is kept at or above the
   * minimum, the visible amount within the range and the value between the minimum and the
   * maximum less the visible amount. No AdjustmentEvent is sent.
   */
  public void setValues(int value, int visible, int minimum, int maximum)
  {
    if (maximum < minimum)
      maximum = minimum;
    if (visible > maximum - minimum)
      visible = maximum - minimum;
    if (visible < 0)
      visible = 0;
    if (value > maximum - visible)
      value = maximum - visible;
    if (value < minimum)
      value = minimum;

    if ((value != mValue) || (visible != mVisible) ||
        (minimum != mMinimum) || (maximum != mMaximum))
    {
      mValue = value;
      mVisible = visible;
      mMinimum = minimum;
      mMaximum = maximum;
      repaint();
    }
  }

  /**
   * Returns the value.
   */
  public int getValue()
  {
    return mValue;
  }

  /**
   * Sets the value, kept within the range. No AdjustmentEvent is sent.
   */
  public void setValue(int value)
  {
    setValues(value, mVisible, mMinimum, mMaximum);
  }

  /**
   * Returns the minimum.
   */
  public int getMinimum()
  {
    return mMinimum;
  }

  /**
   * Sets the minimum.
   */
  public void setMinimum(int minimum)
  {
    setValues(mValue, mVisible, minimum, mMaximum);
  }

  /**
   * Returns the maximum.
   */
  public int getMaximum()
  {
    return mMaximum;
  }

  /**
   * Sets the maximum.
   */
  public void setMaximum(int maximum)
  {
    setValues(mValue, mVisible, mMinimum, maximum);
  }

  /**
   * Returns the visible amount: the length of the thumb in value units.
   */
  public int getVisibleAmount()
  {
    return mVisible;
  }

  /**
   * Sets the visible amount.
   */
  public void setVisibleAmount(int visible)
  {
    setValues(mValue, visible, mMinimum, mMaximum);
  }

  /**
   * Returns the step of an arrow press.
   */
  public int getUnitIncrement()
  {
    return mUnitIncrement;
  }

  /**
   * Sets the step of an arrow press.
   */
  public void setUnitIncrement(int increment)
  {
    mUnitIncrement = increment;
  }

  /**
   * Returns the step of a track press.
   */
  public int getBlockIncrement()
  {
    return mBlockIncrement;
  }

  /**
   * Sets the step of a track press.
   */
  public void setBlockIncrement(int increment)
  {
    mBlockIncrement = increment;
  }

  /**
   * Adds a listener told of each change the user makes.
   */
  public synchronized void addAdjustmentListener(AdjustmentListener listener)
  {
    mAdjustmentListener = AWTEventMulticaster.add(mAdjustmentListener, listener);
  }

  /**
   * Removes an AdjustmentListener.
   */
  public synchronized void removeAdjustmentListener(AdjustmentListener listener)
  {
    mAdjustmentListener = AWTEventMulticaster.remove(mAdjustmentListener, listener);
  }

  /**
   * Returns the standard thickness across and a small length along the bar.
   */
  public Dimension getPreferredSize()
  {
    Insets insets = getInsets();
    int across = _THICKNESS;
    int along = 3 * _THICKNESS;
    if (mOrientation == VERTICAL)
      return new Dimension(across + insets.left + insets.right,
                           along + insets.top + insets.bottom);
    return new Dimension(along + insets.left + insets.right,
                         across + insets.top + insets.bottom);
  }

  /**
   * Returns the preferred size.
   */
  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  /**
   * Paints the arrows, the track and the thumb.
   */
  protected void paintInterior(Graphics g)
  {
    UIDefaults defaults = UIManager.getDefaults();
    Color face = getPaintBackground();
    Color light = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
    Color shadow = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
    Color track = defaults.getColor(LookAndFeel.CONTROL_HIGHLIGHT);
    Color arrow = isEnabled() ? getPaintForeground()
                              : defaults.getColor(LookAndFeel.TEXT_INACTIVE_TEXT);

    Insets insets = getInsets();
    int across = _across();
    int arrowLength = _arrowLength();
    int trackStart = _trackStart();
    int trackLength = _trackLength();

    // the track
    g.setColor((track != null) ? track : face);
    _fillRect(g, trackStart, 0, trackLength, across);

    // the arrows
    boolean decPressed = (mPressedPart == _DECREMENT_ARROW) && mPointerInPart;
    boolean incPressed = (mPressedPart == _INCREMENT_ARROW) && mPointerInPart;
    _paintBox(g, _along0(), 0, arrowLength, across, face, light, shadow, decPressed);
    _paintBox(g, _along0() + _length() - arrowLength, 0, arrowLength, across,
              face, light, shadow, incPressed);
    g.setColor(arrow);
    _paintArrow(g, _along0(), arrowLength, across, false);
    _paintArrow(g, _along0() + _length() - arrowLength, arrowLength, across, true);

    // the thumb, when there is room to scroll
    if (isEnabled() && (mMaximum - mMinimum > mVisible) && (trackLength > 0))
    {
      _paintBox(g, _thumbStart(), 0, _thumbLength(), across, face, light, shadow, false);
    }
  }

  /**
   * Handles presses on the arrows, the track and the thumb, before the mouse listeners hear of
   * them.
   */
  protected void processMouseEvent(MouseEvent e)
  {
    if (isEnabled())
    {
      switch (e.getID())
      {
        case MouseEvent.MOUSE_PRESSED:
          if ((e.getModifiersEx() & MouseEvent.BUTTON1_DOWN_MASK) != 0)
            _mousePressed(e);
          break;
        case MouseEvent.MOUSE_RELEASED:
          _mouseReleased();
          break;
        default:
          break;
      }
    }
    super.processMouseEvent(e);
  }

  /**
   * Drags the thumb, and follows the pointer in and out of a pressed arrow or track.
   */
  protected void processMouseMotionEvent(MouseEvent e)
  {
    if (isEnabled() && (e.getID() == MouseEvent.MOUSE_DRAGGED) && (mPressedPart != _NONE))
    {
      int along = _along(e);
      if (mPressedPart == _THUMB)
      {
        int room = _trackLength() - _thumbLength();
        int range = mMaximum - mMinimum - mVisible;
        if (room > 0)
        {
          long offset = (long)(along - mDragOffset - _trackStart()) * range;
          int value = mMinimum + (int)Math.round((double)offset / room);
          int oldValue = mValue;
          _userSetValue(value, AdjustmentEvent.TRACK, true);
          if (mValue != oldValue)
            mDragMoved = true;
        }
      }
      else
      {
        boolean inPart = (_partAt(along) == mPressedPart);
        if (inPart != mPointerInPart)
        {
          mPointerInPart = inPart;
          repaint();
        }
        mPointerAlong = along;
      }
    }
    super.processMouseMotionEvent(e);
  }

  /**
   * Stops repeating when the scroll bar is disabled.
   */
  public void setEnabled(boolean enabled)
  {
    if (!enabled)
      _mouseReleased();
    super.setEnabled(enabled);
  }

  private void _mousePressed(MouseEvent e)
  {
    int along = _along(e);
    mPressedPart = _partAt(along);
    mPointerInPart = true;
    mPointerAlong = along;

    if (mPressedPart == _THUMB)
    {
      mDragOffset = along - _thumbStart();
      mDragMoved = false;
    }
    else if (mPressedPart != _NONE)
    {
      _repeatStep();
      mRepeatTimer.restart();
    }
    repaint();
  }

  private void _mouseReleased()
  {
    mRepeatTimer.stop();
    // a drag that moved the thumb ends with a last TRACK event that is no longer adjusting
    if ((mPressedPart == _THUMB) && mDragMoved)
    {
      mDragMoved = false;
      mAdjusting = false;
      _fireAdjustment(AdjustmentEvent.TRACK);
    }
    if (mPressedPart != _NONE)
    {
      mPressedPart = _NONE;
      repaint();
    }
  }

  /**
   * Makes one step for the pressed arrow or track part while the pointer stays on it.
   */
  private void _repeatStep()
  {
    if (!mPointerInPart || !isEnabled())
      return;

    switch (mPressedPart)
    {
      case _DECREMENT_ARROW:
        _userSetValue(mValue - mUnitIncrement, AdjustmentEvent.UNIT_DECREMENT, false);
        break;
      case _INCREMENT_ARROW:
        _userSetValue(mValue + mUnitIncrement, AdjustmentEvent.UNIT_INCREMENT, false);
        break;
      case _DECREMENT_TRACK:
        // stop once the thumb has reached the pointer
        if (_partAt(mPointerAlong) == _DECREMENT_TRACK)
          _userSetValue(mValue - mBlockIncrement, AdjustmentEvent.BLOCK_DECREMENT, false);
        break;
      case _INCREMENT_TRACK:
        if (_partAt(mPointerAlong) == _INCREMENT_TRACK)
          _userSetValue(mValue + mBlockIncrement, AdjustmentEvent.BLOCK_INCREMENT, false);
        break;
      default:
        break;
    }
  }

  /**
   * Sets a value chosen by the user and reports it, unless it did not change.
   */
  private void _userSetValue(int value, int type, boolean adjusting)
  {
    int oldValue = mValue;
    setValue(value);
    if (mValue != oldValue)
    {
      mAdjusting = adjusting;
      _fireAdjustment(type);
    }
  }

  private void _fireAdjustment(int type)
  {
    AdjustmentListener listener = mAdjustmentListener;
    if (listener != null)
    {
      listener.adjustmentValueChanged(
        new AdjustmentEvent(this, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, type, mValue,
                            mAdjusting));
    }
  }

  /**
   * Returns the part of the bar at a position along it.
   */
  private int _partAt(int along)
  {
    int start = _along0();
    int arrowLength = _arrowLength();
    if (along < start + arrowLength)
      return _DECREMENT_ARROW;
    if (along >= start + _length() - arrowLength)
      return _INCREMENT_ARROW;
    if (mMaximum - mMinimum <= mVisible)
      return _NONE;
    int thumbStart = _thumbStart();
    if (along < thumbStart)
      return _DECREMENT_TRACK;
    if (along >= thumbStart + _thumbLength())
      return _INCREMENT_TRACK;
    return _THUMB;
  }

  private int _along(MouseEvent e)
  {
    return (mOrientation == VERTICAL) ? e.getY() : e.getX();
  }

  /** The first position along the bar inside the insets. */
  private int _along0()
  {
    Insets insets = getInsets();
    return (mOrientation == VERTICAL) ? insets.top : insets.left;
  }

  /** The length of the bar inside the insets. */
  private int _length()
  {
    Insets insets = getInsets();
    if (mOrientation == VERTICAL)
      return Math.max(0, getHeight() - insets.top - insets.bottom);
    return Math.max(0, getWidth() - insets.left - insets.right);
  }

  /** The thickness of the bar inside the insets. */
  private int _across()
  {
    Insets insets = getInsets();
    if (mOrientation == VERTICAL)
      return Math.max(0, getWidth() - insets.left - insets.right);
    return Math.max(0, getHeight() - insets.top - insets.bottom);
  }

  private int _arrowLength()
  {
    return Math.min(_across(), _length() / 2);
  }

  private int _trackStart()
  {
    return _along0() + _arrowLength();
  }

  private int _trackLength()
  {
    return Math.max(0, _length() - 2 * _arrowLength());
  }

  private int _thumbLength()
  {
    int trackLength = _trackLength();
    int range = mMaximum - mMinimum;
    if (range <= 0)
      return trackLength;
    int length = (int)((long)trackLength * mVisible / range);
    return Math.min(trackLength, Math.max(_MIN_THUMB, length));
  }

  private int _thumbStart()
  {
    int room = _trackLength() - _thumbLength();
    int range = mMaximum - mMinimum - mVisible;
    if ((range <= 0) || (room <= 0))
      return _trackStart();
    return _trackStart() + (int)((long)room * (mValue - mMinimum) / range);
  }

  /**
   * Fills a rectangle given along and across the bar.
   */
  private void _fillRect(Graphics g, int along, int across, int length, int thickness)
  {
    Insets insets = getInsets();
    if (mOrientation == VERTICAL)
      g.fillRect(insets.left + across, along, thickness, length);
    else
      g.fillRect(along, insets.top + across, length, thickness);
  }

  /**
   * Paints a raised (or, when pressed, sunken) box given along and across the bar.
   */
  private void _paintBox(Graphics g, int along, int across, int length, int thickness,
                         Color face, Color light, Color shadow, boolean pressed)
  {
    if ((length <= 0) || (thickness <= 0))
      return;
    Insets insets = getInsets();
    int x, y, w, h;
    if (mOrientation == VERTICAL)
    {
      x = insets.left + across;
      y = along;
      w = thickness;
      h = length;
    }
    else
    {
      x = along;
      y = insets.top + across;
      w = length;
      h = thickness;
    }
    g.setColor(face);
    g.fillRect(x, y, w, h);
    g.setColor(pressed ? shadow : light);
    g.drawLine(x, y, x + w - 1, y);
    g.drawLine(x, y, x, y + h - 1);
    g.setColor(pressed ? light : shadow);
    g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
    g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
  }

  /**
   * Paints the triangle of an arrow box; it points towards the end of the bar.
   */
  private void _paintArrow(Graphics g, int along, int length, int thickness, boolean increment)
  {
    int size = Math.min(length, thickness) / 4;
    if (size < 1)
      return;
    Insets insets = getInsets();
    int centerAlong = along + length / 2;
    int centerAcross = thickness / 2;
    for (int i = 0; i < size; i++)
    {
      // row i of the triangle; the tip row is the one nearest the end the arrow points to
      int half = increment ? (size - 1 - i) : i;
      int a = centerAlong - size / 2 + i;
      if (mOrientation == VERTICAL)
        g.drawLine(insets.left + centerAcross - half, a, insets.left + centerAcross + half, a);
      else
        g.drawLine(a, insets.top + centerAcross - half, a, insets.top + centerAcross + half);
    }
  }

  private static final int _THICKNESS = 16;
  private static final int _MIN_THUMB = 8;
  private static final int _INITIAL_DELAY = 300;
  private static final int _REPEAT_DELAY = 60;

  private static final int _NONE = 0;
  private static final int _DECREMENT_ARROW = 1;
  private static final int _INCREMENT_ARROW = 2;
  private static final int _DECREMENT_TRACK = 3;
  private static final int _INCREMENT_TRACK = 4;
  private static final int _THUMB = 5;

  private int mOrientation;
  private int mValue = 0;
  private int mVisible = 10;
  private int mMinimum = 0;
  private int mMaximum = 100;
  private int mUnitIncrement = 1;
  private int mBlockIncrement = 10;
  private boolean mAdjusting;
  private AdjustmentListener mAdjustmentListener;

  private final Timer mRepeatTimer;
  private int mPressedPart = _NONE;
  private boolean mPointerInPart;
  private int mPointerAlong;
  private int mDragOffset;
  private boolean mDragMoved;
}
