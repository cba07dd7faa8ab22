package oracle.ewt.util;

import java.awt.Insets;

/**
 * Insets that cannot change once created, so that one instance can be shared by many painters and
 * components.
 */
public final class ImmInsets
{
  /** Insets of zero on every side. */
  public static final ImmInsets EMPTY_INSETS = new ImmInsets(0, 0, 0, 0);

  /**
   * Creates insets.
   * @param top the top inset
   * @param left the left inset
   * @param bottom the bottom inset
   * @param right the right inset
   */
  public ImmInsets(int top, int left, int bottom, int right)
  {
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }

  /**
   * Creates immutable insets with the values of AWT insets.
   * @param insets the AWT insets
   */
  public ImmInsets(Insets insets)
  {
    this(insets.top, insets.left, insets.bottom, insets.right);
  }

  /**
   * Returns these insets as new, changeable AWT insets.
   */
  public Insets toInsets()
  {
    return new Insets(top, left, bottom, right);
  }

  /**
   * Returns insets that add the other insets to these on every side.
   * @param other the insets to add
   */
  public ImmInsets add(ImmInsets other)
  {
    if (other == null)
      return this;
    return new ImmInsets(top + other.top, left + other.left,
                         bottom + other.bottom, right + other.right);
  }

  /** {@inheritDoc} */
  public boolean equals(Object o)
  {
    if (!(o instanceof ImmInsets))
      return false;
    ImmInsets other = (ImmInsets)o;
    return (top == other.top) && (left == other.left) &&
           (bottom == other.bottom) && (right == other.right);
  }

  /** {@inheritDoc} */
  public int hashCode()
  {
    return ((top * 31 + left) * 31 + bottom) * 31 + right;
  }

  /** {@inheritDoc} */
  public String toString()
  {
    return getClass().getName() + "[top=" + top + ",left=" + left +
           ",bottom=" + bottom + ",right=" + right + "]";
  }

  /** The top inset. */
  public final int top;
  /** The left inset. */
  public final int left;
  /** The bottom inset. */
  public final int bottom;
  /** The right inset. */
  public final int right;
}
