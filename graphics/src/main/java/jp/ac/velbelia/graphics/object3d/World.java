/*
 * Acts as the single root space. Its draw pass asks every registered object to draw itself, then,
 * in opaque mode, fills the surfaces queued through addSurface after sorting them by depth from
 * the default eye. Coordinates pass through unchanged and its move and rotate methods do nothing,
 * so the world frame stays fixed.
 */
package jp.ac.velbelia.graphics.object3d;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;

import jp.ac.velbelia.graphics.Pen;

public final class World extends Space implements Serializable{  // Singleton
  private static World _instance; // World が先に使われると Space.world の初期化が先に走るので、求められたときに作る
  private LinkedList _buffer=new LinkedList();
  private LinkedList _buffer2=new LinkedList();
  private String _svgLineColor="green";
  private String _svgFillColor="black";
  // Zソート用変数
  private Surface[] _surfaces=null;
  private double[] _z;
  private World(){}
  public static World getInstance(){
    if(_instance==null) _instance=new World();
    return _instance;
  }
  public void setPosition(double x,double y,double z){}
  public void draw(Pen pen){
    pen.setSVGColor(_svgLineColor,_svgFillColor);
    synchronized(_objs){
      Iterator iterator=_objs.iterator();
      while(iterator.hasNext()){
	Object3D obj=(Object3D)iterator.next();
	obj.draw(pen,this);
      }
    }
    if(_axis) drawAxis(pen);
    // Queued surfaces are filled only here, after every object has drawn, so a single sort orders
    // surfaces across all objects.
    if(Surface.getMode()==Surface.Opaque) flushBuffer(pen);
  }
  public Point3D absoluteCoord(double x,double y,double z){
    return new Point3D(x,y,z);
  }
  public Point3D absoluteCoord(Point3D p){
    return p;
  }
  public void rotateRX(double theta){}
  public void rotateRY(double theta){}
  public void rotateRZ(double theta){}
  public void rotateX(double theta){}
  public void rotateY(double theta){}
  public void rotateZ(double theta){}
  public void moveParallel(double x,double y,double z){}
  // Surfaceのみバッファリングされる。
  public void addSurface(Surface surface){
    synchronized(_buffer){
      _buffer.add(surface);
    }
  }
  private void flushBuffer(Pen pen){
    sortSurface();
    if(_surfaces!=null) for(int i=0;i<_surfaces.length;i++) _surfaces[i].fill(pen,this);
    // The array is cleared after every flush; with an empty buffer sortSurface leaves it null and
    // nothing is filled.
    _surfaces=null;
  }
  private void sortSurface(){
    int n=_buffer.size();
    if(n==0) return; // 描く必要なし
    _surfaces=new Surface[n];
    _z=new double[n];
    synchronized(_buffer){
      Iterator iterator=_buffer.iterator();
      for(int i=0;iterator.hasNext();i++){
        _surfaces[i]=(Surface)iterator.next();
	Point3D p=_surfaces[i].getCenterPoint();
	p=Eye.defaultEye.translate(p);
        _z[i]=p.z;
      }
    }
    _buffer.clear();
    qsort(0,n-1);
  }
  /**
   * Sorts _z in ascending order around the middle element, so surfaces with smaller eye-space z
   * are filled first. For example, z=[3,1,2] with pivot 1 swaps to [1,3,2] and splits after index
   * 0; then [3,2] with pivot 3 swaps to [2,3], leaving [1,2,3].
   */
  private void qsort(int l,int r){
    if(l>=r) return;
    int i=l,j=r;
    int m=(l+r)/2;
    double pivot=_z[m];
    while(true){
      for(;_z[i]<pivot;i++);
      for(;_z[j]>pivot;j--);
      if(i>=j) break;
      swap(i,j);
      i++;j--;
    }
    qsort(l,j);
    qsort(j+1,r);
  }
  private void swap(int i,int j){
    Surface s=_surfaces[i];
    double p=_z[i];
    _surfaces[i]=_surfaces[j];
    _z[i]=_z[j];
    _surfaces[j]=s;
    _z[j]=p;
  }
  public void setSVGColor(String lineColor,String fillColor){
    _svgLineColor=lineColor;
    _svgFillColor=fillColor;
  }
  public void setSVGLineColor(String color){ _svgLineColor=color; }
  public String getSVGLineColor(){ return _svgLineColor; }
  public void setSVGFillColor(String color){ _svgFillColor=color; }
  public String getSVGFillColor(){ return _svgFillColor; }
}
