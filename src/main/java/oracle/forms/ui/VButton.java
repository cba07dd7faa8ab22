package oracle.forms.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.EventListener;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.button.PushButton;
import oracle.forms.handler.ButtonItem;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VButtonDelegate;
import oracle.graphics.vgs.ui.Text;

/**
 * The push button item: a PushButton whose action listeners hear of each push. Its label may be
 * drawn underlined or struck through (the font style of its font entry), its left end, right end
 * or both may be rounded, and while the mouse is over a button with a rollover edge its border is
 * outlined in the rollover colour. Its properties are handled by a VButtonDelegate.
 */
public class VButton extends PushButton implements ICustomView
{
  private final ICustomView mDelegate;
  private IHandler mHandler;
  private int mFontStyle;
  private boolean mLeftmost = false;
  private boolean mRightmost = false;

  /**
   * Creates a button with no label.
   */
  public VButton()
  {
    mDelegate = new VButtonDelegate(this);
  }

  /**
   * Sets the font style bits of the label: Text.STYLE_UNDERLINE, Text.STYLE_OVERSTRIKE.
   */
  public void setStyle(int style)
  {
    mFontStyle = style;
    repaint();
  }

  /**
   * Rounds the left end of the button (the first of a row of buttons).
   */
  public void setLeftmost(boolean leftmost)
  {
    mLeftmost = leftmost;
    repaint();
  }

  /**
   * Rounds the right end of the button (the last of a row of buttons).
   */
  public void setRightmost(boolean rightmost)
  {
    mRightmost = rightmost;
    repaint();
  }

  /**
   * Paints the button, clipped to its rounded ends, then its outline: the rounded outline, and
   * the rollover colour while the mouse is over a button with a rollover edge.
   */
  public void paint(Graphics g)
  {
    Shape shape = _getShape();
    Graphics2D clipped = (Graphics2D)g.create();
    try
    {
      if (shape != null)
        clipped.clip(shape);
      super.paint(clipped);
    }
    finally
    {
      clipped.dispose();
    }

    Color rollover = null;
    if ((mHandler instanceof ButtonItem) && ((ButtonItem)mHandler).useRolloverBorderColor())
      rollover = ((ButtonItem)mHandler).getDispatcher().getBorderRolloverColor();
    if ((shape == null) && (rollover == null))
      return;

    Graphics2D outline = (Graphics2D)g.create();
    try
    {
      outline.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      Color dark = UIManager.getColor(LookAndFeel.VERY_DARK_INTENSITY);
      outline.setColor((rollover != null) ? rollover : ((dark != null) ? dark : getForeground()));
      if (shape == null)
        shape = new Rectangle2D.Double(0, 0, getWidth(), getHeight());
      outline.draw(_shrink(shape));
      if (rollover != null)
        outline.draw(_shrink(_shrink(shape)));
    }
    finally
    {
      outline.dispose();
    }
  }

  /**
   * Draws the line under or through the label when the font style asks for it.
   */
  protected void paintInterior(Graphics g)
  {
    super.paintInterior(g);

    String label = getLabel();
    if (((mFontStyle & (Text.STYLE_UNDERLINE | Text.STYLE_OVERSTRIKE)) == 0) ||
        (label == null) || (label.length() == 0) || (getPainter() != getLabelOnlyPainter()))
      return;

    Insets insets = getInsets();
    int width = getWidth() - insets.left - insets.right;
    int height = getHeight() - insets.top - insets.bottom;
    FontMetrics metrics = g.getFontMetrics();
    int textWidth = metrics.stringWidth(label);
    int x = insets.left + (width - textWidth) / 2;
    int baseline = insets.top + (height - metrics.getHeight()) / 2 + metrics.getAscent();
    int thickness = Math.max(1, metrics.getAscent() / 12);
    if ((mFontStyle & Text.STYLE_UNDERLINE) != 0)
      g.fillRect(x, baseline + Math.max(1, metrics.getDescent() / 3), textWidth, thickness);
    if ((mFontStyle & Text.STYLE_OVERSTRIKE) != 0)
      g.fillRect(x, baseline - metrics.getAscent() / 3, textWidth, thickness);
  }

  /**
   * Returns the outline of the rounded button, or null when no end is rounded.
   */
  private Shape _getShape()
  {
    if (!mLeftmost && !mRightmost)
      return null;
    int width = getWidth();
    int height = getHeight();
    int arc = Math.min(height, width);
    Area area = new Area(new RoundRectangle2D.Double(0, 0, width, height, arc, arc));
    if (!mLeftmost)
      area.add(new Area(new Rectangle2D.Double(0, 0, width / 2.0, height)));
    if (!mRightmost)
      area.add(new Area(new Rectangle2D.Double(width / 2.0, 0, width / 2.0, height)));
    return area;
  }

  /**
   * The shape moved in by a pixel on each side, so that a drawn outline stays inside the button.
   */
  private Shape _shrink(Shape shape)
  {
    Rectangle2D bounds = shape.getBounds2D();
    if ((bounds.getWidth() <= 2) || (bounds.getHeight() <= 2))
      return shape;
    AffineTransform transform = new AffineTransform();
    transform.translate(bounds.getX() + 1, bounds.getY() + 1);
    transform.scale((bounds.getWidth() - 2) / bounds.getWidth(),
                    (bounds.getHeight() - 2) / bounds.getHeight());
    transform.translate(-bounds.getX(), -bounds.getY());
    return transform.createTransformedShape(shape);
  }

  // Interface: ICustomView

  /**
   * Takes the handler that owns the view.
   */
  public void init(IHandler handler)
  {
    mHandler = handler;
    mDelegate.init(handler);
  }

  /**
   * Lets go of what the view holds.
   */
  public void destroy()
  {
    mDelegate.destroy();
  }

  /**
   * Returns a property, or Property.UNKNOWN for one the view does not know.
   */
  public Object getProperty(ID id)
  {
    return mDelegate.getProperty(id);
  }

  /**
   * Sets a property; returns false for one the view does not know.
   */
  public boolean setProperty(ID id, Object value)
  {
    return mDelegate.setProperty(id, value);
  }

  /**
   * Adds a listener of the given listener class.
   */
  public void addListener(Class listenerClass, EventListener listener)
  {
    mDelegate.addListener(listenerClass, listener);
  }

  /**
   * Removes a listener added with addListener.
   */
  public void removeListener(Class listenerClass, EventListener listener)
  {
    mDelegate.removeListener(listenerClass, listener);
  }

  /**
   * Delivers a custom event to the custom listeners of the view.
   */
  public void dispatchCustomEvent(CustomEvent event)
  {
    mDelegate.dispatchCustomEvent(event);
  }

  /**
   * Repaints the area, or all of the view when it is null.
   */
  public void repaint(Rectangle area)
  {
    mDelegate.repaint(area);
  }

  /**
   * Adds a component view; the index is ignored.
   */
  public void add(Object child, int index)
  {
    super.add((Component)child);
  }

  /**
   * Removes a component view.
   */
  public void remove(Object child)
  {
    super.remove((Component)child);
  }

  /**
   * A button has no list of children to clear.
   */
  public void removeAll()
  {
    mDelegate.removeAll();
  }
}
