/*
 * Builds a modal settings dialog with five tabs: command history and log file, prompt strings,
 * text colours, and two pages of graph settings. Each control starts from the current values of
 * the MathTextArea and GraphFrame singletons. A caller constructs the dialog and calls display,
 * which blocks until OK, Cancel or closing the window disposes it; it then reads isOk and the
 * getters. The getters get their values in three ways: the prompt strings and the history and
 * profile flags are copied only when OK is pressed, the slider and colour values follow listeners
 * as the user edits, and the rest read their widgets directly. On the colour tab, a radio button
 * picks which of four RGB triples the three shared scroll bars edit, and updatecolor shows that
 * colour on a sample field.
 */
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
* オプション設定クラス
*
*/
public class OptionDialog extends JDialog{
    /**
     * Buttons and labels whose text is set in the constructor. m_jPointBtn opens the file chooser
     * that fills m_jTextFieldLog, and m_jOkBtn and m_jCanBtn both end by disposing the dialog
     * through cancel.
     */
    private JButton m_jPointBtn = new JButton();
    private JButton m_jOkBtn = new JButton();
    private JButton m_jCanBtn = new JButton();
    private JLabel m_jProLabel = new JLabel();
    private JLabel m_jLogLabel = new JLabel();
    private JLabel m_jLabelType = new JLabel();
    private JLabel m_jProTrueLabel = new JLabel();
    private JLabel m_jProFalseLabel = new JLabel();
    private JLabel m_jLabelGraphCW = new JLabel();
    private JLabel m_jLabelGraphCW2 = new JLabel();
    private JLabel m_jLabelGraphDW = new JLabel();
    private JLabel m_jLabelGraphInterval = new JLabel();
    private JLabel m_jLabelGraphInterval2 = new JLabel();
    private JLabel m_jLabelGraphPlotInterval = new JLabel();
    private JLabel m_jLabelGraphEdit = new JLabel();
    private JLabel m_jLabelGraphEdit2 = new JLabel();
    private JLabel m_jLabelGraphEdit3 = new JLabel();
    private JLabel m_jLabelGraphEdit4 = new JLabel();
    private JLabel m_jLabelGraphEdit5 = new JLabel();

    /**
     * ログファイルのパスを指定するテキストフィールド
     */
    private JTextField m_jTextFieldLog = new JTextField(25);
    /**
     * プロンプトの指定（通常）
     */
    private JTextField m_jProTextFieldTrue = new JTextField(20);
    /**
     * プロンプトの指定（エラー）
     */
    private JTextField m_jProTextFieldFalse = new JTextField(20);

    /**
     * コマンド履歴をログファイルに保持を選択するチェックボックス
     */
    private JCheckBox m_jChBox = new JCheckBox();
    /**
     * 起動時に初期入力を読み込むを選択するチェックボックス
     */
    private JCheckBox m_jChBox2 = new JCheckBox();
    /**
     * These five boxes are never copied into fields. isGraphAxis, isAxis, isMeasure,
     * isDefaultMeasureMode and isMeasureMode call isSelected on them directly, so they report
     * whatever the boxes showed when the dialog closed, whether by OK or by Cancel.
     */
    private JCheckBox m_jChBox3 = new JCheckBox();
    private JCheckBox m_jChBox4 = new JCheckBox();
    private JCheckBox m_jChBox5 = new JCheckBox();
    private JCheckBox m_jChBox6 = new JCheckBox();
    private JCheckBox m_jChBox7 = new JCheckBox();

    /**
     * Containers filled in the constructor. Each numbered panel ends up inside the unnumbered
     * panel with its prefix, either directly or through another numbered panel, and each
     * unnumbered panel becomes one tab of m_jTabPane.
     */
    private JTabbedPane m_jTabPane = new JTabbedPane();
    private JPanel m_jPanelHistory = new JPanel();
    private JPanel m_jPanelHistory1 = new JPanel();
    private JPanel m_jPanelHistory2 = new JPanel();
    private JPanel m_jPanelHistory3 = new JPanel();
    private JPanel m_jPanelHistory4 = new JPanel();
    private JPanel m_jPanelPrompt = new JPanel();
    private JPanel m_jPanelPrompt1 = new JPanel();
    private JPanel m_jPanelColor = new JPanel();
    private JPanel m_jPanelOkCan = new JPanel();
    private JPanel m_jPanelGraph = new JPanel();
    private JPanel m_jPanelGraph1 = new JPanel();
    private JPanel m_jPanelGraph2 = new JPanel();
    private JPanel m_jPanelGraph3 = new JPanel();
    private JPanel m_jPanelGraph4 = new JPanel();
    private JPanel m_jPanelGraph5 = new JPanel();
    private JPanel m_jPanelGraphEdit = new JPanel();
    private JPanel m_jPanelGraphEdit2 = new JPanel();
    private JPanel m_jPanelGraphEdit3 = new JPanel();
    private JPanel m_jPanelGraphEdit4 = new JPanel();
    private JPanel m_jPanelGraphEdit5 = new JPanel();
    private JPanel m_jPanelGraphEdit6 = new JPanel();
    private JPanel m_jPanelGraphEdit7 = new JPanel();
    private JPanel m_jPanelGraphEdit8 = new JPanel();
    /**
     * Built in the constructor from the three-entry logTypes array, so getLogingType reads an
     * index of 0, 1 or 2 live from it.
     */
    private JComboBox m_jComboBoxLogType;

    /**
     * ＸＹ平面の座標をGraphFrame.javaへ渡すテキストボックス
     */
    private NumericField m_jTextFieldGraph2DX = new NumericField(5);
    /**
     * ＸＹ平面の座標をGraphFrame.javaへ渡すテキストボックス
     */
    private NumericField m_jTextFieldGraph2DY = new NumericField(5);
    /**
     * ＸＹＺ平面のEyeの座標をGraphFrame.javaへ渡すテキストボックス
     */
    private NumericField m_jTextFieldGraph3DX = new NumericField(5);
    /**
     * ＸＹＺ平面のEyeの座標をGraphFrame.javaへ渡すテキストボックス
     */
    private NumericField m_jTextFieldGraph3DY = new NumericField(5);
    /**
     * 初期スケール値
     */
    private NumericField m_jTextFieldGraphScale = new NumericField(5,5,"0123456789");


    /**
     * JSlider(orientation, min, max, initial). The two 3D sliders run 1..8, the rotation interval
     * runs 50..500 and the 2D plot step runs 1..50. The constructor replaces every initial value
     * with the one GraphFrame reports.
     */
    private JSlider m_jSliderGraphDW = new JSlider(JSlider.HORIZONTAL,1,8,2);
    private JSlider m_jSliderGraphCW = new JSlider(JSlider.HORIZONTAL,1,8,2);
    private JSlider m_jSliderGraphInterval = new JSlider(JSlider.HORIZONTAL,50,500,100);
    private JSlider m_jSliderGraphPlotInterval = new JSlider(JSlider.HORIZONTAL,1,50,1);


    /**
     * Both flags start true and change only when OK copies the checkbox states. If the dialog is
     * cancelled or closed without OK, isHistoryFlag and isProfileFlag return true whatever
     * MathTextArea held.
     */
    private boolean m_bHistoryFlag = true;	/// コマンド履歴をログファイルに保持
    private boolean m_bProfileFlag = true;	/// 起動時に初期入力を読み込む

    /**
     * Null until OK copies the prompt text fields into them, so getTrueFace and getFalseFace
     * return null after Cancel or a window close.
     */
    private String m_sNewTrueFace;	/// プロンプトの指定（通常）
    private String m_sNewFalseFace;	/// プロンプトの指定（エラー）
    /**
     * Set true only by the OK handler and false by Cancel; closing the window leaves it at false.
     */
    private boolean m_bOk = false;

    /**
     * Mirrors of the slider positions. They are seeded from GraphFrame, then overwritten by each
     * slider's ChangeListener as the user drags. Nothing resets them on Cancel.
     */
    private int m_iCWvalue;
    private int m_iDWvalue;
    private int m_iInterval;
    private double m_dPlotInterval;

    //　色設定用
    private Color cbackg = Color.white;
    /**
     * These defaults are replaced in the constructor by colours rebuilt from MathTextArea's
     * current ones. After that, updatecolor replaces exactly one of them each time a scroll bar
     * moves.
     */
    private Color cforeg = Color.black;
    private Color ccaret = Color.black;
    private Color cselect = Color.blue;

    private boolean bcanceled = false;
    // どのカラーを変更中なのかの確認
    private int ccheck = 0;
    /* 0 : forebtn
       1 : backbtn
       2 : caretbtn
       3 : selectbtn
    */
    private JRadioButton forebtn;
    private JRadioButton backbtn;
    private JRadioButton caretbtn;
    private JRadioButton selectbtn;
    /**
     * One set of three bars is shared by all four colours. ccheck decides which triple their
     * values are written into, and the radio button listeners reload the bars from the chosen
     * triple.
     */
    private JScrollBar sbRed,sbGreen,sbBlue;
    /**
     * RGB components for foreground (red, green, blue), background (b prefix), caret (c prefix)
     * and selection (s prefix). The scroll bars keep each component within 0..255.
     */
    private int red = 0,green = 0,blue = 0;
    private int bred = 0,bgreen = 0,bblue = 0;
    private int cred = 0,cgreen = 0,cblue = 0;
    private int sred = 0,sgreen = 0,sblue = 0;
    /**
     * Label prefixes. Each colour label shows its prefix followed by getfixedstr of the component;
     * a red value of 7 shows the red prefix then 007.
     */
    private String strRed = "赤色の輝度 = ";
    private String strGreen = "緑色の輝度 = ";
    private String strBlue = "青色の輝度 = ";

    private JLabel labelr,labelg,labelb;
    private JPanel panel1,panel2,panel3;
    private JPanel m_jPanelColor1;

    /**
     * Preview field whose colours updatecolor sets. It must exist before the first updatecolor
     * call, because every case dereferences it.
     */
    private JTextField samplefield;

    /**
     * Scratch layout and constraints reused for panel after panel. GridBagLayout.setConstraints
     * stores a copy of the constraints, so changing gbc after a call does not move components
     * already placed.
     */
    private GridBagLayout gbl;
    private GridBagConstraints gbc;

    /**
     * コンストラクタ
     *
     *@param parent 親クラス
     *@param title ダイアログタイトル
    */
    public OptionDialog(JFrame parent, String title) {
        // The superclass constructor makes a non-modal dialog; display switches modality on just
        // before showing.
        super(parent, title);
        // Lets processWindowEvent receive window events such as WINDOW_CLOSING, so closing the
        // window runs cancel.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        MathFrame.getInstance();
        this.setResizable(false);

/*****************************************************/
//	/// コマンド履歴パネルレイアウト(上から順に)
//
// m_jPanelHistory(JPanel)
//    1.m_jPanelHistory1(JPanel)[コマンド履歴の保持]
//      Check Box : m_jChBox
//		(選択されているか)
//    2.m_jPanelHistory2(JPanel)[初期入力読込]
//		:Check Box : m_jChBox2
//		(選択されているか)
//    3.m_jPanelHistory4(JPanel)[ログファイル設定]
//		:File Path:JTextField:m_jTextFieldLog
//		[参照]ボタン:JButton
//		:出力形式の選択 Combo Box : m_jComboBoxLogType
/*****************************************************/
        gbl = new GridBagLayout();
        m_jPanelHistory1.setLayout(gbl);
        m_jPanelHistory1.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),"コマンド履歴の保存"));

        // Each panel gets fresh constraints. fill BOTH stretches the child over its whole cell,
        // and the insets give 5 pixels on the left and right.
        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        m_jChBox.setText("コマンド履歴を保持(history.txt)");
        // Starts from MathTextArea's current flag. The dialog's own m_bHistoryFlag stays at true
        // until the OK handler copies this box's state.
        m_jChBox.setSelected(MathTextArea.getInstance().isHistoryFlag());
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0,5,0,5);
        gbl.setConstraints(m_jChBox, gbc);
        m_jPanelHistory1.add(m_jChBox);


        gbl = new GridBagLayout();
        m_jPanelHistory2.setLayout(gbl);
        m_jPanelHistory2.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),"初期入力読込"));

        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0,5,0,5);
        m_jChBox2.setText("起動時に初期入力読み込み(profile.txt)");
        // Same as the history box: only OK transfers this state into m_bProfileFlag.
        m_jChBox2.setSelected(MathTextArea.getInstance().isProfileFlag());
        gbl.setConstraints(m_jChBox2, gbc);
        m_jPanelHistory2.add(m_jChBox2);


        // ログファイル設定パネル生成
        String[] logTypes = {"プロンプト、入力、出力結果をファイルに書き込む","入力のみファイルに書き込む","出力のみファイルに書き込む"};
        m_jPanelHistory4.setLayout(new GridLayout(2,1,0,0));
        m_jPanelHistory4.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),"ログファイル設定"));
        m_jPanelHistory3.setLayout(new FlowLayout());
        m_jLogLabel.setText("ファイルパス");
        m_jPanelHistory3.add(m_jLogLabel);
        // The log path starts as MathTextArea's current path, and getLogingFilePath later returns
        // this field's text as typed, which may be empty.
        m_jTextFieldLog.setText(MathTextArea.getInstance().getPrintToFilePath());
        m_jPanelHistory3.add(m_jTextFieldLog);
        m_jPointBtn.setText("参照");
        // The path text changes only when the user approves a file. Dismissing the chooser leaves
        // whatever was typed or chosen before.
        m_jPointBtn.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                JFileChooser jFileChooser = new JFileChooser();
                jFileChooser.setDialogTitle("ログファイル指定");

                ExampleFileFilter filter = new ExampleFileFilter();
                filter.addExtension("txt");
                jFileChooser.setFileFilter(filter);

                // The chooser is parented to the MathFrame singleton rather than to this dialog.
                int selected = jFileChooser.showOpenDialog(MathFrame.getInstance());
                if(selected == JFileChooser.APPROVE_OPTION){
                    // File.toString yields the chosen file's path as the chooser built it.
                    String name = jFileChooser.getSelectedFile().toString();
                    m_jTextFieldLog.setText(name);
                }
            }
        });
        m_jPanelHistory3.add(m_jPointBtn);

        m_jComboBoxLogType = new JComboBox(logTypes);
        // JComboBox.setSelectedIndex throws IllegalArgumentException for an index below -1 or not
        // less than the item count. MathTextArea's log type must therefore be -1, 0, 1 or 2, or
        // the constructor fails here.
        m_jComboBoxLogType.setSelectedIndex(MathTextArea.getInstance().getLogingType());
        m_jPanelHistory4.add(m_jPanelHistory3);

        // Left-aligned row holding the output format label and the combo box; it becomes the
        // second row of the two-row m_jPanelHistory4.
        JPanel p = new JPanel();
        p.setLayout(new FlowLayout(FlowLayout.LEFT));
        m_jLabelType.setText("出力形式選択");
        p.add(m_jLabelType);
        p.add(m_jComboBoxLogType);
        m_jPanelHistory4.add(p);



        gbl = new GridBagLayout();
        m_jPanelHistory.setLayout(gbl);

        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0,5,0,5);
        // Rows 0, 1 and 2 of a single column stack the history box, the profile box and the log
        // file settings vertically.
        gbl.setConstraints(m_jPanelHistory1, gbc);
        m_jPanelHistory.add(m_jPanelHistory1);

        // Only gridy changes between these placements; the other assignments repeat the values
        // already in gbc.
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0,5,0,5);
        gbl.setConstraints(m_jPanelHistory2, gbc);
        m_jPanelHistory.add(m_jPanelHistory2);

        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0,5,0,5);
        gbl.setConstraints(m_jPanelHistory4, gbc);
        m_jPanelHistory.add(m_jPanelHistory4);




/*****************************************************/
//	/// プロンプト指定タブ：コンポーネント
//
// 1.m_jPanelPrompt1(JPanel)[プロンプトの指定]
//	:通常 Label : m_jProTrueLabel
//	:通常(Face) TextField : m_jProTextFieldTrue
//	:エラー Label : m_jProFalseLabel
//	:エラー(Face) TextField : m_jProTextFieldFalse
/*****************************************************/
        gbl = new GridBagLayout();
        m_jPanelPrompt1.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),"プロンプトの指定"));
        m_jPanelPrompt1.setLayout(gbl);

        gbc =  new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        m_jProTrueLabel.setText("通常のプロンプト");
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        // Labels span two columns from column 0, and fields span five columns from column 2. This
        // keeps both prompt rows aligned, label in columns 0..1 and field in columns 2..6.
        gbc.gridwidth = 2;
        gbc.insets = new Insets(0,5,0,5);
        gbl.setConstraints(m_jProTrueLabel, gbc);
        m_jPanelPrompt1.add(m_jProTrueLabel);

        // Both prompt fields start from MathTextArea's current prompts; the OK handler copies them
        // back out.
        m_jProTextFieldTrue.setText(MathTextArea.getInstance().getTrueFace());
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 5;
        gbc.insets = new Insets(0,5,0,5);
        gbl.setConstraints(m_jProTextFieldTrue, gbc);
        m_jPanelPrompt1.add(m_jProTextFieldTrue);

        m_jProFalseLabel.setText("エラー時のプロンプト");
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(0,5,0,5);
        gbl.setConstraints(m_jProFalseLabel, gbc);
        m_jPanelPrompt1.add(m_jProFalseLabel);

        m_jProTextFieldFalse.setText(MathTextArea.getInstance().getFalseFace());
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = 5;
        gbc.insets = new Insets(0,5,0,5);
        gbl.setConstraints(m_jProTextFieldFalse, gbc);
        m_jPanelPrompt1.add(m_jProTextFieldFalse);

        gbl = new GridBagLayout();
        m_jPanelPrompt.setLayout(gbl);

        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0,5,0,5);
        gbl.setConstraints(m_jPanelPrompt1, gbc);
        m_jPanelPrompt.add(m_jPanelPrompt1);

/*****************************************************/
//	/// OK,Cancelボタン
//
//   m_jPanelOkCan(JPanel)
//	:OK ボタン：(JButton) m_jOkBtn
//	:Cancel ボタン：(JButton) m_jCanBtn
/*****************************************************/
        m_jPanelOkCan.setLayout(new FlowLayout());
        m_jOkBtn.setText("Ok");
        // Copies the two prompt texts and the two checkbox states into fields, then disposes the
        // dialog. The other settings need no copying here, because listeners track them or getters
        // read their widgets directly.
        m_jOkBtn.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                m_sNewTrueFace = m_jProTextFieldTrue.getText();
                m_sNewFalseFace = m_jProTextFieldFalse.getText();
                if(m_jChBox.isSelected())
                    m_bHistoryFlag = true;
                else
                    m_bHistoryFlag = false;

                if(m_jChBox2.isSelected())
                    m_bProfileFlag = true;
                else
                    m_bProfileFlag = false;

                // Set before cancel disposes the dialog, so isOk is already true when the modal
                // show inside display returns.
                m_bOk = true;

                cancel();
        }});
        m_jPanelOkCan.add(m_jOkBtn);
        m_jCanBtn.setText("Cancel");
        m_jCanBtn.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            // Only m_bOk records the Cancel. The slider mirrors and colour triples keep whatever
            // the user changed, so callers tell OK from Cancel through isOk alone.
            m_bOk = false;
            cancel();
        }});
        m_jPanelOkCan.add(m_jCanBtn);

/*****************************************************/
//	/// テキスト色指定パネル：コンポーネント
//
//   m_jPanelColor(JPanel)
//
//   １）色見本用パネル
//   テキストフィールド(samplefield)
//     　ラジオボタン設定による
//        前景色・背景色・キャレット色・選択色が反映される．
//   ２）前景色、背景色、キャレット色、選択色を選択するためのパネル
//   ラジオボタンによる,スクロールバーの動く先の値を選択
//   ３）前景色、背景色、キャレット色、選択色の選択用スクロールバー
//     スクロールバーの取りうる値はRGB3色それぞれ，256段階
//
/*****************************************************/

        // RGB各色の値を色情報から取得
        red = MathTextArea.getInstance().getForeground().getRed();
        green = MathTextArea.getInstance().getForeground().getGreen();
        blue = MathTextArea.getInstance().getForeground().getBlue();
        bred = MathTextArea.getInstance().getBackground().getRed();
        bgreen = MathTextArea.getInstance().getBackground().getGreen();
        bblue = MathTextArea.getInstance().getBackground().getBlue();
        cred = MathTextArea.getInstance().getCaretColor().getRed();
        cgreen = MathTextArea.getInstance().getCaretColor().getGreen();
        cblue = MathTextArea.getInstance().getCaretColor().getBlue();
        sred = MathTextArea.getInstance().getSelectionColor().getRed();
        sgreen = MathTextArea.getInstance().getSelectionColor().getGreen();
        sblue = MathTextArea.getInstance().getSelectionColor().getBlue();

        // Rebuilt from the extracted components, so the colour getters return MathTextArea's
        // colours when no scroll bar is moved.
        cbackg = new Color(bred,bgreen,bblue);
        cforeg = new Color(red,green,blue);
        ccaret = new Color(cred,cgreen,cblue);
        cselect = new Color(sred,sgreen,sblue);

        // パネルレイアウト開始
        gbl = new GridBagLayout();
        m_jPanelColor1 = new JPanel();
        m_jPanelColor1.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),"テキスト色の指定"));
        m_jPanelColor1.setLayout(gbl);

        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;

        panel1 = new JPanel(new FlowLayout(FlowLayout.CENTER));
        ((FlowLayout)panel1.getLayout()).setHgap(30);
        JPanel radpanel = new JPanel();
        // The 2x2 grid puts foreground and background on the first row, caret and selection on the
        // second.
        radpanel.setLayout(new GridLayout(2,2,5,5));
        ButtonGroup group = new ButtonGroup();

        // Created selected before its listener is attached, so construction fires no item event
        // and ccheck's initial 0 already matches it.
        forebtn = new JRadioButton("前景色",true);
        // The listener ignores the event's state change, so it also runs when this button is
        // deselected. ccheck is assigned before the bars move because each setValue fires the
        // adjustment listener, which writes into the triple ccheck names. With red 200 and bred
        // 30, choosing the background moves sbRed to 30 and shows 030.
        forebtn.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e){
            ccheck = 0;
            sbRed.setValue(red);
            sbGreen.setValue(green);
            sbBlue.setValue(blue);
            labelr.setText(strRed + getfixedstr(red));
            labelg.setText(strGreen + getfixedstr(green));
            labelb.setText(strBlue + getfixedstr(blue));
        }});
        radpanel.add(forebtn);
        backbtn = new JRadioButton("背景色",false);
        // Same steps for the background triple, ccheck 1.
        backbtn.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e){
            ccheck = 1;
            sbRed.setValue(bred);
            sbGreen.setValue(bgreen);
            sbBlue.setValue(bblue);
            labelr.setText(strRed + getfixedstr(bred));
            labelg.setText(strGreen + getfixedstr(bgreen));
            labelb.setText(strBlue + getfixedstr(bblue));
        }});
        radpanel.add(backbtn);
        caretbtn = new JRadioButton("キャレット色",false);
        // Same steps for the caret triple, ccheck 2.
        caretbtn.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e){
            ccheck = 2;
            sbRed.setValue(cred);
            sbGreen.setValue(cgreen);
            sbBlue.setValue(cblue);
            labelr.setText(strRed + getfixedstr(cred));
            labelg.setText(strGreen + getfixedstr(cgreen));
            labelb.setText(strBlue + getfixedstr(cblue));
        }});
        radpanel.add(caretbtn);
        selectbtn = new JRadioButton("選択色",false);
        // Same steps for the selection triple, ccheck 3.
        selectbtn.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e){
            ccheck = 3;
            sbRed.setValue(sred);
            sbGreen.setValue(sgreen);
            sbBlue.setValue(sblue);
            labelr.setText(strRed + getfixedstr(sred));
            labelg.setText(strGreen + getfixedstr(sgreen));
            labelb.setText(strBlue + getfixedstr(sblue));
        }});
        radpanel.add(selectbtn);
        panel1.add(radpanel);
        // Joining one ButtonGroup makes the four colour choices mutually exclusive.
        group.add(forebtn);
        group.add(backbtn);
        group.add(caretbtn);
        group.add(selectbtn);

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0,20,0,10);
        gbl.setConstraints(panel1, gbc);
        m_jPanelColor1.add(panel1);
        // スクロールバー配置のパネル生成
        panel2 = new JPanel();
        // Six rows in one column: each colour's label sits directly above its scroll bar.
        panel2.setLayout(new GridLayout(6,1,100,0));
        // With extent 1 and maximum 256, the reachable values are 0..255, because a JScrollBar's
        // value cannot exceed maximum minus extent.
        sbRed = new JScrollBar(JScrollBar.HORIZONTAL,0,1,0,256);
        sbRed.setBackground(Color.red);
        // The value is set before the listener below is attached. Run now, that listener would
        // dereference labelr, which is only created further down.
        sbRed.setValue(red);
        sbGreen = new JScrollBar(JScrollBar.HORIZONTAL,0,1,0,256);
        sbGreen.setBackground(Color.green);
        sbGreen.setValue(green);
        sbBlue = new JScrollBar(JScrollBar.HORIZONTAL,0,1,0,256);
        sbBlue.setBackground(Color.blue);
        sbBlue.setValue(blue);
        // Writes the red value into the triple ccheck selects, refreshes the red label and lets
        // updatecolor rebuild that one colour. For an unknown ccheck the switch changes nothing,
        // and updatecolor ignores it too.
        sbRed.addAdjustmentListener(new AdjustmentListener(){
            public void adjustmentValueChanged(AdjustmentEvent e){
                switch(ccheck){
                    case 0:
                        red = e.getValue();
                        labelr.setText(strRed + getfixedstr(red));
                        break;
                    case 1:
                        bred = e.getValue();
                        labelr.setText(strRed + getfixedstr(bred));
                        break;
                    case 2:
                        cred = e.getValue();
                        labelr.setText(strRed + getfixedstr(cred));
                        break;
                    case 3:
                        sred = e.getValue();
                        labelr.setText(strRed + getfixedstr(sred));
                        break;
                    default:
                        break;
                }
                updatecolor();
            }
        });
        // Green counterpart of the red listener: same routing by ccheck, into the green component
        // of the chosen triple.
        sbGreen.addAdjustmentListener(new AdjustmentListener(){
            public void adjustmentValueChanged(AdjustmentEvent e){
                switch(ccheck){
                    case 0:
                        green = e.getValue();
                        labelg.setText(strGreen + getfixedstr(green));
                        break;
                    case 1:
                        bgreen = e.getValue();
                        labelg.setText(strGreen + getfixedstr(bgreen));
                        break;
                    case 2:
                        cgreen = e.getValue();
                        labelg.setText(strGreen + getfixedstr(cgreen));
                        break;
                    case 3:
                        sgreen = e.getValue();
                        labelg.setText(strGreen + getfixedstr(sgreen));
                        break;
                    default:
                        break;
                }
                updatecolor();
            }
        });
        // Blue counterpart of the red listener, for the blue component of the chosen triple.
        sbBlue.addAdjustmentListener(new AdjustmentListener(){
            public void adjustmentValueChanged(AdjustmentEvent e){
                switch(ccheck){
                    case 0:
                        blue = e.getValue();
                        labelb.setText(strBlue + getfixedstr(blue));
                        break;
                    case 1:
                        bblue = e.getValue();
                        labelb.setText(strBlue + getfixedstr(bblue));
                        break;
                    case 2:
                        cblue = e.getValue();
                        labelb.setText(strBlue + getfixedstr(cblue));
                        break;
                    case 3:
                        sblue = e.getValue();
                        labelb.setText(strBlue + getfixedstr(sblue));
                        break;
                    default:
                        break;
                }
                updatecolor();
            }
        });
        Font f = new Font(Font.SERIF,Font.PLAIN,12);
        // Labels start from the foreground components because foreground is the selected radio
        // button at construction.
        labelr = new JLabel(strRed + getfixedstr(red), JLabel.CENTER);
        labelr.setFont(f);
        labelr.setForeground(Color.red);
        panel2.add(labelr);
        panel2.add(sbRed);
        labelg = new JLabel(strGreen + getfixedstr(green), JLabel.CENTER);
        labelg.setFont(f);
        labelg.setForeground(Color.green.darker());
        panel2.add(labelg);
        panel2.add(sbGreen);
        labelb = new JLabel(strBlue + getfixedstr(blue), JLabel.CENTER);
        labelb.setFont(f);
        labelb.setForeground(Color.blue);
        panel2.add(labelb);
        panel2.add(sbBlue);

        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0,10,0,10);
        gbl.setConstraints(panel2, gbc);
        m_jPanelColor1.add(panel2);

        JPanel tp1 = new JPanel();
        tp1.setLayout(new GridLayout(1,1,300,5));
        // Row 2 holds a blank label that acts as a spacer between the scroll bars and the sample
        // field.
        JLabel tlabel1 = new JLabel(" ",JLabel.CENTER);
        Font tf1 = new Font(Font.SERIF,Font.PLAIN,10);
        tlabel1.setFont(tf1);
        tp1.add(tlabel1);

        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbl.setConstraints(tp1, gbc);
        m_jPanelColor1.add(tp1);

        // サンプル出力用テキストフィールド
        panel3 = new JPanel();
        panel3.setLayout(new GridLayout(1,1,300,5));
        // Large preview text, so that colour changes show clearly.
        samplefield = new JTextField("Sample文字列");
        Font sampleFont = new Font(Font.SERIF,Font.PLAIN,26);
        samplefield.setFont(sampleFont);
        samplefield.setOpaque(true);
        // Only foreground and background are applied here. The sample's caret and selection
        // colours change only once their own triple is edited and updatecolor runs for it.
        samplefield.setForeground(cforeg);
        samplefield.setBackground(cbackg);
        panel3.add(samplefield);

        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0,10,0,10);
        gbl.setConstraints(panel3, gbc);
        m_jPanelColor1.add(panel3);

        // TextColorPanelにコンポーネントを貼り付け
        gbl = new GridBagLayout();
        m_jPanelColor.setLayout(gbl);

        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0,5,0,5);
        gbl.setConstraints(m_jPanelColor1, gbc);
        m_jPanelColor.add(m_jPanelColor1);

        // サンプル文字列の色変化反映
        updatecolor();



/*****************************************************/
//	/// グラフ生成設定１
//
// m_jPanelGraph(JPanel)
//    1.m_jPanelGraph1(JPanel)[生成範囲]
//      slider
//    2.m_jPanelGraph2(JPanel)[面の荒さ]
//		:slider
//    3.m_jPanelGraph3(JPanel)[回転インターバル]
//		:slider
//    4.m_jPanelGraph5(JPanel)[２Ｄグラフプロットの刻み幅]
//		:slider
//
/*****************************************************/

        // 生成範囲スライダの設定
        m_jPanelGraph1.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),"３Ｄグラフ生成範囲"));
        // Two rows: the explanatory label above the slider.
        m_jPanelGraph1.setLayout(new GridLayout(2,1,5,0));
        m_jLabelGraphCW.setText("←狭い　広い→　最大 -8 < x < 8 , -24 < y < 24, -8 < z < 8 の範囲で表示");
        m_jPanelGraph1.add(m_jLabelGraphCW);
        // setValue clamps to the slider's 1..8 range, but m_iCWvalue takes GraphFrame's value as
        // given. If GraphFrame reported 12, the slider would show 8 while getCW returned 12 until
        // the slider moved.
        m_jSliderGraphCW.setValue(GraphFrame.getInstance().getCW());
        m_iCWvalue = GraphFrame.getInstance().getCW();
        m_jSliderGraphCW.setMinorTickSpacing(1);
        m_jSliderGraphCW.setPaintTicks(true);
        m_jSliderGraphCW.setPaintLabels(true);
        m_jSliderGraphCW.setSnapToTicks(true);
        // Added after the initial setValue, so the constructor itself does not trigger this
        // listener.
        m_jSliderGraphCW.addChangeListener(new ChangeListener(){
            public void stateChanged(ChangeEvent e){
                m_iCWvalue = m_jSliderGraphCW.getValue();
        }});
        m_jPanelGraph1.add(m_jSliderGraphCW);

        // 面の荒さスライダの設定
        m_jPanelGraph2.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),"３Ｄグラフ生成時の面の荒さ"));
        m_jPanelGraph2.setLayout(new GridLayout(2,1,5,0));
        m_jLabelGraphDW.setText("←細かい　粗い→　細かいほど３Ｄグラフが滑らかに表示されます");
        m_jPanelGraph2.add(m_jLabelGraphDW);
        // Same pattern as the range slider: clamped on the slider, unclamped in m_iDWvalue until
        // the user drags.
        m_jSliderGraphDW.setValue(GraphFrame.getInstance().getDW());
        m_iDWvalue = GraphFrame.getInstance().getDW();
        m_jSliderGraphDW.setMinorTickSpacing(1);
        m_jSliderGraphDW.setPaintTicks(true);
        m_jSliderGraphDW.setPaintLabels(true);
        m_jSliderGraphDW.setSnapToTicks(true);
        m_jSliderGraphDW.addChangeListener(new ChangeListener(){
            public void stateChanged(ChangeEvent e){
                m_iDWvalue = m_jSliderGraphDW.getValue();
        }});
        m_jPanelGraph2.add(m_jSliderGraphDW);

        // 回転インターバルスライダの設定
        m_jPanelGraph3.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),"グラフ回転インターバル"));
        m_jPanelGraph3.setLayout(new GridLayout(2,1,5,0));
        m_jLabelGraphInterval.setText("推奨インターバル100ミリ秒です。短いほど細かく回転します");
        // A nested two-row panel carries both interval notes, the second in red, so that the outer
        // panel's two rows remain notes then slider.
        m_jPanelGraph4.setLayout(new GridLayout(2,1,5,0));
        m_jPanelGraph4.add(m_jLabelGraphInterval);
        m_jLabelGraphInterval2.setText("注意!小さいと、マシンパワーを必要とするのでフリーズする場合があります");
        m_jLabelGraphInterval2.setForeground(Color.red);
        m_jPanelGraph4.add(m_jLabelGraphInterval2);
        m_jPanelGraph3.add(m_jPanelGraph4);
        m_jSliderGraphInterval.setValue(GraphFrame.getInstance().getInterval());
        m_iInterval = GraphFrame.getInstance().getInterval();
        // Snapping with minor spacing 50 from the minimum 50 limits values to 50, 100, ..., 500
        // under the standard Swing slider UI. A release at 230 settles on 250.
        m_jSliderGraphInterval.setMajorTickSpacing(100);
        m_jSliderGraphInterval.setMinorTickSpacing(50);
        m_jSliderGraphInterval.setPaintTicks(true);
        m_jSliderGraphInterval.setPaintLabels(true);
        m_jSliderGraphInterval.setSnapToTicks(true);
        m_jSliderGraphInterval.addChangeListener(new ChangeListener(){
            public void stateChanged(ChangeEvent e){
                m_iInterval = m_jSliderGraphInterval.getValue();
        }});
        m_jPanelGraph3.add(m_jSliderGraphInterval);

        m_jPanelGraph5.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),"２Ｄグラフプロットの刻み幅"));
        m_jPanelGraph5.setLayout(new GridLayout(2,1,5,0));
        m_jLabelGraphPlotInterval.setText("←細かい　粗い→　細かいと２Ｄグラフが滑らかに表示されます");
        m_jPanelGraph5.add(m_jLabelGraphPlotInterval);
        // m_dPlotInterval keeps GraphFrame's exact value, while the slider gets it truncated by
        // intValue. A value of 2.7 shows as 2, but getPlotInterval still returns 2.7 until the
        // slider moves; from then on it is a whole number.
        m_dPlotInterval = GraphFrame.getInstance().getPlotInterval();
        m_jSliderGraphPlotInterval.setValue((new Double(m_dPlotInterval)).intValue());
        // Snapping works on ticks that start at the minimum 1 and step by 5, so the slider settles
        // on 1, 6, 11 and so on.
        m_jSliderGraphPlotInterval.setMinorTickSpacing(5);
        m_jSliderGraphPlotInterval.setPaintTicks(true);
        m_jSliderGraphPlotInterval.setPaintLabels(true);
        m_jSliderGraphPlotInterval.setSnapToTicks(true);
        m_jSliderGraphPlotInterval.addChangeListener(new ChangeListener(){
            public void stateChanged(ChangeEvent e){
                m_dPlotInterval = m_jSliderGraphPlotInterval.getValue();
        }});
        m_jPanelGraph5.add(m_jSliderGraphPlotInterval);

        gbl = new GridBagLayout();
        m_jPanelGraph.setLayout(gbl);

        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0,5,0,5);
        // The graph tab stacks its sections in rows 0 to 3. m_jPanelGraph4 takes no cell here,
        // because it sits inside m_jPanelGraph3.
        gbl.setConstraints(m_jPanelGraph1, gbc);
        m_jPanelGraph.add(m_jPanelGraph1);

        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0,5,0,5);
        gbl.setConstraints(m_jPanelGraph2, gbc);
        m_jPanelGraph.add(m_jPanelGraph2);

        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0,5,0,5);
        gbl.setConstraints(m_jPanelGraph3, gbc);
        m_jPanelGraph.add(m_jPanelGraph3);

        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0,5,0,5);
        gbl.setConstraints(m_jPanelGraph5, gbc);
        m_jPanelGraph.add(m_jPanelGraph5);


/*****************************************************/
//	/// グラフ生成設定２
//
//   m_jPanelGraphEdit(JPanel)
//		1.m_jPanelGraphEdit2(JPanel)[２Ｄ]
//			m_jPanelGraphEdit3(JPanel)
//			:X座標 Label : m_jLabelGraphEdit
//			:X座標 TextField : m_jTextFieldGraph2DX
//			:Y座標 Label : m_jLabelGraphEdit2
//			:Y座標 TextField : m_jTextFieldGraph2DY
//		2.m_jPanelGraphEdit4(JPanel)[３Ｄ]
//			:X座標 Label : m_jLabelGraphEdit3
//			:X座標 TextField : m_jTextFieldGraph3DX
//			:Y座標 Label : m_jLabelGraphEdit4
//			:Y座標 TextField : m_jTextFieldGraph3DY
//		(1,2をタイトル「ホーム実行時に移動する中心座標」のパネル m_jPanelGraphEdit5 に貼り付け)
//
//		3.m_jPanelGraphEdit6(JPanel)[起動時の軸初期状態]
//			:軸表示 チェックボックス（２Ｄ） : m_jChBox3
//			:軸表示 チェックボックス（３Ｄ） : m_jChBox4
//		4.m_jPanelGraphEdit7(JPanel)[グリッド]
//			:グリッド表示 : m_jChBox5
//			:起動時のグリッド幅 : m_jChBox6
//			:グリッド幅 : m_jChBox7
//		5.m_jPanelGraphEdit8(JPanel)[スケール]
//			:スケール TextField : m_jTextFieldGraphScale
//
//		(m_jPanelGraphEdit5,6,7,8を m_jPanelGraphEdit に貼り付け)
/*****************************************************/
        // ホーム実行時に移動する中心座標パネル
        GridBagLayout g6 = new GridBagLayout();
        m_jPanelGraphEdit2.setLayout(g6);
        m_jPanelGraphEdit2.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),"２Ｄ"));
        GridBagConstraints gc6 = new GridBagConstraints();
        gc6.fill = GridBagConstraints.BOTH;
        gc6.gridx = 0;
        gc6.gridy = 0;
        gc6.gridheight = 1;
        gc6.gridwidth = 1;
        gc6.insets = new Insets(0,5,0,5);
        m_jPanelGraphEdit3.setLayout(new FlowLayout());
        m_jLabelGraphEdit.setText("Ｘ軸座標");
        m_jPanelGraphEdit3.add(m_jLabelGraphEdit);
        m_jTextFieldGraph2DX.setText((new Double(GraphFrame.getInstance().getHomePointX())).toString());
        m_jTextFieldGraph2DX.setValidValue("0123456789.-");
        m_jPanelGraphEdit3.add(m_jTextFieldGraph2DX);
        m_jLabelGraphEdit2.setText("Ｙ軸座標");
        m_jPanelGraphEdit3.add(m_jLabelGraphEdit2);
        m_jTextFieldGraph2DY.setText((new Double(GraphFrame.getInstance().getHomePointY())).toString());
        m_jTextFieldGraph2DY.setValidValue("0123456789.-");
        m_jPanelGraphEdit3.add(m_jTextFieldGraph2DY);
        g6.setConstraints(m_jPanelGraphEdit3, gc6);
        m_jPanelGraphEdit2.add(m_jPanelGraphEdit3);
        m_jPanelGraphEdit4.setLayout(new FlowLayout());
        m_jPanelGraphEdit4.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),"３Ｄ"));
        m_jLabelGraphEdit3.setText("Ｘ軸座標");
        m_jPanelGraphEdit4.add(m_jLabelGraphEdit3);
        m_jTextFieldGraph3DX.setText((new Double(GraphFrame.getInstance().getHomePointEyeX())).toString());
        m_jTextFieldGraph3DX.setValidValue("0123456789.-");
        m_jPanelGraphEdit4.add(m_jTextFieldGraph3DX);
        m_jLabelGraphEdit4.setText("Ｙ軸座標");
        m_jPanelGraphEdit4.add(m_jLabelGraphEdit4);
        m_jTextFieldGraph3DY.setText((new Double(GraphFrame.getInstance().getHomePointEyeY())).toString());
        m_jTextFieldGraph3DY.setValidValue("0123456789.-");
        m_jPanelGraphEdit4.add(m_jTextFieldGraph3DY);

        // Fresh layout for the outer coordinate panel: the 2D box at column 0 and the 3D box at
        // column 1 of one row.
        g6 = new GridBagLayout();
        m_jPanelGraphEdit5.setLayout(g6);
        m_jPanelGraphEdit5.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),"ホーム実行時に移動する中心座標"));
        gc6 = new GridBagConstraints();
        gc6.fill = GridBagConstraints.BOTH;
        gc6.gridx = 0;
        gc6.gridy = 0;
        gc6.gridheight = 1;
        gc6.gridwidth = 1;
        g6.setConstraints(m_jPanelGraphEdit2, gc6);
        m_jPanelGraphEdit5.add(m_jPanelGraphEdit2);

        // Only the second cell gets side insets. The first used the fresh gc6, whose insets
        // default to zero.
        gc6.gridx = 1;
        gc6.gridy = 0;
        gc6.gridheight = 1;
        gc6.gridwidth = 1;
        gc6.insets = new Insets(0,5,0,5);
        g6.setConstraints(m_jPanelGraphEdit4, gc6);
        m_jPanelGraphEdit5.add(m_jPanelGraphEdit4);

        // The no-argument GridLayout puts everything on one row, so the two axis boxes sit side by
        // side.
        m_jPanelGraphEdit6.setLayout(new GridLayout());
        m_jPanelGraphEdit6.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),"起動時の軸初期状態"));
        m_jChBox3.setText("軸の表示/非表示（２Ｄ）");
        m_jChBox3.setSelected(GraphFrame.getInstance().isDefaultGraphAxis());
        m_jPanelGraphEdit6.add(m_jChBox3);
        m_jChBox4.setText("軸の表示/非表示（３Ｄ）");
        m_jChBox4.setSelected(GraphFrame.getInstance().isDefaultAxis());
        m_jPanelGraphEdit6.add(m_jChBox4);

        // The 2x2 grid is filled row by row. m_jChBox5 and m_jChBox6 fill the top row, then a
        // blank label and m_jChBox7 the bottom row, which puts m_jChBox7 under m_jChBox6.
        m_jPanelGraphEdit7.setLayout(new GridLayout(2,2));
        m_jPanelGraphEdit7.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),"グリッド"));
        m_jChBox5.setText("起動時のグリッド表示/非表示（２Ｄのみ）");
        m_jChBox5.setSelected(GraphFrame.getInstance().isDefaultMeasure());
        m_jPanelGraphEdit7.add(m_jChBox5);
        m_jChBox6.setText("起動時のグリッド幅、π／２単位・１論理単位");
        m_jChBox6.setSelected(GraphFrame.getInstance().isDefaultMeasureMode());
        m_jPanelGraphEdit7.add(m_jChBox6);
        JLabel lb = new JLabel("");
        m_jPanelGraphEdit7.add(lb);
        m_jChBox7.setText("グリッドの幅設定、π／２単位・１論理単位");
        m_jChBox7.setSelected(GraphFrame.getInstance().isMeasureMode());
        m_jPanelGraphEdit7.add(m_jChBox7);


        m_jPanelGraphEdit8.setLayout(new FlowLayout());
        m_jPanelGraphEdit8.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),"スケール"));
        m_jLabelGraphEdit5.setText("もとの大きさにもどす選択時のScale値　値の範囲は10～1000");
        m_jPanelGraphEdit8.add(m_jLabelGraphEdit5);
        // Starts from GraphFrame's default scale as text. getScale parses it back and clamps it to
        // 10..1000.
        m_jTextFieldGraphScale.setText((new Double(GraphFrame.getInstance().getDefaultScale())).toString());
        m_jPanelGraphEdit8.add(m_jTextFieldGraphScale);


        g6 = new GridBagLayout();
        m_jPanelGraphEdit.setLayout(g6);
        // The four sections of the second graph tab go in rows 0 to 3, each with newly built
        // constraints.
        GridBagConstraints gc9 = new GridBagConstraints();
        gc9.fill = GridBagConstraints.BOTH;
        gc9.gridx = 0;
        gc9.gridy = 0;
        gc9.gridheight = 1;
        gc9.gridwidth = 1;
        g6.setConstraints(m_jPanelGraphEdit5, gc9);
        m_jPanelGraphEdit.add(m_jPanelGraphEdit5);
        gc9 = new GridBagConstraints();
        gc9.fill = GridBagConstraints.BOTH;
        gc9.gridx = 0;
        gc9.gridy = 1;
        gc9.gridheight = 1;
        gc9.gridwidth = 1;
        g6.setConstraints(m_jPanelGraphEdit6, gc9);
        m_jPanelGraphEdit.add(m_jPanelGraphEdit6);
        gc9 = new GridBagConstraints();
        gc9.fill = GridBagConstraints.BOTH;
        gc9.gridx = 0;
        gc9.gridy = 2;
        gc9.gridheight = 1;
        gc9.gridwidth = 1;
        g6.setConstraints(m_jPanelGraphEdit7, gc9);
        m_jPanelGraphEdit.add(m_jPanelGraphEdit7);
        gc9 = new GridBagConstraints();
        gc9.fill = GridBagConstraints.BOTH;
        gc9.gridx = 0;
        gc9.gridy = 3;
        gc9.gridheight = 1;
        gc9.gridwidth = 1;
        g6.setConstraints(m_jPanelGraphEdit8, gc9);
        m_jPanelGraphEdit.add(m_jPanelGraphEdit8);

/*****************************************************/
//	/// タブ
//
//   m_jTabPane(JTabbedPane)
//		m_jPanelHistory(JPanel)
//		m_jPanelPrompt(JPanel)
//		m_jPanelColor(JPanel)
//		m_jPanelGraph(JPanel)
//		m_jPanelGraphEdit(JPanel)
//	の５つパネルを重ねる
/*****************************************************/
        m_jTabPane.addTab("各種設定", m_jPanelHistory);
        m_jTabPane.addTab("プロンプト", m_jPanelPrompt);
        m_jTabPane.addTab("テキスト色", m_jPanelColor);
        m_jTabPane.addTab("グラフ設定１", m_jPanelGraph);
        m_jTabPane.addTab("グラフ設定２", m_jPanelGraphEdit);

        // A vertical BoxLayout puts the tab pane above the OK/Cancel row.
        Container contentPane = getContentPane();
        contentPane.setLayout(new BoxLayout(contentPane,BoxLayout.Y_AXIS));
        contentPane.add(m_jTabPane);
        contentPane.add(Box.createHorizontalGlue());
        contentPane.add(m_jPanelOkCan);
        addWindowListener(new OptionDialog_this_windowAdapter(this));
    }

    /**
     * コンポーネント配置終了後
     * 起動場所，大きさを決めてダイアログを表示
     *@param parentSize 親クラスの大きさ
     *@param newLoc 新しい位置
     */
    public void display(Dimension parentSize, Point newLoc) {
        // Centres the dialog over the parent. For a parent of 800x600 at (100,50) and a preferred
        // size of 400x300, x = (800-400)/2+100 = 300 and y = (600-300)/2+50 = 200.
        Dimension d = getPreferredSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int x = ((parentSize.width - d.width)/2)+newLoc.x;
        int y = ((parentSize.height - d.height)/2)+newLoc.y;
        // Only positions past the right or bottom of the screen are replaced, by the screen's
        // midpoint: on a 1280x800 screen, y = 900 moves the corner to (640,400). A negative x or y
        // is kept.
        if(screenSize.height < y || screenSize.width < x) {
            y = screenSize.height / 2;
            x = screenSize.width / 2;
        }
        setLocation(x, y);
        // Modality is set before show, so show returns only once OK, Cancel or closing the window
        // has disposed the dialog; the getters are read after that.
        setModal(true);
        // pack sizes the dialog to its preferred size without moving it from the location just
        // set.
        pack();
        show();
    }
    /**
     * ダイアログを表示
     */
    public void display() {
        // Same modal sequence as the other display, without setting any location.
        setModal(true);
        pack();
        show();
    }

    /**
     * Windowを閉じる
     */
    protected void processWindowEvent(WindowEvent e) {
        // Closing the window goes through cancel just as the Cancel button does, leaving m_bOk
        // false. The superclass call still delivers the event to registered window listeners.
        if(e.getID()==WindowEvent.WINDOW_CLOSING) {
        cancel();
        }
        super.processWindowEvent(e);
    }


    /**
     * ダイアログを閉じる
     */
    public void cancel() {
        // Disposing does not clear any field, and the widgets keep their state, so every getter
        // still works after the dialog is gone.
        dispose();
    }
    /**
     * @return OK，Cancelボタンの値
     */
    public boolean isOk() {
        // True only when the OK handler ran; Cancel and window closing leave it false.
        return m_bOk;
    }

    /**
     * 欄の数値（空や数値でないときは今の値）
     */
    private double toDouble(NumericField field, double current){
        // new Double(String) parses as Double.parseDouble does. " 2.5 " gives 2.5 after trimming,
        // while an empty field or a lone minus sign throws NumberFormatException and the caller's
        // current value is returned instead.
        try{
            return (new Double(field.getText())).doubleValue();
        }catch(NumberFormatException e){
            return current;
        }
    }

    /**
     * グラフパネル２Ｄのホームを実行時の移動座標
     * @return X座標
     */
    public double getHomePointX(){
        // Falls back to GraphFrame's current home X, so unparsable text keeps the existing setting
        // rather than failing.
        return toDouble(m_jTextFieldGraph2DX, GraphFrame.getInstance().getHomePointX());
    }
    /**
     * グラフパネル２Ｄのホームを実行時の移動座標
     * @return Y座標
     */
    public double getHomePointY(){
        return toDouble(m_jTextFieldGraph2DY, GraphFrame.getInstance().getHomePointY());
    }
    /**
     * グラフパネル３Ｄのホームを実行時の移動座標
     * @return X座標
     */
    public double getHomePointEyeX(){
        // Same fallback for the 3D eye X coordinate, using GraphFrame's current eye position.
        return toDouble(m_jTextFieldGraph3DX, GraphFrame.getInstance().getHomePointEyeX());
    }
    /**
     * グラフパネル３Ｄのホームを実行時の移動座標
     * @return Y座標
     */
    public double getHomePointEyeY(){
        return toDouble(m_jTextFieldGraph3DY, GraphFrame.getInstance().getHomePointEyeY());
    }
    /**
     * コマンド履歴をログファイルに保持を選択するチェックボックス
     * @return 履歴をログファイルに保持選択値
     */
    public boolean isHistoryFlag() {
        // The value copied by OK; true if OK was never pressed.
        return m_bHistoryFlag;
    }
    /**
     * 起動時に初期入力を読み込むを選択するチェックボックス
     * @return 起動時に初期入力読み込み選択値
     */
    public boolean isProfileFlag() {
        return m_bProfileFlag;
    }
    /**
     * ログファイルに書き込む形式の選択
     * @return 書き込み形式
     */
    public int getLogingType(){
        // Read live from the combo box, so the choice counts even after Cancel.
        return m_jComboBoxLogType.getSelectedIndex();
    }
    /**
     * ログファイル指定パス
     * @return 履歴ファイルパス
     */
    public String getLogingFilePath(){
        // Read live from the text field, as typed or as set by the chooser.
        return m_jTextFieldLog.getText();
    }
    /**
     * 通常プロンプト
     * @return 通常プロンプト記号
     */
    public String getTrueFace() {
        // Null unless OK was pressed, since only the OK handler assigns it.
        return m_sNewTrueFace;
    }
    /**
     * エラー時プロンプト
     * @return エラー時プロンプト記号
     */
    public String getFalseFace() {
        return m_sNewFalseFace;
    }

    /**
     * スクロールバーの色変化に伴う色変更
     */
    public void updatecolor(){
        // Rebuilds only the colour ccheck names and pushes it to the matching property of the
        // sample field. With ccheck 1 and bred, bgreen, bblue of 255, 255, 0, the sample
        // background becomes yellow. Any other ccheck value changes nothing.
        switch(ccheck){
            case 0:
                cforeg = new Color(red,green,blue);
                samplefield.setForeground(cforeg);
                break;
            case 1:
                cbackg = new Color(bred,bgreen,bblue);
                samplefield.setBackground(cbackg);
                break;
            case 2:
                ccaret = new Color(cred,cgreen,cblue);
                samplefield.setCaretColor(ccaret);
                break;
            case 3:
                cselect = new Color(sred,sgreen,sblue);
                samplefield.setSelectionColor(cselect);
                break;
            default:
                break;
        }
    }
    /**
     * 前景色
     * @return 前景色
     */
    public Color getForeColor(){
        // The last colour built for the foreground, by the constructor or by updatecolor.
        return cforeg;
    }
    /**
     * 背景色
     * @return 背景色
     */
    public Color getBackColor(){
        return cbackg;
    }
    /**
     * キャレット色
     * @return キャレット色
     */
    public Color getCaretColor(){
        return ccaret;
    }
    /**
     * 選択色
     * @return 選択色
     */
    public Color getSelectionColor(){
        return cselect;
    }
    /**
     * 生成範囲設定値
     * @return 設定値
     */
    public int getCW(){
        // Returns the mirror field, not the slider, so it can differ from the slider position as
        // described where it is seeded.
        return m_iCWvalue;
    }
    /**
     * 面の荒さ設定値
     * @return 設定値
     */
    public int getDW(){
        return m_iDWvalue;
    }
    /**
     * グラフ回転インターバル
     * @return 設定値
     */
    public int getInterval(){
        return m_iInterval;
    }

    /**
     * ２Ｄグラフのプロット間隔値
     * @return プロット間隔値
     */
    public double getPlotInterval(){
        // May hold a fractional value from GraphFrame until the slider moves.
        return m_dPlotInterval;
    }
    /**
     * ２Dの軸の表示/非表示設定値
     * @return 設定値
     */
    public boolean isGraphAxis(){
        // Read live from the checkbox, like the other axis and grid getters below.
        return m_jChBox3.isSelected();
    }
    /**
     * ３Dの軸の表示/非表示設定値
     * @return 設定値
     */
    public boolean isAxis(){
        return m_jChBox4.isSelected();
    }
    /**
     * ２Ｄグリッド表示/非表示設定値
     * @return 設定値
     */
    public boolean isMeasure(){
        return m_jChBox5.isSelected();
    }
    /**
     * 起動時のグリッド幅単位（１，π／２）設定値
     * @return 設定値
     */
    public boolean isDefaultMeasureMode(){
        return m_jChBox6.isSelected();
    }
    /**
     * グリッド幅単位（１，π／２）設定値
     * @return 設定値
     */
    public boolean isMeasureMode(){
        return m_jChBox7.isSelected();
    }

    /**
     * もとの大きさのScale値（10～1000に収める）
     * @return Scaleの値
     */
    public double getScale(){
        // Unparsable text falls back to GraphFrame's default scale, which is clamped too. "5"
        // gives 10.0, "2500" gives 1000.0, "250" gives 250.0.
        double defscale = toDouble(m_jTextFieldGraphScale, GraphFrame.getInstance().getDefaultScale());
        if(defscale<10)
            defscale = 10.0;
        if(defscale>1000)
            defscale = 1000.0;
        return defscale;
    }

    /**
     * 数字の数が1桁から3桁かをチェックし，3つ分の桁に揃える
     *@param i 数字
     */
    public String getfixedstr(int i){
        // Pads to three digits for the colour labels: 7 gives "007", 42 gives "042" and 255 gives
        // "255". A value of 1000 or more is returned unpadded.
        String pstr = "";
        if(i<10){
            pstr = "00"+i;
        }else if(i<100){
            pstr = "0"+i;
        }else{
            pstr = ""+i;
        }
        return pstr;
    }


}
