package oracle.forms.beans;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

import oracle.forms.ui.BeanManager;

/**
 * Reads and writes a plain (not indexed) property of a bean through its get and set methods.
 */
public class SimplePropertyPM
  extends MethodHelperPM
{
  private Method mRead;
  private Method mWrite;

  /**
   * Creates the manager of the described property of the bean that the bean manager serves.
   */
  public SimplePropertyPM(BeanManager manager, PropertyDescriptor descriptor)
  {
    super(manager, descriptor.getPropertyType());
    mRead = descriptor.getReadMethod();
    mWrite = descriptor.getWriteMethod();
  }

  /**
   * Returns the value of the get method, or null for a write-only property or a failed call.
   */
  public Object getProperty()
  {
    if (invokeMethod(mRead, new Object[0]))
      return getResult();
    return null;
  }

  /**
   * Calls the set method with the value; false for a read-only property or a failed call.
   */
  public boolean setProperty(Object value)
  {
    return invokeMethod(mWrite, new Object[] { value });
  }
}
