/*
 * Shows a small window of eight arrow buttons that pan the current graph by a step typed in a
 * numeric field. The constructor lays out the arrows in a 3x3 grid, a spacer row, and a row
 * holding the step field and a close button. Every button press goes through actionPerformed,
 * which reads the step and the view from the shared GraphFrame instance. In 3D mode it calls
 * moveEye with the step as offsets; otherwise it calls setGraphView with a shifted lower-left
 * point and the same width and height. display positions the window and shows it modally; closing
 * it disposes it.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewDialog extends JDialog implements ActionListener {
    /**
     * jPanel holds the arrow grid, jPanel2 the spacer, jPanel3 the step row; jPanel4 stacks those
     * three vertically and becomes the content.
     */
    private JPanel jPanel = new JPanel();
    private JPanel jPanel2 = new JPanel();
    private JPanel jPanel3 = new JPanel();
    private JPanel jPanel4 = new JPanel();
    private JButton jButtonUp     = new JButton();
    private JButton jButtonUpRight    = new JButton();
    private JButton jButtonUpLeft     = new JButton();
    private JButton jButtonLeft    = new JButton();
    private JButton jButtonRight = new JButton();
    private JButton jButtonDown    = new JButton();
    private JButton jButtonDownRight   = new JButton();
    private JButton jButtonDownLeft    = new JButton();
    private JButton jButtonEnd= new JButton();
    private JLabel jSpaceLabel = new JLabel();

    private JLabel jLabelMsg = new JLabel();
    /**
     * Starts at "1" in the constructor; actionPerformed parses its text on every press as the step
     * n for the move.
     */
    private NumericField jTextField =
        new NumericField(5, "0123456789.");
    /**
     * Each icon is loaded once in the constructor and only used to decorate its button.
     */
    private ImageIcon imageUp;
    private ImageIcon imageUpRight;
    private ImageIcon imageUpLeft;
    private ImageIcon imageLeft;
    private ImageIcon imageRight;
    private ImageIcon imageDownRight;
    private ImageIcon imageDownLeft;
    private ImageIcon imageDown;

    public ViewDialog(Frame frame, String title) {
        // Built non-modal; display switches to modal just before showing, so show blocks the
        // caller until the dialog is disposed.
        super(frame, title, false);
        setResizable(false);

        // GridLayout fills cells row by row, so the order of the add calls below fixes each
        // arrow's place in the 3x3 grid.
        jPanel.setLayout(new GridLayout(3,3,20,10));

        // upper left
        try {
            // A NullPointerException here, such as from a resource getResource cannot find, is
            // swallowed, so the button is still added with its tooltip and listener but no icon.
            imageUpLeft =
                new ImageIcon(MathFrame.class.getResource("leftup.gif"));
            jButtonUpLeft.setIcon(imageUpLeft);
        } catch (NullPointerException npe){}
        jButtonUpLeft.setToolTipText("\u5de6\u4e0a\u306b\u79fb\u52d5");
        jButtonUpLeft.addActionListener(this);
        jPanel.add(jButtonUpLeft);

        // up
        try {
            imageUp =
                 new ImageIcon(MathFrame.class.getResource("up.gif"));
            jButtonUp.setIcon(imageUp);
        } catch (NullPointerException npe){}
        jButtonUp.setToolTipText("\u4e0a\u306b\u79fb\u52d5");
        jButtonUp.addActionListener(this);
        jPanel.add(jButtonUp);

        // upper right
        try {
            imageUpRight =
                 new ImageIcon(MathFrame.class.getResource("rightup.gif"));
            jButtonUpRight.setIcon(imageUpRight);
        } catch (NullPointerException npe){}
        jButtonUpRight.setToolTipText("\u53f3\u4e0a\u306b\u79fb\u52d5");
        jButtonUpRight.addActionListener(this);
        jPanel.add(jButtonUpRight);

        // left
        try {
            imageLeft =
                 new ImageIcon(MathFrame.class.getResource("left.gif"));
            jButtonLeft.setIcon(imageLeft);
        } catch (NullPointerException npe){}
        jButtonLeft.setToolTipText("\u5de6\u306b\u79fb\u52d5");
        jButtonLeft.addActionListener(this);
        jPanel.add(jButtonLeft);

        // empty center cell
        jPanel.add(new JLabel(""));

        // right
        try {
            // The empty label added just before this fills the center cell, which keeps this
            // button in the third column of the middle row.
            imageRight =
                 new ImageIcon(MathFrame.class.getResource("right.gif"));
            jButtonRight.setIcon(imageRight);
        } catch (NullPointerException npe){}
        jButtonRight.setToolTipText("\u53f3\u306b\u79fb\u52d5");
        jButtonRight.addActionListener(this);
        jPanel.add(jButtonRight);

        // lower left
        try {
            imageDownLeft =
                 new ImageIcon(MathFrame.class.getResource("leftdown.gif"));
            jButtonDownLeft.setIcon(imageDownLeft);
        } catch (NullPointerException npe){}
        jButtonDownLeft.setToolTipText("\u5de6\u4e0b\u306b\u79fb\u52d5");
        jButtonDownLeft.addActionListener(this);
        jPanel.add(jButtonDownLeft);


        // down
        try {
            imageDown =
                 new ImageIcon(MathFrame.class.getResource("down.gif"));
            jButtonDown.setIcon(imageDown);
        } catch (NullPointerException npe){}
        jButtonDown.setToolTipText("\u4e0b\u306b\u79fb\u52d5");
        jButtonDown.addActionListener(this);
        jPanel.add(jButtonDown);

        // lower right
        try {
            imageDownRight =
                 new ImageIcon(MathFrame.class.getResource("rightdown.gif"));
            jButtonDownRight.setIcon(imageDownRight);
        } catch (NullPointerException npe){}
        jButtonDownRight.setToolTipText("\u53f3\u4e0b\u306b\u79fb\u52d5");
        jButtonDownRight.addActionListener(this);
        jPanel.add(jButtonDownRight);

        // fixed blank text used as a spacer
        jSpaceLabel.setText("                                    ");
        // The label's width comes only from its blank text and gives the dialog some space between
        // the grid and the step row.
        jPanel2.add(jSpaceLabel);

        /* step field and close button */
        jPanel3.setLayout(new FlowLayout());

        jLabelMsg.setText("\u79fb\u52d5\u5e45");
        jPanel3.add(jLabelMsg);
        jTextField.setText("1");
        jPanel3.add(jTextField);

        jButtonEnd.setText("\uff23\uff4c\uff4f\uff53\uff45");
        jButtonEnd.addActionListener(this);
        jPanel3.add(jButtonEnd);


        // One column, three rows: arrow grid at row 0, spacer at row 1, step row at row 2, each
        // filling its cell.
        GridBagLayout gridbag = new GridBagLayout();
        jPanel4.setLayout(gridbag);
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0; c.gridy = 0;
        c.gridheight = 1; c.gridwidth = 1;
        c.insets = new Insets(0,5,0,5);
        gridbag.setConstraints(jPanel, c);
        jPanel4.add(jPanel);

        c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0; c.gridy = 1;
        c.gridheight = 1; c.gridwidth = 1;
        c.insets = new Insets(0,5,0,5);
        gridbag.setConstraints(jPanel2, c);
        jPanel4.add(jPanel2);

        c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0; c.gridy = 2;
        c.gridheight = 1; c.gridwidth = 1;
        // The step row gets no side insets, unlike the two rows above.
        c.insets = new Insets(0,0,0,0);
        gridbag.setConstraints(jPanel3, c);
        jPanel4.add(jPanel3);

        getContentPane().add(jPanel4);
    }

    /**
     * Centers the dialog over an area of size dim whose upper-left is p; e.g. dim 800x600 at
     * (100,50) with a 300x200 dialog gives x=(800-300)/2+100=350 and y=(600-200)/2+50=250.
     */
    public void display(Dimension dim, Point p) {
        Dimension dimD = this.getPreferredSize();
        Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
        int x = (dim.width - dimD.width)/2 + p.x;
        int y = (dim.height - dimD.height)/2 + p.y;
        // Only the right and bottom edges are compared; when either is exceeded the dialog's
        // upper-left corner, not its middle, is put at the screen center.
        if(dimScreen.height < y || dimScreen.width < x) { // off screen: use the screen center
            y = dimScreen.height/2;
            x = dimScreen.width/2;
        }

        setLocation(x, y); // upper left of the dialog
        this.setModal(true);
        // The location was computed from the preferred size before packing; pack sets the actual
        // size but keeps the location.
        this.pack();
        this.show();
    }

    /**
     * Runs cancel on the close box, then still lets the superclass handle the event.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING ) {
            cancel();
        }
        super.processWindowEvent(e);
    }

    public void cancel() {
        dispose();
    }

    public void actionPerformed(ActionEvent ae) {
        // The view values are read before the source is checked, so they are fetched even for the
        // close button.
        GraphFrame gf = GraphFrame.getInstance();
        double x = gf.getPointX();
        double y = gf.getPointY();
        double w = gf.getPointWidth();
        double h = gf.getPointHeight();

        try{
            // new Double throws NumberFormatException on text such as "" or "1.2.3", which skips
            // all branches below.
            double n = (new Double(jTextField.getText())).doubleValue();

            // up
            if (ae.getSource() == jButtonUp ) {
                // Each arrow pairs a horizontal and a vertical sign: up is (0,+n), right is
                // (+n,0), and diagonals use both, passed to moveEye in 3D or added to x and y
                // otherwise.
                if( gf.getMode() == Mode.D3 ) { // 3D
                    gf.moveEye(0, n);
                } else {
                    gf.setGraphView(x, y+n, w, h);
                }
            }
            // upper right
            else if(ae.getSource() == jButtonUpRight ) {
                if( gf.getMode() == Mode.D3 ) { // 3D
                    gf.moveEye(n, n);
                } else {
                    // E.g. view (-2.5,-2.5,5,5) and n=1 becomes (-1.5,-1.5,5,5); the view is
                    // shifted, never resized.
                    gf.setGraphView(x + n, y + n, w, h);
                }
            }
            // upper left
            else if(ae.getSource() == jButtonUpLeft ) {
                if( gf.getMode() == Mode.D3 ) { // 3D
                    gf.moveEye(-n, n);
                } else {
                    gf.setGraphView(x - n, y + n, w, h);
                }
            }
            // left
            else if(ae.getSource() == jButtonLeft ) {
                if( gf.getMode() == Mode.D3 ) { // 3D
                    gf.moveEye(-n, 0);
                } else {
                    gf.setGraphView(x - n, y, w, h);
                }
            }

            // right
            else if(ae.getSource() == jButtonRight ) {
                if( gf.getMode() == Mode.D3 ) { // 3D
                    gf.moveEye(n, 0);
                } else {
                    gf.setGraphView(x + n, y, w, h);
                }
            }
            // lower right
            else if(ae.getSource() == jButtonDownRight ) {
                if( gf.getMode() == Mode.D3 ) { // 3D
                    gf.moveEye(n, -n);
                } else {
                    gf.setGraphView(x + n, y - n, w, h);
                }
            }
            // lower left
            else if(ae.getSource() == jButtonDownLeft ) {
                if( gf.getMode() == Mode.D3 ) { // 3D
                    gf.moveEye(-n, -n);
                } else {
                    gf.setGraphView(x - n, y - n, w, h);
                }
            }
            // down
            else if(ae.getSource() == jButtonDown ) {
                if( gf.getMode() == Mode.D3 ) { // 3D
                    gf.moveEye(0, -n);
                } else {
                    gf.setGraphView(x, y - n, w, h);
                }
            }
            // close
            else if(ae.getSource() == jButtonEnd) {
                // Closing goes through dispose, so the modal show in display returns.
                dispose();
            }
        } catch(NumberFormatException e){
            if (ae.getSource() == jButtonEnd) dispose(); // 閉じるときは刻み幅を問わない
            else Toolkit.getDefaultToolkit().beep();
        }

    }
}
