import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MathFrameClosure28 extends MouseAdapter {
  private final MathFrame owner;

  MathFrameClosure28(MathFrame owner) {
    this.owner = owner;
  }

  public void mouseReleased(MouseEvent e) {
    owner.m_jTextArea_mouseReleased(e);
    owner.editEnabled();
  }

}
