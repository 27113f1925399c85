/**
 * Holds one lexical token: an integer code from the constants here, plus a word for identifiers
 * and unrecognized single characters, or a numeric value for numbers. The constructor chosen sets
 * the code. Token(int) leaves the word null and the value 0.0, and getValue is only meaningful for
 * Number tokens. The code values are not contiguous, so they cannot serve directly as array
 * indexes.
 */
public class Token {
	public static final int EOF = -1;
	public static final int EOL = 0;
	public static final int Ident = 1;
	public static final int Number = 2;
	public static final int Equal = 11;
	public static final int Plus = 12;
	public static final int Minus = 13;
	public static final int Aster = 14;
	public static final int Slash = 15;
	public static final int LPar = 16;
	public static final int RPar = 17;
	public static final int Pow = 18;
	public static final int Excla = 19;
	public static final int Perce = 20;
	public static final int Bar = 21;
	public static final int Comma = 22;
	public static final int Colon = 23;
	public static final int LBra = 24;
	public static final int RBra = 25;
	public static final int Sharp = 26;
	public static final int Undef = 99;

	private int _code;
	private String _word;
	private double _value;

	public Token(int code) {
		_code = code;
	}

	public Token(String word) {
		_word = word;
		_code = Token.Ident;
	}

	public Token(double value) {
		_value = value;
		_code = Token.Number;
	}

	public Token(char ch) {
		_word = Character.toString(ch);
		_code = Token.Undef;
	}

	public int getCode() {
		return _code;
	}

	public String getWord() {
		return _word;
	}

	public double getValue() {
		return _value;
	}
}
