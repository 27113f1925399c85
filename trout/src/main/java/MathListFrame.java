/*
 * Shows a fixed-size picker window of functions, constants, graph and colour commands and
 * variables, and types the chosen name into the shared MathTextArea. The constructor copies each
 * of the parser's name-to-description maps into a TreeMap, so each category becomes a name array
 * sorted by name, with its descriptions in a parallel array. It stacks one scrollable JList per
 * category as cards in a CardLayout panel. Choosing a category on the left shows its card, and
 * selecting an entry on the right shows its description and enables Input. A double-click or Input
 * inserts the name at the caret, and function names are cut before "(" and given an empty "()"
 * pair.
 */
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MathListFrame extends JFrame {
	/**
	 * m_jList is the left category list, and its indexes 0 to 11 follow the titles in m_sList1.
	 */
	private JList m_jList,m_jListAllMeet;
	/**
	 * One right-hand list per category, each built from the matching name array;
	 * jList_valueChanged and jList_Enterd tell them apart by comparing the list they receive
	 * against these references.
	 */
	JList m_jListAll,m_jListMath,m_jListSta,m_jListEle,m_jListAno,m_jListCon,m_jListGra,
	      m_jListGco,m_jListPco,m_jListDec,m_jListFnc,m_jListVar;
	/**
	 * Reused for every scroll pane the constructor creates, so it ends up holding the last one;
	 * the earlier panes live on inside m_jPnl1 and m_jPnl2.
	 */
	private JScrollPane m_jscrllist;
	/**
	 * m_jPnl1 holds the category list, m_jPnl2 the cards, m_jPnl3 the header label over the cards,
	 * m_jPnl4 the grid of both, m_jPnl5 the grid plus buttons, and m_jPnl6 everything plus the
	 * description label.
	 */
	private JPanel m_jPnl1=new JPanel(),m_jPnl2=new JPanel(),m_jPnl3=new JPanel(),
	               m_jPnl5=new JPanel(),m_jPnl6=new JPanel(),m_jPnl4=new JPanel();
	/**
	 * Input starts disabled and is enabled only by jList_valueChanged, after an entry has been
	 * selected.
	 */
	private JButton m_jOkButton=new JButton("Ｉｎｐｕｔ"),m_jCaButton=new JButton("Ｃｌｏｓｅ");
	/**
	 * m_jLabelMeet shows the selected entry's description, and m_jLabelName is the header above
	 * the cards, which changes per category.
	 */
	private JLabel m_jLabelMeet=new JLabel("選択してください"),m_jLabelName=new JLabel("関数名");
	private Parser m_parser;
	/**
	 * Names queued for the all-functions card, in step with listMeet so that index i of one
	 * belongs to index i of the other.
	 */
	private LinkedList list=new LinkedList();
	/**
	 * Maps each name in the all-functions card to its description; if a name occurs in more than
	 * one category, the description put last wins, while list keeps both copies.
	 */
	private HashMap m_hListAll;
	private LinkedList listMeet=new LinkedList();
	/**
	 * Each name array holds one category's names in ascending order, and its Meet partner holds
	 * the description at the same index; m_sList1 holds the twelve category titles, whose order
	 * fixes the case numbers in m_jList_valueChanged.
	 */
	private String[] m_sList1=new String[12],m_sListAll,m_sListAllMeet,m_sListMath,
	m_sListMathMeet,m_sListSta,m_sListStaMeet,m_sListEle,m_sListEleMeet,m_sListAno
	,m_sListAnoMeet,m_sListCon,m_sListConMeet,m_sListGra,m_sListGraMeet,m_sListGco,
	m_sListGcoMeet,m_sListPco,m_sListPcoMeet,m_sListDec,m_sListDecMeet,m_sListFnc,
	m_sListFncMeet,m_sListVar,m_sListVarMeet;
	private MathTextArea m_textarea;
	/**
	 * The right-hand list last passed to jList_valueChanged; Input inserts from this list.
	 */
	private JList m_jSelList;
	
	/**
	 * Builds the whole window from the parser's maps at once, so parser must be non-null here.
	 */
	public MathListFrame(String title,
			             Parser parser) {
		super(title);
		// The icon is loaded from math.gif found next to this class on the classpath.
		setIconImage(new ImageIcon(MathListFrame.class.getResource("math.gif")).getImage());
		m_parser = parser;
		// Insertions go to the shared instance unless setTextArea replaces it.
		m_textarea = MathTextArea.getInstance();
		// Enables window events so that processWindowEvent receives them.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		setResizable(false);
		
		//OKボタンを使用不可能にする
		m_jOkButton.setEnabled(false);
		//CardLayoutのインスタンス化
		m_jPnl2.setLayout(new CardLayout());
		
		//m_jPnl1に左側のリストパネル表示
		m_jPnl1.setLayout(new BorderLayout());
		m_jPnl1.add(new JLabel("関数の種類"),BorderLayout.NORTH);
		
		//値を配列に代入
		m_sList1[0]="すべての関数";
		m_sList1[1]="一般数学関数";
		m_sList1[2]="統計関数";
		m_sList1[3]="三角関数";
		m_sList1[4]="その他の関数";
		m_sList1[5]="定数";
		m_sList1[6]="グラフ";
		m_sList1[7]="グラフの色";
		m_sList1[8]="プロットの色";
		m_sList1[9]="コマンド一覧";
		m_sList1[10]="自作関数";
		m_sList1[11]="変数";
		
		// Selecting a title switches the card through m_jList_valueChanged.
		m_jList=new JList(m_sList1);
		//ListSelectionListener定義
		m_jList.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				m_jList_valueChanged(e);
			}
		});
		m_jscrllist=new JScrollPane(m_jList);
		m_jPnl1.add(m_jscrllist,BorderLayout.CENTER);
		
		
		//m_jPnl2に右側のリスト表示
		//一般数学関数リスト
		Map map1=new TreeMap(m_parser.functionM());
		// Walking the TreeMap's key set yields names in ascending order, so the name array comes
		// out sorted and each description lands at its name's index; for example, keys b and a
		// give names [a, b] with descriptions in the same order.
		Set set1=map1.keySet();
		m_sListMath=new String[map1.size()];
		m_sListMathMeet=new String[map1.size()];
		int j=0;
		Iterator i1=set1.iterator();
		while(i1.hasNext()){
			m_sListMath[j]=(String)i1.next();
			m_sListMathMeet[j]=(String)map1.get(m_sListMath[j]);
			// Math, statistics, trigonometric, other and user-function entries are also queued for
			// the all-functions card.
			list.add(m_sListMath[j]);
			listMeet.add(m_sListMathMeet[j]);
			j++;
		}
		m_jListMath=new JList(m_sListMath);
		// The adapter passes clicks to jList_mouseClicked, so a double-click inserts the entry.
		m_jListMath.addMouseListener(new MathListFrame_m_jListMath_mouseAdapter(this));
		// Any selection change, by mouse or keyboard, refreshes the description and enables Input.
		m_jListMath.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				jList_valueChanged(m_jListMath);
			}
		});
		m_jscrllist=new JScrollPane(m_jListMath);
		// The card name must equal the string m_jList_valueChanged passes to CardLayout.show, or
		// this card can never be shown.
		m_jPnl2.add("一般数学関数",m_jscrllist);
		
		//統計関数リスト
		Map map2=new TreeMap(m_parser.functionS());
		Set set2=map2.keySet();
		m_sListSta=new String[map2.size()];
		m_sListStaMeet=new String[map2.size()];
		int k=0;
		Iterator i2=set2.iterator();
		while(i2.hasNext()){
			m_sListSta[k]=(String)i2.next();
			m_sListStaMeet[k]=(String)map2.get(m_sListSta[k]);
			list.add(m_sListSta[k]);
			listMeet.add(m_sListStaMeet[k]);
			k++;
		}
		m_jListSta=new JList(m_sListSta);
		m_jListSta.addMouseListener(new MathListFrame_m_jListSta_mouseAdapter(this));
		m_jListSta.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				jList_valueChanged(m_jListSta);
			}
		});
		m_jscrllist=new JScrollPane(m_jListSta);
		m_jPnl2.add("統計関数",m_jscrllist);
		
		//三角関数リスト
		Map map3=new TreeMap(m_parser.functionE());
		Set set3=map3.keySet();
		m_sListEle=new String[map3.size()];
		m_sListEleMeet=new String[map3.size()];
		int l=0;
		Iterator i3=set3.iterator();
		while(i3.hasNext()){
			m_sListEle[l]=(String)i3.next();
			m_sListEleMeet[l]=(String)map3.get(m_sListEle[l]);
			list.add(m_sListEle[l]);
			listMeet.add(m_sListEleMeet[l]);
			l++;
		}
		m_jListEle=new JList(m_sListEle);
		m_jListEle.addMouseListener(new MathListFrame_m_jListEle_mouseAdapter(this));
		m_jListEle.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				jList_valueChanged(m_jListEle);
			}
		});
		m_jscrllist=new JScrollPane(m_jListEle);
		m_jPnl2.add("三角関数",m_jscrllist);
		
		//その他の関数リスト
		Map map4=new TreeMap(m_parser.functionA());
		Set set4=map4.keySet();
		m_sListAno=new String[map4.size()];
		m_sListAnoMeet=new String[map4.size()];
		int l1=0;
		Iterator i4=set4.iterator();
		while(i4.hasNext()){
			m_sListAno[l1]=(String)i4.next();
			m_sListAnoMeet[l1]=(String)map4.get(m_sListAno[l1]);
			list.add(m_sListAno[l1]);
			listMeet.add(m_sListAnoMeet[l1]);
			l1++;
		}
		m_jListAno=new JList(m_sListAno);
		m_jListAno.addMouseListener(new MathListFrame_m_jListAno_mouseAdapter(this));
		m_jListAno.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				jList_valueChanged(m_jListAno);
			}
		});
		m_jscrllist=new JScrollPane(m_jListAno);
		m_jPnl2.add("その他の関数",m_jscrllist);
		
		//定数リスト
		Map map5=new TreeMap(m_parser.functionC());
		// From here on, only the user-function block adds to list and listMeet; the constant,
		// graph, colour, command and variable blocks fill only their own cards.
		Set set5=map5.keySet();
		m_sListCon=new String[map5.size()];
		m_sListConMeet=new String[map5.size()];
		int l2=0;
		Iterator i5=set5.iterator();
		while(i5.hasNext()){
			m_sListCon[l2]=(String)i5.next();
			m_sListConMeet[l2]=(String)map5.get(m_sListCon[l2]);
			l2++;
		}
		m_jListCon=new JList(m_sListCon);
		m_jListCon.addMouseListener(new MathListFrame_m_jListCon_mouseAdapter(this));
		m_jListCon.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				jList_valueChanged(m_jListCon);
			}
		});
		m_jscrllist=new JScrollPane(m_jListCon);
		m_jPnl2.add("定数",m_jscrllist);
		
		//グラフリスト
		Map map6=new TreeMap(m_parser.functionG());
		Set set6=map6.keySet();
		m_sListGra=new String[map6.size()];
		m_sListGraMeet=new String[map6.size()];
		int l3=0;
		Iterator i6=set6.iterator();
		while(i6.hasNext()){
			m_sListGra[l3]=(String)i6.next();
			m_sListGraMeet[l3]=(String)map6.get(m_sListGra[l3]);
			l3++;
		}
		m_jListGra=new JList(m_sListGra);
		m_jListGra.addMouseListener(new MathListFrame_m_jListGra_mouseAdapter(this));
		m_jListGra.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				jList_valueChanged(m_jListGra);
			}
		});
		m_jscrllist=new JScrollPane(m_jListGra);
		m_jPnl2.add("グラフ",m_jscrllist);
		
		//グラフの色リスト
		Map map7=new TreeMap(m_parser.functionP());
		Set set7=map7.keySet();
		m_sListGco=new String[map7.size()];
		m_sListGcoMeet=new String[map7.size()];
		int l4=0;
		Iterator i7=set7.iterator();
		while(i7.hasNext()){
			m_sListGco[l4]=(String)i7.next();
			m_sListGcoMeet[l4]=(String)map7.get(m_sListGco[l4]);
			l4++;
		}
		m_jListGco=new JList(m_sListGco);
		m_jListGco.addMouseListener(new MathListFrame_m_jListGco_mouseAdapter(this));
		m_jListGco.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				jList_valueChanged(m_jListGco);
			}
		});
		m_jscrllist=new JScrollPane(m_jListGco);
		m_jPnl2.add("グラフの色",m_jscrllist);
		
		//プロットの色リスト
		Map map8=new TreeMap(m_parser.functionO());
		Set set8=map8.keySet();
		m_sListPco=new String[map8.size()];
		m_sListPcoMeet=new String[map8.size()];
		int l5=0;
		Iterator i8=set8.iterator();
		while(i8.hasNext()){
			m_sListPco[l5]=(String)i8.next();
			m_sListPcoMeet[l5]=(String)map8.get(m_sListPco[l5]);
			l5++;
		}
		m_jListPco=new JList(m_sListPco);
		m_jListPco.addMouseListener(new MathListFrame_m_jListPco_mouseAdapter(this));
		m_jListPco.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				jList_valueChanged(m_jListPco);
			}
		});
		m_jscrllist=new JScrollPane(m_jListPco);
		m_jPnl2.add("プロットの色",m_jscrllist);
		
		//コマンド一覧
		Map map9=new TreeMap(m_parser.functionD());
		Set set9=map9.keySet();
		m_sListDec=new String[map9.size()];
		m_sListDecMeet=new String[map9.size()];
		int l6=0;
		Iterator i9=set9.iterator();
		while(i9.hasNext()){
			m_sListDec[l6]=(String)i9.next();
			m_sListDecMeet[l6]=(String)map9.get(m_sListDec[l6]);
			l6++;
		}
		m_jListDec=new JList(m_sListDec);
		m_jListDec.addMouseListener(new MathListFrame_m_jListDec_mouseAdapter(this));
		m_jListDec.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				jList_valueChanged(m_jListDec);
			}
		});
		m_jscrllist=new JScrollPane(m_jListDec);
		m_jPnl2.add("コマンド一覧",m_jscrllist);
		
		//自作関数リスト
		Map map10=new TreeMap(m_parser.functionF());
		Set set10=map10.keySet();
		m_sListFnc=new String[map10.size()];
		m_sListFncMeet=new String[map10.size()];
		int l7=0;
		Iterator i10=set10.iterator();
		while(i10.hasNext()){
			m_sListFnc[l7]=(String)i10.next();
			m_sListFncMeet[l7]=(String)map10.get(m_sListFnc[l7]);
			// User functions join the all-functions card, and jList_Enterd treats them as
			// functions, appending "()".
			list.add(m_sListFnc[l7]);
			listMeet.add(m_sListFncMeet[l7]);
			l7++;
		}
		m_jListFnc=new JList(m_sListFnc);
		m_jListFnc.addMouseListener(new MathListFrame_m_jListFnc_mouseAdapter(this));
		m_jListFnc.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				jList_valueChanged(m_jListFnc);
			}
		});
		m_jscrllist=new JScrollPane(m_jListFnc);
		m_jPnl2.add("自作関数",m_jscrllist);
		
		//変数リスト
		Map map11=new TreeMap(m_parser.functionV());
		Set set11=map11.keySet();
		m_sListVar=new String[map11.size()];
		m_sListVarMeet=new String[map11.size()];
		int l8=0;
		Iterator i11=set11.iterator();
		while(i11.hasNext()){
			m_sListVar[l8]=(String)i11.next();
			m_sListVarMeet[l8]=(String)map11.get(m_sListVar[l8]);
			l8++;
		}
		m_jListVar=new JList(m_sListVar);
		m_jListVar.addMouseListener(new MathListFrame_m_jListVar_mouseAdapter(this));
		m_jListVar.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				jList_valueChanged(m_jListVar);
			}
		});
		m_jscrllist=new JScrollPane(m_jListVar);
		m_jPnl2.add("変数",m_jscrllist);
		
		//すべての関数リスト
		m_sListAll=new String[list.size()];
		m_hListAll=new HashMap();
		// The map is filled while list and listMeet are still in insertion order; sorting list
		// first would break its index pairing with listMeet.
		for(int i=0;i<list.size();i++){
			m_hListAll.put(list.get(i),listMeet.get(i));
		}
		// After the sort, m_sListAll no longer lines up with any description array, which is why
		// descriptions for this card are looked up by name in m_hListAll.
		Collections.sort(list);
		for(int i=0;i<list.size();i++)m_sListAll[i]=(String)list.get(i);
		// This card is added last, so CardLayout first shows the math card, the first one added,
		// until a category is chosen.
		m_jListAll=new JList(m_sListAll);
		m_jListAll.addMouseListener(new MathListFrame_m_jListAll_mouseAdapter(this));
		m_jListAll.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				jList_valueChanged(m_jListAll);
			}
		});
		m_jscrllist=new JScrollPane(m_jListAll);
		m_jPnl2.add("すべての関数",m_jscrllist);
		
		//OKボタンとCanselボタンに処理を加える
		m_jOkButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				m_jOkButton_actionPerformed(e);
			}
		});
		m_jCaButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				m_jCaButton_actionPerformed(e);
			}
		});
		
		//パネルのレイアウトを決める
		m_jPnl3.setLayout(new BorderLayout());
		m_jPnl3.add(m_jLabelName,BorderLayout.NORTH);
		m_jPnl3.add(m_jPnl2,BorderLayout.CENTER);
		
		//GridBagLayoutを使う
		GridBagLayout layout1 = new GridBagLayout();	// レイアウトマネージャ
		m_jPnl4.setLayout(layout1);
		GridBagConstraints constraints1 = new GridBagConstraints();	// レイアウト制約
		
		//コンポーネントを配置していく
		constraints1.fill = GridBagConstraints.BOTH;
		// The category panel takes column 0 of row 0, one cell wide.
		constraints1.gridx = 0; constraints1.gridy = 0;
		constraints1.gridheight = 1; constraints1.gridwidth = 1;
		constraints1.insets=new Insets(0,5,0,5);
		layout1.setConstraints(m_jPnl1, constraints1);
		m_jPnl4.add(m_jPnl1);
		
		constraints1.gridx = 1; constraints1.gridy = 0;
		// The card panel takes columns 1 and 2 of row 0, so it gets the wider share.
		constraints1.gridheight = 1; constraints1.gridwidth = 2;
		constraints1.insets=new Insets(0,5,0,5);
		layout1.setConstraints(m_jPnl3,constraints1);
		m_jPnl4.add(m_jPnl3);
		
		constraints1.gridx = 0; constraints1.gridy = 1;
		constraints1.gridheight = 1; constraints1.gridwidth = 3;
		constraints1.insets=new Insets(0,5,0,5);
		// A label of blank spaces spans all three columns in row 1, and its preferred width sets a
		// minimum width for the grid.
		JLabel label=new JLabel("                                                                                                                              ");
		layout1.setConstraints(label,constraints1);
		m_jPnl4.add(label);
		
		
		// FlowLayout places the grid and the two buttons side by side when the width allows.
		m_jPnl5.setLayout(new FlowLayout());
		m_jPnl5.add(m_jPnl4);
		m_jPnl5.add(m_jOkButton);
		m_jPnl5.add(m_jCaButton);
		
		m_jPnl6.setLayout(new BorderLayout());
		m_jPnl6.add(m_jPnl5,BorderLayout.CENTER);
		// The description label runs along the bottom of the window.
		m_jPnl6.add(m_jLabelMeet,BorderLayout.SOUTH);
		
  		getContentPane().setLayout(new BorderLayout());
  		getContentPane().add(m_jPnl6,BorderLayout.CENTER);		
	}
	/**
	 * ウィンドウイベントを処理する
	 * @param e
	 */
	protected void processWindowEvent(WindowEvent e) {
		// Closing falls through to JFrame's own handling, which follows the frame's default close
		// operation.
		if(e.getID() == WindowEvent.WINDOW_CLOSING) {
		}
		super.processWindowEvent(e);
	}
	/**
	 * 左のリストが選択されたとき
	 * @param e
	 */
	public void m_jList_valueChanged(ListSelectionEvent e) {
		// Index -1, when the selection is cleared, matches no case, so the shown card stays as it
		// was.
		switch(m_jList.getSelectedIndex()){
		case 0:
			((CardLayout)m_jPnl2.getLayout()).show(m_jPnl2,"すべての関数");
			m_jLabelName.setText("関数名");
			break;
		case 1:
			((CardLayout)m_jPnl2.getLayout()).show(m_jPnl2,"一般数学関数");
			m_jLabelName.setText("関数名");
			break;
		case 2:
			((CardLayout)m_jPnl2.getLayout()).show(m_jPnl2,"統計関数");
			m_jLabelName.setText("関数名");
			break;
		case 3:
			((CardLayout)m_jPnl2.getLayout()).show(m_jPnl2,"三角関数");
			m_jLabelName.setText("関数名");
			break;
		case 4:
			((CardLayout)m_jPnl2.getLayout()).show(m_jPnl2,"その他の関数");
			m_jLabelName.setText("関数名");
			break;
		case 5:
			((CardLayout)m_jPnl2.getLayout()).show(m_jPnl2,"定数");
			m_jLabelName.setText("定数名");
			break;
		case 6:
			((CardLayout)m_jPnl2.getLayout()).show(m_jPnl2,"グラフ");
			m_jLabelName.setText("コマンド");
			break;
		case 7:
			((CardLayout)m_jPnl2.getLayout()).show(m_jPnl2,"グラフの色");
			m_jLabelName.setText("コマンド");
			break;
		case 8:
			((CardLayout)m_jPnl2.getLayout()).show(m_jPnl2,"プロットの色");
			m_jLabelName.setText("コマンド");
			break;
		case 9:
			((CardLayout)m_jPnl2.getLayout()).show(m_jPnl2,"コマンド一覧");
			m_jLabelName.setText("コマンド");
			break;
		case 10:
			((CardLayout)m_jPnl2.getLayout()).show(m_jPnl2,"自作関数");
			m_jLabelName.setText("関数名");
			break;
		case 11:
			((CardLayout)m_jPnl2.getLayout()).show(m_jPnl2,"変数");
			m_jLabelName.setText("変数名");
			break;
		}
		// Input is disabled on every category change because nothing on the newly shown card has
		// been chosen yet; the next right-hand selection enables it again.
		m_jOkButton.setEnabled(false);
	}
	/**
	 * 右のリストの項目が選択されたとき
	 */
	public void jList_valueChanged(JList jList) {
		// index is -1 when the list has no selection; in the user-function and variable branches
		// this clears itemSelected, so Input keeps its current state instead of being enabled.
		int index=jList.getSelectedIndex();
		// Stored before the checks so that Input later inserts from this same list.
		m_jSelList=jList;
		int itemSelected=1;
		
		//すべての関数が選択された場合
		if(m_jSelList.equals(m_jListAll)){
			// The all-functions array was sorted apart from any description list, so its
			// description comes from m_hListAll by name, not by index.
			m_jLabelMeet.setText((String)m_hListAll.get(m_sListAll[index]));
		}
		
		//一般数学関数が選択されたとき
		if(m_jSelList.equals(m_jListMath)){
			m_jLabelMeet.setText(m_sListMathMeet[index]);
		}
		
		//統計関数が選択されたとき
		if(m_jSelList.equals(m_jListSta)){
			m_jLabelMeet.setText(m_sListStaMeet[index]);
		}
		
		//三角関数が選択されたとき
		if(m_jSelList.equals(m_jListEle)){
			m_jLabelMeet.setText(m_sListEleMeet[index]);
		}
		
		//その他の関数が選択されたとき
		if(m_jSelList.equals(m_jListAno)){
			m_jLabelMeet.setText(m_sListAnoMeet[index]);
		}
		
		//定数が選択されたとき
		if(m_jSelList.equals(m_jListCon)){
			m_jLabelMeet.setText(m_sListConMeet[index]);
		}
		
		//グラフが選択されたとき
		if(m_jSelList.equals(m_jListGra)){
			m_jLabelMeet.setText(m_sListGraMeet[index]);
		}
		
		//グラフの色が選択されたとき
		if(m_jSelList.equals(m_jListGco)){
			m_jLabelMeet.setText(m_sListGcoMeet[index]);
		}
		
		//プロットの色が選択されたとき
		if(m_jSelList.equals(m_jListPco)){
			m_jLabelMeet.setText(m_sListPcoMeet[index]);
		}
		
		//コマンド一覧が選択されたとき
		if(m_jSelList.equals(m_jListDec)){
			m_jLabelMeet.setText(m_sListDecMeet[index]);
		}
		
		//自作関数が選択されたとき
		if(m_jSelList.equals(m_jListFnc)){
			if(index!=-1)m_jLabelMeet.setText(m_sListFncMeet[index]);
			else itemSelected=0;
		}
		
		//変数が選択されたとき
		if(m_jSelList.equals(m_jListVar)){
			if(index!=-1)m_jLabelMeet.setText(m_sListVarMeet[index]);
			else itemSelected=0;
		}
		
		// Only one branch can match, since each list is a distinct object, and a shown description
		// enables Input.
		if(itemSelected!=0)m_jOkButton.setEnabled(true);
		
	}
	/**
	 * リスト上をマウスがクリックされたとき
	 * @param e
	 * @param jList
	 */
	public void jList_mouseClicked(MouseEvent e,JList jList) {
		jList.locationToIndex(e.getPoint());
		// Refreshes the description and m_jSelList even when the click does not change the
		// selection and so fires no selection event.
		jList_valueChanged(jList);
		// A double-click inserts the entry directly, as pressing Input would.
		if(e.getClickCount()==2)jList_Enterd(jList);
	}
	/**
	 * 選択された項目をテキストエリアに入力する
	 * @param jList
	 */
	public void jList_Enterd(JList jList) {
		// isFunction marks entries from the all-functions, math, statistics, trigonometric, other
		// and user-function lists, which get an empty argument pair; hasSelection turns false only
		// for an empty user-function or variable selection.
		boolean isFunction=false,hasSelection=true;
		StringBuffer sb=new StringBuffer("");
		//インプットラインの選択
		if(!m_textarea.isInputLine()){
			// Outside the input line, the caret moves to the end of the text first, so the name is
			// inserted at the end.
			m_textarea.setCaretPosition(m_textarea.getText().length());
		}
		if(jList.equals(m_jListAll)){
			sb.append(m_sListAll[jList.getSelectedIndex()]);
			isFunction=true;
		}
		if(jList.equals(m_jListMath)){
			sb.append(m_sListMath[jList.getSelectedIndex()]);
			isFunction=true;
		}
		if(jList.equals(m_jListSta)){
			sb.append(m_sListSta[jList.getSelectedIndex()]);
			isFunction=true;
		}
		if(jList.equals(m_jListEle)){
			sb.append(m_sListEle[jList.getSelectedIndex()]);
			isFunction=true;
		}
		if(jList.equals(m_jListAno)){
			sb.append(m_sListAno[jList.getSelectedIndex()]);
			isFunction=true;
		}
		if(jList.equals(m_jListCon))sb.append(m_sListCon[jList.getSelectedIndex()]);
		if(jList.equals(m_jListGra))sb.append(m_sListGra[jList.getSelectedIndex()]);
		if(jList.equals(m_jListGco))sb.append(m_sListGco[jList.getSelectedIndex()]);
		if(jList.equals(m_jListPco))sb.append(m_sListPco[jList.getSelectedIndex()]);
		if(jList.equals(m_jListDec))sb.append(m_sListDec[jList.getSelectedIndex()]);
		if(jList.equals(m_jListFnc)){
			if(jList.getSelectedIndex()!=-1){
				sb.append(m_sListFnc[jList.getSelectedIndex()]);
				isFunction=true;
			}
			else hasSelection=false;
		}
		if(jList.equals(m_jListVar)){
			if(jList.getSelectedIndex()!=-1)sb.append(m_sListVar[jList.getSelectedIndex()]);
			else hasSelection=false;
		}
		
		if(hasSelection){
			if(isFunction){
			// Everything from the first "(" onward is cut and "()" appended; for example, sin(x)
			// with the caret at 10 inserts sin() at 10 and sets the caret to 10+3+1=14, between
			// the parentheses.
			sb.delete(sb.indexOf("("),sb.length());
			// The caret is saved before inserting so that the new position is counted from where
			// the name starts.
			int p=m_textarea.getCaretPosition();
			m_textarea.insert(sb.toString()+"()",m_textarea.getCaretPosition());
			m_textarea.setCaretPosition(p+sb.length()+1);
			}
			else{
				// Constants, graph, colour and command entries and variables are inserted exactly
				// as listed, with no parentheses added.
				m_textarea.insert(sb.toString(),m_textarea.getCaretPosition());
			}
		}
	}
	/**
	 * OKボタンの処理
	 * @param e
	 */
	public void m_jOkButton_actionPerformed(ActionEvent e) {
		// m_jSelList is set by the time this runs, because Input becomes enabled only after
		// jList_valueChanged has stored a list.
		jList_Enterd(m_jSelList);
	}
	/**
	 * Closeボタンの処理
	 * @param e
	 */
	public void m_jCaButton_actionPerformed(ActionEvent e) {
		// The window is only hidden, so its lists and current selections are still there when it
		// is shown again.
		setVisible(false);
	}
	/**
	 * パーサと関係付ける
	 */
	public void setParser(Parser parser){
		// This only replaces the reference; the lists already built from the earlier parser stay
		// as they are.
		m_parser=parser;
	}
	/**
	 * テキストエリアと関係付ける
	 */
	public void setTextArea(MathTextArea ta){
		// Later insertions from jList_Enterd go to this text area.
		m_textarea=ta;
	}
}
