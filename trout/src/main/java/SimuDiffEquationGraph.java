/*
 * Wraps two parsed Function objects and a Parser as a SimulDifEquation. sy evaluates the first
 * function and sz the second at a point (x, y, z), and x0, y0 and z0 return the start values fixed
 * at construction.
 */
import java.awt.Color;
import java.util.ArrayList;

import jp.ac.velbelia.graphics.object2d.SimulDifEquation;

public class SimuDiffEquationGraph implements SimulDifEquation {
	private Function _function1, _function2;
	private Parser _parser;
	private Color _color;
	private GraphFrame _gf = GraphFrame.getInstance();  
	private double _x0, _y0, _z0;
	
	public SimuDiffEquationGraph(Function function1, Function function2, 
									double x0, double y0, double z0, Parser parser) {
		_function1 = function1;
		_function2 = function2;
		_x0 = x0;
		_y0 = y0;
		_z0 = z0;
		_parser = parser;
		// The line color is read from the GraphFrame singleton only once, here, so later changes
		// to the frame's line color do not affect this graph.
		_color = _gf.getLineColor();
	}

	public double sy(double x, double y, double z) {
		try {
			ArrayList list = new ArrayList();
			list.add(new Double(x));
			list.add(new Double(y));
			list.add(new Double(z));
			return _function1.execute(_parser, list);
		} catch (CalculateException e) {
			// A calculation failure yields NaN instead of an exception, so callers receive a
			// non-number value rather than an abort; sz handles failures the same way.
			return Double.NaN; 
		}
	}

	public double sz(double x, double y, double z) {
		try {
			ArrayList list = new ArrayList();
			list.add(new Double(x));
			list.add(new Double(y));
			list.add(new Double(z));
			return _function2.execute(_parser, list);
		} catch (CalculateException e) {
			return Double.NaN; 
		}
	}

	public Color getColor() {
		return _color;
	}

	public double x0() {
		return _x0;
	}

	public double y0() {
		return _y0;
	}

	public double z0() {
		return _z0;
	}
}
