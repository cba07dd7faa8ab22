package oracle.forms.ui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.laf.oracle.OracleUIUtils;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Content painter of iconic buttons: the component's image centred in the button (greyed while
 * disabled), or its label centred when it has no image.
 */
public class OracleCenteredPainter implements Painter
{
  private static OracleCenteredPainter sInstance;

  private final Painter mImagePainter = OracleUIUtils.getImageSetPainter();

  private OracleCenteredPainter()
  {
  }

  /**
   * Returns the shared painter.
   */
  public static synchronized Painter getInstance()
  {
    if (sInstance == null)
      sInstance = new OracleCenteredPainter();
    return sInstance;
  }

  /**
   * The size of the image, else of the label.
   */
  public Dimension getPreferredSize(PaintContext context)
  {
    if (context.getPaintData(PaintContext.IMAGE_KEY) != null)
      return mImagePainter.getPreferredSize(context);

    String label = _getLabel(context);
    FontMetrics metrics = context.getFontMetrics(context.getPaintFont());
    int width = (label == null) ? 0 : metrics.stringWidth(label);
    return new Dimension(width, metrics.getHeight());
  }

  /**
   * Paints the image, or the label, in the middle of the rectangle.
   */
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    if (context.getPaintData(PaintContext.IMAGE_KEY) != null)
    {
      mImagePainter.paint(context, g, x, y, width, height);
      return;
    }

    String label = _getLabel(context);
    if (label == null)
      return;
    FontMetrics metrics = context.getFontMetrics(context.getPaintFont());
    int textX = x + (width - metrics.stringWidth(label)) / 2;
    int textY = y + (height - metrics.getHeight()) / 2 + metrics.getAscent();
    g.drawString(label, textX, textY);
  }

  /**
   * Repaints when the image or the label, the state or the colours change.
   */
  public int getRepaintFlags(PaintContext context)
  {
    return PaintContext.DATA_CHANGED | PaintContext.STATE_DISABLED |
           PaintContext.FOREGROUND_CHANGED | PaintContext.FONT_CHANGED;
  }

  private static String _getLabel(PaintContext context)
  {
    Object label = context.getPaintData(PaintContext.LABEL_KEY);
    return (label instanceof String) ? (String)label : null;
  }
}
