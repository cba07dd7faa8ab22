package oracle.forms.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.laf.oracle.OracleUIUtils;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.forms.handler.ComponentItem;

/**
 * Paints a check box as an on/off switch: a rounded track, filled with the highlight colour while
 * checked, with a round knob at its right end when on and at its left end when off, followed by the
 * label. Used for check box items of UI style 1.
 */
public class SwitchPainter implements Painter
{
  /** The UI style of items drawn as a switch. */
  private static final byte _STYLE_SWITCH = 1;

  private static final int _TRACK_WIDTH = 26;
  private static final int _TRACK_HEIGHT = 14;
  private static final int _GAP = 4;

  private static SwitchPainter sInstance;

  private final Painter mTextPainter = OracleUIUtils.getSingleLineTextPainter();

  private SwitchPainter()
  {
  }

  /**
   * Returns the painter for the item's UI style, or null when the style has no switch look.
   */
  public static synchronized Painter getSwitchPainter(ComponentItem item)
  {
    if (item.getUIStyle() != _STYLE_SWITCH)
      return null;
    if (sInstance == null)
      sInstance = new SwitchPainter();
    return sInstance;
  }

  /**
   * The track, the gap and the label.
   */
  public Dimension getPreferredSize(PaintContext context)
  {
    Dimension text = mTextPainter.getPreferredSize(context);
    int width = _TRACK_WIDTH;
    if (text.width > 0)
      width += _GAP + text.width + 2;
    return new Dimension(width, Math.max(_TRACK_HEIGHT, text.height + 2));
  }

  /**
   * Paints the switch at the start side and the label after it.
   */
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Color foreground = g.getColor();
    UIDefaults defaults = context.getPaintUIDefaults();
    int state = context.getPaintState();
    boolean on = (state & PaintContext.STATE_SELECTED) != 0;
    boolean disabled = (state & PaintContext.STATE_DISABLED) != 0;
    boolean rightToLeft = (context.getReadingDirection() == 2);

    int trackX = rightToLeft ? x + width - _TRACK_WIDTH : x;
    int trackY = y + (height - _TRACK_HEIGHT) / 2;

    Graphics2D g2 = (Graphics2D)g.create();
    try
    {
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      Color track = on ? defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT)
                       : defaults.getColor(LookAndFeel.CONTROL_SHADOW);
      if ((track == null) || disabled)
        track = defaults.getColor(LookAndFeel.CONTROL);
      g2.setColor((track != null) ? track : Color.gray);
      g2.fillRoundRect(trackX, trackY, _TRACK_WIDTH, _TRACK_HEIGHT, _TRACK_HEIGHT, _TRACK_HEIGHT);
      Color shadow = defaults.getColor(LookAndFeel.DARK_INTENSITY);
      g2.setColor((shadow != null) ? shadow : foreground);
      g2.drawRoundRect(trackX, trackY, _TRACK_WIDTH - 1, _TRACK_HEIGHT - 1,
                       _TRACK_HEIGHT, _TRACK_HEIGHT);

      int knob = _TRACK_HEIGHT - 4;
      int knobX = on ? trackX + _TRACK_WIDTH - knob - 2 : trackX + 2;
      g2.setColor(Color.white);
      g2.fillOval(knobX, trackY + 2, knob, knob);
      g2.setColor((shadow != null) ? shadow : foreground);
      g2.drawOval(knobX, trackY + 2, knob - 1, knob - 1);
    }
    finally
    {
      g2.dispose();
    }

    g.setColor(foreground);
    int rest = width - _TRACK_WIDTH - _GAP;
    Dimension text = mTextPainter.getPreferredSize(context);
    if ((text.width > 0) && (rest > 0))
    {
      int textWidth = Math.min(text.width + 2, rest);
      int textX = rightToLeft ? x + rest - textWidth : x + _TRACK_WIDTH + _GAP;
      int textHeight = Math.min(height, text.height + 2);
      int textY = y + Math.max(0, (height - textHeight) / 2);
      mTextPainter.paint(context, g, textX + 1, textY + 1, textWidth - 2, textHeight - 2);
      if ((state & PaintContext.STATE_FOCUSED) != 0)
        _drawDottedRect(g, textX, textY, textWidth, textHeight);
    }
    else if ((state & PaintContext.STATE_FOCUSED) != 0)
    {
      _drawDottedRect(g, trackX - 1, trackY - 1, _TRACK_WIDTH + 2, _TRACK_HEIGHT + 2);
    }
  }

  /**
   * Repaints when the state, the label or the colours change.
   */
  public int getRepaintFlags(PaintContext context)
  {
    return PaintContext.STATE_SELECTED | PaintContext.STATE_FOCUSED |
           PaintContext.STATE_DISABLED | PaintContext.DATA_CHANGED |
           PaintContext.FONT_CHANGED | PaintContext.FOREGROUND_CHANGED |
           PaintContext.READING_DIRECTION_CHANGED;
  }

  private static void _drawDottedRect(Graphics g, int x, int y, int width, int height)
  {
    for (int i = x; i < x + width; i += 2)
    {
      g.drawLine(i, y, i, y);
      g.drawLine(i, y + height - 1, i, y + height - 1);
    }
    for (int j = y; j < y + height; j += 2)
    {
      g.drawLine(x, j, x, j);
      g.drawLine(x + width - 1, j, x + width - 1, j);
    }
  }
}
