/*
 * Runs graph commands on the Swing event thread, paints the frame's first content component into a
 * 400x400 image, and checks pixels for the expected colours. GraphFrame and Scale are shared
 * singletons. setUp saves their colours, scale, CW, DW and interval, and tearDown restores them so
 * that no test leaks settings into another. The pixel helpers take the origin at the image centre
 * with 40 pixels per unit.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jp.ac.velbelia.graphics.Scale;

/**
 * グラフ画面: Parser.parse から GraphFrame へつながるグラフのコマンド
 */
class GraphFrameTest {
  private static final int SIZE = 400;  // 描くパネルの大きさ
  private static final double S = 40;   // scale 40
  private final Parser parser = new Parser();
  private final GraphFrame gf = GraphFrame.getInstance();
  private String line, surface;
  private double scale;
  private int cw, dw, interval;

  // アプリと同じくイベントスレッドで解析する (描画も Parser で関数を計算するため)
  private String run(String... lines) throws Exception {
    String[] out = new String[1];
    // A one-element array carries the result out of the lambda, because captured locals must be
    // effectively final.
    SwingUtilities.invokeAndWait(() -> out[0] = Output.run(parser, lines));
    return out[0];
  }

  // グラフのパネルを BufferedImage に描く
  private BufferedImage render() throws Exception {
    BufferedImage img = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
    SwingUtilities.invokeAndWait(() -> {
      // The drawing panel must be the first component of the content pane. It is resized to the
      // image before it paints.
      JComponent panel = (JComponent) gf.getContentPane().getComponent(0);
      panel.setSize(SIZE, SIZE);
      Graphics g = img.createGraphics();
      panel.paint(g);
      g.dispose();
    });
    return img;
  }

  // 座標 (x, y) の周り 2 ピクセル以内に色 c があるか
  private static boolean near(BufferedImage img, double x, double y, Color c) {
    // Screen y grows downward, so y is subtracted: (2, 1) maps to pixel (280, 160). The 5x5 search
    // window allows for rounding and line width.
    int px = (int) Math.round(SIZE / 2 + x * S), py = (int) Math.round(SIZE / 2 - y * S);
    for (int i = -2; i <= 2; i++)
      for (int j = -2; j <= 2; j++)
        if (img.getRGB(px + i, py + j) == c.getRGB()) return true;
    return false;
  }

  private static int count(BufferedImage img, Color c) {
    int n = 0;
    for (int x = 0; x < SIZE; x++)
      for (int y = 0; y < SIZE; y++)
        if (img.getRGB(x, y) == c.getRGB()) n++;
    return n;
  }

  @BeforeEach
  void setUp() throws Exception {
    line = gf.getLineStringColor();
    surface = gf.getSurfaceStringColor();
    scale = Scale.getScale();
    cw = gf.getCW();
    dw = gf.getDW();
    interval = gf.getInterval();
    gf.setInterval(100);
    run("graph 2 D", "graph reset", "scale 40", "view -4,-4,8,8", "graph color red");
  }

  @AfterEach
  void tearDown() throws Exception {
    // The surface colour is restored while in 3D and the line colour while in 2D, because graph
    // color acts on the current mode.
    run("graph 3 D", "graph color " + surface, "graph 2 D", "graph color " + line, "graph reset");
    Scale.setScale(scale);
    gf.setCW(cw);
    gf.setDW(dw);
    gf.setInterval(interval);
  }

  @Test
  void functionDrawsAlongItsCurveAndClearRemovesIt() throws Exception {
    run("def f(x)=x/2", "graph f");
    BufferedImage img = render();
    // f(x) = x/2 passes through (2, 1) and (-3, -1.5) but not (2, -1).
    assertTrue(near(img, 2, 1, Color.red) && near(img, -3, -1.5, Color.red));
    assertFalse(near(img, 2, -1, Color.red));
    run("graph clear");
    assertEquals(0, count(render(), Color.red));
  }

  @Test
  void regressionPrintsItsEquationAndDrawsItsLine() throws Exception {
    String out = run("regression (1,2)(2,4)(3,7)");
    // Least squares on (1,2)(2,4)(3,7) gives slope 5/2 and intercept 13/3 - 5 = -2/3, so at x = 1
    // the line is at 2.5 - 2/3.
    assertTrue(out.contains("y = 2.5 * x - 0.666"), out);
    assertTrue(near(render(), 1, 2.5 - 2.0 / 3, Color.red));
  }

  @Test
  void surfaceSwitchesToThreeDAndIsFilledWithTheSurfaceColor() throws Exception {
    gf.setCW(2);
    gf.setDW(2);
    // The colour is set in 3D, then the mode goes back to 2D before graph s. The test thus shows
    // that graphing a two-variable function switches to 3D on its own.
    run("graph 3 D", "graph color blue", "def s(x,y)=x*y", "graph 2 D", "graph s");
    assertEquals(Mode.D3, gf.getMode());
    assertTrue(count(render(), Color.blue) > 1000);
  }

  @Test
  void graphOfAFunctionItCannotDrawReportsTheError() throws Exception {
    // A three-argument function cannot be graphed, and the error is printed as output, not thrown.
    assertEquals("構文エラー！引数が不正な為、扱えません\n", run("def k(x,y,z)=x", "graph k"));
    // Deleting gb leaves the body of s with an undefined variable, so graphing s must fail.
    run("gb=1", "def s(x,y)=x*y*gb+3", "variable delete gb");
    assertEquals("構文エラー！式が不正です。\n", run("graph s")); // 本体の残りを入力として読まない
  }

  @Test
  void viewMovesTheLowerLeftCornerAndSize() throws Exception {
    run("view -2,-3,4,5");
    assertEquals(-2, gf.getPointX());
    assertEquals(-3, gf.getPointY());
    assertEquals(4, gf.getPointWidth());
    assertEquals(5, gf.getPointHeight());
    // With only two values the corner moves and the width stays 4.
    run("view 1,2");
    assertEquals(1, gf.getPointX());
    assertEquals(2, gf.getPointY());
    assertEquals(4, gf.getPointWidth());
  }

  @Test
  void rotateEndsAtItsAngleAndStopEndsItEarly() throws Exception {
    run("def f(x)=1", "graph f", "rotate z 90");
    // The waits assume a 90 degree rotation ends within 1.6 seconds and is still under way after
    // 0.3 seconds.
    Thread.sleep(1600);
    BufferedImage img = render();   // y = 1 が x = -1 に
    assertTrue(near(img, -1, 2, Color.red) && near(img, -1, -2, Color.red));
    assertFalse(near(img, 2, 1, Color.red));
    run("rotate z 90");
    Thread.sleep(300);
    gf.stop();
    Thread.sleep(600);
    img = render();                 // 途中で止まる: x = -1 でも y = -1 でもない
    assertTrue(count(img, Color.red) > 0);
    // The stopped line must be neither on x = -1, where the second turn began, nor on y = -1,
    // where a full second quarter turn would leave it.
    assertFalse(near(img, -1, 2, Color.red) || near(img, 2, -1, Color.red) || near(img, -2, -1, Color.red));
  }

  @Test
  void svgNamesTheColorsInUse(@TempDir Path dir) throws Exception {
    run("def f(x)=x", "graph f");
    Path svg = dir.resolve("graph.svg");
    gf.writeSVG(svg.toString());
    String text = new String(Files.readAllBytes(svg), "UTF-8");
    // The SVG must name red, the curve colour set in setUp, and also gray.
    assertTrue(text.contains("<svg") && text.contains("red") && text.contains("gray"));
  }
}
