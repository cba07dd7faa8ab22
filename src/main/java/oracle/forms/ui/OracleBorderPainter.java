/*
 * Draws a two-pixel bevelled border whose colours depend on the paint state (focused, pressed), an
 * optional fixed border colour and a bevel style of 1, 2 or 3. The constructors chain to the
 * decorator form, which records the bevel and, for style 3 only, which sides to draw. paintBorder
 * first picks a colour set, then paints outer lines, inner lines and single corner pixels side by
 * side, leaving the outermost corner pixels unpainted. It restores the Graphics colour at the end,
 * and getOwnInsets reserves the same two-pixel ring for layout.
 */
package oracle.forms.ui;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * This class provides a simple border painter. In difference to BorderPainter
 * it doesnt handle other insets. Furthermore it avoids the drawing on the first
 * pixel (because the next one is in it own painter)
 * 
 */
public class OracleBorderPainter extends AbstractBorderPainter
{
  
  /** 
   * Constants
   **/
  private static final ImmInsets _sInsets = new ImmInsets(2, 2, 2, 2);
  
  /**
   * Members
   **/
  private boolean _omitInnerRight = false;

  /**
   * Side flags; they change from true only when the bevel is 3.
   */
  private boolean _drawRight  = true;
  private boolean _drawLeft   = true;
  private boolean _drawTop    = true;
  private boolean _drawBottom = true;
  // bevel style: 1, 2 or 3; only style 3 honours the side flags
  private int     _bevel;
  
  /**
   * Optional fixed border colour; when null the look and feel's intensity colours are used.
   */
  private Color   _bordercolor = null;
  
  public OracleBorderPainter()
  {
    // The default is bevel style 2 with all four sides drawn and no decorator.
    this(null, 2, true, true, true, true);
  }

  public OracleBorderPainter(int p_inner)
  {
    this(null, p_inner, true, true, true, true);
  }

  public OracleBorderPainter(Color color)
  {
    this();
    _bordercolor = color;
  }

  public OracleBorderPainter(int p_inner, Color color, 
                             boolean left, boolean right, 
                             boolean top, boolean bottom)
  {
    this(p_inner, left, right, top, bottom);
    _bordercolor = color;
  }
  
  public OracleBorderPainter(Painter p_decorator, int p_inner)
  {
    this(p_decorator, p_inner, true, true, true, true);
  }

  public OracleBorderPainter(int p_inner, boolean left, boolean right, boolean top, boolean bottom)
  {
    this(null, p_inner, left, right, top, bottom);
  }
  
  public OracleBorderPainter(Painter p_decorator, int p_inner, 
                             boolean left, boolean right, 
                             boolean top, boolean bottom)
  {
    super(p_decorator);
    // For bevels 1 and 2 the side arguments are ignored and all four sides stay enabled.
    _bevel = p_inner;
    if(_bevel == 3)
    {
      _drawLeft     = left;
      _drawRight    = right;
      _drawTop      = top;
      _drawBottom   = bottom;
    }
  }

  /**
   * Returns the insets for this painter. This is necessary to get
   * right layout behavior when painting a decorator-client stack.
   */
  protected ImmInsets getOwnInsets(PaintContext pc)
  {
    // A fixed 2-pixel inset on every side, matching the outer and inner lines paintBorder draws.
    return _sInsets;
  }

  /**
   * Draws the border.
   */
  protected void paintBorder(PaintContext pc, Graphics g,
                             int x, int y, int w, int h)
  {
    UIDefaults defaults = pc.getPaintUIDefaults();
    
    // store color 
    Color  origColor   = g.getColor();
    Color  shadowColor = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
    Color  normalColor;
    Color  darkColor;
    Color  lightColor;
    Color  highlightColor;
    Color  tempColor1;
    Color  tempColor2;
  
    int state = pc.getPaintState();
    // Bit 1 of the paint state is read as focus and bit 4 as pressed.
    boolean isFocused = (state & 1) != 0;
    boolean isPressed = (state & 4) != 0;

    //
    // pick possible color sets
    //
    if(isPressed) // pressed button appearance
    {
      // Pressed: lines use the shadow colour, or the border colour when one is set and the control
      // is not focused. The remaining roles use the light intensity when focused and the
      // background otherwise.
      tempColor1 = shadowColor;
      tempColor2 = isFocused ? 
                   defaults.getColor(LookAndFeel.LIGHT_INTENSITY) :
                   pc.getPaintBackground();
      if(_bordercolor != null && !isFocused)
        tempColor1 = _bordercolor;
      normalColor    = tempColor2;
      darkColor      = tempColor2;
      lightColor     = tempColor1;
      highlightColor = tempColor2;
    }
    else
    {
      if(_bordercolor != null) // color border
      {
        // With a border colour, focus switches every role to the normal intensity; unfocused,
        // every role uses the border colour.
        tempColor1 = isFocused ?
                     defaults.getColor(LookAndFeel.NORMAL_INTENSITY) :
                     _bordercolor;
        normalColor    = tempColor1;
        darkColor      = isFocused ? tempColor1 : _bordercolor;
        lightColor     = isFocused ? tempColor1 : _bordercolor;
        highlightColor = isFocused ? tempColor1 : _bordercolor;
      }
      else // standard appearance
      {
        tempColor1     = shadowColor;
        normalColor    = defaults.getColor(LookAndFeel.NORMAL_INTENSITY);
        darkColor      = defaults.getColor(LookAndFeel.DARK_INTENSITY);
        lightColor     = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
        highlightColor = isFocused ? 
                         normalColor :
                         defaults.getColor(LookAndFeel.CONTROL_HIGHLIGHT);
      }  
    }
  
    // Coordinates of the last pixel row and column inside the area: x = 0 and w = 50 give rightPos
    // = 49.
    int botPos = y + h - 1;
    int rightPos = x + w - 1;
    Color upperLeftColor;
    Color lowerRightColor;
    boolean toLeftToRight;
    boolean noLeft;
    boolean noRight;
  
    if(isPressed)
    {
      upperLeftColor = tempColor1;
      lowerRightColor = tempColor1;
    }
    else
    {
      upperLeftColor = darkColor;
      lowerRightColor = normalColor;
    }
  
    toLeftToRight = (pc.getReadingDirection() == 1);
    // Reading direction 1 is taken as left to right. Omitting the inner right edge then drops the
    // right inner line, and in the other direction the left one.
    noRight  = (_omitInnerRight &&  toLeftToRight) ? true : false;
    noLeft   = (_omitInnerRight && !toLeftToRight) ? true : false;
  
    // 
    // paint borders
    //
    if(_bevel == 1)
      g.setColor(lightColor);
    else if(_bevel == 2 ||
            _bevel == 3)
      g.setColor(tempColor1);
    
    // Ends one pixel short of each corner so the corner pixels painted below are not overdrawn.
    if(_drawTop)
      g.drawLine(x + 1, y, rightPos - 2, y);
    
    if(_drawLeft)
      g.drawLine(x,  y + 1,  x,  botPos - 2);
   
    g.setColor(tempColor1);
   
    // Must opaque
    if(_drawRight)
      g.drawLine(rightPos - 1, y + 1, rightPos - 1, y + 1); // upper right - dark
    
    g.setColor(lowerRightColor);
   
    // Must opaque
    if(_drawLeft && _drawBottom)
      g.drawLine(x + 1, botPos - 1, x + 1, botPos - 1);
    
    // Must opaque
    if(!noRight && _drawRight && _drawTop)
    {
      g.setColor(normalColor);
      g.drawLine(rightPos - 2, y + 2, rightPos - 2, y + 2);
    }
  
    // Pressed state adds short diagonals across the lower-left and upper-right corners in the line
    // colour.
    if(isPressed)
    {
      g.setColor(tempColor1);
      
      // Must opaque
      if(_drawLeft && _drawBottom)
        g.drawLine(x, botPos - 1, x + 1, botPos);
      
      // Must opaque
      if(_drawRight && _drawTop)
        g.drawLine(rightPos - 1, y, rightPos, y + 1);
    }
  
    g.setColor(upperLeftColor);
    
    // Must opaque
    if(_drawLeft && _drawTop)
      g.drawLine(x + 1, y + 1 , x + 1, y + 1);               // upper left - dark
    
    // Bevel 3 sets no colour here, so the inner top and left lines keep upperLeftColor from just
    // above.
    if(_bevel == 1)
      g.setColor(highlightColor); 
    else if(_bevel == 2)
      g.setColor(darkColor);
    
    // Must opaque
    if(_drawTop)
      g.drawLine(x + 2, y + 1, rightPos - 2, y + 1);          // internal up
    
    // Must opaque
    if(!noLeft && _drawLeft)
      g.drawLine(x + 1, y + 2, x  + 1, botPos - 2);
    
    g.setColor(darkColor);

    // Must opaque
    g.setColor(highlightColor);
    
    // Must opaque
    if(_drawBottom)
    {
      // Each end of the inner bottom line is shortened by one pixel on a side whose inner edge is
      // omitted.
      g.drawLine(noLeft  ? x + 3 : x + 2,        // internal down
                 botPos - 1,
                 noRight ? rightPos - 3 : rightPos - 2, botPos - 1);
    }
    
    // Must opaque
    if(!noRight && _drawRight)
      g.drawLine(rightPos - 1,  y + 2, rightPos - 1, botPos - 2);
    
    g.setColor(highlightColor);
    
    if(!noRight && _drawRight && _drawBottom)
      g.drawLine(rightPos - 2, botPos - 2, rightPos - 2, botPos - 2);
    
    // Pixel not opaque because external pixel is needed
    if(!noLeft && _drawLeft)
    {
      if(_drawTop)
        g.drawLine(x + 2, y + 2, x + 2, y + 2);           // high left
      if(_drawBottom)
        g.drawLine(x + 2, botPos - 2, x + 2, botPos - 2);  // low  left
    }
    
    
  
    // Outer bottom and right lines use tempColor1 for bevels 1 and 3 and lightColor for bevel 2;
    // any other bevel value keeps highlightColor.
    if(_bevel == 3 ||
      _bevel == 1 )
      g.setColor(tempColor1);
    else if(_bevel == 2)
      g.setColor(lightColor);
    
    // Must opaque
    if(_drawBottom)
      g.drawLine(x + 2,         botPos, rightPos - 1, botPos);             // external down
    
    // Must opaque
    if(_drawRight)
      g.drawLine(rightPos, y + 2,      rightPos, botPos - 1);       // external right
    
    g.setColor(lightColor);
    
    if(_drawBottom && _drawRight)
      g.drawLine(rightPos - 1, botPos - 1, rightPos - 1, botPos - 1);   // lower right - light
  
    // set back the color
    g.setColor(origColor);
  }

  /**
   * Get the repaint flags
   **/
  public int getRepaintFlags(PaintContext context)
  {
      // Adds four fixed flag bits to the flags the superclass reports.
      return super.getRepaintFlags(context) |
             1 |
             4 |
             0x80 |
             0x400;
  }
  
  /**
   * Whether the border area should be transparent
   */
  protected boolean isBorderTransparent(PaintContext pc)
  {
    // Always reports the border as transparent; paintBorder leaves pixels such as the outer corner
    // at (x, y) unpainted.
    return true;
  }

}
