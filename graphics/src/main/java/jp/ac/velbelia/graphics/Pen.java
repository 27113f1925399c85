package jp.ac.velbelia.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.PrintWriter;
import java.util.ArrayList;

import jp.ac.velbelia.graphics.object2d.Point2D;
import jp.ac.velbelia.graphics.object3d.Eye;
import jp.ac.velbelia.graphics.object3d.Point3D;

/**
 * <code>Pen</code> draws on a panel whose centre is the origin, y upward,
 * <code>Scale.getScale()</code> pixels per unit. Points in space are projected
 * by the eye. A pen made with a <code>PrintWriter</code> writes SVG elements instead.
 * @see jp.ac.velbelia.graphics.object3d.Eye
 */
public class Pen {
  private Graphics2D _g;
  private PrintWriter _out; // SVG の書き出し先
  private int _width, _height;
  private Color _color = Color.black;
  private float _lineWidth = 1.0F;
  private String _svgLineColor = "black";
  private String _svgFillColor = "black";

  /**
   * A pen that draws on <code>g</code> of the given size.
   */
  public Pen(Graphics2D g, int width, int height) {
    _g = g;
    _width = width;
    _height = height;
    // Put the default colour and a round stroke into g, so the first drawing does not depend on
    // what g held before.
    _g.setColor(_color);
    setLineWidth(_lineWidth);
  }

  /**
   * A pen that writes an SVG image of the given size to <code>out</code>;
   * finish it with <code>close()</code>.
   */
  public Pen(PrintWriter out, int width, int height) {
    _out = out;
    _width = width;
    _height = height;
    _out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    _out.println("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"" + width +
                 "\" height=\"" + height + "\">");
  }

  /**
   * Ends the SVG image and closes the writer.
   */
  public void close() {
    // Only for a pen made with a PrintWriter; the Graphics2D constructor leaves _out null.
    _out.println("</svg>");
    _out.close();
  }

  /**
   * On SVG output this colour is not used; lines and fills there take the strings set by
   * setSVGColor and setSVGLineColor.
   */
  public void setColor(Color color) {
    _color = color;
    if (_g != null) {
      _g.setColor(color);
    }
  }

  public void setLineWidth(float width) {
    _lineWidth = width;
    if (_g != null) {
      _g.setStroke(new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    }
  }

  /**
   * Draws a line between two points in space; a part behind the eye is cut off.
   */
  public void drawLine(Point3D p1, Point3D p2) {
    Eye eye = Eye.getInstance();
    Point2D q1 = eye.project(p1);
    Point2D q2 = eye.project(p2);
    // Eye.project marks a point behind the eye with x == Double.MAX_VALUE; every drawing method
    // tests for this.
    boolean behind1 = q1.x == Double.MAX_VALUE;
    boolean behind2 = q2.x == Double.MAX_VALUE;
    if (behind1 && behind2) {
      return;
    }
    if (behind1) {
      // Only the hidden end is replaced, by the point where the segment crosses the near limit on
      // its way to the visible end.
      q1 = eye.project2(p1, p2);
    }
    if (behind2) {
      q2 = eye.project2(p2, p1);
    }
    drawLine(q1, q2);
  }

  /**
   * Draws a line between two projected points.
   */
  public void drawLine(Point2D p1, Point2D p2) {
    // Projected points cannot be clipped here, so a line with either end behind the eye is
    // skipped.
    if (p1.x == Double.MAX_VALUE || p2.x == Double.MAX_VALUE) {
      return;
    }
    line(px(p1.x), py(p1.y), px(p2.x), py(p2.y));
  }

  /**
   * Draws a projected point as a dot of the line width.
   */
  public void drawPoint(Point2D p) {
    if (p.x == Double.MAX_VALUE) {
      return;
    }
    if (_g != null) {
      // A square of side _lineWidth centred on the point: width 3 covers 1.5 pixels each way.
      _g.fill(new Rectangle2D.Double(px(p.x) - _lineWidth / 2.0, py(p.y) - _lineWidth / 2.0,
                                     _lineWidth, _lineWidth));
    }
    else {
      // SVG dots are circles in the SVG line colour.
      circle(px(p.x), py(p.y), _lineWidth / 2.0);
    }
  }

  /**
   * Fills a circle of radius <code>r</code> (units) around a point in space.
   */
  public void fillCircle(Point3D p, double r) {
    Point2D q = Eye.getInstance().project(p);
    if (q.x == Double.MAX_VALUE) {
      return;
    }
    // r is in units and is not shrunk by depth: r 0.125 at scale 50 gives 6.25 pixels.
    double rp = r * Scale.getScale();
    if (_g != null) {
      _g.fill(new Ellipse2D.Double(px(q.x) - rp, py(q.y) - rp, 2 * rp, 2 * rp));
    }
    else {
      circle(px(q.x), py(q.y), rp);
    }
  }

  /**
   * Draws an arrow from (x1, y1) to (x2, y2) (projected coordinates)
   * with a head of size <code>head</code>.
   */
  public void drawArrow(double x1, double y1, double x2, double y2, double head) {
    // Only x is tested, because Eye.project sets x and y to the mark together.
    if (x1 == Double.MAX_VALUE || x2 == Double.MAX_VALUE) {
      return;
    }
    double angle = Math.atan2(y2 - y1, x2 - x1);
    line(px(x1), py(y1), px(x2), py(y2));
    for (int i = -1; i <= 1; i += 2) {
      // The two head strokes point back along the shaft at +30 and -30 degrees.
      double a = angle + Math.PI + i * Math.PI / 6.0;
      line(px(x2), py(y2), px(x2 + head * Math.cos(a)), py(y2 + head * Math.sin(a)));
    }
  }

  /**
   * Fills a polygon in space with <code>fill</code> and outlines it with
   * <code>line</code>; a part behind the eye is cut off.
   */
  public void fillPolygon(Point3D[] points, Color fill, Color line) {
    Eye eye = Eye.getInstance();
    ArrayList list = new ArrayList(); // 見えている部分の頂点(射影後)
    for (int i = 0; i < points.length; i++) {
      // The modulo wraps the last vertex round to the first, so the closing edge is clipped too.
      Point3D next = points[(i + 1) % points.length];
      boolean behind = eye.project(points[i]).x == Double.MAX_VALUE;
      boolean behindNext = eye.project(next).x == Double.MAX_VALUE;
      if (!behind) {
        list.add(eye.project(points[i]));
      }
      // An edge crossing the near limit adds its crossing point, in or out, so the clipped polygon
      // stays closed.
      if (behind && !behindNext) {
        list.add(eye.project2(points[i], next));
      }
      if (!behind && behindNext) {
        list.add(eye.project2(next, points[i]));
      }
    }
    // Fewer than three visible vertices enclose no area.
    if (list.size() < 3) {
      return;
    }
    if (_g != null) {
      GeneralPath path = new GeneralPath();
      for (int i = 0; i < list.size(); i++) {
        Point2D q = (Point2D) list.get(i);
        if (i == 0) {
          path.moveTo(px(q.x), py(q.y));
        }
        else {
          path.lineTo(px(q.x), py(q.y));
        }
      }
      path.closePath();
      _g.setColor(fill);
      _g.fill(path);
      _g.setColor(line);
      _g.draw(path);
      // Restore the pen colour so the next drawing does not take the outline colour.
      _g.setColor(_color);
    }
    else {
      StringBuffer buf = new StringBuffer();
      for (int i = 0; i < list.size(); i++) {
        Point2D q = (Point2D) list.get(i);
        buf.append(num(px(q.x)) + "," + num(py(q.y)) + " ");
      }
      _out.println("<polygon points=\"" + buf.toString().trim() + "\" fill=\"" + _svgFillColor +
                   "\" stroke=\"" + _svgLineColor + "\" stroke-width=\"" + _lineWidth + "\"/>");
    }
  }

  public String getSVGLineColor() {
    return _svgLineColor;
  }

  public void setSVGLineColor(String color) {
    _svgLineColor = color;
  }

  public void setSVGColor(String line, String fill) {
    _svgLineColor = line;
    _svgFillColor = fill;
  }

  // 単位からピクセルへ
  private double px(double x) {
    // Origin at the panel centre: width 400 at scale 50 puts x = 1 at pixel 250.
    return _width / 2.0 + x * Scale.getScale();
  }

  private double py(double y) {
    // Screen y grows downward, so y is negated: height 300 at scale 50 puts y = 1 at pixel 100.
    return _height / 2.0 - y * Scale.getScale();
  }

  private void line(double x1, double y1, double x2, double y2) {
    if (_g != null) {
      _g.draw(new Line2D.Double(x1, y1, x2, y2));
    }
    else {
      _out.println("<line x1=\"" + num(x1) + "\" y1=\"" + num(y1) + "\" x2=\"" + num(x2) +
                   "\" y2=\"" + num(y2) + "\" stroke=\"" + _svgLineColor + "\" stroke-width=\"" +
                   _lineWidth + "\" stroke-linecap=\"round\"/>");
    }
  }

  private void circle(double x, double y, double r) {
    _out.println("<circle cx=\"" + num(x) + "\" cy=\"" + num(y) + "\" r=\"" + num(r) +
                 "\" fill=\"" + _svgLineColor + "\"/>");
  }

  private static String num(double v) {
    // Two decimals keep SVG output short: 12.3456 is written as 12.35.
    return String.valueOf(Math.round(v * 100) / 100.0);
  }
}
