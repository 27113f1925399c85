/*
 * Checks the command history cursor. Previous stops at the oldest entry, next past the newest
 * gives an empty line, a new entry resets the cursor to after the newest, and clear empties the
 * list.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * プロンプトの履歴: MathTextArea が使うとおり、Enter で append、上で前、下で次
 */
class CommandListTest {
  @Test
  void upAndDownRecallInOrder() {
    CommandList list = new CommandList();
    // On an empty list both directions give an empty string rather than failing.
    assertEquals("", list.getPrevCommand());
    assertEquals("", list.getNextCommand());
    list.append("1+2");
    list.append("x=3");
    list.append("x*2");
    assertEquals("x*2", list.getPrevCommand());
    assertEquals("x=3", list.getPrevCommand());
    assertEquals("1+2", list.getPrevCommand());
    assertEquals("1+2", list.getPrevCommand()); // 最古で止まる
    assertEquals("x=3", list.getNextCommand());
    assertEquals("x*2", list.getNextCommand());
    assertEquals("", list.getNextCommand()); // 最新の後ろは空の行
    assertEquals("", list.getNextCommand());
    list.getPrevCommand();
    list.getPrevCommand();
    list.append("cal"); // 途中まで遡っても、追加すると最新の後ろへ
    assertEquals("cal", list.getPrevCommand());
    // Holds three entries plus cal, and getCommand counts from the oldest entry at index 0.
    assertEquals(4, list.size());
    assertEquals("x=3", list.getCommand(1));
    list.clear();
    assertEquals(0, list.size());
    assertEquals("", list.getPrevCommand());
  }
}
