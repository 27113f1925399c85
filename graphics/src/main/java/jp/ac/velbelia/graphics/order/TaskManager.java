/*
 * Runs a background loop that, each tick, passes the interval to every queued task, drops the
 * tasks that report they are finished, and asks the component to repaint. The task list is locked
 * for changes and for each tick. Stopping clears the thread reference, which makes the running
 * loop exit; start or resume then creates a new thread.
 */
package jp.ac.velbelia.graphics.order;

import java.awt.Component;
import java.util.Iterator;
import java.util.LinkedList;

// パット見( _interval )ms間隔で命令を実行する。
public class TaskManager implements Runnable{
  /**
   * This is the lower bound that setInterval enforces.
   */
  private static long minInterval=20; // ms
  // 動作状態
  private long _interval; // 実行間隔(ms)
  private long _pastTime; // 経過時間(ms)
  private volatile Thread _thread;
  private boolean _loop;
  private LinkedList _list=new LinkedList(); // List of Task
  private Component _component;
  public TaskManager(Component component){
    _component=component;
    _interval=100;
  }
  public void addTask(Task task){
    synchronized(_list){
      _list.add(task);
    }
  }
  public void removeTask(Task task){
    synchronized(_list){
      _list.remove(task);
    }
  }
  public void clear(){
    synchronized(_list){
      _list.clear();
    }
  }
  public void start(){
    // start resets the elapsed time and resume keeps it; both create a thread only if none is
    // running.
    _pastTime=0;
    if(_thread==null){
      _thread=new Thread(this);
      _thread.start();
    }
  }
  public void stop(){
    if(_thread!=null){
      // Clearing _thread makes the loop's identity check fail, so the old thread exits after its
      // current sleep.
      _loop=false;
      _thread=null;
    }
  }
  public void resume(){
    if(_thread==null){
      _thread=new Thread(this);
      _thread.start();
    }
  }
  public void setInterval(long interval){
    // 最速は minInterval[/steps msec] 掛かる。
    _interval=(interval<minInterval)?minInterval:interval;
  }
  public long getInterval(){ return _interval; }
  public long getPastTime(){ return _pastTime; }
  public void run(){
    _loop=true;
    while(_loop && _thread==Thread.currentThread()){ // 止めた後に起こした古いスレッドは抜ける
      doTask();
      try{
	Thread.sleep(_interval);
      }catch(InterruptedException ex){
	ex.printStackTrace();
      }
      // Time advances by the nominal interval rather than measured time, and it advances even
      // after an interrupted sleep; at 100 ms, ten ticks add 1000.
      _pastTime+=_interval;
    }
  }
  void doTask(){
    synchronized(_list){
      Iterator iterator=_list.iterator();
      // 処理が終わったタスクは取り除く
      while(iterator.hasNext()){
        // Each task receives the nominal interval as its elapsed time, and a task that returns
        // false is removed during this same pass.
        if(!((Task)iterator.next()).doProcess(_interval)) iterator.remove();
      }
      _component.repaint();
    }
  }
}
