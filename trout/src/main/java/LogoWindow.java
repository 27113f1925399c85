/*
 * Builds an undecorated start-up window with a title image above a bold program name on a white,
 * grey-bordered panel. The window is sized to at least 300 by 150 pixels and centred on the
 * screen.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * 起動時のロゴ画面（タイトル画像と名前）
 */
public class LogoWindow extends JWindow {
    private JLabel m_jImageLbl = new JLabel();
    private JLabel m_jNameLbl = new JLabel();

    public LogoWindow() {
        m_jImageLbl.setIcon(new ImageIcon(LogoWindow.class.getResource("title.gif")));
        m_jImageLbl.setHorizontalAlignment(JLabel.CENTER);
        m_jNameLbl.setText("鱒の助");
        m_jNameLbl.setFont(new Font(Font.DIALOG, Font.BOLD, 36));
        m_jNameLbl.setHorizontalAlignment(JLabel.CENTER);

        JPanel panel = (JPanel) getContentPane();
        panel.setLayout(new BorderLayout());
        panel.setBackground(Color.white);
        panel.setBorder(BorderFactory.createLineBorder(Color.gray));
        panel.add(m_jImageLbl, BorderLayout.CENTER);
        panel.add(m_jNameLbl, BorderLayout.SOUTH);
        // pack sizes the window to the labels' preferred sizes, and that size is read back just
        // below.
        pack();

        //画面の中央に置く
        Dimension d = getSize();
        // Enforces a minimum size, so a packed 200x120 window grows to 300x150.
        d.width = Math.max(d.width, 300);
        d.height = Math.max(d.height, 150);
        setSize(d);
        Dimension scrnSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Half the spare screen space goes on each side: a 300x150 window on a 1920x1080 screen is
        // placed at (810, 465).
        setLocation((scrnSize.width - d.width) / 2, (scrnSize.height - d.height) / 2);
    }
}
