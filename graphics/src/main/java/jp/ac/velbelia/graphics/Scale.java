/*
 * Keeps one static pixels-per-unit value, 50 at start, which any caller can read or replace.
 */
package jp.ac.velbelia.graphics;

/**
 * 1単位あたりのピクセル数(描画の縮尺)
 */
public final class Scale {
  private static double _scale = 50.0;

  private Scale() {}

  public static double getScale() { return _scale; }

  public static void setScale(double scale) { _scale = scale; }
}
