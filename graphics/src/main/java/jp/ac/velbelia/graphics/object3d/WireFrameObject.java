/*
 * Models a shape as a list of Line3D edges kept in modelling coordinates. Drawing, rotating and
 * moving each walk the list in insertion order and pass the call on to every edge. An empty list
 * draws nothing.
 */
package jp.ac.velbelia.graphics.object3d;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import jp.ac.velbelia.graphics.Pen;

public class WireFrameObject extends Object3D implements Serializable{
  private Collection _lines=new LinkedList(); // Collection of Line3D. // モデリング座標
  private boolean _drawing=false;
  public WireFrameObject(){
  }
  public WireFrameObject(Line3D[] lines){
    for(int i=0;i<lines.length;i++) addEdge(lines[i]);
  }
  public void draw(Pen pen,Space space){
    // If drawing an edge leads back into this object's draw, the nested call returns at once
    // instead of recursing.
    if(_drawing) return;
    _drawing=true;
    Iterator iterator=_lines.iterator();
    while(iterator.hasNext()){
      Line3D line=(Line3D)iterator.next();
      line.draw(pen,space);
    }
    _drawing=false;
  }
  // 線を一本足す
  public void addEdge(Line3D edge){
    _lines.add(edge);
  }
  public void remove(Line3D edge){
    _lines.remove(edge);
  }
  public void clear(){
    _lines.clear();
  }
  // モデリング座標を回転する！！！ お気をつけくださいまし！
  public void rotateX(double theta){
    Iterator iterator=_lines.iterator();
    Line3D line;
    while(iterator.hasNext()){
      line=(Line3D)iterator.next();
      line.rotateX(theta);
    }
  }
  public void rotateY(double theta){
    Iterator iterator=_lines.iterator();
    Line3D line;
    while(iterator.hasNext()){
      line=(Line3D)iterator.next();
      line.rotateY(theta);
    }
  }
  public void rotateZ(double theta){
    Iterator iterator=_lines.iterator();
    Line3D line;
    while(iterator.hasNext()){
      line=(Line3D)iterator.next();
      line.rotateZ(theta);
    }
  }
  public void moveParallel(double x,double y,double z){
    Iterator iterator=_lines.iterator();
    Line3D line;
    while(iterator.hasNext()){
      line=(Line3D)iterator.next();
      line.moveParallel(x,y,z);
    }
  }
}
