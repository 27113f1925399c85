/*
 * Three distinct instances act as rotation-axis tokens, compared by identity.
 */
package jp.ac.velbelia.graphics;

/**
 * 回転の軸
 */
public final class Axis {
  public static final Axis X = new Axis();
  public static final Axis Y = new Axis();
  public static final Axis Z = new Axis();

  private Axis() {}
}
