/*
 * Hands out two shared Painter objects, created once as static fields and returned by the two
 * getters. The text painter reads the label, alignment and mnemonic index from the context's paint
 * data, maps start and end to left or right by reading direction, and draws clipped to the
 * rectangle it is given. The image painter reads the image from paint data and waits for it to
 * load before sizing it. While the paint state is disabled, it draws a grey copy made once for
 * each source image and kept in a weak cache.
 */
package oracle.ewt.laf.oracle;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.GrayFilter;

import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Shared painters of the look: one line of label text, and the image of a component.
 */
public final class OracleUIUtils
{
  private OracleUIUtils()
  {
  }

  /**
   * Returns the painter of one line of text: the context's PaintContext.LABEL_KEY, placed by its
   * ALIGNMENT_KEY (start when none), centred vertically, with the character at
   * MNEMONIC_INDEX_KEY underlined, in the graphics colour.
   */
  public static Painter getSingleLineTextPainter()
  {
    return sTextPainter;
  }

  /**
   * Returns the painter of the context's PaintContext.IMAGE_KEY image, centred, and greyed while
   * the context is disabled.
   */
  public static Painter getImageSetPainter()
  {
    return sImagePainter;
  }

  /**
   * Paints one line of text.
   */
  private static class SingleLineTextPainter implements Painter
  {
    public Dimension getPreferredSize(PaintContext context)
    {
      Font font = context.getPaintFont();
      FontMetrics metrics = context.getFontMetrics(font);
      // A missing or empty label gives width 0, but the height is still the font's height.
      String text = _getText(context);
      int width = (text == null) ? 0 : metrics.stringWidth(text);
      return new Dimension(width, metrics.getHeight());
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
    {
      String text = _getText(context);
      if (text == null)
        return;

      Font font = context.getPaintFont();
      FontMetrics metrics = context.getFontMetrics(font);
      int textWidth = metrics.stringWidth(text);

      int alignment = PaintContext.ALIGNMENT_START;
      Object data = context.getPaintData(PaintContext.ALIGNMENT_KEY);
      if (data instanceof Integer)
        alignment = ((Integer)data).intValue();
      // A reading direction of 2 is taken as right to left, so ALIGNMENT_END becomes
      // ALIGNMENT_LEFT there and the text starts at x.
      boolean rightToLeft = (context.getReadingDirection() == 2);
      if (alignment == PaintContext.ALIGNMENT_START)
        alignment = rightToLeft ? PaintContext.ALIGNMENT_RIGHT : PaintContext.ALIGNMENT_LEFT;
      else if (alignment == PaintContext.ALIGNMENT_END)
        alignment = rightToLeft ? PaintContext.ALIGNMENT_LEFT : PaintContext.ALIGNMENT_RIGHT;

      int textX;
      // Centring example: with width 100 and textWidth 40, textX is x + 30; text wider than the
      // area gets a negative offset and is cut by the clip.
      if (alignment == PaintContext.ALIGNMENT_RIGHT)
        textX = x + width - textWidth;
      else if (alignment == PaintContext.ALIGNMENT_CENTER)
        textX = x + (width - textWidth) / 2;
      else
        textX = x;
      // Centres the line vertically: with height 20, font height 14 and ascent 11, the baseline is
      // y + 3 + 11 = y + 14.
      int baseline = y + (height - metrics.getHeight()) / 2 + metrics.getAscent();

      // Clipping and setting the font on a copy leaves the caller's Graphics unchanged; the
      // finally block disposes of the copy even if drawing throws.
      Graphics clipped = g.create();
      try
      {
        clipped.clipRect(x, y, width, height);
        clipped.setFont(font);
        GraphicUtils.drawString(clipped, text, textX, baseline);

        Object index = context.getPaintData(PaintContext.MNEMONIC_INDEX_KEY);
        if (index instanceof Integer)
        {
          int i = ((Integer)index).intValue();
          // An index outside the text, such as one equal to its length, draws no underline.
          if ((i >= 0) && (i < text.length()))
          {
            // The underline starts after the width of the characters before the index, spans that
            // one character and sits one pixel below the baseline.
            int underlineX = textX + metrics.stringWidth(text.substring(0, i));
            int underlineWidth = metrics.charWidth(text.charAt(i));
            clipped.fillRect(underlineX, baseline + 1, underlineWidth, 1);
          }
        }
      }
      finally
      {
        clipped.dispose();
      }
    }

    public int getRepaintFlags(PaintContext context)
    {
      return PaintContext.DATA_CHANGED | PaintContext.FONT_CHANGED |
             PaintContext.FOREGROUND_CHANGED | PaintContext.READING_DIRECTION_CHANGED;
    }

    private static String _getText(PaintContext context)
    {
      Object label = context.getPaintData(PaintContext.LABEL_KEY);
      return ((label == null) || "".equals(label)) ? null : label.toString();
    }
  }

  /**
   * Paints the image of the context.
   */
  private static class ImageSetPainter implements Painter
  {
    public Dimension getPreferredSize(PaintContext context)
    {
      Image image = _getImage(context);
      if (image == null)
        return new Dimension(0, 0);
      // Waits until the image has loaded so its size is known; a size that is still unknown
      // (negative) is clamped to 0.
      ImageUtils.loadImage(image);
      return new Dimension(Math.max(0, image.getWidth(null)),
                           Math.max(0, image.getHeight(null)));
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
    {
      Image image = _getImage(context);
      if (image == null)
        return;
      if ((context.getPaintState() & PaintContext.STATE_DISABLED) != 0)
        image = _getDisabledImage(image);

      int w = image.getWidth(null);
      int h = image.getHeight(null);
      Graphics clipped = g.create();
      try
      {
        clipped.clipRect(x, y, width, height);
        // Centres the image by its own size; an image larger than the area gets a negative offset,
        // and the clip trims it.
        clipped.drawImage(image, x + (width - w) / 2, y + (height - h) / 2, null);
      }
      finally
      {
        clipped.dispose();
      }
    }

    public int getRepaintFlags(PaintContext context)
    {
      return PaintContext.DATA_CHANGED | PaintContext.STATE_DISABLED;
    }

    private static Image _getImage(PaintContext context)
    {
      Object image = context.getPaintData(PaintContext.IMAGE_KEY);
      return (image instanceof Image) ? (Image)image : null;
    }

    /**
     * Synchronized because the static cache is shared by every call; the WeakHashMap holds each
     * source image only weakly as a key.
     */
    private static synchronized Image _getDisabledImage(Image image)
    {
      Image disabled = sDisabledImages.get(image);
      if (disabled == null)
      {
        disabled = GrayFilter.createDisabledImage(image);
        // The grey copy is loaded before it is cached, so later paints draw it complete.
        ImageUtils.loadImage(disabled);
        sDisabledImages.put(image, disabled);
      }
      return disabled;
    }

    private static final Map<Image, Image> sDisabledImages = new WeakHashMap<Image, Image>();
  }

  private static final Painter sTextPainter = new SingleLineTextPainter();
  private static final Painter sImagePainter = new ImageSetPainter();
}
