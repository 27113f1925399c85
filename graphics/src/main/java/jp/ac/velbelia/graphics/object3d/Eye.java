package jp.ac.velbelia.graphics.object3d;

import jp.ac.velbelia.graphics.object2d.Point2D;

/**
 * <code>Eye</code> is the viewpoint of the whole program (perspective projection).
 * At start it looks at the origin from the front (from +z), so that a point
 * (x, y, 0) projects to (x, y).
 * @see jp.ac.velbelia.graphics.Pen
 */
public class Eye {
  // 最初の視点から原点までの距離(投影面までの距離でもある)
  private static final double DISTANCE = 20.0;
  // 視点からこれより近い点(視点の後ろも)は見えない
  private static final double NEAR = 0.01;

  /**
   * One eye is shared by all drawing; Pen always projects through it.
   */
  public static final Eye defaultEye = new Eye();
  private Point3D _position;
  private Vector3D _front, _up, _right;
  private double _distance; // 見ている点までの距離

  private Eye() {
    reset();
  }

  public static Eye getInstance() {
    return defaultEye;
  }

  /**
   * Go back to the start: at (0, 0, DISTANCE) looking at the origin.
   */
  public void reset() {
    _position = new Point3D(0, 0, DISTANCE);
    _front = new Vector3D(0, 0, -1);
    _up = new Vector3D(0, 1, 0);
    _right = new Vector3D(1, 0, 0);
    _distance = DISTANCE;
  }

  /**
   * Eye coordinates: x rightward, y upward, z toward the eye
   * (farther points have smaller z).
   */
  public Point3D translate(Point3D p) {
    double dx = p.x - _position.x;
    double dy = p.y - _position.y;
    double dz = p.z - _position.z;
    return new Point3D(dot(_right, dx, dy, dz), dot(_up, dx, dy, dz),
                       -dot(_front, dx, dy, dz));
  }

  /**
   * Projects a point; x == Double.MAX_VALUE if it is behind the eye.
   */
  public Point2D project(Point3D p) {
    Point3D e = translate(p);
    // In eye coordinates, points in front have negative z; anything nearer than NEAR, or behind,
    // gets the mark.
    if (-e.z < NEAR) {
      return new Point2D(Double.MAX_VALUE, Double.MAX_VALUE);
    }
    // Scaled by DISTANCE so the start view is 1:1: a point (x, y, 0) at depth 20 projects to (x,
    // y).
    return new Point2D(e.x * DISTANCE / -e.z, e.y * DISTANCE / -e.z);
  }

  /**
   * Projects the point where the segment from a point behind the eye
   * to its neighbour enters the view.
   */
  public Point2D project2(Point3D behind, Point3D neighbour) {
    Point3D e1 = translate(behind);
    Point3D e2 = translate(neighbour);
    if (-e2.z < NEAR) {
      return new Point2D(Double.MAX_VALUE, Double.MAX_VALUE);
    }
    // Fraction t along the segment where the eye z is -NEAR. With e1.z = 1 and e2.z = -3, t = 1.01
    // / 4 = 0.2525 and z = -0.01.
    double t = (NEAR + e1.z) / (e1.z - e2.z);
    double x = e1.x + (e2.x - e1.x) * t;
    double y = e1.y + (e2.y - e1.y) * t;
    // The crossing point lies at depth NEAR, so it is divided by NEAR.
    return new Point2D(x * DISTANCE / NEAR, y * DISTANCE / NEAR);
  }

  public void forward(double d) {
    move(_front, d);
    // The looked-at point stays fixed, so spin still turns around it.
    _distance -= d;
  }

  public void backward(double d) {
    forward(-d);
  }

  public void up(double d) {
    // Sideways and vertical moves leave _distance as it is, so the spin centre moves with the eye.
    move(_up, d);
  }

  public void down(double d) {
    move(_up, -d);
  }

  public void rightward(double d) {
    move(_right, d);
  }

  public void leftward(double d) {
    move(_right, -d);
  }

  /**
   * Turns to the left (negative: to the right).
   */
  public void turnLeft(double a) {
    // The new front is held in a local because _right must be turned from the old _front; _up does
    // not change.
    Vector3D front = sum(_front, Math.cos(a), _right, -Math.sin(a));
    _right = sum(_right, Math.cos(a), _front, Math.sin(a));
    _front = front;
  }

  /**
   * Turns upward (negative: downward).
   */
  public void turnUp(double a) {
    Vector3D front = sum(_front, Math.cos(a), _up, Math.sin(a));
    _up = sum(_up, Math.cos(a), _front, -Math.sin(a));
    _front = front;
  }

  /**
   * Swings to the right (negative: to the left) around the point it looks at,
   * still looking at it.
   */
  public void spin(double a) {
    Point3D center = new Point3D(_position);
    // The point looked at, _distance ahead along _front.
    center.moveParallel(_front._vx * _distance, _front._vy * _distance, _front._vz * _distance);
    turnLeft(a);
    _position = center;
    move(_front, -_distance);
  }

  private void move(Vector3D v, double d) {
    _position.moveParallel(v._vx * d, v._vy * d, v._vz * d);
  }

  private static double dot(Vector3D v, double x, double y, double z) {
    return v._vx * x + v._vy * y + v._vz * z;
  }

  private static Vector3D sum(Vector3D v, double a, Vector3D w, double b) {
    return new Vector3D(v._vx * a + w._vx * b, v._vy * a + w._vy * b, v._vz * a + w._vz * b);
  }
}
