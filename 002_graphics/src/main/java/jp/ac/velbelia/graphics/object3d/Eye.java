package jp.ac.velbelia.graphics.object3d;

import jp.ac.velbelia.graphics.object2d.Point2D;

// TODO(issue 4): plain compiling form
public class Eye {
  public static final Eye defaultEye = new Eye();
  private Eye() {}
  public static Eye getInstance() { return defaultEye; }
  public Point2D project(Point3D p) { return new Point2D(p.x, p.y); }
  public Point2D project2(Point3D behind, Point3D neighbour) { return project(neighbour); }
  public Point3D translate(Point3D p) { return new Point3D(p); }
  public void forward(double d) {}
  public void backward(double d) {}
  public void up(double d) {}
  public void down(double d) {}
  public void leftward(double d) {}
  public void rightward(double d) {}
  public void spin(double a) {}
  public void turnLeft(double a) {}
  public void turnUp(double a) {}
}
