/*
 * Forwards each click to the owner's shared jList_mouseClicked handler, passing m_jListDec as the
 * list that was clicked.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MathListFrame_m_jListDec_mouseAdapter extends MouseAdapter {
  private final MathListFrame owner;

  MathListFrame_m_jListDec_mouseAdapter(MathListFrame owner) {
    this.owner = owner;
  }

  public void mouseClicked(MouseEvent e) {
    owner.jList_mouseClicked(e, owner.m_jListDec);
  }
}
