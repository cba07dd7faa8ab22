package oracle.forms.ui;

import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;

import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

/**
 * An event that a view (usually a bean) raises under a name of its own, with named parameters.
 * Its handler sends the name and the parameters to the server.
 */
public class CustomEvent extends EventObject
{
  private ID mName;
  private Hashtable mParameters;

  /**
   * Creates an event of the given name raised for the given handler.
   */
  public CustomEvent(IHandler source, ID name)
  {
    super(source);
    mName = name;
  }

  /**
   * The name of the event.
   */
  public ID getName()
  {
    return mName;
  }

  /**
   * Sets a parameter of the event.
   */
  public void setProperty(ID name, Object value)
  {
    if (mParameters == null)
      mParameters = new Hashtable();
    mParameters.put(name, value);
  }

  /**
   * The value of a parameter, or null.
   */
  public Object getProperty(ID name)
  {
    return mParameters == null ? null : mParameters.get(name);
  }

  /**
   * The names (IDs) of the parameters, or null when there are none.
   */
  public Enumeration getParameters()
  {
    return mParameters == null ? null : mParameters.keys();
  }
}
