/*
 * Wraps a parsed function f(x, y) as the slope dy/dx for the library's first-order equation
 * interface. The initial values and the current line color are fixed at construction, and
 * evaluation failures come back as NaN.
 */
import java.awt.Color;

import jp.ac.velbelia.graphics.object2d.Fxy;

/**
 * 微分方程式 dy/dx = f(x, y) の解曲線 (初期値 x0, y0)
 */
public class DiffEquationGraph implements Fxy {
    private Function _f; // 関数
    private Parser _parser; // 解析器
    private Color _color; // 線の色
    private GraphFrame _gf = GraphFrame.getInstance();
    private double _x0, _y0; // 初期値

    public DiffEquationGraph(Function f, double x0, double y0, Parser parser) {
        _f = f;
        _x0 = x0;
        _y0 = y0;
        _parser = parser;
        _color = _gf.getLineColor();
    }

    public double gradient(double x, double y) {
        try {
            // The function's first parameter receives x and its second receives y.
            return _f.execute(_parser, x, y);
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

    public Color getColor() {
        return _color;
    }
}
