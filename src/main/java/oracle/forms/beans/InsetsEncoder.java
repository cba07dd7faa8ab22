/*
 * Converts Insets to and from four space-separated integers in the order top, left, bottom, right,
 * matching the Insets constructor; for example, "1 2 3 4" gives top 1, left 2, bottom 3, right 4.
 */
package oracle.forms.beans;

import java.awt.Insets;
import java.util.StringTokenizer;

public class InsetsEncoder extends FormsEncoder {

	public InsetsEncoder() {
		super(Insets.class);
	}

	public Object fromString(String aString) {
		if (aString == null) return null;
		StringTokenizer tokenizer = new StringTokenizer(aString, " ");
		// Runs of spaces count as one separator, but any token count other than four, or a
		// non-integer token, yields null.
		if (tokenizer.countTokens() != 4) return null;
		Integer top, left, bottom, right;
		try {
			top = new Integer(tokenizer.nextToken());
			left = new Integer(tokenizer.nextToken());
			bottom = new Integer(tokenizer.nextToken());
			right = new Integer(tokenizer.nextToken());
		} catch (NumberFormatException nfe) {
			return null;
		}
		return new Insets(top.intValue(), left.intValue(), bottom.intValue(), right.intValue());
	}
	
	public String toString(Object anObject) {
		String aString;
		if (anObject == null) return null;
		Insets is = (Insets)anObject;
		aString = is.top + " " + is.left + " " + is.bottom + " " + is.right;
		return aString;
	}
}
