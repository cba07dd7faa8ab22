package oracle.ewt.alert;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.InputEventUtils;

/**
 * The content of an alert: an icon (stop, caution or note, or an image of the caller's), a
 * message that wraps over several lines, and up to three buttons, identified by the bits 1, 2 and
 * 4. The ActionEvent of the button that is pushed (with the mouse, the space or Enter key, its
 * mnemonic, or Escape for the cancel button) reaches the pane's ActionListeners with that button
 * as its source.
 */
public class AlertPane extends LWContainer
{
  /** Icon index of the stop icon. */
  private static final int _ICON_STOP = 0;
  /** Icon index of the caution icon. */
  private static final int _ICON_CAUTION = 1;

  /**
   * Creates an alert pane.
   * @param message the message
   * @param icon the icon: 0 stop, 1 caution, 2 note
   * @param buttons the buttons to show: an or of the bits 1, 2 and 4
   */
  public AlertPane(String message, int icon, int buttons)
  {
    setLayout(new PaneLayout());
    setBorderPainter(new FixedBorderPainter(_MARGIN, _MARGIN, _MARGIN, _MARGIN));

    mIconView = new IconView(icon);
    add(mIconView);

    mMessage = new MultiLineLabel(WordWrapper.getTextWrapper(), message);
    mMessage.setPreferredAspectRatio(_ASPECT_RATIO);
    mMessage.setWrapWidth(_WRAP_WIDTH);
    mMessage.setWrappingLocked(true);
    add(mMessage);

    mButtonBar = new ButtonBar();
    add(mButtonBar);

    KeyHandler keyHandler = new KeyHandler();
    ActionListener forwarder = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        _fireActionPerformed((PushButton)e.getSource());
      }
    };

    for (int i = 0; i < _IDS.length; i++)
    {
      if ((buttons & _IDS[i]) != 0)
      {
        PushButton button = new PushButton(_DEFAULT_LABELS[i]);
        button.addActionListener(forwarder);
        button.addKeyListener(keyHandler);
        mButtons[i] = button;
        mButtonBar.add(button);
      }
    }

    addHierarchyListener(new FocusOnShow());
  }

  /**
   * Sets the message.
   * @param message the message; lines break at '\n' and where they are too long
   */
  public void setMessage(String message)
  {
    mMessage.setText(message);
    invalidate();
  }

  /**
   * Returns the message.
   */
  public String getMessage()
  {
    return mMessage.getText();
  }

  /**
   * Shows an image instead of the standard icon.
   * @param icon the image, or null for the standard icon
   */
  public void setIcon(Image icon)
  {
    mIconView.setImage(icon);
    invalidate();
  }

  /**
   * Sets the label of a button.
   * @param buttonId the button: 1, 2 or 4
   * @param label the label
   */
  public void setButtonLabel(int buttonId, String label)
  {
    PushButton button = _getButton(buttonId);
    if (button != null)
    {
      button.setLabel(label);
      invalidate();
    }
  }

  /**
   * Returns the label of a button, or null when the pane has no such button.
   * @param buttonId the button: 1, 2 or 4
   */
  public String getButtonLabel(int buttonId)
  {
    PushButton button = _getButton(buttonId);
    return (button == null) ? null : button.getLabel();
  }

  /**
   * Sets which character of a button's label is its mnemonic (underlined; typing it pushes the
   * button).
   * @param buttonId the button: 1, 2 or 4
   * @param index the index in the label, or -1 for none
   */
  public void setButtonMnemonicIndex(int buttonId, int index)
  {
    PushButton button = _getButton(buttonId);
    if (button != null)
      button.setMnemonicIndex(index);
  }

  /**
   * Makes a button the default button, which Enter pushes when no other button has the focus.
   * @param buttonId the button: 1, 2 or 4
   */
  public void setDefaultButton(int buttonId)
  {
    for (int i = 0; i < _IDS.length; i++)
    {
      if (mButtons[i] != null)
        mButtons[i].setDefault(_IDS[i] == buttonId);
    }
  }

  /**
   * Returns the default button, or null.
   */
  public Component getDefaultComponent()
  {
    for (PushButton button : mButtons)
    {
      if ((button != null) && button.isDefault())
        return button;
    }
    return null;
  }

  /**
   * Returns the button that Escape pushes (button 4, else the last button), or null.
   */
  public Component getCancelComponent()
  {
    for (int i = mButtons.length - 1; i >= 0; i--)
    {
      if (mButtons[i] != null)
        return mButtons[i];
    }
    return null;
  }

  /**
   * Adds a listener told when a button is pushed; the event's source is the button.
   * @param listener the listener
   */
  public synchronized void addActionListener(ActionListener listener)
  {
    mActionListener = AWTEventMulticaster.add(mActionListener, listener);
  }

  /**
   * Removes an action listener.
   * @param listener the listener
   */
  public synchronized void removeActionListener(ActionListener listener)
  {
    mActionListener = AWTEventMulticaster.remove(mActionListener, listener);
  }

  private PushButton _getButton(int buttonId)
  {
    for (int i = 0; i < _IDS.length; i++)
    {
      if (_IDS[i] == buttonId)
        return mButtons[i];
    }
    return null;
  }

  private void _fireActionPerformed(PushButton button)
  {
    ActionListener listener = mActionListener;
    if ((listener != null) && button.isEnabled())
    {
      listener.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED,
                                               button.getLabel()));
    }
  }

  /**
   * Returns the button whose mnemonic is the key's character, or null.
   */
  private PushButton _getMnemonicButton(KeyEvent e)
  {
    char key = InputEventUtils.getMnemonicKey(e);
    if (key == 0)
      return null;

    for (PushButton button : mButtons)
    {
      if ((button != null) && button.isVisible() &&
          (Character.toLowerCase(button.getMnemonicChar()) == key))
        return button;
    }
    return null;
  }

  /**
   * Enter pushes the focused button, Escape the cancel button, a mnemonic its button.
   */
  private class KeyHandler extends KeyAdapter
  {
    public void keyPressed(KeyEvent e)
    {
      if (e.isConsumed() || ((e.getModifiersEx() & KeyEvent.CTRL_DOWN_MASK) != 0))
        return;

      PushButton button = null;
      switch (e.getKeyCode())
      {
        case KeyEvent.VK_ENTER:
          button = (PushButton)e.getComponent();
          break;
        case KeyEvent.VK_ESCAPE:
          button = (PushButton)getCancelComponent();
          break;
        default:
          button = _getMnemonicButton(e);
      }

      if (button != null)
      {
        e.consume();
        _fireActionPerformed(button);
      }
    }
  }

  /**
   * Gives the focus to the default button (else the cancel button) each time the window of the
   * pane is activated while no button of the pane has the focus, and each time the window itself
   * gets the focus.
   */
  private class FocusOnShow extends FocusAdapter implements HierarchyListener,
                                                            PropertyChangeListener
  {
    public void hierarchyChanged(HierarchyEvent e)
    {
      if (((e.getChangeFlags() & HierarchyEvent.PARENT_CHANGED) == 0) &&
          ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) == 0))
        return;

      LWWindow window = (LWWindow)SwingUtilities.getAncestorOfClass(LWWindow.class,
                                                                   AlertPane.this);
      if (window != mWindow)
      {
        if (mWindow != null)
        {
          mWindow.removePropertyChangeListener("active", this);
          mWindow.removeFocusListener(this);
        }
        mWindow = window;
        if (window != null)
        {
          window.addPropertyChangeListener("active", this);
          window.addFocusListener(this);
        }
      }
    }

    public void propertyChange(PropertyChangeEvent e)
    {
      if (!Boolean.TRUE.equals(e.getNewValue()))
        return;
      _focusButton();
    }

    /**
     * The window's own focus (asked for by its activation) may come after the button's: it goes
     * on to the button.
     */
    public void focusGained(FocusEvent e)
    {
      _focusButton();
    }

    private void _focusButton()
    {
      Component owner = mWindow.getFocusOwner();
      if ((owner != null) && SwingUtilities.isDescendingFrom(owner, AlertPane.this))
        return;

      Component target = getDefaultComponent();
      if (target == null)
        target = getCancelComponent();
      if (target != null)
        target.requestFocus();
    }

    private LWWindow mWindow;
  }

  /**
   * The icon at the start of the message: the image, or a drawn standard icon.
   */
  private static class IconView extends LWComponent
  {
    IconView(int icon)
    {
      mIcon = icon;
    }

    void setImage(Image image)
    {
      mImage = image;
      if (image != null)
        ImageUtils.loadImage(image);
      repaint();
    }

    public Dimension getPreferredSize()
    {
      if ((mImage != null) && (mImage.getWidth(null) > 0))
        return new Dimension(mImage.getWidth(null), mImage.getHeight(null));
      return new Dimension(_ICON_SIZE, _ICON_SIZE);
    }

    public Dimension getMinimumSize()
    {
      return getPreferredSize();
    }

    protected void paintInterior(Graphics g)
    {
      if (mImage != null)
      {
        g.drawImage(mImage, 0, 0, null);
        return;
      }

      int size = _ICON_SIZE;
      Font font = new Font("Dialog", Font.BOLD, 22);
      String mark;
      if (mIcon == _ICON_STOP)
      {
        g.setColor(new Color(0xCC0000));
        g.fillOval(0, 0, size - 1, size - 1);
        mark = "X";
      }
      else if (mIcon == _ICON_CAUTION)
      {
        g.setColor(new Color(0xFFCC00));
        g.fillPolygon(new int[] { size / 2, size - 1, 0 }, new int[] { 0, size - 2, size - 2 }, 3);
        g.setColor(Color.black);
        g.drawPolygon(new int[] { size / 2, size - 1, 0 }, new int[] { 0, size - 2, size - 2 }, 3);
        mark = "!";
      }
      else
      {
        g.setColor(new Color(0x2050C0));
        g.fillOval(0, 0, size - 1, size - 1);
        mark = "i";
      }

      g.setFont(font);
      g.setColor((mIcon == _ICON_CAUTION) ? Color.black : Color.white);
      FontMetrics metrics = g.getFontMetrics();
      g.drawString(mark, (size - metrics.stringWidth(mark)) / 2,
                   (size - metrics.getHeight()) / 2 + metrics.getAscent() + 1);
    }

    private final int mIcon;
    private Image mImage;
  }

  /**
   * Puts the icon at the start of the top, the message beside it and the buttons below both.
   */
  private class PaneLayout implements LayoutManager
  {
    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
      Insets insets = getInsets();
      Dimension icon = mIconView.getPreferredSize();
      Dimension message = mMessage.getPreferredSize();
      Dimension buttons = mButtonBar.getPreferredSize();
      int width = Math.max(icon.width + _GAP + message.width, buttons.width);
      int height = Math.max(icon.height, message.height) + _GAP + buttons.height;
      return new Dimension(width + insets.left + insets.right,
                           height + insets.top + insets.bottom);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
      return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent)
    {
      Insets insets = getInsets();
      int width = getWidth() - insets.left - insets.right;
      int height = getHeight() - insets.top - insets.bottom;
      boolean rightToLeft = (getActualReadingDirection() == 2);

      Dimension icon = mIconView.getPreferredSize();
      Dimension buttons = mButtonBar.getPreferredSize();
      int top = Math.max(0, height - buttons.height - _GAP);
      int messageWidth = Math.max(0, width - icon.width - _GAP);

      int iconX = rightToLeft ? (insets.left + width - icon.width) : insets.left;
      int messageX = rightToLeft ? insets.left : (insets.left + icon.width + _GAP);
      mIconView.setBounds(iconX, insets.top, icon.width, icon.height);
      mMessage.setBounds(messageX, insets.top, messageWidth, top);
      mButtonBar.setBounds(insets.left, insets.top + top + _GAP, width, buttons.height);
    }
  }

  private static final int[] _IDS = { 1, 2, 4 };
  private static final String[] _DEFAULT_LABELS = { "Yes", "No", "Cancel" };

  private static final int _MARGIN = 10;
  private static final int _GAP = 12;
  private static final int _ICON_SIZE = 32;
  private static final int _WRAP_WIDTH = 240;
  private static final float _ASPECT_RATIO = 6f;

  private final IconView mIconView;
  private final MultiLineLabel mMessage;
  private final ButtonBar mButtonBar;
  private final PushButton[] mButtons = new PushButton[_IDS.length];
  private ActionListener mActionListener;
}
