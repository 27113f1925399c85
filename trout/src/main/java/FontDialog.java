/*
 * Modal dialog for picking a font family, style and size, pre-filled from the prompt text area's
 * current font. The caller builds it and calls display, which blocks until the dialog closes, then
 * checks isOk and reads the three getters. OK and Cancel both dispose the dialog, but only OK sets
 * the flag; closing the window counts as a cancel.
 */
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * フォント設定ダイアログ
 * 書体名・スタイル・サイズを選ぶ（初期値はプロンプトの現在のフォント）
 */
public class FontDialog extends JDialog implements ActionListener {
    private BorderLayout m_jBrdLayout = new BorderLayout();
    private JPanel m_jPnl = new JPanel();      //スタイルとサイズ
    private JPanel m_jPnlOkCan = new JPanel(); //OK,キャンセル
    private JButton m_jOkBtn = new JButton();
    private JButton m_jCanBtn = new JButton();
    private JList m_jListName;        //書体名
    private JComboBox m_jComboStyle;  //スタイル
    private JSpinner m_jSpinSize;     //サイズ

    private String m_sName; //現在の書体名
    private boolean m_bOk = false;

    public FontDialog(Frame owner, String title) {
        super(owner, title, true);
        // Lets processWindowEvent receive this dialog's window-closing events.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        Font font = MathTextArea.getInstance().getFont();
        m_sName = font.getName();

        //この機械のフォント一覧
        m_jListName = new JList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        m_jListName.setVisibleRowCount(12);
        // false skips scrolling here; display scrolls to the selection after pack, once the list
        // has its size.
        m_jListName.setSelectedValue(font.getName(), false);

        //Font.PLAIN, BOLD, ITALIC, BOLD|ITALIC の順
        String[] styles = {"標準", "太字", "斜体", "太字 斜体"};
        m_jComboStyle = new JComboBox(styles);
        // The style index doubles as the Font constant: PLAIN 0, BOLD 1, ITALIC 2, BOLD|ITALIC 3,
        // matching the order of the combo items.
        m_jComboStyle.setSelectedIndex(font.getStyle());
        // Sizes run from 1 to 200 in steps of 1; SpinnerNumberModel throws
        // IllegalArgumentException if the current size lies outside that range.
        m_jSpinSize = new JSpinner(new SpinnerNumberModel(font.getSize(), 1, 200, 1));

        m_jOkBtn.setText("OK");
        m_jCanBtn.setText("キャンセル");
        m_jOkBtn.addActionListener(this);
        m_jCanBtn.addActionListener(this);

        m_jPnl.setLayout(new FlowLayout());
        m_jPnl.add(m_jComboStyle);
        m_jPnl.add(m_jSpinSize);
        m_jPnlOkCan.setLayout(new FlowLayout());
        m_jPnlOkCan.add(m_jOkBtn);
        m_jPnlOkCan.add(m_jCanBtn);
        getContentPane().setLayout(m_jBrdLayout);
        getContentPane().add(m_jPnl, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(m_jListName), BorderLayout.CENTER);
        getContentPane().add(m_jPnlOkCan, BorderLayout.SOUTH);
    }

    public void display(Dimension size, Point location) {
        //表示させる位置を設定
        Dimension thisSize = getPreferredSize();
        Dimension scrnSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the dialog on its owner: an owner 480 wide at x 800 with a dialog 200 wide gives
        // x = 140 + 800 = 940. The size comes from getPreferredSize, before pack.
        int x = (size.width - thisSize.width) / 2 + location.x;
        int y = (size.height - thisSize.height) / 2 + location.y;
        // If the computed corner lies beyond the screen, the corner moves to the screen's middle
        // instead.
        if (scrnSize.height < y || scrnSize.width < x) {
            y = scrnSize.height / 2;
            x = scrnSize.width / 2;
        }
        setLocation(x, y);
        setModal(true);
        pack();
        m_jListName.ensureIndexIsVisible(m_jListName.getSelectedIndex()); //現在の書体名を見せる
        // Blocks here because the dialog is modal, so isOk is meaningful once display returns.
        show();
    }

    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            // Closing from the title bar leaves m_bOk false, the same as Cancel.
            cancel();
        }
        super.processWindowEvent(e);
    }

    public void cancel() {
        dispose();
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == m_jOkBtn) {
            m_bOk = true;
            cancel();
        } else if (e.getSource() == m_jCanBtn) {
            m_bOk = false;
            cancel();
        }
    }

    public boolean isOk() {
        return m_bOk;
    }

    public String getFontName() {
        //選ばれていなければ現在の書体名のまま
        if (m_jListName.getSelectedValue() == null) {
            // Null when nothing is selected, for example when the current family name is not in
            // the list.
            return m_sName;
        }
        return (String) m_jListName.getSelectedValue();
    }

    public int getFontStyle() {
        return m_jComboStyle.getSelectedIndex();
    }

    public int getFontSize() {
        // The model was built from int values, so the value is an Integer.
        return ((Integer) m_jSpinSize.getValue()).intValue();
    }
}
