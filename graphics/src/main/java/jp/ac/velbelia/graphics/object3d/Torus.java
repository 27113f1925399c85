/*
 * Builds a torus out of four-cornered surfaces. The tube centre circles the y axis at distance
 * outerRadius in the x-z plane, the tube has radius innerRadius, and xyRatio scales its height.
 * The main constructor walks div1 steps around the ring and div2 steps around the tube, adding one
 * surface for each pair of steps. The shorter constructors supply the defaults 24 and 12.
 */
package jp.ac.velbelia.graphics.object3d;

import java.io.Serializable;

public class Torus extends SurfaceObject
  implements Serializable{
  // 指定した点を中心とするトーラスを生成する。
  public Torus(Point3D center,double outerRadius,double innerRadius){
    this(center.x,center.y,center.z,outerRadius,innerRadius,1.0,24,12);
  }
  public Torus(double outerRadius,double innerRadius){
    this(0.0,0.0,0.0,outerRadius,innerRadius,1.0,24,12);
  }
  public Torus(double outerRadius,double innerRadius,double xyRatio){
    this(0.0,0.0,0.0,outerRadius,innerRadius,xyRatio,24,12);
  }
  
  public Torus(double x,double y,double z,
	       double outerRadius,double innerRadius,double xyRatio,
	       int div1,int div2){
    Point3D p1=new Point3D();
    Point3D p2=new Point3D();
    Point3D p3=new Point3D();
    Point3D p4=new Point3D();
    // These are the angle steps per segment: with div1=24, theta is 2π/24 (15 degrees), so the
    // defaults give 24×12=288 surfaces.
    double theta=2*Math.PI/div1;
    double phi=2*Math.PI/div2;
    // 縦の分割数 − 横の分割数 の並行四辺形に分割して、並行四辺形を生成する。
    for(double i=0;i<2*Math.PI-theta/2;i+=theta){ // 足し合わせの誤差で同じ輪が重ならないように
      for(double j=0;j<2*Math.PI-phi/2;j+=phi){
	// p1 and p4 use ring angle i, while p2 and p3 use i+theta; p1 and p2 use tube angle j, while
	// p3 and p4 use j+phi, so the corners are added in order around the patch.
	p1.x=x+Math.sin(i)*(innerRadius*Math.cos(j)+outerRadius);
	p1.y=y+xyRatio*innerRadius*Math.sin(j);
	p1.z=z+Math.cos(i)*(innerRadius*Math.cos(j)+outerRadius);
	p2.x=x+Math.sin(i+theta)*(innerRadius*Math.cos(j)+outerRadius);
	p2.y=p1.y;
	p2.z=z+Math.cos(i+theta)*(innerRadius*Math.cos(j)+outerRadius);
	p3.x=x+Math.sin(i+theta)*(innerRadius*Math.cos(j+phi)+outerRadius);
	p3.y=y+xyRatio*innerRadius*Math.sin(j+phi);
	p3.z=z+Math.cos(i+theta)*(innerRadius*Math.cos(j+phi)+outerRadius);
	p4.x=x+Math.sin(i)*(innerRadius*Math.cos(j+phi)+outerRadius);
	p4.y=p3.y;
	p4.z=z+Math.cos(i)*(innerRadius*Math.cos(j+phi)+outerRadius);
	Surface surface=new Surface();
	surface.addPoint(p1);
	surface.addPoint(p2);
	surface.addPoint(p3);
	surface.addPoint(p4);
	addSurface(surface);
      }
    }
  }
}
