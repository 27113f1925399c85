/*
 * Feeds command lines to a Parser and compares its trimmed text output against expected strings or
 * numbers. Variables, user functions and angle mode set by one line carry over to later lines in
 * the same test, which the tests rely on, for example defining f before sigma uses it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Parser.parse を通したプロンプトの仕事（算術と変数・組み込み関数・自作関数・数値計算・説明表）
 */
class ParserTest {
  /**
   * JUnit creates a new test instance per method by default, so each test starts with a fresh
   * parser.
   */
  private final Parser p = new Parser();

  // 一行を解析し、前後の空白を除いた出力を返す
  private String run(String line) {
    // Trimming drops the trailing newline, so exact strings can be compared.
    return Output.run(p, line).trim();
  }

  private void near(double expected, String line) {
    // The tolerance covers numeric methods and irrational constants, and the line is used as the
    // failure message.
    assertEquals(expected, Double.parseDouble(run(line)), 1e-4, line);
  }

  @Test
  void arithmeticAndVariables() {
    // "5!!" is 5*3*1 = 15, "7#" is 2*3*5*7 = 210, and "10%3" leaves the remainder 1.
    String[][] cases = { { "1+2*3", "7.0" }, { "2^10", "1024.0" }, { "5!", "120.0" },
        { "5!!", "15.0" }, { "7#", "210.0" }, { "|-3|", "3.0" }, { "10%3", "1.0" },
        { "(1+2)*3", "9.0" }, { "a=3", "3.0" }, { "a*2", "6.0" } };
    for (String[] c : cases) assertEquals(c[1], run(c[0]), c[0]);
    near(Math.PI, "PI");
    // Errors come back as printed text, not as exceptions.
    assertEquals("計算エラー！0での除算です。", run("1/0"));
    assertEquals("構文エラー！定数には代入できません。", run("PI=3"));
    assertEquals("構文エラー！変数に値が設定されていません。", run("foo"));
    assertTrue(run("1+").startsWith("構文エラー！"));
  }

  @Test
  void builtinsAndArctan2ArgumentOrder() {
    assertEquals("4.0", run("sqrt(16)"));
    assertEquals("1024.0", run("pow(2,10)"));
    assertEquals("9.0", run("max(3,9,4)"));
    near(Math.atan2(1, 2), "arctan2(1,2)");
    // The ten primes up to 30 are printed in padded columns, followed by their count on a
    // tab-indented line.
    assertEquals("2     3     5     7    11    13    17    19    23    29\n\t10.0", run("prime(30)"));
    // In degree mode sin(90) gives 1. "radians" switches back.
    run("degrees");
    assertEquals("1.0", run("sin(90)"));
    near(30, "arcsinh(sinh(30))"); // 逆双曲線関数は引数でなく値を度にする
    run("radians");
    near(Math.sin(1), "sin(1)");
  }

  @Test
  void userFunctions() {
    run("def f(x)=x^2+1");
    assertEquals("10.0", run("f(3)"));
    run("def k(x,y)=x*y");
    assertEquals("6.0", run("k(2,3)"));
    // k takes two parameters, so a single argument fails.
    assertEquals("構文エラー！引数の数が異なります。", run("k(2)"));
    assertEquals("2.0", run("1+1"));
    // Numbers in a stored body are printed as doubles, and a listing separates functions with a
    // newline and a tab.
    assertEquals("f(x) = x^2.0+1.0\n\tk(x,y) = x*y", run("def"));
    assertEquals("f(x) = x^2.0+1.0", run("def f"));
    // 失敗した再定義は前の式を残す
    assertTrue(run("def f(x)=x*zz").startsWith("構文エラー！"));
    assertEquals("10.0", run("f(3)"));
    assertEquals("構文エラー！組み込み関数は削除できません", run("function delete sin"));
    // Deleting an existing user function prints nothing.
    assertEquals("", run("function delete k"));
    String list = run("function list");
    assertTrue(list.contains("f(x)") && !list.contains("k(x,y)"), list);
    run("function clear");
    assertEquals("自作関数がありません。", run("function list"));
  }

  @Test
  void defKeepsSharpAndParserLeavesItsTestState() {
    // '#' は "null" にならない
    run("def p(n)=n#");
    assertEquals("p(n) = n#", run("def p"));
    // p(5) is 5# = 2*3*5 = 30.
    assertEquals("30.0", run("p(5)"));
    // 失敗した def の後も代入でき、非数値はエラーになる
    assertTrue(run("def h(x)=x*kk").startsWith("構文エラー！"));
    assertEquals("3.0", run("a=3"));
    assertEquals("計算エラー！入力された値は非数値です。", run("sqrt(-1)"));
    // 引数の値が後の変数の読み取りに残らない
    run("x=10");
    run("def g(x)=x+1");
    // g(3)+x is 4+10 = 14, so the parameter x inside g leaves the variable x at 10.
    assertEquals("14.0", run("g(3)+x"));
    run("def q(y)=g(y*2)+x");
    // q(3) is g(6)+x = 7+10 = 17.
    assertEquals("17.0", run("q(3)"));
  }

  @Test
  void calculus() {
    run("def f(x)=x^2+1");
    // The sum of x^2+1 for x = 1..10 is 385+10 = 395, and the product for x = 1..4 is 2*5*10*17 =
    // 1700.
    assertEquals("395.0", run("sigma(1,10,f)"));
    assertEquals("1700.0", run("pi(1,4,f)"));
    run("def g(x)=x^2-2");
    // The root of x^2-2 between 0 and 3 is √2. The integral of x^2+1 over [0,1] is 4/3, and the
    // derivative 2x at 2 is 4.
    near(Math.sqrt(2), "solve(0,3,g)");
    near(4.0 / 3, "integral(0,1,f)");
    assertEquals("4.0", run("differ(f(2))"));
    run("def h(x,y)=y");
    // h makes y' = y, whose solution grows by a factor of e over a unit step.
    near(Math.E, "diffsolve(0,1,h,1)");
    run("def u(x,y,z)=z");
    run("def v(x,y,z)=-y");
    // u and v give y' = z and z' = -y, so at 1 the values are sin 1 and cos 1.
    String s = run("simudiffsolve(0,0,1,u,v,1)");
    assertTrue(s.startsWith("y = 0.84147") && s.contains("z = 0.54030"), s);
    run("def zero(x,y)=0");
    run("def id(x,y)=y");
    near(Math.cos(1), "diffsolve2(0,1,0,zero,id,1)");
  }

  @Test
  void helpTables() {
    // Each case holds a command, the title of its table and one entry that the table must contain.
    String[][] cases = { { "help", "コマンド一覧表", "correlation" }, { "const list", "定数表", "9.81" },
        { "triangle list", "三角関数表", "arctan2(x,y)" }, { "operation list", "演算表", "二重階乗" },
        { "math list", "数学関数表", "sqrt(x)" }, { "statistics list", "統計関数表", "stdev(x,y,...)" },
        { "another list", "その他の関数表", "x0,y0,z0,f,g,x" }, { "graph list", "グラフ機能表", "graph reset" },
        { "graph color", "主な色の種類", "yellow" }, { "plot color", "主な色の種類", "水色" } };
    for (String[] c : cases) {
      String out = run(c[0]);
      assertTrue(out.contains(c[1]) && out.contains(c[2]), c[0] + "\n" + out);
    }
    run("a=3");
    // After an assignment the variable appears in the listing between spaces.
    assertTrue(run("variable list").contains(" a "));
  }
}
