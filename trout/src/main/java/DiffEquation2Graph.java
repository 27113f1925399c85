/*
 * Adapts two parsed coefficient functions P and Q, with initial values x0, y0 and y'0, to the
 * graphics library's second-order equation interface. Evaluation failures become NaN. The line
 * color is copied from the graph window at construction, so later color changes don't reach this
 * curve. Building one also creates the graph window if it doesn't exist yet.
 */
import java.awt.Color;

import jp.ac.velbelia.graphics.object2d.DiffEquation2;

/**
 * 二階の微分方程式の解曲線 (係数 P(x, y), Q(x, y), 初期値 x0, y0, y'0)
 */
public class DiffEquation2Graph implements DiffEquation2 {
    private Function _p, _q; // 係数の関数
    private Parser _parser; // 解析器
    private Color _color; // 線の色
    private GraphFrame _gf = GraphFrame.getInstance();
    private double _x0, _y0, _yPrime0; // 初期値

    public DiffEquation2Graph(Function p, Function q, double x0, double y0, double yPrime0, Parser parser) {
        _p = p;
        _q = q;
        _x0 = x0;
        _y0 = y0;
        _yPrime0 = yPrime0;
        _parser = parser;
        _color = _gf.getLineColor();
    }

    public double P(double x, double y) {
        try {
            // Arguments bind in order: the function's first parameter gets x and its second gets
            // y.
            return _p.execute(_parser, x, y);
        }catch(CalculateException e) {
            // Returns NaN instead of throwing, so a failing point doesn't propagate out to the
            // caller.
            return Double.NaN;
        }
    }

    public double Q(double x, double y) {
        try {
            return _q.execute(_parser, x, y);
        }catch(CalculateException e) {
            return Double.NaN;
        }
    }

    public double x0() {
        return _x0;
    }

    public double y0() {
        return _y0;
    }

    public double yPrime0() {
        return _yPrime0;
    }

    public Color getColor() {
        return _color;
    }
}
