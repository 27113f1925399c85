package jp.ac.velbelia.graphics;

import java.awt.Color;
import java.awt.Graphics2D;

import jp.ac.velbelia.graphics.object2d.Point2D;
import jp.ac.velbelia.graphics.object3d.Point3D;

// TODO(issue 4): plain compiling form
public class Pen {
  public Pen(Graphics2D g, int width, int height) {}
  public void setColor(Color color) {}
  public void setLineWidth(float width) {}
  public void drawLine(Point3D p1, Point3D p2) {}
  public void drawLine(Point2D p1, Point2D p2) {}
  public void drawPoint(Point2D p) {}
  public void fillCircle(Point3D p, double r) {}
  public void drawArrow(double x1, double y1, double x2, double y2, double head) {}
  public void fillPolygon(Point3D[] points, Color fill, Color line) {}
  public String getSVGLineColor() { return null; }
  public void setSVGLineColor(String color) {}
  public void setSVGColor(String line, String fill) {}
}
