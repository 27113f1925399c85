/*
 * Base for flat shapes that draw themselves through a Pen onto a Plane; each starts black, and
 * subclasses read the color through getColor when drawing.
 */
package jp.ac.velbelia.graphics.object2d;

import java.awt.Color;

import jp.ac.velbelia.graphics.Pen;
import jp.ac.velbelia.graphics.object3d.Plane;

/**
 * 平面(Plane)に置かれる二次元のオブジェクト
 */
public abstract class Object2D {
  private Color _color = Color.black;

  public Object2D() {}

  public Color getColor() { return _color; }

  public void setColor(Color color) { _color = color; }

  public abstract void draw(Pen pen, Plane plane);
}
