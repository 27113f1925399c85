// TODO(issue 5): plain compiling form
public class Graphic {
  public Graphic(Function f, Parser parser) {}
}
