package oracle.forms.handler;

import oracle.forms.properties.ID;

/**
 * An item that hosts a bean: the bean reports its value and its events (as ID-named properties,
 * such as VBean.FOCUS_EVENT and VBean.KEY_EVENT) to the item through this interface.
 */
public interface Contained
{
  /**
   * Sets the item's value from the bean.
   */
  void setItemValue(String value);

  /**
   * The item's value, or null when the item keeps none.
   */
  String getItemValue();

  /**
   * Hands the item a property or an event of the bean.
   */
  void setProperty(ID key, Object value);
}
