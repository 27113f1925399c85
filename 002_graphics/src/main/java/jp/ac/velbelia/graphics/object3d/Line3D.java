package jp.ac.velbelia.graphics.object3d;

import jp.ac.velbelia.graphics.Pen;

// TODO(issue 2): plain compiling form
public class Line3D extends Object3D {
  public Line3D(Point3D p1, Point3D p2) {}
  public void draw(Pen pen, Space space) {}
  public void rotateX(double angle) {}
  public void rotateY(double angle) {}
  public void rotateZ(double angle) {}
  public void moveParallel(double dx, double dy, double dz) {}
}
