package oracle.ewt.laf.basic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.meter.StringRangeModel;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Paints a progress bar: the done part of the context's model filled in the highlight colour
 * from the leading edge, and the model's text centred over it.
 */
public class ProgressBarPainter implements Painter
{
  /** Key of PaintContext.getPaintData: the bar's model, a StringRangeModel. */
  public static final Object MODEL_KEY = "model";

  /**
   * Creates the painter.
   */
  protected ProgressBarPainter()
  {
  }

  /**
   * Room for the text of the full range.
   */
  public Dimension getPreferredSize(PaintContext context)
  {
    FontMetrics metrics = context.getFontMetrics(context.getPaintFont());
    StringRangeModel model = getModel(context);
    String text = (model == null) ? null : model.getStringValue(context.getPaintLocale());
    int width = Math.max(_MIN_WIDTH, (text == null) ? 0 : metrics.stringWidth(text) + 8);
    return new Dimension(width, metrics.getHeight() + 2);
  }

  /**
   * Fills the done part and draws the text.
   */
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    StringRangeModel model = getModel(context);
    if (model == null)
      return;

    Color old = g.getColor();
    int length = (int)(width * getPercent(model));
    int barX = (context.getReadingDirection() == 2) ? x + width - length : x;
    g.setColor(context.getPaintUIDefaults().getColor(LookAndFeel.TEXT_HIGHLIGHT));
    g.fillRect(barX, y, length, height);
    g.setColor(old);

    String text = model.getStringValue(context.getPaintLocale());
    if (text != null)
    {
      FontMetrics metrics = context.getFontMetrics(context.getPaintFont());
      int textX = x + Math.max(0, (width - metrics.stringWidth(text)) / 2);
      int baseline = y + (height - metrics.getHeight()) / 2 + metrics.getAscent();
      g.setFont(context.getPaintFont());
      GraphicUtils.drawString(g, text, textX, baseline);
    }
  }

  /**
   * Repaints when the value changes.
   */
  public int getRepaintFlags(PaintContext context)
  {
    return PaintContext.DATA_CHANGED | PaintContext.READING_DIRECTION_CHANGED;
  }

  /**
   * Returns the model of the bar that is painted.
   * @param context the paint context
   */
  protected StringRangeModel getModel(PaintContext context)
  {
    Object model = context.getPaintData(MODEL_KEY);
    return (model instanceof StringRangeModel) ? (StringRangeModel)model : null;
  }

  /**
   * Returns how much of the range is done, from 0.0 to 1.0.
   * @param model the model
   */
  protected double getPercent(StringRangeModel model)
  {
    int range = model.getMaximum() - model.getMinimum();
    if (range <= 0)
      return 0.0;
    double percent = (double)(model.getValue() - model.getMinimum()) / range;
    return Math.max(0.0, Math.min(1.0, percent));
  }

  private static final int _MIN_WIDTH = 100;
}
