package oracle.forms.ui;

import java.awt.Rectangle;
import java.util.EventListener;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.painter.BorderPainter;
import oracle.forms.handler.IHandler;
import oracle.forms.handler.UICommon;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VComboBoxDelegate;

/**
 * The combo box item: a pop list whose value is shown in an edit field, so that the user picks an
 * item or types any text. The text listeners hear of each edit, the item listeners of each item
 * chosen, and the drop down listeners of the list opening and closing. Its children (as a view)
 * are its list elements: add inserts an item at an index, remove takes the item at an index away,
 * removeAll clears the list. While its handler shows a rollover, highlight or required border,
 * that border is drawn. Its properties are handled by a VComboBoxDelegate.
 */
public class VComboBox extends ComboBox implements ICustomView
{
  private final ICustomView mDelegate;
  private IHandler mHandler;
  private final CopyOnWriteArrayList<DropDownListener> mDropDownListeners =
    new CopyOnWriteArrayList<DropDownListener>();

  /**
   * Creates an empty combo box.
   */
  public VComboBox()
  {
    mDelegate = new VComboBoxDelegate(this);
  }

  /**
   * Adds a listener told when the list drops down and when it goes away.
   */
  public void addDropDownListener(DropDownListener listener)
  {
    mDropDownListeners.addIfAbsent(listener);
  }

  /**
   * Removes a drop down listener.
   */
  public void removeDropDownListener(DropDownListener listener)
  {
    mDropDownListeners.remove(listener);
  }

  /**
   * Drops the list down and tells the drop down listeners.
   */
  public void showDropDown()
  {
    boolean wasShowing = isDropDownShowing();
    super.showDropDown();
    if (!wasShowing && isDropDownShowing())
    {
      DropDownEvent event = new DropDownEvent(this);
      for (DropDownListener listener : mDropDownListeners)
        listener.dropDownShown(event);
    }
  }

  /**
   * Takes the list away and tells the drop down listeners.
   */
  public void hideDropDown()
  {
    boolean wasShowing = isDropDownShowing();
    super.hideDropDown();
    if (wasShowing && !isDropDownShowing())
    {
      DropDownEvent event = new DropDownEvent(this);
      for (DropDownListener listener : mDropDownListeners)
        listener.dropDownHidden(event);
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
    hideDropDown();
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
   * Inserts a list element (its text) at an index.
   */
  public void add(Object child, int index)
  {
    insert((String)child, index);
  }

  /**
   * Removes the list element at an index (an Integer).
   */
  public void remove(Object child)
  {
    removeItemAt(((Integer)child).intValue());
  }

  /**
   * Removes all list elements.
   */
  public void removeAll()
  {
    removeAllItems();
  }
}
