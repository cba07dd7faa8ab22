package oracle.graphics.vgs.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Arc also handles Chords and Ellipses.
 * If the <b>getClosed</b> property is true,
 * the end-point is connected to the start point.
 * Without the <b>mChord</b> property the centre is added,
 * so the area is rendered to look like a pie slice.
 *
 * We store and process both the Polygon and the VG Shape Properties:
 * mVGStart, mVGEnd
 */

public class Arc extends Graphic {
	private int mStartAngle; // derived: in degrees
	private int mEndAngle; // derived: in degrees, relative to the start angle
	private int mVGStart;
	private int mVGEnd;
	private Polygon mPoly;
	private boolean mChord;
	private boolean mClosed;
	private boolean mOval;

	/**
	 * Constructor.
	 */
	public Arc() {
		super();

		setClassType((byte) 3);
		setPoly(new Polygon());
		mEndAngle = mStartAngle = mVGEnd = mVGStart = 0;
		mChord = mOval = mClosed = false;
	}

	public Arc(boolean andAntiAlias) {
		this();
		mUseAntiAlias = andAntiAlias;
	}

	public Arc(boolean andAntiAlias, boolean andLWScale) {
		this(andAntiAlias);
		mHonorLineWidth = andLWScale;
	}

	public int pUnpack(PackedTree tree, DataInputStream ds) throws IOException {

		super.pUnpack(tree, ds);

		setVGX(Convert.OracleIntToJava(ds));
		setVGY(Convert.OracleIntToJava(ds));
		setVGWidth(Convert.OracleIntToJava(ds));
		setVGHeight(Convert.OracleIntToJava(ds));
		// setVGStart must run before setVGEnd, because the end angle in degrees is stored relative
		// to the start angle.
		setVGStart(Convert.OracleShortToJava(ds));
		setVGEnd(Convert.OracleShortToJava(ds));
		if (ds.readByte() == 1)
			setChord(true);
		else
			setChord(false);
		if (ds.readByte() == 1)
			setClosed(true);
		else
			setClosed(false);

		// calculate arc
		recalc();

		return 1;
	}

	private void recalc() {
		// A full sweep is drawn with fillOval/drawOval when it is a circle or is not rotated; a
		// rotated non-circular ellipse stays a polygon.
		if ((mVGStart == mVGEnd) && ((getVGWidth() == getVGHeight()) || (!getRotated())))
			mOval = true;
		else
			mOval = false;

		setInnerBox(getX(), getY(), getWidth(), getHeight());
		// and polygon space (nativeSpace)
		setPoly(toPoly(mPoly, getX(), getY(), getVGWidth(), getVGHeight(), mVGStart, mVGEnd, getClosed(), mChord, mTransform));

		// Rotate points
		if (getRotated()) {
			// Rotation moves the points, so the inner box is rebuilt from the rotated polygon.
			setPoly(Convert.rotatePts(mPoly, getCenter(), getRotationAngle()));
			setInnerBox(mPoly);
		}

		setDirty(false);
	}

	// Returns a polygon given
	// top left corner, dimensions, sweep angles & transform
	public static Polygon toPoly(Polygon poly, int x, int y, int w, int h, int vgStart, int vgEnd, boolean close, boolean sl,
			Transform trans) {
		// Empty box: a single point
		if ((w == 0) && (h == 0)) {
			poly.addPoint(x, y);
			return poly;
		}

		// First calculate the start and end angles in radians
		double theta = Convert.VGAngle(vgStart);
		double rar = Convert.VGAngle(vgEnd);
		// Keeps the end after the start so the sweep always runs forward; equal angles give a full
		// 2π turn.
		if (rar <= theta)
			rar += 2 * Math.PI;

		// Step size follows the larger dimension
		int steps;
		if (h > w)
			steps = trans.scaleXValue(h);
		else
			steps = trans.scaleYValue(w / 2);

		int rx = w / 2;
		int ry = h / 2;
		int cx = x + trans.scaleXValue(rx);
		int cy = y + trans.scaleYValue(ry);
		// Points are spaced 1/steps radians apart; e.g. steps = 100 gives 0.01 rad, about 629
		// points for a full turn. Points are appended to poly after whatever it already holds.
		double incr = 1.0 / steps;

		for (; theta < rar; theta += incr) {
			poly.addPoint(cx + trans.scaleXValue((int) (rx * Math.cos(theta))), cy + trans.scaleYValue((int) (ry * Math.sin(theta))));
		}

		// Now do the end point, and the centre for a pie slice
		if (vgStart != vgEnd) {
			// The loop stops short of rar, so the exact end point is added here; a full turn adds
			// neither end point nor centre.
			poly.addPoint(cx + trans.scaleXValue((int) (rx * Math.cos(rar))), cy + trans.scaleYValue((int) (ry * Math.sin(rar))));
			// Without a chord the centre turns the shape into a pie slice.
			if (!sl)
				poly.addPoint(cx, cy);
		}

		return poly;
	} // ToPoly

	private boolean setClosed(boolean andClose) {
		mClosed = andClose;
		return true;
	}

	public boolean getClosed() {
		return mClosed;
	}

	public void listProperties(PrintStream ps, String indent) {
		super.listProperties(ps, indent);
	}

	public void drawGraphic(Graphics g, Device d) {
		super.drawGraphic(g, d);

		if (getDirty())
			recalc();

		int x = getVisualX(getX(), getWidth());
		Polygon poly = getVisualPoly(mPoly); // used for filled polys

		Color savec = g.getColor(); // original color
		Color backFF = d.getColorEntry(getBackFillColor());
		Color foreFF = d.getColorEntry(getForeFillColor());
		Color backEE = d.getColorEntry(getBackEdgeColor());
		Color foreEE = d.getColorEntry(getForeEdgeColor());

		if (mUseAntiAlias)
			((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// 255 skips the fill; pattern 0 uses the background fill colour, any other value the
		// foreground.
		if (getFillPattern() != 255) {
			g.setColor(getFillPattern() == 0 ? backFF : foreFF);

			// use fillOval instead of fillArc on the complete ellipse
			if (mOval)
				g.fillOval(x, getY(), getWidth(), getHeight());
			else
				g.fillPolygon(poly);
		}

		// Edges
		if (getEdgePattern() != 255)
		{
			g.setColor(getEdgePattern() == 0 ? backEE : foreEE);
			if (mOval) {
				int lw = getBrushWidth();
				int tmp;

				if ( lw > 1 )
				{
				  // Thick ovals are drawn as nested thin ovals
				  tmp = -lw/2;
				  // Concentric ovals one pixel apart; e.g. lw = 4 gives offsets -2, -1, 0, 1, so
				  // four ovals, the outermost 2 pixels outside the box.
				  for ( ; tmp < lw/2; tmp++ )
				    g.drawOval( x + tmp, getY() + tmp,
					        getWidth() - (2*tmp), getHeight() - (2*tmp) );
				}
				else
				    g.drawOval(x, getY(), getWidth(), getHeight());
			} else {
				// An open pie leaves out the last segment, the one into the centre; open arcs
				// without a centre lose their last step instead.
				int limit;
				// length of poly arc
				if ((getClosed()) || (isChord()))
					limit = poly.npoints;
				else
					limit = poly.npoints - 1;

				// arc over poly
				int i = 1;
				for (/* i */; i < limit; i++) {
					Graphic.drawLine(g, poly.xpoints[i - 1], poly.ypoints[i - 1], poly.xpoints[i], poly.ypoints[i], getBrushWidth(),
							true,
							mUseAntiAlias);
				} // for i

				// After the loop i equals limit, so i - 1 is the last point.
				if (getClosed()) {
					// line between end/start points
					Graphic.drawLine(g, poly.xpoints[i - 1], poly.ypoints[i - 1], poly.xpoints[0], poly.ypoints[0], getBrushWidth(),
							true,
							mUseAntiAlias);
				}
			}
		}

		g.setColor(savec);
	}

	/** 
	 * Set the start angle (degrees) for the Arc.
	 */
	private boolean setStartAngle(int value) {
		mStartAngle = value;
		return true;
	}

	/** 
	 * Get the start angle (degrees) for the Arc.
	 */
	public int getStartAngle() {
		return mStartAngle;
	}

	/** 
	 * Set the end angle (degrees, relative to the start angle) for the Arc.
	 */
	private boolean setEndAngle(int value) {
		mEndAngle = value;
		return true;
	}

	/** 
	 * Get the end angle (degrees, relative to the start angle) for the Arc.
	 */
	public int getEndAngle() {
		return mEndAngle;
	}

	/** 
	 * Set the VG start angle for the Arc.
	 */
	public boolean setVGStart(int value) {
		mVGStart = value;
		setStartAngle(Convert.degreesAngle(getVGStart()));
		return true;
	}

	/** 
	 * Get the VG start angle for the Arc.
	 */
	private int getVGStart() {
		return mVGStart;
	}

	/** 
	 * Set the VG end angle for the Arc.
	 */
	private boolean setVGEnd(int value) {
		mVGEnd = value;
		// Relies on mStartAngle having already been set by setVGStart.
		setEndAngle(Convert.degreesAngle(mVGEnd) - getStartAngle());
		return true;
	}

	/** 
	 * Get the VG End Angle for the Arc.
	 */
	private int getVGEnd() {
		return mVGEnd;
	}

	/** 
	 * Set the PAINTABLE Polygon.
	 */
	private boolean setPoly(Polygon value) {
		mPoly = value;
		return true;
	}

	/** 
	 * Get the PAINTABLE Polygon.
	 */
	public Polygon getPoly() {
		return mPoly;
	}

	/** 
	 * CHORD, as opposed to PIE.
	 * Set property to true for a CHORD.
	 */
	public boolean setChord(boolean value) {
		mChord = value;
		return true;
	}

	/** 
	 * Is the Arc a Chord instead of a Pie.
	 */
	public boolean isChord() {
		return mChord;
	}

} // Arc
