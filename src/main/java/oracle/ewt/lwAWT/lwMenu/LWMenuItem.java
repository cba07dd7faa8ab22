package oracle.ewt.lwAWT.lwMenu;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.event.KeyStroke;
import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.AbstractPainterComponent;

/**
 * An item of a lightweight menu (an LWPopupMenu or, for LWMenus, an LWMenuBar). It shows an
 * optional image, its label with the mnemonic underlined and its accelerator; it is highlighted
 * while selected (property "selected") and fires an ActionEvent when chosen with the mouse, the
 * keyboard or its accelerator.
 */
public class LWMenuItem extends AbstractPainterComponent
{
  /**
   * Creates a menu item.
   * @param label the label
   */
  public LWMenuItem(String label)
  {
    mLabel = label;
    setFocusable(false);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  /**
   * Sets the label.
   * @param label the label
   */
  public void setLabel(String label)
  {
    mLabel = label;
    invalidate();
    repaint();
  }

  /**
   * Returns the label.
   */
  public String getLabel()
  {
    return mLabel;
  }

  /**
   * Sets the image shown before the label.
   * @param image the image, or null
   */
  public void setImage(Image image)
  {
    mImage = image;
    if (image != null)
      ImageUtils.loadImage(image);
    invalidate();
    repaint();
  }

  /**
   * Returns the image.
   */
  public Image getImage()
  {
    return mImage;
  }

  /**
   * Sets the command of the ActionEvents of this item.
   * @param command the command, or null
   */
  public void setActionCommand(String command)
  {
    mActionCommand = command;
  }

  /**
   * Returns the command set by setActionCommand, or null.
   */
  public String getActionCommand()
  {
    return mActionCommand;
  }

  /**
   * Sets the key stroke that chooses this item while its menu bar's window has the focus.
   * @param accelerator the key stroke, or null
   */
  public void setAccelerator(KeyStroke accelerator)
  {
    mAccelerator = accelerator;
    invalidate();
    repaint();
  }

  /**
   * Returns the accelerator, or null.
   */
  public KeyStroke getAccelerator()
  {
    return mAccelerator;
  }

  /**
   * Sets the help text of the item, e.g. for a status bar while the item is selected.
   * @param helpText the text
   */
  public void setHelpText(String helpText)
  {
    mHelpText = helpText;
  }

  /**
   * Returns the help text.
   */
  public String getHelpText()
  {
    return mHelpText;
  }

  /**
   * Selects (highlights) or deselects the item and fires the "selected" property change.
   * @param selected true to select
   */
  public void setSelected(boolean selected)
  {
    if (selected != mSelected)
    {
      mSelected = selected;
      repaint();
      firePropertyChange("selected", !selected, selected);
    }
  }

  /**
   * Returns true while the item is selected.
   */
  public boolean isSelected()
  {
    return mSelected;
  }

  /**
   * Adds a listener told when the item is chosen.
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

  /**
   * Chooses the item: the open menus close and the ActionEvent is fired.
   */
  void activate()
  {
    if (!isEnabled())
      return;

    LWPopupMenu.closeAll();
    fireActionPerformed();
  }

  /**
   * Fires an ActionEvent to the action listeners.
   */
  protected void fireActionPerformed()
  {
    ActionListener listener = mActionListener;
    if (listener != null)
    {
      String command = (mActionCommand != null) ? mActionCommand : mLabel;
      listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
    }
  }

  /**
   * Returns true if the item is shown in a menu bar rather than in a popup menu.
   */
  boolean isInMenuBar()
  {
    return getParent() instanceof LWMenuBar;
  }

  /**
   * Returns the popup menu that holds this item, or null.
   */
  LWPopupMenu getParentPopup()
  {
    Container parent = getParent();
    return (parent instanceof LWPopupMenu) ? (LWPopupMenu)parent : null;
  }

  /**
   * Returns the index of the mnemonic in the label, or -1.
   */
  int getMnemonicPosition()
  {
    char mnemonic = Character.toLowerCase(getMnemonicChar());
    if ((mnemonic == '\0') || (mLabel == null))
      return -1;
    return mLabel.toLowerCase().indexOf(mnemonic);
  }

  /**
   * Returns true if the item's check mark is shown; only check items have one.
   */
  boolean isChecked()
  {
    return false;
  }

  /**
   * Returns true if the item opens a submenu.
   */
  boolean hasSubMenu()
  {
    return false;
  }

  /**
   * Tracks the mouse: entering selects the item, releasing chooses it.
   * @param e the mouse event
   */
  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);

    if (e.isConsumed())
      return;

    switch (e.getID())
    {
      case MouseEvent.MOUSE_ENTERED:
        LWPopupMenu popup = getParentPopup();
        if ((popup != null) && isEnabled())
          popup.selectItem(this);
        break;
      case MouseEvent.MOUSE_RELEASED:
        // an item without submenu placed right in a menu bar is chosen there
        if (isInMenuBar())
        {
          if (contains(e.getX(), e.getY()))
            activate();
          break;
        }
        // a release on another item (after a drag from this one) chooses that item
        LWMenuItem target = LWPopupMenu.findItemAt(e);
        if (target == null)
          target = contains(e.getX(), e.getY()) ? this : null;
        if ((target != null) && (target.getParentPopup() != null))
          target.itemReleased();
        break;
    }
  }

  /**
   * Tells the mouse listeners of the event, without the item's own handling.
   * @param e the mouse event
   */
  void processMouseEventToListeners(MouseEvent e)
  {
    super.processMouseEvent(e);
  }

  /**
   * Follows a drag from this item over the items of the open menus.
   * @param e the mouse event
   */
  protected void processMouseMotionEvent(MouseEvent e)
  {
    super.processMouseMotionEvent(e);

    if ((e.getID() == MouseEvent.MOUSE_DRAGGED) && !e.isConsumed())
    {
      LWMenuItem target = LWPopupMenu.findItemAt(e);
      if ((target != null) && (target != this) && target.isEnabled())
        target.getParentPopup().selectItem(target);
    }
  }

  /**
   * Called when the mouse is released on this item of a popup menu: chooses it.
   */
  void itemReleased()
  {
    activate();
  }

  /**
   * The image, check mark, label, accelerator and arrow, plus margins.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();

    FontMetrics metrics = getFontMetrics(_getFont());
    int labelWidth = (mLabel == null) ? 0 : metrics.stringWidth(mLabel);
    int height = metrics.getHeight();
    int imageWidth = 0;
    if ((mImage != null) && (mImage.getWidth(null) > 0))
    {
      imageWidth = mImage.getWidth(null);
      height = Math.max(height, mImage.getHeight(null));
    }

    if (isInMenuBar())
    {
      int width = labelWidth + 2 * _BAR_MARGIN;
      if (imageWidth > 0)
        width += imageWidth + ((labelWidth > 0) ? _GAP : 0);
      return new Dimension(width, height + 2 * _MARGIN);
    }

    int width = _getIconColumnWidth() + labelWidth + _ARROW_WIDTH + 2 * _MARGIN;
    if (mAccelerator != null)
      width += _ACCELERATOR_GAP + metrics.stringWidth(mAccelerator.toString());
    return new Dimension(width, height + 2 * _MARGIN);
  }

  /**
   * Paints the highlight, the image or check mark, the label and the accelerator or arrow.
   * @param g the graphics
   */
  protected void paintInterior(Graphics g)
  {
    int width = getWidth();
    int height = getHeight();
    boolean rightToLeft = (getActualReadingDirection() == 2);
    boolean highlighted = mSelected && isEnabled();
    Color foreground;

    if (highlighted)
    {
      g.setColor(UIManager.getColor(LookAndFeel.TEXT_HIGHLIGHT));
      g.fillRect(0, 0, width, height);
      foreground = UIManager.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT);
    }
    else
    {
      foreground = getPaintContext().getPaintForeground();
    }

    Font font = _getFont();
    FontMetrics metrics = getFontMetrics(font);
    int baseline = (height - metrics.getHeight()) / 2 + metrics.getAscent();
    g.setFont(font);
    g.setColor(foreground);

    int x;
    if (isInMenuBar())
    {
      x = _BAR_MARGIN;
      if ((mImage != null) && (mImage.getWidth(null) > 0))
      {
        g.drawImage(mImage, x, (height - mImage.getHeight(null)) / 2, null);
        x += mImage.getWidth(null) + _GAP;
      }
      _paintLabel(g, metrics, x, baseline);
      return;
    }

    // icon column: the image, or the check mark of a checked item
    int column = _getIconColumnWidth();
    int columnX = rightToLeft ? (width - _MARGIN - column) : _MARGIN;
    if ((mImage != null) && (mImage.getWidth(null) > 0))
    {
      g.drawImage(mImage, columnX + (column - mImage.getWidth(null)) / 2,
                  (height - mImage.getHeight(null)) / 2, null);
    }
    else if (isChecked())
    {
      _paintCheckMark(g, columnX + (column - 8) / 2, height / 2);
    }

    int labelWidth = (mLabel == null) ? 0 : metrics.stringWidth(mLabel);
    x = rightToLeft ? (columnX - labelWidth) : (columnX + column);
    _paintLabel(g, metrics, x, baseline);

    if (mAccelerator != null)
    {
      String text = mAccelerator.toString();
      int textWidth = metrics.stringWidth(text);
      int textX = rightToLeft ? (_MARGIN + _ARROW_WIDTH) :
                                (width - _MARGIN - _ARROW_WIDTH - textWidth);
      GraphicUtils.drawString(g, text, textX, baseline);
    }

    if (hasSubMenu())
    {
      int mid = height / 2;
      int[] xs;
      if (rightToLeft)
        xs = new int[] { _MARGIN + 6, _MARGIN + 2, _MARGIN + 6 };
      else
        xs = new int[] { width - _MARGIN - 6, width - _MARGIN - 2, width - _MARGIN - 6 };
      g.fillPolygon(xs, new int[] { mid - 4, mid, mid + 4 }, 3);
    }
  }

  private void _paintLabel(Graphics g, FontMetrics metrics, int x, int baseline)
  {
    if (mLabel == null)
      return;

    GraphicUtils.drawString(g, mLabel, x, baseline);
    int index = getMnemonicPosition();
    if (index >= 0)
    {
      int underlineX = x + metrics.stringWidth(mLabel.substring(0, index));
      g.fillRect(underlineX, baseline + 1, metrics.charWidth(mLabel.charAt(index)), 1);
    }
  }

  private void _paintCheckMark(Graphics g, int x, int y)
  {
    g.drawLine(x, y, x + 2, y + 2);
    g.drawLine(x, y + 1, x + 2, y + 3);
    g.drawLine(x + 2, y + 2, x + 7, y - 3);
    g.drawLine(x + 2, y + 3, x + 7, y - 2);
  }

  private int _getIconColumnWidth()
  {
    int width = _ICON_COLUMN;
    if ((mImage != null) && (mImage.getWidth(null) > width))
      width = mImage.getWidth(null);
    return width;
  }

  private Font _getFont()
  {
    // an item without a font of its own takes the look and feel's menu font
    Font font = isFontSet() ? getFont() : null;
    if (font == null)
      font = UIManager.getDefaults().getFont(isInMenuBar() ? "MenuBar.font" : "PopupMenu.font");
    if (font == null)
      font = DEFAULT_FONT;
    return font;
  }

  private static final int _MARGIN = 3;
  private static final int _BAR_MARGIN = 6;
  private static final int _GAP = 4;
  private static final int _ICON_COLUMN = 20;
  private static final int _ARROW_WIDTH = 14;
  private static final int _ACCELERATOR_GAP = 16;

  private String mLabel;
  private Image mImage;
  private String mActionCommand;
  private KeyStroke mAccelerator;
  private String mHelpText;
  private boolean mSelected;
  private ActionListener mActionListener;
}
