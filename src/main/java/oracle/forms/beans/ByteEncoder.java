/*
 * Decodes a string to a Byte with Byte.parseByte, returning null for null or unparsable input such
 * as "300".
 */
package oracle.forms.beans;

public class ByteEncoder extends FormsEncoder {

	public ByteEncoder() {
		super(Byte.class);
	}

	public Object fromString(String aString) {
		if (aString == null) return null;
		try {
			return Byte.parseByte(aString);
		} catch (NumberFormatException nfe) {
			
		}
		return null;
	}
}
