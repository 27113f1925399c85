/*
 * Relays each mouse release to the owning MathFrame, calling m_jTextArea_mouseReleased with the
 * event and then editEnabled.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MathFrame_m_jTextArea_mouseAdapter extends MouseAdapter {
  private final MathFrame owner;

  MathFrame_m_jTextArea_mouseAdapter(MathFrame owner) {
    this.owner = owner;
  }

  public void mouseReleased(MouseEvent e) {
    owner.m_jTextArea_mouseReleased(e);
    owner.editEnabled();
  }

}
