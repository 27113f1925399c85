import java.awt.Component;

import javax.swing.JFileChooser;

// TODO(issue 6): plain compiling form
public class FileSave {
  public FileSave(String title, String dir) {}
  public int showSaveDialog(Component parent, String ext) { return JFileChooser.CANCEL_OPTION; }
  public String getFilePath() { return null; }
  public String getDirectoryPath() { return null; }
}
