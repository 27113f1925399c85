package jp.ac.velbelia.graphics.object3d;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.ListIterator;

import jp.ac.velbelia.graphics.Pen;
import jp.ac.velbelia.graphics.object2d.Object2D;
import jp.ac.velbelia.graphics.object2d.Pattern;
import jp.ac.velbelia.graphics.object2d.Point2D;

/**
 * <code>Plane</code> is a quadrangle plane which
 * contains child objects.<br>
 * Use this plane you can express objects such as wall,
 * box, stage, kitchen and so on.
 * @see jp.ac.velbelia.graphics.object3d.Plane
 */
/*             テクスチャについて
        u
       u                       ^ 
    u                          求   
 u                             面  ^
x--------------                y-v   
|             |   　 ----->   x   
|             | 　
|             | 
|             |
---------------
y

*/
public class Plane extends Object3D implements Serializable {

  /**
   * This plane's own frame: its position and axes, expressed in the parent space's coordinates.
   */
  private Space _space;

 /* 結局3D座標も必要 */
  private Space _parent;
  /**
   * Child 2D objects are drawn in list order, so later entries paint over earlier ones.
   */
  private LinkedList _objs = new LinkedList();
  private Pattern _pattern;
  private double _x, _y, _w, _h, _wp, _hp;
  private boolean _drawing = false;

  /**
   * Get a <code>Plane</code> object initialized.
   */
  public Plane() {
    // Starts at the origin of the parent space with unit axes.
    this(0, 0, 0);
  }

  /**
   * Get a <code>Plane</code> object initialized,
   * then add a <code>Object2D</code> object to it.
   * @param obj an <code>Object2D</code> object to be added
   */
  public Plane(Object2D obj) {
    this(0, 0, 0);
    add(obj);
  }

  /**
   * Get a <code>Plane</code> object initialized, at a position (x, y, z).
   * @param x x coordinate
   * @param y y coordinate
   * @param z z coordinate
   */
  public Plane(double x, double y, double z) {
    // A fresh Space per plane, so moving or rotating one plane never affects another.
    _space = new Space();
    _space.setPosition(x, y, z);
  }

  /**
   * Add an <code>Object2D</code> object to it.
   * @param obj an <code>Object2D</code> object to be added
   */
  public void add(Object2D obj) {
    synchronized (_objs) {
      _objs.add(obj);
    }
  }

  /**
   * Remove an <code>Object2D</code> object from it.
   * @param obj an <code>Object2D</code> object to be removed
   */
  public void remove(Object2D obj) {
    synchronized (_objs) {
      _objs.remove(obj);
    }
  }

  /**
   * Remove all of <code>Object2D</code> objects from it.
   */
  public void clear() {
    synchronized (_objs) {
      _objs.clear();
    }
  }

  /**
   * Set position of <code>Plane</code> object.
   * @param x x coordinate
   * @param y y coordinate
   * @param z z coordinate
   */
  public void setPosition(double x, double y, double z) {
    _space.setPosition(x, y, z);
  }

  /**
   * Return position of <code>Plane</code> object.
   * @return position
   */
  public Point3D getPosition() {
    return _space.getPosition();
  }

  /**
   * Set patten of <code>Plane</code> object.
   * The pattern is repeated over the given area.
   * @param ptn the pattern to be drawn
   * @param x x coordinate of the area
   * @param y y coordinate of the area
   * @param w width of the area
   * @param h height of the area
   * @param wp horizontal step of the pattern
   * @param hp vertical step of the pattern
   */
  public void setPattern(Pattern ptn, double x, double y, double w, double h,
                         double wp, double hp) {
    _pattern = ptn;
    _x = x;
    _y = y;
    _w = w;
    _h = h;
    _wp = wp;
    _hp = hp;
  }

  /**
   * Draws <code>Plane</code> object, using a <code>Pen</code> object,
   * with <code>Space</code> object which contains this <code>Plane</code>.
   * @param pen a <code>Pen</code> object
   * @param parent a <code>Space</code> object which contains this <code>Plane</code>
   * @see jp.ac.velbelia.graphics.Pen
   */
  public void draw(Pen pen, Space parent) {
    // Blocks re-entry when a child draws this plane again during its own draw, which would
    // otherwise recurse without end.
    if (_drawing) {
      return;
    }
    _drawing = true;

    try {
      // absoluteCoord goes through this parent, so it reflects the space passed to the most recent
      // draw call.
      _parent = parent;
      if (_pattern != null) {
        // The pattern goes first so child objects are painted over it.
        this.drawPattern(pen);
      }
      synchronized (_objs) {
        ListIterator el = _objs.listIterator();
        while (el.hasNext()) {
          Object2D obj = (Object2D) el.next();
          obj.draw(pen, this);
        }
      }
    } finally {
      _drawing = false;
    }
  }

  /**
   * Draws the pattern repeatedly over the pattern area.
   * @param pen a <code>Pen</code> object
   */
  void drawPattern(Pen pen) {
    // Only whole tiles that fit are drawn. With _x = 0, _w = 10, _wp = 3, tiles start at 0, 3 and
    // 6; 9 is skipped because 9 > 10 - 3. _wp and _hp must be positive, or the loops never end.
    for (double i = _y; i <= (_y + _h) - _hp; i += _hp) {
      for (double j = _x; j <= (_x + _w) - _wp; j += _wp) {
        _pattern.draw(pen, this, j, i);
      }
    }
  }

  /**
   * Convert a coordinate on this plane (z = 0) to World coordinate.
   * @param x x coordinate
   * @param y y coordinate
   * @return the converted coordinate
   */
  public Point3D absoluteCoord(double x, double y) {
    // Local (x, y, 0) goes first through this plane's frame, then through the parent's chain up to
    // world coordinates.
    return _parent.absoluteCoord(_space.absoluteCoord(x, y, 0));
  }

  /**
   * Convert a point on this plane (z = 0) to World coordinate.
   * @param pt2 a point on this plane
   * @return the converted coordinate
   */
  public Point3D absoluteCoord(Point2D pt2) {
    return _parent.absoluteCoord(_space.absoluteCoord(pt2.x, pt2.y, 0));
  }

  /**
   * Rotates around the x axis of this plane's own coordinate system.
   * @param angle rotating angle unit radian
   */
  public void rotateRX(double angle) {
    // The "R" rotations turn the plane in place about its own axes; its position stays put.
    _space.rotateRX(angle);
  }

  /**
   * Rotates around the y axis of this plane's own coordinate system.
   * @param angle rotating angle unit radian
   */
  public void rotateRY(double angle) {
    _space.rotateRY(angle);
  }

  /**
   * Rotates around the z axis of this plane's own coordinate system.
   * @param angle rotating angle unit radian
   */
  public void rotateRZ(double angle) {
    _space.rotateRZ(angle);
  }

  /**
   * Rotates around x axis. Rotating angle is specified by <code>angle </code>.
   * @param angle rotating angle unit radian
   * @see rotateY
   * @see rotateZ
   */
  public void rotateX(double angle) {
    // Unlike rotateRX, this turns both the axes and the position about the parent's x axis, so the
    // plane swings around the parent's origin.
    _space.rotateX(angle);
  }

  /**
   * Rotates around y axis. Rotating angle is specified by <code>angle </code>.
   * @param angle rotating angle unit radian
   * @see rotateX
   * @see rotateZ
   */
  public void rotateY(double angle) {
    _space.rotateY(angle);
  }

  /**
   * Moves in parallel by (dx, dy, dz).
   * @param dx distance along x axis
   * @param dy distance along y axis
   * @param dz distance along z axis
   */
  public void moveParallel(double dx, double dy, double dz) {
    _space.moveParallel(dx, dy, dz);
  }

  /**
   * Rotates around z axis. Rotating angle is specified by <code>angle </code>.
   * @param angle rotating angle unit radian
   * @see rotateX
   * @see rotateY
   */
  public void rotateZ(double angle) {
    _space.rotateZ(angle);
  }

}
