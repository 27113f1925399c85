/*
 * Lowers the default eye by a fixed distance, spread over repeated timed steps.
 */
package jp.ac.velbelia.graphics.order;

import jp.ac.velbelia.graphics.object3d.Eye;

// 視点を下方向に移動する。
public class Down extends EyeOrder{
  private double _distance;
  private double _distanceDone;
  private double _speed; // 秒速
  private boolean _done;
  public Down(double distance){
    // 既定の速度は秒速2。
    setParameter(distance,2);
  }
  public Down(double distance,double speed){
    setParameter(distance,speed);
  }
  public void setParameter(double distance,double speed){
    _distance=distance;
    _distanceDone=0.0;
    _speed=speed;
    _done=false;
  }
  /**
   * The step is speed×deltaT/1000, and the last step is cut to the remainder. For a distance of
   * 0.5 at speed 2 with deltaT 100, the steps are 0.2, 0.2, then 0.1.
   */
  public boolean process(long deltaT){
    if(_done) return false;
    // 行き先を確定
    double distance=_speed*deltaT/1000.0;
    if(_distanceDone+distance>=_distance){
      distance=_distance-_distanceDone;
      _done=true;
    }
    Eye.defaultEye.down(distance);
    _distanceDone+=distance;
    if(_done) done();
    return !_done;
  }
  public void renew(){
    _distanceDone=0.0;
    _done=false;
  }
}
