package oracle.forms.beans;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

/**
 * Encodes the values of the types that have no encoder of their own here (numbers, booleans,
 * colours, fonts, enums...) with the JavaBeans property editor of their class, e.g. "12" for
 * an int and "255,0,0" for red.
 */
public class PropertyEditorEncoder
  extends FormsEncoder
{
  /**
   * Creates the encoder of the values of the given class.
   */
  public PropertyEditorEncoder(Class valueClass)
  {
    super(valueClass);
  }

  /**
   * Tells whether values of the class have a property editor to encode them with.
   */
  public static boolean canEncode(Class valueClass)
  {
    try
    {
      return PropertyEditorManager.findEditor(valueClass) != null;
    }
    catch (RuntimeException e)
    {
      // e.g. the colour editor, an AWT panel, where there is no display
      return false;
    }
  }

  /**
   * Returns the value that the editor reads from the text, or null when it refuses the text.
   */
  public Object fromString(String text)
  {
    PropertyEditor editor = PropertyEditorManager.findEditor(mClass);
    if ((text == null) || (editor == null))
      return null;
    try
    {
      editor.setAsText(text.trim());
      return editor.getValue();
    }
    catch (IllegalArgumentException e)
    {
      return null;
    }
  }

  /**
   * Returns the text that the editor writes for the value, or null for a null value.
   */
  public String toString(Object value)
  {
    PropertyEditor editor = PropertyEditorManager.findEditor(mClass);
    if ((value == null) || (editor == null))
      return null;
    editor.setValue(value);
    return editor.getAsText();
  }
}
