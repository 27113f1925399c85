import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MathListFrameClosure4 extends MouseAdapter {
  private final MathListFrame owner;

  MathListFrameClosure4(MathListFrame owner) {
    this.owner = owner;
  }

  public void mouseClicked(MouseEvent e) {
    owner.jList_mouseClicked(e, owner.m_jListSta);
  }

}
