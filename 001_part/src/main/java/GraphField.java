import java.awt.Color;

import jp.ac.velbelia.graphics.object2d.Fxy;

/**
 * 方向場に表す二変数の関数 dy/dx = f(x, y)
 */
public class GraphField implements Fxy {
    private Function _f; // 関数
    private Parser _parser; // 解析器
    private Color _color; // 線の色
    private GraphFrame _gf = GraphFrame.getInstance();

    public GraphField(Function f, Parser parser) {
        _f = f;
        _parser = parser;
        _color = _gf.getLineColor();
    }

    public double gradient(double x, double y) {
        try {
            return _f.execute(_parser, x, y);
        }catch(CalculateException e) {
            return Double.NaN;
        }
    }

    public double x0() {
        return 0.0;
    }

    public double y0() {
        return 0.0;
    }

    public Color getColor() {
        return _color;
    }
}
