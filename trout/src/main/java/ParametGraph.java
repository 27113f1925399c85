/*
 * Describes a space curve in one parameter u for the XYZ interface. The x, y and z coordinates
 * come from three Function objects evaluated with one shared Parser, over a range stored so that
 * min is never above max. The sampling step defaults to π * getDW() / 32 unless the seven-argument
 * constructor supplies one. Any CalculateException during evaluation yields NaN for that
 * coordinate.
 */
import java.awt.Color;

import jp.ac.velbelia.graphics.object3d.XYZ;

public class ParametGraph implements XYZ {
    private Function _f;
    private Function _g;
    private Function _h;
    private Parser _parser;

    private GraphFrame _gf = GraphFrame.getInstance();
    private double _max;
    private double _min;
    /**
     * Field initializers run before either constructor body, so this default is always computed
     * and is then replaced only by the constructor that takes ustep.
     */
    private double _step = Math.PI * _gf.getDW() / 32;

    public ParametGraph(Function fx, Function fy, Function fz,
                        double u1, double u2, Parser parser) {
        _f = fx;
        _g = fy;
        _h = fz;
        // Bounds may arrive in either order; e.g. u1 = 5, u2 = -1 stores min -1 and max 5.
        if (u1 >= u2) {
            _max = u1;
            _min = u2;
        }else {
            _max = u2;
            _min = u1;
        }
        _parser = parser;
    }

    public ParametGraph(Function fx, Function fy, Function fz,
                        double u1, double u2, double ustep, Parser parser) {
        _f = fx;
        _g = fy;
        _h = fz;
        if (u1 >= u2) {
            _max = u1;
            _min = u2;
        }else {
            _max = u2;
            _min = u1;
        }
        _step = ustep;
        _parser = parser;
    }

    public double getMax() {
        return _max;
    }

    public double getMin() {
        return _min;
    }

    public double getStep() {
        return _step;
    }

    public double x(double u) {
        try {
            return _f.execute(_parser, u);
        }catch(CalculateException e) {
            return Double.NaN;
        }
    }

    public double y(double u) {
        try {
            return _g.execute(_parser, u);
        }catch(CalculateException e) {
            return Double.NaN;
        }
    }

    public double z(double u) {
        try {

            return _h.execute(_parser, u);
        }catch(CalculateException e) {
            return Double.NaN;
        }
    }

    public Color getColor() {
        return _gf.getSurfaceColor();
    }
}
