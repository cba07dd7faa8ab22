package oracle.forms.common;

import java.util.Arrays;

/**
 * This class compares two Java version strings.
 * A version string is a group of numbers separated by '.' or '_'.
 * A trailing '+' on the expression means "greater than or equal to",
 * a trailing '*' means a prefix match.  Anything from the first
 * '+', '*' or '-' onwards is not part of the compared numbers.
 */


public class JavaVersionChecker
{
    private final String[] mTuple;
    private final boolean mUsePrefixMatch;
    private final boolean mUseGreaterThan;
    private final boolean mIsFamily;

    /**
     * A null or empty version gives an empty tuple and exact matching.
     */
    private JavaVersionChecker(String pVersion)
    {
      if (pVersion == null || pVersion.length() == 0)
      {
        mTuple = new String[]{ };
        mUseGreaterThan = false;
        mUsePrefixMatch = false;
        mIsFamily = false;
        return;
      }
      if (pVersion.endsWith("+"))
      {
        mUseGreaterThan = true;
        mUsePrefixMatch = false;
      }
      else if (pVersion.endsWith("*"))
      {
        mUseGreaterThan = false;
        mUsePrefixMatch = true;
      }
      else
      {
        mUseGreaterThan = false;
        mUsePrefixMatch = false;
      }
      // Text from the first '+', '*' or '-' is dropped before splitting: "1.8.0_202+" gives ["1",
      // "8", "0", "202"], and "1.8.0-ea" gives ["1", "8", "0"].
      mTuple = (pVersion.split("[+*-]", 2)[0]).split("[_.]");

      // A family allows a greater last element: "1.8.0*" matches "1.8.2", but "1.8*" does not
      // match "1.9".
      if (mTuple.length > 2 && mUsePrefixMatch)
        mIsFamily = true;
      else
        mIsFamily = false;
    }

  /**
   * pExp carries the '+' or '*' mode; pVersion is parsed the same way, but only its numbers are
   * used.
   */
  public static boolean compareJavaVersions(String pExp, String pVersion)
    {
      JavaVersionChecker expWrapper = new JavaVersionChecker(pExp);
      JavaVersionChecker verWrapper = new JavaVersionChecker(pVersion);
      return expWrapper._match(verWrapper);
    }

  /**
   * Determine whether this version string matches (equals) another one.
   *
   * @param pVersion  a Java version number to compare with
   * @return          true if this version string equals <code>pVersion</code>
   */
  private boolean _matchTuple(Object pVersion)
  {
    if (pVersion == null || !(pVersion instanceof JavaVersionChecker))
      return false;
    JavaVersionChecker other = (JavaVersionChecker)pVersion;
    // Both tuples are padded with "0" to the same length, so "1.8" equals "1.8.0".
    String[] destTuple = _padTo(this.mTuple, other.mTuple.length);
    String[] srcTuple = _padTo(other.mTuple, this.mTuple.length);
    for (int i = 0; i < destTuple.length; i++)
    {
      Object destObj = _getValueAsObject(destTuple[i]);  
      Object srcObj = _getValueAsObject(srcTuple[i]);
      boolean equals = destObj.equals(srcObj); 
      if (!equals)
        return false;
    }
    return true;
  }

  /**
   * If the current part of string is  valid number return
   * the value as Integer object else return as String
   *
   * @param pMem       String object
   * @return           the value as Object mem. if it is valid as Integer
   */
  private Object _getValueAsObject(String pMem)
  {
    // Numeric parts compare as Integer, so "08" equals "8". Other parts, including numbers too
    // large for int, compare as strings, and an Integer never equals a String.
    Object memObj;
    if (pMem.length() > 0)
    {
      try
      {
         memObj = Integer.valueOf(pMem);
      }
      catch (NumberFormatException e)
      {
        memObj = pMem;
      }
    }
    else
      memObj = pMem ;
    return memObj;
  }
  
  /**
   * The first differing element decides, and pVersion must be the greater one. "1.7+" against
   * "1.8.0_45" differs at 7 versus 8 and returns true. A non-numeric difference always returns
   * false.
   */
  private boolean _isGreaterThanOrEqual(JavaVersionChecker pVersion,
                                        boolean pOrEqual)
  {
    String[] otherTuple = _padTo(pVersion.mTuple, this.mTuple.length);
    String[] destTuple = _padTo(this.mTuple, pVersion.mTuple.length);
    for (int i = 0; i < otherTuple.length; i++)
    {
      Object otherElement = _getValueAsObject(otherTuple[i]);
      Object thisElement = _getValueAsObject(destTuple[i]);  
      if (!otherElement.equals(thisElement))
      {
        if ((otherElement instanceof Integer) &&
            (thisElement instanceof Integer))
          return ((Integer)otherElement > (Integer)thisElement);
        else
          return false;
      }
    }
    // Reached only when all padded elements are equal.
    return pOrEqual;
  }

  /**
   * Adjust length of version string array by padding the shorter length
   * array with "0" values to the length of the greater length array and
   * returning the corresponding padded array.
   *
   * @param pVersion  Version string array
   * @param pLimit    The greater length of the two comparands
   * @return          pVersion -
   *                  New array that has the same content as the
   *                             input array but is padded with
   *                             "0" values;
   *                  pVersion if it is not smaller than pLimit
   * Here is an example of how padding with "0" works:
   *     input character array pVersion = "2.1" and pLimit = 3
   *     then the output is the array "2.1.0", that is pad one value
   *     of "0" to the right of pVersion.
   */
  private String[] _padTo(String[] pVersion, int pLimit)
  {
    if (pVersion.length < pLimit)
    {
      String[] newVersion = new String[pLimit];
      System.arraycopy(pVersion, 0, newVersion, 0, pVersion.length);
      Arrays.fill(newVersion, pVersion.length, newVersion.length, "0");
      return newVersion;
    }
    else
      return pVersion;
  }

  /**
   * Determine whether the other version string begins with the elements
   * of this one.  For a family (a prefix match with more than two elements)
   * the last element of <code>pVersion</code> may also be greater than
   * the last element of this one.
   *
   * @param pVersion  a Java version number to compare with
   * @return          true if the prefix of <code>pVersion</code> matches this version string
   */
   private boolean _isPrefixMatchTuple(JavaVersionChecker pVersion)
   {
     // Only this tuple's length is compared, so "1.8*" matches "1.8.0_202". A shorter pVersion is
     // padded, so "1.8.0*" matches "1.8".
     String[] otherTuple = _padTo(pVersion.mTuple, this.mTuple.length);
     for (int i = 0; i < this.mTuple.length; i++)
     {
       Object destObj = _getValueAsObject(this.mTuple[i]);
       Object otherObj = _getValueAsObject(otherTuple[i]);
       boolean equal = destObj.equals(otherObj);
       if (!equal)
       {
         if (mIsFamily && (i == this.mTuple.length - 1) &&
             ((destObj instanceof Integer) && (otherObj instanceof Integer)))
           return ((Integer)destObj) < ((Integer)otherObj);
         else
           return false;
       }
     }
     return true;
   }

  /**
   * Determine whether this version string matches another one.
   *
   * @param pVersion  a Java version string to match with this one
   * @return          true if this version string matches <code>pVersion</code>
   * <p>
   * For example:
   * <ul>
   * <li> If <code>pVersion</code> = "1.5.0" and this = "1.5.0" then
   *      the value true is returned.
   * <li> If <code>pVersion</code> = "1.4.0" and this = "1.5.0" then
   *      the value false is returned.
   * <li> If <code>pVersion</code> = "1.4.0" and this = null then
   *      the value false is returned.
   * </ul>
   */
  private boolean _match(JavaVersionChecker pVersion) {
    // The constructor sets at most one of the two flags, so the order of these tests does not
    // change the result.
    return mUsePrefixMatch ? _isPrefixMatchTuple(pVersion)
      : mUseGreaterThan ? _isGreaterThanOrEqual(pVersion, true) : _matchTuple(pVersion);
  }
}
