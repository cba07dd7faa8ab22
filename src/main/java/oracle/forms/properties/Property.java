package oracle.forms.properties;

/**
 * Base of the typed property values (alignment, bevel, direction ...) and of the property ids:
 * an object that stands for one number. Two properties of the same class with the same number
 * are equal.
 */
public class Property
{
  /**
   * Returned by a view for a property that it does not know; null is a real value.
   */
  public static final Property UNKNOWN = new Property(-1);

  private final int mId;

  /**
   * Creates a property for the given number.
   */
  protected Property(int id)
  {
    mId = id;
  }

  /**
   * Returns the number that this property stands for.
   */
  public int toID()
  {
    return mId;
  }

  /**
   * Equal when of the same class and with the same number.
   */
  public boolean equals(Object other)
  {
    return other != null && other.getClass() == getClass() && ((Property)other).mId == mId;
  }

  /**
   * The hash code is the number.
   */
  public int hashCode()
  {
    return mId;
  }

  /**
   * The class name and the number.
   */
  public String toString()
  {
    return getClass().getSimpleName() + "(" + mId + ")";
  }
}
