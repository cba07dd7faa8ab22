package oracle.forms.beans;

/**
 * Base of the encoders of bean property values: it knows the class of the values it encodes,
 * and writes a value as its own string form unless a subclass writes it otherwise.
 */
public abstract class FormsEncoder
  implements Encoder
{
  /** The class of the values this encoder handles. */
  protected Class mClass;

  /**
   * Creates an encoder of values of the given class.
   */
  protected FormsEncoder(Class valueClass)
  {
    mClass = valueClass;
  }

  /**
   * Returns the value that the text stands for, or null when it cannot be decoded.
   */
  public abstract Object fromString(String text);

  /**
   * Returns the value's own string form (e.g. "12" for a Byte, "a" for a Character), or null
   * for a null value.
   */
  public String toString(Object value)
  {
    if (value == null)
      return null;
    return value.toString();
  }
}
