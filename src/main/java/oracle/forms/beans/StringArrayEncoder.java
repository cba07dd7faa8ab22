/*
 * Converts String, char and Character arrays to and from one text, where elements are joined by a
 * separator and a separator inside an element is written with a backslash before it. The
 * constructor keeps the array's component type, and both fromString and toString branch on it.
 * Both return null for any other type or for null input. fromString walks the text once,
 * collecting elements under increasing integer keys, then copies them into a new array of the
 * matching type.
 */
package oracle.forms.beans;

import java.util.Hashtable;

public class StringArrayEncoder extends FormsEncoder
{
  Class mType;

  String mSeparator;

  public StringArrayEncoder(Class pType, String pSeparator)
  {
    super(pType);
    mSeparator = pSeparator;
    // getComponentType gives null when pType is not an array class; then no branch matches and
    // both conversions return null.
    mType = pType.getComponentType();
  }

  public Object fromString(String pText)
  {
    if (pText == null)
      return null;

    int i = 0;
    int j = 0;
    int k = 0;

    String token = "";

    // Used as a growable list: element n is stored under key n, so j ends as both the element
    // count and the length of the returned array.
    Hashtable elements = new Hashtable();

    if (mType == String.class)
    {
      for (i = 0; i < pText.length(); i++)
      {
        // A backslash followed by the separator adds a literal separator to the current element
        // and skips both characters, so with "," the text a\,b,c gives ["a,b", "c"]. A backslash
        // before any other character is kept as an ordinary character.
        if ((i + 2 <= pText.length()) && (pText.substring(i, i + 2).equals("\\" + mSeparator)))
        {
          token = token + mSeparator;
          // An escape at the very end of the text closes the last element here, since no later
          // character will.
          if (i + 2 == pText.length())
            elements.put(j++, token);
          i++;
        }
        else if ((i + 1 <= pText.length()) && (pText.substring(i, i + 1).equals(mSeparator)))
        {
          // A separator closes the element, so ",a" gives ["", "a"]. A single trailing separator
          // adds no empty element: "a," gives ["a"]. An empty text gives an empty array.
          elements.put(j++, token);
          if (i + 1 < pText.length())
            token = "";
        }
        else if (i + 1 == pText.length())
        {
          elements.put(j++, token + pText.substring(i, i + 1));
        }
        else
        {
          token = token + pText.substring(i, i + 1);
        }
      }

      String[] strings = new String[j];

      for (i = 0; i < j; i++)
        strings[i] = ((String)elements.get(i));

      return strings;
    }
    if (mType == Character.TYPE)
    {
      for (i = 0; i < pText.length(); i++)
      {
        // Escaped separators become separator characters, bare separators are dropped, and every
        // other character becomes one element; with "," the text a,\,,b gives ['a', ',', 'b'].
        if ((i + 2 <= pText.length()) && (pText.substring(i, i + 2).equals("\\" + mSeparator)))
        {
          elements.put(j++, mSeparator.toCharArray()[0]);
          i++;
        }
        else if ((i + 1 > pText.length()) || (!pText.substring(i, i + 1).equals(mSeparator)))
        {
          String single = pText.substring(i, i + 1);
          elements.put(j++, single.toCharArray()[0]);
        }
      }

      char[] chars = new char[j];

      for (i = 0; i < j; i++)
        chars[i] = ((Character)elements.get(i)).charValue();

      return chars;
    }
    if (mType == Character.class)
    {
      for (i = 0; i < pText.length(); i++)
      {
        if ((i + 2 <= pText.length()) && (pText.substring(i, i + 2).equals("\\" + mSeparator)))
        {
          elements.put(j++, mSeparator.toCharArray()[0]);
          i++;
        }
        else if ((i + 1 > pText.length()) || (!pText.substring(i, i + 1).equals(mSeparator)))
        {
          String single = pText.substring(i, i + 1);
          elements.put(j++, single.toCharArray()[0]);
        }
      }

      Character[] characters = new Character[j];

      for (i = 0; i < j; i++)
        characters[i] = ((Character)elements.get(i));

      return characters;
    }

    return null;
  }

  public String toString(Object pValue)
  {
    if (pValue == null)
      return null;

    String result = "";

    if (mType == String.class)
    {
      String element = "";
      String[] strings = (String[])pValue;
      for (int i = 0; i < strings.length; i++)
      {
        element = strings[i];

        // Each separator inside an element gets a backslash, so ["a,b", "c"] with "," encodes to
        // a\,b,c, which fromString turns back into the same two strings.
        if (element.indexOf(mSeparator) != -1)
          for (int j = 0; j < element.length(); j++)
          {
            if (element.substring(j, j + 1).equals(mSeparator))
              result = result + "\\" + element.substring(j, j + 1);
            else
              result = result + element.substring(j, j + 1);
          }
        else
          result = result + element;

        if (i != strings.length - 1)
          result = result + mSeparator;
      }

      return result;
    }
    if (mType == Character.TYPE)
    {
      char[] chars = (char[])pValue;
      for (int k = 0; k < chars.length; k++)
      {
        char c = chars[k];

        // Only the first character of mSeparator is compared, so ['a', ','] with "," encodes to
        // "a,\,". No separator follows a backslash element, where the two would read as an
        // escaped separator.
        if (c == mSeparator.toCharArray()[0])
          result = result + "\\" + mSeparator;
        else
          result = result + c;

        if ((k != chars.length - 1) && (c != '\\'))
          result = result + mSeparator;
      }

      return result;
    }
    if (mType == Character.class)
    {
      Character[] characters = (Character[])pValue;
      for (int m = 0; m < characters.length; m++)
      {
        Character character = characters[m];

        if (character.equals(mSeparator.toCharArray()[0]))
          result = result + "\\" + mSeparator;
        else
          result = result + character;

        if ((m != characters.length - 1) && !character.equals('\\'))
          result = result + mSeparator;
      }

      return result;
    }

    return null;
  }
}
