package oracle.forms.api;

import java.util.EventListener;

import oracle.forms.properties.ID;

/**
 * A forms object as programs see it: properties by ID, listeners by type, and the objects
 * inside it by name. A call that the object cannot carry out throws FException.
 */
public interface IObject
{
  /**
   * The value of a property.
   */
  Object getProperty(ID id) throws FException;

  /**
   * Sets a property.
   */
  void setProperty(ID id, Object value) throws FException;

  /**
   * Adds a property to the object.
   */
  void addProperty(ID id) throws FException;

  /**
   * Removes a property from the object.
   */
  void removeProperty(ID id) throws FException;

  /**
   * Adds a listener of the given type.
   */
  void addListener(Class type, EventListener listener) throws FException;

  /**
   * Removes a listener of the given type.
   */
  void removeListener(Class type, EventListener listener) throws FException;

  /**
   * Finds the object of the given type and name inside this one.
   */
  IObject findObject(Class type, String name) throws FException;
}
