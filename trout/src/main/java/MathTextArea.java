/*
 * A console-style text area that executes one command line per Enter and shows a prompt after each
 * result. Only the text after the last prompt is editable, and key handling stops the caret or a
 * deletion from reaching earlier output. Each entered line is stored in a command list that Up and
 * Down recall, and it is passed to a Parser together with this area, which serves as its Printer.
 * The parser's result chooses the next prompt face. Preferences set the font, colours and flags,
 * and other methods read and write logs, history, profile and macro files.
 */
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextArea;

public class MathTextArea extends JTextArea implements Printer{

    //シングルトン
    private static final MathTextArea _instance = new MathTextArea();

    //プロフィール
    private String m_sFilePath = ""; //ファイルパス
    private boolean m_bModified = false; //保存されているか
    private boolean m_bReadOnly = false; //読み取り専用
    private String m_sReadOnlyMsg = "";
    private String  m_sName   = "ＭＳ 明朝";	//---フォント・タイプ即ちベース名
    private int     m_nStyle  = Font.PLAIN;  //---フォント・スタイル
    private int	    m_nSize   = 14; //---フォント・サイズ
    private int     m_nHistoryMax = 100;

    private String printToFilePath = "log.txt";
    private String readMacroPath = "";
    private String writePath = "";
    private int m_iLogingType = 0; //ログを保存する時の方式の選択

    /**
     * Text offset where the editable input line begins; caret, selection and deletion checks
     * compare against it.
     */
    private int BaseCaret = 0;
    private boolean EnterFlag = false;
    private boolean ZenkakuFlag = true;

    private Parser parser; //解析器
    /**
     * Copy of the text up to and including the latest prompt; its length marks where getLineStr
     * begins, and it is reset together with BaseCaret so both give the same offset.
     */
    private StringBuffer BaseStr = new StringBuffer();
    private CommandList list = new CommandList(); //コマンドリスト
    private String validValues = "0123456789/!#$%&'()=-~^|@`[{+;*:}]<,>.?_" +
							     "abcdefghijklmnopqrstuvwxyz" +
							     "ABCDEFGHIJKLMNOPQRSTUVWXYZ ";

	/**
	 * Prompt currently shown; logging type 0 writes it in front of the input line.
	 */
	private String Face; //顔文字

    private String TrueFace = "(・ω・) "; //計算に成功した場合の顔文字
    private String FalseFace = "(ＴωＴ) "; //計算に失敗した場合の顔文字

    private boolean m_bHistoryFlag   = true;  //実行時にヒストリーを保存するかどうか
    private boolean m_bProfileFlag   = true;  //起動時にプロフィールを読み込むかどうか
    private boolean m_bLogingFlag = false; //ログを自動的に取るかどうか

    /**
     * Each preference read falls back to the same default that the field holds, so a missing key
     * leaves the built-in font, colours and paths.
     */
    private MathTextArea(){
        //最初に挿入する文字列
        parser = new Parser();
        append("\n");
		setText("");
        setTabSize(4);
        enableEvents(AWTEvent.KEY_EVENT_MASK);

		//フォントの設定
		setFace(getTrueFace());
		Prefs pPrefs = new Prefs();

		String name   = pPrefs.get("フォント", "ＭＳ 明朝"); //フォントの名前
		// new Integer throws NumberFormatException if a stored preference value is not a decimal
		// integer, so a bad numeric entry stops construction.
		int style   = (new Integer( pPrefs.get("スタイル", (new Integer(Font.PLAIN)).toString()))).intValue(); //フォントの種類
		int size    = (new Integer( pPrefs.get("サイズ",(new Integer(14)).toString()))).intValue();//フォントのサイズ
		setFont(new Font(name,style,size));

        setHistoryFlag((new Boolean(pPrefs.get("ヒストリーフラッグ",(new Boolean(true)).toString()))).booleanValue());
        setProfileFlag((new Boolean(pPrefs.get("プロファイルフラッグ",(new Boolean(true)).toString()))).booleanValue());
        setPrintToFilePath(pPrefs.get("ログファイルパス",printToFilePath));
        setLogingType((new Integer( pPrefs.get("ロギングモードタイプ", (new Integer(0)).toString()))).intValue());

        setTrueFace(pPrefs.get("プロンプトa", getTrueFace()));
        setFalseFace(pPrefs.get("プロンプトb", getFalseFace()));

		// Word wrapping is only switched on here; with no stored value it keeps the JTextArea
		// default of no wrap.
		if((new Boolean( pPrefs.get("折り返し状態", (new Boolean(false)).toString()))).booleanValue()){
			setLineWrap(true);
			setWrapStyleWord(true);
		}

        int r = (new Integer(pPrefs.get("フォアグラウンドカラーレッド", (new Integer(0)).toString()))).intValue();
        int g = (new Integer(pPrefs.get("フォアグラウンドカラーグリーン", (new Integer(0)).toString()))).intValue();
        int b = (new Integer(pPrefs.get("フォアグラウンドカラーブルー", (new Integer(0)).toString()))).intValue();
        setForeground(new Color(r, g, b));

        r = (new Integer(pPrefs.get("バックグラウンドカラーレッド", (new Integer(255)).toString()))).intValue();
        g = (new Integer(pPrefs.get("バックグラウンドカラーグリーン", (new Integer(255)).toString()))).intValue();
        b = (new Integer(pPrefs.get("バックグラウンドカラーブルー", (new Integer(255)).toString()))).intValue();
        setBackground(new Color(r, g, b));

        r = (new Integer(pPrefs.get("キャレットカラーレッド", (new Integer(0)).toString()))).intValue();
        g = (new Integer(pPrefs.get("キャレットカラーグリーン", (new Integer(0)).toString()))).intValue();
        b = (new Integer(pPrefs.get("キャレットカラーブルー", (new Integer(0)).toString()))).intValue();
        setCaretColor(new Color(r, g, b));

        // The default selection colour is a dark blue, so the selection stays visible against the
        // default white background.
        r = (new Integer(pPrefs.get("セレクトカラーレッド", (new Integer(10)).toString()))).intValue();
        g = (new Integer(pPrefs.get("セレクトカラーグリーン", (new Integer(40)).toString()))).intValue();
        b = (new Integer(pPrefs.get("セレクトカラーブルー", (new Integer(110)).toString()))).intValue();
        setSelectionColor(new Color(r, g, b));

        setReadMacroPath(pPrefs.get("マクロファイルパス", ""));
        setWritePath(pPrefs.get("書き込みファイルパス", ""));

    }

    /**
     * Gates every key so editing stays inside the input line, and handles history recall, command
     * execution and function keys on KEY_PRESSED before the normal text-area handling runs.
     */
    protected void processKeyEvent(KeyEvent e){
        char key = e.getKeyChar(); //押されたキー
        int code = e.getKeyCode();
		//全角から半角になったのなら
	    if(code == KeyEvent.VK_FULL_WIDTH){ZenkakuFlag = true;}

   		//半角から全角になったのなら
  		if(code == KeyEvent.VK_HALF_WIDTH||code == KeyEvent.VK_CONVERT ||code == KeyEvent.VK_NONCONVERT) { ZenkakuFlag = true;}

	    //半角文字を打った場合は
	    if(ZenkakuFlag == false){
	        e.consume();//バッファから削除
	    }else{
	        // If any part of the selection lies before the input line, the caret moves to the end
	        // first, so typed text lands on the input line.
	        if(! isInputLine()){ //入力行を抜け出そうとしたのなら
	            setCaretPosition(getText().length()); //カーソルを押し戻す
	       	}

	        if( e.getID() == KeyEvent.KEY_PRESSED){ //キーを押したのなら
	            setEditable(true);

	            // Backspace or Ctrl+H whose selection reaches back before the prompt makes the
	            // area read-only for this press, so the deletion cannot eat into output; the
	            // release handler below makes it editable again.
	            if ((code == KeyEvent.VK_BACK_SPACE &&
	                 getSelectionStart() < BaseCaret) ||
	                (code == KeyEvent.VK_H && e.isControlDown()) &&
	                getSelectionStart() < BaseCaret){

                    setEditable(false);
	            }else if((code == KeyEvent.VK_BACK_SPACE &&
	                      getSelectionEnd() <= BaseCaret) ||
	                     (code == KeyEvent.VK_H && e.isControlDown()) &&
	                     getSelectionEnd() <= BaseCaret){

                     setEditable(false);
	            }

	            // Replaces the current input line with the previous command from the list;
	            // consuming the event stops the caret from moving up a row.
	            if(code == KeyEvent.VK_UP){ //上を押したのなら
	                //前のコマンドを貼り付け
	                setLineStr(list.getPrevCommand());
	                e.consume();
	             }
	            if(code == KeyEvent.VK_DOWN){ //下を押したのなら
	                //次のコマンドを貼り付け
	                setLineStr(list.getNextCommand());
	                e.consume();
	             }

	            // Left is blocked once the caret is at the prompt's edge, and Right is blocked
	            // while the caret is still inside earlier output.
	            if(code == KeyEvent.VK_LEFT &&
	               getCaretPosition() <= BaseCaret){
	                e.consume();
	            }
	            if(code == KeyEvent.VK_RIGHT &&
	               getCaretPosition() < BaseCaret){
	                e.consume();
	            }

	            //改行を押したのなら
	            if(code == KeyEvent.VK_ENTER  && ZenkakuFlag && ! isDoujiOshi(e)){
	                list.append(getLineStr());
	                m_bModified = true;
	                append("\n");
	                if(parser.parse(getLineStr(),this)){setFace(getTrueFace());}
	                else{setFace(getFalseFace());}

	                append(getFace());
	                // After the new prompt is appended, both markers move to the end, so the next
	                // input line starts right after the prompt.
	                BaseStr = new StringBuffer(getText());
	                BaseCaret = getText().length();
	                requestFocus(true);
	                setCaretPosition(getText().length());
	                e.consume();
	            }

	            // Codes F1 to F24 all reach readF, but only F1 to F8 map to a file there.
	            if(code >= KeyEvent.VK_F1 && code <= KeyEvent.VK_F24){
                    readF(code);
                }
            }
	    }

        // Releasing any key makes the area editable again, undoing a read-only state set for a
        // blocked backspace.
        if(e.getID() == KeyEvent.KEY_RELEASED){ //キーを離した時
            setEditable(true);
        }

        super.processKeyEvent(e);
    }

	//シングルトン化するメソッド
    public static MathTextArea getInstance(){
        return _instance;
    }

	//TrueFaceのgetter,setter
    public void setTrueFace(String s){TrueFace = s;}
    public String getTrueFace(){return TrueFace;}

	//FalseFaceのgetter,setter
    public void setFalseFace(String s){FalseFace = s;}
    public String getFalseFace(){return FalseFace;}

	//Faceのgetter,setter
    public void setFace(String s){Face = s;}
    public String getFace(){return Face;}

    /**
     * True when Shift, Ctrl, Meta, AltGraph or Alt is held.
     */
    public boolean isDoujiOshi(KeyEvent e){
        return (e.isShiftDown() || e.isControlDown()
                || e.isMetaDown() || e.isAltGraphDown()||e.isAltDown());
    }

    //出力メソッド
	public void println(String s){
        // The log is written before the text is appended, so printToFile's use of getLineStr sees
        // the input line without s.
        if(isLogingFlag()){ //ログ自動出力フラグが立っているのなら
            printToFile(getPrintToFilePath(), s + "\n"); //ファイルに出力
        }
        append(s + "\n"); //テキストエリアに表示
    }

    //同じく出力メソッド
	public void print(String s){
        if(isLogingFlag()){ //ログ自動出力フラグが立っているのなら
            printToFile(getPrintToFilePath(), s); //ファイルに出力
        }
        append(s); //テキストエリアに表示
	}

    //ログ自動出力用ファイルのパスを設定するメソッド
    public void setPrintToFilePath(String s){
        printToFilePath = s;
    }

    //ログ自動出力用ファイルのパスを取得するメソッド
    public String getPrintToFilePath(){
        return printToFilePath;
    }

    //write関数で書き込むファイルのパスを返すメソッド
    public String getWritePath(){
        return writePath;
    }
    //同じく書き込むファイルのパスを設定するメソッド
    public void setWritePath(String s){
        writePath = s;
    }

    //read関数で読み取るファイルのパスを返すメソッド
    public String getReadMacroPath(){
        return readMacroPath;
    }
    //同じく読み取るファイルのパスを設定するメソッド
    public void setReadMacroPath(String s){
        readMacroPath = s;
    }

    //ファイルに対して出力をするメソッド
    public boolean printToFile(String path , String str){
        // Rewrites the whole file. It reads any existing content into tmp, adds new text chosen by
        // the logging type, and writes everything back one line at a time.
        String tmp = "";

        int txtMatches = 0;
        String pattern = "[^.]+.txt";
        // A null or empty path becomes "log", which the suffix check below turns into "log.txt".
        if(path == null || path.equals("")){path = "log";}
        BufferedReader in = new BufferedReader(new StringReader(""));

        Pattern pt = Pattern.compile(pattern);
        Matcher mc = pt.matcher(path);

        // Only whether the count is zero matters. For example, "log" has no match and becomes
        // "log.txt", while "out.txt" matches and is kept as it is.
        for(int i = 1;mc.find(i-1);i++){txtMatches++;}
		if(txtMatches == 0){path = path + ".txt";}

        try{
            //ファイルから読み取る準備
            FileReader fRead = new FileReader(path);
            BufferedReader bRead = new BufferedReader(fRead);

            String s;
            while((s = bRead.readLine()) != null){
                tmp += s + "\n";
            }
            bRead.close();
        }catch(FileNotFoundException ex){ //例外ファイルのオープンに失敗
            tmp = "";
        }catch(Exception ex){
			//予期しない例外が発生
			return false;
		}

        int loging = getLogingType();

        // Type 0 appends face, input line and str; type 1 appends only the input line; type 2
        // appends only str. Any other type leaves the empty reader, so the file is rewritten with
        // no lines.
        if(loging == 0){
            in = new BufferedReader(new StringReader(tmp + getFace() + getLineStr() + str));
        }else if(loging == 1){
            in = new BufferedReader(new StringReader(tmp + getLineStr()));
        }else if(loging == 2){
            in = new BufferedReader(new StringReader(tmp + str));
        }


        try{
            //ファイルに出力する準備
            FileWriter fWrite = new FileWriter(path);
            BufferedWriter bWrite = new BufferedWriter(fWrite);
            PrintWriter pWrite = new PrintWriter(bWrite);

            String s;
            while((s = in.readLine()) != null){
                // println writes each line with the platform line separator and ends the file with
                // one, whatever separators tmp or str held.
                pWrite.println(s);
            }
            pWrite.close();
        }catch(Exception ex){
			//予期しない例外が発生
			return false;
		}
		return true;
    }

    //ファイルに対して出力をするメソッド
    public boolean writeText(String path , String str){

        // Writes str to path line by line with the platform separator. It returns false without
        // writing for a null or empty path or on any I/O failure.
        BufferedReader in = new BufferedReader(new StringReader(str));

		if(path!=null && ! path.equals(""))
		{
			try{
	            //ファイルに出力する準備
	            FileWriter fWrite = new FileWriter(path);
	            BufferedWriter bWrite = new BufferedWriter(fWrite);
	            PrintWriter pWrite = new PrintWriter(bWrite);

	            String s;
	            while((s = in.readLine()) != null){
	                pWrite.println(s);
	            }
	            pWrite.close();
	            // The modified flag is cleared only after a successful write, so a failed save
	            // still counts as unsaved.
	            m_bModified = false;
	        }catch(java.io.FileNotFoundException ex){
				return false;
			}catch(Exception ex){
				//予期しない例外が発生
				return false;
			}
			return true;
		}else{
			return false;
		}
    }

    /**
     * Both selection ends must be at or after BaseCaret; with no selection this checks the caret
     * alone.
     */
    public boolean isInputLine(){
        // 選択範囲がキャレットより前にあるか後ろにあるか判断
        // 前にあるのなら false , あるのなら true。
        //選択していない（選択範囲が無い）場合は つねに true
        return ((getSelectionStart() >= BaseCaret) &&
                (getSelectionEnd()   >= BaseCaret));
    }
    /**
     * Returns everything after the last prompt, found by cutting at BaseStr's length.
     */
    public String getLineStr(){
        // 入力行に表示されている文字列を取得する
        return new StringBuffer(getText()).substring(BaseStr.toString().length(), getText().length());
    }
    /**
     * Deletes the current input line and puts s in its place; the prompt and earlier output are
     * untouched.
     */
    public void setLineStr(String s){
        // 入力行に与えられた文字列を貼り付ける
        replaceRange("", BaseStr.toString().length() , getText().length());
        append(s);
    }
    /**
     * Leaves only the true-face prompt and puts both input-line markers right after it.
     */
    public void clearText(){
		//テキストエリアの内容をクリア
		setText(getTrueFace());
	    BaseStr = new StringBuffer(getTrueFace());
	    BaseCaret = getText().length();
	    requestFocus();
	    setCaretPosition(getText().length());
    }
    public boolean isModified()             {return m_bModified;}
    public void setFilePath(String sFilePath)   {m_sFilePath = sFilePath;}
    public String getFilePath()                {return m_sFilePath;}

    public void clearAll(){
        clearText();
        // A new Parser is made before the profile is read, so profile commands run on a fresh
        // parser state.
        parser = new Parser();
        //プロフィールを読み込むフラッグがついているのなら
        if(m_bProfileFlag){readProfile("profile.txt");}

        setFilePath("");
        m_bModified = false;
    }
    public void clearList(){
        list.clear();
    }

    public boolean readHistory(String inputFile){
		//ヒストリーファイルの読み取り
        String str = "";
		if(inputFile!=null && ! inputFile.equals(""))
		{
			try{
				//ファイルから読み取る準備
				FileReader fRead = new FileReader(inputFile);
				// The list is cleared only after the file opens, so a missing file leaves the
				// current history unchanged.
				BufferedReader bRead = new BufferedReader(fRead);

				//初期化
				list.clear();

				//一行ずつ読み込んでリストに追加
				while((str = bRead.readLine())!= null){
					list.append(str);
				}
				//ファイルを閉じる
				bRead.close();
			}catch(FileNotFoundException ex){//例外　ファイルのオープンに失敗 
				return false;
			}catch(Exception ex){
				//予期しない例外が発生
				return false;
			}
			return true;
		}else{
			return false;
		}
    }

    public boolean writeHistory(String outputFile){
        // Only the newest m_nHistoryMax commands are written. For example, with 130 stored
        // commands and a limit of 100, index is 30 and commands 30 to 129 are saved; with 40
        // stored, index would be -60, so it is clamped to 0.
        int index = list.size() - m_nHistoryMax;

        if(index < 0){index = 0;}

		if(outputFile!=null && ! outputFile.equals(""))
		{
			try{
				//ファイルに出力する準備
				FileWriter fWrite = new FileWriter(outputFile);
				BufferedWriter bWrite = new BufferedWriter(fWrite);
				PrintWriter pWrite = new PrintWriter(bWrite);

				for(int i=index;i<list.size();i++){
					pWrite.println(list.getCommand(i));
				}
				//ファイルを閉じる
				pWrite.close();
			}catch(Exception ex){
				return false;
			}
			return true;
		}else{
			return false;
		}
    }
	public boolean isHistoryFlag()  {return m_bHistoryFlag;}
	public void setHistoryFlag(boolean bHistoryFlag)  {m_bHistoryFlag=bHistoryFlag;}

	public boolean isProfileFlag()  {return m_bProfileFlag;}
	public void setProfileFlag(boolean bProfileFlag)  {m_bProfileFlag=bProfileFlag;}
    
	public boolean readProfile(String sProfile)
    {
		//プロフィールファイルの読み取り
        String str = "";
		// Counts lines from 1 so that the error dialog can name the line that failed.
		int i = 0;
        // setReturn(false) is in force while the profile runs, and every exit path restores true.
        // A line that fails to parse opens a modal dialog and reading goes on with the next line.
        try{
            //さっきまでの（ヒストリーフラッグ等）を変更させない
            parser.setReturn(false);

			//ファイルから読み取る準備
            FileReader fRead = new FileReader(sProfile);
            BufferedReader bRead = new BufferedReader(fRead);

            //一行ずつ読み込んで実行
            while((str = bRead.readLine())!= null){
			   i++;
			   if(!parser.parse(str, this)){
		            (new MsgDialog(MathFrame.getInstance(), 
		            	"Profileコマンドエラー：" + i + "行目       " + str)).
		                display(getSize(),getLocation());
			   }
			}
            //ファイルを閉じる
            bRead.close();
            parser.setReturn(true);
    	}catch(FileNotFoundException ex){
    		//例外　ファイルのオープンに失敗
            parser.setReturn(true);
            return false;
    	}catch(Exception ex){
			//予期しない例外が発生
            parser.setReturn(true);
            return false;
		}
		return true;
	}

    public boolean readMacro(String inputFile){
		//マクロファイルの読み取り
        String str = "";
        // The caret moves to the end first, so echoed macro lines follow the existing text.
        setCaretPosition(getText().length());

		if(inputFile!=null && ! inputFile.equals(""))
		{
			try{
				//ファイルから読み取る準備
				FileReader fRead = new FileReader(inputFile);
				BufferedReader bRead = new BufferedReader(fRead);

				//一行ずつ読み込んで実行
				while((str = bRead.readLine())!= null){
					// Each macro line is shown, stored in history and executed just as a typed
					// line would be, followed by the face chosen from the result.
					append(str);
					list.append(str);
					append("\n");
					if(parser.parse(str, this)){setFace(getTrueFace());}
					else{setFace(getFalseFace());}
					append(getFace());
				}
				// The markers are moved only after the last line, so the new input line starts
				// after the final prompt.
				BaseStr = new StringBuffer(getText());
				BaseCaret = getText().length();
				//ファイルを閉じる
				bRead.close();
			}catch(Exception ex){
				//予期しない例外が発生
				return false;
			}
			return true;
		}else{
			return false;
		}
    }
    public Parser getParser(){
        return parser;
    }

    public boolean isLogingFlag(){
        return m_bLogingFlag;
    }
    public void setLogingFlag(boolean bLogingFlag){
        m_bLogingFlag = bLogingFlag;
    }

    public int getLogingType(){
        return m_iLogingType;
    }
    public void setLogingType(int i){
        m_iLogingType = i;
    }

    //Fキー（キーイベント）を処理するメソッド
    public boolean readF(int key){
        // Runs f1.txt to f8.txt through readProfile for F1 to F8; any other key code returns false
        // without reading a file.
        boolean b = false;

        switch(key){
            case KeyEvent.VK_F1:
                b = readProfile("f1.txt"); break;
            case KeyEvent.VK_F2:
                b = readProfile("f2.txt"); break;
            case KeyEvent.VK_F3:
                b = readProfile("f3.txt"); break;
            case KeyEvent.VK_F4:
                b = readProfile("f4.txt"); break;
            case KeyEvent.VK_F5:
                b = readProfile("f5.txt"); break;
            case KeyEvent.VK_F6:
                b = readProfile("f6.txt"); break;
            case KeyEvent.VK_F7:
                b = readProfile("f7.txt"); break;
            case KeyEvent.VK_F8:
                b = readProfile("f8.txt"); break;
            default:
                break;
        }
         return b;

    }
}
