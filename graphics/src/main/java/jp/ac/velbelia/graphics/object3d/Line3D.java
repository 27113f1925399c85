package jp.ac.velbelia.graphics.object3d;

import java.io.Serializable;

import jp.ac.velbelia.graphics.Pen;

/**
 * <code>Line3D</code> is a segment between two points in 3-dimension.
 * @see jp.ac.velbelia.graphics.object3d.WireFrameObject
 */
public class Line3D extends Object3D implements Serializable {
  private Point3D _p1, _p2;

  public Line3D(Point3D p1, Point3D p2) {
    // The segment is stored only as these two points; every move or turn must change both.
    _p1 = new Point3D(p1);
    _p2 = new Point3D(p2);
  }

  /**
    * Draws this segment, projected by the default eye.
    * @param pen a <code>Pen</code> object
    * @param space a <code>Space</code> object which contains this segment
    */
  public void draw(Pen pen, Space space) {
    pen.setColor(getColor());
    // Pen projects through the shared eye and cuts off any part behind it; the pen keeps this
    // colour afterwards.
    pen.drawLine(space.absoluteCoord(_p1), space.absoluteCoord(_p2));
  }

  public void rotateX(double angle) {
    _p1.rotateX(angle);
    _p2.rotateX(angle);
  }

  public void rotateY(double angle) {
    _p1.rotateY(angle);
    _p2.rotateY(angle);
  }

  public void rotateZ(double angle) {
    _p1.rotateZ(angle);
    _p2.rotateZ(angle);
  }

  public void moveParallel(double dx, double dy, double dz) {
    _p1.moveParallel(dx, dy, dz);
    _p2.moveParallel(dx, dy, dz);
  }
}
