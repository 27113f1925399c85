import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;

import javax.swing.JDialog;

// TODO(issue 6): plain compiling form
public class FontDialog extends JDialog {
  public FontDialog(Frame owner, String title) { super(owner, title, true); }
  public void display(Dimension size, Point location) {}
  public boolean isOk() { return false; }
  public String getFontName() { return null; }
  public int getFontStyle() { return 0; }
  public int getFontSize() { return 0; }
}
