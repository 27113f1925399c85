/*
 * Turns the eye left, right, up or down through a set angle at a set angular speed, spreading the
 * turn over repeated timed steps.
 */
package jp.ac.velbelia.graphics.order;

import jp.ac.velbelia.graphics.object3d.Eye;

// 視点を好きなほうに向け変える。
public class Turn extends EyeOrder{
  private double _w; // 角速度(rad/sec)
  private double _angle;
  private double _angleDone;
  private Direction _direction;
  private boolean _done;
  public Turn(){
    // With no arguments it makes a half turn left at π/4 rad/s, which takes four seconds.
    this(Direction.Left,Math.PI,Math.PI/4.0);
  }
  public Turn(Direction direction){
    this(direction,Math.PI/2.0,Math.PI/4.0);
  }
  public Turn(Direction direction,double angle){
    this(direction,angle,Math.PI/4.0);
  }
  public Turn(Direction direction,double angle,double speed){
    _angle=angle;
    _angleDone=0.0;
    _w=speed;
    _done=false;
    _direction=direction;
  }
  public boolean process(long deltaT){
    if(_done) return false;
    // 行き先を確定
    double angle=_w*deltaT/1000.0;
    if(_angleDone+angle>=_angle){
      angle=_angle-_angleDone;
      _done=true;
    }
    _angleDone+=angle;
    Eye eye=Eye.getInstance();
    // Right and Down reuse turnLeft and turnUp with a negated angle. A null direction turns
    // nothing but still counts the progress.
    if(_direction==Direction.Left) eye.turnLeft(angle);
    else if(_direction==Direction.Right) eye.turnLeft(-angle);
    else if(_direction==Direction.Up) eye.turnUp(angle);
    else if(_direction==Direction.Down) eye.turnUp(-angle);
    if(_done) done();
    return !_done;
  }
  public void renew(){
    _angleDone=0.0;
    _done=false;
  }
}
