package oracle.ewt.graphics;

import java.awt.Color;

/**
 * Colour arithmetic.
 */
public final class ColorUtils
{
  private ColorUtils()
  {
  }

  /**
   * Returns how bright a colour looks, from 0 (black) to 255 (white): the weighted sum of red,
   * green and blue as the eye perceives them.
   * @param color the colour
   */
  public static int getApproximateLuminance(Color color)
  {
    return (color.getRed() * 299 + color.getGreen() * 587 + color.getBlue() * 114) / 1000;
  }
}
