/*
 * Supplies the right-hand sides sy and sz of a system in x, y and z, with initial values and a
 * line color.
 */
package jp.ac.velbelia.graphics.object2d;

import java.awt.Color;

/**
 * 連立微分方程式を示すためのインターフェース
 */
public interface SimulDifEquation {
    double sy(double x, double y, double z);
    double sz(double x, double y, double z);
    double x0();
    double y0();
    double z0();
    Color getColor();
}
