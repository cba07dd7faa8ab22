package oracle.forms.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.EventListener;

import oracle.ewt.lwAWT.LWContainer;
import oracle.forms.handler.IHandler;
import oracle.forms.handler.JavaContainer;
import oracle.forms.properties.ID;
import oracle.forms.properties.Property;
import oracle.forms.ui.delegates.VBeanDelegate;

/**
 * The view of a bean area, and the base class of pluggable beans: a subclass handles its own
 * properties in setProperty and getProperty, and raises custom events with dispatchCustomEvent,
 * which its handler sends to the server. A plain VBean hosts a component of any class, named by
 * the "beanName" property, filling the area: when that component gets the focus, or a Tab or a
 * function key is pressed in it, the handler is told through the FOCUS_EVENT and KEY_EVENT
 * properties. The hosted object is a plain JavaBean: the properties that neither this class
 * nor its subclass handles are its own, set and read through the BeanManager. The common
 * properties (bounds, colours, border bevel...) are handled by a VBeanDelegate.
 */
public class VBean extends LWContainer implements ICustomView
{
  /** Property under which the focus events of the hosted component reach the handler. */
  public static final ID FOCUS_EVENT = ID.registerProperty("FOCUS_EVENT");

  /** Property under which the key presses of the hosted component reach the handler. */
  public static final ID KEY_EVENT = ID.registerProperty("KEY_EVENT");

  /** Property naming the class of the component to host. */
  private static final ID BEAN_NAME = ID.registerProperty("beanName");

  private final VBeanDelegate mDelegate;
  private IHandler mHandler;
  private String mBeanName;
  private Component mBean;
  private Object mBeanObject;
  private final FocusAdapter mFocusForwarder = new FocusAdapter()
  {
    public void focusGained(FocusEvent event)
    {
      _tellHandler(FOCUS_EVENT, event);
    }
  };
  private final KeyAdapter mKeyForwarder = new KeyAdapter()
  {
    public void keyPressed(KeyEvent event)
    {
      int code = event.getKeyCode();
      if ((code == KeyEvent.VK_TAB) || ((code >= KeyEvent.VK_F1) && (code <= KeyEvent.VK_F12)))
        _tellHandler(KEY_EVENT, event);
    }
  };

  /**
   * Creates an empty bean area.
   */
  public VBean()
  {
    mDelegate = new VBeanDelegate(this);
  }

  /**
   * Returns the handler given to init, or null before.
   */
  public IHandler getHandler()
  {
    return mHandler;
  }

  /**
   * The hosted component fills the inside of the border.
   */
  public void doLayout()
  {
    if (mBean != null)
    {
      Insets insets = getInsets();
      mBean.setBounds(insets.left, insets.top,
                      Math.max(0, getWidth() - insets.left - insets.right),
                      Math.max(0, getHeight() - insets.top - insets.bottom));
    }
  }

  /**
   * The hosted component's preferred size and the border.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet() || (mBean == null))
      return super.getPreferredSize();
    Insets insets = getInsets();
    Dimension size = mBean.getPreferredSize();
    return new Dimension(size.width + insets.left + insets.right,
                         size.height + insets.top + insets.bottom);
  }

  /**
   * Asks the focus for the hosted component, if there is one.
   */
  public void requestFocus()
  {
    if (mBean != null)
      mBean.requestFocus();
    else
      super.requestFocus();
  }

  /**
   * Asks the focus of the window for the hosted component, if there is one.
   */
  public boolean requestFocusInWindow()
  {
    return (mBean != null) ? mBean.requestFocusInWindow() : super.requestFocusInWindow();
  }

  /**
   * Hosts an instance of the named class when it is a component, in place of the one before.
   */
  private void _setBean(String className)
  {
    mBeanName = className;
    Object bean = null;
    try
    {
      bean = Class.forName(className).getDeclaredConstructor().newInstance();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    if (mBean != null)
    {
      mBean.removeFocusListener(mFocusForwarder);
      mBean.removeKeyListener(mKeyForwarder);
      super.remove(mBean);
      mBean = null;
    }
    if (bean instanceof Component)
    {
      mBean = (Component)bean;
      mBean.addFocusListener(mFocusForwarder);
      mBean.addKeyListener(mKeyForwarder);
      super.add(mBean);
      invalidate();
      validate();
      repaint();
    }
    mBeanObject = bean;
    _manageBean();
  }

  /**
   * Hands the hosted object to the bean manager, once there is a handler to create it with.
   */
  private void _manageBean()
  {
    if ((mHandler != null) && (mBeanName != null))
      mDelegate.getBeanManager().setBean(mBeanObject);
  }

  /**
   * Hands an event of the hosted component to the handler of a bean area.
   */
  private void _tellHandler(ID id, Object event)
  {
    if (mHandler instanceof JavaContainer)
      ((JavaContainer)mHandler).setProperty(id, event);
  }

  // Interface: ICustomView

  /**
   * Takes the handler; subclasses that override it call it first.
   */
  public void init(IHandler handler)
  {
    mHandler = handler;
    mDelegate.init(handler);
    _manageBean();
  }

  /**
   * Lets go of the hosted component; subclasses that override it call it.
   */
  public void destroy()
  {
    if (mBean != null)
    {
      mBean.removeFocusListener(mFocusForwarder);
      mBean.removeKeyListener(mKeyForwarder);
    }
    mDelegate.destroy();
  }

  /**
   * Returns a property: the hosted class name for "beanName", the common ones from the
   * delegate, the hosted bean's own ones (in their string form) from the bean manager;
   * Property.UNKNOWN for others.
   */
  public Object getProperty(ID id)
  {
    if (id == BEAN_NAME)
      return (mBeanName != null) ? mBeanName : Property.UNKNOWN;
    Object value = mDelegate.getProperty(id);
    if ((value == Property.UNKNOWN) && (mBeanObject != null) && (mHandler != null))
      value = mDelegate.getBeanManager().getProperty(id);
    return value;
  }

  /**
   * Sets a property: "beanName" hosts an instance of the named class, the common ones go to the
   * delegate, the hosted bean's own ones to the bean manager. Returns false for a property
   * nobody handled.
   */
  public boolean setProperty(ID id, Object value)
  {
    if (id == BEAN_NAME)
    {
      _setBean((String)value);
      return true;
    }
    if (mDelegate.setProperty(id, value))
      return true;
    if ((mBeanObject != null) && (mHandler != null))
      return mDelegate.getBeanManager().setProperty(id, value);
    return false;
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
   * Delivers a custom event of the bean to its custom listeners; the handler sends it to the
   * server.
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
   * Adds a component at the index (-1 or past the end for the end).
   */
  public void add(Object child, int index)
  {
    int count = getComponentCount();
    super.add((Component)child, ((index < 0) || (index > count)) ? -1 : index);
  }

  /**
   * Removes a component view.
   */
  public void remove(Object child)
  {
    super.remove((Component)child);
  }

  /**
   * Removes all components, the hosted one too.
   */
  public void removeAll()
  {
    if (mBean != null)
    {
      mBean.removeFocusListener(mFocusForwarder);
      mBean.removeKeyListener(mKeyForwarder);
      mBean = null;
    }
    super.removeAll();
  }
}
