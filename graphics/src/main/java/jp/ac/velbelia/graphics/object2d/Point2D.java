/*
 * Mutable pair of public coordinates; Pen and Eye mark a point behind the eye with x equal to
 * Double.MAX_VALUE.
 */
package jp.ac.velbelia.graphics.object2d;

import java.io.Serializable;

/**
 * 二次元の点
 */
public class Point2D implements Serializable {
  public double x, y;

  public Point2D(double x, double y) {
    this.x = x;
    this.y = y;
  }
}
