/*
 * Maps each x to one y and gives a color.
 */
package jp.ac.velbelia.graphics.object2d;

import java.awt.Color;

/**
 * 関数を示すためのインターフェース
 */
public interface Fx {
    double y(double x);
    Color getColor();
}
