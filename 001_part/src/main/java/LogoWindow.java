import javax.swing.JWindow;

// TODO(issue 2): plain compiling form
public class LogoWindow extends JWindow {
  public LogoWindow() {}
}
