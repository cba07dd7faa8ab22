package oracle.ewt.plaf;

import java.awt.Color;
import java.awt.Font;

import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.Painter;

/**
 * The look of one kind of component, read from the look and feel's defaults under a key prefix
 * (for example "ToolTip": "ToolTip.background", "ToolTip.foreground", "ToolTip.font",
 * "ToolTip.border"). One UI serves every component of its kind.
 */
public class ComponentUI
{
  /**
   * Creates the UI.
   * @param prefix the prefix of this UI's keys in the defaults
   */
  public ComponentUI(String prefix)
  {
    mPrefix = prefix;
  }

  /**
   * Gives a component the colours and font of this UI, where the component has none of its own.
   * @param c the component
   */
  public void installUI(LWComponent c)
  {
    UIDefaults defaults = UIManager.getDefaults();
    Color background = defaults.getColor(mPrefix + ".background");
    if ((background != null) && !c.isBackgroundSet())
      c.setBackground(background);
    Color foreground = defaults.getColor(mPrefix + ".foreground");
    if ((foreground != null) && !c.isForegroundSet())
      c.setForeground(foreground);
    Font font = defaults.getFont(mPrefix + ".font");
    if ((font != null) && !c.isFontSet())
      c.setFont(font);
  }

  /**
   * Returns the border painter that components of this UI have unless told otherwise, or null.
   * @param c the component
   */
  public BorderPainter getDefaultBorderPainter(LWComponent c)
  {
    return getBorderPainter(".border");
  }

  /**
   * Returns the border painter of this UI's key with the suffix, or null.
   * @param suffix the suffix of the key, such as ".border"
   */
  protected BorderPainter getBorderPainter(String suffix)
  {
    Painter painter = UIManager.getPainter(mPrefix + suffix);
    return (painter instanceof BorderPainter) ? (BorderPainter)painter : null;
  }

  private final String mPrefix;
}
