/*
 * Builds and runs the main window of a math text application as a single shared frame. The
 * constructor restores the window's position and size from stored preferences, then builds the
 * menu bar, a right-click popup and four toolbars; every menu item, toolbar button and popup item
 * is wired to the same set of handler methods. Those handlers act on the shared MathTextArea
 * singleton and the shared GraphFrame singleton. Window events drive the lifecycle: opening loads
 * the history and profile and syncs the toolbar controls, and closing writes preferences and the
 * history file before the process exits.
 */
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import jp.ac.velbelia.graphics.Scale;

/**
 * Main application frame; the only instance is created when the class loads and is obtained
 * through getInstance, since the constructor is private.
 */
public class MathFrame extends JFrame{

    //シングルトンパターン
    private static final MathFrame _instance = new MathFrame();

    /**
     * Content pane of this frame, set to a BorderLayout with the toolbars at the top and the
     * scrolling text area in the centre.
     */
    private JPanel contentPane;

    //JMenuBar
    private JMenuBar jMenuBar1 = new JMenuBar();
    /**
     * Menus and items are created here with no text; their labels, accelerators, icons and
     * listeners are all assigned in the constructor.
     */
    private JMenu jMenuFile = new JMenu();
    private JMenuItem jMenuFileNew = new JMenuItem();
    private JMenuItem jMenuFileSave = new JMenuItem();
    private JMenuItem jMenuFileSaveAs = new JMenuItem();
    private JCheckBoxMenuItem jMenuFileLoging = new JCheckBoxMenuItem();
    private JMenuItem jMenuFilePrint = new JMenuItem();
    private JMenuItem jMenuFileExit = new JMenuItem();
    private JMenu jMenuEdit = new JMenu();
    private JMenuItem jMenuEditCopy = new JMenuItem();
    private JMenuItem jMenuEditCut = new JMenuItem();
    private JMenuItem jMenuEditPaste = new JMenuItem();
    private JMenuItem jMenuEditSelAll = new JMenuItem();
    private JMenu jMenuView = new JMenu();
    private JCheckBoxMenuItem jChMenuViewGraphShowHide = new JCheckBoxMenuItem();
    private JMenu jMenuViewToolShow = new JMenu();
    private JCheckBoxMenuItem jMenuViewFileShow = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jMenuViewFontShow = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jMenuViewInsertShow = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem jMenuViewGraphShow = new JCheckBoxMenuItem();
    private JMenuItem jMenuViewFont = new JMenuItem();
    private JCheckBoxMenuItem jMenuViewReverse = new JCheckBoxMenuItem();
    private JMenu jMenuInsert = new JMenu();
    private JMenuItem jMenuInsertMath = new JMenuItem();
    private JMenu jMenuTool = new JMenu();
    private JMenuItem jMenuToolMacro = new JMenuItem();
    private JMenuItem jMenuToolOption = new JMenuItem();
    private JMenu jMenuHelp = new JMenu();
    private JMenuItem jMenuHelpVersion = new JMenuItem();
    //JToolBar
    private JToolBar jToolBar = new JToolBar();
    /**
     * The file, print and edit buttons go on jToolBar, bold and italic on jToolBar2, the
     * input-support button on jToolBar3, and the graph and logging toggles on jToolBar4.
     */
    private JButton jButtonSaveFile = new JButton();
    private JButton jButtonSavePFile = new JButton();
    private JButton jButtonNewFile = new JButton();
    private JToolBar jToolBar2 = new JToolBar();
    private JButton jButtonSum = new JButton();
    private JToolBar jToolBar3 = new JToolBar();
    private JButton jButtonMath = new JButton();
    private JToolBar jToolBar4 = new JToolBar();
    private JButton jButtonPrint = new JButton();
    private JButton jButtonCopy = new JButton();
    private JButton jButtonCut = new JButton();
    private JButton jButtonPaste = new JButton();
    private JToggleButton jButtonBold = new JToggleButton();
    private JToggleButton jButtonItalic = new JToggleButton();
    private JToggleButton jButtonShowHide = new JToggleButton();
    private JToggleButton jButtonLoging = new JToggleButton();

    /**
     * Icons are loaded once in the constructor and shared by the menu item, toolbar button and
     * popup item that run the same action.
     */
    private ImageIcon imagePrint;
    private ImageIcon imageSaveFile;
    private ImageIcon imageSavePFile;
    private ImageIcon imageNewFile;
    private ImageIcon imageExit;
    private ImageIcon imageCopy;
    private ImageIcon imageCut;
    private ImageIcon imagePaste;
    private ImageIcon imageAll;
    private ImageIcon imageGraphShowHide;
    private ImageIcon imageFont;
    private ImageIcon imageRightTurn;
    private ImageIcon imageToolBar;
    private ImageIcon imageBold;
    private ImageIcon imageItalic;
    private ImageIcon imageMath;
    private ImageIcon imageMacro;
    private ImageIcon imageOption;
    private ImageIcon imageLoging;
    private ImageIcon imageVersion;

    /**
     * Holds the toolbars in a left-aligned FlowLayout at the top of the window.
     */
    private JPanel jToolBarPanel = new JPanel();
    private JPanel jToolBarPanel2 = new JPanel();

    private BorderLayout borderLayout1 = new BorderLayout();
    private JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Shared text area singleton; every edit, save, print and option handler reads or changes it.
     */
    private MathTextArea m_jTextArea;
    /**
     * Input-support window; it is replaced with a fresh instance each time it is reopened after
     * being closed.
     */
    private MathListFrame m_List_Frame;

    //PopMenuの各項目
    private JPopupMenu jPopMenu;
    /**
     * Right-click popup items; they call the same handlers as the Edit menu, and their enabled
     * state is recomputed on each right-click.
     */
    private JMenuItem jPopMenuCopy;
    private JMenuItem jPopMenuCut;
    private JMenuItem jPopMenuPaste;
    private JMenuItem jPopMenuSelAll;

    /**
     * Set from the graph window's visibility at construction and by instructEvent.
     */
    private boolean _graphflag;

    //コンストラクタ
    private MathFrame() {

	// GraphFrame.getInstance runs here, so the graph singleton is obtained during this frame's
	// class initialisation.
	this._graphflag = GraphFrame.getInstance().isShowing();
	// The text area is fetched before any menu is built, because the wrap checkbox and the
	// input-support window both read from it.
	m_jTextArea = MathTextArea.getInstance();
		
	// The input-support window is given the text area's parser, so both use the same parser.
	m_List_Frame = new MathListFrame("入力支援ウィンドウ",m_jTextArea.getParser());
	
	//リスナ登録
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	
	//×ボタン機能解除
	setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

	// Window icon comes from a resource placed beside this class.
	this.setIconImage(new ImageIcon(MathFrame.class.getResource("main.gif")).getImage());
	
	//パラメータの呼び出し（画面の位置と大きさの設定）
	Prefs pref = new Prefs();
	// Width and height start from defaults of 800 by 600 when no preference is stored, and any
	// stored value larger than the screen is cut to the screen size.
	int x, y, w, h;
	// If a stored value is not a valid integer, the NumberFormatException skips every remaining
	// location and size setting, and the frame keeps whatever it already had.
	try {
	    //画面サイズの取得
	    Toolkit  t = Toolkit.getDefaultToolkit();
	    Dimension d = t.getScreenSize();

	    // Stored values come back as strings, with "0" as the default. Example: a stored x of 3000
	    // on a 1920-wide screen gives x = 1920.
	    Integer orgInt = new Integer(pref.get("鱒の助画面ロケーションx", "0"));
	    // Only values above the screen size are cut down; smaller values, including negative ones,
	    // are used as stored.
	    if(orgInt.intValue() > d.width) orgInt = new Integer(d.width);
	    x = orgInt.intValue();
	    orgInt = new Integer(pref.get("鱒の助画面ロケーションy", "0"));
	    if(orgInt.intValue() > d.height) orgInt = new Integer(d.height);
	    y = orgInt.intValue();
	    // Location is applied before the size is read, so a bad size value still leaves the
	    // restored location in place.
	    this.setLocation(x, y);

	    // Height is read before width, but both are applied together in setSize.
	    orgInt = new Integer(pref.get("鱒の助画面高さ", "600"));
	    if(orgInt.intValue() > d.height) orgInt = new Integer(d.height);
	    h = orgInt.intValue();
	    orgInt = new Integer(pref.get("鱒の助画面幅", "800"));
	    if(orgInt.intValue() > d.width) orgInt = new Integer(d.width);
	    w = orgInt.intValue();
	    // Reached only if all four values parsed, so size is never restored from a partial set of
	    // values.
	    this.setSize(new Dimension(w, h));
	} catch(NumberFormatException e) {

	}

	jMenuFile.setText("ファイル");
	jMenuFileNew.setText("新規作成");
	jMenuFileNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, Event.CTRL_MASK));
	// Each anonymous listener only forwards to a named public handler, so the menu item, toolbar
	// button and popup item for one action share a single code path.
	jMenuFileNew.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuFileNew_actionPerformed(e);
		}
	    });
	jMenuFileSave.setText("上書き保存");
	jMenuFileSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK));
	jMenuFileSave.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuFileSave_actionPerformed(e);
		}
	    });
	jMenuFileSaveAs.setText("テキストを名前を付けて保存...");
	jMenuFileSaveAs.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuFileSaveAs_actionPerformed(e);
		}
	    });
	jMenuFileLoging.setText("ロギングモード");
	jMenuFileLoging.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuFileLoging_actionPerformed(e);
		}
	    });
	jMenuFilePrint.setText("印刷...");
	jMenuFilePrint.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuFilePrint_actionPerformed(e);
		}
	    });
	jMenuFileExit.setText("終了");
	jMenuFileExit.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuFileExit_actionPerformed(e);
		}
	    });
	jMenuEdit.setText("編集");
	jMenuEditCut.setText("切り取り");
	jMenuEditCut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK));
	jMenuEditCut.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuEditCut_actionPerformed(e);
		}
	    });
	jMenuEditCopy.setText("コピー");
	jMenuEditCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK));
	jMenuEditCopy.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuEditCopy_actionPerformed(e);
		}
	    });
	jMenuEditPaste.setText("貼り付け");
	jMenuEditPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, Event.CTRL_MASK));
	jMenuEditPaste.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuEditPaste_actionPerformed(e);
		}
	    });
	jMenuEditSelAll.setText("すべて選択");
	jMenuEditSelAll.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuEditSelAll_actionPerformed(e);
		}
	    });
	jMenuView.setText("表示");
	jMenuViewToolShow.setText("ツールバー");
	jChMenuViewGraphShowHide.setText("グラフ/表示・非表示");
	jChMenuViewGraphShowHide.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuViewGraphShowHide_actionPerformed(e);
		}
	    });
	jMenuViewFileShow.setText("標準");
	jMenuViewFileShow.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuViewFileShow_actionPerformed(e);
		}
	    });

	jMenuViewFontShow.setText("書式設定");
	jMenuViewFontShow.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuViewFontShow_actionPerformed(e);
		}
	    });
	jMenuViewFont.setText("フォント...");
	jMenuViewFont.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuViewFont_actionPerformed(e);
		}
	    });
	jMenuViewReverse.setText("右端で折り返す");
	// The wrap checkbox starts from the text area's current wrap setting, so the menu matches the
	// text area from the start.
	jMenuViewReverse.setSelected(m_jTextArea.getLineWrap());
	jMenuViewReverse.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuViewReverse_actionPerformed(e);
		}
	    });
	jMenuViewInsertShow.setText("挿入");
	jMenuViewInsertShow.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuViewInsertShow_actionPerformed(e);
		}
	    });
	jMenuInsert.setText("挿入");
	jMenuInsertMath.setText("入力支援...");
	jMenuInsertMath.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, Event.CTRL_MASK));
	jMenuInsertMath.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuInsertMath_actionPerformed(e);
		}
	    });
	jMenuTool.setText("ツール");
	jMenuToolMacro.setText("マクロ...");
	jMenuToolMacro.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuToolMacro_actionPerformed(e);
		}
	    });
	jMenuToolOption.setText("オプション...");
	jMenuToolOption.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuToolOption_actionPerformed(e);
		}
	    });

	jMenuViewGraphShow.setText("グラフ");
	jMenuViewGraphShow.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuViewGraphShow_actionPerformed(e);
		}
	    });
	jMenuHelp.setText("ヘルプ");
	jMenuHelpVersion.setText("バージョン情報...");
	jMenuHelpVersion.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuHelpVersion_actionPerformed(e);
		}
	    });
	jMenuViewToolShow.add(jMenuViewFileShow);
	jMenuViewToolShow.add(jMenuViewFontShow);
	jMenuViewToolShow.add(jMenuViewInsertShow);
	jMenuViewToolShow.add(jMenuViewGraphShow);
	jMenuFile.add(jMenuFileNew);
	jMenuFile.add(jMenuFileSave);
	jMenuFile.add(jMenuFileSaveAs);
	jMenuFile.addSeparator();
	jMenuFile.add(jMenuFileLoging);
	jMenuFile.addSeparator();
	jMenuFile.add(jMenuFilePrint);
	jMenuFile.addSeparator();
	jMenuFile.add(jMenuFileExit);
	jMenuEdit.add(jMenuEditCut);
	jMenuEdit.add(jMenuEditCopy);
	jMenuEdit.add(jMenuEditPaste);
	jMenuEdit.addSeparator();
	jMenuEdit.add(jMenuEditSelAll);
	jMenuInsert.add(jMenuInsertMath);
	jMenuTool.add(jMenuToolMacro);
	jMenuTool.add(jMenuToolOption);
	jMenuView.add(jMenuViewToolShow);
	jMenuView.addSeparator();
	jMenuView.add(jMenuViewReverse);
	jMenuView.addSeparator();
	jMenuView.add(jMenuViewFont);
	jMenuView.addSeparator();
	jMenuView.add(jChMenuViewGraphShowHide);
	jMenuHelp.add(jMenuHelpVersion);
	jMenuBar1.add(jMenuFile);
	jMenuBar1.add(jMenuEdit);
	jMenuBar1.add(jMenuView);
	jMenuBar1.add(jMenuInsert);
	jMenuBar1.add(jMenuTool);
	jMenuBar1.add(jMenuHelp);
	// Edit-menu item states are recomputed each time the menu opens, so they reflect the selection
	// and caret at that moment.
	jMenuEdit.addMenuListener(new MenuListener() {
		public void menuCanceled(MenuEvent e) {
		}
		public void menuDeselected(MenuEvent e) {
		}
		// Copy needs a selection; cut needs a selection and also isInputLine to be true; paste
		// needs only isInputLine.
		public void menuSelected(MenuEvent e) {
		    if(m_jTextArea.getSelectedText() == null)
			jMenuEditCopy.setEnabled(false);
		    else
			jMenuEditCopy.setEnabled(true);
		    if(m_jTextArea.getSelectedText() == null || !m_jTextArea.isInputLine())
			jMenuEditCut.setEnabled(false);
		    else
			jMenuEditCut.setEnabled(true);
		    if(!m_jTextArea.isInputLine())
			jMenuEditPaste.setEnabled(false);
		    else
			jMenuEditPaste.setEnabled(true);
		}
	    });

	// Each time the View menu opens, its graph checkbox is synced to the graph window's real
	// visibility, since the graph window can be shown or hidden elsewhere.
	jMenuView.addMenuListener(new MenuListener() {
		public void menuCanceled(MenuEvent e) {
		}
		public void menuDeselected(MenuEvent e) {
		}
		public void menuSelected(MenuEvent e) {
		    if(GraphFrame.getInstance().isShowing())
			jChMenuViewGraphShowHide.setState(true);
		    else
			jChMenuViewGraphShowHide.setState(false);
		    // The logging checkbox sits in the File menu but is also synced here from the text
		    // area's logging flag.
		    if(m_jTextArea.isLogingFlag())
			jMenuFileLoging.setState(true);
		    else
			jMenuFileLoging.setState(false);
		}
	    });

	//PopMenuの各項目の初期化
	jPopMenu = new JPopupMenu();
	// The popup builds its own items but calls the Edit-menu handlers, so both paths act on the
	// text area in the same way.
	jPopMenuCut = new JMenuItem("切り取り");
	jPopMenuCut.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuEditCut_actionPerformed(e);
		}
	    });
	jPopMenu.add(jPopMenuCut);
	jPopMenuCopy = new JMenuItem("コピー");
	jPopMenuCopy.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuEditCopy_actionPerformed(e);
		}
	    });
	jPopMenu.add(jPopMenuCopy);
	jPopMenuPaste = new JMenuItem("貼り付け");
	jPopMenuPaste.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuEditPaste_actionPerformed(e);
		}
	    });
	jPopMenu.add(jPopMenuPaste);
	jPopMenu.addSeparator();
	jPopMenuSelAll = new JMenuItem("すべて選択");
	jPopMenuSelAll.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuEditSelAll_actionPerformed(e);
		}
	    });
	jPopMenu.add(jPopMenuSelAll);

	//JTextAreaのマウスリスナ登録
	m_jTextArea.addMouseListener(new MathFrame_m_jTextArea_mouseAdapter(this));

	//アイコンの読み込み
	//ファイル
	try {
	    // getResource returns null for a missing image and ImageIcon then throws
	    // NullPointerException; catching it leaves the item and button without an icon instead of
	    // stopping construction.
	    imageNewFile = new ImageIcon(MathFrame.class.getResource("newFile.gif"));
	    jMenuFileNew.setIcon(imageNewFile);
	    jButtonNewFile.setIcon(imageNewFile);
	}catch(NullPointerException e) {
	}
	jButtonNewFile.setToolTipText("新規作成");
	jButtonNewFile.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuFileNew_actionPerformed(e);
		}
	    });
	jToolBar.add(jButtonNewFile);
	try {
	    imageSavePFile = new ImageIcon(MathFrame.class.getResource("savePFile.gif"));
	    jMenuFileSave.setIcon(imageSavePFile);
	    jButtonSavePFile.setIcon(imageSavePFile);
	}catch(NullPointerException e) {
	}
	jButtonSavePFile.setToolTipText("上書き保存");
	jButtonSavePFile.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuFileSave_actionPerformed(e);
		}
	    });
	jToolBar.add(jButtonSavePFile);
	try {
	    imageSaveFile = new ImageIcon(MathFrame.class.getResource("saveFile.gif"));
	    jMenuFileSaveAs.setIcon(imageSaveFile);
	    jButtonSaveFile.setIcon(imageSaveFile);
	}catch(NullPointerException e) {
	}
	jButtonSaveFile.setToolTipText("テキストを名前を付けて保存");
	jButtonSaveFile.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuFileSaveAs_actionPerformed(e);
		}
	    });
	jToolBar.add(jButtonSaveFile);
	jToolBar.addSeparator();
	try {
	    imagePrint = new ImageIcon(MathFrame.class.getResource("printer.gif"));
	    jMenuFilePrint.setIcon(imagePrint);
	    jButtonPrint.setIcon(imagePrint);
	}catch(NullPointerException e) {
	}
	jButtonPrint.setToolTipText("印刷");
	jButtonPrint.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuFilePrint_actionPerformed(e);
		}
	    });
	jToolBar.add(jButtonPrint);
	try {
	    imageExit = new ImageIcon(MathFrame.class.getResource("end.gif"));
	    jMenuFileExit.setIcon(imageExit);
	}catch(NullPointerException e) {
	}
	// Left-aligned FlowLayout keeps the toolbars packed from the left edge and lets them wrap onto
	// a new row when the window is narrow.
	jToolBarPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	jToolBarPanel.add(jToolBar);

	jToolBar.addSeparator();
	//編集
	try {
	    imageCut = new ImageIcon(MathFrame.class.getResource("cut.gif"));
	    jButtonCut.setIcon(imageCut);
	    jMenuEditCut.setIcon(imageCut);
	    jPopMenuCut.setIcon(imageCut);
	}catch(NullPointerException e) {
	}
	jButtonCut.setToolTipText("切り取り");
	jButtonCut.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuEditCut_actionPerformed(e);
		}
	    });
	jToolBar.add(jButtonCut);
	try {
	    imageCopy = new ImageIcon(MathFrame.class.getResource("copy.gif"));
	    jButtonCopy.setIcon(imageCopy);
	    jMenuEditCopy.setIcon(imageCopy);
	    jPopMenuCopy.setIcon(imageCopy);
	}catch(NullPointerException e) {
	}
	jButtonCopy.setToolTipText("コピー");
	jButtonCopy.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuEditCopy_actionPerformed(e);
		}
	    });
	jToolBar.add(jButtonCopy);
	try {
	    imagePaste = new ImageIcon(MathFrame.class.getResource("paste.gif"));
	    jButtonPaste.setIcon(imagePaste);
	    jMenuEditPaste.setIcon(imagePaste);
	    jPopMenuPaste.setIcon(imagePaste);
	}catch(NullPointerException e) {
	}
	jButtonPaste.setToolTipText("貼り付け");
	jButtonPaste.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuEditPaste_actionPerformed(e);
		}
	    });
	jToolBar.add(jButtonPaste);
	// Sets the initial enabled state of the copy, cut and paste buttons; within this class this is
	// the only place those buttons are re-evaluated.
	editEnabled();
	try {
	    imageAll = new ImageIcon(MathFrame.class.getResource("all.gif"));
	    jMenuEditSelAll.setIcon(imageAll);
	    jPopMenuSelAll.setIcon(imageAll);
	}catch(NullPointerException e) {
	}
	jToolBarPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	jToolBarPanel.add(jToolBar);
	//表示
	try {
	    imageToolBar = new ImageIcon(MathFrame.class.getResource("toolbar.gif"));
	    jMenuViewToolShow.setIcon(imageToolBar);
	}catch(NullPointerException e) {
	}
	//書式設定
	try {
	    // Bold and italic use toggle buttons so their pressed state can show the current font
	    // style; viewBoldChange and viewItalicChange keep them in step.
	    imageBold = new ImageIcon(MathFrame.class.getResource("bld.gif"));
	    jButtonBold.setIcon(imageBold);
	}catch(NullPointerException e) {
	}
	jButtonBold.setToolTipText("太字");
	jButtonBold.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    viewBoldChange_actionPerformed(e);
		}
	    });
	jToolBar2.add(jButtonBold);
	try {
	    imageItalic = new ImageIcon(MathFrame.class.getResource("itl.gif"));
	    jButtonItalic.setIcon(imageItalic);
	}catch(NullPointerException e) {
	}
	jButtonItalic.setToolTipText("斜体");
	jButtonItalic.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    viewItalicChange_actionPerformed(e);
		}
	    });
	jToolBar2.add(jButtonItalic);
	try {
	    imageFont = new ImageIcon(MathFrame.class.getResource("font.gif"));
	    jMenuViewFont.setIcon(imageFont);
	}catch(NullPointerException e) {
	}
	try {
	    imageRightTurn = new ImageIcon(MathFrame.class.getResource("rightturn.gif"));
	    jMenuViewReverse.setIcon(imageRightTurn);
	}catch(NullPointerException e) {
	}
	// Formatting toolbar is added after the file/edit toolbar, and the insert and graph toolbars
	// follow in that order.
	jToolBarPanel.add(jToolBar2);
	//挿入
	try {
	    imageMath = new ImageIcon(MathFrame.class.getResource("math.gif"));
	    jMenuInsertMath.setIcon(imageMath);
	    jButtonMath.setIcon(imageMath);
	}catch(NullPointerException e) {
	}
	jButtonMath.setToolTipText("入力支援");
	jButtonMath.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuInsertMath_actionPerformed(e);
		}
	    });
	jToolBar3.add(jButtonMath);
	jToolBarPanel.add(jToolBar3);
	//ツール
	try {
	    imageMacro = new ImageIcon(MathFrame.class.getResource("macro.gif"));
	    jMenuToolMacro.setIcon(imageMacro);
	}catch(NullPointerException e) {
	}
	try {
	    imageOption = new ImageIcon(MathFrame.class.getResource("option.gif"));
	    jMenuToolOption.setIcon(imageOption);
	}catch(NullPointerException e) {
	}
	try {
	    imageGraphShowHide = new ImageIcon(MathFrame.class.getResource("graph.gif"));
	    jChMenuViewGraphShowHide.setIcon(imageGraphShowHide);
	    jButtonShowHide.setIcon(imageGraphShowHide);
	}catch(NullPointerException e) {
	}
	// Graph toggle shares the show/hide handler with the View menu checkbox, and that handler sets
	// the toggle's selected state itself.
	jButtonShowHide.setToolTipText("グラフ表示/非表示");
	jButtonShowHide.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuViewGraphShowHide_actionPerformed(e);
		}
	    });
	jToolBar4.add(jButtonShowHide);
	try {
	    imageLoging = new ImageIcon(MathFrame.class.getResource("loging.gif"));
	    jMenuFileLoging.setIcon(imageLoging);
	    jButtonLoging.setIcon(imageLoging);
	}catch(NullPointerException e) {
	}
	jButtonLoging.setToolTipText("ロギングモード");
	jButtonLoging.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    jMenuFileLoging_actionPerformed(e);
		}
	    });
	jToolBar4.addSeparator();
	jToolBar4.add(jButtonLoging);
	//ヘルプ	
	try {
	    imageVersion = new ImageIcon(MathFrame.class.getResource("version.gif"));
	    jMenuHelpVersion.setIcon(imageVersion);
	}catch(NullPointerException e) {
	}

	jToolBarPanel.add(jToolBar4);
		
	this.setTitle("メインウィンドウ");
	// Menu bar and content layout are attached last, after every component they contain has been
	// configured.
	this.setJMenuBar(this.jMenuBar1);		
	contentPane = (JPanel) this.getContentPane();
	contentPane.setLayout(borderLayout1);
	contentPane.add(jToolBarPanel, BorderLayout.NORTH);
	contentPane.add(jScrollPane1, BorderLayout.CENTER);
	// Text area is placed in the scroll pane's viewport so long text scrolls inside the centre
	// region.
	jScrollPane1.getViewport().add(m_jTextArea, null);
    }
	
    //シングルトンパターン
    public static MathFrame getInstance(){
	// Returns the instance created at class load; every caller gets the same frame.
	return _instance;
    }

    // "新規作成"アクションのイベント
    public void jMenuFileNew_actionPerformed(ActionEvent e) {
	//変更されていた場合の新規作成
	if(m_jTextArea.isModified()){
	    // Runs only when the text is marked as modified, so an unmodified document is cleared
	    // without asking.
	    QuestionDialog question_dlg = new QuestionDialog(this,"変更されています。保存しますか？");
	    question_dlg.display(this.getSize(),this.getLocation());
	    // On the yes answer it runs save-as; on cancel it stops; any other answer goes straight to
	    // clearing without saving.
	    if(question_dlg.getMessage() == "はい"){
		jMenuFileSaveAs_actionPerformed(e);
		// If the text still counts as modified after save-as, for example because the save dialog
		// was dismissed, the new document is not started.
		if(m_jTextArea.isModified()){
		    return;
		}
	    }else if(question_dlg.getMessage() == "キャンセル"){
		return;
	    }
	}
	// Clears the text area and returns focus to it so typing can continue right away.
	m_jTextArea.clearAll();
	m_jTextArea.requestFocus();
    }
	
    //上書き保存
    public void jMenuFileSave_actionPerformed(ActionEvent e) {
	// An empty file path means the text has not been saved under a name yet, so a plain save turns
	// into save-as.
	if(m_jTextArea.getFilePath().equals(""))
	    jMenuFileSaveAs_actionPerformed(e);
	else{
	    // Writes the current text straight to the remembered path without showing a dialog.
	    this.m_jTextArea.writeText( m_jTextArea.getFilePath(),m_jTextArea.getText());
	    m_jTextArea.requestFocus();
	}
    }
	
    //テキストを名前を付けて保存
    public void jMenuFileSaveAs_actionPerformed(ActionEvent e) {
	// Event version only forwards to the no-argument version, which other code can also call
	// without an event.
	jMenuFileSaveAs_actionPerformed();
	m_jTextArea.requestFocus();
    }
	
    //テキストを名前を付けて保存
    public void jMenuFileSaveAs_actionPerformed() {
	// The save dialog opens in the last directory written to and is given "txt" as its extension.
	String strExt = "txt";//拡張子
	FileSave saveDialog = new FileSave("名前を付けてテキストを保存",this.m_jTextArea.getWritePath());
	// Nothing is written or remembered unless the user approves the dialog.
	int save = saveDialog.showSaveDialog(this,strExt);
	if (save == JFileChooser.APPROVE_OPTION){
	    this.m_jTextArea.writeText(saveDialog.getFilePath(),m_jTextArea.getText());
	    // Remembers the chosen file for later plain saves and its directory as the starting folder
	    // for the next save dialog.
	    this.m_jTextArea.setFilePath(saveDialog.getFilePath());
	    this.m_jTextArea.setWritePath(saveDialog.getDirectoryPath());
	}
	m_jTextArea.requestFocus();
    }
	
    public void jMenuFilePrint_actionPerformed(ActionEvent e) {
	// Sends the whole text area content to the print routine with this frame as parent; focus is
	// then returned to the text area.
	Print prn = new Print();
	prn.printText(this, m_jTextArea.getText());
	m_jTextArea.requestFocus(true);
    }
	
    public void jMenuFileExit_actionPerformed(ActionEvent e) {
	fileExit_actionPerformed();
    }
	
    /**
     * Shared exit path for the File menu and the window close box; state is saved first because
     * System.exit ends the process.
     */
    public void fileExit_actionPerformed() {
	// Writes preferences and the history file before the JVM stops.
	this.windowClosing();
	System.exit(0);
    }
	
    public void jMenuEditCopy_actionPerformed(ActionEvent e) {
	// Copy, cut and paste delegate to the text area's clipboard methods and then return focus to
	// it, since clicking a toolbar button can take the focus.
	m_jTextArea.copy();
	m_jTextArea.requestFocus();
    }

    public void jMenuEditCut_actionPerformed(ActionEvent e) {
	m_jTextArea.cut();
	m_jTextArea.requestFocus();
    }

    public void jMenuEditPaste_actionPerformed(ActionEvent e) {
	m_jTextArea.paste();
	m_jTextArea.requestFocus();
    }

    /**
     * Applies the same rules as the Edit menu to the toolbar buttons: copy needs a selection, cut
     * needs a selection on an input line, paste needs an input line.
     */
    public void editEnabled(){
	//コピーの使用可否
	if(m_jTextArea.getSelectedText() == null)
	    jButtonCopy.setEnabled(false);
	else
	    jButtonCopy.setEnabled(true);
	//切り取りの使用可否
	if(m_jTextArea.getSelectedText() == null || !m_jTextArea.isInputLine())
	    jButtonCut.setEnabled(false);
	else
	    jButtonCut.setEnabled(true);
	//貼り付けの使用可否
	if(!m_jTextArea.isInputLine())
	    jButtonPaste.setEnabled(false);
	else
	    jButtonPaste.setEnabled(true);
    }

    /**
     * Selects the whole text; unlike the other edit actions it does not request focus afterwards.
     */
    public void jMenuEditSelAll_actionPerformed(ActionEvent e) {
	m_jTextArea.selectAll();
    }

    public void jMenuViewGraphShowHide_actionPerformed(ActionEvent e) {
	jMenuViewGraphShowHide();
    }
    /**
     * Toggles the graph window based on its current visibility and keeps the toolbar toggle button
     * matching the result.
     */
    public void jMenuViewGraphShowHide() {
	if(GraphFrame.getInstance().isShowing()){
	    GraphFrame.getInstance().hide();
	    jButtonShowHide.setSelected(false);
	}else{
	    GraphFrame.getInstance().show();
	    jButtonShowHide.setSelected(true);
	}
    }
    /**
     * Shows the graph window only if it is hidden, so calling it while the window is visible
     * changes nothing.
     */
    public void GraphShow() {
	if(!GraphFrame.getInstance().isShowing()){
	    GraphFrame.getInstance().show();
	    jButtonShowHide.setSelected(true);
	}
    }
    /**
     * Hides the graph window only if it is showing, so calling it while the window is hidden
     * changes nothing.
     */
    public void GraphHide() {
	if(GraphFrame.getInstance().isShowing()){
	    GraphFrame.getInstance().hide();
	    jButtonShowHide.setSelected(false);
	}
    }

    /**
     * Stores the flag and clears the graph toggle button without changing the graph window itself.
     */
    public void instructEvent(boolean flag) {
	this._graphflag = flag;
	jButtonShowHide.setSelected(false);
    }

    /**
     * Font dialog opens with this frame's size and location; the text area changes only when the
     * dialog ends with OK.
     */
    public void jMenuViewFont_actionPerformed(ActionEvent e) {
	FontDialog font_dlg = new FontDialog(this,"フォント");
	font_dlg.display(this.getSize(),this.getLocation());
	if(font_dlg.isOk()){
	    // Builds the new font from the dialog's name, style and size in one step.
	    m_jTextArea.setFont(new Font(font_dlg.getFontName(),font_dlg.getFontStyle(), font_dlg.getFontSize()));
	    // The bold and italic toggle buttons are resynced because the new font's style may differ
	    // from the old one.
	    viewItalicChange();
	    viewBoldChange();
	}
    }
    /**
     * Line wrap and word wrap are switched together, so wrapping breaks lines at word boundaries
     * whenever wrap is on.
     */
    public void jMenuViewReverse_actionPerformed(ActionEvent e) {
	if(jMenuViewReverse.isSelected()){
	    m_jTextArea.setLineWrap(true);
	    m_jTextArea.setWrapStyleWord(true);
	}else{
	    m_jTextArea.setLineWrap(false);
	    m_jTextArea.setWrapStyleWord(false);
	}
    }
    /**
     * Read by writeBasic so the wrap setting is saved with the other preferences.
     */
    public boolean isReverse(){
	return jMenuViewReverse.isSelected();
    }
    
    /**
     * Each toolbar toggle checks isShowing, which is true only while the toolbar and all its
     * parents are visible on screen, and then flips its visibility.
     */
    public void jMenuViewFileShow_actionPerformed(ActionEvent e) {
	if(jToolBar.isShowing()){
	    jToolBar.setVisible(false);

	}else{
	    jToolBar.setVisible(true);
	}
	toolChange();
    }
    public void jMenuViewFontShow_actionPerformed(ActionEvent e) {
	if(jToolBar2.isShowing()){
	    jToolBar2.setVisible(false);
	}else{
	    jToolBar2.setVisible(true);
	}
	toolChange();
    }
    public void jMenuViewInsertShow_actionPerformed(ActionEvent e) {
	if(jToolBar3.isShowing()){
	    jToolBar3.setVisible(false);
	}else{
	    jToolBar3.setVisible(true);
	}
	toolChange();
    }

    public void jMenuViewGraphShow_actionPerformed(ActionEvent e) {
	if(jToolBar4.isShowing()){
	    jToolBar4.setVisible(false);
	}else{
	    jToolBar4.setVisible(true);
	}
	toolChange();
    }
    public void jMenuHelpVersion_actionPerformed(ActionEvent e) {
	VersionDialog version_dlg = new VersionDialog(this,"バージョン情報");
	version_dlg.display(this.getSize(),this.getLocation());
    }

    /**
     * Sets each toolbar checkbox from the bar's real visibility. Because isShowing is false until
     * the window is on screen, this also runs on WINDOW_OPENED.
     */
    public void toolChange(){
	if(jToolBar.isShowing()) jMenuViewFileShow.setSelected(true); 
	else  jMenuViewFileShow.setSelected(false);
	if(jToolBar2.isShowing()) jMenuViewFontShow.setSelected(true);
	else  jMenuViewFontShow.setSelected(false);
	if(jToolBar3.isShowing()) jMenuViewInsertShow.setSelected(true);
	else  jMenuViewInsertShow.setSelected(false);
	if(jToolBar4.isShowing()) jMenuViewGraphShow.setSelected(true);
	else  jMenuViewGraphShow.setSelected(false);
    }

    /**
     * Toggles only the italic bit and keeps the font name and size.
     */
    public void viewItalicChange_actionPerformed(ActionEvent e){
	Font oldFont = m_jTextArea.getFont();
	//斜体に変更
	if(oldFont.isItalic()){
	    // The style is a bit sum of Font.BOLD (1) and Font.ITALIC (2). Example: bold italic, 3 - 2
	    // = 1, leaves bold; plain, 0 + 2 = 2, gives italic.
	    m_jTextArea.setFont(new Font(oldFont.getName(),oldFont.getStyle()-Font.ITALIC, oldFont.getSize()));
	}else{
	    m_jTextArea.setFont(new Font(oldFont.getName(),oldFont.getStyle()+Font.ITALIC, oldFont.getSize()));
	}
	viewItalicChange();
	m_jTextArea.requestFocus();
    }
    
    /**
     * Sets the italic toggle button from the text area's current font, whatever changed it.
     */
    public void viewItalicChange(){
	//書式設定toolbarの変化
	if(m_jTextArea.getFont().isItalic()){
	    jButtonItalic.setSelected(true);
	}else{
	    jButtonItalic.setSelected(false);
	}
    }
    
    /**
     * Same as the italic toggle, using Font.BOLD. Example: italic, style 2, becomes 2 + 1 = 3,
     * bold italic.
     */
    public void viewBoldChange_actionPerformed(ActionEvent e){
	Font oldFont = m_jTextArea.getFont();
	//太字に変更
	if(oldFont.isBold()){
	    m_jTextArea.setFont(new Font(oldFont.getName(),oldFont.getStyle()-Font.BOLD, oldFont.getSize()));
	}else{
	    m_jTextArea.setFont(new Font(oldFont.getName(),oldFont.getStyle()+Font.BOLD, oldFont.getSize()));
	}
	viewBoldChange();
	m_jTextArea.requestFocus();
    }
    public void viewBoldChange(){
	//書式設定toolbarの変化
	if(m_jTextArea.getFont().isBold()){
	    jButtonBold.setSelected(true);
	}else{
	    jButtonBold.setSelected(false);
	}
    }

    /**
     * Flips the text area's logging flag; the menu checkbox and the toolbar button are then both
     * set from the new flag.
     */
    public void jMenuFileLoging_actionPerformed(ActionEvent e){
	if(m_jTextArea.isLogingFlag()){
	    m_jTextArea.setLogingFlag(false);
	}else{
	    m_jTextArea.setLogingFlag(true);
	}
	viewLogingChange();
	m_jTextArea.requestFocus();
    }
    /**
     * Sets both logging controls from the flag, so a click on either one leaves the two showing
     * the same state.
     */
    public void viewLogingChange(){
	//toolbarの変化
	if(m_jTextArea.isLogingFlag()){
	    jMenuFileLoging.setState(true);
	    jButtonLoging.setSelected(true);
	}else{
	    jMenuFileLoging.setState(false);
	    jButtonLoging.setSelected(false);
	}
    }

    /**
     * If the input-support window is not showing, a new one is built with the text area's parser
     * and centred on screen; if it is already showing, it only gets focus.
     */
    public void jMenuInsertMath_actionPerformed(ActionEvent e) {
	if(!m_List_Frame.isShowing()){
	    // The parser is fetched again each time, so the new window uses the text area's current
	    // parser.
	    m_List_Frame = new MathListFrame("入力支援ウィンドウ",m_jTextArea.getParser());
	    m_List_Frame.setSize(490,270);
	    Toolkit  t = Toolkit.getDefaultToolkit();
	    Dimension d =t.getScreenSize();    
	    Dimension b =m_List_Frame.getSize();
	    if(b.height > d.height){
		b.height = d.height;
	    }
	    if(b.width > d.width){
		b.width = d.width;
	    }
	    // Centres the window on the screen, with its size first capped at the screen size.
	    // Example: 490x270 on a 1920x1080 screen is placed at (715, 405).
	    m_List_Frame.setLocation((d.width -b.width)/2, (d.height-b.height)/2);
	    m_List_Frame.setVisible(true);
	}else{
	    m_List_Frame.requestFocus();
	}
    }

    /**
     * Opens a file chooser in the last macro directory with a txt filter, runs the chosen macro
     * file through the text area and remembers the directory.
     */
    public void jMenuToolMacro_actionPerformed(ActionEvent e) {
	JFileChooser macroChooser = new JFileChooser(m_jTextArea.getReadMacroPath());
	macroChooser.setDialogTitle("マクロ");
	ExampleFileFilter filter = new ExampleFileFilter();
	filter.addExtension("txt");
	macroChooser.setFileFilter(filter);
	int returnVal = macroChooser.showOpenDialog(this);
	if (returnVal == JFileChooser.APPROVE_OPTION) {
	    String strfilepath = macroChooser.getSelectedFile().toString();
	    // A selected file with an empty path is ignored; only a non-empty path is read and
	    // remembered.
	    if(strfilepath != null && !strfilepath.equals("")){
		m_jTextArea.readMacro(strfilepath);
		m_jTextArea.setReadMacroPath(macroChooser.getCurrentDirectory().getPath());
	    }
	}
    }
    /**
     * Every option is copied from the dialog to the text area and the graph window only when the
     * dialog ends with OK; on cancel nothing changes.
     */
    public void jMenuToolOption_actionPerformed(ActionEvent e) {
	OptionDialog option_dlg = new OptionDialog(this,"オプション設定");
	option_dlg.display(this.getSize(),this.getLocation());
	// Text area settings set here: prompt strings, history, profile, logging type and file, and
	// the four display colours.
	if(option_dlg.isOk()){
	    m_jTextArea.setFalseFace(option_dlg.getFalseFace());
	    m_jTextArea.setTrueFace(option_dlg.getTrueFace());
	    m_jTextArea.setHistoryFlag(option_dlg.isHistoryFlag());
	    m_jTextArea.setProfileFlag(option_dlg.isProfileFlag());
	    m_jTextArea.setLogingType(option_dlg.getLogingType());
	    m_jTextArea.setPrintToFilePath(option_dlg.getLogingFilePath());
	    
	    m_jTextArea.setForeground(option_dlg.getForeColor());
	    m_jTextArea.setBackground(option_dlg.getBackColor());
	    m_jTextArea.setCaretColor(option_dlg.getCaretColor());
	    m_jTextArea.setSelectionColor(option_dlg.getSelectionColor());

	    // Graph settings go to the graph singleton directly, so they apply whether or not the
	    // graph window is visible.
	    GraphFrame.getInstance().setCW(option_dlg.getCW());
	    GraphFrame.getInstance().setDW(option_dlg.getDW());
	    GraphFrame.getInstance().setInterval(option_dlg.getInterval());
	    GraphFrame.getInstance().setPlotInterval(option_dlg.getPlotInterval());
	    GraphFrame.getInstance().setHomePoint(option_dlg.getHomePointX(),option_dlg.getHomePointY());
	    GraphFrame.getInstance().setHomePointEye(option_dlg.getHomePointEyeX(),option_dlg.getHomePointEyeY());
	    GraphFrame.getInstance().setDefaultAxis(option_dlg.isAxis());
	    GraphFrame.getInstance().setDefaultGraphAxis(option_dlg.isGraphAxis());
	    GraphFrame.getInstance().setDefaultMeasure(option_dlg.isMeasure());
	    GraphFrame.getInstance().setDefaultMeasureMode(option_dlg.isDefaultMeasureMode());
	    GraphFrame.getInstance().setMeasureMode(option_dlg.isMeasureMode());
	    GraphFrame.getInstance().setDefaultScale(option_dlg.getScale());
	}
    }

    /**
     * Called on mouse release over the text area; anything other than a right-button release is
     * ignored.
     */
    public void m_jTextArea_mouseReleased(MouseEvent e) {
	// BUTTON3_MASK marks the right mouse button in the event's modifier bits.
	if((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) { //マウス右クリックの場合
	    //コピーの使用可否
	    if(m_jTextArea.getSelectedText() == null)
		jPopMenuCopy.setEnabled(false);
	    else
		jPopMenuCopy.setEnabled(true);
	    //切り取りの使用可否
	    if(m_jTextArea.getSelectedText() == null || !m_jTextArea.isInputLine())
		jPopMenuCut.setEnabled(false);
	    else
		jPopMenuCut.setEnabled(true);
	    //貼り付けの使用可否
	    if(!m_jTextArea.isInputLine())
		jPopMenuPaste.setEnabled(false);
	    else
		jPopMenuPaste.setEnabled(true);

	    // Popup opens at the release point, with coordinates taken relative to the component that
	    // fired the event.
	    jPopMenu.show(e.getComponent(), e.getX(), e.getY());	    
		    
	}

    }
    /**
     * Receives window events because the constructor enabled WINDOW_EVENT_MASK, even though no
     * window listener is added.
     */
    protected void processWindowEvent(WindowEvent e){
	// Superclass handling runs first so registered window listeners still get each event before
	// the actions below.
	super.processWindowEvent(e);
	//閉じるボタンの場合の処理
	if(e.getID() == WindowEvent.WINDOW_CLOSING)
	    fileExit_actionPerformed();
	// Returns keyboard focus to the text area whenever this window becomes active.
	if(e.getID() == WindowEvent.WINDOW_ACTIVATED)
	    m_jTextArea.requestFocus();
	// One-time setup when the window first opens, done here rather than in the constructor because
	// it needs the window on screen.
	if(e.getID() == WindowEvent.WINDOW_OPENED){
	    // Lays out the components before the text area is filled and the toolbar states are read.
	    this.validate();
	    // With history enabled, a failed read writes a history file and reads it again, so later
	    // runs find a file to load.
	    if(m_jTextArea.isHistoryFlag() && !m_jTextArea.readHistory("history.txt")){
		m_jTextArea.writeHistory("history.txt");
		m_jTextArea.readHistory("history.txt"); 
	    }
	    // Clears the visible text after the history load, before any profile is read.
	    m_jTextArea.clearText();

	    // A profile file is read only when the profile option is on.
	    if(m_jTextArea.isProfileFlag()){
		m_jTextArea.readProfile("profile.txt");
	    }
	    // Syncs the bold, italic and toolbar controls with the real font and toolbar visibility
	    // now that the window is showing.
	    viewBoldChange();
	    viewItalicChange();
	    toolChange();
	}
    }
	
    /**
     * Saves preferences first, then the history file; it is only called from the exit path right
     * before System.exit.
     */
    private void windowClosing() {
	this.writeBasic();
	if(m_jTextArea.isHistoryFlag())
	    m_jTextArea.writeHistory("history.txt");
	else{
	    // With history off, the list is cleared before writing, so the history file is written
	    // from the cleared list.
	    m_jTextArea.clearList();
	    m_jTextArea.writeHistory("history.txt");
	}
    }

    //環境Preferencesの書き込み
    public boolean writeBasic(){
	// Reads the current state of the text area, the graph window and this frame, and stores each
	// value under its own preference key.
	MathTextArea mt = MathTextArea.getInstance();
	GraphFrame gf = GraphFrame.getInstance();
	// A new Prefs is created for each write, as in the constructor, so both use the same
	// preference store.
	Prefs pref = new Prefs();

	pref.put("フォント",mt.getFont().getName());
	pref.put("スタイル",mt.getFont().getStyle());
	pref.put("サイズ",mt.getFont().getSize());
	pref.put("ヒストリーフラッグ",mt.isHistoryFlag());
	pref.put("プロファイルフラッグ",mt.isProfileFlag());
	pref.put("ログファイルパス",mt.getPrintToFilePath());
	pref.put("ロギングモードタイプ",mt.getLogingType());
	pref.put("プロンプトa",mt.getTrueFace());
	pref.put("プロンプトb",mt.getFalseFace());
	pref.put("折り返し状態",isReverse());
	pref.put("フォアグラウンドカラーレッド",mt.getForeground().getRed());
	pref.put("フォアグラウンドカラーグリーン",mt.getForeground().getGreen());
	pref.put("フォアグラウンドカラーブルー",mt.getForeground().getBlue());
	pref.put("バックグラウンドカラーレッド",mt.getBackground().getRed());
	pref.put("バックグラウンドカラーグリーン",mt.getBackground().getGreen());
	pref.put("バックグラウンドカラーブルー",mt.getBackground().getBlue());
	pref.put("キャレットカラーレッド",mt.getCaretColor().getRed());
	pref.put("キャレットカラーグリーン",mt.getCaretColor().getGreen());
	pref.put("キャレットカラーブルー",mt.getCaretColor().getBlue());
	pref.put("セレクトカラーレッド",mt.getSelectionColor().getRed());
	pref.put("セレクトカラーグリーン",mt.getSelectionColor().getGreen());
	pref.put("セレクトカラーブルー",mt.getSelectionColor().getBlue());
	pref.put("グラフ３Ｄワイド",gf.getCW());
	pref.put("グラフ３Ｄサーフェス",gf.getDW());
	pref.put("グラフインターバル",gf.getInterval());
	pref.put("グラフプロットインターバル",gf.getPlotInterval());
	pref.put("グラフホームポジション2DX座標",gf.getHomePointX());
	pref.put("グラフホームポジション2DY座標",gf.getHomePointY());
	pref.put("グラフホームポジション3DX座標",gf.getHomePointEyeX());
	pref.put("グラフホームポジション3DY座標",gf.getHomePointEyeY());
	// These four keys are the ones the constructor reads back, so the window reopens where it was
	// closed, cut to the screen size.
	pref.put("鱒の助画面ロケーションx",getLocation().x);
	pref.put("鱒の助画面ロケーションy",getLocation().y);
	pref.put("鱒の助画面幅",getSize().width);
	pref.put("鱒の助画面高さ",getSize().height);
	pref.put("グラフ画面ロケーションx",gf.getLocation().x);
	pref.put("グラフ画面ロケーションy",gf.getLocation().y);
	pref.put("グラフ画面幅",gf.getSize().width);
	pref.put("グラフ画面高さ",gf.getSize().height);
	pref.put("グラフデフォルト3D軸",gf.isDefaultAxis());
	pref.put("グラフデフォルト2D軸",gf.isDefaultGraphAxis());
	pref.put("グラフデフォルトグリッド",gf.isDefaultMeasure());
	pref.put("グラフデフォルトグリッドモード",gf.isDefaultMeasureMode());
	pref.put("グラフデフォルトスケール",gf.getDefaultScale());
	// Scale.getScale is stored alongside the graph window's default scale, under its own key.
	pref.put("グラフスケール",Scale.getScale());
	pref.put("グラフ2D左下X座標",gf.getPointX());
	pref.put("グラフ2D左下Y座標",gf.getPointY());
	pref.put("グラフ2D幅",gf.getPointWidth());
	pref.put("グラフ2D高さ",gf.getPointHeight());
	pref.put("グラフプロットカラー",gf.getPlotStringColor());
	pref.put("グラフラインカラー",gf.getLineStringColor());
	pref.put("グラフサーフェスカラー",gf.getSurfaceStringColor());
	pref.put("マクロファイルパス",mt.getReadMacroPath());
	pref.put("書き込みファイルパス",mt.getWritePath());
	pref.put("画像ファイルパス",gf.getWriteImagePath());
	// Always returns true; no step above reports a failure back to the caller.
	return true;
    }
}
