/**
 * テスト用の出力先: Parser.parse が書いたものを集める
 */
class Output implements Printer {
  /**
   * Everything printed is kept, in order.
   */
  private final StringBuilder _sb = new StringBuilder();

  public void println(String s) { _sb.append(s).append('\n'); }

  public void print(String s) { _sb.append(s); }

  public String toString() { return _sb.toString(); }

  // 一行ずつ MathTextArea と同じように解析して、出力を返す
  static String run(Parser parser, String... lines) {
    Output out = new Output();
    // A single Output joins the results of all lines. The parser keeps variables and definitions
    // from one line to the next.
    for (String line : lines) parser.parse(line, out);
    return out.toString();
  }
}
