/*
 * Holds a direction as three public components that can be drawn as a line from the origin of a
 * given space to its tip, and rotated in place about each axis.
 */
package jp.ac.velbelia.graphics.object3d;

import jp.ac.velbelia.graphics.Pen;

public class Vector3D extends Object3D{
  public double _vx;
  public double _vy;
  public double _vz;
  public Vector3D(){
    this(0.0,0.0,0.0);
  }
  public Vector3D(Vector3D vector){
    this(vector._vx,vector._vy,vector._vz);
  }
  public Vector3D(double vx,double vy,double vz){
    setVector(vx,vy,vz);
  }
  public void setVector(double vx,double vy,double vz){
    _vx=vx;
    _vy=vy;
    _vz=vz;
  }
  /**
   * Both ends pass through the space's coordinate mapping, so the line starts at that space's own
   * origin.
   */
  public void draw(Pen pen,Space space){
    Point3D p1=space.absoluteCoord(0,0,0);
    Point3D p2=space.absoluteCoord(_vx,_vy,_vz);
    pen.setColor(getColor());
    pen.drawLine(p1,p2);
  }
  public void rotateX(double theta){
    // The new z goes into a temporary because it needs the old _vy, which the next line
    // overwrites; rotateY and rotateZ follow the same pattern. For example, rotateZ(π/2) turns
    // (1,0,0) into (0,1,0).
    double tmp_z=_vy*Math.sin(theta)+_vz*Math.cos(theta);
    _vy=_vy*Math.cos(theta)-_vz*Math.sin(theta);
    _vz=tmp_z;
  }
  public void rotateY(double theta){
    double tmp_x=_vz*Math.sin(theta)+_vx*Math.cos(theta);
    _vz=_vz*Math.cos(theta)-_vx*Math.sin(theta);
    _vx=tmp_x;
  }
  public void rotateZ(double theta){
    double tmp_y=_vx*Math.sin(theta)+_vy*Math.cos(theta);
    _vx=_vx*Math.cos(theta)-_vy*Math.sin(theta);
    _vy=tmp_y;
  }
  public void moveParallel(double x,double y,double z){
  }
  public String toString(){
    return "("+_vx+","+_vy+","+_vz+")";
  }
}
