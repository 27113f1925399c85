/*
 * Wraps a two-variable function as a surface z = f(x, y), evaluated through the given parser, and
 * keeps the surface colour the graph frame had when it was built.
 */
import java.awt.Color;

/**
 * 三次元のグラフに表す二変数の関数の曲面 z = f(x, y)
 */
public class Graphic {
    private Function _f; // 関数
    private Parser _parser; // 解析器
    private Color _color; // 面の色
    private GraphFrame _gf = GraphFrame.getInstance();

    public Graphic(Function f, Parser parser) {
        _f = f;
        _parser = parser;
        _color = _gf.getSurfaceColor();
    }

    public double z(double x, double y) {
        try {
            return _f.execute(_parser, x, y);
        }catch(CalculateException e) {
            // A calculation failure becomes NaN instead of an exception, so the caller gets no
            // error for that point.
            return Double.NaN;
        }
    }

    public Color getColor() {
        return _color;
    }
}
