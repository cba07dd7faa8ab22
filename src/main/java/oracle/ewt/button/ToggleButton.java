package oracle.ewt.button;

import java.awt.Insets;

import oracle.ewt.laf.oracle.OracleUIUtils;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;

/**
 * A button that stays pressed: a check box (or, in a group, a radio button) drawn as a push
 * button whose face is sunken while it is checked. A click or the space key toggles it and fires
 * an ItemEvent.
 */
public class ToggleButton extends LWCheckbox
{
  /**
   * Creates an unchecked toggle button with no label.
   */
  public ToggleButton()
  {
    setBorderPainter(new PushButton.ButtonBorder());
  }

  /**
   * The insets of the border; a button made smaller than that keeps only the room of its bevel.
   */
  public Insets getInsets()
  {
    if ((getWidth() > 0) && ((getWidth() < _SMALL_WIDTH) || (getHeight() < _SMALL_HEIGHT)))
      return new Insets(2, 2, 2, 2);
    return super.getInsets();
  }

  /**
   * Sets the painter of the face's content, instead of the one chosen for the label and image.
   * @param painter the painter, or null
   */
  public void setPainter(Painter painter)
  {
    mPainter = painter;
    super.setPainter(painter);
  }

  /**
   * Returns the painter set with setPainter, else one for what the button shows: its image, its
   * label, or both side by side.
   */
  protected Painter getPainter()
  {
    return (mPainter != null) ? mPainter : _getContentPainter();
  }

  /**
   * Centres the label on the face.
   */
  protected Object getPaintData(Object key)
  {
    if (PaintContext.ALIGNMENT_KEY.equals(key))
      return Integer.valueOf(PaintContext.ALIGNMENT_CENTER);
    return super.getPaintData(key);
  }

  private Painter _getContentPainter()
  {
    String label = getLabel();
    boolean hasLabel = (label != null) && (label.length() > 0);
    if (getImage() == null)
      return OracleUIUtils.getSingleLineTextPainter();
    if (!hasLabel)
      return OracleUIUtils.getImageSetPainter();
    return sImageAndLabelPainter;
  }

  private static final int _SMALL_WIDTH = 24;
  private static final int _SMALL_HEIGHT = 16;

  private static final Painter sImageAndLabelPainter =
    new PainterJoiner(OracleUIUtils.getSingleLineTextPainter(),
                      OracleUIUtils.getImageSetPainter(), PainterJoiner.POSITION_END);

  private Painter mPainter;
}
