package oracle.ewt.button;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.laf.oracle.OracleUIUtils;
import oracle.ewt.lwAWT.AbstractPainterComponent;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;
import oracle.ewt.util.ImmInsets;

/**
 * A lightweight push button showing a label, an image or both on a raised face. It takes the
 * focus, looks pressed while armed, and fires an ActionEvent when clicked or when the space key
 * is pressed and released on it. A default button (of its dialog) has a dark outline, and an
 * Enter pressed in its window and left unconsumed, outside an editable text area, pushes it.
 */
public class PushButton extends AbstractPainterComponent
{
  /**
   * Creates a button with no label.
   */
  public PushButton()
  {
    this((String)null);
  }

  /**
   * Creates a button with a label.
   * @param label the label
   */
  public PushButton(String label)
  {
    mLabel = label;
    setBorderPainter(new ButtonBorder());
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
  }

  /**
   * Creates a button with an image.
   * @param image the image
   */
  public PushButton(Image image)
  {
    this((String)null);
    setImage(image);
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
   * Returns the label.
   */
  public String getLabel()
  {
    return mLabel;
  }

  /**
   * Sets the image.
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
   * Makes the button the default button (of its dialog) or not.
   * @param isDefault true for the default button
   */
  public void setDefault(boolean isDefault)
  {
    mDefault = isDefault;
    if (isDefault)
      _installEnterHandler();
    repaint();
  }

  /**
   * Returns true for the default button.
   */
  public boolean isDefault()
  {
    return mDefault;
  }

  /**
   * Returns the painter of the label alone, centred.
   */
  public Painter getLabelOnlyPainter()
  {
    return OracleUIUtils.getSingleLineTextPainter();
  }

  /**
   * The insets of the border; a button made smaller than that (such as an icon button inside a
   * text field) keeps only the room of its bevel.
   */
  public Insets getInsets()
  {
    if ((getWidth() > 0) && ((getWidth() < _SMALL_WIDTH) || (getHeight() < _SMALL_HEIGHT)))
      return new Insets(2, 2, 2, 2);
    return super.getInsets();
  }

  /**
   * Adds a listener told when the button is pushed.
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
   * Returns the painter set with setPainter, else one for what the button shows: its image, its
   * label, or both side by side.
   */
  protected Painter getPainter()
  {
    Painter painter = super.getPainter();
    if (painter != null)
      return painter;

    boolean hasLabel = (mLabel != null) && (mLabel.length() > 0);
    if (mImage == null)
      return OracleUIUtils.getSingleLineTextPainter();
    if (!hasLabel)
      return OracleUIUtils.getImageSetPainter();
    return sImageAndLabelPainter;
  }

  /**
   * Adds the pressed and the default state.
   */
  protected int getPaintState()
  {
    int state = super.getPaintState();
    if (mArmed && mPointerInside)
      state |= PaintContext.STATE_ARMED;
    if (mDefault)
      state |= PaintContext.STATE_DEFAULT;
    return state;
  }

  /**
   * Gives the label, the image and a centred alignment to the painters.
   */
  protected Object getPaintData(Object key)
  {
    if (PaintContext.LABEL_KEY.equals(key))
      return mLabel;
    if (PaintContext.IMAGE_KEY.equals(key))
      return mImage;
    if (PaintContext.ALIGNMENT_KEY.equals(key))
      return Integer.valueOf(PaintContext.ALIGNMENT_CENTER);
    return super.getPaintData(key);
  }

  /**
   * Fires the ActionEvent, with the label as command.
   */
  protected void fireActionPerformed()
  {
    ActionListener listener = mActionListener;
    if (listener != null)
      listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, mLabel));
  }

  /**
   * Arms the button on a press and pushes it on the release over it.
   * @param e the mouse event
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
              fireActionPerformed();
          }
          break;
        case MouseEvent.MOUSE_ENTERED:
          mPointerInside = true;
          if (mArmed)
            repaint();
          break;
        case MouseEvent.MOUSE_EXITED:
          mPointerInside = false;
          if (mArmed)
            repaint();
          break;
        default:
          break;
      }
    }
    super.processMouseEvent(e);
  }

  /**
   * Arms the button when the space key goes down and pushes it when the key comes up.
   * @param e the key event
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
        fireActionPerformed();
      }
    }
    super.processKeyEvent(e);
  }

  /**
   * Installs, once, the handler that gives an Enter left unconsumed to the default button.
   */
  private static synchronized void _installEnterHandler()
  {
    if (sEnterHandlerInstalled)
      return;
    sEnterHandlerInstalled = true;
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(
      new KeyEventPostProcessor()
    {
      public boolean postProcessKeyEvent(KeyEvent e)
      {
        if ((e.getID() != KeyEvent.KEY_PRESSED) || (e.getKeyCode() != KeyEvent.VK_ENTER) ||
            e.isConsumed())
          return false;

        // Enter on another button is left to that button
        Component focus = e.getComponent();
        if ((focus instanceof PushButton) && !((PushButton)focus).isDefault())
          return false;
        // Enter in an editable text area makes a new line
        if ((focus instanceof LWTextArea) && ((LWTextArea)focus).isEditable())
          return false;

        Container window = (focus instanceof LWWindow) ? (Container)focus :
                           SwingUtilities.getAncestorOfClass(LWWindow.class, focus);
        PushButton button = (window == null) ? null : _findDefault(window);
        if (button == null)
          return false;
        e.consume();
        button.fireActionPerformed();
        return true;
      }
    });
  }

  /**
   * Returns the visible, enabled default button inside a container, or null.
   */
  private static PushButton _findDefault(Container container)
  {
    for (Component child : container.getComponents())
    {
      if (!child.isVisible() || !child.isEnabled())
        continue;
      if ((child instanceof PushButton) && ((PushButton)child).isDefault())
        return (PushButton)child;
      PushButton found = (child instanceof Container) ? _findDefault((Container)child) : null;
      if (found != null)
        return found;
    }
    return null;
  }

  /**
   * The border of a button: a raised face, sunken while armed or selected, with a dark outline
   * for the default button and a dotted focus rectangle inside.
   */
  static class ButtonBorder extends AbstractBorderPainter
  {
    protected ImmInsets getOwnInsets(PaintContext context)
    {
      return _INSETS;
    }

    protected void paintBorder(PaintContext context, Graphics g,
                               int x, int y, int width, int height)
    {
      UIDefaults defaults = context.getPaintUIDefaults();
      int state = context.getPaintState();
      boolean sunken = (state & (PaintContext.STATE_ARMED | PaintContext.STATE_SELECTED)) != 0;
      Color old = g.getColor();

      g.setColor(context.getPaintBackground());
      g.fillRect(x, y, width, height);

      // the default button gets an outline and the bevel moves in by one pixel
      if ((state & PaintContext.STATE_DEFAULT) != 0)
      {
        g.setColor(defaults.getColor(LookAndFeel.VERY_DARK_INTENSITY));
        g.drawRect(x, y, width - 1, height - 1);
        x++;
        y++;
        width -= 2;
        height -= 2;
      }

      int right = x + width - 1;
      int bottom = y + height - 1;
      Color light = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
      Color shadow = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
      Color dark = defaults.getColor(LookAndFeel.VERY_DARK_INTENSITY);

      if (sunken)
      {
        // a checked toggle button shows a lighter face
        if ((state & (PaintContext.STATE_SELECTED | PaintContext.STATE_ARMED)) ==
            PaintContext.STATE_SELECTED)
        {
          g.setColor(defaults.getColor(LookAndFeel.CONTROL_HIGHLIGHT));
          g.fillRect(x + 2, y + 2, width - 3, height - 3);
        }
        g.setColor(dark);
        g.drawLine(x, y, right, y);
        g.drawLine(x, y, x, bottom);
        g.setColor(shadow);
        g.drawLine(x + 1, y + 1, right - 1, y + 1);
        g.drawLine(x + 1, y + 1, x + 1, bottom - 1);
        g.setColor(light);
        g.drawLine(x, bottom, right, bottom);
        g.drawLine(right, y, right, bottom);
      }
      else
      {
        g.setColor(light);
        g.drawLine(x, y, right - 1, y);
        g.drawLine(x, y, x, bottom - 1);
        g.setColor(dark);
        g.drawLine(x, bottom, right, bottom);
        g.drawLine(right, y, right, bottom);
        g.setColor(shadow);
        g.drawLine(x + 1, bottom - 1, right - 1, bottom - 1);
        g.drawLine(right - 1, y + 1, right - 1, bottom - 1);
      }

      if (((state & PaintContext.STATE_FOCUSED) != 0) && (width > 8) && (height > 8))
      {
        g.setColor(dark);
        _drawDottedRect(g, x + 3, y + 3, width - 6, height - 6);
      }

      g.setColor(old);
    }

    public int getRepaintFlags(PaintContext context)
    {
      return super.getRepaintFlags(context) | PaintContext.STATE_ARMED |
             PaintContext.STATE_SELECTED | PaintContext.STATE_DEFAULT |
             PaintContext.STATE_FOCUSED | PaintContext.BACKGROUND_CHANGED;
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

    private static final ImmInsets _INSETS = new ImmInsets(4, 6, 4, 6);
  }

  private static boolean sEnterHandlerInstalled;

  private static final int _SMALL_WIDTH = 24;
  private static final int _SMALL_HEIGHT = 16;

  private static final Painter sImageAndLabelPainter =
    new PainterJoiner(OracleUIUtils.getSingleLineTextPainter(),
                      OracleUIUtils.getImageSetPainter(), PainterJoiner.POSITION_END);

  private String mLabel;
  private Image mImage;
  private boolean mDefault;
  private boolean mArmed;
  private boolean mPointerInside;
  private ActionListener mActionListener;
}
