package oracle.forms.ui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.BeanInfo;
import java.beans.IndexedPropertyDescriptor;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Hashtable;
import java.util.Vector;

import oracle.forms.beans.ArrayEncoder;
import oracle.forms.beans.ByteEncoder;
import oracle.forms.beans.CharacterEncoder;
import oracle.forms.beans.DimensionEncoder;
import oracle.forms.beans.Encoder;
import oracle.forms.beans.IndexedPropertyPM;
import oracle.forms.beans.InsetsEncoder;
import oracle.forms.beans.PointEncoder;
import oracle.forms.beans.PropertyEditorEncoder;
import oracle.forms.beans.PropertyManager;
import oracle.forms.beans.RectangleEncoder;
import oracle.forms.beans.SimplePropertyPM;
import oracle.forms.beans.StringArrayEncoder;
import oracle.forms.beans.ValuePM;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.properties.Property;

/**
 * Keeps the custom listeners of a view (its handler first) and delivers the custom events that
 * the view raises to them. For a plain JavaBean hosted in a bean area it also sets and reads the
 * bean's properties: each property that java.beans.Introspector finds is registered as an ID of
 * its name and managed by a PropertyManager, and its values go to and from their string form
 * (the form in which the server sends and reads custom properties) through an Encoder of the
 * property's type. An indexed property "name" reads and writes the element at the index that
 * the property "name.index" holds (0 at first).
 */
public class BeanManager
{
  /** Joins the elements of an array property's string form. */
  private static final String SEPARATOR = ",";

  /** Ends the name of the property that holds an indexed property's index. */
  private static final String INDEX_SUFFIX = ".index";

  private IHandler mHandler;
  private Vector mCustomListeners = new Vector();
  private Object mBean;
  private Hashtable mManagers = new Hashtable();
  private Hashtable mTypes = new Hashtable();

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
   * Makes the bean the one whose properties this manager sets and reads (null for none), and
   * registers the names of its properties.
   */
  public synchronized void setBean(Object bean)
  {
    mBean = bean;
    mManagers.clear();
    mTypes.clear();
    if (bean == null)
      return;
    BeanInfo info;
    try
    {
      info = Introspector.getBeanInfo(bean.getClass());
    }
    catch (Exception e)
    {
      System.err.println("Bean " + bean.getClass().getName() + " cannot be introspected: " + e);
      return;
    }
    PropertyDescriptor[] descriptors = info.getPropertyDescriptors();
    for (int i = 0; i < descriptors.length; i++)
      addProperty(descriptors[i]);
  }

  /**
   * The bean whose properties this manager sets and reads, or null.
   */
  public synchronized Object getBean()
  {
    return mBean;
  }

  /**
   * Sets a property of the bean to the value, decoding a string value to the property's type.
   * Returns false for a property the bean does not have, a value that cannot be decoded or a
   * set that fails.
   */
  public synchronized boolean setProperty(ID id, Object value)
  {
    PropertyManager manager = (PropertyManager)mManagers.get(id);
    if (manager == null)
      return false;
    Class type = (Class)mTypes.get(id);
    Object typed = value;
    if ((value != null) && !box(type).isInstance(value))
    {
      if (type == String.class)
        typed = value.toString();
      else
        typed = getEncoder(type).fromString(value.toString());
      if (typed == null)
      {
        System.err.println("Bean property " + id + ": cannot take the value " + value);
        return false;
      }
    }
    return manager.setProperty(typed);
  }

  /**
   * Returns a property of the bean in its string form (null when it has no value), or
   * Property.UNKNOWN for a property the bean does not have.
   */
  public synchronized Object getProperty(ID id)
  {
    PropertyManager manager = (PropertyManager)mManagers.get(id);
    if (manager == null)
      return Property.UNKNOWN;
    Object value = manager.getProperty();
    Class type = (Class)mTypes.get(id);
    if ((value == null) || (type == String.class))
      return value;
    return getEncoder(type).toString(value);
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

  /**
   * Returns the encoder of values of the type, or null when the type has none (a String needs
   * none).
   */
  private static Encoder getEncoder(Class type)
  {
    if ((type == Byte.class) || (type == Byte.TYPE))
      return new ByteEncoder();
    if ((type == Character.class) || (type == Character.TYPE))
      return new CharacterEncoder();
    if (type == Dimension.class)
      return new DimensionEncoder();
    if (type == Insets.class)
      return new InsetsEncoder();
    if (type == Point.class)
      return new PointEncoder();
    if (type == Rectangle.class)
      return new RectangleEncoder();
    if (type.isArray())
    {
      Class element = type.getComponentType();
      if ((element == String.class) || (element == Character.class)
          || (element == Character.TYPE))
        return new StringArrayEncoder(type, SEPARATOR);
      Encoder elementEncoder = getEncoder(element);
      if (elementEncoder != null)
        return new ArrayEncoder(type, elementEncoder, SEPARATOR);
      return null;
    }
    if ((type != String.class) && PropertyEditorEncoder.canEncode(type))
      return new PropertyEditorEncoder(type);
    return null;
  }

  /**
   * Manages the described property when its values can be encoded; an indexed one gets the
   * property that holds its index too.
   */
  private void addProperty(PropertyDescriptor descriptor)
  {
    ID id = ID.registerProperty(descriptor.getName());
    if (descriptor instanceof IndexedPropertyDescriptor)
    {
      IndexedPropertyDescriptor indexed = (IndexedPropertyDescriptor)descriptor;
      Class type = indexed.getIndexedPropertyType();
      if ((type != String.class) && (getEncoder(type) == null))
        return;
      PropertyManager index = new ValuePM();
      ID indexId = ID.registerProperty(descriptor.getName() + INDEX_SUFFIX);
      mManagers.put(indexId, index);
      mTypes.put(indexId, Integer.class);
      mManagers.put(id, new IndexedPropertyPM(this, indexed, index, type));
      mTypes.put(id, type);
    }
    else
    {
      Class type = descriptor.getPropertyType();
      if ((type == null) || ((type != String.class) && (getEncoder(type) == null)))
        return;
      mManagers.put(id, new SimplePropertyPM(this, descriptor));
      mTypes.put(id, type);
    }
  }

  /**
   * The wrapper class of a primitive type, the type itself otherwise.
   */
  private static Class box(Class type)
  {
    if (!type.isPrimitive())
      return type;
    if (type == Integer.TYPE)
      return Integer.class;
    if (type == Boolean.TYPE)
      return Boolean.class;
    if (type == Long.TYPE)
      return Long.class;
    if (type == Double.TYPE)
      return Double.class;
    if (type == Float.TYPE)
      return Float.class;
    if (type == Short.TYPE)
      return Short.class;
    if (type == Byte.TYPE)
      return Byte.class;
    return Character.class;
  }
}
