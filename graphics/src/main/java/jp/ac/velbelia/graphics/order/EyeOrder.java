/*
 * Base class for the orders that move the eye; done() is an empty hook that those orders call when
 * their motion ends, and subclasses may override it.
 */
package jp.ac.velbelia.graphics.order;

public abstract class EyeOrder implements Order{
  public void done(){} // EyeOrderだけのメソッド。
}
