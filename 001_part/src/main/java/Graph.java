import java.awt.Color;

import jp.ac.velbelia.graphics.object2d.Fx;

// TODO(issue 5): plain compiling form
public class Graph implements Fx {
  public Graph(Function f, Parser parser) {}
  public double y(double x) { return 0; }
  public Color getColor() { return Color.black; }
}
