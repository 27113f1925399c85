/*
 * Collects the lower-left reference point and the width and height of the graph view, each in its
 * own numeric field, and reports them back to the caller. The fields are filled from the
 * constructor's values (default -2.5, -2.5, 5, 5) through a two-decimal format. The change button
 * parses all four fields, clamps width and height to 1..1000, sets the ok flag and disposes; the
 * close button clears the flag and disposes. The caller calls display, which blocks while modal,
 * then reads isOk and the getters.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog for the lower-left reference point and the width and height of the view.
 */
public class WidthHeightDialog extends JDialog implements ActionListener {
    private JPanel jPanel = new JPanel();
    private JPanel jPanel2 = new JPanel();
    private JPanel jPanel3 = new JPanel();
    private JPanel jPanel4 = new JPanel();
    private JPanel jPanel5 = new JPanel(); // OKCancel
    private JPanel jPanel6 = new JPanel();

    /**
     * The x and y fields pass a character set that includes '-', the width and height fields one
     * without it.
     */
    private NumericField jTextField =
        new NumericField(10, 8, "0123456789.-");
    private NumericField jTextField2 =
        new NumericField(10, 8, "0123456789.-");
    private NumericField jTextField3 =
        new NumericField(10, 8, "0123456789.");
    private NumericField jTextField4 =
        new NumericField(10, 8, "0123456789.");
    private JLabel jLabel = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JButton jOkButton  = new JButton();
    private JButton jCanButton = new JButton();

    /**
     * Starts false and is set only by the two buttons; closing the window with the close box
     * leaves it unchanged.
     */
    private boolean m_bOk = false;
    private double _x; // lower-left reference x
    private double _y; // lower-left reference y
    private double _w; // width from the reference point
    private double _h; // height from the reference point

    public WidthHeightDialog(Frame frame, String title) {
        // Default view covers -2.5..2.5 on both axes.
        this(frame, title, -2.5, -2.5, 5, 5);
    }

    public WidthHeightDialog(Frame frame, String title,
        double x, double y, double w, double h) {
        // Built non-modal; display makes it modal before showing.
        super(frame, title, false);

        setResizable(false);

        _x = x;
        _y = y;
        _w = w;
        _h = h;

        jPanel.setLayout(new BorderLayout(3,3));
        jPanel2.setLayout(new BorderLayout(3,3));
        jPanel3.setLayout(new BorderLayout(3,3));
        jPanel4.setLayout(new BorderLayout(3,3));

        // Prints at most two decimals and no trailing zeros, e.g. 5 shows as "5", -2.5 as "-2.5"
        // and 3.14159 as "3.14".
        DecimalFormat df = new DecimalFormat("####0.##");

        // lower-left reference x, y
        jTextField.setText(df.format(_x));
        jPanel.add(jTextField);

        jLabel.setText("\u57fa\u6e96\u306b\u3059\u308bx\u5ea7\u6a19(\u5de6\u4e0b)");
        jPanel.add(jLabel, BorderLayout.SOUTH);

        jTextField2.setText(df.format(_y));
        jPanel2.add(jTextField2);

        jLabel2.setText("\u57fa\u6e96\u306b\u3059\u308by\u5ea7\u6a19(\u5de6\u4e0b)");
        jPanel2.add(jLabel2, BorderLayout.SOUTH);

        // width and height
        jTextField3.setText(df.format(_w));
        jPanel3.add(jTextField3);

        jLabel3.setText("\u57fa\u6e96\u304b\u3089\u306e\u8996\u91ce\u306e\u5e45");
        jPanel3.add(jLabel3, BorderLayout.SOUTH);

        jTextField4.setText(df.format(_h));
        jPanel4.add(jTextField4);

        jLabel4.setText("\u57fa\u6e96\u304b\u3089\u306e\u8996\u91ce\u306e\u9ad8\u3055");
        jPanel4.add(jLabel4, BorderLayout.SOUTH);


        jPanel5.setLayout(new FlowLayout());
        jOkButton.setText("\uff23\uff48\uff41\uff4e\uff47\uff45");
        jOkButton.addActionListener(this);
        jCanButton.setText("\uff23\uff4c\uff4f\uff53\uff45");
        jCanButton.addActionListener(this);
        jPanel5.add(jOkButton);
        jPanel5.add(jCanButton);

        GridBagLayout gridbag = new GridBagLayout();
        jPanel6.setLayout(gridbag);
        // The four label-under-field panels form a 2x2 grid: x and y in row 0, width and height in
        // row 1.
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0; c.gridy = 0;
        c.gridheight = 1; c.gridwidth = 1;
        c.insets = new Insets(0,5,0,5);
        gridbag.setConstraints(jPanel, c);
        jPanel6.add(jPanel);

        c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 1; c.gridy = 0;
        c.gridheight = 1; c.gridwidth = 1;
        c.insets = new Insets(0,5,0,5);
        gridbag.setConstraints(jPanel2, c);
        jPanel6.add(jPanel2);

        c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0; c.gridy = 1;
        c.gridheight = 1; c.gridwidth = 1;
        c.insets = new Insets(0,5,0,5);
        gridbag.setConstraints(jPanel3, c);
        jPanel6.add(jPanel3);

        c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 1; c.gridy = 1;
        c.gridheight = 1; c.gridwidth = 1;
        c.insets = new Insets(0,5,0,5);
        gridbag.setConstraints(jPanel4, c);
        jPanel6.add(jPanel4);

        ///// OK,cancel /////
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0; c.gridy = 2;
        // The button row spans both columns of row 2.
        c.gridheight = 1; c.gridwidth = 2;
        c.insets = new Insets(0,5,0,5);
        gridbag.setConstraints(jPanel5, c);
        jPanel6.add(jPanel5);

        getContentPane().add(jPanel6);
    }

    /**
     * Same centering as the arrow dialog: upper-left at the middle of dim offset by p, or at the
     * screen center when past the right or bottom edge.
     */
    public void display(Dimension dim, Point p) {
        Dimension dimD = this.getPreferredSize();
        Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
        int x = (dim.width - dimD.width)/2 + p.x;
        int y = (dim.height - dimD.height)/2 + p.y;
        if(dimScreen.height < y || dimScreen.width < x) { // off screen: use the screen center
            y = dimScreen.height/2;
            x = dimScreen.width/2;
        }

        setLocation(x, y); // upper left of the dialog
        this.setModal(true);
        this.pack();
        this.show();
    }

    /**
     * The close box goes through cancel, which only disposes and does not touch m_bOk.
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
        if (ae.getSource() == jOkButton ) {
            try{
                // Values are stored one at a time, so a parse failure on a later field leaves the
                // earlier fields already overwritten while m_bOk is not set.
                _x = (new Double(jTextField.getText())).doubleValue();
                _y = (new Double(jTextField2.getText())).doubleValue();
                _w = (new Double(jTextField3.getText())).doubleValue();
                _h = (new Double(jTextField4.getText())).doubleValue();
                // E.g. a width of 0.5 becomes 1, -3 becomes 1, and a height of 2500 becomes 1000;
                // x and y are not limited.
                if( _w < 1 )
                    _w = 1;
                if( _w > 1000 )
                    _w = 1000;
                if( _h < 1 )
                    _h = 1;
                if( _h > 1000 )
                    _h = 1000;
                // The flag is set before dispose so it is already true when the blocked display
                // call returns.
                m_bOk = true;
                cancel();
            } catch(NumberFormatException e){
                Toolkit.getDefaultToolkit().beep();
            }
        }
        else if (ae.getSource() == jCanButton ) {
            m_bOk = false;
            cancel();
        }
    }
    /**
     * True only after a successful change press; a beep on bad input leaves the dialog open and
     * the flag unchanged.
     */
    public boolean isOk() {
        return m_bOk;
    }
    /**
     * Return the stored values, which are the constructor's values unless a change press parsed
     * new ones.
     */
    public double getPointX() {
        return _x;
    }
    public double getPointY() {
        return _y;
    }
    public double getPointWidth() {
        return _w;
    }
    public double getPointHeight() {
        return _h;
    }
}
