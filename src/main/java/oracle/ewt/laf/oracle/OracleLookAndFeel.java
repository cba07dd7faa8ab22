package oracle.ewt.laf.oracle;

import java.awt.Color;

import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;

/**
 * The "Oracle" look and feel: the settings of the base look and feel, with a choice of tinted
 * colour schemes (Teal, Titanium, Red, Khaki, Blue, Olive, Purple, BLAF, Swan; Teal by default)
 * and custom schemes built from registry colours.
 */
public class OracleLookAndFeel extends LookAndFeel
{
  /**
   * Creates the look and feel.
   */
  public OracleLookAndFeel()
  {
  }

  /**
   * Returns "Oracle".
   */
  public String getName()
  {
    return "Oracle";
  }

  /**
   * Builds a colour scheme from given colours.
   * @param name the scheme's name
   * @param description the scheme's description
   * @param colors nine RGB values: lightest, lighter, light, dark, darker, darkest, selection,
   *               pinstripe1, pinstripe2
   * @param desktopColor the RGB value of the desktop, or -1 to use the dark shade
   * @return the colour scheme
   */
  public static ColorScheme configureCustomColorScheme(String name, String description,
                                                       int[] colors, int desktopColor)
  {
    return new ColorScheme(name, description, colors, desktopColor);
  }

  /**
   * The built-in schemes, each a set of shades of one hue.
   */
  protected ColorScheme[] createColorSchemes()
  {
    return new ColorScheme[]
    {
      _createScheme("Teal", "Teal", 0.50f, 1.0f),
      _createScheme("Titanium", "Titanium", 0.58f, 0.35f),
      _createScheme("Red", "Red", 0.0f, 0.9f),
      _createScheme("Khaki", "Khaki", 0.13f, 0.8f),
      _createScheme("Blue", "Blue", 0.61f, 1.0f),
      _createScheme("Olive", "Olive", 0.20f, 0.8f),
      _createScheme("Purple", "Purple", 0.78f, 0.8f),
      _createScheme("BLAF", "Browser look", 0.60f, 0.6f),
      _createScheme("Swan", "Swan", 0.57f, 0.25f)
    };
  }

  /**
   * Makes the nine colours of a scheme from a hue: shades from almost white to dark, their
   * saturation growing as they darken, scaled by the scheme's saturation.
   */
  private static ColorScheme _createScheme(String name, String description, float hue,
                                           float saturation)
  {
    int[] colors = new int[_SHADES.length];
    for (int i = 0; i < _SHADES.length; i++)
    {
      float s = Math.min(1f, _SHADES[i][0] * saturation);
      colors[i] = Color.HSBtoRGB(hue, s, _SHADES[i][1]) & 0xFFFFFF;
    }
    return new ColorScheme(name, description, colors, -1);
  }

  /**
   * Saturation and brightness of lightest, lighter, light, dark, darker, darkest, selection,
   * pinstripe1 and pinstripe2.
   */
  private static final float[][] _SHADES =
  {
    { 0.03f, 0.99f }, { 0.08f, 0.94f }, { 0.15f, 0.85f }, { 0.28f, 0.66f }, { 0.42f, 0.47f },
    { 0.55f, 0.27f }, { 0.60f, 0.45f }, { 0.10f, 0.90f }, { 0.18f, 0.80f }
  };
}
