package oracle.ewt;

import java.awt.Color;

/**
 * A named set of colours from which a look and feel takes the colours of its defaults: six shades
 * from lightest to darkest, a selection colour, two pinstripe colours and a desktop colour.
 */
public class ColorScheme
{
  /**
   * Creates a colour scheme.
   * @param name the name
   * @param description the description
   * @param colors nine RGB values: lightest, lighter, light, dark, darker, darkest, selection,
   *               pinstripe1, pinstripe2
   * @param desktopColor the RGB value of the desktop, or -1 to use the dark shade
   */
  public ColorScheme(String name, String description, int[] colors, int desktopColor)
  {
    mName = name;
    mDescription = description;
    mColors = new Color[colors.length];
    for (int i = 0; i < colors.length; i++)
      mColors[i] = new Color(colors[i]);
    mDesktop = (desktopColor == -1) ? mColors[_DARK] : new Color(desktopColor);
  }

  /**
   * Returns the name.
   */
  public String getName()
  {
    return mName;
  }

  /**
   * Returns the description.
   */
  public String getDescription()
  {
    return mDescription;
  }

  /**
   * Returns the colour that this scheme gives a LookAndFeel colour key, or null when the scheme
   * does not set that key.
   * @param key a colour key of LookAndFeel
   */
  public Color getColor(Object key)
  {
    if (LookAndFeel.CONTROL_LT_HIGHLIGHT.equals(key))
      return mColors[_LIGHTEST];
    if (LookAndFeel.CONTROL.equals(key) ||
        LookAndFeel.LIGHT_INTENSITY.equals(key) ||
        LookAndFeel.CONTROL_HIGHLIGHT.equals(key))
      return mColors[_LIGHTER];
    if (LookAndFeel.NORMAL_INTENSITY.equals(key) ||
        LookAndFeel.MENU.equals(key))
      return mColors[_LIGHT];
    if (LookAndFeel.DARK_INTENSITY.equals(key) ||
        LookAndFeel.CONTROL_SHADOW.equals(key))
      return mColors[_DARK];
    if (LookAndFeel.VERY_DARK_INTENSITY.equals(key))
      return mColors[_DARKER];
    if (LookAndFeel.DARK_LOOK.equals(key))
      return mColors[_DARKEST];
    if (LookAndFeel.TEXT_HIGHLIGHT.equals(key))
      return mColors[_SELECTION];
    if (LookAndFeel.PINSTRIPE1.equals(key))
      return mColors[_PINSTRIPE1];
    if (LookAndFeel.PINSTRIPE2.equals(key))
      return mColors[_PINSTRIPE2];
    if (LookAndFeel.PINSTRIPE3.equals(key))
      return _blend(mColors[_PINSTRIPE1], mColors[_LIGHTEST]);
    if (LookAndFeel.PINSTRIPE4.equals(key))
      return _blend(mColors[_PINSTRIPE2], mColors[_DARKER]);
    if (LookAndFeel.DESKTOP.equals(key))
      return mDesktop;
    return null;
  }

  /**
   * The colour half way between two colours.
   */
  private static Color _blend(Color a, Color b)
  {
    return new Color((a.getRed() + b.getRed()) / 2,
                     (a.getGreen() + b.getGreen()) / 2,
                     (a.getBlue() + b.getBlue()) / 2);
  }

  private static final int _LIGHTEST = 0;
  private static final int _LIGHTER = 1;
  private static final int _LIGHT = 2;
  private static final int _DARK = 3;
  private static final int _DARKER = 4;
  private static final int _DARKEST = 5;
  private static final int _SELECTION = 6;
  private static final int _PINSTRIPE1 = 7;
  private static final int _PINSTRIPE2 = 8;

  private final String mName;
  private final String mDescription;
  private final Color[] mColors;
  private final Color mDesktop;
}
