import java.util.List;

// TODO(issue 2): plain compiling form
public class Correlation {
  public Correlation() {}
  public double CoeffientOfCorrelation(List x, List y, double sumX, double sumY, int n) { return 0; }
}
