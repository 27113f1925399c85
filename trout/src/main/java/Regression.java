/*
 * Evaluates a fitted curve for plotting as an Fx. The type chosen at construction selects a
 * logarithmic, a * b^x, exponential or polynomial formula, and the coefficient array supplies its
 * constants. The line color is taken from GraphFrame once in the constructor, so later color
 * changes do not affect an existing curve. A CalculateException during evaluation gives NaN, and
 * an unknown type gives 0.
 */
import java.awt.Color;

import jp.ac.velbelia.graphics.object2d.Fx;

/**
 * グラフに表す近似曲線の関数
 * fxなので入力が必ず1つ
 */
public class Regression implements Fx{
    private Color _color;
    private GraphFrame _gf = GraphFrame.getInstance();
    /**
     * Coefficients are in the order the chosen formula uses them: a then b for the three
     * non-polynomial types, and for degree N the N + 1 coefficients from the highest power down to
     * the constant.
     */
    private double _data[];   //近似式のパラメータを代入する配列
    private int _type;

    /**
     * コンストラクタ
     * @param data 近似曲線の係数
     * @param type 近似曲線のタイプ
     *      log : -2
     *      a * b^x : -1
     *      exp : 0
     *      N次関数 : N (N = 1,2,3,...)
     */
    public Regression(double[] data, int type) {
        _data = data;
        _type = type;
	_color = _gf.getLineColor();
    }

    public double y(double value) {
        try {
            switch (_type) {
            case -2: //y = log_a(b * x)
                // Uses log_a(b x) = (ln x + ln b) / ln a; e.g. a = 10, b = 1, x = 100 gives 2. An
                // x of zero or below gives an infinite or NaN value from Math.log.
                return (Math.log(value) + Math.log(_data[1])) / Math.log(_data[0]);
            case -1: //y = a * b^x
                // E.g. a = 3, b = 2, x = 4 gives 3 * 16 = 48.
                return _data[0] * Math.pow(_data[1], value);
            case 0: //y = a * e^(bx)
                // Unlike type -1, the base is fixed at e and b scales x; a = 1, b = 1, x = 1 gives
                // e.
                return _data[0] * Math.exp(_data[1] * value);
            case 1: //y = a1x + b1
                return _data[0] * value + _data[1];
            case 2:
                // Polynomials are written out term by term, with _data[0] multiplying the highest
                // power; e.g. type 2 with {1, 0, -4} at x = 3 gives 9 - 4 = 5. A coefficient array
                // shorter than type + 1 throws ArrayIndexOutOfBoundsException, which is not caught
                // here.
                return _data[0] * value * value + _data[1] * value
                       + _data[2];
            case 3:
                return _data[0] * value * value * value + _data[1] * value * value + _data[2] * value
                        + _data[3];
            case 4:
                return _data[0] * value * value * value * value + _data[1] * value * value * value
                       + _data[2] * value * value + _data[3] * value + _data[4];
            case 5:
                return _data[0] * value * value * value * value * value + _data[1] * value * value * value * value
                         + _data[2] * value * value * value + _data[3] * value * value
                         + _data[4] * value + _data[5];
            case 6:
                return _data[0] * value * value * value * value * value * value + _data[1] * value * value * value * value * value
                         + _data[2] * value * value * value * value + _data[3] * value * value * value
                         + _data[4] * value * value + _data[5] * value + _data[6];
            case 7:
                return _data[0] * value * value * value * value * value * value * value + _data[1] * value * value * value * value * value * value
                         + _data[2] * value * value * value * value * value + _data[3] * value * value * value * value
                         + _data[4] * value * value * value + _data[5] * value * value
                         + _data[6] * value + _data[7];
            case 8:
                return _data[0] * value * value * value * value * value * value * value * value + _data[1] * value * value * value * value * value * value * value
                         + _data[2] * value * value * value * value * value * value + _data[3] * value * value * value * value * value + _data[4] * value * value * value * value
                         + _data[5] * value * value * value + _data[6] * value * value + _data[7] * value + _data[8];
            case 9:
                return _data[0] * value * value * value * value * value * value * value * value * value + _data[1] * value * value * value * value * value * value * value * value
                         + _data[2] * value * value * value * value * value * value * value + _data[3] * value * value * value * value * value * value
                         + _data[4] * value * value * value * value * value + _data[5] * value * value * value * value + _data[6] * value * value * value
                         + _data[7] * value * value + _data[8] * value + _data[9];
            case 10:
                return _data[0] * value * value * value * value * value * value * value * value * value * value + _data[1] * value * value * value * value * value * value * value * value * value
                         + _data[2] * value * value * value * value * value * value * value * value + _data[3] * value * value * value * value * value * value * value
                         + _data[4] * value * value * value * value * value * value + _data[5] * value * value * value * value * value + _data[6] * value * value * value * value
                         + _data[7] * value * value * value + _data[8] * value * value + _data[9] * value + _data[10];
            // Types below -2 or above 10 plot as the constant 0.
            default:
                return 0.0;
            }
        }catch (CalculateException e) {
            return Double.NaN;
        }
    }

    public Color getColor() {
        return _color;
    }
}
