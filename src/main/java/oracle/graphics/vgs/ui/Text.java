package oracle.graphics.vgs.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Text of one or more lines in one font and colour, placed at an anchor point: the horizontal
 * alignment (0 left, 1 centre, 2 right) says whether the anchor x is the left edge, the middle or
 * the right edge of the text box, the vertical alignment (0 top, 1 middle, 2 bottom) the same for
 * the anchor y. Lines are aligned within the box the same way.
 * <p>
 * Packed form: the common part, then the anchor x and y (ints, packed units), the horizontal and
 * vertical alignment (bytes), the font index (short), the text colour index (unsigned byte) and
 * the text (modified UTF-8 as DataInput.readUTF reads it; lines separated by '\n'). A fill pattern
 * other than 255 fills the text box behind the text.
 */
public class Text extends Graphic
{
  /** Style bit of a font entry: the text is underlined. */
  public static final int STYLE_UNDERLINE = 0x02;

  /** Style bit of a font entry: the text is struck through. */
  public static final int STYLE_OVERSTRIKE = 0x04;

  private String mText = "";
  private String[] mLines = new String[0];
  private int[] mLineWidths = new int[0];
  private byte mHAlign = 0;
  private byte mVAlign = 0;
  private int mFontIndex = 0;
  private int mColorIndex = 0;

  private Font mFont;
  private byte mStyle;
  private int mLineHeight;
  private int mAscent;

  /** Left edge and top of the text box, worked out from the anchor and the alignment. */
  private int mXOffset;
  private int mYOffset;

  /**
   * Constructor.
   */
  public Text()
  {
    super();
    setClassType((byte) 5);
  }

  /**
   * Constructor with antialiasing information.
   */
  public Text(boolean useAntiAlias)
  {
    this();
    mUseAntiAlias = useAntiAlias;
  }

  /**
   * Constructor with antialiasing and line width information.
   */
  public Text(boolean useAntiAlias, boolean honorLineWidth)
  {
    this(useAntiAlias);
    mHonorLineWidth = honorLineWidth;
  }

  /**
   * Reads the anchor, alignment, font, colour and text; the size is measured when first drawn.
   */
  public int pUnpack(PackedTree tree, DataInputStream ds) throws IOException
  {
    super.pUnpack(tree, ds);
    setVGX(Convert.OracleIntToJava(ds));
    setVGY(Convert.OracleIntToJava(ds));
    mHAlign = ds.readByte();
    mVAlign = ds.readByte();
    mFontIndex = Convert.OracleShortToJava(ds);
    mColorIndex = ds.readUnsignedByte();
    mText = ds.readUTF();
    mLines = mText.split("\n", -1);
    setDirty(true);
    return 1;
  }

  /**
   * Replaces the text colour by the given colour index.
   */
  public void resetColor(int colorIndex)
  {
    mColorIndex = colorIndex;
  }

  /**
   * Sets the horizontal alignment: 0 left, 1 centre, 2 right.
   */
  public void setHAlign(byte hAlign)
  {
    mHAlign = hAlign;
    setDirty(true);
  }

  /**
   * Measures the text in its font on the device: width of the widest line, height of all lines.
   */
  public void recalc(Graphics g, Device d)
  {
    mFont = d.getFontEntry(mFontIndex);
    mStyle = d.getStyle(mFontIndex);
    FontMetrics metrics = g.getFontMetrics(mFont);

    mLineHeight = metrics.getHeight();
    mAscent = metrics.getAscent();
    mLineWidths = new int[mLines.length];
    int width = 0;
    for (int i = 0; i < mLines.length; i++)
    {
      mLineWidths[i] = metrics.stringWidth(mLines[i]);
      if (mLineWidths[i] > width)
        width = mLineWidths[i];
    }
    setWidth(width);
    setHeight(mLineHeight * mLines.length);
  }

  /**
   * Places the measured text box at the anchor by the alignment and takes it as the inner box.
   */
  public void recalcTextLayout(Graphics g, Device d)
  {
    updateHAlignOffset();
    updateVAlignOffset();
    setInnerBox(mXOffset, mYOffset, getWidth(), getHeight());
    setDirty(false);
  }

  /**
   * Works out and returns the left edge of the text box from the anchor x and the alignment.
   */
  public int updateHAlignOffset()
  {
    switch (mHAlign)
    {
    case 1:
      mXOffset = getX() - getWidth() / 2;
      break;
    case 2:
      mXOffset = getX() - getWidth();
      break;
    default:
      mXOffset = getX();
      break;
    }
    return mXOffset;
  }

  /**
   * Works out and returns the top of the text box from the anchor y and the alignment.
   */
  public int updateVAlignOffset()
  {
    switch (mVAlign)
    {
    case 1:
      mYOffset = getY() - getHeight() / 2;
      break;
    case 2:
      mYOffset = getY() - getHeight();
      break;
    default:
      mYOffset = getY();
      break;
    }
    return mYOffset;
  }

  /**
   * Draws the text, each line in the font and colour, with the font's underline and overstrike.
   */
  public void drawGraphic(Graphics g, Device d)
  {
    super.drawGraphic(g, d);
    if (getDirty())
    {
      recalc(g, d);
      recalcTextLayout(g, d);
    }

    Color oldColor = g.getColor();
    Font oldFont = g.getFont();
    int left = getVisualX(mXOffset, getWidth());

    if (getFillPattern() != 255)
    {
      g.setColor(d.getColorEntry(getFillPattern() == 0 ? getBackFillColor() : getForeFillColor()));
      g.fillRect(left, mYOffset, getWidth(), getHeight());
    }

    ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                                     mUseAntiAlias ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON
                                                   : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

    g.setFont(mFont);
    g.setColor(d.getColorEntry(mColorIndex));
    for (int i = 0; i < mLines.length; i++)
    {
      int x = left;
      if (mHAlign == 1)
        x += (getWidth() - mLineWidths[i]) / 2;
      else if (mHAlign == 2)
        x += getWidth() - mLineWidths[i];
      drawUnderlineOverstrike(g, mLines[i], x, mYOffset + i * mLineHeight + mAscent, mStyle);
    }

    g.setFont(oldFont);
    g.setColor(oldColor);
  }

  /**
   * Draws a string at the baseline y in the current font and colour, with a line under it when
   * the style has STYLE_UNDERLINE and a line through it when it has STYLE_OVERSTRIKE.
   */
  public static void drawUnderlineOverstrike(Graphics g, String text, int x, int y, int style)
  {
    g.drawString(text, x, y);
    if ((style & (STYLE_UNDERLINE | STYLE_OVERSTRIKE)) == 0)
      return;

    FontMetrics metrics = g.getFontMetrics();
    int width = metrics.stringWidth(text);
    int thickness = Math.max(1, metrics.getAscent() / 12);

    if ((style & STYLE_UNDERLINE) != 0)
    {
      int lineY = y + Math.max(1, metrics.getDescent() / 3);
      g.fillRect(x, lineY, width, thickness);
    }
    if ((style & STYLE_OVERSTRIKE) != 0)
    {
      int lineY = y - metrics.getAscent() / 3;
      g.fillRect(x, lineY, width, thickness);
    }
  }

  /**
   * Prints the text's properties and the text.
   */
  public void listProperties(PrintStream ps, String indent)
  {
    super.listProperties(ps, indent);
    ps.println(indent + "  text=\"" + mText + "\" font=" + mFontIndex + " color=" + mColorIndex
               + " align=" + mHAlign + "," + mVAlign);
  }
}
