/*
 * Describes a surface as three coordinate functions of two parameters u and v, each with its own
 * range and step, plus a colour.
 */
package jp.ac.velbelia.graphics.object3d;

import java.awt.Color;

public interface XYZuv{
  double x(double u,double v);
  double y(double u,double v);
  double z(double u,double v);
  double getMinU();
  double getMaxU();
  double getStepU();
  double getMinV();
  double getMaxV();
  double getStepV();
  Color getColor();
}
