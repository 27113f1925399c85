import java.awt.Color;

import jp.ac.velbelia.graphics.object2d.DiffEquation2;

// TODO(issue 5): plain compiling form
public class DiffEquation2Graph implements DiffEquation2 {
  public DiffEquation2Graph(Function p, Function q, double x0, double y0, double yPrime0, Parser parser) {}
  public double P(double x, double y) { return 0; }
  public double Q(double x, double y) { return 0; }
  public double x0() { return 0; }
  public double y0() { return 0; }
  public double yPrime0() { return 0; }
  public Color getColor() { return Color.black; }
}
