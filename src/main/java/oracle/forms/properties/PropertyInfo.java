package oracle.forms.properties;

/**
 * Description of a property that a view offers: its id (registered by name), the class of its
 * value and its access mask (see PropertyMask). Views list these under ID.ALL_PROPERTIES.
 */
public class PropertyInfo
{
  private final ID mId;
  private final Class mType;
  private final int mMask;

  /**
   * Describes the property of the given name, registering the name as an ID if it is new.
   */
  public PropertyInfo(String name, Class type, int mask)
  {
    mId = ID.registerProperty(name);
    mType = type;
    mMask = mask;
  }

  /**
   * The id of the property.
   */
  public ID getID()
  {
    return mId;
  }

  /**
   * The class of the property's value.
   */
  public Class getType()
  {
    return mType;
  }

  /**
   * The access mask, a combination of PropertyMask.GETTABLE and SETTABLE.
   */
  public int getMask()
  {
    return mMask;
  }

  /**
   * The property name, its value class and its access.
   */
  public String toString()
  {
    return mId.getName() + " : " + (mType == null ? "?" : mType.getName())
      + (((mMask & PropertyMask.GETTABLE) != 0) ? " get" : "")
      + (((mMask & PropertyMask.SETTABLE) != 0) ? " set" : "");
  }
}
