package oracle.ewt.lwAWT;

import java.awt.Component;

import oracle.ewt.laf.oracle.OracleUIUtils;
import oracle.ewt.painter.PaintContext;

/**
 * A lightweight label: one line of text, aligned by its alignment (PaintContext.ALIGNMENT_*), with
 * an optional underlined mnemonic. It may name the component it labels.
 */
public class LWLabel extends AbstractPainterComponent
{
  /**
   * Creates an empty label.
   */
  public LWLabel()
  {
    this(null);
  }

  /**
   * Creates a label aligned at the start of the reading direction.
   * @param text the text
   */
  public LWLabel(String text)
  {
    this(text, PaintContext.ALIGNMENT_START);
  }

  /**
   * Creates a label.
   * @param text the text
   * @param alignment one of PaintContext.ALIGNMENT_*
   */
  public LWLabel(String text, int alignment)
  {
    mText = text;
    mAlignment = alignment;
    setPainter(OracleUIUtils.getSingleLineTextPainter());
  }

  /**
   * Sets the text.
   * @param text the text, or null
   */
  public void setText(String text)
  {
    mText = text;
    invalidate();
    repaint();
  }

  /**
   * Returns the text.
   */
  public String getText()
  {
    return mText;
  }

  /**
   * Sets the horizontal alignment of the text.
   * @param alignment one of PaintContext.ALIGNMENT_*
   */
  public void setAlignment(int alignment)
  {
    mAlignment = alignment;
    repaint();
  }

  /**
   * Returns the horizontal alignment of the text.
   */
  public int getAlignment()
  {
    return mAlignment;
  }

  /**
   * Sets the component this label names; its mnemonic gives that component the focus.
   * @param component the labelled component, or null
   */
  public void setLabelFor(Component component)
  {
    mLabelFor = component;
  }

  /**
   * Returns the component this label names, or null.
   */
  public Component getLabelFor()
  {
    return mLabelFor;
  }

  /**
   * Gives the text and the alignment to the painter.
   * @param key the key
   */
  protected Object getPaintData(Object key)
  {
    if (PaintContext.LABEL_KEY.equals(key))
      return mText;
    if (PaintContext.ALIGNMENT_KEY.equals(key))
      return Integer.valueOf(mAlignment);
    return super.getPaintData(key);
  }

  private String mText;
  private int mAlignment;
  private Component mLabelFor;
}
