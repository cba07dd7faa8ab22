package oracle.graphics.vgs.ui;

/**
 * The base of graphics that show content in a box (an image) instead of drawing an outline shape
 * of their own: they read the common part of the packed form and then their own box.
 */
public abstract class Generic extends Graphic
{
  /**
   * Constructor.
   */
  public Generic()
  {
    super();
  }
}
