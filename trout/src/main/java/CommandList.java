/*
 * Keeps entered commands in order, with a cursor that walks back and forth through them like shell
 * history.
 */
import java.util.ArrayList;

/**
 * プロンプトのコマンド履歴: 上で前の、下で次のコマンドを返す
 */
public class CommandList {
  private ArrayList list = new ArrayList(); //コマンドの一覧
  private int cursor = 0; //今指しているコマンド（size() なら最新の後ろ）

  public CommandList() {}

  //コマンドを追加して、カーソルを最新の後ろに置く
  public void append(String command) {
    list.add(command);
    cursor = list.size();
  }

  //前のコマンド（最古では最古のまま）
  public String getPrevCommand() {
    // Stops at index 0, so asking for an earlier command at the oldest one returns it again.
    if (cursor > 0) cursor--;
    return getCommand(cursor);
  }

  //次のコマンド（最新の後ろでは空文字）
  public String getNextCommand() {
    // Stops at size(), where getCommand returns the empty string.
    if (cursor < list.size()) cursor++;
    return getCommand(cursor);
  }

  public String getCommand(int index) {
    if (index < 0 || index >= list.size()) return "";
    return (String)list.get(index);
  }

  public int size() { return list.size(); }

  public void clear() {
    list.clear();
    cursor = 0;
  }
}
