/*
 * Base for solids placed in a Space: each draws itself with a Pen, and can be rotated about the x,
 * y or z axis or shifted in place. GraphFrame passes rotation angles in radians. The color starts
 * black.
 */
package jp.ac.velbelia.graphics.object3d;

import java.awt.Color;

import jp.ac.velbelia.graphics.Pen;

/**
 * 空間(Space)に置かれる三次元のオブジェクト
 */
public abstract class Object3D {
  private Color _color = Color.black;

  public Object3D() {}

  public Color getColor() { return _color; }

  public void setColor(Color color) { _color = color; }

  public abstract void draw(Pen pen, Space space);

  public abstract void rotateX(double angle);

  public abstract void rotateY(double angle);

  public abstract void rotateZ(double angle);

  public abstract void moveParallel(double dx, double dy, double dz);
}
