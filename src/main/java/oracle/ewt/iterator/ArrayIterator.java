package oracle.ewt.iterator;

/**
 * A cursor over the elements of an array that can move both ways. The index is that of the
 * current element.
 */
public class ArrayIterator
{
  /**
   * Creates an iterator whose current element is the first.
   * @param array the elements
   */
  public ArrayIterator(Object[] array)
  {
    this(array, 0);
  }

  /**
   * Creates an iterator with a given current element.
   * @param array the elements
   * @param index the index of the current element
   */
  public ArrayIterator(Object[] array, int index)
  {
    mArray = array;
    mIndex = index;
  }

  /**
   * Returns the array iterated over.
   */
  public Object[] getArray()
  {
    return mArray;
  }

  /**
   * Returns the index of the current element.
   */
  public int getIndex()
  {
    return mIndex;
  }

  /**
   * Makes the element at index the current one.
   * @param index an index into the array
   */
  public void setIndex(int index)
  {
    mIndex = index;
  }

  /**
   * Returns the current element.
   */
  public Object getCurrent()
  {
    return mArray[mIndex];
  }

  /**
   * Returns true if there is an element after the current one.
   */
  public boolean hasNext()
  {
    return mIndex + 1 < mArray.length;
  }

  /**
   * Moves to the next element and returns it.
   */
  public Object next()
  {
    mIndex++;
    return mArray[mIndex];
  }

  /**
   * Returns true if there is an element before the current one.
   */
  public boolean hasPrevious()
  {
    return mIndex > 0;
  }

  /**
   * Moves to the previous element and returns it.
   */
  public Object previous()
  {
    mIndex--;
    return mArray[mIndex];
  }

  private Object[] mArray;
  private int mIndex;
}
