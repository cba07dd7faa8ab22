/*
 * Converts arrays to and from a single string, handing each element to another encoder and joining
 * or splitting on a separator. The constructor records the array's component type. Both fromString
 * and toString compare that type against byte, double, float, int, long, short and boolean in
 * primitive and wrapper form, plus Color, Dimension, Insets, Point and Rectangle, to pick the
 * branch that casts to the matching array type. Separator characters must never occur inside an
 * encoded element: Point elements encode as "3 4", so a space separator would split each point in
 * two.
 */
package oracle.forms.beans;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.Array;
import java.util.StringTokenizer;

public class ArrayEncoder extends FormsEncoder {
	
	/**
	 * Element type of the array class. It is null when the class given is not an array, and then
	 * no branch matches, so fromString returns null and toString returns "".
	 */
	private Class mType;
	/**
	 * Used as a set of delimiter characters when parsing but written out whole when encoding. With
	 * ", " encoding writes a comma and a space, and parsing then splits on either character.
	 */
	private String mSeparator;
	/**
	 * Encoder for a single element. Its results are cast to the element type, so it must return
	 * that wrapper or AWT type for every token.
	 */
	private Encoder mEncoder;
	
	/**
	 * aClass should be an array class such as int[].class so that its component type can be read;
	 * the same class is passed on to FormsEncoder.
	 */
	public ArrayEncoder(Class aClass, Encoder encoder, String separator) {
		super(aClass);
		mEncoder = encoder;
		mSeparator = separator;
		mType = aClass.getComponentType();
	}

	/**
	 * Returns null for null input and for an unhandled element type. The tokenizer skips empty
	 * tokens, so with separator "," and an integer element encoder, "1,2,,3" gives three elements,
	 * while "" gives a zero-length array, matching what toString writes for one.
	 */
	public Object fromString(String aString) {
		if (aString == null) return null;
		StringTokenizer tokenizer = new StringTokenizer(aString, mSeparator);
		// The token count fixes the array length before any token is read, so the index i stays
		// within the array.
		int cc = tokenizer.countTokens();
		int i = 0;
		if (mType == Byte.TYPE) {
			byte anArray[] = new byte[cc];
			while (tokenizer.hasMoreTokens()) {
				// Primitive branches unbox the decoded wrapper, so each token must decode to a
				// non-null value. The wrapper and AWT branches below store whatever the encoder
				// returns, null included.
				anArray[i++] = ((Byte)mEncoder.fromString(tokenizer.nextToken())).byteValue();
			}
			return anArray;
		} else if (mType == Byte.class) {
			Byte objArray[] = new Byte[cc];
			while (tokenizer.hasMoreTokens()) {
				objArray[i++] = (Byte)mEncoder.fromString(tokenizer.nextToken());
			}
			return objArray;
		} else if (mType == Color.class) {
			Color colorArray[] = new Color[cc];
			while (tokenizer.hasMoreTokens()) {
				colorArray[i++] = (Color)mEncoder.fromString(tokenizer.nextToken());
			}
			return colorArray;
		} else if (mType == Dimension.class) {
			Dimension dimArray[] = new Dimension[cc];
			while (tokenizer.hasMoreTokens()) {
				dimArray[i++] = (Dimension)mEncoder.fromString(tokenizer.nextToken());
			}
			return dimArray;
		} else if (mType == Double.TYPE) {
			double anArray[] = new double[cc];
			while (tokenizer.hasMoreTokens()) {
				anArray[i++] = ((Double)mEncoder.fromString(tokenizer.nextToken())).doubleValue();
			}
			return anArray;
		} else if (mType == Double.class) {
			Double objArray[] = new Double[cc];
			while (tokenizer.hasMoreTokens()) {
				objArray[i++] = (Double)mEncoder.fromString(tokenizer.nextToken());
			}
			return objArray;
		} else if (mType == Float.TYPE) {
			float anArray[] = new float[cc];
			while (tokenizer.hasMoreTokens()) {
				anArray[i++] = ((Float)mEncoder.fromString(tokenizer.nextToken())).floatValue();
			}
			return anArray;
		} else if (mType == Float.class) {
			Float objArray[] = new Float[cc];
			while (tokenizer.hasMoreTokens()) {
				objArray[i++] = (Float)mEncoder.fromString(tokenizer.nextToken());
			}
			return objArray;
		} else if (mType == Insets.class) {
			Insets insArray[] = new Insets[cc];
			while (tokenizer.hasMoreTokens()) {
				insArray[i++] = (Insets)mEncoder.fromString(tokenizer.nextToken());
			}
			return insArray;
		} else if (mType == Integer.TYPE) {
			int anArray[] = new int[cc];
			while (tokenizer.hasMoreTokens()) {
				anArray[i++] = ((Integer)mEncoder.fromString(tokenizer.nextToken())).intValue();
			}
			return anArray;
		} else if (mType == Integer.class) {
			Integer objArray[] = new Integer[cc];
			while (tokenizer.hasMoreTokens()) {
				objArray[i++] = (Integer)mEncoder.fromString(tokenizer.nextToken());
			}
			return objArray;
		} else if (mType == Long.TYPE) {
			long anArray[] = new long[cc];
			while (tokenizer.hasMoreTokens()) {
				anArray[i++] = ((Long)mEncoder.fromString(tokenizer.nextToken())).longValue();
			}
			return anArray;
		} else if (mType == Long.class) {
			Long objArray[] = new Long[cc];
			while (tokenizer.hasMoreTokens()) {
				objArray[i++] = (Long)mEncoder.fromString(tokenizer.nextToken());
			}
			return objArray;
		} else if (mType == Point.class) {
			Point objArray[] = new Point[cc];
			while (tokenizer.hasMoreTokens()) {
				objArray[i++] = (Point)mEncoder.fromString(tokenizer.nextToken());
			}
			return objArray;
		} else if (mType == Rectangle.class) {
			Rectangle recArray[] = new Rectangle[cc];
			while (tokenizer.hasMoreTokens()) {
				recArray[i++] = (Rectangle)mEncoder.fromString(tokenizer.nextToken());
			}
			return recArray;
		} else if (mType == Short.TYPE) {
			short anArray[] = new short[cc];
			while (tokenizer.hasMoreTokens()) {
				anArray[i++] = ((Short)mEncoder.fromString(tokenizer.nextToken())).shortValue();
			}
			return anArray;
		} else if (mType == Short.class) {
			Short objArray[] = new Short[cc];
			while (tokenizer.hasMoreTokens()) {
				objArray[i++] = (Short)mEncoder.fromString(tokenizer.nextToken());
			}
			return objArray;
		} else if (mType == Boolean.TYPE) {
			boolean anArray[] = new boolean[cc];
			while (tokenizer.hasMoreTokens()) {
				anArray[i++] = ((Boolean)mEncoder.fromString(tokenizer.nextToken())).booleanValue();
			}
			return anArray;
		} else if (mType == Boolean.class) {
			Boolean objArray[] = new Boolean[cc];
			while (tokenizer.hasMoreTokens()) {
				objArray[i++] = (Boolean)mEncoder.fromString(tokenizer.nextToken());
			}
			return objArray;
		}
		// Reached only when the element type matches none of the branches above.
		return null;
	}
		
	/**
	 * Returns null for null, "" for a zero-length array, and otherwise each element encoded and
	 * joined by the separator, with none after the last. For example, int[] {1, 2, 3} with ";" and
	 * an integer encoder gives "1;2;3".
	 */
	public String toString(Object anObject) {
		String aString = "";
		if (anObject == null) return null;
		// This check keeps the line after each loop from reading element 0 of an empty array. An
		// empty array and an unhandled element type therefore both come out as "".
		if (anObject.getClass().isArray() && Array.getLength(anObject) == 0) return aString;
		int i = 0;
		if (mType == Byte.TYPE) {
			byte[] anArray = (byte[])anObject;
			// In every branch the loop stops one short of the end and leaves i at length - 1, so
			// the next line appends the last element without a trailing separator. For length 1
			// the loop does not run and i stays 0.
			for (i = 0; i < anArray.length - 1; i++) {
				aString += mEncoder.toString(anArray[i]) + mSeparator;
			}
			aString += mEncoder.toString(anArray[i]);
		} else if (mType == Byte.class) {
			Byte[] objArray = (Byte[])anObject;
			for (i = 0; i < objArray.length - 1; i++) {
				aString += mEncoder.toString(objArray[i]) + mSeparator;
			}
			aString += mEncoder.toString(objArray[i]);
		} else if (mType == Color.class) {
			Color[] colorArray = (Color[])anObject;
			for (i = 0; i < colorArray.length - 1; i++) {
				aString += mEncoder.toString(colorArray[i]) + mSeparator;
			}
			aString += mEncoder.toString(colorArray[i]);
		} else if (mType == Dimension.class) {
			Dimension[] dimArray = (Dimension[])anObject;
			for (i = 0; i < dimArray.length - 1; i++) {
				aString += mEncoder.toString(dimArray[i]) + mSeparator;
			}
			aString += mEncoder.toString(dimArray[i]);
		} else if (mType == Double.TYPE) {
			double[] anArray = (double[])anObject;
			for (i = 0; i < anArray.length - 1; i++) {
				aString += mEncoder.toString(anArray[i]) + mSeparator;
			}
			aString += mEncoder.toString(anArray[i]);
		} else if (mType == Double.class) {
			Double[] objArray = (Double[])anObject;
			for (i = 0; i < objArray.length - 1; i++) {
				aString += mEncoder.toString(objArray[i]) + mSeparator;
			}
			aString += mEncoder.toString(objArray[i]);
		} else if (mType == Float.TYPE) {
			float[] anArray = (float[])anObject;
			for (i = 0; i < anArray.length - 1; i++) {
				aString += mEncoder.toString(anArray[i]) + mSeparator;
			}
			aString += mEncoder.toString(anArray[i]);
		} else if (mType == Float.class) {
			Float[] objArray = (Float[])anObject;
			for (i = 0; i < objArray.length - 1; i++) {
				aString += mEncoder.toString(objArray[i]) + mSeparator;
			}
			aString += mEncoder.toString(objArray[i]);
		} else if (mType == Insets.class) {
			Insets[] insArray = (Insets[])anObject;
			for (i = 0; i < insArray.length - 1; i++) {
				aString += mEncoder.toString(insArray[i]) + mSeparator;
			}
			aString += mEncoder.toString(insArray[i]);
		} else if (mType == Integer.TYPE) {
			int[] anArray = (int[])anObject;
			for (i = 0; i < anArray.length - 1; i++) {
				aString += mEncoder.toString(anArray[i]) + mSeparator;
			}
			aString += mEncoder.toString(anArray[i]);
		} else if (mType == Integer.class) {
			Integer[] objArray = (Integer[])anObject;
			for (i = 0; i < objArray.length - 1; i++) {
				aString += mEncoder.toString(objArray[i]) + mSeparator;
			}
			aString += mEncoder.toString(objArray[i]);
		} else if (mType == Long.TYPE) {
			long[] anArray = (long[])anObject;
			for (i = 0; i < anArray.length - 1; i++) {
				aString += mEncoder.toString(anArray[i]) + mSeparator;
			}
			aString += mEncoder.toString(anArray[i]);
		} else if (mType == Long.class) {
			Long[] objArray = (Long[])anObject;
			for (i = 0; i < objArray.length - 1; i++) {
				aString += mEncoder.toString(objArray[i]) + mSeparator;
			}
			aString += mEncoder.toString(objArray[i]);
		} else if (mType == Point.class) {
			Point[] objArray = (Point[])anObject;
			for (i = 0; i < objArray.length - 1; i++) {
				aString += mEncoder.toString(objArray[i]) + mSeparator;
			}
			aString += mEncoder.toString(objArray[i]);
		} else if (mType == Rectangle.class) {
			Rectangle[] recArray = (Rectangle[])anObject;
			for (i = 0; i < recArray.length - 1; i++) {
				aString += mEncoder.toString(recArray[i]) + mSeparator;
			}
			aString += mEncoder.toString(recArray[i]);
		} else if (mType == Short.TYPE) {
			short[] anArray = (short[])anObject;
			for (i = 0; i < anArray.length - 1; i++) {
				aString += mEncoder.toString(anArray[i]) + mSeparator;
			}
			aString += mEncoder.toString(anArray[i]);
		} else if (mType == Short.class) {
			Short[] objArray = (Short[])anObject;
			for (i = 0; i < objArray.length - 1; i++) {
				aString += mEncoder.toString(objArray[i]) + mSeparator;
			}
			aString += mEncoder.toString(objArray[i]);
		} else if (mType == Boolean.TYPE) {
			boolean[] anArray = (boolean[])anObject;
			for (i = 0; i < anArray.length - 1; i++) {
				aString += mEncoder.toString(anArray[i]) + mSeparator;
			}
			aString += mEncoder.toString(anArray[i]);
		} else if (mType == Boolean.class) {
			Boolean[] objArray = (Boolean[])anObject;
			for (i = 0; i < objArray.length - 1; i++) {
				aString += mEncoder.toString(objArray[i]) + mSeparator;
			}
			aString += mEncoder.toString(objArray[i]);
		}
		// Still "" if no branch matched.
		return aString;
	}
	
}
