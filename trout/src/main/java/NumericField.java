/*
 * A text field that accepts only characters from a valid set and only up to a maximum length. The
 * defaults are the digits with a decimal point and 5 characters, and other constructors replace
 * either one.
 */
import java.awt.AWTEvent;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class NumericField extends JTextField {
    private String _validValues = "0123456789.";
    private int _maxSize = 5;

    //コンストラクタ
    public NumericField() {
		super();
        enableEvents(AWTEvent.KEY_EVENT_MASK);
    }
    public NumericField(int size)
    {
    	this(size, 5, "0123456789.");
    }
    public NumericField(int size, int maxsize)
    {
    	this(size, maxsize, "0123456789.");
    }
    public NumericField(int size, String validvalues)
    {
    	this(size, 5, validvalues);
    }

    //引数付きのコンストラクタが呼ぶ
	public NumericField(int size, int maxsize, String validvalues)
    {
       super(size);
       setMaxSize(maxsize);
       setValidValue(validvalues);
	}

    protected void processKeyEvent(KeyEvent e) {
        char key = e.getKeyChar();         // キー入力の文字
        int code = e.getKeyCode();         // キー入力のキーコード

        int num = getText().length();

        // Only printable keys are checked, so backspace (char 8) and other control keys always
        // pass. For example, with max 5 and "12345" entered, typing 6 is dropped.
        if(key >= ' ' && (num >= _maxSize ||     //制限文字数以上である
               !(_validValues.indexOf(key)>=0))){ //入力できない文字である

            // Delete is passed on to normal handling even when the check above fails.
            if(code == KeyEvent.VK_DELETE){ //デリートを押したのなら
                super.processKeyEvent(e);
            }  //そのまま処理へ

            // Arrow keys continue to the normal handling below; any other rejected key stops here
            // unhandled.
            if(  !(code ==KeyEvent.VK_UP || code == KeyEvent.VK_DOWN
                || code ==KeyEvent.VK_RIGHT || code == KeyEvent.VK_LEFT)){

                return; //処理を終了
            }
        }
        super.processKeyEvent(e);
    }

    //入力可能な文字数を設定
    public void setMaxSize(int x){ _maxSize = x;}

    //入力できる文字列を設定
    public void setValidValue(String s){ _validValues = s;}

}
