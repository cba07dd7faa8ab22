/*
 * Converts a Point to and from the text "x y"; for example, "3 4" gives x 3 and y 4, and encoding
 * that point gives "3 4" again.
 */
package oracle.forms.beans;

import java.awt.Point;

public class PointEncoder extends FormsEncoder {
	
	public PointEncoder() {
		super(Point.class);
	}

	public Object fromString(String aString) {
		if (aString == null) return null;
		// Splits at the first space only, so extra spaces leave a token that fails to parse and
		// give null.
		int space = aString.indexOf(' ');
		if (space < 0) return null;
		Integer xcoord;
		Integer ycoord;
		try {
			xcoord = new Integer(aString.substring(0, space));
			ycoord = new Integer(aString.substring(space + 1));
		} catch (NumberFormatException nfe) {
			return null;
		}
		return new Point(xcoord.intValue(), ycoord.intValue());
	}
	
	public String toString(Object anObject) {
		String aString;
		if (anObject == null) return null;
		Point pt = (Point)anObject;
		aString = pt.x + " " + pt.y;
		return aString;
	}
}
