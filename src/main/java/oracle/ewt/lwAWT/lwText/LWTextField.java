package oracle.ewt.lwAWT.lwText;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.painter.PaintContext;

/**
 * A lightweight single-line text field: the text shows on one line, centred vertically, and
 * scrolls sideways to keep the caret in view.
 */
public class LWTextField extends LWCommonText
{
  private static boolean sTextAlwaysLeftAligned = false;

  private int mColumns = 0;

  /**
   * Creates an empty text field.
   */
  public LWTextField()
  {
    this(null);
  }

  /**
   * Creates a text field holding a text.
   * @param text the text, or null for none
   */
  public LWTextField(String text)
  {
    super(text);
  }

  /**
   * Makes every text field draw its text from the left, whatever alignment it was given.
   * @param leftAligned true to always align to the left
   */
  public static void setTextAlwaysLeftAligned(boolean leftAligned)
  {
    sTextAlwaysLeftAligned = leftAligned;
  }

  /**
   * Sets how many characters wide the field asks to be.
   * @param columns the number of columns; 0 to fit the text
   */
  public void setColumns(int columns)
  {
    if (columns != mColumns)
    {
      mColumns = columns;
      invalidate();
    }
  }

  /**
   * Returns the key of the text field UI in the look and feel's defaults.
   */
  public Object getUIClassID()
  {
    return "TextFieldUI";
  }

  /**
   * Room for the columns (or the text) and one line, inside the insets.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();

    FontMetrics metrics = getFontMetrics(getPaintFont());
    Insets insets = getInsets();
    int width = (mColumns > 0) ? mColumns * metrics.charWidth('m') : getTextWidth();
    return new Dimension(width + 2 + insets.left + insets.right,
                         metrics.getHeight() + 2 + insets.top + insets.bottom);
  }

  /**
   * The same as the preferred size.
   */
  public Dimension getMinimumSize()
  {
    if (isMinimumSizeSet())
      return super.getMinimumSize();
    return getPreferredSize();
  }

  /**
   * Left when all text fields are set to be left aligned, else the alignment resolved against
   * the reading direction.
   */
  protected int getActualAlignment()
  {
    if (sTextAlwaysLeftAligned)
      return PaintContext.ALIGNMENT_LEFT;
    return super.getActualAlignment();
  }

  /**
   * The one line is centred vertically in the height inside the insets.
   */
  protected int getLineBaseline(int line, FontMetrics metrics)
  {
    return (getInnerHeight() - metrics.getHeight()) / 2 + metrics.getAscent();
  }

  /**
   * Creates the accessible context: a single-line text.
   */
  protected AccessibleContext createAccessibleContext()
  {
    return new Access();
  }

  /**
   * The accessible context of a text field: the text role, and editable while it is.
   */
  protected class Access extends AccessibleLWComponent
  {
    /**
     * Creates the accessible context of this field.
     */
    public Access()
    {
      super(LWTextField.this);
    }

    /**
     * Returns the text role.
     */
    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.TEXT;
    }

    /**
     * Adds single-line, and editable while the field is, to the component states.
     */
    public AccessibleStateSet getAccessibleStateSet()
    {
      AccessibleStateSet states = super.getAccessibleStateSet();
      states.add(AccessibleState.SINGLE_LINE);
      if (isEditable())
        states.add(AccessibleState.EDITABLE);
      return states;
    }
  }
}
