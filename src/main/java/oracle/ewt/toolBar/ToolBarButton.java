package oracle.ewt.toolBar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.GrayFilter;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;

/**
 * A tool bar button showing an icon. It is flat until the mouse is over it, raised then, and
 * lowered while pressed; a click fires ToolBarEvent.ITEM_ACTION to its ToolBarActionListeners.
 * A disabled button shows its icon greyed and ignores the mouse.
 */
public class ToolBarButton extends ToolBarBaseItem
{
  private Image mIcon;
  private Image mDisabledIcon;
  private boolean mRollover = false;
  private boolean mPressed = false;
  private final CopyOnWriteArrayList<ToolBarActionListener> mListeners =
    new CopyOnWriteArrayList<ToolBarActionListener>();

  /**
   * Creates the button.
   * @param id the id of the button
   * @param icon the icon, or null
   */
  public ToolBarButton(int id, Image icon)
  {
    super(id);
    mIcon = icon;
  }

  /**
   * Sets the icon.
   * @param icon the icon, or null
   */
  public void setIcon(Image icon)
  {
    mIcon = icon;
    mDisabledIcon = null;
    invalidate();
    repaint();
  }

  /**
   * Adds a listener told when the button is pushed.
   * @param listener the listener
   */
  public void addToolBarActionListener(ToolBarActionListener listener)
  {
    mListeners.add(listener);
  }

  /**
   * Returns the icon size with room for the border around it.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    int width = _DEFAULT_ICON_SIZE;
    int height = _DEFAULT_ICON_SIZE;
    if (mIcon != null)
    {
      if (mIcon.getWidth(this) > 0)
        width = mIcon.getWidth(this);
      if (mIcon.getHeight(this) > 0)
        height = mIcon.getHeight(this);
    }
    return new Dimension(width + 2 * _PAD, height + 2 * _PAD);
  }

  /**
   * Paints the icon, and the border that shows the mouse and the state.
   */
  protected void paintInterior(Graphics g)
  {
    int width = getWidth();
    int height = getHeight();
    boolean lowered = (mPressed && mRollover) || isDown();
    boolean raised = !lowered && mRollover && isEnabled();

    if (isDown() && !mPressed)
    {
      // a button that stays down shows a lighter face
      Color face = UIManager.getColor(LookAndFeel.CONTROL_HIGHLIGHT);
      if (face != null)
      {
        g.setColor(face);
        g.fillRect(1, 1, width - 2, height - 2);
      }
    }

    if (lowered || raised)
    {
      Color light = _getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT, Color.white);
      Color dark = _getColor(LookAndFeel.CONTROL_SHADOW, Color.gray);
      g.setColor(lowered ? dark : light);
      g.drawLine(0, 0, width - 1, 0);
      g.drawLine(0, 0, 0, height - 1);
      g.setColor(lowered ? light : dark);
      g.drawLine(0, height - 1, width - 1, height - 1);
      g.drawLine(width - 1, 0, width - 1, height - 1);
    }

    Image icon = mIcon;
    if ((icon != null) && !isEnabled())
    {
      if (mDisabledIcon == null)
        mDisabledIcon = GrayFilter.createDisabledImage(mIcon);
      icon = mDisabledIcon;
    }
    if (icon != null)
    {
      int shift = lowered ? 1 : 0;
      int x = (width - Math.max(0, icon.getWidth(this))) / 2 + shift;
      int y = (height - Math.max(0, icon.getHeight(this))) / 2 + shift;
      g.drawImage(icon, x, y, this);
    }
  }

  /**
   * Tracks the mouse, and pushes the button when it is released over it.
   */
  protected void processMouseEvent(MouseEvent e)
  {
    switch (e.getID())
    {
      case MouseEvent.MOUSE_ENTERED:
        mRollover = true;
        repaint();
        break;
      case MouseEvent.MOUSE_EXITED:
        mRollover = false;
        repaint();
        break;
      case MouseEvent.MOUSE_PRESSED:
        if (isEnabled() && ((e.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) != 0))
        {
          mPressed = true;
          repaint();
        }
        break;
      case MouseEvent.MOUSE_RELEASED:
        if (mPressed)
        {
          mPressed = false;
          repaint();
          if (isEnabled() && contains(e.getX(), e.getY()))
            itemPushed();
        }
        break;
      default:
        break;
    }
    super.processMouseEvent(e);
  }

  /**
   * Returns true when the button shows as down though the mouse does not press it.
   */
  boolean isDown()
  {
    return false;
  }

  /**
   * Carries out a push of the button: tells the listeners.
   */
  void itemPushed()
  {
    fireAction();
  }

  /**
   * Tells the ToolBarActionListeners that the button was pushed.
   */
  void fireAction()
  {
    ToolBarEvent event = new ToolBarEvent(this, ToolBarEvent.ITEM_ACTION);
    for (ToolBarActionListener listener : mListeners)
      listener.toolBarItemActionPerformed(event);
  }

  private static Color _getColor(String key, Color fallback)
  {
    Color color = UIManager.getColor(key);
    return (color != null) ? color : fallback;
  }

  private static final int _DEFAULT_ICON_SIZE = 16;
  private static final int _PAD = 3;
}
