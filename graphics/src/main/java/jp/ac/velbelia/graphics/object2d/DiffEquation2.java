/*
 * Supplies functions P and Q of (x, y), a starting x, y and slope, and a color.
 */
package jp.ac.velbelia.graphics.object2d;

import java.awt.Color;

/**
 * 二階の微分方程式を示すためのインターフェース
 */
public interface DiffEquation2 {
    double P(double x, double y);
    double Q(double x, double y);
    double x0();
    double y0();
    double yPrime0();
    Color getColor();
}
