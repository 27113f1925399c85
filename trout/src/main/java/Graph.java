/*
 * Adapts a parsed one-variable function to the library's y = f(x) interface, turning evaluation
 * failures into NaN and fixing the line color at construction.
 */
import java.awt.Color;

import jp.ac.velbelia.graphics.object2d.Fx;

/**
 * グラフに表す一変数の関数 y = f(x)
 */
public class Graph implements Fx {
    private Function _f; // 関数
    private Parser _parser; // 解析器
    private Color _color; // 線の色
    private GraphFrame _gf = GraphFrame.getInstance();

    public Graph(Function f, Parser parser) {
        _f = f;
        _parser = parser;
        _color = _gf.getLineColor();
    }

    public double y(double x) {
        try {
            // Only the function's first argument is bound, to x.
            return _f.execute(_parser, x);
        }catch(CalculateException e) {
            return Double.NaN;
        }
    }

    public Color getColor() {
        return _color;
    }
}
