/*
 * Drives the calculator prompt through MathTextArea and MathFrame, typing lines and sending key
 * events the way a user would, then checks the resulting text, files and state. It covers saving,
 * settings that outlive a restart, macro files, history recall and its size limit, option-dialog
 * fallbacks and the file filter. Tests that assert on the prompt text or history clear them first.
 * The settings test rewrites the original face in finally, because writeBasic stores settings
 * outside the test.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * メインウィンドウ: 保存、マクロ、履歴、ファイルフィルタ（MathFrame と MathTextArea を通して）
 */
class MainWindowTest {
  /**
   * The key helpers below send their events to this object.
   */
  private final MathTextArea mt = MathTextArea.getInstance();

  // プロンプトのキー操作（MathTextArea が受け取るとおり）
  private void key(int code) {
    // The event has no modifiers and an undefined char, so only the key code decides the handling.
    // Calling processKeyEvent directly, not posting to the event queue, applies the effect before
    // the next line runs.
    mt.processKeyEvent(new KeyEvent(mt, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
  }

  private void enter(String line) {
    // Replaces the current input line, so Enter evaluates exactly this text.
    mt.setLineStr(line);
    key(KeyEvent.VK_ENTER);
  }

  @Test
  void saveWritesThePromptTextToTheFilePath(@TempDir Path dir) throws Exception {
    mt.clearText();
    enter("1+2");
    // Enter echoes the input, prints the result on a tab-indented line and then shows the success
    // face for the next prompt.
    assertTrue(mt.getText().endsWith("1+2\n\t3.0\n" + mt.getTrueFace()));
    assertTrue(mt.isModified()); // 新規作成は保存するか尋ねる
    Path file = dir.resolve("calc.txt");
    mt.setFilePath(file.toString());
    MathFrame.getInstance().jMenuFileSave_actionPerformed(null); // 上書き保存
    Charset cs = Charset.defaultCharset();
    // Round-tripping through the default charset makes the expected lines match the file even if
    // some characters do not encode.
    String text = new String(mt.getText().getBytes(cs), cs);
    // Comparing line by line means the line separator written to the file does not matter.
    assertEquals(Arrays.asList(text.split("\n")), Files.readAllLines(file, cs));
    assertFalse(mt.isModified()); // 保存した後は尋ねない
    enter("3+4");
    // A fresh entry marks the area modified again, yet clearAll must still leave it unmodified.
    mt.clearAll();
    assertFalse(mt.isModified());
  }

  @Test
  void settingsWrittenAtExitAreReadAtNextStart() throws Exception {
    String face = mt.getTrueFace();
    try {
      mt.setTrueFace("(^_^) ");
      MathFrame.getInstance().writeBasic(); // 終了時
      Constructor<MathTextArea> start = MathTextArea.class.getDeclaredConstructor();
      // A fresh prompt built through the private constructor must read the face that writeBasic
      // just stored.
      start.setAccessible(true); // 次の起動で作られるプロンプト
      assertEquals("(^_^) ", start.newInstance().getTrueFace());
    } finally {
      // Restores and stores the old face even if the assertion failed.
      mt.setTrueFace(face);
      MathFrame.getInstance().writeBasic();
    }
  }

  @Test
  void macroRunsEachLineAndPrintsItsResult(@TempDir Path dir) throws Exception {
    Path macro = dir.resolve("macro.txt");
    // Each line is a sum, an assignment, a use of that variable, and an unknown name that fails.
    Files.write(macro, Arrays.asList("1+2", "mw=4", "mw*mw", "nosuchname"));
    mt.clearText();
    assertTrue(mt.readMacro(macro.toString()));
    String t = mt.getTrueFace();
    String text = mt.getText();
    // Each macro line is echoed after the prompt face as if it were typed, and an assignment
    // prints its assigned value.
    assertTrue(text.startsWith(t + "1+2\n\t3.0\n" + t + "mw=4\n\t4.0\n" + t + "mw*mw\n\t16.0\n" + t + "nosuchname\n"), text);
    assertTrue(text.endsWith("\n" + mt.getFalseFace()), text); // 失敗した行の後はエラーの顔
    // A missing macro file gives false instead of throwing.
    assertFalse(mt.readMacro(dir.resolve("none.txt").toString()));
  }

  @Test
  void historyWrittenThenReadBackIsRecalledInOrder(@TempDir Path dir) throws Exception {
    String history = dir.resolve("history.txt").toString();
    // Clears the history so the three entries below are the only ones.
    mt.clearList();
    mt.clearText();
    enter("1+1");
    enter("2+2");
    enter("3+3");
    assertTrue(mt.writeHistory(history));
    mt.clearList();
    assertTrue(mt.readHistory(history));
    // Up walks from the newest entry to the oldest, and Down steps back toward newer ones.
    key(KeyEvent.VK_UP);
    assertEquals("3+3", mt.getLineStr());
    key(KeyEvent.VK_UP);
    assertEquals("2+2", mt.getLineStr());
    key(KeyEvent.VK_UP);
    assertEquals("1+1", mt.getLineStr());
    key(KeyEvent.VK_DOWN);
    assertEquals("2+2", mt.getLineStr());

    // 書き出すのは新しい方から100行まで
    List lines = new ArrayList();
    for (int i = 1; i <= 105; i++) lines.add("" + i);
    Files.write(dir.resolve("long.txt"), lines);
    assertTrue(mt.readHistory(dir.resolve("long.txt").toString()));
    assertTrue(mt.writeHistory(history));
    // After reading 105 lines, only the newest 100 are written: subList(5, 105) holds "6" through
    // "105".
    assertEquals(lines.subList(5, 105), Files.readAllLines(Path.of(history)));
    assertFalse(mt.readHistory(dir.resolve("none.txt").toString()));
  }

  @Test
  void optionsKeepTheGraphSettingsOfFieldsLeftEmptyOrUnfinished() throws Exception {
    GraphFrame gf = GraphFrame.getInstance();
    // The dialog's fields are private, so reflection fills them.
    OptionDialog dlg = new OptionDialog(MathFrame.getInstance(), "オプション設定");
    String[] fields = { "m_jTextFieldGraph2DX", "m_jTextFieldGraph2DY", "m_jTextFieldGraph3DX",
        "m_jTextFieldGraph3DY", "m_jTextFieldGraphScale" };
    // Blank fields and the unfinished inputs "-" and "1..5" do not parse as numbers, so each
    // getter must fall back to the graph frame's current value.
    String[] texts = { "", "-", "1..5", "", "" };
    for (int i = 0; i < fields.length; i++) {
      Field f = OptionDialog.class.getDeclaredField(fields[i]);
      f.setAccessible(true);
      ((NumericField) f.get(dlg)).setText(texts[i]);
    }
    assertEquals(gf.getHomePointX(), dlg.getHomePointX());
    assertEquals(gf.getHomePointY(), dlg.getHomePointY());
    assertEquals(gf.getHomePointEyeX(), dlg.getHomePointEyeX());
    assertEquals(gf.getHomePointEyeY(), dlg.getHomePointEyeY());
    assertEquals(gf.getDefaultScale(), dlg.getScale());
    dlg.dispose();
  }

  @Test
  void filterAcceptsFoldersAndOnlyItsExtensions(@TempDir Path dir) {
    ExampleFileFilter filter = new ExampleFileFilter();
    filter.addExtension("txt");
    filter.addExtension("svg");
    // A folder is accepted whatever its name.
    assertTrue(filter.accept(dir.toFile()));
    assertTrue(filter.accept(new File(dir.toFile(), "macro.txt")));
    // Extensions match regardless of case.
    assertTrue(filter.accept(new File("GRAPH.SVG")));
    assertFalse(filter.accept(new File("title.gif")));
    // A bare "txt" with no dot is rejected, and only the last extension counts, so "macro.txt.bak"
    // fails.
    assertFalse(filter.accept(new File("txt")));
    assertFalse(filter.accept(new File("macro.txt.bak")));
    // The description lists the extensions in the order they were added.
    assertEquals("*.txt, *.svg", filter.getDescription());
  }
}
