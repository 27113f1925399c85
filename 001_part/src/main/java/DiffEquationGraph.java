import java.awt.Color;

import jp.ac.velbelia.graphics.object2d.Fxy;

// TODO(issue 5): plain compiling form
public class DiffEquationGraph implements Fxy {
  public DiffEquationGraph(Function f, double x0, double y0, Parser parser) {}
  public double gradient(double x, double y) { return 0; }
  public double x0() { return 0; }
  public double y0() { return 0; }
  public Color getColor() { return Color.black; }
}
