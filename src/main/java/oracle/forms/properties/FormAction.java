package oracle.forms.properties;

import java.util.HashMap;

/**
 * A forms action (a function that a key can be bound to, such as next item or commit), by its
 * number. Each number has one shared instance once it is created; key binding tables use these
 * as keys.
 */
public class FormAction extends Property
{
  private static final HashMap<Integer, FormAction> sInstances = new HashMap<Integer, FormAction>();

  /**
   * Creates the action of the given number; the first one created for a number becomes the
   * shared instance that getInstance returns.
   */
  public FormAction(int id)
  {
    super(id);
    synchronized (sInstances)
    {
      Integer key = Integer.valueOf(id);
      if (!sInstances.containsKey(key))
      {
        sInstances.put(key, this);
      }
    }
  }

  /**
   * Returns the shared action of the given number, or null if none was created yet.
   */
  public static FormAction getInstance(int id)
  {
    synchronized (sInstances)
    {
      return sInstances.get(Integer.valueOf(id));
    }
  }
}
