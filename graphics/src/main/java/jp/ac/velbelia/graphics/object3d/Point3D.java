package jp.ac.velbelia.graphics.object3d;

import java.io.Serializable;

import jp.ac.velbelia.graphics.Pen;
import jp.ac.velbelia.graphics.object2d.Point2D;

/**
 * <code>Point3D</code> is a class that represents a point in 3-dimension.
 * @see jp.ac.velbelia.graphics.Pen
 * @see jp.ac.velbelia.graphics.object3d.Point3D
 */

public class Point3D extends Object3D implements Serializable {
  /**
    * Coordinates of the point.
    */
  public double x, y, z;

  /**
    * Get a <code>Point</code> object initialized.
    */
  public Point3D() {
    this(0, 0, 0);
  }

  /**
    * Get a <code>Point3D</code> object with x,y,z coordinates.
    * @param point input <code>Point </code>object position.
    */
  public Point3D(Point3D point) {
    this(point.x, point.y, point.z);
  }

  /**
    * Get a <code>Point3D</code> object with x,y,z coordinates.
    * @param x x coordinate
    * @param y y coordinate
    * @param z z coordinate
    */
  public Point3D(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  /**
    * Move to indicated point.
    */
  public void move(int xx, int yy, int zz) {
    // Sets all three coordinates at once, taking whole-number values only.
    this.x = xx;
    this.y = yy;
    this.z = zz;
  }

  /**
    * Check the same point or not.
    */
  public boolean equals(Object o) {
    // Exact comparison, no tolerance; any Point3D instance with the same coordinates counts as
    // equal.
    if (o instanceof Point3D) {
      Point3D p = (Point3D) o;
      return (p.x == this.x) && (p.y == this.y) && (p.z == this.z);
    }
    return false;
  }

  /**
    * Hash code of the point, equal for equal points (0.0 and -0.0 alike).
    */
  public int hashCode() {
    return java.util.Objects.hash(x + 0.0, y + 0.0, z + 0.0);
  }

  /**
    * Convert to string.
    */
  public String toString() {
    return "(" + x + "," + y + "," + z + ")";
  }

  /**
    * Draws this point, projected by the default eye.
    * @param pen a <code>Pen</code> object
    * @param parent a <code>Space</code> object which contains this point
    */
  public void draw(Pen pen, Space parent) {
    pen.setColor(getColor());
    // parent must not be null; the point is converted to world coordinates before projecting.
    Point2D q = Eye.defaultEye.project(parent.absoluteCoord(this));
    pen.drawPoint(q);
  }

  /**
    * Rotates around x axis. Rotating angle is specified by <code>angle </code>.
    * @param angle rotating angle unit radian
    * @see rotateY
    * @see rotateZ
    */
  public void rotateX(double angle) {
    // Both new values come from the old y and z, so they go to temporaries before either field is
    // overwritten.
    double tmp_y = y * Math.cos(angle) - z * Math.sin(angle);
    double tmp_z = y * Math.sin(angle) + z * Math.cos(angle);
    y = tmp_y;
    z = tmp_z;
  }

  /**
    * Rotates around y axis. Rotating angle is specified by <code>angle </code>.
    * @param angle rotating angle unit radian
    * @see rotateX
    * @see rotateZ
    */
  public void rotateY(double angle) {
    //回転は右が正，左が負．　Space ver. と同じ
    double tmp_z = z * Math.cos(angle) - x * Math.sin(angle);
    // x can be written directly: it reads z, which is still the old value. tmp_z has to be taken
    // first, because it reads the old x.
    x = z * Math.sin(angle) + x * Math.cos(angle);
    z = tmp_z;
  }

  /**
    * Rotates around z axis. Rotating angle is specified by <code>angle </code>.
    * @param angle rotating angle unit radian
    * @see rotateX
    * @see rotateY
    */
  public void rotateZ(double angle) {
    double tmp_x = x * Math.cos(angle) - y * Math.sin(angle);
    double tmp_y = x * Math.sin(angle) + y * Math.cos(angle);
    x = tmp_x;
    y = tmp_y;
  }

  public void moveParallel(double dx, double dy, double dz) {
    x += dx;
    y += dy;
    z += dz;
  }
}
