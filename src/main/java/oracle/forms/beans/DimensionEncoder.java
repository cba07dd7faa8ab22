/*
 * Converts a Dimension to and from the text "width height"; for example, a Dimension of 80 by 20
 * encodes as "80 20" and parses back to the same size.
 */
package oracle.forms.beans;

import java.awt.Dimension;

public class DimensionEncoder extends FormsEncoder {
	
	public DimensionEncoder() {
		super(Dimension.class);
	}

	public Object fromString(String aString) {
		if (aString == null) return null;
		// Splits at the first space only, so "80  20" leaves " 20" for the height, which fails to
		// parse and gives null.
		int space = aString.indexOf(' ');
		if (space < 0) return null;
		Integer width;
		Integer height;
		try {
			width = new Integer(aString.substring(0, space));
			height = new Integer(aString.substring(space + 1));
		} catch (NumberFormatException nfe) {
			return null;
		}
		return new Dimension(width.intValue(), height.intValue());
	}
	
	public String toString(Object anObject) {
		String aString;
		if (anObject == null) return null;
		Dimension pt = (Dimension)anObject;
		aString = pt.width + " " + pt.height;
		return aString;
	}
}
