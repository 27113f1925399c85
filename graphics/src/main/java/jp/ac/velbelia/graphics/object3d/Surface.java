package jp.ac.velbelia.graphics.object3d;

import java.awt.Color;
import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;

import jp.ac.velbelia.graphics.Pen;
import jp.ac.velbelia.graphics.object2d.Point2D;

/**
 * <code>Surface</code> is a <code>Object3D</code> that represents
 * 3D surface.
 * @see jp.ac.velbelia.graphics.Pen
 */
public class Surface extends Object3D implements Serializable {

  /**
    * Transparent mode: surfaces are drawn as outlines.
    */
  public final static int Transparent = 0;

  /**
    * Opaque mode: surfaces are handed to the world to be filled.
    */
  public final static int Opaque = 1;
  /**
   * Shared by every Surface; it decides how SurfaceObject renders all of them.
   */
  private static int _mode = Transparent;

  private static Color defaultFillColor = Color.orange;
  /**
   * The default is read when the surface is created, so setDefaultFillColor affects only surfaces
   * made afterwards.
   */
  private Color _fillColor = defaultFillColor;
  private LinkedList _points = new LinkedList();
  private boolean _drawing = false;

  public Surface() {
  }

  /**
    * Get a <code>Surface</code> object by setting surface set (<code>points </code>).
    * @param points indicated <code>points</code> of the surfaces.
    */
  public Surface(Point3D[] points) {
    addPoints(points);
  }

  public static void setMode(int mode) {
    // Any value other than Transparent or Opaque is ignored, and the mode stays as it was.
    if ((mode == Transparent) || (mode == Opaque)) {
      _mode = mode;
    }
  }

  public static int getMode() {
    return _mode;
  }

  public static void setDefaultFillColor(Color color) {
    defaultFillColor = color;
  }

  public static Color getDefaultFillColor() {
    return defaultFillColor;
  }

  public void setFillColor(Color color) {
    _fillColor = color;
  }

  /**
   * Get color of fill the <code>Surface</code> object.
   */
  public Color getFillColor() {
    return _fillColor;
  }

  /**
   * Builds a copy whose points are already in world coordinates, with the same line and fill
   * colors. This surface is not changed.
   */
  public Surface toAbsolute(Space space) {
    Surface surface = new Surface();
    surface.setColor(getColor());
    surface.setFillColor(_fillColor);
    synchronized (_points) {
      Iterator e = _points.iterator();
      while (e.hasNext()) {
        Point3D point = (Point3D) e.next();
        surface.addPoint(space.absoluteCoord(point));
      }
    }
    return surface;
  }

  /**
    * Draws the outline of the <code>Surface</code> if it faces the eye.
    */
  public void draw(Pen pen, Space parent) {
    // isVisible returns false for fewer than 3 points, so the first e.next() below always has an
    // element.
    if (!isVisible(parent)) {
      return;
    }
    if (_drawing) {
      return;
    }
    _drawing = true;

    pen.setColor(getColor());
    Point3D beginPt, before, after;
    synchronized (_points) {
      Iterator e = _points.iterator();
      before = beginPt = parent.absoluteCoord((Point3D) e.next());

      while (e.hasNext()) {
        after = parent.absoluteCoord((Point3D) e.next());
        pen.drawLine(before, after);
        before = after;
      }
    }
    // Closes the outline from the last point back to the first.
    pen.drawLine(before, beginPt);

    _drawing = false;
  }

  /**
    * Fill a <code>Surface</code> object by using a <code>pen</code>,
    * with the fill color and the line color.
    * @param pen the object look like pencil
    * @param parent a <code>Space</code> object which contains this surface
    */
  public void fill(Pen pen, Space parent) {
    if (!isVisible(parent)) {
      return;
    }
    if (_drawing) {
      return;
    }
    _drawing = true;

    Point3D xyList[];
    synchronized (_points) {
      // Takes a snapshot under the lock, so the polygon passed to the pen has a fixed length.
      xyList = new Point3D[_points.size()];
      int index = 0;
      Iterator e = _points.iterator();
      while (e.hasNext()) {
        xyList[index++] = parent.absoluteCoord((Point3D) e.next());
      }
    }
    pen.fillPolygon(xyList, _fillColor, getColor());

    _drawing = false;
  }

  public boolean isVisible(Space parent) {
    // At least three points are needed to decide which side faces the eye.
    if (_points.size() < 3) {
      return false;
    }
    Point3D pt1, pt2, pt3;
    synchronized (_points) {
      Iterator e = _points.iterator();
      pt1 = parent.absoluteCoord((Point3D) e.next());
      pt2 = parent.absoluteCoord((Point3D) e.next());
      pt3 = parent.absoluteCoord((Point3D) e.next());
      /*++++ デフォルト突起に対する処置　的なもの ++++*/
      if (Math.abs(pt1.x - pt2.x) < 0.001 && Math.abs(pt1.y - pt2.y) < 0.001 &&
          e.hasNext()) {
        pt2 = pt3;
        pt3 = parent.absoluteCoord((Point3D) e.next());
      }
      if (Math.abs(pt2.x - pt3.x) < 0.001 && Math.abs(pt2.y - pt3.y) < 0.001 &&
          e.hasNext()) {
        // The first point is kept so it can close the triangle when the list runs out.
        Point3D tmp = pt1;
        pt1 = pt3;
        pt2 = parent.absoluteCoord((Point3D) e.next());
        if (e.hasNext()) {
          pt3 = parent.absoluteCoord((Point3D) e.next());
        }
        else {
          pt3 = tmp;
        }
      }
    }

    Eye eye = Eye.getInstance();
    Point2D pt2D1 = eye.project(pt1);
    Point2D pt2D2 = eye.project(pt2);
    Point2D pt2D3 = eye.project(pt3);

    // A projected x of Double.MAX_VALUE is treated as a point behind the eye.
    boolean behind1 = pt2D1.x == Double.MAX_VALUE;
    boolean behind2 = pt2D2.x == Double.MAX_VALUE;
    boolean behind3 = pt2D3.x == Double.MAX_VALUE;
    if (behind1 && behind2 && behind3) {
      // When all three are behind, isVisible2 searches the whole outline for a point in front.
      return this.isVisible2(parent);
    }
    //視点の後ろにある点は隣の点との線分で射影し直す
    if (behind1) {
      if (behind2) {
        pt2D1 = eye.project2(pt1, pt3);
      }
      else {
        pt2D1 = eye.project2(pt1, pt2);
      }
    }
    if (behind2) {
      if (behind1) {
        pt2D2 = eye.project2(pt2, pt3);
      }
      else {
        pt2D2 = eye.project2(pt2, pt1);
      }
    }
    if (behind3) {
      if (behind2) {
        pt2D3 = eye.project2(pt3, pt1);
      }
      else {
        pt2D3 = eye.project2(pt3, pt2);
      }
    }

    // This is the z part of (p2 - p1) x (p3 - p2). Example: (0,0), (1,0), (1,1) gives 1*1 - 0*0 =
    // 1, so the surface is the front. Zero, meaning collinear points, counts as the back.
    double z = (pt2D2.x - pt2D1.x) * (pt2D3.y - pt2D2.y) -
        (pt2D2.y - pt2D1.y) * (pt2D3.x - pt2D2.x);
    //単体三角形表裏
    return z > 0; /*　　１２３が左回りなら表　*/
  }

  private boolean isVisible2(Space parent) {
    int size = _points.size();
    Eye eye = Eye.getInstance();
    Point3D[] cpyPts = new Point3D[size];
    boolean[] behind = new boolean[size];
    Point2D[] pt2DList = new Point2D[size];
    boolean face = false;
    synchronized (_points) {
      Iterator e = _points.iterator();
      for (int i = 0; i < size; i++) {
        // Iterates exactly size times, so the point count read before taking the lock must still
        // hold.
        cpyPts[i] = parent.absoluteCoord((Point3D) e.next());
        pt2DList[i] = eye.project(cpyPts[i]);
        behind[i] = (pt2DList[i].x == Double.MAX_VALUE);
        if (!behind[i]) {
          face = true;
        }
      }
    }
    //視点の後ろにあるときは 裏
    if (!face) {
      return false;
    }

    int i;
    // Finds the first point in front of the eye; face being true guarantees one exists.
    for (i = 0; i < size; i++) {
      if (!behind[i]) {
        break;
      }
    }

    // Neighbours wrap around the ends of the list. With 4 points and i = 0, before is index 3 and
    // after is index 1.
    Point3D before = (i == 0) ? cpyPts[size - 1] : cpyPts[i - 1];
    Point3D now = cpyPts[i];
    Point3D after = (i == size - 1) ? cpyPts[0] : cpyPts[i + 1];
    Point2D pt2D1 = eye.project(before);
    Point2D pt2D2 = eye.project(now);
    Point2D pt2D3 = eye.project(after);

    boolean behind1 = pt2D1.x == Double.MAX_VALUE;
    boolean behind2 = pt2D2.x == Double.MAX_VALUE;
    boolean behind3 = pt2D3.x == Double.MAX_VALUE;

    //視点の後ろにある点は隣の点との線分で射影し直す
    if (behind1) {
      if (behind2) {
        pt2D1 = eye.project2(before, after);
      }
      else {
        pt2D1 = eye.project2(before, now);
      }
    }
    if (behind2) {
      if (behind1) {
        pt2D2 = eye.project2(now, after);
      }
      else {
        pt2D2 = eye.project2(now, before);
      }
    }
    if (behind3) {
      if (behind2) {
        pt2D3 = eye.project2(after, before);
      }
      else {
        pt2D3 = eye.project2(after, now);
      }
    }

    double z = (pt2D2.x - pt2D1.x) * (pt2D3.y - pt2D2.y) -
        (pt2D2.y - pt2D1.y) * (pt2D3.x - pt2D2.x);
    //単体三角形表裏
    return z > 0; /*　　１２３が左回りなら表　*/
  }

  public void addPoints(Point3D[] points) {
    for (int i = 0; i < points.length; i++) {
      addPoint(points[i]);
    }
  }

  public void addPoint(double x, double y, double z) {
    synchronized (_points) {
      _points.add(new Point3D(x, y, z));
    }
  }

  public void addPoint(Point3D point) {
    synchronized (_points) {
      // Stores a copy, so later changes to the caller's point do not move this surface.
      _points.add(new Point3D(point));
    }
  }

  public void remove(Point3D point) {
    synchronized (_points) {
      // Removes the first stored point with equal coordinates, since stored points are always
      // copies.
      _points.remove(point);
    }
  }

  public void clear() {
    synchronized (_points) {
      _points.clear();
    }
  }

  /**
    * Rotates around x axis. Rotating angle is specified by <code>angle </code>.
    * @param angle rotating angle unit radian
    * @see rotateY
    * @see rotateZ
    */
  public void rotateX(double angle) {
    synchronized (_points) {
      Iterator e = _points.iterator();
      while (e.hasNext()) {
        ((Point3D)e.next()).rotateX(angle);
      }
    }
  }

  /**
    * Rotates around y axis. Rotating angle is specified by <code>angle </code>.
    * @param angle rotating angle unit radian
    * @see rotateX
    * @see rotateZ
    */
  public void rotateY(double angle) {
    synchronized (_points) {
      Iterator e = _points.iterator();
      while (e.hasNext()) {
        ((Point3D)e.next()).rotateY(angle);
      }
    }
  }

  /**
    * Rotates around z axis. Rotating angle is specified by <code>angle </code>.
    * @param angle rotating angle unit radian
    * @see rotateX
    * @see rotateY
    */
  public void rotateZ(double angle) {
    synchronized (_points) {
      Iterator e = _points.iterator();
      while (e.hasNext()) {
        ((Point3D)e.next()).rotateZ(angle);
      }
    }
  }

  /**
    * Moves all points in parallel by (dx, dy, dz).
    */
  public void moveParallel(double dx, double dy, double dz) {
    synchronized (_points) {
      Iterator e = _points.iterator();
      while (e.hasNext()) {
        ((Point3D)e.next()).moveParallel(dx, dy, dz);
      }
    }
  }

  public Point3D getCenterPoint() {
    int size = _points.size();
    // An empty surface reports the origin instead of dividing by zero.
    if (size == 0) {
      return new Point3D(0.0, 0.0, 0.0);
    }
    double x = 0, y = 0, z = 0;
    synchronized (_points) {
      Iterator e = _points.iterator();
      while (e.hasNext()) {
        Point3D pt = (Point3D)e.next();
        x += pt.x;
        y += pt.y;
        z += pt.z;
      }
    }
    // Plain average of the vertices. Example: (0,0,0), (2,0,0), (2,2,0), (0,2,0) gives (1,1,0).
    return new Point3D(x / size, y / size, z / size);
  }

} //end of Surface
