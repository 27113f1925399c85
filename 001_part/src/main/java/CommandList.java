// TODO(issue 2): plain compiling form
public class CommandList {
  public CommandList() {}
  public void append(String command) {}
  public String getPrevCommand() { return ""; }
  public String getNextCommand() { return ""; }
  public String getCommand(int index) { return ""; }
  public int size() { return 0; }
  public void clear() {}
}
