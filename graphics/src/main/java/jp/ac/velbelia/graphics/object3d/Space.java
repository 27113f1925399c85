package jp.ac.velbelia.graphics.object3d;

import java.awt.Color;
import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;

import jp.ac.velbelia.graphics.Pen;

/**
 * <code>Space</code> is a coordinate system which contains 3D objects.
 * @see jp.ac.velbelia.graphics.Pen
 */
public class Space extends Object3D implements Serializable {

  /**
   * The world shared by all spaces.
   */
  final static public World world = World.getInstance();
  /**
   * Axis unit vectors of this space, expressed in the parent's coordinates; _x, _y, _z is this
   * space's origin in the same coordinates.
   */
  private Vector3D _Vx, _Vy, _Vz; // belong to base
  private double _x, _y, _z;
  /**
   * Set in draw; while it is null, absoluteCoord stops at this space's own frame.
   */
  private Space _parent;
  protected LinkedList _objs = new LinkedList();
  protected boolean _axis = false;
  /**
   * Prevents endless recursion if a space ends up among its own descendants.
   */
  private boolean _drawing = false;

  /**
   * Get a <code>Space</code> object at the origin with unit axes.
   */
  public Space() {
    reset();
  }

  /**
   * Add an object to this space.
   * @param obj an <code>Object3D</code> object to be added
   */
  public void add(Object3D obj) {
    synchronized (_objs) {
      _objs.add(obj);
    }
  }

  /**
   * Remove an object from this space.
   * @param obj an <code>Object3D</code> object to be removed
   */
  public void remove(Object3D obj) {
    synchronized (_objs) {
      _objs.remove(obj);
    }
  }

  /**
   * Remove all objects from this space.
   */
  public void clear() {
    synchronized (_objs) {
      _objs.clear();
    }
  }

  /**
   * Move back to the origin and reset the axes.
   */
  public void reset() {
    this.setPosition(0, 0, 0);
    // New vector objects are created here, so no earlier axis instance is shared or kept.
    _Vx = new Vector3D(1, 0, 0);
    _Vy = new Vector3D(0, 1, 0);
    _Vz = new Vector3D(0, 0, 1);
  }

  /**
   * Set position of <code>Space</code> object.
   * @param x x coordinate
   * @param y y coordinate
   * @param z z coordinate
   */
  public void setPosition(double x, double y, double z) {
    _x = x;
    _y = y;
    _z = z;
  }

  /**
   * Get position of <code>Space</code> object.
   * @return position
   */
  public Point3D getPosition() {
    return new Point3D(_x, _y, _z);
  }

  /**
   * Set whether the axes are drawn.
   */
  public void setAxis(boolean flag) {
    _axis = flag;
  }

  /**
   * Return whether the axes are drawn.
   */
  public boolean getAxis() {
    return _axis;
  }

  /**
   * Draws all contained objects, and the axes if enabled.
   * @param pen a <code>Pen</code> object
   * @param parent a <code>Space</code> object which contains this space
   */
  public void draw(Pen pen, Space parent) {
    if (_drawing) {
      return;
    }
    _drawing = true;

    _parent = parent;
    synchronized (_objs) {
      Iterator e = _objs.iterator();
      while (e.hasNext()) {
        Object3D obj = (Object3D) e.next();
        // Children get this space as their parent, so their coordinates pass through this frame.
        obj.draw(pen, this);
      }
    }
    // Axes are drawn after the contents so they appear on top.
    if (_axis == true) {
      this.drawAxis(pen);
    }
    _drawing = false;
  }

  /**
   * Draws the x, y and z axes of this space in black.
   * @param pen a <code>Pen</code> object
   */
  protected void drawAxis(Pen pen) {
    Point3D o = new Point3D(0, 0, 0);
    // Each axis is drawn 2 units long in this space's own units, so it scales and turns with the
    // axes.
    Point3D ax = new Point3D(2, 0, 0);
    Point3D ay = new Point3D(0, 2, 0);
    Point3D az = new Point3D(0, 0, 2);
    Eye eye = Eye.getInstance();
    pen.setColor(Color.black);
    pen.drawLine(eye.project(absoluteCoord(o)), eye.project(absoluteCoord(ax)));
    pen.drawLine(eye.project(absoluteCoord(o)), eye.project(absoluteCoord(ay)));
    pen.drawLine(eye.project(absoluteCoord(o)), eye.project(absoluteCoord(az)));
  }

  /**
   * Convert a coordinate in this space to World coordinate.
   * @param x x coordinate
   * @param y y coordinate
   * @param z z coordinate
   * @return the converted coordinate
   */
  public Point3D absoluteCoord(double x, double y, double z) {
    // World = origin + x*Vx + y*Vy + z*Vz, applied up the parent chain. Example: origin (1,0,0)
    // and Vx = (0,1,0), so local (2,0,0) maps to (1,2,0).
    double tmp_x = _x + _Vx._vx * x + _Vy._vx * y + _Vz._vx * z;
    double tmp_y = _y + _Vx._vy * x + _Vy._vy * y + _Vz._vy * z;
    double tmp_z = _z + _Vx._vz * x + _Vy._vz * y + _Vz._vz * z;
    if (_parent == null) {
      return new Point3D(tmp_x, tmp_y, tmp_z);
    }
    else {
      return _parent.absoluteCoord(tmp_x, tmp_y, tmp_z);
    }
  }

  /**
   * Convert a point in this space to World coordinate.
   * @param point3D a point in this space
   * @return the converted coordinate
   */
  public Point3D absoluteCoord(Point3D point3D) {
    return absoluteCoord(point3D.x, point3D.y, point3D.z);
  }

  /**
   * Rotates the axes around this space's own x axis.
   * @param angle rotating angle unit radian
   */
  public void rotateRX(double angle) {
    // Turns Vy and Vz within their shared plane. At angle pi/2 with unit axes, Vy becomes (0,0,1)
    // and Vz becomes (0,-1,0). Temporaries keep both results based on the old vectors.
    double tmp_Vzx = _Vz._vx * Math.cos(angle) - _Vy._vx * Math.sin(angle);
    double tmp_Vzy = _Vz._vy * Math.cos(angle) - _Vy._vy * Math.sin(angle);
    double tmp_Vzz = _Vz._vz * Math.cos(angle) - _Vy._vz * Math.sin(angle);
    double tmp_Vyx = _Vz._vx * Math.sin(angle) + _Vy._vx * Math.cos(angle);
    double tmp_Vyy = _Vz._vy * Math.sin(angle) + _Vy._vy * Math.cos(angle);
    double tmp_Vyz = _Vz._vz * Math.sin(angle) + _Vy._vz * Math.cos(angle);
    _Vz.setVector(tmp_Vzx, tmp_Vzy, tmp_Vzz);
    _Vy.setVector(tmp_Vyx, tmp_Vyy, tmp_Vyz);
  }

  /**
   * Rotates the axes around this space's own y axis.
   * @param angle rotating angle unit radian
   */
  public void rotateRY(double angle) {
    // Same scheme for Vz and Vx; with unit axes at pi/2, Vx becomes (0,0,-1).
    double tmp_Vxx = _Vx._vx * Math.cos(angle) - _Vz._vx * Math.sin(angle);
    double tmp_Vxy = _Vx._vy * Math.cos(angle) - _Vz._vy * Math.sin(angle);
    double tmp_Vxz = _Vx._vz * Math.cos(angle) - _Vz._vz * Math.sin(angle);
    double tmp_Vzx = _Vx._vx * Math.sin(angle) + _Vz._vx * Math.cos(angle);
    double tmp_Vzy = _Vx._vy * Math.sin(angle) + _Vz._vy * Math.cos(angle);
    double tmp_Vzz = _Vx._vz * Math.sin(angle) + _Vz._vz * Math.cos(angle);
    _Vx.setVector(tmp_Vxx, tmp_Vxy, tmp_Vxz);
    _Vz.setVector(tmp_Vzx, tmp_Vzy, tmp_Vzz);
  }

  /**
   * Rotates the axes around this space's own z axis.
   * @param angle rotating angle unit radian
   */
  public void rotateRZ(double angle) {
    // Same scheme for Vx and Vy; with unit axes at pi/2, Vx becomes (0,1,0).
    double tmp_Vyx = _Vy._vx * Math.cos(angle) - _Vx._vx * Math.sin(angle);
    double tmp_Vyy = _Vy._vy * Math.cos(angle) - _Vx._vy * Math.sin(angle);
    double tmp_Vyz = _Vy._vz * Math.cos(angle) - _Vx._vz * Math.sin(angle);
    double tmp_Vxx = _Vy._vx * Math.sin(angle) + _Vx._vx * Math.cos(angle);
    double tmp_Vxy = _Vy._vy * Math.sin(angle) + _Vx._vy * Math.cos(angle);
    double tmp_Vxz = _Vy._vz * Math.sin(angle) + _Vx._vz * Math.cos(angle);
    _Vy.setVector(tmp_Vyx, tmp_Vyy, tmp_Vyz);
    _Vx.setVector(tmp_Vxx, tmp_Vxy, tmp_Vxz);
  }

  /**
   * Rotates around x axis. Rotating angle is specified by <code>angle </code>.
   * @param angle rotating angle unit radian
   * @see rotateY
   * @see rotateZ
   */
  public void rotateX(double angle) {
    // The axes and the origin are both rotated, so the whole space orbits the parent's origin
    // instead of turning in place.
    _Vx.rotateX(angle);
    _Vy.rotateX(angle);
    _Vz.rotateX(angle);
    double tmp_y = _y * Math.cos(angle) - _z * Math.sin(angle);
    double tmp_z = _y * Math.sin(angle) + _z * Math.cos(angle);
    _y = tmp_y;
    _z = tmp_z;
  }

  /**
   * Rotates around y axis. Rotating angle is specified by <code>angle </code>.
   * @param angle rotating angle unit radian
   * @see rotateX
   * @see rotateZ
   */
  public void rotateY(double angle) {
    _Vx.rotateY(angle);
    _Vy.rotateY(angle);
    _Vz.rotateY(angle);
    double tmp_z = _z * Math.cos(angle) - _x * Math.sin(angle);
    double tmp_x = _z * Math.sin(angle) + _x * Math.cos(angle);
    _z = tmp_z;
    _x = tmp_x;
  }

  /**
   * Rotates around z axis. Rotating angle is specified by <code>angle </code>.
   * @param angle rotating angle unit radian
   * @see rotateX
   * @see rotateY
   */
  public void rotateZ(double angle) {
    _Vx.rotateZ(angle);
    _Vy.rotateZ(angle);
    _Vz.rotateZ(angle);
    double tmp_x = _x * Math.cos(angle) - _y * Math.sin(angle);
    double tmp_y = _x * Math.sin(angle) + _y * Math.cos(angle);
    _x = tmp_x;
    _y = tmp_y;
  }

  /**
   * Moves only the origin; the axes keep their direction.
   */
  public void moveParallel(double dx, double dy, double dz) {
    _x += dx;
    _y += dy;
    _z += dz;
  }
}
