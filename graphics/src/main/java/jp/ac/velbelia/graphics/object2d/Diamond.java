/*
 * Draws a regular polygon with every diagonal. It places n vertices evenly on a circle of radius r
 * about (x, y), maps each one onto a 3D plane, then joins every pair with the pen.
 */
package jp.ac.velbelia.graphics.object2d;

import java.io.Serializable;

import jp.ac.velbelia.graphics.Pen;
import jp.ac.velbelia.graphics.object3d.Plane;
import jp.ac.velbelia.graphics.object3d.Point3D;

public class Diamond extends Object2D implements Pattern, Serializable {
    private double _x;
    private double _y;
    private double _r;
    private int _n;

    public Diamond(double x, double y, double r, int n) {
        _x = x;
        _y = y;
        // Keeps the shape valid: a non-positive radius becomes 0.1, and fewer than three vertices
        // become three.
        _r = r <= 0.0 ? 0.1 : r; // 中心と各頂点との距離
        _n = n < 3 ? 3 : n;
    }

    @Override
    public void draw(Pen pen, Plane plane) {
        draw(pen, plane, 0.0, 0.0);
    }

    @Override
    public void draw(Pen pen, Plane plane, double dx, double dy) {
        pen.setColor(getColor());

        // Calculate polygon vertices
        Point3D[] vertices = new Point3D[_n];
        for (int i = 0; i < _n; i++) {
            // Starts at a quarter turn and steps by 2π/n. For example, n = 4 gives angles π/2, π,
            // 3π/2 and 2π.
            double angle = Math.PI * (2.0 * i / _n + 0.5);
            vertices[i] = plane.absoluteCoord(dx + _x + _r * Math.cos(angle), dy + _y + _r * Math.sin(angle));
        }

        // Connect every pair of vertices
        for (int i = 0; i < _n; i++) {
            // Starting j at i + 1 draws each pair once, giving n(n−1)/2 lines, such as 10 for n =
            // 5.
            for (int j = i + 1; j < _n; j++) {
                pen.drawLine(vertices[i], vertices[j]);
            }
        }
    }

    @Override
    public double getWidth() {
        return 2.0 * _r;
    }

    @Override
    public double getHeight() {
        return 2.0 * _r;
    }
}
