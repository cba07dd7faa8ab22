/*
 * Converts a Rectangle to and from four space-separated integers in the order x, y, width, height;
 * for example, "0 0 100 50" gives a 100 by 50 rectangle at the origin.
 */
package oracle.forms.beans;

import java.awt.Rectangle;
import java.util.StringTokenizer;

public class RectangleEncoder extends FormsEncoder {

	public RectangleEncoder() {
		super(Rectangle.class);
	}

	public Object fromString(String aString) {
		if (aString == null) return null;
		StringTokenizer tokenizer = new StringTokenizer(aString, " ");
		// Runs of spaces count as one separator, but any token count other than four, or a
		// non-integer token, yields null.
		if (tokenizer.countTokens() != 4) return null;
		Integer x, y, width, height;
		try {
			x = new Integer(tokenizer.nextToken());
			y = new Integer(tokenizer.nextToken());
			width = new Integer(tokenizer.nextToken());
			height = new Integer(tokenizer.nextToken());
		} catch (NumberFormatException nfe) {
			return null;
		}
		return new Rectangle(x.intValue(), y.intValue(), width.intValue(), height.intValue());
	}
	
	public String toString(Object anObject) {
		String aString;
		if (anObject == null) return null;
		Rectangle rect = (Rectangle)anObject;
		aString = rect.x + " " + rect.y + " " + rect.width + " " + rect.height;
		return aString;
	}
}
