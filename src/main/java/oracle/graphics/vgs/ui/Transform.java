package oracle.graphics.vgs.ui;

/**
 * Maps the coordinates of a packed tree to device pixels: a value is scaled by two to the power of
 * the scaling power (0 keeps it, 1 doubles it, -1 halves it), and a position is then moved by the
 * origin.
 */
public class Transform
{
  private int mScalingPower;
  private int mXOrigin;
  private int mYOrigin;

  /**
   * The identity transform.
   */
  public Transform()
  {
    this(0, 0, 0);
  }

  /**
   * A transform with the given scaling power and origin (in pixels).
   */
  public Transform(int scalingPower, int xOrigin, int yOrigin)
  {
    mScalingPower = scalingPower;
    mXOrigin = xOrigin;
    mYOrigin = yOrigin;
  }

  /**
   * Returns the scaling power.
   */
  public int getScalingPower()
  {
    return mScalingPower;
  }

  /**
   * Scales a horizontal length.
   */
  public int scaleXValue(int value)
  {
    return scale(value);
  }

  /**
   * Scales a vertical length.
   */
  public int scaleYValue(int value)
  {
    return scale(value);
  }

  /**
   * Maps a horizontal position.
   */
  public int transformXValue(int value)
  {
    return mXOrigin + scale(value);
  }

  /**
   * Maps a vertical position.
   */
  public int transformYValue(int value)
  {
    return mYOrigin + scale(value);
  }

  private int scale(int value)
  {
    if (mScalingPower == 0)
      return value;
    return (int)Math.round(Math.scalb((double)value, mScalingPower));
  }
}
