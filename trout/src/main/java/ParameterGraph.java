/*
 * Describes a surface in two parameters u and v for the XYZuv interface: each coordinate is one of
 * three Function objects run by a shared Parser on the pair (u, v). Both parameter ranges are
 * stored with min no greater than max, whatever order the caller passes them in. Steps default to
 * the same GraphFrame-derived value for u and v, and the constructors let the caller override one
 * step (chosen by isU) or both. Evaluation failures raised as CalculateException become NaN rather
 * than propagating.
 */
import java.awt.Color;
import java.util.ArrayList;

import jp.ac.velbelia.graphics.object3d.Surface;
import jp.ac.velbelia.graphics.object3d.XYZuv;

public class ParameterGraph implements XYZuv {
    private Function _f;
    private Function _g;
    private Function _h;
    private Parser _parser;
    private Color _color;

    private GraphFrame _gf = GraphFrame.getInstance();
    private double _maxU;
    private double _minU;
    /**
     * The field initializers compute this before any constructor body runs, so a constructor only
     * needs to assign the steps it overrides.
     */
    private double _stepU = Math.PI * _gf.getDW() / 32;
    private double _maxV;
    private double _minV;
    private double _stepV = Math.PI * _gf.getDW() / 32;

    public ParameterGraph(Function fx, Function fy, Function fz,
                          double u1, double u2, double v1, double v2,
                          Parser parser) {
        _f = fx;
        _g = fy;
        _h = fz;
        // Swapped bounds are reordered, e.g. u1 = 2π, u2 = 0 stores min 0 and max 2π; equal bounds
        // give min == max.
        if (u1 >= u2) {
            _maxU = u1;
            _minU = u2;
        }else {
            _maxU = u2;
            _minU = u1;
        }
        if (v1 >= v2) {
            _maxV = v1;
            _minV = v2;
        }else {
            _maxV = v2;
            _minV = v1;
        }
        _parser = parser;
    }

    public ParameterGraph(Function fx, Function fy, Function fz,
                          double u1, double u2, double v1, double v2,
                          Parser parser, boolean isU, double step) {
        _f = fx;
        _g = fy;
        _h = fz;
        if (u1 >= u2) {
            _maxU = u1;
            _minU = u2;
        }else {
            _maxU = u2;
            _minU = u1;
        }
        if (v1 >= v2) {
            _maxV = v1;
            _minV = v2;
        }else {
            _maxV = v2;
            _minV = v1;
        }
        // Only one step is overridden here: isU true sets the u step, false sets the v step, and
        // the other keeps its default.
        if (isU) {
            _stepU = step;
        }else {
            _stepV = step;
        }
        _parser = parser;
    }

    public ParameterGraph(Function fx, Function fy, Function fz,
                          double u1,double u2,double ustep,double v1,
                          double v2,double vstep, Parser parser) {
        _f = fx;
        _g = fy;
        _h = fz;
        if (u1 >= u2) {
            _maxU = u1;
            _minU = u2;
        }else {
            _maxU = u2;
            _minU = u1;
        }
        if (v1 >= v2) {
            _maxV = v1;
            _minV = v2;
        }else {
            _maxV = v2;
            _minV = v1;
        }
        _stepU = ustep;
        _stepV = vstep;
        _parser = parser;
    }

    public double getMaxU() {
        return _maxU;
    }

    public double getMinU() {
        return _minU;
    }

    public double getStepU() {
        return _stepU;
    }

    public double getMaxV() {
        return _maxV;
    }

    public double getMinV() {
        return _minV;
    }

    public double getStepV() {
        return _stepV;
    }

    public double x(double u, double v) {
        try {
            // Arguments are packed as a list holding u then v as Double values; y and z build the
            // same list for their own functions.
            ArrayList list = new ArrayList();
	       list.add(new Double(u));
            list.add(new Double(v));
            return _f.execute(_parser, list);
        }catch(CalculateException e) {
            return Double.NaN;
        }
    }

    public double y(double u, double v) {
        try {
            ArrayList list = new ArrayList();
	       list.add(new Double(u));
            list.add(new Double(v));
            return _g.execute(_parser, list);
        }catch(CalculateException e) {
            return Double.NaN;
        }
    }

    public double z(double u, double v) {
        try {
            ArrayList list = new ArrayList();
	       list.add(new Double(u));
            list.add(new Double(v));
            return _h.execute(_parser, list);
        }catch(CalculateException e) {
            return Double.NaN;
        }
    }

    /**
     * Returns the graphics library's default surface fill rather than a per-graph color.
     */
    public Color getColor() {
        return Surface.getDefaultFillColor();
    }
}
