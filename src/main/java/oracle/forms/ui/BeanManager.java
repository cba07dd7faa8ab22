package oracle.forms.ui;

import java.util.Vector;

import oracle.forms.handler.IHandler;

/**
 * Keeps the custom listeners of a view (its handler first) and delivers the custom events that
 * the view raises to them.
 */
public class BeanManager
{
  private IHandler mHandler;
  private Vector mCustomListeners = new Vector();

  /**
   * Sets the handler of the view that this manager serves.
   */
  public void setHandler(IHandler handler)
  {
    mHandler = handler;
  }

  /**
   * The handler of the view.
   */
  public IHandler getHandler()
  {
    return mHandler;
  }

  /**
   * Adds a custom listener; a listener is kept once.
   */
  public void addCustomListener(CustomListener listener)
  {
    if (!mCustomListeners.contains(listener))
      mCustomListeners.addElement(listener);
  }

  /**
   * Removes a custom listener.
   */
  public void removeCustomListener(CustomListener listener)
  {
    mCustomListeners.removeElement(listener);
  }

  /**
   * Delivers the event to every custom listener, in the order they were added.
   */
  public void dispatchCustomEvent(CustomEvent event)
  {
    Object[] listeners = mCustomListeners.toArray();
    for (int i = 0; i < listeners.length; i++)
      ((CustomListener)listeners[i]).customActionPerformed(event);
  }
}
