/*
 * Reads statements line by line from a Reader and runs each one either as a command (graph, def,
 * variable, regression, cal and the others isCommand reserves) or as an arithmetic expression
 * whose value is printed. Expressions go through a recursive-descent chain expression → term →
 * kousi → mousi → factor. Each level pulls tokens with nextToken and hands back one token of
 * lookahead with putToken, through the shared _token and _tokenizer fields. Global variables live
 * in _varmap, function objects in _hashmap and their text in _funmap, while _vmap holds argument
 * bindings when the public expression(String, VarMap, boolean) evaluates a stored body on a
 * temporarily swapped tokenizer. Most finished commands set _flag and then let the closing
 * expression step fail on the end of line, and parse skips that expected failure.
 */
import java.io.Reader;
import java.io.StringReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.awt.Color;

import jp.ac.velbelia.graphics.Axis;
import jp.ac.velbelia.graphics.Scale;
import jp.ac.velbelia.graphics.object3d.Surface;
import jp.ac.velbelia.graphics.object3d.Space;

/**
 * One Parser keeps variables, user functions, constants and the angle unit across parse calls;
 * only _testflag, _defflag and the argument bindings in _vmap are reset each time parse returns,
 * so state from one line is visible to the next.
 */
public class Parser {
  /**
   * _gf : グラフの画面 _tokenizer : 字句解析された文字列を取得する
   *
   */
  private GraphFrame _gf = GraphFrame.getInstance();
  /**
   * Replaced at the start of every parse call; expression(String, VarMap, boolean) parks it in a
   * local, reads a function body from a tokenizer of its own and puts it back in its finally
   * block, so nextToken always reads from whichever source is current.
   */
  private Tokenizer _tokenizer;
  /**
   * Holds the token most recently returned by nextToken; every method un-reads its one token of
   * lookahead by passing this field to putToken, so its value is only meaningful right after a
   * nextToken call.
   */
  private Token _token;
  /**
   * 第一レベル _varmap : 変数参照マップ _nummap : 定数参照マップ _funmap : 自作関数参照マップ _opemap : 演算子参照マップ
   * _decmap : 操作コマンド参照マップ _conmap : 定数コマンド参照マップ _vmap : 参照する変数 第二レベル _mathmap : 数学関数参照マップ
   * _stamap : 統計関数参照マップ _anomap : その他関数参照マップ _gramap : グラフ機能説明マップ _gcomap : グラフカラー機能説明マップ
   * _pcomap : プロットカラー機能説明マップ _etemap : 式の項目参照マップ
   *
   */
  private VarMap _varmap;
  /**
   * Named constants PI, E, G, g, C and R from Number; factor returns them only when the name is
   * not followed by '(', and expression refuses to assign to them.
   */
  private VarMap _nummap;
  private VarMap _etemap;
  /**
   * Maps a user function's signature text, such as f(x), to its stored body text; def, function
   * delete and function clear keep it in step with _hashmap through Function.getSub.
   */
  private VarMap _funmap;
  private VarMap _opemap;
  /**
   * Command help table built in List; besides the help output, def checks argument names against
   * its keys and refuses any that equal a command word.
   */
  private VarMap _decmap;
  private VarMap _conmap;
  /**
   * Argument bindings of the function body being evaluated; factor looks here before _varmap, so
   * an argument x hides a global variable x while the body runs.
   */
  private VarMap _vmap;
  /**
   * _mathmap and the tables declared after it are display-only: List fills them, and only the list
   * commands and the functionX getters read them, never the calculation.
   */
  private VarMap _mathmap;
  private VarMap _stamap;
  private VarMap _anomap;
  private VarMap _gramap;
  private VarMap _gcomap;
  private VarMap _pcomap;
  /**
   * _angle : 角度の単位 _flag : エラー報告を抑えるフラグ _defflag : 自作関数定義のフラグ
   *
   */
  // default radians
  private boolean _angle = true;
  /**
   * Marks that the current statement already did its work as a command; parse then swallows the
   * exception the statement raises afterwards and goes on with the next line instead of reporting
   * an error.
   */
  private boolean _flag;
  /**
   * Raised by the def command so that expression refuses assignments; only parse lowers it, when
   * it returns, so it stays up for the rest of that parse call.
   */
  private boolean _defflag = false;
  /**
   * _printer : 出力先
   *
   */
  private Printer _printer;

  /**
   * Maps a function name to its Function object; it starts as a copy of _consthashmap, so the
   * one-argument built-ins can be graphed like user functions, and def adds user functions to it.
   */
  private HashMap _hashmap;
  /**
   * Only Number adds to this map; the rest of the class reads it to refuse deleting, showing or
   * redefining built-ins and to rebuild _hashmap on function clear.
   */
  private HashMap _consthashmap;
  /**
   * _testflag : 非数値の結果をエラーにしないフラグ
   *
   */
  private boolean _testflag;
  // 外部から、結果やエラーを表示させない場合につかうフラグ。
  private boolean _rFlag = true;
  // _mm : Mathematician
  private Mathematician _mm;

  /*
   * コンストラクタ
   *
   */
  public Parser() {
    // Number must run first because it creates the variable maps, constants and built-in
    // functions; List then fills the help tables, whose _decmap def relies on when checking
    // argument names.
    Number();
    List();
  }

  /**
   * 文字列を一行として解析する
   *
   */
  public boolean parse(String text, Printer stream) {
    // The appended newline ends the single line the way a line from a stream ends, because
    // sentence expects an end-of-line token after each statement.
    StringBuffer sb = new StringBuffer();
    sb.append(text).append("\n");
    return parse(new StringReader(sb.toString()), stream);
  }

  /**
   * parse
   *
   */
  public boolean parse(Reader reader, Printer stream) {
    // Kept in a field because sentence and helpers such as Colors, PrintDiff and PrintCount write
    // to it directly rather than taking it as a parameter.
    _printer = stream;
    _tokenizer = new Tokenizer(reader);

    // Each pass peeks at one token and pushes it back so that sentence sees the whole statement;
    // an empty line is consumed by sentence as a lone end of line, and the loop ends at end of
    // input.
    while (nextToken() != Token.EOF) {
      putToken(_token);
      try {
        sentence();
      } catch (SyntaxException e) {
        // A command that has finished sets _flag before the trailing expression step fails on its
        // end of line; that failure is expected, so the flag is cleared and the next statement is
        // read.
        if (_flag == true) {
          _flag = false;
          continue;
        }
        // A real error aborts the whole input: the remaining statements are not read, and the
        // per-call state is reset as on success before false is returned.
        if (_rFlag == true) {
          _printer.println("構文エラー！" + e.getMessage());
        }
        _testflag = false;
        _vmap.clear();
        _defflag = false;
        return false;
      } catch (CalculateException e) {
        // Calculation errors follow the same rule, so a command that sets _flag and then yields
        // NaN, such as simudiffsolve, is not reported.
        if (_flag == true) {
          _flag = false;
          continue;
        }
        if (_rFlag == true) {
          _printer.println("計算エラー！" + e.getMessage());
        }
        _testflag = false;
        _vmap.clear();
        _defflag = false;
        return false;
      }
    }
    // _testflag, _vmap and _defflag are per-call state and are reset here, while variables, user
    // functions and the angle unit persist into the next call.
    _testflag = false;
    _vmap.clear();
    _defflag = false;
    return true;
  }

  /*
   * 結果を出力するかどうかを設定する
   *
   */
  public void setReturn(boolean rFlag) {
    // With rFlag false, expression results and parse's error messages are not printed; commands
    // still run and print their own listings, and assignments are still stored.
    this._rFlag = rFlag;
  }

  /*
   * 結果を出力するかどうかを返す
   *
   */
  public boolean getReturn() {
    return this._rFlag;
  }

  /**
   * 一文を解析し、コマンドまたは式を実行する
   *
   */
  private void sentence() {
    // The flag locals record which command word opened the line, so the argument parsing further
    // down can pick its branch from the second token.
    int kind = nextToken();
    int defflag = 0;
    int graphflag = 0;
    int rotateflag = 0;
    int scaleflag = 0;
    int viewflag = 0;
    int measureflag = 0;
    int measuremodeflag = 0;
    int axisflag = 0;
    int plotflag = 0;
    int regflag = 0;
    int commandflag = 0;
    int calflag = 0;
    int magicflag = 0;
    int pascalflag = 0;
    int correlationflag = 0;
    int listflag = 0;

    // An empty line does nothing; parse's loop simply moves on to the next token.
    if (kind == Token.EOL) {
      return;
    }

    // Only identifiers that isCommand accepts enter the command path; everything else, including
    // assignments such as a=1, skips this block and is evaluated as an expression at the end of
    // the method.
    if (kind == Token.Ident && isCommand(_token.getWord()) == true) {
      // cls, exit, show, hide, radians and degrees act as soon as the word is recognised, before
      // the rest of the line is checked; they only set commandflag, so a bare line is accepted for
      // them.
      if (_token.getWord().equals("cls")) {
        MathTextArea.getInstance().setText("");
        commandflag = 1;
      }

      if (_token.getWord().equals("exit")) {
        MathFrame.getInstance().fileExit_actionPerformed();
        commandflag = 1;
      }

      if (_token.getWord().equals("graph")) {
        graphflag = 1;
        commandflag = 1;
      }

      if (_token.getWord().equals("scale")) {
        scaleflag = 1;
        commandflag = 1;
      }

      if (_token.getWord().equals("view")) {
        viewflag = 1;
        commandflag = 1;
      }

      if (_token.getWord().equals("measure")) {
        measureflag = 1;
        commandflag = 1;
      }

      if (_token.getWord().equals("measuremode")) {
        measuremodeflag = 1;
        commandflag = 1;
      }

      if (_token.getWord().equals("axis")) {
        axisflag = 1;
        commandflag = 1;
      }

      if (_token.getWord().equals("rotate")) {
        rotateflag = 1;
        commandflag = 1;
      }

      if (_token.getWord().equals("plot")) {
        plotflag = 1;
        commandflag = 1;
      }

      if (_token.getWord().equals("radians")) {
        _angle = true;
        commandflag = 1;
      }

      if (_token.getWord().equals("degrees")) {
        _angle = false;
        commandflag = 1;
      }
      // listflag tells which table a list-style word addresses: 1 const, 2 variable, 3 triangle, 4
      // operation, 5 help, 6 math, 7 statistics, 8 function, 9 another.
      if (_token.getWord().equals("const")) {
        listflag = 1;
        commandflag = 1;
      }
      if (_token.getWord().equals("variable")) {
        listflag = 2;
        commandflag = 1;
      }
      if (_token.getWord().equals("triangle")) {
        listflag = 3;
        commandflag = 1;
      }
      if (_token.getWord().equals("operation")) {
        listflag = 4;
        commandflag = 1;
      }
      if (_token.getWord().equals("help")) {
        listflag = 5;
        commandflag = 1;
      }

      if (_token.getWord().equals("math")) {
        listflag = 6;
        commandflag = 1;
      }

      if (_token.getWord().equals("statistics")) {
        listflag = 7;
        commandflag = 1;
      }

      if (_token.getWord().equals("function")) {
        listflag = 8;
        commandflag = 1;
      }

      if (_token.getWord().equals("another")) {
        listflag = 9;
        commandflag = 1;
      }

      // The field _defflag is set as well as the local, so expression refuses assignments for the
      // rest of this parse call, including inside the body being defined.
      if (_token.getWord().equals("def")) {
        defflag = 1;
        _defflag = true;
        commandflag = 1;
      }
      if (_token.getWord().equals("show")) {
        MathFrame.getInstance().GraphShow();
        commandflag = 1;
      }

      if (_token.getWord().equals("hide")) {
        MathFrame.getInstance().GraphHide();
        commandflag = 1;
      }

      if (_token.getWord().equals("regression")) {
        regflag = 1;
        commandflag = 1;
      }

      if (_token.getWord().equals("cal")) {
        commandflag = 1;
        calflag = 1;
      }

      if (_token.getWord().equals("magic")) {
        magicflag = 1;
        commandflag = 1;
      }

      if (_token.getWord().equals("pascal")) {
        pascalflag = 1;
        commandflag = 1;
      }

      if (_token.getWord().equals("correlation")) {
        correlationflag = 1;
        commandflag = 1;
      }

      // The second token decides the form: an end of line means a bare command, anything else is
      // the start of its arguments.
      kind = nextToken();

      if (kind == Token.EOL) {
        // Bare commands that need arguments are rejected here, and so are reserved words that
        // isCommand accepts but this method gives no flag, such as clear, list, reset or print,
        // because their commandflag stays 0.
        if (rotateflag == 1 || graphflag == 1 || scaleflag == 1 || magicflag == 1
            || viewflag == 1 || measureflag == 1 || measuremodeflag == 1 || axisflag == 1
            || regflag == 1 || correlationflag == 1 || plotflag == 1 || pascalflag == 1
            || (listflag != 0 && listflag != 5) || commandflag != 1) {
          throw new SyntaxException("コマンドの構文が違います");
        }
        if (listflag == 5) {
          _decmap.PrintMap(_printer, "コマンド一覧", 3);
        }

        // A bare cal prints the twelve months of the current year, relying on Calendar.JANUARY to
        // Calendar.DECEMBER being consecutive indexes.
        if (calflag == 1) {
          int nIndex;
          int nYear = Calendar.getInstance().get(Calendar.YEAR);
          for (nIndex = Calendar.JANUARY; nIndex <= Calendar.DECEMBER; nIndex++) {
            new Cal(nYear, nIndex, _printer).PrintCalendar();
          }
        }

        // A bare def lists every user function as signature = body, sorted by signature through
        // the TreeMap copy; doFlag records whether anything was printed so the empty message can
        // be shown.
        if (defflag == 1) {
          boolean doFlag = false;
          Map tmap = new TreeMap(_funmap.getMap());
          Iterator ite = tmap.keySet().iterator();
          while (ite.hasNext()) {
            doFlag = true;
            String key = (String) ite.next();
            String value = (String) tmap.get(key);
            _printer.println("\t" + key + " = " + value);
          }
          if (doFlag == false)
            _printer.println("\t自作関数がありません");
        }
        // Setting _flag here covers every bare command that got this far, because the expression
        // step after this block then fails on the end of line and parse must skip that error.
        _flag = true;
      } else {
        // A command word followed by = is refused explicitly, so a line such as graph=1 cannot
        // slip through to assignment.
        if (kind == Token.Equal) {
          throw new SyntaxException("コマンドには代入できません。");
        }

        // Only const, triangle, operation, math, statistics and another reach this branch, and
        // each accepts just the word list followed by the end of line; variable and function have
        // branches of their own below.
        if (kind == Token.Ident && listflag != 0 && listflag != 5 && listflag != 10 && listflag != 2
            && listflag != 8) {
          if (_token.getWord().equals("list") == false) {
            throw new SyntaxException("リスト以外サポートされていません");
          }
          kind = nextToken();
          if (kind != Token.EOL) {
            throw new SyntaxException("リストの使い方が不正です");
          }
          switch (listflag) {
            case 1:
              _conmap.PrintMap(_printer, "定数", 0);
              break;
            case 3:
              _etemap.PrintMap(_printer, "関数", 1);
              break;
            case 4:
              _opemap.PrintMap(_printer, "演算", 2);
              break;
            case 6:
              _mathmap.PrintMap(_printer, "関数", 4);
              break;
            case 7:
              _stamap.PrintMap(_printer, "関数", 5);
              break;
            case 9:
              _anomap.PrintMap(_printer, "関数", 7);
              break;
            default:
              break;
          }
          _flag = true;
        } else if (kind == Token.Ident && listflag == 2) {
          // variable accepts list, clear, or delete followed by one name, each requiring the end
          // of line right after.
          String temp = _token.getWord();
          if (temp.equals("list")) {
            kind = nextToken();
            if (kind != Token.EOL) {
              throw new SyntaxException("リストの使い方が不正です。");
            }
            _varmap.PrintMap(_printer, "変数");
            _flag = true;
          } else if (temp.equals("clear")) {
            kind = nextToken();
            if (kind != Token.EOL) {
              throw new SyntaxException("クリアの使い方が不正です。");
            }
            _varmap.clear();
            _flag = true;
          } else if (temp.equals("delete")) {
            // A missing name, extra tokens and an unknown variable all end in the same error,
            // because the checks share one condition.
            kind = nextToken();
            if (kind != Token.Ident) {
              throw new SyntaxException("デリートの使い方が不正です。");
            }
            String word = _token.getWord();
            kind = nextToken();
            if (kind != Token.EOL || !_varmap.exist(word)) {
              throw new SyntaxException("対応する変数はありません");
            }
            _varmap.remove(word);
            _flag = true;
          } else {
            throw new SyntaxException("変数のコマンドが不正です。");
          }
        } else if (kind == Token.Ident && listflag == 8) {
          String temp = _token.getWord();
          // function accepts the same three subcommands as variable, but acts on user functions.
          if (temp.equals("list")) {
            kind = nextToken();
            if (kind != Token.EOL) {
              throw new SyntaxException("リストの使い方が不正です。");
            }
            _funmap.PrintMap(_printer, "関数", 6);
            _flag = true;
          } else if (temp.equals("clear")) {
            kind = nextToken();
            if (kind != Token.EOL) {
              throw new SyntaxException("クリアの使い方が不正です。");
            }
            // function clear rebuilds _hashmap from _consthashmap instead of leaving it empty, so
            // the built-ins stay callable and graphable while every user function is dropped.
            _hashmap.clear();
            _hashmap = new HashMap(_consthashmap);
            _funmap.clear();
            _flag = true;
          } else if (temp.equals("delete")) {
            kind = nextToken();
            if (kind != Token.Ident) {
              throw new SyntaxException("デリートの使い方が不正です。");
            }
            String word = _token.getWord();
            kind = nextToken();
            if (kind != Token.EOL || !_hashmap.containsKey(word)) {
              throw new SyntaxException("対応する自作関数はありません");
            }
            // Built-ins live in _hashmap too, so they pass the existence check above and are
            // refused here.
            if (_consthashmap.containsKey(word)) {
              throw new SyntaxException("組み込み関数は削除できません");
            }
            // The function is deleted by name, but its _funmap entry is keyed by signature, hence
            // getSub is read before both entries are removed.
            Function f = (Function) _hashmap.get(word);
            String sub = f.getSub();
            _funmap.remove(sub);
            _hashmap.remove(word);
            _flag = true;
          } else {
            throw new SyntaxException("自作関数のコマンドが不正です。");
          }
        } else if (kind == Token.Ident && defflag == 1) {
          // def has three forms: def f shows one definition, def f, g, ... shows several, and def
          // f(args)=body defines or replaces f; funSub builds the signature text such as f(x,y)
          // that becomes the _funmap key.
          StringBuffer funSub = new StringBuffer();
          String funName = _token.getWord();
          Function func = new Function();

          funSub.append(funName);

          // A function named like a command could never be called, because sentence would take the
          // word as a command first.
          if (isCommand(funName) == true) {
            throw new SyntaxException("コマンドの文字列と一致しています。");
          }

          ArrayList subList = new ArrayList();
          ArrayList stList = new ArrayList();
          boolean show = false;
          int count = 0;
          // def f with nothing after it shows f; only user functions qualify, since built-ins are
          // refused explicitly.
          if ((kind = nextToken()) == Token.EOL) {
            if (_hashmap.containsKey(funName) == false) {
              throw new SyntaxException("関数が存在しません。");
            }
            if (_consthashmap.containsKey(funName)) {
              throw new SyntaxException("組み込み関数は表示しません");
            }
            Function f = (Function) _hashmap.get(funName);
            subList.add(f.getSub());
            stList.add(_funmap.getString(f.getSub()));
            count++;
            show = true;
            _flag = true;
          } else if (kind == Token.Comma) {
            if (_hashmap.containsKey(funName) == false) {
              throw new SyntaxException("関数が存在しません。");
            }
            if (_consthashmap.containsKey(funName)) {
              throw new SyntaxException("組み込み関数は表示しません");
            }
            Function f = (Function) _hashmap.get(funName);
            subList.add(f.getSub());
            stList.add(_funmap.getString(f.getSub()));
            count++;
            // The comma is pushed back so that the loop below reads it as its separator, e.g. def
            // f, g reads f here and g in the loop.
            putToken(_token);
            while ((kind = nextToken()) == Token.Comma) {
              kind = nextToken();
              if (kind != Token.Ident) {
                throw new SyntaxException("構文が異なります。");
              }
              if (_hashmap.containsKey(_token.getWord()) == false) {
                throw new SyntaxException("関数が存在しないのがあります。");
              }
              if (_consthashmap.containsKey(_token.getWord())) {
                throw new SyntaxException("組み込み関数は表示しません");
              }
              Function ff = (Function) _hashmap.get(_token.getWord());
              subList.add(ff.getSub());
              stList.add(_funmap.getString(ff.getSub()));
              count++;
            }
            if (kind != Token.EOL) {
              throw new SyntaxException("構文が異なります。");
            }
            show = true;
            _flag = true;
          } else {
            putToken(_token);
          }
          // After showing, the end-of-line token is pushed back and the '(' check below throws;
          // _flag is already true, so parse swallows that exception and the listing is the only
          // effect.
          if (show) {
            Iterator subIte = subList.iterator();
            Iterator stIte = stList.iterator();
            for (int i = 1; i <= count; i++) {
              String sub = (String) subIte.next();
              String st = (String) stIte.next();
              _printer.println("\t" + sub + " = " + st);
            }
            putToken(_token); // 行末は読み残す
          }

          kind = nextToken();
          if (kind != Token.LPar) {
            throw new SyntaxException("式が不正です。");
          }

          funSub.append("(");

          // Arguments are identifiers separated by commas; names equal to a constant or a command
          // word are refused, and so are repeats, so def f(x,x)=x fails.
          while ((kind = nextToken()) == Token.Ident) {
            String word = _token.getWord();
            if (_nummap.exist(word) || _decmap.exist(word)) {
              throw new SyntaxException("既に使用されている文字があります。");
            }

            if (func.getList().contains(word)) {
              throw new SyntaxException("引数に同じ文字があります。");
            }

            func.addArgument(word);
            funSub.append(word);
            if ((kind = nextToken()) != Token.Comma) {
              break;
            }

            funSub.append(",");
          }
          // The token that ended the argument loop, normally ')', is pushed back and checked on
          // its own; an empty list such as def f()=1 arrives here straight away.
          putToken(_token);

          kind = nextToken();
          if (kind != Token.RPar) {
            throw new SyntaxException("式が不正です。");
          }

          funSub.append(")");

          // Built-in names are refused only after the signature has been read, so def sin(x)=x
          // fails at this point rather than earlier.
          if (isBuiltin(funName)) {
            throw new SyntaxException("関数が既に存在します。");
          }

          kind = nextToken();
          if (kind != Token.Equal) {
            throw new SyntaxException("式が不正です。");
          }

          StringBuffer strBuf = new StringBuffer();
          boolean hasName = false;

          // The body is rebuilt from its tokens with no spaces up to the end of line; def
          // f(x)=2*x+1 stores 2.0*x+1.0, since numbers are re-formatted below.
          while ((kind = nextToken()) != Token.EOL) {
            hasName = true;
            String word;

            if (kind == Token.Number) {
              // At most 15 minus the length of the floored value's text are kept as fraction
              // digits: 3.25 floors to 3.0, three characters, leaving 12, so it is written 3.25;
              // the pattern keeps at least one fraction digit, so 2 becomes 2.0.
              DecimalFormat format = new DecimalFormat("####0.0#############################");
              Double value = new Double(Math.floor(_token.getValue()));
              format.setMaximumFractionDigits(15 - value.toString().length());
              word = format.format(_token.getValue());
            } else if (kind == Token.Ident) {
              word = _token.getWord();
            } else if (kind == Token.Equal) {
              word = Character.toString('=');
            } else if (kind == Token.Plus) {
              word = Character.toString('+');
            } else if (kind == Token.Minus) {
              word = Character.toString('-');
            } else if (kind == Token.Aster) {
              word = Character.toString('*');
            } else if (kind == Token.Slash) {
              word = Character.toString('/');
            } else if (kind == Token.LPar) {
              word = Character.toString('(');
            } else if (kind == Token.RPar) {
              word = Character.toString(')');
            } else if (kind == Token.Pow) {
              word = Character.toString('^');
            } else if (kind == Token.Excla) {
              word = Character.toString('!');
            } else if (kind == Token.Perce) {
              word = Character.toString('%');
            } else if (kind == Token.Comma) {
              word = Character.toString(',');
            } else if (kind == Token.Bar) {
              word = Character.toString('|');
            } else if (kind == Token.Colon) {
              word = Character.toString(':');
            } else if (kind == Token.LBra) {
              word = Character.toString('[');
            } else if (kind == Token.RBra) {
              word = Character.toString(']');
            } else if (kind == Token.Sharp) {
              word = Character.toString('#');
            } else if (kind == Token.Bar) {
              word = Character.toString('<');
            } else if (kind == Token.Bar) {
              word = Character.toString('>');
            } else {
              // Any other token kind is written back as its word text.
              word = _token.getWord();
            }

            strBuf.append(word);
          }
          // A body with no tokens, as in def f(x)=, is refused.
          if (!hasName)
            throw new SyntaxException("Null文は関数になりません");
          String name = strBuf.toString();
          func.name(name);

          // func.execute is called with every argument set to 5 before the definition is stored; a
          // SyntaxException from that call keeps the new definition out of both maps.
          Double d = new Double(5);
          List clist = new ArrayList();

          for (int i = 1; i <= func.ArgCount(); i++) {
            clist.add(d);
          }

          Function prev_func = new Function();
          String prev_sub = "";
          String prev_string = "";
          boolean changed = false;

          // _testflag is raised for this run: expression(String, VarMap, boolean) then swallows
          // calculation errors and sentence accepts NaN, and parse lowers the flag again when it
          // returns.
          _testflag = true;

          try {
            // An existing definition is removed before the run and put back if the run throws a
            // SyntaxException, so a failing redefinition leaves the old function in place.
            if (_hashmap.containsKey(funName)) {
              prev_func = (Function) _hashmap.get(funName);
              prev_sub = prev_func.getSub();
              prev_string = _funmap.getString(prev_sub);
              _funmap.remove(prev_sub);
              _hashmap.remove(funName);
              changed = true;
            }

            func.execute(this, clist);
            String sub = funSub.toString();

            // On success the signature is stored on the Function, which is what function delete
            // later reads back through getSub to find the _funmap entry.
            func.SubName(sub);
            _hashmap.put(funName, func);
            _funmap.put(sub, name);
            _flag = true;
          } catch (SyntaxException e) {
            if (changed) {
              _funmap.put(prev_sub, prev_string);
              _hashmap.put(funName, prev_func);
            }
          }
        } else if (kind == Token.Ident && graphflag == 1) {
          // graph accepts list, a function name, one of the keywords integral, field, diffsolve,
          // simudiffsolve, diffsolve2, line, clear, home, reset, color, or a number followed by D.
          if (_token.getWord().equals("list")) {
            kind = nextToken();
            if (kind != Token.EOL) {
              throw new SyntaxException("リストの使い方が不正です。");
            }
            _gramap.PrintMap(_printer, "グラフ機能", 8);
            _flag = true;
          } else if (_hashmap.containsKey(_token.getWord())) {
            Function f = (Function) _hashmap.get(_token.getWord());
            // graph f alone draws a curve for a one-argument function and a surface for a
            // two-argument one; the frame's mode is switched first when it does not match, and any
            // other argument count is refused.
            if ((kind = nextToken()) == Token.EOL) {
              _testflag = true;
              if (f.ArgCount() == 1) {
                if (_gf.getMode() == Mode.D3) {
                  _gf.graphModeChange();
                  _gf.setMode(Mode.D2);
                }
                _gf.graphAxisChange();
                MathFrame.getInstance().GraphShow();
                _gf.addGraph(new Graph(f, this));
              } else if (f.ArgCount() == 2) {
                // The default surface fill is taken from the frame's current surface colour before
                // the surface graph is created, so a colour chosen earlier applies.
                Surface.setDefaultFillColor(_gf.getSurfaceColor());

                MathFrame.getInstance().GraphShow();
                MathFrame.getInstance().requestFocus();

                if (_gf.getMode() == Mode.D2) {
                  _gf.graphModeChange();
                  _gf.setMode(Mode.D3);
                }
                _gf.graphAxisChange();
                _gf.addGraph(new Graphic(f, this));
              } else {
                throw new SyntaxException("引数が不正な為、扱えません");
              }
              // graphAxisChange is called again once the graph has been added.
              _gf.graphAxisChange();
              _flag = true; // グラフを描けてからエラー報告を抑える

            } else if (kind == Token.Colon) {
              nextToken();
              if (!_hashmap.containsKey(_token.getWord())) {
                throw new SyntaxException("グラフ式が不正です。");
              }
              Function g = (Function) _hashmap.get(_token.getWord());
              if ((kind = nextToken()) == Token.LBra) {
                // t1 is read before the argument counts are compared, so a malformed range is
                // reported before a wrong arity.
                double t1 = expression();
                if (f.ArgCount() == 1 && g.ArgCount() == 1) {
                  if ((kind = nextToken()) != Token.Comma) {
                    throw new SyntaxException("グラフ式の構文が不正です。");
                  }
                  double t2 = expression();

                  if ((kind = nextToken()) == Token.RBra) {
                    if ((kind = nextToken()) != Token.EOL) {
                      throw new SyntaxException("グラフ式の構文が不正です。");
                    }

                    _flag = true;
                    _testflag = true;
                    if (_gf.getMode() == Mode.D3) {
                      _gf.graphModeChange();
                      _gf.setMode(Mode.D2);
                    }
                    _gf.graphAxisChange();
                    MathFrame.getInstance().GraphShow();
                    _gf.addGraph(new ParamGraph(f, g, t1, t2, this));

                  } else if (kind == Token.Comma) {
                    double step = expression();
                    if ((kind = nextToken()) != Token.RBra
                        || (kind = nextToken()) != Token.EOL) {
                      throw new SyntaxException("グラフ式の構文が不正です。");
                    }

                    _flag = true;
                    _testflag = true;
                    if (_gf.getMode() == Mode.D3) {
                      _gf.graphModeChange();
                      _gf.setMode(Mode.D2);
                    }
                    _gf.graphAxisChange();
                    MathFrame.getInstance().GraphShow();
                    _gf.addGraph(new ParamGraph(f, g, t1, t2, step, this));
                  } else {
                    throw new SyntaxException("グラフ式の構文が不正です。");
                  }
                } else {
                  throw new SyntaxException("引数が不正な為、扱えません");
                }
              } else if (kind == Token.Colon) {
                // Param3D reads the third function and its ranges and also checks the end of line
                // itself.
                Param3D(f, g);
                _flag = true;
              } else {
                throw new SyntaxException("グラフ式の構文が不正です。");
              }
            } else {
              throw new SyntaxException("グラフ式が不正です。");
            }
          } else if (_token.getWord().equals("integral")) {
            // graph integral(f) accepts only a one-argument function and nothing after the ')'.
            if ((kind = nextToken()) != Token.LPar) {
              throw new SyntaxException("積分の式ではありません");
            }
            if ((kind = nextToken()) != Token.Ident) {
              throw new SyntaxException("関数名を入力してください");
            }
            if (!_hashmap.containsKey(_token.getWord())) {
              throw new SyntaxException("関数が存在しません");
            }
            Function f = (Function) _hashmap.get(_token.getWord());
            if (f.ArgCount() != 1) {
              throw new SyntaxException("引数が不正です。");
            }
            if ((kind = nextToken()) != Token.RPar) {
              throw new SyntaxException("式が不正です。");
            }
            if ((kind = nextToken()) != Token.EOL) {
              throw new SyntaxException("式が不正です。");
            }
            _flag = true;
            _testflag = true;
            if (_gf.getMode() == Mode.D3) {
              _gf.graphModeChange();
              _gf.setMode(Mode.D2);
            }
            _gf.graphAxisChange();
            MathFrame.getInstance().GraphShow();
            _gf.addIntegralGraph(new Graph(f, this));
          } else if (_token.getWord().equals("field")) {
            // graph field(f) needs a function of two arguments.
            if ((kind = nextToken()) != Token.LPar) {
              throw new SyntaxException("場の式ではありません");
            }
            if ((kind = nextToken()) != Token.Ident) {
              throw new SyntaxException("関数名を入力してください");
            }
            if (!_hashmap.containsKey(_token.getWord())) {
              throw new SyntaxException("関数が存在しません");
            }
            Function f = (Function) _hashmap.get(_token.getWord());

            if (f.ArgCount() != 2) {
              throw new SyntaxException("引数が不正です。");
            }

            if ((kind = nextToken()) != Token.RPar) {
              throw new SyntaxException("式が不正です。");
            }

            if ((kind = nextToken()) != Token.EOL) {
              throw new SyntaxException("式が不正です。");
            }

            _flag = true;
            _testflag = true;
            if (_gf.getMode() == Mode.D3) {
              _gf.graphModeChange();
              _gf.setMode(Mode.D2);
            }
            _gf.graphAxisChange();
            MathFrame.getInstance().GraphShow();
            _gf.addGraph(new GraphField(f, this));
          } else if (_token.getWord().equals("diffsolve")) {
            // graph diffsolve(x0,y0,f) takes start values that may be any expressions and a
            // two-argument function.
            if ((kind = nextToken()) != Token.LPar) {
              throw new SyntaxException("微分方程式の構文ではありません");
            }
            double x0 = expression();
            if ((kind = nextToken()) != Token.Comma) {
              throw new SyntaxException("引数が足りません");
            }
            double y0 = expression();
            if ((kind = nextToken()) != Token.Comma) {
              throw new SyntaxException("引数が足りません");
            }

            if ((kind = nextToken()) != Token.Ident) {
              throw new SyntaxException("関数名を入力してください");
            }
            if (!_hashmap.containsKey(_token.getWord())) {
              throw new SyntaxException("関数が存在しません");
            }
            Function f = (Function) _hashmap.get(_token.getWord());
            if (f.ArgCount() != 2) {
              throw new SyntaxException("引数が不正です。");
            }
            if ((kind = nextToken()) != Token.RPar) {
              throw new SyntaxException("式が不正です。");
            }
            if ((kind = nextToken()) != Token.EOL) {
              throw new SyntaxException("式が不正です。");
            }
            _flag = true;
            _testflag = true;
            if (_gf.getMode() == Mode.D3) {
              _gf.graphModeChange();
              _gf.setMode(Mode.D2);
            }
            _gf.graphAxisChange();
            MathFrame.getInstance().GraphShow();
            _gf.addDiffEquation(new DiffEquationGraph(f, x0, y0, this));
          } else if (_token.getWord().equals("simudiffsolve")) {
            // graph simudiffsolve(x0,y0,z0,f,g) needs two functions of three arguments each.
            if ((kind = nextToken()) != Token.LPar) {
              throw new SyntaxException("連立微分方程式の構文ではありません");
            }
            double x0 = expression();
            if ((kind = nextToken()) != Token.Comma) {
              throw new SyntaxException("引数が足りません");
            }
            double y0 = expression();
            if ((kind = nextToken()) != Token.Comma) {
              throw new SyntaxException("引数が足りません");
            }
            double z0 = expression();
            if ((kind = nextToken()) != Token.Comma) {
              throw new SyntaxException("引数が足りません");
            }

            if ((kind = nextToken()) != Token.Ident) {
              throw new SyntaxException("関数名を入力してください");
            }
            if (!_hashmap.containsKey(_token.getWord())) {
              throw new SyntaxException("関数が存在しません");
            }
            Function f = (Function) _hashmap.get(_token.getWord());
            if (f.ArgCount() != 3) {
              throw new SyntaxException("引数が不正です。");
            }
            if ((kind = nextToken()) != Token.Comma) {
              throw new SyntaxException("式が不正です。");
            }

            if ((kind = nextToken()) != Token.Ident) {
              throw new SyntaxException("関数名を入力してください");
            }
            if (!_hashmap.containsKey(_token.getWord())) {
              throw new SyntaxException("関数が存在しません");
            }
            Function g = (Function) _hashmap.get(_token.getWord());
            if (g.ArgCount() != 3) {
              throw new SyntaxException("引数が不正です。");
            }
            if ((kind = nextToken()) != Token.RPar) {
              throw new SyntaxException("式が不正です。");
            }
            if ((kind = nextToken()) != Token.EOL) {
              throw new SyntaxException("式が不正です。");
            }
            _flag = true;
            _testflag = true;
            if (_gf.getMode() == Mode.D3) {
              _gf.graphModeChange();
              _gf.setMode(Mode.D2);
            }
            _gf.graphAxisChange();
            MathFrame.getInstance().GraphShow();
            _gf.addDiffEquation(new SimuDiffEquationGraph(f, g, x0, y0, z0, this));
          } else if (_token.getWord().equals("diffsolve2")) {

            // graph diffsolve2(x0,y0,dy0,f,g) needs two functions of two arguments each.
            if ((kind = nextToken()) != Token.LPar) {
              throw new SyntaxException("二階微分方程式の構文ではありません");
            }
            double x0 = expression();
            if ((kind = nextToken()) != Token.Comma) {
              throw new SyntaxException("引数が足りません");
            }
            double y0 = expression();
            if ((kind = nextToken()) != Token.Comma) {
              throw new SyntaxException("引数が足りません");
            }
            double dy0 = expression();
            if ((kind = nextToken()) != Token.Comma) {
              throw new SyntaxException("引数が足りません");
            }

            if ((kind = nextToken()) != Token.Ident) {
              throw new SyntaxException("関数名を入力してください");
            }
            if (!_hashmap.containsKey(_token.getWord())) {
              throw new SyntaxException("関数が存在しません");
            }
            Function f = (Function) _hashmap.get(_token.getWord());
            if (f.ArgCount() != 2) {
              throw new SyntaxException("引数が不正です。");
            }
            if ((kind = nextToken()) != Token.Comma) {
              throw new SyntaxException("式が不正です。");
            }

            if ((kind = nextToken()) != Token.Ident) {
              throw new SyntaxException("関数名を入力してください");
            }
            if (!_hashmap.containsKey(_token.getWord())) {
              throw new SyntaxException("関数が存在しません");
            }
            Function g = (Function) _hashmap.get(_token.getWord());
            if (g.ArgCount() != 2) {
              throw new SyntaxException("引数が不正です。");
            }
            if ((kind = nextToken()) != Token.RPar) {
              throw new SyntaxException("式が不正です。");
            }
            if ((kind = nextToken()) != Token.EOL) {
              throw new SyntaxException("式が不正です。");
            }
            _flag = true;
            _testflag = true;
            if (_gf.getMode() == Mode.D3) {
              _gf.graphModeChange();
              _gf.setMode(Mode.D2);
            }
            _gf.graphAxisChange();
            MathFrame.getInstance().GraphShow();
            _gf.addDiffEquation(new DiffEquation2Graph(f, g, x0, y0, dy0, this));
          } else if (_token.getWord().equals("line")) {
            // graph line reads any number of (x,y) pairs up to the end of line; count equals the
            // pairs read, e.g. (0,0)(1,2) gives 2.
            int count = 0;
            ArrayList xs = new ArrayList();
            ArrayList ys = new ArrayList();
            while ((kind = nextToken()) != Token.EOL) {
              if (kind != Token.LPar) {
                throw new SyntaxException("式が不正です1");
              }
              double x = expression();
              xs.add(new Double(x));
              if ((kind = nextToken()) != Token.Comma) {
                throw new SyntaxException("引数が足りません");
              }
              double y = expression();
              ys.add(new Double(y));
              if ((kind = nextToken()) != Token.RPar) {
                throw new SyntaxException("式が不正です2");
              }
              count++;
            }
            new Line().drawLine(xs, ys, count);
            _flag = true;
          } else if (_token.getWord().equals("clear")) {
            // clear, home and reset act only when nothing follows; with anything after the word,
            // _flag stays false and the statement goes on to the expression step.
            if ((kind = nextToken()) == Token.EOL) {
              _gf.clearGraph();
              _flag = true;
            }
          } else if (_token.getWord().equals("home")) {
            if ((kind = nextToken()) == Token.EOL) {
              _gf.home();
              _flag = true;
            }
          } else if (_token.getWord().equals("reset")) {
            if ((kind = nextToken()) == Token.EOL) {
              _gf.clearGraph();
              _gf.home();
              _gf.stop();
              _flag = true;
            }
          } else if (_token.getWord().equals("color")) {
            if ((kind = nextToken()) == Token.Ident) {
              // Colour names are lower-cased before the SVGColor lookup, so Red and red match the
              // same colour; graph color alone prints the colour list.
              String colStr = _token.getWord().toLowerCase();
              if ((kind = nextToken()) != Token.EOL) {
                throw new SyntaxException("式が不正です");
              }
              SVGColor col = SVGColor.getSVGColor(colStr);
              if (col != null) {
                ChangeColor(col.getColor(), col.getName());
              } else {
                throw new SyntaxException("色が不正です");
              }
              _flag = true;
            } else if (kind == Token.EOL) {
              Colors();
              _flag = true;
            } else {
              throw new SyntaxException("色の入力が不正です");
            }
          } else {
            throw new SyntaxException("グラフ式が不正です。");
          }
        } else if (kind == Token.Ident && rotateflag == 1) {
          String axis_name = _token.getWord();

          // The axis word is matched case-insensitively; the angle that follows may be any
          // expression.
          if (axis_name.equalsIgnoreCase("X") || axis_name.equalsIgnoreCase("Y")
              || axis_name.equalsIgnoreCase("Z")) {
          } else {
            throw new SyntaxException("軸が必要です");
          }
          double d = expression();
          if ((kind = nextToken()) != Token.EOL) {
            throw new SyntaxException("軸が必要です");
          }
          Axis axis;
          if (axis_name.equalsIgnoreCase("X")) {
            axis = Axis.X;
          } else if (axis_name.equalsIgnoreCase("Y")) {
            axis = Axis.Y;
          } else {
            axis = Axis.Z;
          }
          _gf.graphAxisChange();
          MathFrame.getInstance().GraphShow();
          _gf.rotate(d, axis);
          _flag = true;
        } else if (scaleflag == 1) {
          // scale's argument is an expression, so its first token is pushed back; view, magic,
          // pascal and correlation do the same.
          putToken(_token);
          double d = expression();
          if ((kind = nextToken()) != Token.EOL) {
            throw new SyntaxException("スケールの構文が不正です。");
          }

          // Written with negations so that NaN fails both comparisons and is refused; 10 and 1000
          // themselves are accepted.
          if (!(d >= 10) || !(d <= 1000)) {
            throw new SyntaxException("10～1000までの数値を入力してください。");
          }
          Scale.setScale(d);
          _gf.graphAxisChange();
          _gf.repaint();
          MathFrame.getInstance().GraphShow();
          _flag = true;
        } else if (viewflag == 1) {
          List l = new ArrayList();
          // c stays 0 unless the line ends right after the second or fourth value: view 10,20
          // gives c = 1, view 10,20,300,200 gives c = 2, and a fifth value leaves c = 0 and fails.
          int c = 0;// 引数の形（1: 2個, 2: 4個）
          putToken(_token);

          for (int i = 1; i <= 4; i++) {
            double d = expression();
            // Only the third and fourth values, width and height, are range-checked, to 1 through
            // 1000 inclusive.
            if ((i == 3 || i == 4)) {
              if (d < 1 || d > 1000) {
                throw new SyntaxException("幅、高さの数値を変更してください。");
              }
            }
            l.add(new Double(d));

            if (i == 2) {
              if ((kind = nextToken()) == Token.EOL) {
                c = 1;
                break;
              } else if (kind != Token.Comma) {
                throw new SyntaxException("引数が正しくありません");
              }
            } else if (i == 4) {
              if ((kind = nextToken()) == Token.EOL) {
                c = 2;
                break;
              }
            } else {
              if ((kind = nextToken()) != Token.Comma) {
                throw new SyntaxException("引数が正しくありません");
              }
            }
          }
          switch (c) {
            case 0:
              throw new SyntaxException("引数が正しくありません");
            case 1:
              _gf.setGraphView(((Double) l.get(0)).doubleValue(),
                  ((Double) l.get(1)).doubleValue());
              break;
            case 2:
              _gf.setGraphView(((Double) l.get(0)).doubleValue(),
                  ((Double) l.get(1)).doubleValue(), ((Double) l.get(2)).doubleValue(),
                  ((Double) l.get(3)).doubleValue());
              break;
            default:
              break;
          }
          _gf.graphAxisChange();
          _gf.repaint();
          MathFrame.getInstance().GraphShow();
          _flag = true;
        } else if (kind == Token.Ident && measureflag == 1) {
          String str_m = _token.getWord();

          if ((kind = nextToken()) != Token.EOL) {
            throw new SyntaxException("升目のコマンドの入力が間違っています");
          }

          // The setter is called only when the state differs, but graphMeasureChange runs in both
          // cases.
          if (str_m.equals("true")) {
            if (_gf.isMeasure() == false) {
              _gf.setMeasure(true);
            }
            _gf.graphMeasureChange();
          } else if (str_m.equals("false")) {
            if (_gf.isMeasure() == true) {
              _gf.setMeasure(false);
            }
            _gf.graphMeasureChange();
          } else {
            throw new SyntaxException("trueまたはfalseを入力します");
          }
          _flag = true;
        } else if (kind == Token.Ident && measuremodeflag == 1) {
          String str_m = _token.getWord();
          if ((kind = nextToken()) != Token.EOL) {
            throw new SyntaxException("升目モードのコマンドの入力が間違っています");
          }

          // measuremode changes its setting the same way and then repaints instead of calling a
          // change method.
          if (str_m.equals("true")) {
            if (_gf.isMeasureMode() == false) {
              _gf.setMeasureMode(true);
            }
          } else if (str_m.equals("false")) {
            if (_gf.isMeasureMode() == true) {
              _gf.setMeasureMode(false);
            }
          } else {
            throw new SyntaxException("trueまたはfalseを入力します");
          }
          _gf.repaint();
          _flag = true;
        } else if (kind == Token.Ident && axisflag == 1) {
          String str_a = _token.getWord();
          if ((kind = nextToken()) != Token.EOL) {
            throw new SyntaxException("軸のコマンドの入力が間違っています");
          }
          // In Mode.D2 the graph-axis setting is changed, otherwise the axis setting;
          // graphAxisChange follows in both cases.
          if (str_a.equals("true")) {
            if (_gf.getMode() == Mode.D2) {
              if (_gf.isGraphAxis() == false) {
                _gf.setGraphAxis(true);
              }
            } else {
              if (_gf.isAxis() == false) {
                _gf.setAxis(true);
              }
            }
            _gf.graphAxisChange();
          } else if (str_a.equals("false")) {
            if (_gf.getMode() == Mode.D2) {
              if (_gf.isGraphAxis() == true) {
                _gf.setGraphAxis(false);
              }
            } else {
              if (_gf.isAxis() == true) {
                _gf.setAxis(false);
              }
            }
            _gf.graphAxisChange();
          } else {
            throw new SyntaxException("trueまたはfalseを入力します");
          }
          _flag = true;
        } else if (kind == Token.Ident && plotflag == 1) {
          // plot followed by a word accepts only color, with a colour name or nothing after it.
          if (_token.getWord().equals("color")) {
            if ((kind = nextToken()) == Token.Ident) {
              String colStr = _token.getWord().toLowerCase();
              if ((kind = nextToken()) != Token.EOL) {
                throw new SyntaxException("式が不正です");
              }
              SVGColor col = SVGColor.getSVGColor(colStr);
              if (col != null) {
                PlotColor(col.getColor(), col.getName());
              } else {
                throw new SyntaxException("色が不正です");
              }
              _flag = true;
            } else if (kind == Token.EOL) {
              Colors();
              _flag = true;
            } else {
              throw new SyntaxException("プロットの構文が不正です");
            }
          } else {
            throw new SyntaxException("プロットの構文が不正です");
          }
        } else if (kind == Token.LPar && plotflag == 1) {
          // A '(' after plot starts a point list; it is pushed back so the loop reads each (x,y)
          // pair whole.
          int count = 0;
          putToken(_token);
          ArrayList xs = new ArrayList();
          ArrayList ys = new ArrayList();
          while ((kind = nextToken()) != Token.EOL) {
            if (kind != Token.LPar) {
              throw new SyntaxException("式が不正です1");
            }
            double x = expression();
            xs.add(new Double(x));
            if ((kind = nextToken()) != Token.Comma) {
              throw new SyntaxException("引数が足りません");
            }
            double y = expression();
            ys.add(new Double(y));
            if ((kind = nextToken()) != Token.RPar) {
              throw new SyntaxException("式が不正です2");
            }
            count++;
          }
          new Plot().plot(xs, ys, count);
          _flag = true;
        } else if (magicflag == 1) {
          putToken(_token);
          double d = expression();
          // d % 1 != 0 refuses fractions and the negated comparison refuses NaN, so only whole
          // numbers 3 to 200 pass; 3.5 fails.
          if (d % 1 != 0 || !(d > 2) || !(d <= 200)) {
            throw new CalculateException("3～200の整数値を指定して下さい");
          }

          // Without the end of line right after n, nothing is printed and _flag stays false.
          if ((kind = nextToken()) == Token.EOL) {
            Magic magic = new Magic(_printer);

            // The method depends on divisibility: 8 picks one of two at random, 6 uses
            // evenOutMagic, 9 picks one of two, and 5 picks one of three with chances 0.3, 0.3 and
            // 0.4.
            if (d % 2 == 0) {
              if (d % 4 == 0) {
                if (Math.random() < 0.5) {
                  magic.evenAssistMagic(d);
                } else {

                  magic.evenSimpleMagic(d);
                }
              } else {
                magic.evenOutMagic(d);
              }
            } else {

              if (d % 3 == 0) {
                if (Math.random() < 0.5) {
                  magic.oddIndiaMagic(d);
                } else {
                  magic.oddFranceMagic(d);
                }
              } else {

                double rand = Math.random();

                if (rand < 0.3) {
                  magic.oddIndiaMagic(d);

                } else if (rand < 0.6) {
                  magic.oddFranceMagic(d);
                } else {
                  magic.oddAssistMagic(d);
                }
              }
            }

            magic.printMagic();

            _flag = true;
          }
        } else if (pascalflag == 1) {
          putToken(_token);
          double d = expression();
          // Only whole numbers 0 to 33 pass, by the same fraction and NaN checks as magic.
          if (d % 1 != 0 || !(d >= 0) || !(d <= 33)) {
            throw new CalculateException("0～33の整数値を指定して下さい");
          }

          if ((kind = nextToken()) != Token.EOL) {
            throw new SyntaxException("構文が不正です。");
          }
          Pascal pascal = new Pascal(_printer);
          pascal.matrixPascal(d);
          pascal.printPascal();
          _flag = true;
        } else if (correlationflag == 1) {

          ArrayList xlist = new ArrayList();
          ArrayList ylist = new ArrayList();

          int sample = 0;
          // The sums are accumulated while the pairs are read and handed to Correlation; at least
          // two pairs are needed, e.g. correlation (1,2)(2,4).
          double sumX = 0.0, sumY = 0.0;

          putToken(_token);

          while ((kind = nextToken()) == Token.LPar) {

            double x = expression();
            xlist.add(new Double(x));
            sumX += x;

            if ((kind = nextToken()) != Token.Comma) {
              throw new SyntaxException("相関係数の構文が違います。");
            }
            double y = expression();
            ylist.add(new Double(y));
            sumY += y;

            if ((kind = nextToken()) != Token.RPar) {
              throw new SyntaxException("相関係数の構文が違います。");
            }
            sample++;
          }

          if (kind != Token.EOL) {
            throw new SyntaxException("相関係数の構文が違います。");
          }

          if (sample < 2) {
            throw new SyntaxException("データが少なすぎます。");
          }

          Correlation myCorrelation = new Correlation();
          double r = myCorrelation.CoeffientOfCorrelation(xlist, ylist, sumX, sumY, sample);

          // The coefficient is formatted with the same fraction-digit rule as expression results.
          DecimalFormat format = new DecimalFormat("####0.0#############################");
          Double value = new Double(Math.floor(r));
          format.setMaximumFractionDigits(15 - value.toString().length());
          String temp = format.format(r);
          _printer.println("\t" + temp);
          _flag = true;
        } else if (regflag == 1) {
          // 回帰の種類: -2 対数, -1 べき乗, 0 指数, 1 一次, 2～10 多項式の次数
          int pattern = -1;
          // The first token selects the model: '(' means linear and is pushed back to start the
          // data, e, b and log choose the other models, and a number is cast to int, so 2.7 gives
          // 2 and 0.5 gives 0, which is refused.
          if (kind == Token.LPar) {
            putToken(_token);
            pattern = 1;
          } else if (kind == Token.Ident) {
            String regStr = _token.getWord();
            if (regStr.equals("e")) {
              pattern = 0;
            } else if (regStr.equals("b")) {
              pattern = -1;
            } else if (regStr.equals("log")) {
              pattern = -2;
            } else {
              throw new SyntaxException("回帰分析の種類ではありません。");
            }

          } else if (kind == Token.Number) {
            pattern = (int) _token.getValue();
            if (pattern <= 0 || pattern > 10) {
              throw new SyntaxException("回帰分析の数が不正です。");
            }
          } else {
            throw new SyntaxException("回帰分析の構文が違います。");
          }

          ArrayList xlist = new ArrayList();
          ArrayList ylist = new ArrayList();
          // Logarithms of every coordinate are collected whatever the model; Math.log yields NaN
          // for a negative value and -Infinity for zero.
          ArrayList logxlist = new ArrayList();
          ArrayList logylist = new ArrayList();

          int sample = 0;
          double sumX = 0.0, sumY = 0.0, logsumX = 0.0, logsumY = 0.0;

          while ((kind = nextToken()) == Token.LPar) {
            double x = expression();
            xlist.add(new Double(x));
            logxlist.add(new Double(Math.log(x)));
            sumX += x;
            logsumX += Math.log(x);

            if ((kind = nextToken()) != Token.Comma) {
              throw new SyntaxException("回帰分析の構文が違います。");
            }
            double y = expression();
            ylist.add(new Double(y));
            logylist.add(new Double(Math.log(y)));
            sumY += y;
            logsumY += Math.log(y);

            if ((kind = nextToken()) != Token.RPar) {
              throw new SyntaxException("回帰分析の構文が違います。");
            }
            sample++;
          }
          if (kind != Token.EOL) {
            throw new SyntaxException("回帰分析の構文が違います。");
          }
          if (sample < 2) {
            throw new SyntaxException("データが少なすぎます。");
          }

          // The analysis object prints its own results to the printer; this branch only chooses
          // the method.
          RegressionAnalysis myRegressionAnalysis = new RegressionAnalysis(_printer);

          // Degrees 2 to 10 fall to default, which builds a RegressionMatrix for that degree; 1
          // uses the direct linear path.
          switch (pattern) {
            case 0:
              myRegressionAnalysis.regAEBX(xlist, ylist, logylist, sumX, logsumY, sample, pattern);
              break;
            case -1:
              myRegressionAnalysis.regABX(xlist, ylist, logylist, sumX, logsumY, sample, pattern);
              break;
            case -2:
              myRegressionAnalysis.regAYBX(xlist, ylist, logxlist, logsumX, sumY, sample, pattern);
              break;
            case 1:
              myRegressionAnalysis.regression(xlist, ylist, sumX, sumY, sample, pattern);
              break;
            default:
              RegressionMatrix myRegressionMatrix =
                  new RegressionMatrix(xlist, ylist, sumX, sumY, sample, pattern);
              myRegressionAnalysis.regression(myRegressionMatrix.regression(), pattern, xlist, ylist,
                  sample);
              break;
          }
          _flag = true;
        } else if (kind == Token.Ident && calflag == 1) {
          String Month = _token.getWord();
          // The month must be one of the case-sensitive abbreviations isMonth accepts, which is
          // why Dec can be the final else.
          if (!isMonth(Month)) {
            throw new SyntaxException("月が存在しません。");
          } else {
            int target = 0;
            if (Month.equals("Jan")) {
              target = Calendar.JANUARY;
            } else if (Month.equals("Feb")) {
              target = Calendar.FEBRUARY;
            } else if (Month.equals("Mar")) {
              target = Calendar.MARCH;
            } else if (Month.equals("Apr")) {
              target = Calendar.APRIL;
            } else if (Month.equals("May")) {
              target = Calendar.MAY;
            } else if (Month.equals("Jun")) {
              target = Calendar.JUNE;
            } else if (Month.equals("Jul")) {
              target = Calendar.JULY;
            } else if (Month.equals("Aug")) {
              target = Calendar.AUGUST;
            } else if (Month.equals("Sep")) {
              target = Calendar.SEPTEMBER;
            } else if (Month.equals("Oct")) {
              target = Calendar.OCTOBER;
            } else if (Month.equals("Nov")) {
              target = Calendar.NOVEMBER;
            } else {
              target = Calendar.DECEMBER;
            }

            int Year;

            // Without a year the current year is used; a year is cast to int and must lie in 0 to
            // 10000.
            if ((kind = nextToken()) == Token.EOL) {
              Year = Calendar.getInstance().get(Calendar.YEAR);
            } else if (kind == Token.Number) {

              Year = (int) _token.getValue();

              if (Year < 0 || Year > 10000) {
                throw new SyntaxException("年数が対応していません。");
              }

              if ((kind = nextToken()) != Token.EOL) {
                throw new SyntaxException("構文が異なります。");
              }
            } else {
              throw new SyntaxException("年数が対応していません。");
            }

            new Cal(Year, target, _printer).PrintCalendar();
            _flag = true;
          }
        } else {
          // Here only a number may follow the command: cal with a year prints all twelve months,
          // graph with a number and D switches the display, and anything else is an error.
          if (kind != Token.Number) {
            throw new SyntaxException("式が不正です。");
          }
          if (calflag == 1) {
            int nYear = (int) _token.getValue();

            if (nYear < 0 || nYear > 10000) {
              throw new SyntaxException("年数が対応していません。");
            }
            if ((kind = nextToken()) != Token.EOL) {
              throw new SyntaxException("構文が異なります。");
            }
            int nIndex;
            for (nIndex = Calendar.JANUARY; nIndex <= Calendar.DECEMBER; nIndex++) {
              new Cal(nYear, nIndex, _printer).PrintCalendar();
            }
          } else if (graphflag == 1) {
            double dimension = _token.getValue();
            if ((kind = nextToken()) != Token.Ident) {
              throw new SyntaxException("式が不正です。");
            }
            String word = _token.getWord();
            if (!word.equalsIgnoreCase("D")) {
              throw new SyntaxException("式が不正です。");
            }
            if ((kind = nextToken()) != Token.EOL) {
              throw new SyntaxException("式が不正です。");
            }
            // graph 2 D and graph 3 D each call setMode before graphModeChange and
            // graphAxisChange; any other number is refused.
            if (dimension == 2) {
              _gf.setMode(Mode.D3);
              _gf.graphModeChange();
              _gf.graphAxisChange();
              _flag = true;
            } else if (dimension == 3) {
              _gf.setMode(Mode.D2);
              _gf.graphModeChange();
              _gf.graphAxisChange();
              _flag = true;
            } else {
              throw new SyntaxException("次元が不正です。");
            }
          } else {
            throw new SyntaxException("構文が不正です");
          }
          // _flag is set for every number-led command that got this far, so the failure of the
          // expression step that follows is skipped.
          _flag = true;
        }
      }
      // Commands end by pushing the last token back and falling into the expression step below,
      // which for a finished command fails on the end of line; parse then skips that error because
      // _flag is true.
      putToken(_token);
    } // コマンド終了
    // For an ordinary statement this returns the first token read, so expression sees the whole
    // statement, e.g. a=1+2 or 3*4.
    putToken(_token);
    double d = expression();

    // A NaN result is an error unless _testflag is set; 0%0, for instance, gives NaN by Java's
    // remainder rule, whereas 1/0 is already caught in term.
    if (Double.isNaN(d) && !_testflag) {
      throw new CalculateException("入力された値は非数値です。");
    }

    // Up to 15 minus the length of the floored value's text are printed as fraction digits: 2.5
    // floors to 2.0, leaving 12; 12345.678 floors to 12345.0, seven characters, leaving 8, so it
    // prints 12345.678; -0.5 floors to -1.0, leaving 11.
    DecimalFormat format = new DecimalFormat("####0.0#############################");
    Double value = new Double(Math.floor(d));
    format.setMaximumFractionDigits(15 - value.toString().length());
    String temp = format.format(d);

    // Anything left before the end of line, as in a=1 2, is a syntax error, but the check comes
    // after evaluation, so the assignment has already been stored.
    if ((kind = nextToken()) != Token.EOL) {
      throw new SyntaxException("式が不正です。");
    }

    if (_rFlag)
      _printer.println("\t" + temp);

  }


   
   /**************************************************************************************/
   
   // expression		: (概要)数式
   										//            ：(  In 1)(  String)ソースコード
   										//            ：(  In 2)(VarMap)    変数のマップ
   										//            ：(  In 3)(boolean)   実行か必須か
   										// (戻り値)(double)計算結果
   										// Ex1):1+2,1---{"strsource","var",true}---(3,現在の値)
   										// Ex1):Res,1---{"strsource","var",true}---(現在の値,現在の値)
   public double expression(String strsource ,VarMap varmap,boolean argCountMatches)
   {
   	 //引数が異なった場合
   	 if(!argCountMatches){throw new SyntaxException("\u5f15\u6570\u304c\u7570\u306a\u308a\u307e\u3059\u3002");}
   	 
   	 //関数内から変数を取り出す
   	 Map args = new TreeMap<String,Double>(varmap.getMap());
   	 // Argument names are visited in sorted order from a TreeMap copy; the order does not matter,
   	 // since each name gets its own binding.
   	 Iterator it = args.keySet().iterator();
   	 //呼び出し前の変数を控える
   	 HashMap before = new HashMap(_vmap.getMap());

   	 double d;
   	 
   	 // Each argument replaces any outer binding of the same name in _vmap; the snapshot taken
   	 // above lets the outer bindings be put back afterwards.
   	 while(it.hasNext())
   	 {
   	 	String str=(String)it.next();
   	 	if(_vmap.exist(str)){_vmap.remove(str);}
      _vmap.put(str,((Double)args.get(str)).doubleValue());
     }
   	 
     //ソースコードを分析する
     Tokenizer tokenizer = _tokenizer;
     
     // The body is tokenized from its own string while the caller's tokenizer waits in a local, so
     // the statement being parsed resumes exactly where it stopped.
     _tokenizer = new Tokenizer( new StringReader(strsource) );

     int j = 0;
     d = 0;
     
     try
     {
     // A well-formed body is one expression; j counts them, so a body such as x y stops after x
     // and the leftover y raises the j >= 2 error.
     while( nextToken() != Token.EOF )//トークンが終わるまで繰り返す
     {
       putToken( _token );
       ++j	;
       
       try
       {
         //2つ目以降の式は不正
         if(j>=2){throw new SyntaxException("\u5f0f\u304c\u4e0d\u6b63\u3067\u3059\u3002");}
         d = expression();
       }
       catch(SyntaxException e)
       {
         // Any syntax error inside the body is re-thrown with one generic message.
         throw new SyntaxException("\u5f0f\u304c\u4e0d\u6b63\u3067\u3059\u3002");
       }
       catch(CalculateException c)
       {
         // Calculation errors are re-thrown only while _testflag is clear; when it is set, d keeps
         // its previous value, 0 if the first expression failed.
         if(!_testflag){throw new CalculateException("\u5f0f\u304c\u4e0d\u6b63\u3067\u3059\u3002");}
       }
     }
     }
     finally
     {
       //呼び出し前の変数に戻す
       _vmap.getMap().clear();
       // The bindings are rebuilt from the snapshot even when the body throws, so a failed call
       // never leaves its arguments visible to later statements, and a nested evaluation leaves
       // the outer body's bindings as they were.
       _vmap.getMap().putAll(before);
       _tokenizer = tokenizer;
     }
     
     // Returns the body's value, e.g. a body x^2 evaluated with x = 3 gives 9.
     return d;//文字列を分析した後の値を返す
   }
   
   /**************************************************************************************/
   
   // expression		: (概要)数式
   										// (戻り値)(double)一部計算結果
   										// Ex1):1+2,1---(一部計算結果,現在の値)
   										// Ex1):Res,1---(現在の値,現在の値)
   private double expression()
   {
   	 //符号判定
   	 double sign = 1;
   	 
   	 //変数宣言のみの値
   	 double d = 0;
   	 
   	 //代入式でない(true)か代入式か(false)
   	 boolean notAssigned = true;
   	 
     int tok;
     // An optional leading sign is read first: '-' sets sign to -1, applied to the first term
     // only, so -2^2 is -4 and -2+3 is 1.
     tok = nextToken();//記号が文字なら、その文字取り出す+次の記号を先読み
     
     // A new Mathematician is made on every call with the current _testflag, so a change of that
     // flag takes effect at the next expression read.
     _mm = new Mathematician(this,_testflag);
     
     Token t;

     if( tok == Token.Plus || tok == Token.Minus )//記号が+または-なら
     {
       if( tok == Token.Minus) { sign = -1; }
     }
     else
     {
       putToken( _token );//記号を元に戻す
     }

     //aa=11+1
     //文字の場合は記号
     if((tok = nextToken())==Token.Ident)
     {
       // Detecting assignment needs two tokens of lookahead: the identifier is kept in t while the
       // next token is read, and both go back when it is not '='.
       t = _token;
       String strword = _token.getWord();//記号を文字列に保存
       tok = nextToken();//記号を先読み
          
       // a=1+2 stores 3 in _varmap and also yields 3; the right side is a full expression, so
       // a=b=2 sets both; assignment is refused inside def, for constants and for command words.
       if(tok==Token.Equal)//記号が代入=なら
       {
         //関数定義中に代入式を使った場合に例外処理
         if(_defflag)
         {
           throw new SyntaxException("\u95a2\u6570\u5b9a\u7fa9\u4e2d\u306b\u4ee3\u5165\u5f0f\u306f\u3067\u304d\u307e\u305b\u3093\u3002");
         }

         //定数にのみ代入は出来ない
         if(_nummap.exist(strword))
         {
           throw new SyntaxException("\u5b9a\u6570\u306b\u306f\u4ee3\u5165\u3067\u304d\u307e\u305b\u3093\u3002");
         }
         
         //宣言文には代入は出来ない
         if(isCommand(strword))
         {
           throw new SyntaxException("\u5ba3\u8a00\u6587\u306b\u306f\u4ee3\u5165\u3067\u304d\u307e\u305b\u3093\u3002");
         }

         //=以降の式を変数と結びつける
         d = expression();

         //マップに変数がある場合は削除する
         if(_varmap.exist(strword)){_varmap.remove(strword);}
       
         //マップに変数を追加
         _varmap.put(strword,d);//変数と値をセット
         
         //変数=1+1で値を保存したので属性なし
         notAssigned = false;
       }
       else
       {
       	 //代入でなければ読んだ2つの記号を戻す
         putToken( _token );
         // Both tokens go back so that term starts again from the identifier.
         putToken( t );
       }
     }
     else 
     {
       putToken( _token );

     }
     
     // After an assignment the right side has consumed every + and -, so the loop below finds
     // none; the sign still applies, so -a=3 stores 3 but yields -3.
     if(notAssigned){d = term() * sign;}
     else{d = d * sign;}
     
     
     // Left-associative: 5-2-1 is read as (5-2)-1, giving 2.
     for(;;)
     {
       tok = nextToken();//記号が文字なら、その文字取り出す+次の記号を先読み
       
       if( tok  == Token.Plus || tok == Token.Minus )
       {
         double right = term();
         switch( tok )
         {
           case Token.Plus : d += right; break;
           case Token.Minus : d -= right; break;
         }
       }
       else
       {
         // The token that ended the sum goes back for the caller, such as a ',' between function
         // arguments or the closing ')'.
         putToken( _token );
         break;
       }
     }
     
     //結果を返す
     return d;
   }
   
   /**************************************************************************************/
   
   // term			: (概要)項
   										// (戻り値)(double)一部計算結果
   										// Ex1):3*4--(3*4,)(一部計算結果,現在の値)
   										// Ex1):3--(現在の値,現在の値)
   private double term()
   {
     // The same loop one level down: *, / and % are left-associative, so 8/4/2 gives 1.
     double d1 = kousi();
     
     int op;
     
     for(;;)
     {
       op = nextToken();//先読み
       
       if( op  == Token.Aster || op == Token.Slash || op == Token.Perce)
       {
         double d2 = kousi();
         switch( op)//読み取った記号が*か/か%か
         {
           case Token.Aster : d1 *= d2; break;
           // Division by zero is refused before dividing; a zero right operand of % is not
           // checked, and Java gives NaN for it.
           case Token.Slash : if( d2 == 0 ) { throw new CalculateException("0\u3067\u306e\u9664\u7b97\u3067\u3059\u3002"); } d1 /= d2; break;
           case Token.Perce : d1 %= d2; break;
         }
       }
       else
       {
         putToken( _token );
         break;
       }
     }
     //結果を返す
     return d1;
   }
   
   /**************************************************************************************/
   
   // kousi			: (概要)累乗
   										// (戻り値)(double)一部計算結果
   										// Ex1):3--(現在の値,現在の値)
   private double kousi()
   {
     double d1,d2;
     // Powers are right-associative through the recursive call: 2^3^2 evaluates 3^2 first and
     // gives 512, and the loop then finds no further ^.
     d1 = mousi();

     int op ;
     
     for(;;)
     {
       op = nextToken();//先読み
       
       if( op  == Token.Pow )
       {
         d2 = kousi();
         
         //累乗を計算
         d1 = Math.pow( d1, d2 );
       }
       else
       {
         putToken( _token );
         break;
       }
     }
     
     //結果を返す
     return d1;
   }
   
   /**************************************************************************************/
   
   // mousi			: (概要)階乗
   										// (戻り値)(double)一部計算結果
   										// Ex1):3--(現在の値,現在の値)
   private double mousi()
   {
   	
   	 double d1,d2;
   	 // Postfix operators bind tighter than ^, so 2^3! raises 2 to Fact(3).
   	 d1 = factor();
   	 d2 = d1;
   	 
   	 int op;
   	 
   	 if((op = nextToken())==Token.Excla)//先読み ! 階乗の場合
   	 {
   	   // For !! Fact is still computed first and then replaced by DoubleFact of the original
   	   // operand d2, so 5!! passes 5 to DoubleFact.
   	   d1 = _mm.Fact(d1);
   	   if((op = nextToken())==Token.Excla)//先読み !! 2重階乗の場合
   	   {
   	   	 d1 = _mm.DoubleFact(d2);
   	   }
   	   else
   	   {
   	   	 putToken( _token );
   	   }
   	 }
   	 else if(op==Token.Sharp)//先読み # 素数階乗の場合
   	 {
   	   // # applies Primorial; only one postfix operator is read here, so a second one is left for
   	   // the callers.
   	   d1 = _mm.Primorial(d1);
   	 }
   	 else
   	 {
   	   putToken( _token );
   	 }
   	 
   	 return d1;
   }
   
   /**************************************************************************************/
   
   // factor			: (概要)因子
   										// (戻り値)(double)一部計算結果
   										// Ex1):3,x--(現在の値,現在の値)
   private double factor()
   {
     double d = 0;
     //)を読み取り済みならtrue
     boolean rparRead = false;
     // A constant name such as PI is returned at once unless '(' follows; with '(' the name is
     // treated as a possible call, which is how C(5,2) reaches the C function while C alone gives
     // the constant.
     int tok = nextToken();
     
     //文字の場合は記号
     if( tok  == Token.Ident )
     {
       //記号を文字列に保存
       String strword = _token.getWord();

       //定数の場合
       if(_nummap.exist(strword))
       {
       	 //次の記号が(でないなら
         if((tok = nextToken())!=Token.LPar)
         {
           //記号を戻して
           putToken( _token ); 
           //定数と定数の値を返す                   
           return _nummap.get(strword);
         }
         else
         {
           //記号を戻して
           putToken( _token );
         }
       }            
         
       //ビルトイン関数かハッシュマップに無い場合
       if(!(isBuiltin(strword)||_hashmap.containsKey(strword)))//ハッシュマップに記号が無いなら
       {
         //かけ算用変数の場合
         if(_vmap.exist(strword))
         {
           //変数と変数の値を返す
           return _vmap.get(strword);
         }
         
         //次に変数の処理
         if(_varmap.exist(strword))//マップに記号が存在するなら
         {
           //変数と変数の値を返す
           return _varmap.get(strword);
         }
         
         // A name that is neither a built-in nor a user function must be an argument binding or a
         // global, in that order; it is returned before any '(' is read, and an unknown name fails
         // here.
         throw new SyntaxException("\u5909\u6570\u306b\u5024\u304c\u8a2d\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002");
       }
       else
       {
         //組み込み関数かハッシュマップによる関数ならその次の記号を先読み
         tok = nextToken();
       }         
          
       // A function name needs '('; without it the else branch at the end looks the name up as a
       // variable, so after sin=3, sin alone gives 3.
       if(tok == Token.LPar)//nextTokenにより関数の次の記号が(なら
       {
         if( strword.equals("sin"))
         {
           // The trigonometric and hyperbolic functions receive _angle, true after radians and
           // false after degrees; the argument is a full expression, so sin(1+2) works.
           d = _mm.Sin(expression(),_angle);
         }
         else if( strword.equals("cos"))
         {
           d = _mm.Cos(expression(),_angle);
         }
         else if( strword.equals("tan"))
         {
           d = _mm.Tan(expression(),_angle);
         }
         else if( strword.equals("sec"))
         {
           d = _mm.Sec(expression(),_angle);
         }
         else if( strword.equals("cosec"))
         {
           d = _mm.Cosec(expression(),_angle);
         }
         else if( strword.equals("cot"))
         {
           d = _mm.Cot(expression(),_angle);
         }
         else if( strword.equals("arcsin"))
         {
           d = _mm.ArcSin(expression(),_angle);
         }
         else if( strword.equals("arccos"))
         {
           d = _mm.ArcCos(expression(),_angle);
         }
         else if( strword.equals("arctan"))
         {
           d = _mm.ArcTan(expression(),_angle);
         }
         else if( strword.equals("arctan2"))
         {
         	 // Two-argument functions read the first argument with Data2, which also consumes the
         	 // comma; Java evaluates method arguments left to right, so Data2 always runs before
         	 // the second expression().
         	 d = _mm.ArcTan2(Data2(),expression(),_angle);
         }
         else if( strword.equals("arcsec"))
         {
           d = _mm.ArcSec(expression(),_angle);
         }
         else if( strword.equals("arccosec"))
         {
           d = _mm.ArcCosec(expression(),_angle);
         }
         else if( strword.equals("arccot"))
         {
           d = _mm.ArcCot(expression(),_angle);
         }
         else if( strword.equals("sinh"))
         {
           d = _mm.HyperbolicSin(expression(),_angle);
         }
         else if( strword.equals("cosh"))
         {
           d = _mm.HyperbolicCos(expression(),_angle);
         }
         else if( strword.equals("tanh"))
         {
           d = _mm.HyperbolicTan(expression(),_angle);
         }
         else if( strword.equals("sech"))
         {
           d = _mm.HyperbolicSec(expression(),_angle);
         }
         else if( strword.equals("cosech"))
         {
           d = _mm.HyperbolicCosec(expression(),_angle);
         }
         else if( strword.equals("coth"))
         {
           d = _mm.HyperbolicCot(expression(),_angle);
         }
         else if( strword.equals("arcsinh"))
         {
           d = _mm.HyperbolicArcSin(expression(),_angle);
         }
         else if( strword.equals("arccosh"))
         {
           d = _mm.HyperbolicArcCos(expression(),_angle);
         }
         else if( strword.equals("arctanh"))
         {
           d = _mm.HyperbolicArcTan(expression(),_angle);
         }
         else if( strword.equals("arcsech"))
         {
           d = _mm.HyperbolicArcSec(expression(),_angle);
         }
         else if( strword.equals("arccosech"))
         {
           d = _mm.HyperbolicArcCosec(expression(),_angle);
         }
         else if( strword.equals("arccoth"))
         {
           d = _mm.HyperbolicArcCot(expression(),_angle);
         }
         else if( strword.equals("versin"))
         {
           d = _mm.VerSin(expression(),_angle);
         }
         else if( strword.equals("vercos"))
         {
           d = _mm.VerCos(expression(),_angle);
         }
         else if( strword.equals("versec"))
         {
           d = _mm.VerSec(expression(),_angle);
         }
         else if( strword.equals("vercosec"))
         {
           d = _mm.VerCosec(expression(),_angle);
         }
         else if( strword.equals("havsin"))
         {
           d = _mm.HavSin(expression(),_angle);
         }
         else if( strword.equals("havcos"))
         {
           d = _mm.HavCos(expression(),_angle);
         }
         else if( strword.equals("havsec"))
         {
           d = _mm.HavSec(expression(),_angle);
         }
         else if( strword.equals("havcosec"))
         {
           d = _mm.HavCosec(expression(),_angle);
         }
         else if( strword.equals("sqrt"))
         {
           d = _mm.Sqrt(expression());
         }
         else if( strword.equals("cbrt"))
         {
           d = _mm.Cbrt(expression());
         }
         else if( strword.equals("ln"))
         {
           d = _mm.Ln(expression());
         }
         else if( strword.equals("log"))
         {
           double d2;
           // log takes one or two arguments: with a comma the first value d2 is passed second, so
           // log(2,8) calls Log(8, 2); without one the lookahead goes back for the ')' check.
           d2 = expression();

           if((tok=nextToken()) == Token.Comma)
           {
             d = _mm.Log(expression(),d2);
           }
           else
           {
           	 putToken( _token );
             d = _mm.Log(d2) ;
           }
         }
         else if( strword.equals("exp"))
         {
           d = _mm.Exp(expression());
         }
         else if( strword.equals("abs"))
         {
           d = _mm.Abs(expression());
         }
         else if( strword.equals("sign"))
         {
           d = _mm.Sign(expression());
         }
         else if( strword.equals("round"))
         {
           d = _mm.Round(expression());
         }
         else if( strword.equals("ceil"))
         {
           d = _mm.Ceil(expression());
         }
         else if( strword.equals("floor"))
         {
           d = _mm.Floor(expression());
         }
         else if( strword.equals("fact"))
         {
           d = _mm.Fact(expression());
         }
         else if( strword.equals("primorial"))
         {
           d = _mm.Primorial(expression());
         }
         else if( strword.equals("pow"))
         {
           d = _mm.Pow(Data2(),expression());
         }
         else if( strword.equals("mod"))
         {
           d = _mm.Mod(Data2(),expression());
         }
         else if( strword.equals("P"))
         {
           d = _mm.Permutation(Data2(),expression());
         }
         else if( strword.equals("C"))
         {
           d = _mm.Combination(Data2(),expression());
         }
         else if( strword.equals("H"))
         {
           d = _mm.HomogeneousProduct(Data2(),expression());
         }
         else if( strword.equals("sum"))
         {
           // The statistics functions take any number of comma-separated values; Datas leaves the
           // ')' for the check after this chain.
           d = _mm.Sum(Datas());
         }
         else if( strword.equals("product"))
         {
           d = _mm.Product(Datas());
         }
         else if( strword.equals("average")||strword.equals("mean") )
         {
           d = _mm.Average(Datas());
         }
         else if( strword.equals("median"))
         {
           d = _mm.Median(Datas());
         }
         else if( strword.equals("mode"))
         {
           d = _mm.Mode(Datas());
         }
         else if( strword.equals("medev"))
         {
           d = _mm.MeanDeviation(Datas());
         }
         else if( strword.equals("variance"))
         {
           d = _mm.Variance(Datas());
         }
         else if( strword.equals("stdev"))
         {
           d = _mm.StandDeviation(Datas());
         }
         else if( strword.equals("count"))
         {
           d = _mm.Count(Datas());
         }
         else if( strword.equals("mid_range"))
         {
           d = _mm.MidRange(Datas());
         }
         else if( strword.equals("range"))
         {
           d = _mm.Range(Datas());
         }
         else if( strword.equals("max"))
         {
           d = _mm.Max(Datas());
         }
         else if( strword.equals("min"))
         {
           d = _mm.Min(Datas());
         }
         else if( strword.equals("GCM"))
         {
           d = _mm.GreatestCommonMeasure(Datas());
         }
         else if( strword.equals("LCM"))
         {
           d = _mm.LittlestCommonMultiple(Datas());
         }
         else if( strword.equals("sigma")) //総和
         {
           // sigma, pi, solve and integral read two values with Data2Function and then a function
           // name, e.g. sigma(1,10,f).
           d = _mm.Sigma(Data2Function(),FunctionData());
         }
         else if( strword.equals("pi") )//総積
         {
           d = _mm.Pi(Data2Function(),FunctionData());
         }
         else if( strword.equals("solve"))//方程式の解
         {
           d = _mm.Solve(Data2Function(),FunctionData());
         }
         else if( strword.equals("integral")) //積分
         {
           d = _mm.Integral(Data2Function(),FunctionData());
         }
         else if( strword.equals("differ"))//微分
				 {
				   // differ(f(2)) reads the function name, then its parenthesised point; differ's
				   // own ')' is checked after the chain.
				   d = _mm.Differential(FunctionData(),DifferData());
				 }
         else if( strword.equals("diffsolve"))//微分方程式解析
         {
         	//要素の抜き取り
         	List list = DifferEquation();
         	// diffsolve reads x0, y0, a function name and a final value, which DifferEquation
         	// returns as a Function and a double[3].
         	d = _mm.DifferentialEquation((Function)list.get(0),(double[])list.get(1));
         }
         else if( strword.equals("simudiffsolve"))//連立微分方程式
         {
         	//要素の抜き取り
         	List list = DifferEquation2();
         	
         	// simudiffsolve prints its own y and z through PrintDiff and yields NaN with _flag
         	// set, so at statement level the NaN error that follows is skipped by parse instead of
         	// a number being printed.
         	d = Double.NaN;
         	//解を描画
         	PrintDiff(_mm.SimultaneousDifferentialEquation((Function[])list.get(0),(double[])list.get(1)));
         	
         	//解を出力したことを記録
				  _flag = true;
         }
         else if( strword.equals("diffsolve2"))//2階微分方程式解析
				 {
				 	 //要素の抜き取り
         	 List list = DifferEquation2();
           // diffsolve2 reads the same shape as simudiffsolve: three values, two function names
           // and a final value.
           d = _mm.DifferentialEquation2((Function[])list.get(0),(double[])list.get(1));
				 }
         else if( strword.equals("AP2"))//初項,公差による等差数列
         {
           // The progression functions read exactly three comma-separated values with Data3.
           d = _mm.ArithmeticalProgression2(Data3());
         }
         else if( strword.equals("AP"))
         {
           d = _mm.ArithmeticalProgression1(Data3());
         }
         else if( strword.equals("GP2"))//初項,公比による等比数列
         {
           d = _mm.GeometricProgression2(Data3());
         }
         else if( strword.equals("GP"))//初項,第項による等比数列
         {
           d = _mm.GeometricProgression1(Data3());
         }
         else if( strword.equals("prime"))//素数
         {
           // prime and factor yield how many values their list holds, after PrintCount has printed
           // them.
           d = PrintCount(_mm.Prime(expression()));
         }
         else if( strword.equals("factor"))//因数
         {
           d = PrintCount(_mm.Factor(expression()));
         }         
         else if(_hashmap.containsKey(strword))//ユーザー定義関数の処理
         {
           // For n parameters, n-1 expressions each followed by a comma are read, then a last one;
           // f(1,2) for f(x,y) passes 1.0 and 2.0, too few values fail on the missing comma, and
           // too many leave a comma where ')' is expected.
           Function func = (Function)_hashmap.get(strword);
           
           int para_size = func.ArgCount();
           List args = new ArrayList();

           // A zero-parameter function reads no argument, so it is called as f().
           if(para_size==0){}
           else
           {
	           for( int p_i = 1 ; p_i < para_size ; p_i++ )//最後尾まで繰り返し
	           {
	             double z = expression();
	             args.add(new Double(z));

	             if((tok=nextToken()) != Token.Comma)
	             {
	               throw new SyntaxException("\u5f15\u6570\u306e\u6570\u304c\u7570\u306a\u308a\u307e\u3059\u3002");
	             }
	           }
	
	           double z = expression();
	           args.add(new Double(z));
	         }
           //ユーザー定義関数を実行
           d = func.execute(this,args);
         }
         else
         {
	         // Only rand and nrand reach this block, since every other built-in name is matched
	         // above; tok2 peeks at the token after '(' to tell the empty form from the argument
	         // forms.
	         int tok2 = nextToken();
	         if(strword.equals("rand")&&tok2==Token.RPar)//rand
	         {
	           d = _mm.Random();
	           //)は読み取り済み
	           rparRead = true;
	         }
	         else if(strword.equals("rand"))
	         {
	         	  // rand(a) or rand(a,b): the peeked token goes back to start the first
	         	  // expression.
	         	  putToken( _token );
	            //rand(10)
	            double  a = expression();

	            //rand(10,20)
	            if((tok=nextToken()) == Token.Comma)
	            {
	              d = _mm.Random(a,expression());
	              // After the second argument the ')' is read here and pushed back after the
	              // block, so the shared check below still finds it.
	              tok2 = nextToken();
	            }
	            else
	            {
	              d = _mm.Random(a);
	            }
	         }
	         else if(strword.equals("nrand")&&tok2==Token.RPar)//nrand
	         {
	           d = _mm.NormalDistributionRandom();
	           //)は読み取り済み
	           rparRead = true;
	         }
	         else
	         {
	           //記号を戻す
	           putToken( _token );
	           
	           //a
	           double  a = expression();
	           
	           //,
	           if((tok=nextToken()) == Token.Comma)
	           {
	            //NormalDistributionRandom(10^-10,20)
	            d = _mm.NormalDistributionRandom(a,expression());
	              
	            // nrand with arguments needs exactly two; as with rand, the ')' read here is
	            // pushed back for the shared check.
	            tok2 = nextToken();
	           }
	           else
	           {
	           	 // nrand with a single value is refused.
	           	 throw new SyntaxException("\u5f15\u6570\u304c\u8db3\u308a\u307e\u305b\u3093\u3002");
	           }
	         }
	         //記号を戻す
	         putToken( _token );
         }
         
         // Every call form must end with ')'. rparRead marks the empty rand() and nrand() forms,
         // whose ')' was the peeked token; that token has also been pushed back, so the read here
         // finds it in either case.
         if(((tok = nextToken()) != Token.RPar)&&!rparRead)//次の記号が)でなく、)を読み取り済みでもないなら
         {
           throw new SyntaxException("\u5f0f\u304c\u4e0d\u6b63\u3067\u3059\u3002");
         }
       }
       else//文字が保存された後に)でなく先読みで(でないなら
       {
         // A function name without '(' is read as a variable: argument bindings first, then
         // globals.
         putToken( _token );//記号を元に戻す
         
         //純粋な文字の変数の場合print(a)
         //変数aに値を定義していればそれを実行
         if(_vmap.exist(strword))//マップに変数が存在するなら
         {
           d = _vmap.get(strword);//マップにある変数の値をゲット
         }
         //あれば変数の値を返す
         else if(_varmap.exist(strword))
         {
           d = _varmap.get(strword);
         }
         else
         {
         	throw new SyntaxException("\u5909\u6570\u306b\u5024\u304c\u8a2d\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002");
         }
       }
     }
     else if( tok == Token.LPar || tok == Token.Bar )// ( |
     {
       if(tok == Token.LPar)
       {
         // A parenthesised expression restarts at the top of the chain, so (1+2)*3 gives 9.
         d = expression();
         if((tok=nextToken()) != Token.RPar ) {throw new SyntaxException("\u5f0f\u304c\u4e0d\u6b63\u3067\u3059\u3002");}//最後に)があるかないか
       }
       
       else
       {
         // |expr| gives the absolute value and must be closed by another bar, so |-3| is 3.
         d = expression();
         d = Math.abs( d );
         if((tok=nextToken()) != Token.Bar ) {throw new SyntaxException("\u5f0f\u304c\u4e0d\u6b63\u3067\u3059\u3002");}//最後に|があるかないか
       }
     }
     else if( tok == Token.Number )//数字なら
     {
       d = _token.getValue();
     }
     else
     {
       // Any other token, including an end of line, is a syntax error; finished commands rely on
       // this to end their statement.
       throw new SyntaxException("\u5f0f\u304c\u4e0d\u6b63\u3067\u3059\u3002");
     }
     
     //記号を返す
     return d;
   }

	/**
	 * Words reserved from assignment and from use as def names; the set is the same as the keys of
	 * the _decmap table, including subcommand words such as list and clear and the reserved print,
	 * which sentence gives no branch of their own.
	 */
	private boolean isCommand(String str){
		if(str.equals("cls"))
			return true;
		if(str.equals("exit"))
			return true;
		if(str.equals("graph"))
			return true;
		if(str.equals("clear"))
			return true;
		if(str.equals("delete"))
			return true;
		if(str.equals("color"))
			return true;
		if(str.equals("plot"))
			return true;
		if(str.equals("list"))
			return true;
		if(str.equals("reset"))
			return true;
		if(str.equals("home"))
			return true;
		if(str.equals("view"))
			return true;
		if(str.equals("rotate"))
			return true;
		if(str.equals("show"))
			return true;
		if(str.equals("hide"))
			return true;
		if(str.equals("scale"))
			return true;
		if(str.equals("measure"))
			return true;
		if (str.equals("measuremode"))
			return true;
		if (str.equals("axis"))
			return true;
		if (str.equals("radians"))
			return true;
		if (str.equals("degrees"))
			return true;
		if(str.equals("help"))
			return true;
		if(str.equals("def"))
			return true;
		if(str.equals("const"))
			return true;
		if(str.equals("variable"))
			return true;		
		if(str.equals("triangle"))
			return true;
		if(str.equals("operation"))
			return true;
		if(str.equals("math"))
			return true;
		if(str.equals("statistics"))
			return true;
		if(str.equals("function"))
			return true;
		if(str.equals("another"))
			return true;
		if(str.equals("regression"))
			return true;
		if(str.equals("cal"))
			return true;
		if(str.equals("magic"))
			return true;
		if(str.equals("pascal"))
			return true;
		if(str.equals("correlation"))
			return true;
		if(str.equals("print"))
			return true;
		return false;
	}
	
	/**
	 * Accepts the twelve three-letter English month abbreviations with exact case, so mar is
	 * refused.
	 */
	private boolean isMonth(String str){
        if(str.equals("Jan"))
            return true;
        if(str.equals("Feb"))
            return true;
        if(str.equals("Mar"))
            return true;
        if(str.equals("Apr"))
            return true;
        if(str.equals("May"))
            return true;
        if(str.equals("Jun"))
            return true;
        if(str.equals("Jul"))
            return true;
        if(str.equals("Aug"))
            return true;
        if(str.equals("Sep"))
            return true;
        if(str.equals("Oct"))
            return true;
        if(str.equals("Nov"))
            return true;
        if(str.equals("Dec"))
            return true;
        return false;
	}
	
	/**
	 * Names that factor handles as calls and that def refuses as function names; user functions
	 * are not included, which is why factor also checks _hashmap.
	 */
	private boolean isBuiltin(String str){
		if(str.equals("sin"))
			return true;
		if(str.equals("cos"))
			return true;
		if(str.equals("tan"))
			return true;
		if(str.equals("sec"))
			return true;
		if(str.equals("cosec"))
			return true;
		if(str.equals("cot"))
			return true;
		if(str.equals("arcsin"))
			return true;
		if(str.equals("arccos"))
			return true;
		if(str.equals("arctan"))
			return true;
		if(str.equals("arctan2"))
			return true;
		if(str.equals("arcsec"))
			return true;
		if(str.equals("arccosec"))
			return true;
		if(str.equals("arccot"))
			return true;
		if(str.equals("sinh"))
			return true;
		if(str.equals("cosh"))
			return true;
		if(str.equals("tanh"))
			return true;
		if(str.equals("sech"))
			return true;
		if(str.equals("cosech"))
			return true;
		if(str.equals("coth"))
			return true;
		if(str.equals("arcsinh"))
			return true;
		if(str.equals("arccosh"))
			return true;
		if(str.equals("arctanh"))
			return true;
		if(str.equals("arcsech"))
			return true;
		if(str.equals("arccosech"))
			return true;
		if(str.equals("arccoth"))
			return true;
		if(str.equals("versin"))
			return true;
		if(str.equals("vercos"))
			return true;
		if(str.equals("versec"))
			return true;
		if(str.equals("vercosec"))
			return true;
		if(str.equals("havsin"))
			return true;
		if(str.equals("havcos"))
			return true;
		if(str.equals("havsec"))
			return true;
		if(str.equals("havcosec"))
			return true;
		if(str.equals("sqrt"))
			return true;
		if(str.equals("cbrt"))
			return true;
		if(str.equals("ln"))
			return true;
		if(str.equals("log"))
			return true;
		if(str.equals("exp"))
			return true;
		if(str.equals("abs"))
			return true;
		if(str.equals("sign"))
			return true;
		if(str.equals("rand"))
			return true;
		if(str.equals("round"))
			return true;
		if(str.equals("ceil"))
			return true;
		if(str.equals("floor"))
			return true;
		if(str.equals("nrand"))
			return true;
		if(str.equals("mod"))
			return true;
		if(str.equals("pow"))
			return true;
		if(str.equals("fact"))
			return true;
		if(str.equals("primorial"))
			return true;
		if(str.equals("P"))
			return true;
		if(str.equals("C"))
			return true;
		if(str.equals("H"))
			return true;
		if(str.equals("sum"))
			return true;
		if(str.equals("product"))
			return true;
		if(str.equals("average"))
			return true;
		if(str.equals("mean"))
			return true;
		if(str.equals("median"))
			return true;
		if(str.equals("mode"))
			return true;
		if(str.equals("mid_range"))
			return true;
		if(str.equals("range"))
			return true;
		if(str.equals("count"))
			return true;
		if(str.equals("medev"))
			return true;
		if(str.equals("stdev"))
			return true;
		if(str.equals("variance"))
			return true;
		if(str.equals("max"))
			return true;
		if(str.equals("min"))
			return true;
		if(str.equals("GCM"))
			return true;
		if(str.equals("LCM"))
			return true;
		if(str.equals("AP"))
			return true;
		if(str.equals("AP2"))
			return true;
		if(str.equals("GP"))
			return true;
		if(str.equals("GP2"))
			return true;
		if(str.equals("prime"))
			return true;
		if(str.equals("factor"))
			return true;
		if(str.equals("sigma"))
			return true;
		if(str.equals("pi"))
			return true;
        if(str.equals("solve"))
            return true;
		if(str.equals("integral"))
            return true;
		if(str.equals("differ"))
            return true;
		if(str.equals("diffsolve"))
            return true;
		if(str.equals("simudiffsolve"))
            return true;
		if(str.equals("diffsolve2"))
            return true;
		return false;
	}
	/**
	 * In Mode.D3 the colour goes to the surfaces and the SVG fill, with black lines; in any other
	 * mode it becomes the line colour, and str is handed to Space.world by name.
	 */
	public void ChangeColor(Color color, String str){
		if(_gf.getMode()== Mode.D3){
		 	_gf.setSurfaceColor(color,str);
			Space.world.setSVGFillColor(str);
			Space.world.setSVGLineColor("black");
		}else{
			_gf.setLineColor(color,str);
			Space.world.setSVGLineColor(str);
		}																												
	}
	/**
	 * Only the frame's plot colour changes; the mode is not consulted.
	 */
	public void PlotColor(Color color, String str){
		_gf.setPlotColor(color,str);	
	}
	/**
	 * Prints the sixteen colour names that also appear in the graph color and plot color tables,
	 * with their Japanese descriptions.
	 */
	private void Colors(){
		_printer.println("\t主な色の種類(大文字・小文字区別なし)");
		_printer.println("\taqua\t・・・\t水色");
		_printer.println("\tblack\t・・・\t黒色");
		_printer.println("\tblue\t・・・\t青色");
		_printer.println("\tbrown\t・・・\t茶色");
		_printer.println("\tgold\t・・・\t金色");
		_printer.println("\tgray\t・・・\t灰色");
		_printer.println("\tgreen\t・・・\t緑色");
		_printer.println("\tindigo\t・・・\t藍色");
		_printer.println("\tmaroon\t・・・\t栗色"); 
		_printer.println("\torange\t・・・\t橙色");
		_printer.println("\tpink\t・・・\t桃色");
		_printer.println("\tpurple\t・・・\t紫色");
		_printer.println("\tred\t\t・・・\t赤色");
		_printer.println("\tsilver\t・・・\t銀色");
		_printer.println("\twhite\t・・・\t白色");
		_printer.println("\tyellow\t・・・\t黄色");
	}

	/**
	 * Stores the token in _token before returning its code, so callers compare the code first and
	 * then read the word or value from _token.
	 */
	private int nextToken(){
       	_token = _tokenizer.nextToken();
       	return _token.getCode();
	}
	/**
	 * Every lookahead in this class is undone through here; the def and assignment paths push back
	 * two tokens in a row, so the tokenizer must hold more than one.
	 */
	private void putToken(Token token){
		_tokenizer.putToken(token);
	}

    // Sets up the variable maps, the predefined constants and the built-in one-argument functions.
    private void Number(){
        _varmap = new VarMap();
        _nummap = new VarMap();
        _vmap = new VarMap();
        _funmap = new VarMap();
        _consthashmap = new HashMap();
        // Constants are stored here as numbers, while _conmap in List holds their display text, so
        // a change to one needs the same change to the other.
        _nummap.put("PI",Math.PI);
        _nummap.put("E",Math.E);
        _nummap.put("G",6.6730e-11);
        _nummap.put("g",9.81);
        _nummap.put("C", 299792458.0);
        _nummap.put("R",6378000.0);
        // Each built-in gets a Function with one argument x and text such as sin(x), so graph sin
        // and the other one-argument built-ins work through _hashmap like user functions.
        Function func = new Function();
        func.addArgument("x");
        func.name("sin(x)");
        _consthashmap.put("sin", func);
        func = new Function();
        func.addArgument("x");
        func.name("cos(x)");
        _consthashmap.put("cos", func);
        func = new Function();
        func.addArgument("x");
        func.name("tan(x)");
        _consthashmap.put("tan", func);
        func = new Function();
        func.addArgument("x");
        func.name("sec(x)");
        _consthashmap.put("sec", func);
        func = new Function();
        func.addArgument("x");
        func.name("cosec(x)");
        _consthashmap.put("cosec", func);
        func = new Function();
        func.addArgument("x");
        func.name("cot(x)");
        _consthashmap.put("cot", func);
        func = new Function();
        func.addArgument("x");
        func.name("arcsin(x)");
        _consthashmap.put("arcsin", func);
        func = new Function();
        func.addArgument("x");
        func.name("arccos(x)");
        _consthashmap.put("arccos", func);
        func = new Function();
        func.addArgument("x");
        func.name("arctan(x)");
        _consthashmap.put("arctan", func);
        func = new Function();
        func.addArgument("x");
        func.name("arcsec(x)");
        _consthashmap.put("arcsec", func);
        func = new Function();
        func.addArgument("x");
        func.name("arccosec(x)");
        _consthashmap.put("arccosec", func);
        func = new Function();
        func.addArgument("x");
        func.name("arccot(x)");
        _consthashmap.put("arccot", func);
        func = new Function();
        func.addArgument("x");
        func.name("sinh(x)");
        _consthashmap.put("sinh", func);
        func = new Function();
        func.addArgument("x");
        func.name("cosh(x)");
        _consthashmap.put("cosh", func);
        func = new Function();
        func.addArgument("x");
        func.name("tanh(x)");
        _consthashmap.put("tanh", func);
        func = new Function();
        func.addArgument("x");
        func.name("sech(x)");
        _consthashmap.put("sech", func);
        func = new Function();
        func.addArgument("x");
        func.name("cosech(x)");
        _consthashmap.put("cosech", func);
        func = new Function();
        func.addArgument("x");
        func.name("coth(x)");
        _consthashmap.put("coth", func);
        func = new Function();
        func.addArgument("x");
        func.name("arcsinh(x)");
        _consthashmap.put("arcsinh", func);
        func = new Function();
        func.addArgument("x");
        func.name("arccosh(x)");
        _consthashmap.put("arccosh", func);
        func = new Function();
        func.addArgument("x");
        func.name("arctanh(x)");
        _consthashmap.put("arctanh", func);
        func = new Function();
        func.addArgument("x");
        func.name("arcsech(x)");
        _consthashmap.put("arcsech", func);
        func = new Function();
        func.addArgument("x");
        func.name("arccosech(x)");
        _consthashmap.put("arccosech", func);
        func = new Function();
        func.addArgument("x");
        func.name("arccoth(x)");
        _consthashmap.put("arccoth", func);
        func = new Function();
        func.addArgument("x");
        func.name("versin(x)");
        _consthashmap.put("versin", func);
        func = new Function();
        func.addArgument("x");
        func.name("vercos(x)");
        _consthashmap.put("vercos", func);
        func = new Function();
        func.addArgument("x");
        func.name("versec(x)");
        _consthashmap.put("versec", func);
        func = new Function();
        func.addArgument("x");
        func.name("vercosec(x)");
        _consthashmap.put("vercosec", func);
        func = new Function();
        func.addArgument("x");
        func.name("havsin(x)");
        _consthashmap.put("havsin", func);
        func = new Function();
        func.addArgument("x");
        func.name("havcos(x)");
        _consthashmap.put("havcos", func);
        func = new Function();
        func.addArgument("x");
        func.name("havsec(x)");
        _consthashmap.put("havsec", func);
        func = new Function();
        func.addArgument("x");
        func.name("havcosec(x)");
        _consthashmap.put("havcosec", func);
        func = new Function();
        func.addArgument("x");
        func.name("log(x)");
        _consthashmap.put("log", func);
        func = new Function();
        func.addArgument("x");
        func.name("ln(x)");
        _consthashmap.put("ln", func);
        func = new Function();
        func.addArgument("x");
        func.name("sqrt(x)");
        _consthashmap.put("sqrt", func);
        func = new Function();
        func.addArgument("x");
        func.name("cbrt(x)");
        _consthashmap.put("cbrt", func);
        func = new Function();
        func.addArgument("x");
        func.name("exp(x)");
        _consthashmap.put("exp", func);
        func = new Function();
        func.addArgument("x");
        func.name("abs(x)");
        _consthashmap.put("abs", func);
        func = new Function();
        func.addArgument("x");
        func.name("sign(x)");
        _consthashmap.put("sign", func);
        // _hashmap starts as a copy, so user definitions and function delete never alter
        // _consthashmap.
        _hashmap = new HashMap<>(_consthashmap);
    }


  //! getter
  public TreeMap functionD() { return new TreeMap( _decmap.getMap() ); }
  /**
   * Each getter returns a new TreeMap over its table, sorted by key, so changes to the returned
   * map do not reach the table.
   */
  public TreeMap functionE() { return new TreeMap( _etemap.getMap() ); }
  public TreeMap functionM() { return new TreeMap( _mathmap.getMap() ); }
  public TreeMap functionS() { return new TreeMap( _stamap.getMap() ); }
  public TreeMap functionC() { return new TreeMap( _conmap.getMap() ); }
  public TreeMap functionF() { return new TreeMap( _funmap.getMap() ); }
  public TreeMap functionA() { return new TreeMap( _anomap.getMap() ); }
  public TreeMap functionG() { return new TreeMap( _gramap.getMap() ); }
  public TreeMap functionP() { return new TreeMap( _gcomap.getMap() ); }
  public TreeMap functionO() { return new TreeMap( _pcomap.getMap() ); }
  /**
   * 変数名と書式化した値の一覧を返す。
   * 小数部の最大桁数は 15 から整数部(切り捨て値の文字列)の長さを引いたものとする。
   */
  public TreeMap functionV() {    //!< 変数の取得
    // Values are formatted with the same fraction-digit rule as printed results, so a variable
    // holding 2 is listed as 2.0.
    Map vars = new HashMap( _varmap.getMap() );
    Iterator iterator = vars.keySet().iterator();
    Map retMap = new HashMap();
    String name;
    Double value;
    while (iterator.hasNext()) {
      name = (String)iterator.next();
      value = (Double)vars.get(name);
      DecimalFormat df = new DecimalFormat("####0.0#############################");
      df.setMaximumFractionDigits(15-(new Double(Math.floor(value.doubleValue()))).toString().length());
      retMap.put(name, df.format(value));
    }
    return new TreeMap(retMap);
  }


  /**
   * Reads the name of a function in _hashmap, built-in or user-defined, and returns its Function
   * object.
   */
  private Function FunctionData() { //!< 関数の入力
    // 関数名の読み取り
    if (nextToken() != Token.Ident)
      throw new SyntaxException("式が不正です。");
    if(_hashmap.containsKey(_token.getWord()))
      return (Function)_hashmap.get(_token.getWord());
    throw new SyntaxException("関数が存在していません。");
  }


  /**
   * Reads a parenthesised expression, the point at which differ evaluates.
   */
  private double DifferData() { //!< 括弧内の式を読み取る
    // 開き括弧の確認
    if (nextToken() != Token.LPar)
      throw new SyntaxException("式が不正です。");
    double data1 = expression();
    // 閉じ括弧の確認
    if (nextToken() != Token.RPar)
      throw new SyntaxException("式が不正です。");
    return data1;
  }


  /**
   * Reads one expression and the comma after it, leaving the next argument to the caller's own
   * expression() call.
   */
  private double Data2() {  //!< 式を一つ読み、続く区切りを確認する
    double ret = expression();
    if (nextToken() != Token.Comma)
      throw new SyntaxException("引数が足りません。");
    return ret;
  }


  /**
   * After the loop i is 2, so the third value, which has no comma after it, lands in data[2].
   */
  private double[] Data3() {  //!< 区切られた3つの式を読み取る
    double[] data = new double[3];
    int i;
    for (i = 0; i <= 1; i++) {
      data[i] = expression();
      if (nextToken() != Token.Comma)
        throw new SyntaxException("引数が足りません。");
    }
    data[i] = expression();
    return data;
  }


  /**
   * Both values must be followed by a comma, because the function name comes after them.
   */
  private double[] Data2Function() {  //!< 2つの式をそれぞれ後ろの区切りまで読み取る
    double[] data = new double[2];
    for (int i = 0; i <= 1; i++) {
      data[i] = expression();
      if (nextToken() != Token.Comma)
        throw new SyntaxException("引数が足りません。");
    }
    return data;
  }


  /**
   * At least one value is required; the closing ')' is pushed back for factor's check, e.g.
   * sum(1,2,3) yields 1.0, 2.0, 3.0.
   */
  private List Datas(){ //!< 区切られた数値の並びを読み取る
    ArrayList arraylist = new ArrayList();
    int token;
    arraylist.add(new Double( expression() ));
    while( (token=nextToken()) != Token.RPar ){
      if( token != Token.Comma )
        throw new SyntaxException("式が不正です。");
      arraylist.add(new Double( expression() ));
    }
    putToken(_token);
    return arraylist;
  }


  /**
   * ds holds three numbers: i is 2 after the loop, so the value after the function name lands in
   * ds[2].
   */
  private List DifferEquation(){  //!< 数値と関数を読み取り、関数と数値配列の組を返す
    double[] ds = new double[3];
    int i;
    for (i = 0; i <= 1; i++) {
      ds[i] = expression();
      if (nextToken() != Token.Comma)
        throw new SyntaxException("引数が足りません。");
    }
    if (nextToken() == Token.Ident) {
      if (_hashmap.containsKey(_token.getWord())) {
        Function function = (Function)_hashmap.get(_token.getWord());
        if (nextToken() != Token.Comma)
          throw new SyntaxException("引数が足りません。");
        ds[i] = expression();
        List list1 = new ArrayList();
        list1.add(function);
        list1.add(ds);
        return list1;
      }
      throw new SyntaxException("関数が存在していません。");
    }
    throw new SyntaxException("関数が存在していません。");
  }


  /**
   * Reads three values, two function names each followed by a comma, and a final value into ds[3].
   */
  private List DifferEquation2() {  //!< 数値と2つの関数を読み取り、関数配列と数値配列の組を返す
    Function[] function = new Function[2];
    double[] ds = new double[4];
    int i;
    for (i = 0; i <= 2; i++) {
      ds[i] = expression();
      if (nextToken() != Token.Comma)
        throw new SyntaxException("引数が足りません。");
    }
    for (int j = 0; j <= 1; j++) {
      if (nextToken() != Token.Ident)
        throw new SyntaxException("関数が存在していません。");
      if (!_hashmap.containsKey(_token.getWord()))
        throw new SyntaxException("関数が存在していません。");
      function[j] = (Function)_hashmap.get(_token.getWord());
      if (nextToken() != Token.Comma)
        throw new SyntaxException("引数が足りません。");
    }
    ds[i] = expression();
    List list = new ArrayList();
    list.add(function);
    list.add(ds);
    return list;
  }


  /**
   * Requires ')' next and pushes it back for factor's check; y and z are printed only when
   * _testflag is clear.
   */
  private void PrintDiff(double[] ds) { //!< y, z の値を出力する
    if ( nextToken() == Token.RPar ) {
      putToken(_token);
      if (!_testflag) {
        _printer.print("\t y = " + ds[0]);
        _printer.println("\t z = " + ds[1]);
      }
    }
    else throw new SyntaxException("式が不正です。");
  }


  /**
   * Prints each value right-aligned to width 6, ten per line: a value 7 gets five leading spaces,
   * and with 12 values the last two start a second line that the final println ends; the count is
   * returned as a double.
   */
  private double PrintCount(List list) {  //!< 値を整数で10個ずつ出力し、個数を返す
    double d = 0;
    int i = 0;
    if( nextToken() != Token.RPar )
      throw new SyntaxException("式が不正です。");
    putToken(_token);
    for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
      String s = "      ";
      d += 1.0;
      i++;
        String s2 = (new DecimalFormat("#####0"))
                      .format( iterator.next() );
        if (!_testflag) {
          _printer.print(s.substring(0, Math.max(0, 6 - s2.length())) + s2);
          if (i == 10) {
            _printer.println("");
            i = 0;
          }
        }
    }
    if (!_testflag && i != 0)
        _printer.println("");
    return d;
  }


  /**
   * Reads the third function after the second colon; once '[' is confirmed, all three must take
   * one argument (handled by ParamXYZ) or all two (handled by ParamXYZuv).
   */
  private void Param3D(Function fx, Function fy){ //!< 3D関数指定
    nextToken();
    if(_hashmap.containsKey( _token.getWord() )){
      Function fz = (Function)_hashmap.get( _token.getWord() );
      if( nextToken()==Token.LBra ){
        if( fx.ArgCount()==1 && fy.ArgCount()==1 && fz.ArgCount()==1 ) ParamXYZ(fx, fy, fz);
        else if( fx.ArgCount()==2 && fy.ArgCount()==2 && fz.ArgCount()==2 ) ParamXYZuv(fx, fy, fz);
        else throw new SyntaxException("引数が不正な為、扱えません");
      }
      else throw new SyntaxException("グラフ式の構文が不正です。");
    }
    else throw new SyntaxException("パラメータの三次元の構文が不正です");
  }


  /**
   * Accepts [min,max] or [min,max,delta]; without delta the lookahead is pushed back, and flagT
   * selects the matching ParametGraph constructor.
   */
  private void ParamXYZ(Function fx, Function fy, Function fz) {  //!< パラメータ指定
    boolean flagT= false;
    double min= 0.0, max= 0.0, delta= 0.0;
    min= expression();
    if( nextToken()==Token.Comma ){
      max= expression();
    } else throw new SyntaxException("パラメータの三次元の構文が不正です");
    if( nextToken()==Token.Comma ){
      delta= expression();
      flagT= true;
    } else putToken(_token);
    if( nextToken()==Token.RBra && nextToken()==Token.EOL ){
      Surface.setDefaultFillColor( _gf.getSurfaceColor() );
      MathFrame.getInstance().GraphShow();
      MathFrame.getInstance().requestFocus();
      if( _gf.getMode()==Mode.D2 ){
        _gf.graphModeChange();
        _gf.setMode(Mode.D3);

      }
      _gf.graphAxisChange();
      if(flagT) _gf.addGraph(new ParametGraph(fx, fy, fz, min, max, delta, this));
      else _gf.addGraph(new ParametGraph(fx, fy, fz, min, max, this));
    }
    else throw new SyntaxException("パラメータの三次元の構文が不正です");
  }


  /**
   * Reads [minu,maxu] with an optional step, then [minv,maxv] with an optional step; flagT and
   * flagP record which steps were given.
   */
  private void ParamXYZuv(Function fx, Function fy, Function fz) {  //!< UV座標指定
    boolean flagT= false, flagP= false;
    double minu= 0.0, maxu= 0.0, deltau= 0.0, minv= 0.0, maxv= 0.0, deltav= 0.0;
    minu= expression();
    if( nextToken()==Token.Comma ){
      maxu= expression();
    } else throw new SyntaxException("パラメータの三次元の構文が不正です");
    if( nextToken()==Token.Comma ){
      deltau= expression();
      flagT= true;
    } else putToken(_token);
    if( nextToken()==Token.RBra && nextToken()==Token.LBra ){
      minv= expression();
      if( nextToken()==Token.Comma ){
        maxv= expression();
      } else throw new SyntaxException("パラメータの三次元の構文が不正です");
      if( nextToken()==Token.Comma ){
        deltav= expression();
        flagP= true;
      } else putToken(_token);
      if( nextToken()==Token.RBra && nextToken()==Token.EOL ){
        Surface.setDefaultFillColor( _gf.getSurfaceColor() );
        MathFrame.getInstance().GraphShow();
        MathFrame.getInstance().requestFocus();
        if( _gf.getMode()==Mode.D2 ){
          _gf.graphModeChange();
          _gf.setMode(Mode.D3);

        }
        _gf.graphAxisChange();
        // 0: 刻み指定なし, 1: u のみ, 2: v のみ, 3: u と v
        switch( (flagT && flagP) ? 3: (flagP ? 2: (flagT ? 1: 0)) ){
          case 0: _gf.addGraph(new ParameterGraph(fx, fy, fz, minu, maxu, minv, maxv, this));  break;
          case 1: _gf.addGraph(new ParameterGraph(fx, fy, fz, minu, maxu, minv, maxv, this, true, deltau));  break;
          case 2: _gf.addGraph(new ParameterGraph(fx, fy, fz, minu, maxu, minv, maxv, this, false, deltav));  break;
          case 3: _gf.addGraph(new ParameterGraph(fx, fy, fz, minu, maxu, deltau, minv, maxv, deltav, this));
          default: break;
        }
      }
      else throw new SyntaxException("パラメータの三次元の構文が不正です");
    }
    else throw new SyntaxException("パラメータの三次元の構文が不正です");
  }

  // 説明用の表（help・各 list コマンド・入力支援ウィンドウ）を作る
  private void List() {
    // 三角関数表
    _etemap = new VarMap();
    // Keys are what the user sees in listings; the trigonometric keys mirror names that isBuiltin
    // accepts.
    _etemap.put("sin(x)", "正弦");
    _etemap.put("cos(x)", "余弦");
    _etemap.put("tan(x)", "正接");
    _etemap.put("sec(x)", "正割");
    _etemap.put("cosec(x)", "余割");
    _etemap.put("cot(x)", "余接");
    _etemap.put("arcsin(x)", "逆正弦");
    _etemap.put("arccos(x)", "逆余弦");
    _etemap.put("arctan(x)", "逆正接");
    _etemap.put("arctan2(x,y)", "x/y の逆正接（象限を考慮）");
    _etemap.put("arcsec(x)", "逆正割");
    _etemap.put("arccosec(x)", "逆余割");
    _etemap.put("arccot(x)", "逆余接");
    _etemap.put("sinh(x)", "双曲線正弦");
    _etemap.put("cosh(x)", "双曲線余弦");
    _etemap.put("tanh(x)", "双曲線正接");
    _etemap.put("sech(x)", "双曲線正割");
    _etemap.put("cosech(x)", "双曲線余割");
    _etemap.put("coth(x)", "双曲線余接");
    _etemap.put("arcsinh(x)", "逆双曲線正弦");
    _etemap.put("arccosh(x)", "逆双曲線余弦");
    _etemap.put("arctanh(x)", "逆双曲線正接");
    _etemap.put("arcsech(x)", "逆双曲線正割");
    _etemap.put("arccosech(x)", "逆双曲線余割");
    _etemap.put("arccoth(x)", "逆双曲線余接");
    _etemap.put("versin(x)", "正矢");
    _etemap.put("vercos(x)", "余矢");
    _etemap.put("versec(x)", "正矢の逆数");
    _etemap.put("vercosec(x)", "余矢の逆数");
    _etemap.put("havsin(x)", "半正矢");
    _etemap.put("havcos(x)", "半余矢");
    _etemap.put("havsec(x)", "半正矢の逆数");
    _etemap.put("havcosec(x)", "半余矢の逆数");
    // 演算表（記号は VarMap.printValue が a～l から表示する）
    _opemap = new VarMap();
    _opemap.put("a", "加算");
    _opemap.put("b", "減算");
    _opemap.put("c", "乗算");
    _opemap.put("d", "除算");
    _opemap.put("e", "剰余");
    _opemap.put("f", "累乗");
    _opemap.put("g", "階乗");
    _opemap.put("h", "二重階乗");
    _opemap.put("i", "素数階乗");
    _opemap.put("j", "絶対値");
    _opemap.put("k", "優先して計算");
    _opemap.put("l", "変数への代入");
    // コマンド一覧表
    _decmap = new VarMap();
    // The keys are the same words isCommand reserves, and def refuses argument names found among
    // them.
    _decmap.put("cls", "画面の消去");
    _decmap.put("exit", "終了");
    _decmap.put("graph", "グラフの描画（graph list で一覧）");
    _decmap.put("clear", "消去（variable・function・graph の後）");
    _decmap.put("delete", "削除（variable・function の後）");
    _decmap.put("color", "色の指定（graph・plot の後）");
    _decmap.put("plot", "点の描画 plot (x,y)(x,y)...");
    _decmap.put("list", "一覧の表示（const・math などの後）");
    _decmap.put("reset", "グラフの初期化（graph の後）");
    _decmap.put("home", "視点を初期位置へ（graph の後）");
    _decmap.put("view", "表示位置の変更 view x,y[,幅,高さ]");
    _decmap.put("rotate", "回転 rotate x 角度");
    _decmap.put("show", "グラフ画面の表示");
    _decmap.put("hide", "グラフ画面を隠す");
    _decmap.put("scale", "縮尺の変更（10～1000）");
    _decmap.put("measure", "升目の表示 true/false");
    _decmap.put("measuremode", "升目モード true/false");
    _decmap.put("axis", "軸の表示 true/false");
    _decmap.put("radians", "角度の単位をラジアンに");
    _decmap.put("degrees", "角度の単位を度に");
    _decmap.put("help", "コマンド一覧");
    _decmap.put("def", "自作関数の定義・表示 def f(x)=式");
    _decmap.put("const", "定数表 const list");
    _decmap.put("variable", "変数 list・clear・delete 名前");
    _decmap.put("triangle", "三角関数表 triangle list");
    _decmap.put("operation", "演算表 operation list");
    _decmap.put("math", "数学関数表 math list");
    _decmap.put("statistics", "統計関数表 statistics list");
    _decmap.put("function", "自作関数 list・clear・delete 名前");
    _decmap.put("another", "その他の関数表 another list");
    _decmap.put("regression", "回帰分析 regression (x,y)(x,y)...");
    _decmap.put("cal", "カレンダー cal [月] [年]");
    _decmap.put("magic", "魔方陣 magic n");
    _decmap.put("pascal", "パスカルの三角形 pascal n");
    _decmap.put("correlation", "相関係数 correlation (x,y)(x,y)...");
    _decmap.put("print", "印刷（予約語）");
    // 定数表
    _conmap = new VarMap();
    // Display text only; the values used in calculations are the numbers stored in _nummap by
    // Number.
    _conmap.put("PI", "3.141592653589793");
    _conmap.put("E", "2.718281828459045");
    _conmap.put("G", "6.6730e-11 N・m^2/kg^2");
    _conmap.put("g", "9.81 m/s^2");
    _conmap.put("C", "299792458 m/s");
    _conmap.put("R", "6378000 m");
    // 数学関数表
    _mathmap = new VarMap();
    _mathmap.put("sqrt(x)", "平方根");
    _mathmap.put("cbrt(x)", "立方根");
    _mathmap.put("ln(x)", "自然対数");
    _mathmap.put("log(x)", "常用対数");
    _mathmap.put("log(x,y)", "x を底とする y の対数");
    _mathmap.put("exp(x)", "e の x 乗");
    _mathmap.put("abs(x)", "絶対値");
    _mathmap.put("sign(x)", "符号（1, 0, -1）");
    _mathmap.put("round(x)", "四捨五入");
    _mathmap.put("ceil(x)", "切り上げ");
    _mathmap.put("floor(x)", "切り捨て");
    _mathmap.put("fact(x)", "階乗");
    _mathmap.put("primorial(x)", "素数階乗");
    _mathmap.put("pow(x,y)", "x の y 乗");
    _mathmap.put("mod(x,y)", "x を y で割った余り");
    _mathmap.put("P(x,y)", "順列");
    _mathmap.put("C(x,y)", "組合せ");
    _mathmap.put("H(x,y)", "重複組合せ");
    _mathmap.put("rand()", "0～1 の乱数");
    _mathmap.put("rand(x)", "0～x の整数の乱数");
    _mathmap.put("rand(x,y)", "x～y の整数の乱数");
    _mathmap.put("nrand()", "標準正規分布の乱数");
    _mathmap.put("nrand(x,y)", "平均 x 標準偏差 y の正規分布の乱数");
    _mathmap.put("prime(x)", "x 以下の素数");
    _mathmap.put("factor(x)", "素因数分解");
    // 統計関数表
    _stamap = new VarMap();
    _stamap.put("sum(x,y,...)", "総和");
    _stamap.put("product(x,y,...)", "総積");
    _stamap.put("average(x,y,...)", "平均");
    _stamap.put("mean(x,y,...)", "平均");
    _stamap.put("median(x,y,...)", "中央値");
    _stamap.put("mode(x,y,...)", "最頻値");
    _stamap.put("medev(x,y,...)", "平均偏差");
    _stamap.put("variance(x,y,...)", "分散");
    _stamap.put("stdev(x,y,...)", "標準偏差");
    _stamap.put("count(x,y,...)", "個数");
    _stamap.put("mid_range(x,y,...)", "最大値と最小値の中央");
    _stamap.put("range(x,y,...)", "範囲（最大値－最小値）");
    _stamap.put("max(x,y,...)", "最大値");
    _stamap.put("min(x,y,...)", "最小値");
    _stamap.put("GCM(x,y,...)", "最大公約数");
    _stamap.put("LCM(x,y,...)", "最小公倍数");
    // その他の関数表
    _anomap = new VarMap();
    _anomap.put("sigma(x,y,f)", "f(x)～f(y) の総和");
    _anomap.put("pi(x,y,f)", "f(x)～f(y) の総積");
    _anomap.put("solve(x,y,f)", "区間 x～y で f=0 の解");
    _anomap.put("integral(x,y,f)", "f の x から y までの定積分");
    _anomap.put("differ(f(x))", "f の x での微分係数");
    _anomap.put("diffsolve(x0,y0,f,x)", "微分方程式 y'=f(x,y) の x での値");
    _anomap.put("simudiffsolve(x0,y0,z0,f,g,x)", "連立微分方程式 y'=f(x,y,z), z'=g(x,y,z) の x での値");
    _anomap.put("diffsolve2(x0,y0,z0,f,g,x)", "2階微分方程式 y''+f(x,y)y'+g(x,y)=0 の x での値（z0 は y'の初期値）");
    _anomap.put("AP(x,y,z)", "等差数列の和（初項 x 公差 y 項数 z）");
    _anomap.put("AP2(x,y,z)", "等差数列の和（初項 x 末項 y 項数 z）");
    _anomap.put("GP(x,y,z)", "等比数列の和（初項 x 公比 y 項数 z）");
    _anomap.put("GP2(x,y,z)", "等比数列の和（初項 x 公比 y 末項 z）");
    // グラフ機能表
    _gramap = new VarMap();
    _gramap.put("graph list", "グラフ機能の一覧");
    _gramap.put("graph f", "関数 f のグラフ（2変数なら曲面）");
    _gramap.put("graph f:g[a,b]", "媒介変数表示の曲線 (f(t),g(t))、[a,b,刻み] も可");
    _gramap.put("graph f:g:h[a,b]", "空間曲線 (f(t),g(t),h(t))");
    _gramap.put("graph f:g:h[a,b][c,d]", "媒介変数表示の曲面 (f(u,v),g(u,v),h(u,v))");
    _gramap.put("graph integral(f)", "f の積分の面積");
    _gramap.put("graph field(f)", "y'=f(x,y) の方向場");
    _gramap.put("graph diffsolve", "微分方程式の解曲線 (x0,y0,f)");
    _gramap.put("graph simudiffsolve", "連立微分方程式の解曲線 (x0,y0,z0,f,g)");
    _gramap.put("graph diffsolve2", "2階微分方程式の解曲線 (x0,y0,y'0,f,g)");
    _gramap.put("graph line", "折れ線 (x,y)(x,y)...");
    _gramap.put("graph clear", "グラフの消去");
    _gramap.put("graph home", "視点を初期位置へ");
    _gramap.put("graph reset", "グラフの消去と視点の初期化");
    _gramap.put("graph color", "グラフの色の一覧（graph color 色名 で指定）");
    _gramap.put("graph 2 D", "2次元表示に切り替え");
    _gramap.put("graph 3 D", "3次元表示に切り替え");
    // グラフの色・プロットの色（Colors() の色）
    _gcomap = new VarMap();
    _gcomap.put("graph color aqua", "水色");
    _gcomap.put("graph color black", "黒色");
    _gcomap.put("graph color blue", "青色");
    _gcomap.put("graph color brown", "茶色");
    _gcomap.put("graph color gold", "金色");
    _gcomap.put("graph color gray", "灰色");
    _gcomap.put("graph color green", "緑色");
    _gcomap.put("graph color indigo", "藍色");
    _gcomap.put("graph color maroon", "栗色");
    _gcomap.put("graph color orange", "橙色");
    _gcomap.put("graph color pink", "桃色");
    _gcomap.put("graph color purple", "紫色");
    _gcomap.put("graph color red", "赤色");
    _gcomap.put("graph color silver", "銀色");
    _gcomap.put("graph color white", "白色");
    _gcomap.put("graph color yellow", "黄色");
    _pcomap = new VarMap();
    _pcomap.put("plot color aqua", "水色");
    _pcomap.put("plot color black", "黒色");
    _pcomap.put("plot color blue", "青色");
    _pcomap.put("plot color brown", "茶色");
    _pcomap.put("plot color gold", "金色");
    _pcomap.put("plot color gray", "灰色");
    _pcomap.put("plot color green", "緑色");
    _pcomap.put("plot color indigo", "藍色");
    _pcomap.put("plot color maroon", "栗色");
    _pcomap.put("plot color orange", "橙色");
    _pcomap.put("plot color pink", "桃色");
    _pcomap.put("plot color purple", "紫色");
    _pcomap.put("plot color red", "赤色");
    _pcomap.put("plot color silver", "銀色");
    _pcomap.put("plot color white", "白色");
    _pcomap.put("plot color yellow", "黄色");
  }
}
