package oracle.graphics.vgs.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.ImageProducer;

/**
 * The surface that graphics are drawn on: it resolves the colour, font, image and symbol indexes
 * that packed graphics carry, and tells its size, reading direction and component.
 */
public interface Device
{
  /**
   * Returns the colour of the given colour table index.
   */
  Color getColorEntry(int index);

  /**
   * Returns the font of the given font table index.
   */
  Font getFontEntry(int index);

  /**
   * Returns the style (underline, overstrike bits, see Text) of the given font table index.
   */
  byte getStyle(int index);

  /**
   * Returns the image of the given image index, or null.
   */
  Image getImageEntry(int index);

  /**
   * Returns the bitmap of a symbol (one char a row, see VGIcons), or null for the built-in one.
   */
  char[] getSymbolEntry(int index);

  /**
   * Creates an image from a producer.
   */
  Image createImage(ImageProducer producer);

  /**
   * Creates an off-screen image of the given size.
   */
  Image createImage(int width, int height);

  /**
   * Returns the reading direction; 2 is right to left.
   */
  byte getDeviceDirection();

  /**
   * Returns the width (x) and height (y) of the drawing surface.
   */
  Point getDeviceSize();

  /**
   * Returns the component that is drawn on.
   */
  Component getComponent();
}
