/*
 * Plots functions, parametric curves, integrals, differential equation solutions, a slope field,
 * polylines and point sets inside a rectangular frame placed on a Plane, drawing through a Pen.
 * Callers register items with the add methods, which store them in per-kind lists. draw later
 * walks every list in a fixed order: grid, axes, slope field, functions, parametric curves,
 * integrals, polylines, equations, points, and finally the frame border. Each drawer maps a data
 * point (x, y) to plane coordinates (_x - _x0 + x, _y - _y0 + y), so _w and _h size both the
 * visible data window and the frame. The solvers step a quarter of the plot interval divided by
 * the global scale and plot every fourth step.
 */
package jp.ac.velbelia.graphics.object2d;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import jp.ac.velbelia.graphics.Pen;
import jp.ac.velbelia.graphics.Scale;
import jp.ac.velbelia.graphics.object3d.Eye;
import jp.ac.velbelia.graphics.object3d.Plane;
import jp.ac.velbelia.graphics.object3d.Point3D;

/**
 * Items are kept in untyped collections whose element types are fixed only by the add methods that
 * fill them, and draw casts them back.
 */
public class Graph2D extends Object2D implements Serializable {

	/**
	 * _x and _y are the frame corner with the smallest plane coordinates, _x0 and _y0 the matching
	 * data window corner, and _w by _h the size shared by frame and window.
	 */
	private double _x;
	private double _y;
	private LinkedList _functions = new LinkedList();
	private LinkedList _xy = new LinkedList();
	private LinkedList _integrals = new LinkedList();
	/**
	 * _points with _pointColor, like _lines with _colors, are parallel lists: entry n of one pairs
	 * with entry n of the other, so both are appended and cleared together.
	 */
	private ArrayList  _points    = new ArrayList();
	private ArrayList  _pointColor = new ArrayList();
	private ArrayList  _lines	  = new ArrayList();
	private ArrayList  _colors	  = new ArrayList();
	/**
	 * _diffs holds first-order equations; _diff2 holds simultaneous pairs, including second-order
	 * equations wrapped as DiffEq.
	 */
	private ArrayList  _diffs     = new ArrayList();
	private ArrayList  _diff2     = new ArrayList();
	/**
	 * Only one slope field is held; adding another replaces it.
	 */
	private Fxy         _fxy = null;
	private double _x0;
	private double _y0;
	private double _w;
	private double _h;
	/**
	 * _measure turns the grid on, _measureMode switches its x spacing to multiples of pi/2, and
	 * _axis turns the axes on.
	 */
	private boolean _measure;
	private boolean _measureMode;
	private boolean _axis;
	private Color   _fColor = Color.darkGray;
	/**
	 * Plot interval: drawFunction samples every _delta / scale data units and the solvers step a
	 * quarter of that.
	 */
	private double  _delta = 4.0;
	/**
	 * Set while draw runs so that a nested call to draw returns at once instead of drawing again.
	 */
	private boolean _drawing = false;

	/**
	 * Defaults to a 5 by 5 data window centred on the origin.
	 */
	public Graph2D(){
		this(5,5);
	}
	
	/**
	 * setView centres the frame on the plane origin, and the window spans -w/2..w/2 by -h/2..h/2,
	 * so data and plane coordinates coincide.
	 */
	public Graph2D(double w, double h){
		setView(-w / 2.0, -h / 2.0, w, h);
		this.setColor(Color.green);
	}

	/**
	 * setView centres the frame whatever the window is; e.g. x0 = 0 and w = 10 put data x = 0 at
	 * plane x = -5.
	 */
	public Graph2D(double x0, double y0, double w, double h){
		setView(x0, y0, w, h);
		this.setColor(Color.green);
	}

	/**
	 * Places the frame corner at (x, y) directly instead of centring it on the plane origin.
	 */
	public Graph2D(double x, double y, double x0, double y0, double w, double h){
		_x = x;
		_y = y;
		_x0 = x0;
		_y0 = y0;
		_w = w;
		_h = h;
		this.setColor(Color.green);
	}

	public void draw(Pen pen, Plane plane){
		if ( _drawing ) return;
		_drawing = true;
		try { // 描画中に例外が出ても次の描画を止めない
		// The caller's SVG line colour is saved so it can be restored after the grey axis and
		// border strokes.
		String svgLineColor = pen.getSVGLineColor();
		if ( _measure ) drawMeasure(pen, plane);
		if ( _axis ){
			pen.setSVGLineColor("gray");
			pen.setColor(_fColor);
			pen.setLineWidth(2.0F);
			// An axis is drawn only when 0 lies strictly inside the window; data y = 0 sits at
			// plane height _y - _y0.
			if ( _y0 < 0.0 && _y0 + _h > 0.0)
				pen.drawLine(plane.absoluteCoord(_x, _y-_y0), plane.absoluteCoord(_x+_w, _y-_y0));
			if ( _x0 < 0.0 && _x0 + _w > 0.0)
				pen.drawLine(plane.absoluteCoord(_x-_x0, _y), plane.absoluteCoord(_x-_x0, _y+_h));
		}
		pen.setSVGLineColor(svgLineColor);
		if ( _fxy != null ){
			pen.setLineWidth(1.0F);
			pen.setColor(_fxy.getColor());
			drawField(pen, plane, _fxy);
		}
		// The slope field above uses width 1; curves switch to width 3.
		pen.setLineWidth(3.0F);
		Iterator it;
		it = _functions.iterator();
		while(it.hasNext()){
			Fx f = (Fx)it.next();
			pen.setColor(f.getColor());
			drawFunction(pen, plane, f);
		}
		it = _xy.iterator();
		while(it.hasNext()){
			XY f = (XY)it.next();
			pen.setColor(f.getColor());
			drawXY(pen, plane, f);
		}
		it = _integrals.iterator();
		while(it.hasNext()){
			Fx f = (Fx)it.next();
			pen.setColor(f.getColor());
			drawIntegral(pen, plane, f);
		}

		// it2 advances in step with it1 because the two lists are always the same length.
		Iterator it1 = _lines.iterator();
		Iterator it2 = _colors.iterator();
		while( it1.hasNext() ){
			Point2D[] ps = (Point2D[])it1.next();
			Color col = (Color)it2.next();
			drawLineGraph(pen, plane, ps, col);
		}

		it = _diffs.iterator();
		while(it.hasNext()){
			Fxy f = (Fxy)it.next();
			pen.setColor(f.getColor());
			drawDiffEquation(pen, plane, f);
		}

		it = _diff2.iterator();
		while( it.hasNext() ){
			SimulDifEquation f = (SimulDifEquation)it.next();
			pen.setColor(f.getColor());
			drawDiffEquation(pen, plane, f);
		}

		pen.setLineWidth(3.0F);

		it1 = _points.iterator();
		pen.setColor(Color.black);
		it2 = _pointColor.iterator();
		while( it1.hasNext() ){
			Point2D[] ps = (Point2D[])it1.next();
			Color col = (Color)it2.next();
			drawPoints(pen, plane, ps, col);
		}

		// The border is drawn last so no curve covers it.
		pen.setSVGLineColor("gray");
		pen.setColor(_fColor);
		pen.setLineWidth(3.0F);
		Point3D p00 = plane.absoluteCoord(_x, _y);
		Point3D p10 = plane.absoluteCoord(_x + _w, _y);
		Point3D p11 = plane.absoluteCoord(_x + _w, _y + _h);
		Point3D p01 = plane.absoluteCoord(_x, _y + _h);
		pen.drawLine(p00, p10);
		pen.drawLine(p10, p11);
		pen.drawLine(p11, p01);
		pen.drawLine(p01, p00);

		pen.setSVGLineColor(svgLineColor);
		} finally {
			_drawing = false;
		}
	}

	/**
	 * Solves y' = gradient(x, y) with classical fourth-order Runge-Kutta from the equation's own
	 * start point.
	 */
	void drawDiffEquation(Pen pen, Plane plane, Fxy f){
		Point3D prev = new Point3D();
		double x1, x0 = f.x0();
		double y1, y0 = f.y0();
		// E.g. _delta 4 and scale 20 give h = 0.05, and plotting every fourth step spaces points
		// 0.2 apart, matching drawFunction.
		double h = _delta / Scale.getScale() / 4.0;
		// Steps from the start x to the right edge; integration runs forward only, so a start
		// right of the window gives no steps.
		int limit0 = (int)Math.ceil((_w - x0 + _x0)/ h);
		boolean inside = false;
		for ( int i = 1; i <= limit0; i++ ){
			double k1 = f.gradient(x0, y0);
			// A non-finite slope ends the curve; nothing past it is drawn.
			if     ( k1 == Double.NEGATIVE_INFINITY ) break;
			else if( k1 == Double.POSITIVE_INFINITY ) break;
			else if( Double.isNaN(k1) )      break;
			double k2 = f.gradient(x0 + 0.5 * h, y0 + 0.5 * h * k1);
			double k3 = f.gradient(x0 + 0.5 * h, y0 + 0.5 * h * k2);
			double k4 = f.gradient(x0 + h      , y0 + h       * k3);
			double k  = (k1 + 2.0 * k2 + 2.0 * k3 + k4) / 6.0;
			x0 += h;
			y0 += h * k;
			// Only steps 1, 5, 9, ... are plotted.
			if ( i % 4 != 1 ) continue;
			x1 = _x - _x0 + x0;
			y1 = _y - _y0 + y0;
			Point3D next = plane.absoluteCoord(x1, y1);
			// A segment is drawn only when both ends are inside, so leaving the window breaks the
			// line and re-entering starts a new one.
			if ( x0 >= _x0 && x0 <= _x0+_w && y0 >= _y0 && y0 <= _y0+_h ){
				if ( inside ) pen.drawLine(prev, next);
				inside = true;
			} else inside = false;
			prev = next;
		}

	}

	/**
	 * Rewrites y'' = -P(x,y) y' - Q(x,y) as the pair y' = u, u' = -P u - Q so the simultaneous
	 * solver can draw it; z carries y' and starts at yPrime0.
	 */
	class DiffEq implements SimulDifEquation {

		DiffEquation2 _f;

		DiffEq(DiffEquation2 f){
			_f = f;
		}

		public double sy(double x, double y, double u){
			return u;
		}

		public double sz(double x, double y, double u){
			return -_f.P(x, y) * u - _f.Q(x, y);
		}

		public  double   x0(){
			return _f.x0();
		}

		public  double   y0(){
			return _f.y0();
		}

		public  double   z0(){
			return _f.yPrime0();
		}

		public Color getColor(){
			return _f.getColor();
		}
	}

	/**
	 * Runge-Kutta that advances y and z together, each stage feeding both slopes; y is drawn at
	 * width 3 and z at width 1 against the same vertical range.
	 */
	void drawDiffEquation(Pen pen, Plane plane, SimulDifEquation f){
		Point3D prev0 = new Point3D();
		Point3D prev1 = new Point3D();
		double x1, x0 = f.x0();
		double y1, y0 = f.y0();
		double z1, z0 = f.z0();
		double h = _delta / Scale.getScale() / 4.0;
		int limit0 = (int)Math.ceil((_w - x0 + _x0)/ h);
		boolean inside0 = false;
		boolean inside1 = false;
		for ( int i = 1; i <= limit0; i++ ){
			double k1 = f.sy(x0, y0, z0);
			double h1 = f.sz(x0, y0, z0);
			// A non-finite slope for either variable ends both curves.
			if     ( k1 == Double.NEGATIVE_INFINITY ) break;
			else if( k1 == Double.POSITIVE_INFINITY ) break;
			else if( Double.isNaN(k1) )      break;
			else if( Double.isNaN(h1) )      break;
			else if( h1 == Double.NEGATIVE_INFINITY ) break;
			else if( h1 == Double.POSITIVE_INFINITY ) break;
			double k2 = f.sy(x0 + 0.5 * h, y0 + 0.5 * h * k1, z0 + 0.5 * h * h1);
			double h2 = f.sz(x0 + 0.5 * h, y0 + 0.5 * h * k1, z0 + 0.5 * h * h1);
			double k3 = f.sy(x0 + 0.5 * h, y0 + 0.5 * h * k2, z0 + 0.5 * h * h2);
			double h3 = f.sz(x0 + 0.5 * h, y0 + 0.5 * h * k2, z0 + 0.5 * h * h2);
			double k4 = f.sy(x0 + h      , y0 + h * k3      , z0 + h * h3);
			double h4 = f.sz(x0 + h      , y0 + h * k3      , z0 + h * h3);
			double k  = (k1 + 2.0 * k2 + 2.0 * k3 + k4) / 6.0;
			double h5 = (h1 + 2.0 * h2 + 2.0 * h3 + h4) / 6.0;
			x0 += h;
			y0 += h * k;
			z0 += h * h5;
			if ( i % 4 != 1 ) continue;
			x1 = _x - _x0 + x0;
			y1 = _y - _y0 + y0;
			// z takes the y offset because it shares the vertical axis with y.
			z1 = _y - _y0 + z0;
			Point3D next0 = plane.absoluteCoord(x1, y1);
			Point3D next1 = plane.absoluteCoord(x1, z1);
			// Leaving the window horizontally breaks both curves; vertically, each breaks on its
			// own.
			if ( x0 >= _x0 && x0 <= _x0+_w ){
				if ( y0 >= _y0 && y0 <= _y0+_h){
					if ( inside0 ) {
						pen.setLineWidth(3.0F);
						pen.drawLine(prev0, next0);
					}
					inside0 = true;
				} else inside0 = false;
				if ( z0 >= _y0 && z0 <= _y0+_h ){
					if ( inside1 ){
						pen.setLineWidth(1.0F);
						pen.drawLine(prev1, next1);
					}
					inside1 = true;
				} else inside1 = false;
			} else inside1 = inside0 = false;
			prev0 = next0;
			prev1 = next1;
		}

	}

	/**
	 * Segments crossing the frame edge are clipped to it by linear interpolation; segments with
	 * both ends outside are skipped whole.
	 */
	void drawLineGraph(Pen pen, Plane plane, Point2D[] points, Color col){
		boolean inside = false;
		double x, y;
		double x_prev, y_prev;
		if ( points.length == 0 ) return;
		// next starts at the first point so that at i = 0 prev and next coincide and nothing is
		// drawn.
		Point3D next = plane.absoluteCoord(_x+points[0].x - _x0, _y+points[0].y-_y0);
		pen.setColor(col);
		for ( int i = 0; i < points.length; i++ ){
			Point3D prev = next;
			next = plane.absoluteCoord(_x+points[i].x - _x0, _y+points[i].y-_y0);
			if ( !isIn(points[i].y, _y0, _y0+_h) || !isIn(points[i].x, _x0, _x0+_w) ){
				if ( inside ){
					x = points[i].x;
					y = points[i].y;
					// x is clamped first and y recomputed, then y is clamped and x recomputed.
					// E.g. window x 0..10, previous (8,2), current (12,6): x = 10, y = 4*2/4 + 2 =
					// 4, so the line ends at (10,4).
					if ( x < _x0 ){
						x = _x0;
						y = (points[i].y-points[i-1].y)*(x-points[i-1].x)/(points[i].x-points[i-1].x) + points[i-1].y;
					}
					if ( _x0 + _w < x){
						x = _x0 + _w;
						y = (points[i].y-points[i-1].y)*(x-points[i-1].x)/(points[i].x-points[i-1].x) + points[i-1].y;
					}
					if ( y < _y0 ){
						y = _y0;
						x = (y-points[i-1].y)*(points[i].x-points[i-1].x)/(points[i].y-points[i-1].y) + points[i-1].x;
					}
					if ( _y0 + _h < y ){
						y = _y0 + _h;
						x = (y-points[i-1].y)*(points[i].x-points[i-1].x)/(points[i].y-points[i-1].y) + points[i-1].x;
					}
					pen.drawLine(prev, plane.absoluteCoord(_x+x - _x0, _y+y-_y0));
				}
				inside = false;
				continue;
			}
			if ( inside ) pen.drawLine(prev, next);
			else if ( i != 0 ) {
				x_prev = points[i-1].x;
				y_prev = points[i-1].y;
				x = x_prev;
				y = y_prev;
				if ( x_prev < _x0 ){
					x = _x0;
					y = (points[i].y-points[i-1].y)*(x-points[i-1].x)/(points[i].x-points[i-1].x) + points[i-1].y;
				}
				if ( _x0 + _w < x){
					x = _x0 + _w;
					y = (points[i].y-points[i-1].y)*(x-points[i-1].x)/(points[i].x-points[i-1].x) + points[i-1].y;
				}
				if ( y < _y0 ){
					y = _y0;
					x = (y-points[i-1].y)*(points[i].x-points[i-1].x)/(points[i].y-points[i-1].y) + points[i-1].x;
				}
				if ( _y0 + _h < y ){
					y = _y0 + _h;
					x = (y-points[i-1].y)*(points[i].x-points[i-1].x)/(points[i].y-points[i-1].y) + points[i-1].x;
				}
				pen.drawLine(next, plane.absoluteCoord(_x+x - _x0 , _y+y - _y0));
			}
			inside = true;
		}
	}

	/**
	 * Each in-window point is a filled circle of radius 0.125 plane units; outside points are
	 * skipped.
	 */
	void drawPoints(Pen pen, Plane plane, Point2D[] points, Color col){
		pen.setColor(col);
		for ( int i = 0; i < points.length; i++ ) {
			if ( !isIn(points[i].y, _y0, _y0+_h) || !isIn(points[i].x, _x0, _x0+_w) )
				continue;
			pen.fillCircle(plane.absoluteCoord(_x-_x0+points[i].x, _y-_y0+points[i].y), 0.125);
		}
	}

	/**
	 * Grid lines fall on each integer in the window, or on multiples of pi/2 across x in measure
	 * mode; multiples of 5 are dark. E.g. _x0 = -2.5, _w = 5 gives lines at -2 to 2 with 0 dark.
	 */
	void drawMeasure(Pen pen, Plane plane){
		double w = _w;
		double h = _h;
		double delta = 1.0;
		double x0 = Math.ceil(_x0);
		double y0 = Math.ceil(_y0);
		double x1 = Math.floor(_x0 + _w);
		double y1 = Math.floor(_y0 + _h);
		if ( _measureMode ) {
			delta = Math.PI/2;
			// Rounds the window edges inward to multiples of pi/2.
			x0 = Math.PI * Math.ceil(2*_x0/Math.PI)/2;
			x1 = Math.PI * Math.floor(2*(_x0+_w)/Math.PI)/2;
		}
		pen.setSVGLineColor("lightslategray");
		pen.setColor(Color.lightGray);
		pen.setLineWidth(1.0F);
		for ( double i=x0; i <= x1; i += delta ){
			Point3D p0 = plane.absoluteCoord(_x-_x0+i, _y);
			Point3D p1 = plane.absoluteCoord(_x-_x0+i, _y+h);
			if ( i % 5.0 == 0 ){
				pen.setColor(Color.darkGray);
				pen.drawLine(p0, p1);
				pen.setColor(Color.lightGray);
			} else {
				pen.drawLine(p0, p1);
			}
		}
		for ( double i=y0; i<=y1; i += 1.0 ){
			Point3D p0 = plane.absoluteCoord(_x, _y-_y0+i);
			Point3D p1 = plane.absoluteCoord(_x+w, _y-_y0+i);
			if ( i % 5.0 == 0 ){
				pen.setColor(Color.darkGray);
				pen.drawLine(p0, p1);
				pen.setColor(Color.lightGray);
			} else {
				pen.drawLine(p0, p1);
			}
		}
	}

	/**
	 * Samples f at spacing _delta / scale with the last sample clamped to the right edge; e.g. _w
	 * = 5 and spacing 0.2 give limit 25 and 26 samples. An out-of-range y breaks the curve until
	 * the next in-range sample.
	 */
	void drawFunction(Pen pen, Plane plane, Fx f){
		boolean inside = false;
		double x, y;
		Point3D prev = new Point3D();
		Point3D next;
		double delta = _delta/Scale.getScale();
		int limit = (int)(Math.ceil(_w / delta));
		for ( int i = 0; i <= limit; i++ ){
			x = _x0 + delta * i;
			if ( x > _x0 + _w ) x = _x0 + _w;
			y = f.y(x);
			if ( !isIn(y, _y0, _y0+_h) ) {
				inside = false;
				continue;
			}
			next = plane.absoluteCoord(_x-_x0+x, _y-_y0+y);
			if ( inside ) pen.drawLine(prev, next);
			prev = next;
			inside = true;
		}
	}

	/**
	 * Same scheme over the parameter: t runs min, min + step, ..., clamped to max, and a point
	 * outside on either axis breaks the curve.
	 */
	void drawXY(Pen pen, Plane plane, XY f){
		boolean inside = false;
		double x, y, t;
		double min = f.getMin();
		double max = f.getMax();
		double step = f.getStep();
		Point3D prev = new Point3D();
		Point3D next;
		int limit = (int)(Math.ceil((max-min)/step));
		for ( int i = 0; i <= limit; i++ ){
			t = min + step * i;
			if ( t > max ) t = max;
			x = f.x(t);
			y = f.y(t);
			if ( !isIn(y, _y0, _y0+_h) ||  !isIn(x, _x0, _x0+_w)) {
				inside = false;
				continue;
			}
			next = plane.absoluteCoord(_x-_x0+x, _y-_y0+y);
			if ( inside ) pen.drawLine(prev, next);
			prev = next;
			inside = true;
		}
	}

	/**
	 * Closed-range test that also rejects both infinities and NaN.
	 */
	boolean isIn(double y, double y0, double y1){
		if( y == Double.NEGATIVE_INFINITY ) return false;
		else if( y == Double.POSITIVE_INFINITY ) return false;
		else if( Double.isNaN(y) ) return false;
		return y >= y0 && y <= y1;
	}

	/**
	 * Plots F(x), the integral of f from 0, adding Simpson's rule (f(a) + 4 f(mid) + f(b)) / 6
	 * times h per step: first rightward from 0 to the right edge, then leftward to the left edge.
	 */
	void drawIntegral(Pen pen, Plane plane, Fx f){
		boolean inside = false;
		double k1;
		Point3D prev = new Point3D();
		Point3D next;
		double x0   = 0.0;
		double integral = 0.0;
		int inside_ = 0;
		double h = _delta / Scale.getScale() / 4.0;
		// Counted from 0, not _x0, so a window wholly left of 0 gives no rightward steps.
		int    limit0 = (int)Math.ceil((_x0+_w)/ h);
		for ( int i = 1; i <= limit0; i++ ){
			k1 = f.y(x0);
			// A non-finite f resets the sum to 0 and skips one step, so past a singularity the
			// curve restarts from zero at the next grid point.
			if ( k1 == Double.NEGATIVE_INFINITY ){
				inside = false;
				integral = 0.0;
				x0 += h;
				continue;
			}
			else if( k1 == Double.POSITIVE_INFINITY ){
				inside = false;
				integral = 0.0;
				x0 += h;
				continue;
			}
			else if( Double.isNaN(k1) ) {
				inside = false;
				integral = 0.0;
				x0 += h;
				continue;
			}
			double k2 = f.y(x0+0.5*h);
			double k3 = f.y(x0+h);
			double k  = (k1+4.0*k2+k3) / 6.0;
			x0 += h;
			integral += h * k;
			if ( i % 4 != 1 ) continue;
			if ( !(integral >= _y0 && integral <= _y0+_h && x0 >= _x0 && x0 <= _x0+_w) ) {
				inside = false;
				continue;
			}
			next = plane.absoluteCoord(_x-_x0+x0, _y-_y0+integral);
			if ( inside ) pen.drawLine(prev, next);
			inside = true;
			prev = next;
		}
		// The leftward pass is needed only when the window reaches left of 0.
		if ( _x0 >= 0 ) return;
		x0 = 0;
		integral = 0;
		inside_ = 0;
		int limit1 = (int)Math.ceil((0-_x0)/ h);
		for ( int i = 1; i <= limit1; i++ ){
			k1 = f.y(x0);
			if ( k1 == Double.NEGATIVE_INFINITY ) {
				inside_ = 0;
				integral = 0.0;
				x0 -= h;
				continue;
			} else if ( k1 == Double.POSITIVE_INFINITY ) {
				inside_ = 0;
				integral = 0.0;
				x0 -= h;
				continue;
			} else if ( Double.isNaN(k1) ) {
				inside_ = 0;
				integral = 0.0;
				x0 -= h;
				continue;
			}
			double k2 = f.y(x0-0.5*h);
			double k3 = f.y(x0-h);
			double k  = (k1+4.0*k2+k3) / 6.0;
			x0 -= h;
			// Subtracting keeps F(x) as minus the integral from x to 0, consistent in sign with
			// the rightward pass.
			integral -= h * k;
			if ( i % 4 != 1 ) continue;
			if ( !(integral >= _y0 && integral <= _y0+_h && x0 >= _x0 && x0 <= _x0+_w) ) {
				inside_ = 0;
				continue;
			}
			next = plane.absoluteCoord(_x-_x0+x0, _y-_y0+integral);
			if ( inside_ != 0 ) pen.drawLine(prev, next);
			inside_ = 1;
			prev = next;
		}
	}

	/**
	 * Arrows sit on a grid spaced 1.5 h = 3 _delta / 64 data units, unaffected by Scale; each
	 * arrow's larger component is h. E.g. _delta 4 gives h = 0.125, spacing 0.1875 and head
	 * 0.0625.
	 */
	public void drawField(Pen pen, Plane plane, Fxy f){
		double head = _delta / 64.0;
		double h = 2.0 * _delta / 64.0 ;
		Point2D pt1, pt2;
		for ( double x = _x0; x <= _x0 + _w; x += 1.5 * h ){
			for ( double y = _y0; y <= _y0 + _h; y += 1.5 * h ){
				double k = f.gradient(x, y);
				if ( k == Double.NEGATIVE_INFINITY ) continue;
				if ( k == Double.POSITIVE_INFINITY ) continue;
				if ( Double.isNaN(k) ) continue;
				double x1, y1;
				// For |k| < 1 the arrow runs h across and h*k up; otherwise h/|k| across and h up
				// or down.
				if ( k < 1.0 && k > -1.0 ){
					x1 = x + h;
					y1 = y + h * k;
				} else {
					x1 = x + h / Math.abs(k);
					if ( k >= 0 ) y1 = y + h;
					else y1 = y - h;
				}
				// Arrows whose tip leaves the window are skipped.
				if ( !isIn(y1, _y0, _y0+_h) || !isIn(x1, _x0, _x0+_w) )
					continue;
				Point3D ab0 = plane.absoluteCoord(_x-_x0+x, _y-_y0+y);
				Point3D ab1 = plane.absoluteCoord(_x-_x0+x1, _y-_y0+y1);
				// drawArrow takes the end points after projection through the Eye.
				Eye eye = Eye.getInstance();
				pt1 = eye.project(ab0);
				pt2 = eye.project(ab1);
				pen.drawArrow(pt1.x, pt1.y, pt2.x, pt2.y, head);
			}
		}
	}

	public void add(Fx f){
		synchronized ( _functions ){
			_functions.add(f);
		}
	}

	public void remove(Fx f){
		synchronized ( _functions ){
			_functions.remove(f);
		}
	}

	public void add(XY f){
		synchronized ( _xy ){
			_xy.add(f);
		}
	}

	public void add( Fxy f ){
		_fxy = f;
	}

	/**
	 * Appends points and colour under one lock so the parallel lists stay aligned.
	 */
	public void add( Point2D pt[], Color col ){
		synchronized ( _lines ){
			_lines.add(pt);
			_colors.add(col);
		}
	}

	public void addPoints( Point2D pt[], Color col ){
		synchronized ( _points ) {
			_points.add(pt);
			_pointColor.add(col);
		}
	}

	public void addDiffEquation( Fxy f ){
		synchronized ( _diffs ){
			_diffs.add(f);
		}
	}

	public void addDiffEquation( SimulDifEquation f ){
		synchronized ( _diff2 ) {
			_diff2.add(f);
		}
	}

	/**
	 * Wraps the equation in DiffEq and stores it with the simultaneous equations.
	 */
	public void addDiffEquation( DiffEquation2 f ){
		synchronized ( _diff2 ) {
			_diff2.add(new DiffEq(f));
		}
	}

	public void remove(XY f){
		synchronized ( _xy ){
			_xy.remove(f);
		}
	}

	/**
	 * Takes the _functions lock first, nests each other list's lock inside it, then drops the
	 * slope field.
	 */
	public void clear(){
		synchronized ( _functions ){
			_functions.clear();
			synchronized ( _xy ){ _xy.clear(); }
			synchronized ( _integrals ){ _integrals.clear(); }
			synchronized ( _points ){ _points.clear(); _pointColor.clear(); }
			synchronized ( _lines ){ _lines.clear(); _colors.clear(); }
			synchronized ( _diffs ){ _diffs.clear(); }
			synchronized ( _diff2 ){ _diff2.clear(); }
			_fxy = null;
		}
	}

	public void addIntegral(Fx f){
		synchronized ( _integrals ) {
			_integrals.add(f);
		}
	}

	public void removeIntegral( Fx f ){
		synchronized ( _integrals ) {
			_integrals.remove(f);
		}
	}

	/**
	 * Clears the slope field whatever f is.
	 */
	public void remove( Fxy f ){
		_fxy = null;
	}

	public void setMeasure(boolean measure){
		_measure = measure;
	}

	public boolean getMeasure(){
		return _measure;
	}

	/**
	 * Also centres the frame on the plane origin; e.g. width 6 puts its corner at plane x = -3.
	 */
	public void setView(double x0,double y0,double width,double height){
		_x = -width / 2.0;
		_y = -height/ 2.0;
		_x0 = x0;
		_y0 = y0;
		_w = width;
		_h = height;
	}

	/**
	 * Pans the data window only; frame size and position stay.
	 */
	public void setView(double x0,double y0){
		_x0 = x0;
		_y0 = y0;
	}

	public void setAxis(boolean axis){
		_axis = axis;
	}

	public boolean getAxis(){
		return _axis;
	}

	/**
	 * Values below 1 become 1; larger values space samples, solver steps and slope arrows further
	 * apart.
	 */
	public void setPlotInterval(double interval){
		if ( interval < 1.0 ) interval = 1.0;
		_delta = interval;
	}
	
	public double getPlotInterval(){
		return _delta;
	}
	
	/**
	 * Affects only the x positions of the grid lines.
	 */
	public void setMeasureMode( boolean measureMode ){
		_measureMode = measureMode;
	}
}
