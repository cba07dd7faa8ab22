package oracle.forms.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.forms.engine.Main;
import oracle.forms.engine.Runform;
import oracle.forms.handler.TextComponentItem;
import oracle.forms.registry.MessageGenerator;

/**
 * Text area whose clipboard errors are shown as messages and which draws placeholder text while
 * empty. Its parent must be a VTextArea.
 */
public class FLWTextArea extends LWTextArea
{
  // Cached font for placeholder text
  private Font mCachedFont              = null;

  // Cached Italic font for placeholder text
  private Font mCachedItalicFont        = null;

  // Cached color of the text for placeholder text
  private Color mCachedColor            = null;

  // Cached color of the placeholder text
  private Color mCachedPlaceholderColor = null;

  public void cut()
  {
    Main applet = ((VTextArea)getParent()).getHandler().getApplet();
    MessageGenerator phraseGenerator = applet.getTranslatedPhraseGenerator();
    MessageGenerator errMsgGenerator = applet.getErrorMessageGenerator();
    try
    {
      // An IllegalStateException from the clipboard, such as when it is unavailable, is shown to
      // the user instead of propagating.
      super.cut();
    }
    catch(IllegalStateException e)
    {
      ClipboardErrorUtils.displayMessage(errMsgGenerator, phraseGenerator, getParent(), applet.isAlertDialogAllowed());
    }
  }

  public void copy()
  {
    Main applet = ((VTextArea)getParent()).getHandler().getApplet();
    MessageGenerator phraseGenerator = applet.getTranslatedPhraseGenerator();
    MessageGenerator errMsgGenerator = applet.getErrorMessageGenerator();
    try
    {
      super.copy();
    }
    catch(IllegalStateException e)
    {
      ClipboardErrorUtils.displayMessage(errMsgGenerator, phraseGenerator, getParent(), applet.isAlertDialogAllowed());
    }
  }

  public void paste()
  {
    Main applet = ((VTextArea)getParent()).getHandler().getApplet();
    MessageGenerator phraseGenerator = applet.getTranslatedPhraseGenerator();
    MessageGenerator errMsgGenerator = applet.getErrorMessageGenerator();
    try
    {
      super.paste();
    }
    catch(IllegalStateException e)
    {
      ClipboardErrorUtils.displayMessage(errMsgGenerator, phraseGenerator, getParent(), applet.isAlertDialogAllowed());
    }
  }

  /*
   * This method is overriden to paint the placeholder text when the
   * textarea is empty i.e. there is no value for this textarea.
   */
  protected void paintCanvasInterior(Graphics g)
  {
    super.paintCanvasInterior(g);

    if(getText().equals(""))
    {
      // See if there is any placeholder text set for this text component
      String placeholderText = ((TextComponentItem)(((VTextArea)getParent()).getHandler())).getPlaceholderText();

      if(placeholderText != null)
      {
        UIDefaults uid = UIManager.getLookAndFeel().getDefaults();

        // Default settings for graphics
        Color origColor = g.getColor();

        FontMetrics fm = g.getFontMetrics();
        Font origFont = g.getFont();

        // The font is compared by identity, so an equal but distinct Font object rebuilds the
        // italic copy.
        if((mCachedFont == null) || (mCachedFont != origFont))
        {
          mCachedFont       = origFont;
          mCachedItalicFont = new Font(origFont.getName(), Font.ITALIC, origFont.getSize());
        }
        
          // Use an italic font to draw the placeholder text.
        if(mCachedItalicFont != null)
        {
          g.setFont(mCachedItalicFont);
          fm = g.getFontMetrics();
        }

        /*
               *
               * Here is the logic used to determine the color of the placeholder text:
               *
               * 1.  If the dispatcher supplies a placeholder color, draw the
               *     placeholder text in that color.
               * 2.  If saturation(origColor) >= 20%
               *       lower saturation(origColor) by 50%, preserving brightness
               *     else
               *       if brightness <= 90%
               *         raise brightness(origColor) halfway towards full, preserving saturation
               *       else
               *         use the look and feel's TEXT_INACTIVE_TEXT color
               *
               */

        Runform dispatcher = ((TextComponentItem)(((VTextArea)getParent()).getHandler())).getDispatcher();

        // The placeholder color is recomputed only when the text color object changes. A
        // dispatcher color set later is picked up on the next change.
        if((mCachedColor == null) || (mCachedColor != origColor))
        {
          // Never saw this color before, so cache it and figure out what the
          // color for the placeholder text should be.
          mCachedColor = origColor;

          if(dispatcher.getPlaceholderColor() != null)
          {
            mCachedPlaceholderColor = dispatcher.getPlaceholderColor();
          }
          else
          {
            // Find the saturation, brightness components of the input color
            float[] hsb = Color.RGBtoHSB(origColor.getRed(), origColor.getGreen(), origColor.getBlue(), null);

            // Check if saturation is >= 20%
            if(hsb[1] >= 0.2)
            {
              // Lower saturation by 50%
              mCachedPlaceholderColor = Color.getHSBColor(hsb[0], 0.5f * hsb[1], hsb[2]);
            }
            else
            {
              // Check if brightness is <= 90%
              if(hsb[2] <= 0.9)
              {
                // Raise brightness halfway towards full
                mCachedPlaceholderColor = Color.getHSBColor(hsb[0], hsb[1], hsb[2] + ((1 - hsb[2]) * 0.5f));
              }
              else
              {
                mCachedPlaceholderColor = uid.getColor(LookAndFeel.TEXT_INACTIVE_TEXT);
              }
            }
          }
        }

        g.setColor(mCachedPlaceholderColor);
        // The baseline is the italic font's ascent plus leading, so the text starts on the first
        // line.
        g.drawString(placeholderText, getAlignmentOffset(placeholderText),
                     fm.getAscent() + fm.getLeading());

        g.setColor(origColor);
        g.setFont(origFont);
      }
    }
  }

  /**
   * Left alignment (1) gives 1. Otherwise the text is pushed right inside a one-pixel margin on
   * each side, and centering (3) halves the gap. Inner width 100 with a 40-pixel text gives 59
   * right-aligned and 30 centred. Negative gaps clamp to 0 before the 1 is added.
   */
  private int getAlignmentOffset(String text)
  {
    int x = 0;
    int alignment = getActualAlignment();
    // 1: left aligned, 3: centered
    if (alignment != 1)
    {
      int strW = 0;
      if (text != null)
        strW = getFontMetrics(getFont()).stringWidth(text);
      x = getInnerWidth()-1-1-strW;
      if (alignment == 3)
      {
        x = x >> 1;
      }
      if (x < 0)
      {
        x = 0;
      }
    }
    return x + 1;
  }
}
