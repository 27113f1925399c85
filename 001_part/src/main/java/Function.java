import java.util.ArrayList;
import java.util.List;

// TODO(issue 3): plain compiling form
public class Function {
  private List _list = new ArrayList();
  private String _sub;
  public Function() {}
  public void addArgument(String arg) { _list.add(arg); }
  public List getList() { return _list; }
  public int ArgCount() { return _list.size(); }
  public void name(String body) {}
  public void SubName(String sub) { _sub = sub; }
  public String getSub() { return _sub; }
  public double execute(Parser parser, List values) { return 0; }
  public double execute(Parser parser, double x) { return 0; }
  public double execute(Parser parser, double x, double y) { return 0; }
  public double execute(Parser parser, double x, double y, double z) { return 0; }
}
