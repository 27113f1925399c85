/*
 * Groups Surface objects into one shape and forwards drawing and movement to each of them. When
 * Surface mode is Opaque, draw hands the world copies of the surfaces in world coordinates.
 * Otherwise each surface draws its own outline. Every access to the list locks on the list itself.
 */
package jp.ac.velbelia.graphics.object3d;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;

import jp.ac.velbelia.graphics.Pen;

public class SurfaceObject extends Object3D implements Serializable {

  protected LinkedList _surfaces = new LinkedList();
  private boolean _drawing = false;

  public SurfaceObject() {}

  public SurfaceObject(Surface[] surfaces) {
    addSurfaces(surfaces);
  }

  /**
   * The _drawing flag makes a nested call return at once; each exit path clears it.
   */
  public void draw(Pen pen, Space parent) {
    if (_drawing) return;
    _drawing = true;

    synchronized (_surfaces) {
      if (Surface.getMode() == Surface.Opaque) {
        Iterator e = _surfaces.iterator();
        while (e.hasNext()) {
          Surface surface = (Surface) e.next();
          // toAbsolute builds a new Surface with its points mapped through parent, so later moves
          // of this object do not change what the world already holds.
          Space.world.addSurface(surface.toAbsolute(parent));
        }
        _drawing = false;
        return;
      }

      Iterator e = _surfaces.iterator();
      while (e.hasNext()) {
        Surface surface = (Surface) e.next();
        surface.draw(pen, parent);
      }
    }
    _drawing = false;
  }

  public void addSurfaces(Surface[] surfaces) {
    synchronized (_surfaces) {
      for (int i = 0; i < surfaces.length; i++) {
        _surfaces.add(surfaces[i]);
      }
    }
  }

  public void addSurface(Surface surface) {
    synchronized (_surfaces) {
      _surfaces.add(surface);
    }
  }

  public void remove(Surface surface) {
    synchronized (_surfaces) {
      _surfaces.remove(surface);
    }
  }

  public void clear() {
    synchronized (_surfaces) {
      _surfaces.clear();
    }
  }

  /**
   * Each surface turns its own points about the origin of the containing space, not about this
   * object's centre.
   */
  public void rotateX(double angle) {
    synchronized (_surfaces) {
      Iterator e = _surfaces.iterator();
      while (e.hasNext()) {
        ((Surface)e.next()).rotateX(angle);
      }
    }
  }

  public void rotateY(double angle) {
    synchronized (_surfaces) {
      Iterator e = _surfaces.iterator();
      while (e.hasNext()) {
        ((Surface)e.next()).rotateY(angle);
      }
    }
  }

  public void rotateZ(double angle) {
    synchronized (_surfaces) {
      Iterator e = _surfaces.iterator();
      while (e.hasNext()) {
        ((Surface)e.next()).rotateZ(angle);
      }
    }
  }

  public void moveParallel(double dx, double dy, double dz) {
    synchronized (_surfaces) {
      Iterator e = _surfaces.iterator();
      while (e.hasNext()) {
        ((Surface) e.next()).moveParallel(dx, dy, dz);
      }
    }
  }

}
