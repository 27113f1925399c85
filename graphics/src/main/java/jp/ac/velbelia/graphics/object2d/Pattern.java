/*
 * Declares a tile that draws itself on a plane at offset dx, dy and reports its width and height.
 */
package jp.ac.velbelia.graphics.object2d;

import jp.ac.velbelia.graphics.Pen;
import jp.ac.velbelia.graphics.object3d.Plane;

/**
 * 平面に敷き詰める模様
 */
public interface Pattern {
  void draw(Pen pen, Plane plane, double dx, double dy);
  double getWidth();
  double getHeight();
}
