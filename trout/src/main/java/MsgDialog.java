/*
 * A modal message box with a label and an OK button. It can be centred over a given area or shown
 * at its default position, and it disposes itself when OK is pressed or the window is closed.
 */
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class MsgDialog extends JDialog implements ActionListener {
    //layout
    private FlowLayout  m_jFlwLayout = new FlowLayout();
    private BorderLayout  m_jBrdLayout = new BorderLayout();

    //component
    private JButton m_jBtn = new JButton();
    private JLabel m_jLbl = new JLabel();

    public MsgDialog(Frame owner, String msg) {
        super(owner,"メッセージ");
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        m_jLbl.setText(msg);
        m_jBtn.setText("OK");
        m_jBtn.addActionListener(this);

        this.getContentPane().setLayout(m_jBrdLayout);
        this.getContentPane().add(m_jLbl,BorderLayout.CENTER);
        this.getContentPane().add(m_jBtn, BorderLayout.SOUTH);
    }


    public void display(Dimension size, Point location){

        //表示させる位置を設定
        Dimension thisSize = this.getPreferredSize();
        Dimension scrnSize = Toolkit.getDefaultToolkit().getScreenSize();

        // Centres the dialog within the given area. For example, an area of 400x300 at (100,50)
        // with a 200x100 dialog gives (200,150). A position past the screen's width or height
        // falls back to the screen centre.
        int x = (size.width - thisSize.width)/2 + location.x;
        int y = (size.height - thisSize.height)/2 + location.y;
        if(scrnSize.height < y || scrnSize.width < x){
            y = scrnSize.height/2;
            x = scrnSize.width/2;
        }
        setLocation(x,y);

        // The dialog is made modal before show, so show blocks the caller until cancel disposes
        // it.
        setModal(true);
        this.pack();
        this.show();
    }

    public void display(){
	    setModal(true);
	    this.pack();
	    this.show();
    }

    protected void processWindowEvent(WindowEvent e) {
        // Handling window closing here requires the WINDOW_EVENT_MASK enabled in the constructor.
        if(e.getID() == WindowEvent.WINDOW_CLOSING) {cancel();
        }
        super.processWindowEvent(e);
    }

    public void cancel() {dispose();}

    public void actionPerformed(ActionEvent e) {
        if(e.getSource() == m_jBtn){cancel();}
    }

}
