/*
 * Decodes a string to a Character holding its first char only; null and the empty string both give
 * null.
 */
package oracle.forms.beans;

public class CharacterEncoder extends FormsEncoder {

	public CharacterEncoder() {
		super(Character.class);
	}

	public Object fromString(String aString) {
		if (aString == null) return null;
		char chArray[] = aString.toCharArray();
		if (chArray != null && chArray.length > 0) {
			return Character.valueOf(chArray[0]);
		}
		return null;
	}
}
