import java.awt.Color;

import jp.ac.velbelia.graphics.object2d.XY;

/**
 * A parametric curve for plotting: x(t) and y(t) are two functions evaluated through a parser over
 * the range from min to max at a fixed step.
 */
public class ParamGraph implements XY{

    private Function _f; //X軸に関するパラメータ
    private Function _g; //Y軸に関するパラメータ
    private Parser _parser; //解析器
    private Color _color; // 線分の色
    private GraphFrame _gf = GraphFrame.getInstance(); // 線の設定を取得するためグラフィックオブジェクト
    private double _max; //最大値
    private double _min; //最小値
    /**
     * The default sampling interval is 1/32 in t.
     */
    private double _step = 1.0/32.0;

    public ParamGraph(Function f, Function g, double t1, double t2, Parser pr){
        _f = f;
        _g = g;

        //大きい方を自動的に選択する
        if(t1 >= t2){
            _max = t1;
            _min = t2;
        }else{
            _max = t2;
            _min = t1;
        }

        _parser = pr;
        // The line colour is copied from GraphFrame when the curve is built, so later colour
        // changes there do not affect this curve.
        _color = _gf.getLineColor();
    }

    public ParamGraph(Function f, Function g, double max, double min, double step, Parser pr){
        _f = f;
        _g = g;

        //大きい方を自動的に選択する
        if(max >= min){
            _max = max;
            _min = min;
        }else{
            _max = min;
            _min = max;
        }

        _step = step;
        _parser = pr;
        _color = _gf.getLineColor();
    }


    public double getMax(){
        return _max;
    }

    public double getMin(){
        return _min;
    }

    public double getStep(){
        return _step;
    }

    public double x(double t) {
        try{
            // A CalculateException yields NaN instead of propagating, which leaves a gap at that
            // t.
            return _f.execute(_parser, t);
        }catch(CalculateException c){}
        return Double.NaN;
    }

    public double y(double t) {
        try{
            return _g.execute(_parser, t);
        }catch(CalculateException c){}
        return Double.NaN;
    }

    public Color getColor(){
        return _color;
    }
}
