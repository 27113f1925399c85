/*
 * Spins the eye left or right through a set angle at a set angular speed, spreading the spin over
 * repeated timed steps.
 */
package jp.ac.velbelia.graphics.order;

import jp.ac.velbelia.graphics.object3d.Eye;

public class Spin extends EyeOrder{
  private double _w; // 角速度(rad/sec)
  private double _angle;
  private double _angleDone;
  private Direction _direction;
  private boolean _done;
  public Spin(){
    this(Direction.Right,Math.PI/2.0,Math.PI/2.0);
  }
  public Spin(Direction direction){
    this(direction,Math.PI/2.0,Math.PI/2.0);
  }
  public Spin(Direction direction,double angle){
    this(direction,angle,Math.PI/2.0);
  }
  public Spin(Direction direction,double angle,double speed){
    _angle=angle;
    _angleDone=0.0;
    _w=speed;
    _done=false;
    // Left is set first because setDirection ignores Up and Down, so Spin(Direction.Up) falls back
    // to spinning left.
    _direction=Direction.Left;
    setDirection(direction);
  }
  public void setDirection(Direction direction){
    if(direction==Direction.Left||direction==Direction.Right)
      _direction=direction;
  }
  /**
   * Right spins by +angle and Left by -angle. The default π/2 at π/2 rad/s lasts one second: with
   * deltaT 100 each step is about 0.157 rad, so the spin ends after about ten calls.
   */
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
    if(_direction==Direction.Right) eye.spin(angle);
    else if(_direction==Direction.Left) eye.spin(-angle);
    if(_done) done();
    return !_done;
  }
  public void renew(){
    _angleDone=0.0;
    _done=false;
  }
}
