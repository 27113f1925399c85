import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MathListFrameClosure10 extends MouseAdapter {
  private final MathListFrame owner;

  MathListFrameClosure10(MathListFrame owner) {
    this.owner = owner;
  }

  public void mouseClicked(MouseEvent e) {
    owner.jList_mouseClicked(e, owner.m_jListCon);
  }
}
