package oracle.forms.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.laf.basic.ProgressBarPainter;
import oracle.ewt.meter.StringRangeModel;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Paints a gauge: the range as an arc, a half circle opening downwards (meter style 2) or a full
 * ring starting at the top (meter style 3), with the done part in the highlight colour (the
 * shadow colour when the colours are swapped) and the model's text in the middle.
 */
public class FormsGaugePainter extends ProgressBarPainter
{
  private static final int _MIN_SIZE = 40;

  private static Painter sHalf;
  private static Painter sHalfSwapped;
  private static Painter sRing;
  private static Painter sRingSwapped;

  private final boolean mRing;
  private final boolean mSwapColors;

  private FormsGaugePainter(boolean ring, boolean swapColors)
  {
    mRing = ring;
    mSwapColors = swapColors;
  }

  /**
   * Returns the shared painter of a ring (true) or half circle (false) gauge, with swapped colours
   * or not.
   */
  public static synchronized Painter getPainter(boolean ring, boolean swapColors)
  {
    if (ring)
    {
      if (swapColors)
      {
        if (sRingSwapped == null)
          sRingSwapped = new FormsGaugePainter(true, true);
        return sRingSwapped;
      }
      if (sRing == null)
        sRing = new FormsGaugePainter(true, false);
      return sRing;
    }
    if (swapColors)
    {
      if (sHalfSwapped == null)
        sHalfSwapped = new FormsGaugePainter(false, true);
      return sHalfSwapped;
    }
    if (sHalf == null)
      sHalf = new FormsGaugePainter(false, false);
    return sHalf;
  }

  /**
   * Room for the arc and the text.
   */
  public Dimension getPreferredSize(PaintContext context)
  {
    FontMetrics metrics = context.getFontMetrics(context.getPaintFont());
    int size = Math.max(_MIN_SIZE, 4 * metrics.getHeight());
    return new Dimension(size, mRing ? size : size / 2 + metrics.getHeight());
  }

  /**
   * Paints the empty arc, the done part over it and the text.
   */
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    StringRangeModel model = getModel(context);
    if (model == null)
      return;

    Color old = g.getColor();
    UIDefaults defaults = context.getPaintUIDefaults();
    Color highlight = defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT);
    Color shadow = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
    Color done = mSwapColors ? shadow : highlight;
    Color todo = mSwapColors ? highlight : shadow;
    double percent = getPercent(model);

    // the arc's bounding square and the thickness of its band
    int diameter = mRing ? Math.min(width, height) : Math.min(width, 2 * height);
    int thickness = Math.max(2, diameter / 6);
    int arcX = x + (width - diameter) / 2 + thickness / 2;
    int arcY = (mRing ? y + (height - diameter) / 2 : y) + thickness / 2;
    int arcSize = diameter - thickness;
    int start = mRing ? 90 : 180;
    int extent = mRing ? -360 : -180;
    boolean rightToLeft = (context.getReadingDirection() == 2);
    if (rightToLeft && !mRing)
    {
      // the half circle fills from the right in right to left reading
      start = 0;
      extent = 180;
    }
    else if (rightToLeft)
    {
      extent = 360;
    }

    if (arcSize > 0)
    {
      Graphics2D g2 = (Graphics2D)g.create();
      try
      {
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setStroke(new BasicStroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
        g2.setColor((todo != null) ? todo : Color.lightGray);
        g2.drawArc(arcX, arcY, arcSize, arcSize, start, extent);
        int doneExtent = (int)Math.round(extent * percent);
        if (doneExtent != 0)
        {
          g2.setColor((done != null) ? done : old);
          g2.drawArc(arcX, arcY, arcSize, arcSize, start, doneExtent);
        }
      }
      finally
      {
        g2.dispose();
      }
    }

    g.setColor(old);
    String text = model.getStringValue(context.getPaintLocale());
    if (text != null)
    {
      FontMetrics metrics = context.getFontMetrics(context.getPaintFont());
      int textX = x + (width - metrics.stringWidth(text)) / 2;
      int centerY = mRing ? y + height / 2 : y + Math.min(height, diameter / 2) - metrics.getHeight() / 2;
      int baseline = centerY - metrics.getHeight() / 2 + metrics.getAscent();
      g.setFont(context.getPaintFont());
      g.drawString(text, textX, baseline);
    }
  }
}
