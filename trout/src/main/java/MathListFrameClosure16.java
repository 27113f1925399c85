import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MathListFrameClosure16 extends MouseAdapter {
  private final MathListFrame owner;

  MathListFrameClosure16(MathListFrame owner) {
    this.owner = owner;
  }

  public void mouseClicked(MouseEvent e) {
    owner.jList_mouseClicked(e, owner.m_jListPco);
  }
}
