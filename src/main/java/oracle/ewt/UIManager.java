package oracle.ewt;

import java.awt.Color;

import oracle.ewt.laf.oracle.OracleLookAndFeel;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ComponentUI;

/**
 * Holds the look and feel in use for the whole program, and reads its defaults.
 */
public class UIManager
{
  private UIManager()
  {
  }

  /**
   * Returns the look and feel in use; the Generic one until another is set.
   */
  public static synchronized LookAndFeel getLookAndFeel()
  {
    if (sLookAndFeel == null)
      sLookAndFeel = new LookAndFeel();
    return sLookAndFeel;
  }

  /**
   * Sets the look and feel in use.
   * @param lookAndFeel the look and feel
   */
  public static synchronized void setLookAndFeel(LookAndFeel lookAndFeel)
  {
    sLookAndFeel = lookAndFeel;
  }

  /**
   * Sets the look and feel in use by its name: "Oracle", or "Generic" (any other name).
   * @param name the name of the look and feel
   */
  public static synchronized void setLookAndFeelByName(String name)
  {
    LookAndFeel current = getLookAndFeel();
    if (current.getName().equalsIgnoreCase(name))
      return;
    if ("Oracle".equalsIgnoreCase(name))
      setLookAndFeel(new OracleLookAndFeel());
    else
      setLookAndFeel(new LookAndFeel());
  }

  /**
   * Returns the defaults of the look and feel in use.
   */
  public static UIDefaults getDefaults()
  {
    return getLookAndFeel().getDefaults();
  }

  /**
   * Returns a colour of the defaults.
   * @param key the colour key
   */
  public static Color getColor(Object key)
  {
    return getDefaults().getColor(key);
  }

  /**
   * Returns a painter of the defaults.
   * @param key the painter key
   */
  public static Painter getPainter(Object key)
  {
    return getDefaults().getPainter(key);
  }

  /**
   * Returns the component UI of a UI class id, or null.
   * @param uiClassID the id (a component's getUIClassID)
   */
  public static ComponentUI getUI(Object uiClassID)
  {
    return getDefaults().getUI(uiClassID);
  }

  private static LookAndFeel sLookAndFeel;
}
