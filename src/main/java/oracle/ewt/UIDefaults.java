package oracle.ewt;

import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;

import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ComponentUI;

/**
 * The table of a look and feel's settings: colours, fonts, painters and component UIs by key.
 */
public class UIDefaults extends Hashtable<Object, Object>
{
  /**
   * Creates an empty table.
   */
  public UIDefaults()
  {
  }

  /**
   * Returns the colour of a key, or null when the key holds no colour.
   * @param key the key
   */
  public Color getColor(Object key)
  {
    Object value = get(key);
    return (value instanceof Color) ? (Color)value : null;
  }

  /**
   * Returns the font of a key, or null when the key holds no font.
   * @param key the key
   */
  public Font getFont(Object key)
  {
    Object value = get(key);
    return (value instanceof Font) ? (Font)value : null;
  }

  /**
   * Returns the painter of a key, or null when the key holds no painter.
   * @param key the key
   */
  public Painter getPainter(Object key)
  {
    Object value = get(key);
    return (value instanceof Painter) ? (Painter)value : null;
  }

  /**
   * Returns the component UI of a UI class id (a component's getUIClassID), or null.
   * @param uiClassID the id
   */
  public ComponentUI getUI(Object uiClassID)
  {
    Object value = get(uiClassID);
    return (value instanceof ComponentUI) ? (ComponentUI)value : null;
  }
}
