import java.io.File;

import javax.swing.filechooser.FileFilter;

// TODO(issue 6): plain compiling form
public class ExampleFileFilter extends FileFilter {
  public ExampleFileFilter() {}
  public void addExtension(String ext) {}
  public boolean accept(File f) { return true; }
  public String getDescription() { return ""; }
}
