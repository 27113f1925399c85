/*
 * Shows a non-resizable modal dialog with an OK button along the bottom and paints the title.gif
 * image over its content. The caller builds it with a parent frame and a title, then calls one of
 * the display methods, which make it modal and show it. Pressing OK or closing the window both
 * lead to cancel, which disposes the dialog.
 */
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 *リスト：VersionDialog.java
 *Titleダイアログクラス
 */
public class VersionDialog extends JDialog
    implements ActionListener{
        
    // fields //
    ////////////
    //閉じるボタン
    private JButton m_jBtn = new JButton();
    //ラベル
    private JLabel m_jLbl = new JLabel();


    // constructor //
    /////////////////
    public VersionDialog(Frame parent, String inTitle) {
        super(parent, inTitle);
        this.setResizable(false);
        // Enabling window events lets processWindowEvent receive the closing event even when no
        // window listener is registered.
        this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        m_jBtn.setText("OK");
        m_jBtn.addActionListener(this);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(m_jBtn, BorderLayout.SOUTH);
    }


    // get / set //
    ///////////////    
    public void display(Dimension size,Point pt) {
        // Example: an area of 800x600 at (100,50) gives x = (800-356)/2+100 = 322 and y =
        // (600-300)/2+50 = 200.
        Dimension dlgSize = new Dimension(356,300); // 下の setSize の大きさで中央に置く
        Dimension scrnSize = Toolkit.getDefaultToolkit().getScreenSize();
        int x = (size.width - dlgSize.width) / 2 + pt.x;
        int y = (size.height - dlgSize.height) / 2 + pt.y;
        // If the computed corner lies beyond the screen width or height, the dialog's top-left
        // corner is put at the middle of the screen instead.
        if (scrnSize.height < y || scrnSize.width < x) {
            y = scrnSize.height / 2;
            x = scrnSize.width / 2;
        }

        setModal(true);
        pack();
        // Overrides the packed size with the fixed size that the centering above assumed.
        setSize(356,300);
        setLocation(x,y);
        show();
    }    
    public void display() {
        setModal(true);
        pack();
        show();
    }


    // common methods //
    ////////////////////
    protected void processWindowEvent(WindowEvent e){
        if(e.getID() == WindowEvent.WINDOW_CLOSING) {
            // Disposes the dialog first, then lets the default handling run.
            cancel();
        }
        super.processWindowEvent(e);
    }
    public void cancel() {
        dispose();
    }
    public void actionPerformed(ActionEvent e) {
        if(e.getSource() == m_jBtn) {
            cancel();
        }
    }

        
    // drawing //
    /////////////
    //タイトル画像を描画
    public void paint(Graphics g){
        super.paint(g);
        // The image is drawn after super.paint, at (0,20), so it covers whatever the components
        // painted there.
        new ImageIcon(VersionDialog.class.getResource("title.gif")).paintIcon( this , g , 0 , 20 );
    }   
    
}
