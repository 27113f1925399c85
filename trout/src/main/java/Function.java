/*
 * Holds a function as its ordered argument names, its expression string and a heading such as
 * f(x,y). execute binds the supplied values to the argument names by position in a fresh VarMap,
 * then has the Parser evaluate the expression. The overloads for one to three doubles wrap them
 * into a list first.
 */
import java.util.ArrayList;
import java.util.List;

/**
 * 関数(自作関数と組み込み関数)
 * _list : 引数の名前 _expression : 関数の式 _sub : 関数の見出し(例 f(x,y))
 */
public class Function {
  private List _list = new ArrayList();
  private String _expression;
  private String _sub;

  public Function() {}

  public void addArgument(String arg) { _list.add(arg); }

  public List getList() { return _list; }

  public int ArgCount() { return _list.size(); }

  public void name(String expression) { _expression = expression; }

  public void SubName(String sub) { _sub = sub; }

  public String getSub() { return _sub; }

  // 引数に値を結び付けて式を計算する
  public double execute(Parser parser, List values) {
    VarMap varmap = new VarMap();
    // Binds only as many names as the shorter list allows; extra values or extra names stay
    // unbound.
    for (int i = 0; i < _list.size() && i < values.size(); i++) {
      varmap.put((String) _list.get(i), ((Double) values.get(i)).doubleValue());
    }
    // The last argument tells the parser whether the counts matched; for example, f(x,y) called
    // with one value passes false.
    return parser.expression(_expression, varmap, values.size() == _list.size());
  }

  public double execute(Parser parser, double x) {
    List values = new ArrayList();
    values.add(new Double(x));
    return execute(parser, values);
  }

  public double execute(Parser parser, double x, double y) {
    List values = new ArrayList();
    values.add(new Double(x));
    values.add(new Double(y));
    return execute(parser, values);
  }

  public double execute(Parser parser, double x, double y, double z) {
    List values = new ArrayList();
    values.add(new Double(x));
    values.add(new Double(y));
    values.add(new Double(z));
    return execute(parser, values);
  }
}
