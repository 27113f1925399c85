/*
 * Modal yes/no/cancel question dialog. The constructor lays out a message label above three
 * buttons, and display centres the dialog on its owner frame and blocks while it is open. The
 * chosen answer is read afterwards with getMessage. Every button and the window close box end in
 * cancel, which disposes the dialog.
 */
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class QuestionDialog extends JDialog implements ActionListener {
    private FlowLayout m_jFlwLayout = new FlowLayout();
    private BorderLayout m_jBrdLayout = new BorderLayout();
    private JPanel m_jPnl = new JPanel();
    private JButton m_jYBtn = new JButton(); //はいボタン
    private JButton m_jNBtn = new JButton(); //いいえボタン
    private JButton m_jCBtn = new JButton(); //キャンセルボタン
    private JLabel m_jLbl = new JLabel();

    private String m_sMessage; //戻り値

    public QuestionDialog(JFrame jfrm, String strBody) {
        super(jfrm, "メッセージ");
        // Enables window events so that processWindowEvent sees the close request even though no
        // WindowListener is registered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // Closing the window without pressing a button leaves this No answer in place.
        m_sMessage = "いいえ";  //戻り値
        m_jLbl.setText(strBody);
        m_jYBtn.setText("はい");
        m_jNBtn.setText("いいえ");
        m_jCBtn.setText("キャンセル");

        m_jYBtn.addActionListener(this);
        m_jNBtn.addActionListener(this);
        m_jCBtn.addActionListener(this);

        m_jPnl.setLayout(m_jFlwLayout);
        m_jPnl.add(m_jYBtn);
        m_jPnl.add(m_jNBtn);
        m_jPnl.add(m_jCBtn);
        getContentPane().setLayout(m_jBrdLayout);
        getContentPane().add(m_jLbl, BorderLayout.CENTER);
        getContentPane().add(m_jPnl, BorderLayout.SOUTH);
    }

    public void display(Dimension dimMaster, Point ptMaster) {
        Dimension dim = getPreferredSize();
        Dimension dimOS = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres on the owner; e.g. an 800 x 600 owner at (100, 50) and a 200 x 100 dialog give
        // (400, 300). A position past the screen size falls back to the screen centre.
        int x = (dimMaster.width - dim.width) / 2 + ptMaster.x;
        int y = (dimMaster.height - dim.height) / 2 + ptMaster.y;
        if (dimOS.height < y || dimOS.width < x) {
            y = dimOS.height / 2;
            x = dimOS.width / 2;
        }
        setLocation(x, y);
        setModal(true);  //モーダルにして他のものの意味を失わせる
        pack();
        // Because the dialog is modal, show does not return until it is disposed, so getMessage
        // can be called right after display.
        show();
    }

    protected void processWindowEvent(WindowEvent we) {
        if (we.getID() == WindowEvent.WINDOW_CLOSING) {
            cancel();
        }
        super.processWindowEvent(we);
    }

    public void cancel() {
        dispose();
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == m_jYBtn) {
            m_sMessage = "はい";
            cancel();
        }else if (e.getSource() == m_jNBtn) {
            m_sMessage = "いいえ";
            cancel();
        }else if (e.getSource() == m_jCBtn) {
            m_sMessage = "キャンセル";
            cancel();
        }
    }

    public String getMessage() {
        return m_sMessage;
    }
}
