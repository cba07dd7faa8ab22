package oracle.forms.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VCheckboxDelegate;

/**
 * The check box item: a container around one lightweight check box that fills it (a
 * SwitchCheckbox, drawn as a switch for items of a switch UI style; subclasses put in a toggle
 * button). The user clicks it or presses space to check or uncheck it, and its item listeners
 * hear of it. The check box takes the focus, the keys and the mouse of the item: focus, key and
 * mouse listeners given to the container are put on the check box. Its properties are handled by
 * a VCheckboxDelegate.
 */
public class VCheckbox extends LWContainer implements ICustomView
{
  protected static int sInstanceCounter = 0;

  protected LWCheckbox mCheckbox;
  protected ICustomView mDelegate;
  protected int mInstance;
  private IHandler mHandler;

  /**
   * Creates an unchecked check box without a label.
   */
  public VCheckbox()
  {
    mCheckbox = new SwitchCheckbox();
    add(mCheckbox);
    mDelegate = new VCheckboxDelegate(this);
    mInstance = sInstanceCounter++;
  }

  /**
   * Returns the check box inside.
   */
  public LWCheckbox getLWCheckBox()
  {
    return mCheckbox;
  }

  /**
   * Returns the handler given to init, or null before.
   */
  public final IHandler getHandler()
  {
    return mHandler;
  }

  /**
   * Returns the name set, else the class name followed by the instance number.
   */
  public String getName()
  {
    String name = super.getName();
    return (name != null) ? name : getClass().getName() + mInstance;
  }

  /**
   * A container holds one check box: one added replaces the one before.
   */
  protected void addImpl(Component comp, Object constraints, int index)
  {
    if (comp instanceof LWCheckbox)
    {
      List<Component> old = new ArrayList<Component>();
      for (Component child : getComponents())
      {
        if ((child instanceof LWCheckbox) && (child != comp))
          old.add(child);
      }
      for (Component child : old)
        super.remove(child);
    }
    super.addImpl(comp, constraints, index);
  }

  /**
   * The check box fills the inside of the border.
   */
  public void doLayout()
  {
    Insets insets = getInsets();
    mCheckbox.setBounds(insets.left, insets.top,
                        Math.max(0, getWidth() - insets.left - insets.right),
                        Math.max(0, getHeight() - insets.top - insets.bottom));
  }

  /**
   * The check box's preferred size and the border.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    Insets insets = getInsets();
    Dimension size = mCheckbox.getPreferredSize();
    return new Dimension(size.width + insets.left + insets.right,
                         size.height + insets.top + insets.bottom);
  }

  /**
   * Enables or disables the check box with the item.
   */
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    mCheckbox.setEnabled(enabled);
  }

  /**
   * Asks the focus for the check box.
   */
  public void requestFocus()
  {
    mCheckbox.requestFocus();
  }

  /**
   * Asks the focus of the window for the check box.
   */
  public boolean requestFocusInWindow()
  {
    return mCheckbox.requestFocusInWindow();
  }

  /**
   * The mnemonic is underlined in the check box's label.
   */
  public void setMnemonicIndex(int mnemonicIndex)
  {
    super.setMnemonicIndex(mnemonicIndex);
    mCheckbox.setMnemonicIndex(mnemonicIndex);
  }

  /**
   * The mnemonic belongs to the check box as well.
   */
  public void setMnemonicChar(char mnemonicChar)
  {
    super.setMnemonicChar(mnemonicChar);
    mCheckbox.setMnemonicChar(mnemonicChar);
  }

  /**
   * Puts the listener on the check box.
   */
  public synchronized void addFocusListener(FocusListener listener)
  {
    mCheckbox.addFocusListener(listener);
  }

  /**
   * Takes the listener off the check box.
   */
  public synchronized void removeFocusListener(FocusListener listener)
  {
    mCheckbox.removeFocusListener(listener);
  }

  /**
   * Puts the listener on the check box.
   */
  public synchronized void addKeyListener(KeyListener listener)
  {
    mCheckbox.addKeyListener(listener);
  }

  /**
   * Takes the listener off the check box.
   */
  public synchronized void removeKeyListener(KeyListener listener)
  {
    mCheckbox.removeKeyListener(listener);
  }

  /**
   * Puts the listener on the check box.
   */
  public synchronized void addMouseListener(MouseListener listener)
  {
    mCheckbox.addMouseListener(listener);
  }

  /**
   * Takes the listener off the check box.
   */
  public synchronized void removeMouseListener(MouseListener listener)
  {
    mCheckbox.removeMouseListener(listener);
  }

  /**
   * Puts the listener on the check box.
   */
  public synchronized void addMouseMotionListener(MouseMotionListener listener)
  {
    mCheckbox.addMouseMotionListener(listener);
  }

  /**
   * Takes the listener off the check box.
   */
  public synchronized void removeMouseMotionListener(MouseMotionListener listener)
  {
    mCheckbox.removeMouseMotionListener(listener);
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
   * A check box has no list of children to clear.
   */
  public void removeAll()
  {
    mDelegate.removeAll();
  }
}
