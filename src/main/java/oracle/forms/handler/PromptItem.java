package oracle.forms.handler;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import oracle.forms.properties.Alignment;
import oracle.graphics.vgs.ui.Device;
import oracle.graphics.vgs.ui.Text;

/**
 * The prompt (label) of one item, drawn by its PromptListItem on the item's canvas: a text, one
 * line per line break, aligned in its box, in a font and colour of the canvas's tables.
 */
public class PromptItem
{
  /** The index of the item the prompt belongs to (Integer); given first. */
  public static final int PROP_ITEM_INDEX = -1;
  /** Alignment in the box (Number, Alignment ids). */
  public static final int PROP_ALIGNMENT = 115;
  /** Text (String). */
  public static final int PROP_TEXT = 116;
  /** Top left corner of the box on the canvas (Point). */
  public static final int PROP_LOCATION = 135;
  /** Size of the box (Point); 0 sizes it to the text. */
  public static final int PROP_SIZE = 137;
  /** Colour table index of the text (Integer). */
  public static final int PROP_FOREGROUND = 146;
  /** Font table index (Integer). */
  public static final int PROP_FONT = 149;
  /** Shown (Boolean). */
  public static final int PROP_VISIBLE = 173;

  /**
   * What identifies the item of the prompt.
   */
  public static class ItemInfo
  {
    private Integer mItemIndex;

    ItemInfo(Integer itemIndex)
    {
      mItemIndex = itemIndex;
    }

    /**
     * The index of the item, the key of the prompt in its list.
     */
    public Integer getItemIndex()
    {
      return mItemIndex;
    }
  }

  private ItemInfo mItemInfo = null;
  private String mText = null;
  private Point mLocation = new Point(0, 0);
  private Point mSize = new Point(0, 0);
  private int mFontIndex = 0;
  private int mColorIndex = 0;
  private int mAlignment = Alignment.ID_START;
  private boolean mVisible = true;
  private boolean mDirty = true;
  /** Where the prompt was last drawn, or null. */
  private Rectangle mDrawnBounds = null;

  /**
   * Sets a property of the prompt.
   * @return false for a property a prompt does not have
   */
  public boolean setPromptProperty(int property, Object value)
  {
    switch (property)
    {
      case PROP_ITEM_INDEX:
        mItemInfo = new ItemInfo((Integer)value);
        break;
      case PROP_ALIGNMENT:
        mAlignment = ((Number)value).intValue();
        break;
      case PROP_TEXT:
        mText = (String)value;
        break;
      case PROP_LOCATION:
        mLocation = new Point((Point)value);
        break;
      case PROP_SIZE:
        mSize = new Point((Point)value);
        break;
      case PROP_FOREGROUND:
        mColorIndex = ((Number)value).intValue();
        break;
      case PROP_FONT:
        mFontIndex = ((Number)value).intValue();
        break;
      case PROP_VISIBLE:
        mVisible = ((Boolean)value).booleanValue();
        break;
      default:
        return false;
    }
    mDirty = true;
    return true;
  }

  /**
   * What identifies the prompt's item.
   */
  public ItemInfo getItemInfo()
  {
    return mItemInfo;
  }

  /**
   * Marks the prompt as changed (or drawn).
   */
  public void setDirty(boolean dirty)
  {
    mDirty = dirty;
  }

  /**
   * Returns true when the prompt changed since it was last drawn.
   */
  public boolean isDirty()
  {
    return mDirty;
  }

  /**
   * Returns true when the prompt shows.
   */
  public boolean isDisplayed()
  {
    return mVisible && (mText != null) && (mText.length() > 0);
  }

  /**
   * Returns true when the prompt lies in the clip (a null clip is everything), or when it has no
   * size yet (sized to its text, which only drawing measures).
   */
  public boolean redrawNeeded(Rectangle clip)
  {
    return (clip == null) || clip.intersects(getBounds()) || getBounds().isEmpty() ||
           ((mDrawnBounds != null) && clip.intersects(mDrawnBounds));
  }

  /**
   * The box of the prompt; a box without a size is taken as large as it was last drawn.
   */
  private Rectangle getBounds()
  {
    int width = mSize.x;
    int height = mSize.y;
    if ((width <= 0 || height <= 0) && (mDrawnBounds != null))
    {
      width = Math.max(width, mDrawnBounds.width);
      height = Math.max(height, mDrawnBounds.height);
    }
    return new Rectangle(mLocation.x, mLocation.y, width, height);
  }

  /**
   * Repaints the canvas where the prompt was and where it is now.
   */
  public void damagePrompt(FormCanvas canvas)
  {
    if ((canvas == null) || (canvas.getPanel() == null))
      return;

    Rectangle area = getBounds();
    if (mDrawnBounds != null)
      area = area.union(mDrawnBounds);
    if (area.isEmpty())
      canvas.getPanel().repaint();
    else
      canvas.getPanel().repaint(area.x, area.y, area.width + 1, area.height + 1);
  }

  /**
   * Draws the prompt: each line aligned in the box (start and end follow the device's reading
   * direction), underlined or struck through as its font's style says.
   */
  public void drawPrompt(Graphics g, Device device, FormCanvas canvas)
  {
    Font font = device.getFontEntry(mFontIndex);
    if (font != null)
      g.setFont(font);
    FontMetrics metrics = g.getFontMetrics();
    Color color = device.getColorEntry(mColorIndex);
    if (color != null)
      g.setColor(color);
    int style = device.getStyle(mFontIndex);
    boolean rightToLeft = (device.getDeviceDirection() == 2);

    String[] lines = mText.split("\n", -1);
    int textWidth = 0;
    for (int i = 0; i < lines.length; i++)
      textWidth = Math.max(textWidth, metrics.stringWidth(lines[i]));
    int textHeight = lines.length * metrics.getHeight();
    int boxWidth = (mSize.x > 0) ? mSize.x : textWidth;

    int y = mLocation.y + metrics.getAscent();
    for (int i = 0; i < lines.length; i++)
    {
      int lineWidth = metrics.stringWidth(lines[i]);
      int x = mLocation.x + getOffset(boxWidth - lineWidth, rightToLeft);
      g.drawString(lines[i], x, y);
      if (style != 0)
        Text.drawUnderlineOverstrike(g, lines[i], x, y, style);
      y += metrics.getHeight();
    }

    mDrawnBounds = new Rectangle(mLocation.x, mLocation.y, Math.max(boxWidth, textWidth),
                                 Math.max(mSize.y, textHeight));
    mDirty = false;
  }

  /**
   * The offset of a line in its box for the alignment.
   */
  private int getOffset(int room, boolean rightToLeft)
  {
    switch (mAlignment)
    {
      case Alignment.ID_CENTER:
        return room / 2;
      case Alignment.ID_RIGHT:
        return room;
      case Alignment.ID_END:
        return rightToLeft ? 0 : room;
      case Alignment.ID_START:
        return rightToLeft ? room : 0;
      default:
        return 0;
    }
  }

  /**
   * Lets go of what the prompt holds.
   */
  public void doDestroy()
  {
    mItemInfo = null;
    mText = null;
    mDrawnBounds = null;
  }
}
