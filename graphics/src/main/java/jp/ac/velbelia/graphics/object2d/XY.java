/*
 * Describes a parametric curve by x(t) and y(t), the range and step of t, and its drawing color.
 */
package jp.ac.velbelia.graphics.object2d;

import java.awt.Color;

/**
 * 媒介変数表示の曲線を示すためのインターフェース
 */
public interface XY {
    double x(double t);
    double y(double t);
    double getMin();
    double getMax();
    double getStep();
    Color getColor();
}
