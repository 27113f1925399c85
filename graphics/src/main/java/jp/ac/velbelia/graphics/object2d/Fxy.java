/*
 * Gives a slope at each (x, y), a start point, and a color.
 */
package jp.ac.velbelia.graphics.object2d;

import java.awt.Color;

/**
 * 二変数関数を示すためのインターフェース
 */
public interface Fxy {
    double gradient(double x, double y);
    double x0();
    double y0();
    Color getColor();
}
