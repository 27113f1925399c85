/*
 * A fixed set of four direction tokens that callers compare by identity; the private constructor
 * stops any other instance from being made.
 */
package jp.ac.velbelia.graphics.order;

public final class Direction{
  public static final Direction Up=new Direction();
  public static final Direction Down=new Direction();
  public static final Direction Left=new Direction();
  public static final Direction Right=new Direction();
  private Direction(){}
}
