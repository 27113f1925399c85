/*
 * Sends command lines through Output.run with a parser and checks the printed results. It covers
 * calendar layout, Pearson correlation, magic squares from every construction, Pascal's triangle,
 * inverse trigonometry in radians and degrees, root finding, progression argument checks,
 * integration and differential equation solvers. JUnit creates a fresh instance for each test, so
 * angle mode and defined functions last only within one test method.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * cal, correlation, magic, pascal と Mathematician の計算
 */
class CalcTest {
  private final Parser parser = new Parser();

  /**
   * Takes the last whitespace-separated token of the output as the number, so any label or tab
   * before it is ignored.
   */
  private double value(String line) {
    String[] out = Output.run(parser, line).trim().split("\\s+");
    return Double.parseDouble(out[out.length - 1]);
  }

  @Test
  void calPrintsMonthAndYear() {
    assertEquals("         2026年2月\n"
        + "  日  月  火  水  木  金  土\n"
        + "   1   2   3   4   5   6   7\n"
        + "   8   9  10  11  12  13  14\n"
        + "  15  16  17  18  19  20  21\n"
        + "  22  23  24  25  26  27  28\n", Output.run(parser, "cal Feb 2026"));
    String year = Output.run(parser, "cal 2026");
    // Each of the 12 months has a title and a weekday header, plus its week rows for 2026: 5, 4,
    // 5, 5, 6, 5, 5, 6, 5, 5, 5, 5.
    assertEquals(12 * 2 + 5 + 4 + 5 + 5 + 6 + 5 + 5 + 6 + 5 + 5 + 5 + 5, year.split("\n").length); // 表題、曜日、各月の週
    assertTrue(year.contains("2026年3月\n  日  月  火  水  木  金  土\n   1   2"));
    // 31 December 2026 is a Thursday, so the last row holds five days with nothing after them.
    assertTrue(year.endsWith("  27  28  29  30  31\n"));
  }

  @Test
  void correlationIsPearsonsR() {
    // For (1,2)(2,4)(3,6.5): Sxy = 4.5, Sxx = 2 and Syy is about 10.167, so r = 4.5 / sqrt(20.33),
    // about 0.99795. The second set lies exactly on a falling line, so r is -1.
    assertEquals(0.99795, value("correlation (1,2)(2,4)(3,6.5)"), 1e-5);
    assertEquals(-1.0, value("correlation (1,5)(2,3)(3,1)(4,-1)"), 1e-12);
  }

  @Test
  void magicSquaresAreMagic() {
    // The magic command may choose its construction at random. So each construction valid for n is
    // also called directly: India, France and (when 3 does not divide n) Assist for odd n; Assist
    // and Simple for multiples of four; Out for other even n.
    for (int n = 3; n <= 30; n++) {
      String[] cells = Output.run(parser, "magic " + n).trim().split("\\s+");
      int[][] d = new int[n][n];
      // The output is read row by row: cell k goes to row k/n, column k%n.
      for (int k = 0; k < n * n; k++) d[k / n][k % n] = Integer.parseInt(cells[k]);
      assertMagic(d);
      // 乱数で選ばれる作り方をすべて
      Magic m = new Magic(new Output());
      if (n % 2 == 1) {
        m.oddIndiaMagic(n); assertMagic(m.dataMagic());
        m.oddFranceMagic(n); assertMagic(m.dataMagic());
        if (n % 3 != 0) { m.oddAssistMagic(n); assertMagic(m.dataMagic()); }
      } else if (n % 4 == 0) {
        m.evenAssistMagic(n); assertMagic(m.dataMagic());
        m.evenSimpleMagic(n); assertMagic(m.dataMagic());
      } else {
        m.evenOutMagic(n); assertMagic(m.dataMagic());
      }
    }
  }

  private static void assertMagic(int[][] d) {
    // The magic constant n(n^2+1)/2 is 15 for n = 3 and 34 for n = 4.
    int n = d.length, sum = n * (n * n + 1) / 2, diag = 0, anti = 0;
    // Indexed by value 1..n^2, so any repeated value fails the check.
    boolean[] seen = new boolean[n * n + 1];
    for (int i = 0; i < n; i++) {
      int row = 0, col = 0;
      for (int j = 0; j < n; j++) {
        assertFalse(seen[d[i][j]], "n=" + n + " twice " + d[i][j]);
        seen[d[i][j]] = true;
        row += d[i][j];
        col += d[j][i];
      }
      assertEquals(sum, row, "n=" + n + " row " + i);
      assertEquals(sum, col, "n=" + n + " column " + i);
      diag += d[i][i];
      anti += d[i][n - 1 - i];
    }
    assertEquals(sum, diag, "n=" + n + " diagonal");
    assertEquals(sum, anti, "n=" + n + " anti-diagonal");
  }

  @Test
  void pascalPrintsTriangle() {
    String[] lines = Output.run(parser, "pascal 5").split("\n");
    // Rows 0 to 5 give six lines, and the last row is 1 5 10 10 5 1.
    assertEquals(6, lines.length);
    assertEquals("1", lines[0].trim());
    assertEquals("1 5 10 10 5 1", lines[5].trim().replaceAll("\\s+", " "));
  }

  @Test
  void inverseTrigonometricFunctions() {
    assertEquals(Math.PI / 4, value("arccot(1)"), 1e-12);
    assertEquals(Math.PI / 3, value("arcsec(2)"), 1e-12);
    assertEquals(Math.PI / 6, value("arccosec(2)"), 1e-12);
    // Switches to degree mode for the rest of this test, which also makes sin take 90 as degrees.
    Output.run(parser, "degrees");
    assertEquals(90.0, value("arcsin(1)"), 1e-9);
    assertEquals(60.0, value("arccos(0.5)"), 1e-9);
    assertEquals(45.0, value("arctan(1)"), 1e-9);
    assertEquals(135.0, value("arccot(-1)"), 1e-9);
    assertEquals(60.0, value("arcsec(2)"), 1e-9);
    assertEquals(30.0, value("arccosec(2)"), 1e-9);
    assertEquals(1.0, value("sin(90)"), 1e-12);
  }

  @Test
  void solveEndsAtRootOnMidpoint() {
    // Bisection on [1,5] lands on 3 at its first midpoint, and the printed result is that value
    // alone after a tab.
    assertEquals("\t3.0\n", Output.run(parser, "def q(x)=x^2-9", "solve(1,5,q)"));
    assertEquals(3.0, value("solve(0,5,q)"), 1e-5);
    assertEquals(-3.0, value("solve(-3,2,q)"), 1e-5); // 左端が根
  }

  @Test
  void progressionsMidRangeAndCubeRoot() {
    // Fractional, negative and zero term counts all get the same error message.
    assertEquals("計算エラー！項数は自然数です\n", Output.run(parser, "AP(1,1,2.5)"));
    assertEquals("計算エラー！項数は自然数です\n", Output.run(parser, "AP2(1,5,-3)"));
    assertEquals("計算エラー！項数は自然数です\n", Output.run(parser, "GP(1,2,0)"));
    // Three terms from 1 with step 2 are 1+3+5 = 9. The mid-range is (20+10)/2 = 15.
    assertEquals(9.0, value("AP(1,2,3)"));
    assertEquals(15.0, value("mid_range(20,10,12)"));
    assertEquals(-2.0, value("cbrt(-8)"), 1e-15);
  }

  @Test
  void integralAndDifferentialEquationsEndAtEndPoint() {
    Output.run(parser, "def s(x)=x^2", "def g(x,y)=1", "def k(x,y,z)=1", "def h(x,y,z)=2",
        "def p(x,y)=0", "def r(x,y)=-2");
    // The integral of x^2 over [0, 0.3] is 0.3^3/3 = 0.009. y' = 1 from y(0) = 0 gives 0.3, and
    // with z' = 2 the pair gives 0.3 and 0.6.
    assertEquals(0.009, value("integral(0,0.3,s)"), 1e-12);
    assertEquals(0.3, value("diffsolve(0,0,g,0.3)"), 1e-12);
    assertEquals("\t y = 0.3\t z = 0.6\n", Output.run(parser, "simudiffsolve(0,0,0,k,h,0.3)"));
    // y'' = 2, y(0) = y'(0) = 0 なので y = x^2
    assertEquals(0.09, value("diffsolve2(0,0,0,p,r,0.3)"), 1e-12);
    assertEquals(0.25, value("diffsolve2(0,0,0,p,r,0.5)"), 1e-12);
  }
}
