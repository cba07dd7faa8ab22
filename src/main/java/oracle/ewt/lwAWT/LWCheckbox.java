package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.laf.oracle.OracleUIUtils;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * A lightweight check box: a box with a check mark, or a round radio button while it belongs to
 * an LWCheckboxGroup, followed by an optional image and a label. A click or the space key toggles
 * it (a radio button is only ever checked that way) and tells the ItemListeners.
 */
public class LWCheckbox extends AbstractPainterComponent implements ItemSelectable
{
  /**
   * Creates an unchecked check box with no label.
   */
  public LWCheckbox()
  {
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
  }

  /**
   * Returns the label, or null.
   */
  public String getLabel()
  {
    return mLabel;
  }

  /**
   * Sets the label.
   * @param label the label, or null
   */
  public void setLabel(String label)
  {
    mLabel = label;
    invalidate();
    repaint();
  }

  /**
   * Returns the image shown before the label, or null.
   */
  public Image getImage()
  {
    return mImage;
  }

  /**
   * Sets the image shown between the box and the label.
   * @param image the image, or null
   */
  public void setImage(Image image)
  {
    mImage = image;
    invalidate();
    repaint();
  }

  /**
   * Returns true if the check box is checked.
   */
  public boolean getState()
  {
    return mState;
  }

  /**
   * Checks or unchecks the check box without telling the ItemListeners. Checking a box of a group
   * unchecks the group's other box; unchecking it leaves the group's selection as it is.
   * @param state the new state
   */
  public void setState(boolean state)
  {
    LWCheckboxGroup group = mGroup;
    if (state && (group != null))
      group.setSelectedCheckbox(this);
    else
      setStateInternal(state);
  }

  /**
   * Returns the group this check box belongs to, or null.
   */
  public LWCheckboxGroup getCheckboxGroup()
  {
    return mGroup;
  }

  /**
   * Puts the check box into a group, or out of its group with null. A checked box that joins a
   * group becomes the group's selection, unchecking the one before.
   * @param group the group, or null
   */
  public void setCheckboxGroup(LWCheckboxGroup group)
  {
    LWCheckboxGroup oldGroup = mGroup;
    if (oldGroup == group)
      return;

    if (oldGroup != null)
      oldGroup.removeCheckbox(this);
    mGroup = group;
    if ((group != null) && mState)
      group.setSelectedCheckbox(this);
    invalidate();
    repaint();
  }

  /**
   * Acts as if the user clicked the check box: toggles it (checks it when it belongs to a group)
   * and tells the ItemListeners if the state changed.
   * @param modifiers the modifiers of the input event that activated it
   */
  public void activate(int modifiers)
  {
    boolean newState = (mGroup != null) ? true : !mState;
    if (newState == mState)
      return;

    setState(newState);
    processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, mLabel,
                                   newState ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
  }

  /**
   * Adds a listener told each time the user changes the state.
   */
  public synchronized void addItemListener(ItemListener listener)
  {
    mItemListener = AWTEventMulticaster.add(mItemListener, listener);
  }

  /**
   * Removes an ItemListener.
   */
  public synchronized void removeItemListener(ItemListener listener)
  {
    mItemListener = AWTEventMulticaster.remove(mItemListener, listener);
  }

  /**
   * Returns the label in an array while checked, else null.
   */
  public Object[] getSelectedObjects()
  {
    return mState ? new Object[] { mLabel } : null;
  }

  /**
   * Returns the painter set with setPainter, or else the look's check box or radio button
   * painter.
   */
  protected Painter getPainter()
  {
    Painter painter = super.getPainter();
    if (painter != null)
      return painter;
    return (mGroup != null) ? sRadioPainter : sCheckPainter;
  }

  /**
   * Adds the checked and the pressed state.
   */
  protected int getPaintState()
  {
    int state = super.getPaintState();
    if (mState)
      state |= PaintContext.STATE_SELECTED;
    if (mArmed && mPointerInside)
      state |= PaintContext.STATE_ARMED;
    return state;
  }

  /**
   * Gives the label and the image to the painter.
   */
  protected Object getPaintData(Object key)
  {
    if (PaintContext.LABEL_KEY.equals(key))
      return mLabel;
    if (PaintContext.IMAGE_KEY.equals(key))
      return mImage;
    return super.getPaintData(key);
  }

  /**
   * Arms the check box on a press and activates it on the release over it.
   */
  protected void processMouseEvent(MouseEvent e)
  {
    if (isEnabled())
    {
      switch (e.getID())
      {
        case MouseEvent.MOUSE_PRESSED:
          if ((e.getModifiersEx() & MouseEvent.BUTTON1_DOWN_MASK) != 0)
          {
            if (isFocusable())
              requestFocus();
            mArmed = true;
            mPointerInside = true;
            repaint();
          }
          break;
        case MouseEvent.MOUSE_RELEASED:
          if (mArmed)
          {
            mArmed = false;
            repaint();
            if (mPointerInside && contains(e.getX(), e.getY()))
              activate(e.getModifiersEx());
          }
          break;
        case MouseEvent.MOUSE_ENTERED:
          if (mArmed)
          {
            mPointerInside = true;
            repaint();
          }
          break;
        case MouseEvent.MOUSE_EXITED:
          if (mArmed)
          {
            mPointerInside = false;
            repaint();
          }
          break;
        default:
          break;
      }
    }
    super.processMouseEvent(e);
  }

  /**
   * Arms the check box when the space key goes down and activates it when the key comes up.
   */
  protected void processKeyEvent(KeyEvent e)
  {
    if (isEnabled() && (e.getKeyCode() == KeyEvent.VK_SPACE) && !e.isConsumed())
    {
      if (e.getID() == KeyEvent.KEY_PRESSED)
      {
        mArmed = true;
        mPointerInside = true;
        repaint();
      }
      else if ((e.getID() == KeyEvent.KEY_RELEASED) && mArmed)
      {
        mArmed = false;
        repaint();
        activate(e.getModifiersEx());
      }
    }
    super.processKeyEvent(e);
  }

  /**
   * Tells the ItemListeners of the event.
   * @param e the item event
   */
  protected void processItemEvent(ItemEvent e)
  {
    ItemListener listener = mItemListener;
    if (listener != null)
      listener.itemStateChanged(e);
  }

  /**
   * Creates the accessible context: a check box, or a radio button while in a group.
   */
  protected AccessibleContext createAccessibleContext()
  {
    return new Access();
  }

  /**
   * Changes the state without asking the group; the group calls this for its boxes.
   */
  void setStateInternal(boolean state)
  {
    if (state != mState)
    {
      mState = state;
      repaint();
    }
  }

  /**
   * Paints the box (or the radio circle), the image and the label side by side; in right to left
   * reading the box is at the right.
   */
  private static class CheckPainter implements Painter
  {
    CheckPainter(boolean radio)
    {
      mRadio = radio;
    }

    public Dimension getPreferredSize(PaintContext context)
    {
      Dimension image = sImagePainter.getPreferredSize(context);
      Dimension text = sTextPainter.getPreferredSize(context);
      int width = _MARK_SIZE;
      if (image.width > 0)
        width += _GAP + image.width;
      if (text.width > 0)
        width += _GAP + text.width + 2;
      int height = Math.max(_MARK_SIZE, Math.max(image.height, text.height + 2));
      return new Dimension(width, height);
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
    {
      boolean rightToLeft = (context.getReadingDirection() == 2);
      int state = context.getPaintState();

      // the mark
      int markX = rightToLeft ? x + width - _MARK_SIZE : x;
      int markY = y + (height - _MARK_SIZE) / 2;
      _paintMark(context, g, markX, markY, state);

      // the image
      int rest = width - _MARK_SIZE - _GAP;
      int restX = rightToLeft ? x : x + _MARK_SIZE + _GAP;
      Dimension image = sImagePainter.getPreferredSize(context);
      if ((image.width > 0) && (rest > 0))
      {
        int imageWidth = Math.min(image.width, rest);
        int imageX = rightToLeft ? restX + rest - imageWidth : restX;
        sImagePainter.paint(context, g, imageX, y, imageWidth, height);
        rest -= imageWidth + _GAP;
        if (!rightToLeft)
          restX += imageWidth + _GAP;
      }

      // the label, with a dotted focus rectangle around it
      Dimension text = sTextPainter.getPreferredSize(context);
      if ((text.width > 0) && (rest > 0))
      {
        int textWidth = Math.min(text.width + 2, rest);
        int textX = rightToLeft ? restX + rest - textWidth : restX;
        int textY = y + Math.max(0, (height - text.height - 2) / 2);
        int textHeight = Math.min(height, text.height + 2);
        sTextPainter.paint(context, g, textX + 1, textY + 1, textWidth - 2, textHeight - 2);
        if ((state & PaintContext.STATE_FOCUSED) != 0)
          _drawDottedRect(g, textX, textY, textWidth, textHeight);
      }
      else if ((state & PaintContext.STATE_FOCUSED) != 0)
      {
        _drawDottedRect(g, markX - 1, markY - 1, _MARK_SIZE + 2, _MARK_SIZE + 2);
      }
    }

    public int getRepaintFlags(PaintContext context)
    {
      return PaintContext.DATA_CHANGED | PaintContext.FONT_CHANGED |
             PaintContext.FOREGROUND_CHANGED | PaintContext.READING_DIRECTION_CHANGED |
             PaintContext.STATE_SELECTED | PaintContext.STATE_ARMED |
             PaintContext.STATE_FOCUSED | PaintContext.STATE_DISABLED;
    }

    private void _paintMark(PaintContext context, Graphics g, int x, int y, int state)
    {
      UIDefaults defaults = context.getPaintUIDefaults();
      Color mark = g.getColor();
      Color shadow = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
      Color light = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
      boolean sunkenFace = ((state & (PaintContext.STATE_ARMED | PaintContext.STATE_DISABLED))
                            != 0);
      Color face = sunkenFace ? defaults.getColor(LookAndFeel.CONTROL) : Color.white;
      int size = _MARK_SIZE;

      if (mRadio)
      {
        g.setColor(face);
        g.fillOval(x, y, size - 1, size - 1);
        g.setColor(shadow);
        g.drawArc(x, y, size - 1, size - 1, 45, 180);
        g.setColor(light);
        g.drawArc(x, y, size - 1, size - 1, 225, 180);
        if ((state & PaintContext.STATE_SELECTED) != 0)
        {
          g.setColor(mark);
          g.fillOval(x + 4, y + 4, size - 8, size - 8);
        }
      }
      else
      {
        g.setColor(face);
        g.fillRect(x, y, size, size);
        g.setColor(shadow);
        g.drawLine(x, y, x + size - 1, y);
        g.drawLine(x, y, x, y + size - 1);
        g.setColor(light);
        g.drawLine(x, y + size - 1, x + size - 1, y + size - 1);
        g.drawLine(x + size - 1, y, x + size - 1, y + size - 1);
        if ((state & PaintContext.STATE_SELECTED) != 0)
        {
          // a check mark of three pixel thick strokes
          g.setColor(mark);
          for (int i = 0; i < 3; i++)
          {
            g.drawLine(x + 3, y + 5 + i, x + 5, y + 7 + i);
            g.drawLine(x + 5, y + 7 + i, x + 9, y + 3 + i);
          }
        }
      }
      g.setColor(mark);
    }

    private static void _drawDottedRect(Graphics g, int x, int y, int width, int height)
    {
      for (int i = x; i < x + width; i += 2)
      {
        g.drawLine(i, y, i, y);
        g.drawLine(i, y + height - 1, i, y + height - 1);
      }
      for (int j = y; j < y + height; j += 2)
      {
        g.drawLine(x, j, x, j);
        g.drawLine(x + width - 1, j, x + width - 1, j);
      }
    }

    private final boolean mRadio;
  }

  /**
   * The accessible context: the check box or radio button role, and checked while it is.
   */
  private class Access extends AccessibleLWComponent
  {
    Access()
    {
      super(LWCheckbox.this);
    }

    public AccessibleRole getAccessibleRole()
    {
      return (mGroup != null) ? AccessibleRole.RADIO_BUTTON : AccessibleRole.CHECK_BOX;
    }

    public AccessibleStateSet getAccessibleStateSet()
    {
      AccessibleStateSet states = super.getAccessibleStateSet();
      if (mState)
        states.add(AccessibleState.CHECKED);
      return states;
    }
  }

  private static final int _MARK_SIZE = 13;
  private static final int _GAP = 4;

  private static final Painter sTextPainter = OracleUIUtils.getSingleLineTextPainter();
  private static final Painter sImagePainter = OracleUIUtils.getImageSetPainter();
  private static final Painter sCheckPainter = new CheckPainter(false);
  private static final Painter sRadioPainter = new CheckPainter(true);

  private String mLabel;
  private Image mImage;
  private boolean mState;
  private LWCheckboxGroup mGroup;
  private ItemListener mItemListener;
  private boolean mArmed;
  private boolean mPointerInside;
}
