package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Locale;

import oracle.ewt.UIDefaults;

/**
 * What a Painter paints for: the colours, font, locale, state and data of the component being
 * painted. Every LWComponent is its own paint context.
 */
public interface PaintContext
{
  /** State bit: the component has the keyboard focus. */
  public static final int STATE_FOCUSED = 0x01;
  /** State bit: the component is disabled. */
  public static final int STATE_DISABLED = 0x02;
  /** State bit: the component is pressed (armed). */
  public static final int STATE_ARMED = 0x04;
  /** State bit: the component is selected or checked. */
  public static final int STATE_SELECTED = 0x08;
  /** State bit: the mouse is over the component. */
  public static final int STATE_ROLLOVER = 0x10;
  /** State bit: the component is its window's default. */
  public static final int STATE_DEFAULT = 0x20;
  /** State bit: the component's window is not active. */
  public static final int STATE_INACTIVE = 0x40;

  /** Change bit for repaint flags: the background colour changed. */
  public static final int BACKGROUND_CHANGED = 0x80;
  /** Change bit for repaint flags: the foreground colour changed. */
  public static final int FOREGROUND_CHANGED = 0x100;
  /** Change bit for repaint flags: the font changed. */
  public static final int FONT_CHANGED = 0x200;
  /** Change bit for repaint flags: the reading direction changed. */
  public static final int READING_DIRECTION_CHANGED = 0x400;
  /** Change bit for repaint flags: the painted data (label, image, value) changed. */
  public static final int DATA_CHANGED = 0x800;

  /** Key of getPaintData: the label text, a String. */
  public static final Object LABEL_KEY = "label";
  /** Key of getPaintData: the image, an Image. */
  public static final Object IMAGE_KEY = "image";
  /** Key of getPaintData: the index of the mnemonic in the label, an Integer (-1 for none). */
  public static final Object MNEMONIC_INDEX_KEY = "mnemonicIndex";
  /** Key of getPaintData: the horizontal alignment of the content, an Integer ALIGNMENT_*. */
  public static final Object ALIGNMENT_KEY = "alignment";

  /** Horizontal alignment: at the start of the reading direction. */
  public static final int ALIGNMENT_START = 0;
  /** Horizontal alignment: at the left. */
  public static final int ALIGNMENT_LEFT = 1;
  /** Horizontal alignment: at the right. */
  public static final int ALIGNMENT_RIGHT = 2;
  /** Horizontal alignment: in the centre. */
  public static final int ALIGNMENT_CENTER = 3;
  /** Horizontal alignment: at the end of the reading direction. */
  public static final int ALIGNMENT_END = 4;

  /** Returns the bits of STATE_* that hold now. */
  public int getPaintState();

  /** Returns the background colour to paint with. */
  public Color getPaintBackground();

  /** Returns the foreground colour to paint with. */
  public Color getPaintForeground();

  /** Returns the font to paint with. */
  public Font getPaintFont();

  /** Returns the locale to paint for. */
  public Locale getPaintLocale();

  /** Returns the look and feel's defaults to read colours and painters from. */
  public UIDefaults getPaintUIDefaults();

  /**
   * Returns the reading direction: 1 left-to-right, 2 right-to-left.
   */
  public int getReadingDirection();

  /**
   * Returns the metrics of a font.
   * @param font the font
   */
  public FontMetrics getFontMetrics(Font font);

  /**
   * Returns the data painted for a key (LABEL_KEY, IMAGE_KEY...), or null.
   * @param key the key
   */
  public Object getPaintData(Object key);
}
