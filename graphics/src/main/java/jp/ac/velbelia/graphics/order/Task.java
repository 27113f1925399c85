/*
 * Runs queued orders strictly in sequence: each doProcess call advances only the head order by one
 * tick, and drops it once it reports that it is finished.
 */
package jp.ac.velbelia.graphics.order;

import java.util.LinkedList;

// 命令(Order)を順番に一つずつ実行する。
public class Task{
  private LinkedList _orders=new LinkedList(); // List of Order
  public Task(){}
  public void add(Order order){
    _orders.add(order);
  }
  // 全ての命令が終わったら false を返す。
  public boolean doProcess(long interval){
    if(_orders.isEmpty()) return false;
    if(!((Order)_orders.getFirst()).process(interval)) _orders.removeFirst();
    // Returns false on the same tick the last order finishes, so the caller can stop at once.
    return !_orders.isEmpty();
  }
}
