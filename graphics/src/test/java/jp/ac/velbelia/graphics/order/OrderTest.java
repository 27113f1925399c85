/*
 * Checks that each eye-moving order, run in one Task by a TaskManager for fifty ticks, moves the
 * eye by exactly its distance or angle. The result is read by translating a probe point into eye
 * coordinates, where z is negative in front of the eye. The shared Eye singleton is reset before
 * each check and after each test, so one case cannot leak into the next.
 */
package jp.ac.velbelia.graphics.order;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jp.ac.velbelia.graphics.object3d.Eye;
import jp.ac.velbelia.graphics.object3d.Point3D;

class OrderTest {
  final Eye eye = Eye.getInstance();

  @AfterEach
  void restore() {
    eye.reset();
  }

  // runs the orders in one Task by a TaskManager for 50 ticks, then looks at p from the eye
  void check(Point3D p, double x, double y, double z, Order... orders) {
    eye.reset();
    final int[] paints = {0};
    TaskManager manager = new TaskManager(new Component() {
      public void repaint() { paints[0]++; }
    });
    Task task = new Task();
    for (Order order : orders) task.add(order);
    manager.addTask(task);
    for (int i = 0; i < 50; i++) manager.doTask();
    // Expects exactly one repaint per doTask call, including the ticks after all orders have
    // ended.
    assertEquals(50, paints[0]);
    Point3D e = eye.translate(p);
    assertEquals(x, e.x, 1e-9);
    assertEquals(y, e.y, 1e-9);
    assertEquals(z, e.z, 1e-9);
  }

  @Test
  void ordersMoveTheEyeByExactlyTheirDistanceOrAngle() {
    // d is the eye's starting distance to the origin, read from the eye rather than hard-coded.
    double d = -eye.translate(new Point3D()).z;
    Point3D o = new Point3D();
    double a = 0.5;
    check(o, 0, 0, -(d - 1.5), new Forward(1.5));
    check(o, 0, 0, -(d + 1.5), new Backward(1.5));
    check(o, 0, -1.5, -d, new Up(1.5));
    check(o, 0, 1.5, -d, new Down(1.5));
    check(o, 1.5, 0, -d, new Leftward(1.5));
    check(o, -1.5, 0, -d, new Rightward(1.5));
    check(o, 1.5, -1.5, -d, new Up(1.5), new Leftward(1.5));
    // After turning left by a, the origin stays at distance d but shifts right: x = d·sin a, depth
    // d·cos a.
    check(o, d * Math.sin(a), 0, -d * Math.cos(a), new Turn(Direction.Left, a));
    check(o, 0, -d * Math.sin(a), -d * Math.cos(a), new Turn(Direction.Up, a));
    // Spin keeps the looked-at point fixed, so the origin stays dead ahead at distance d; the next
    // check uses (1, 0, 0) to see the swing.
    check(o, 0, 0, -d, new Spin(Direction.Right, a));
    check(new Point3D(1, 0, 0), Math.cos(a), 0, -(d - Math.sin(a)), new Spin(Direction.Right, a));
  }
}
