/*
 * Describes a curve as three coordinate functions of one parameter t, plus its range, step and
 * colour.
 */
package jp.ac.velbelia.graphics.object3d;

import java.awt.Color;

public interface XYZ{
  double x(double t);
  double y(double t);
  double z(double t);
  double getMin();
  double getMax();
  double getStep();
  Color getColor();
}
