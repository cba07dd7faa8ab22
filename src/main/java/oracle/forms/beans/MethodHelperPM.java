package oracle.forms.beans;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.forms.ui.BeanManager;

/**
 * Base of the property managers that read and write a property by calling the bean's accessor
 * methods. The bean is the one that the bean manager serves; the result of the last call is
 * kept for getResult.
 */
public abstract class MethodHelperPM
  implements PropertyManager
{
  /** The manager of the bean whose property this is. */
  protected BeanManager mManager;

  /** The class of the property's values. */
  protected Class mType;

  private Object mResult;

  /**
   * Creates the manager of a property of the given class of the bean that the bean manager
   * serves.
   */
  protected MethodHelperPM(BeanManager manager, Class type)
  {
    mManager = manager;
    mType = type;
  }

  /**
   * Calls the accessor method on the bean with the arguments and keeps its result. Returns
   * false when there is no such method (a read-only or write-only property) or the call fails;
   * a failure is reported on System.err.
   */
  protected boolean invokeMethod(Method method, Object[] args)
  {
    mResult = null;
    if (method == null)
      return false;
    try
    {
      mResult = method.invoke(getBean(), args);
      return true;
    }
    catch (InvocationTargetException e)
    {
      System.err.println("Bean property method " + method.getName() + " failed: "
                         + e.getTargetException());
    }
    catch (Exception e)
    {
      System.err.println("Bean property method " + method.getName() + " cannot be called: " + e);
    }
    return false;
  }

  /**
   * Returns the result of the last successful call of invokeMethod (null for a void method).
   */
  protected Object getResult()
  {
    return mResult;
  }

  /**
   * The bean that the bean manager serves.
   */
  private Object getBean()
  {
    return mManager.getBean();
  }
}
