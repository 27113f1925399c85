import java.util.List;

// TODO(issue 5): plain compiling form
public class Line {
  public void drawLine(List x, List y, int count) {}
}
