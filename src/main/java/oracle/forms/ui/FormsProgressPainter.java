/*
 * Paints a progress indicator: a fill proportional to the model's percentage, growing rightward
 * from the left edge or upward from the bottom edge, with the model's string centred on top.
 * getPainter hands out one shared instance per combination of orientation and bar/label style.
 * paint reads all changing data from the PaintContext on each call, so an instance holds only its
 * constructor settings. Text colours are chosen per region by comparing approximate luminances
 * against the dark threshold. When the fill edge cuts through the text, the string is drawn twice
 * under complementary clips so each part contrasts with what lies beneath it.
 */
package oracle.forms.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Shape;

import java.util.Locale;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.ColorUtils;
import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.laf.basic.ProgressBarPainter;
import oracle.ewt.meter.StringRangeModel;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Class to handle Forms specific requirements
 * 
 */
public class FormsProgressPainter extends ProgressBarPainter
{

  /**
   * When true the fill grows upward from the bottom edge instead of rightward from the left edge.
   */
  private boolean mVertical = false;
  /**
   * When true the fill uses the Graphics colour current on entry (bar style). When false it uses
   * the look and feel's text highlight colour (label style), and text colours are then chosen by a
   * different rule.
   */
  private boolean mColorBar = false;
  
  /**
   * Threshold below which a colour counts as dark; it is compared against
   * ColorUtils.getApproximateLuminance results.
   */
  private int       mDarkLuminance = 0;

  /**
   * Lazily created instances, one per combination of orientation and colour-bar flag.
   */
  private static Painter _sVerticalColorLabelInstance;
  private static Painter _sHorizontalColorLabelInstance;
  private static Painter _sVerticalColorBarInstance;
  private static Painter _sHorizontalColorBarInstance;
  
  protected FormsProgressPainter(boolean vertical, boolean colorbar, int darkLuminance) 
  {
    mVertical = vertical;
    mColorBar = colorbar;
    mDarkLuminance = darkLuminance;
  }

  /**
   * Returns the cached painter for the given orientation and style, creating it on first request.
   * The darkLuminance passed on that first request is kept, and later calls with another threshold
   * get the same instance back unchanged.
   */
  public static Painter getPainter(boolean vertical, boolean colorbar, int darkLuminance) 
  {
    if(vertical)
    {
      if(colorbar)
      {
        if(_sVerticalColorBarInstance == null)
          _sVerticalColorBarInstance = new FormsProgressPainter(true, true, darkLuminance);
        return _sVerticalColorBarInstance;
      }
      if(_sVerticalColorLabelInstance == null)
        _sVerticalColorLabelInstance = new FormsProgressPainter(true, false, darkLuminance);
      return _sVerticalColorLabelInstance;
    }
    if(colorbar)
    {
      if(_sHorizontalColorBarInstance == null)
        _sHorizontalColorBarInstance = new FormsProgressPainter(false, true, darkLuminance);
      return _sHorizontalColorBarInstance;
    }
    if(_sHorizontalColorLabelInstance == null)
      _sHorizontalColorLabelInstance = new FormsProgressPainter(false, false, darkLuminance);
    return _sHorizontalColorLabelInstance;
  }
  

  public void paint(PaintContext context,
                     Graphics graphics, 
                     int p_x, int p_y, 
                     int width, int height) 
  {
    // store color for later restore
    Color origColor = graphics.getColor();

    // get information from model
    StringRangeModel model = getModel(context);

    // calculate percentage
    double percent = getPercent(model);

    // initializes values
    UIDefaults defaults = context.getPaintUIDefaults();
    Color highlightFill = defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT);
    Color unhighlightTxtColor = defaults.getColor(LookAndFeel.TEXT_TEXT);
    Color highlightTxtColor = mColorBar ? origColor : highlightFill;
    // Fill length in pixels, truncated toward zero: a height of 100 at 37.5 percent gives 37. A
    // length of zero skips the fill entirely.
    int length = mVertical ? (int)((double)height * percent) : (int)((double)width * percent); // percentage length
  
    if (length > 0)
    {
      graphics.setColor(highlightTxtColor);
  
      if (mVertical)
        graphics.fillRect(p_x, p_y + height - length, width, length);
      else
        graphics.fillRect(p_x, p_y, length, height);
  
      // Restores the caller's colour before the text colour is chosen.
      graphics.setColor(origColor);
    }
  
    // determine string value
    Locale locale = context.getPaintLocale();
    String stringValue = model.getStringValue(locale);
    
    // A null string means there is no text, so only the fill is drawn.
    if (stringValue != null)
    {
      // get text size, position and draw it
      Font font = context.getPaintFont();
      FontMetrics metrics = context.getFontMetrics(font);
      int stringWidth = metrics.stringWidth(stringValue);

      // Centres the text horizontally in the painted area: a width of 120 and a text width of 40
      // give an offset of 40. Text wider than the area starts at offset 0.
      int stringX = (width - stringWidth) / 2;
      if (stringX < 0) stringX = 0;
      
      int ascent = metrics.getAscent();
      // Baseline offset that centres ascent plus descent vertically: height 20, ascent 12 and
      // descent 4 give (20 - 16) / 2 + 12 = 14.
      int stringY = (height - (ascent + metrics.getDescent())) / 2 + ascent;
      // True when the fill reaches the text. Horizontally its right edge must pass the text start;
      // vertically its top must rise above the baseline, so with height 20 and baseline 14 the
      // length must exceed 6.
      boolean passed = mVertical ? length > (height - stringY) : length > stringX;
  
      if (passed)
      {
        // indicator > text position --> text arise in highlight color --> adjust text color accordingly
        if(!mColorBar)
        {
          // label; text color depends on highlighting (highlight color /= color of unselected text)
          boolean lbl = ColorUtils.getApproximateLuminance(origColor) < mDarkLuminance;
          // If the current colour and the fill differ in darkness, the current colour already
          // contrasts and is kept. If both are dark, the highlight text colour is used; if both
          // are light, the normal text colour.
          if (lbl != ColorUtils.getApproximateLuminance(highlightFill) < mDarkLuminance)
            graphics.setColor(origColor);
          else if (lbl)
            graphics.setColor(defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));
          else
            graphics.setColor(unhighlightTxtColor);
        }
        // bar;  text color depends on background color
        else if(mColorBar && ColorUtils.getApproximateLuminance(origColor) < mDarkLuminance)
        {
          // Bar style checks only the current colour, which is also the fill colour: a dark fill
          // gets the highlight text colour.
          graphics.setColor(defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));
        }
        else
        {
          graphics.setColor(unhighlightTxtColor);
        }
        
        // The fill ends inside the text when it stops before the text's right edge, or,
        // vertically, below the top of the ascent. The text is then split into a part drawn over
        // the fill and a part drawn over the background.
        if (mVertical ? length < (height - stringY) + ascent : length < stringX + stringWidth)
        { // indicator ends within text -> draw highlighted text
          // The original clip is saved because clipRect only narrows it; it must be restored
          // before the second, complementary clip is applied.
          Shape s = graphics.getClip();  // save clip

           // draw text highlighted within indicator
          if (mVertical)
            graphics.clipRect(p_x, p_y + height - length, width, height);
          else
            graphics.clipRect(p_x, p_y, length, height);
  
          GraphicUtils.drawString(graphics, stringValue, p_x + stringX, p_y + stringY);
          graphics.setClip(s);

          // text color in non-selected part
          if(!mColorBar)
          {
            boolean lbl = ColorUtils.getApproximateLuminance(origColor) < mDarkLuminance;
            // Same three-way choice as above, but against the paint background, because this part
            // of the text lies outside the fill.
            if (lbl != ColorUtils.getApproximateLuminance(context.getPaintBackground()) < mDarkLuminance)
              graphics.setColor(origColor);
            else if (lbl)
              graphics.setColor(defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));
            else
              graphics.setColor(unhighlightTxtColor);
          }
          else if(ColorUtils.getApproximateLuminance(context.getPaintBackground()) < mDarkLuminance)
          {
            graphics.setColor(defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));
          }
          else
          {
            graphics.setColor(unhighlightTxtColor);
          }

          // Clips to the unfilled remainder: the area above the fill when vertical, or to its
          // right when horizontal.
          if (mVertical)
            graphics.clipRect(p_x, p_y, width, height - length);
          else
            graphics.clipRect(p_x + length, p_y, width - length, height);
        
          GraphicUtils.drawString(graphics, stringValue, p_x + stringX, p_y + stringY);
          graphics.setClip(s);
      
          graphics.setColor(origColor); // reset color
        }
        else // whole text is highlighted because of indicator size
        { 
          // The fill covers the text's whole extent, so one draw in the fill-contrasting colour is
          // enough.
          GraphicUtils.drawString(graphics, stringValue, p_x + stringX, p_y + stringY);
          graphics.setColor(origColor); // reset color
        }
      }
      else  // draw normal painted text
      { 
        // label; text color depends on highlighting (highlight color /= color of unselected text)
        if(!mColorBar)
        {
          // The fill does not reach the text, so the colour is chosen against the paint background
          // only.
          boolean lbl = ColorUtils.getApproximateLuminance(origColor) < mDarkLuminance;
          if (lbl != ColorUtils.getApproximateLuminance(context.getPaintBackground()) < mDarkLuminance)
            graphics.setColor(origColor);
          else if (lbl)
            graphics.setColor(defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));
          else
            graphics.setColor(unhighlightTxtColor);
        }
        // bar; text color depends on background color
        else if(ColorUtils.getApproximateLuminance(context.getPaintBackground()) < mDarkLuminance)
        {            
          graphics.setColor(defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));
        }
        else
        {
          graphics.setColor(unhighlightTxtColor);
        }

        GraphicUtils.drawString(graphics, stringValue, p_x + stringX, p_y + stringY);
        // Leaves the Graphics colour as it was on entry.
        graphics.setColor(origColor);
      }
    }
  }
  
}
