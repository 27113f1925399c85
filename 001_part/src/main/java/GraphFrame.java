import java.awt.Color;

import javax.swing.JFrame;

import jp.ac.velbelia.graphics.Axis;
import jp.ac.velbelia.graphics.object2d.DiffEquation2;
import jp.ac.velbelia.graphics.object2d.Fx;
import jp.ac.velbelia.graphics.object2d.Fxy;
import jp.ac.velbelia.graphics.object2d.Point2D;
import jp.ac.velbelia.graphics.object2d.SimulDifEquation;
import jp.ac.velbelia.graphics.object2d.XY;
import jp.ac.velbelia.graphics.object3d.XYZ;
import jp.ac.velbelia.graphics.object3d.XYZuv;

// TODO(issue 5): plain compiling form
public class GraphFrame extends JFrame {
  private static GraphFrame _instance;
  private Mode _mode = Mode.D2;
  private GraphFrame() {}
  public static synchronized GraphFrame getInstance() {
    if (_instance == null) _instance = new GraphFrame();
    return _instance;
  }
  public Mode getMode() { return _mode; }
  public void setMode(Mode mode) { _mode = mode; }
  public void graphModeChange() {}
  public void graphAxisChange() {}
  public void graphMeasureChange() {}
  public void addGraph(Fx f) {}
  public void addGraph(XY f) {}
  public void addGraph(XYZ f) {}
  public void addGraph(XYZuv f) {}
  public void addGraph(Fxy f) {}
  public void addGraph(Graphic f) {}
  public void addIntegralGraph(Fx f) {}
  public void addDiffEquation(Fxy f) {}
  public void addDiffEquation(SimulDifEquation f) {}
  public void addDiffEquation(DiffEquation2 f) {}
  public void addPoints(Point2D[] points) {}
  public void clearGraph() {}
  public void home() {}
  public void stop() {}
  public void rotate(double d, Axis axis) {}
  public void setGraphView(double x, double y) {}
  public void setGraphView(double x, double y, double w, double h) {}
  public void moveEye(double dx, double dy) {}
  public double getPointX() { return 0; }
  public double getPointY() { return 0; }
  public double getPointWidth() { return 0; }
  public double getPointHeight() { return 0; }
  public boolean isAxis() { return false; }
  public void setAxis(boolean b) {}
  public boolean isGraphAxis() { return false; }
  public void setGraphAxis(boolean b) {}
  public boolean isMeasure() { return false; }
  public void setMeasure(boolean b) {}
  public boolean isMeasureMode() { return false; }
  public void setMeasureMode(boolean b) {}
  public int getCW() { return 1; }
  public void setCW(int i) {}
  public int getDW() { return 1; }
  public void setDW(int i) {}
  public int getInterval() { return 100; }
  public void setInterval(int i) {}
  public double getPlotInterval() { return 1; }
  public void setPlotInterval(double d) {}
  public double getHomePointX() { return 0; }
  public double getHomePointY() { return 0; }
  public void setHomePoint(double x, double y) {}
  public double getHomePointEyeX() { return 0; }
  public double getHomePointEyeY() { return 0; }
  public void setHomePointEye(double x, double y) {}
  public boolean isDefaultAxis() { return false; }
  public void setDefaultAxis(boolean b) {}
  public boolean isDefaultGraphAxis() { return false; }
  public void setDefaultGraphAxis(boolean b) {}
  public boolean isDefaultMeasure() { return false; }
  public void setDefaultMeasure(boolean b) {}
  public boolean isDefaultMeasureMode() { return false; }
  public void setDefaultMeasureMode(boolean b) {}
  public double getDefaultScale() { return 50; }
  public void setDefaultScale(double d) {}
  public String getWriteImagePath() { return "."; }
  public Color getLineColor() { return Color.black; }
  public Color getSurfaceColor() { return Color.black; }
  public void setLineColor(Color c, String name) {}
  public void setSurfaceColor(Color c, String name) {}
  public void setPlotColor(Color c, String name) {}
  public String getLineStringColor() { return "black"; }
  public String getSurfaceStringColor() { return "black"; }
  public String getPlotStringColor() { return "black"; }
}
