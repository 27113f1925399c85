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

import jp.ac.velbelia.graphics.Axis;
import jp.ac.velbelia.graphics.Scale;
import jp.ac.velbelia.graphics.object3d.Surface;

public class Parser {
  /**
   * _gf : グラフの画面 _tokenizer : 字句解析された文字列を取得する
   *
   */
  private GraphFrame _gf = GraphFrame.getInstance();
  private Tokenizer _tokenizer;
  /**
   * 第一レベル _varmap : 変数参照マップ _nummap : 定数参照マップ _funmap : 自作関数参照マップ _opemap : 演算子参照マップ
   * _decmap : 操作コマンド参照マップ _conmap : 定数コマンド参照マップ _vmap : 参照する変数 第二レベル _mathmap : 数学関数参照マップ
   * _stamap : 統計関数参照マップ _anomap : その他関数参照マップ _gramap : グラフ機能説明マップ _gcomap : グラフカラー機能説明マップ
   * _pcomap : プロットカラー機能説明マップ _etemap : 式の項目参照マップ
   *
   */
  private VarMap _varmap;
  private VarMap _nummap;
  private VarMap _etemap;
  private VarMap _funmap;
  private VarMap _opemap;
  private VarMap _decmap;
  private VarMap _conmap;
  private VarMap _vmap;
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
  private boolean _flag;
  private boolean _defflag = false;
  /**
   * _printer : 出力先
   *
   */
  private Printer _printer;

  private HashMap _hashmap;
  private HashMap _consthashmap;
  /**
   * _testflag : 非数値の結果をエラーにしないフラグ
   *
   */
  private boolean _testflag;
  // 外部から、結果やエラーを表示させない場合につかうフラグ。
  private boolean _rFlag = true;
  // _cal : 年を取得する
  private Calendar _cal;
  // _mm : Mathematician
  private Mathematician _mm;

  /*
   * コンストラクタ
   *
   */
  public Parser() {
    Number();
    List();
  }

  /**
   * 文字列を一行として解析する
   *
   */
  public boolean parse(String text, Printer stream) {
    StringBuffer sb = new StringBuffer();
    sb.append(text).append("\n");
    return parse(new StringReader(sb.toString()), stream);
  }

  /**
   * parse
   *
   */
  public boolean parse(Reader reader, Printer stream) {
    _printer = stream;
    _tokenizer = new Tokenizer(reader);

    while (nextToken() != -1) {
      putToken(_token);
      try {
        sentence();
      } catch (SyntaxException e) {
        if (_flag == true) {
          _flag = false;
          continue;
        }
        if (_rFlag == true) {
          _printer.println("構文エラー！" + e.getMessage());
        }
        return false;
      } catch (CalculateException e) {
        if (_flag == true) {
          _flag = false;
          continue;
        }
        if (_rFlag == true) {
          _printer.println("計算エラー！" + e.getMessage());
        }
        return false;
      }
    }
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
   * 字句の種類: 0 文末, 1 語, 2 数値, 11 '=', 16 '(', 17 ')', 22 ','
   */
  private void sentence() {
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
    int cal_test = 0;
    int calflag = 0;
    int magicflag = 0;
    int pascal = 0;
    int correlation = 0;
    int listflag = 0;

    if (kind == 0) {
      return;
    }

    if (kind == 1 && isInsert(_token.getWord()) == true) {
      if (_token.getWord().equals("cls")) {
        MathTextArea.getInstance().setText("");
        cal_test = 1;
      }

      if (_token.getWord().equals("exit")) {
        MathFrame.getInstance().fileExit_actionPerformed();
        cal_test = 1;
      }

      if (_token.getWord().equals("graph")) {
        graphflag = 1;
        cal_test = 1;
      }

      if (_token.getWord().equals("scale")) {
        scaleflag = 1;
        cal_test = 1;
      }

      if (_token.getWord().equals("view")) {
        viewflag = 1;
        cal_test = 1;
      }

      if (_token.getWord().equals("measure")) {
        measureflag = 1;
        cal_test = 1;
      }

      if (_token.getWord().equals("measuremode")) {
        measuremodeflag = 1;
        cal_test = 1;
      }

      if (_token.getWord().equals("axis")) {
        axisflag = 1;
        cal_test = 1;
      }

      if (_token.getWord().equals("rotate")) {
        rotateflag = 1;
        cal_test = 1;
      }

      if (_token.getWord().equals("plot")) {
        plotflag = 1;
        cal_test = 1;
      }

      if (_token.getWord().equals("radians")) {
        _angle = true;
        cal_test = 1;
      }

      if (_token.getWord().equals("degrees")) {
        _angle = false;
        cal_test = 1;
      }
      if (_token.getWord().equals("const")) {
        listflag = 1;
        cal_test = 1;
      }
      if (_token.getWord().equals("variable")) {
        listflag = 2;
        cal_test = 1;
      }
      if (_token.getWord().equals("triangle")) {
        listflag = 3;
        cal_test = 1;
      }
      if (_token.getWord().equals("operation")) {
        listflag = 4;
        cal_test = 1;
      }
      if (_token.getWord().equals("help")) {
        listflag = 5;
        cal_test = 1;
      }

      if (_token.getWord().equals("math")) {
        listflag = 6;
        cal_test = 1;
      }

      if (_token.getWord().equals("statistics")) {
        listflag = 7;
        cal_test = 1;
      }

      if (_token.getWord().equals("function")) {
        listflag = 8;
        cal_test = 1;
      }

      if (_token.getWord().equals("another")) {
        listflag = 9;
        cal_test = 1;
      }

      if (_token.getWord().equals("def")) {
        defflag = 1;
        _defflag = true;
        cal_test = 1;
      }
      if (_token.getWord().equals("show")) {
        MathFrame.getInstance().GraphShow();
        cal_test = 1;
      }

      if (_token.getWord().equals("hide")) {
        MathFrame.getInstance().GraphHide();
        cal_test = 1;
      }

      if (_token.getWord().equals("regression")) {
        regflag = 1;
        cal_test = 1;
      }

      if (_token.getWord().equals("cal")) {
        cal_test = 1;
        calflag = 1;
      }

      if (_token.getWord().equals("magic")) {
        magicflag = 1;
        cal_test = 1;
      }

      if (_token.getWord().equals("pascal")) {
        pascal = 1;
        cal_test = 1;
      }

      if (_token.getWord().equals("correlation")) {
        correlation = 1;
        cal_test = 1;
      }

      kind = nextToken();

      if (kind == 0) {
        if (rotateflag == 1 || graphflag == 1 || scaleflag == 1 || magicflag == 1
            || viewflag == 1 || measureflag == 1 || measuremodeflag == 1 || axisflag == 1
            || regflag == 1 || correlation == 1 || plotflag == 1 || pascal == 1
            || (listflag != 0 && listflag != 5) || cal_test != 1) {
          throw new SyntaxException("コマンドの構文が違います");
        }
        if (listflag == 5) {
          _decmap.PrintMap(_printer, "コマンド一覧", 3);
        }

        if (calflag == 1) {
          int nIndex;
          int nYear = _cal.getInstance().get(Calendar.YEAR);
          for (nIndex = 0; nIndex <= 11; nIndex++) {
            new Cal(nYear, nIndex, _printer).PrintCalendar();
          }
        }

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
        _flag = true;
      } else {
        if (kind == 11) {
          throw new SyntaxException("コマンドには代入できません。");
        }

        if (kind == 1 && listflag != 0 && listflag != 5 && listflag != 10 && listflag != 2
            && listflag != 8) {
          if (_token.getWord().equals("list") == false) {
            throw new SyntaxException("リスト以外サポートされていません");
          }
          kind = nextToken();
          if (kind != 0) {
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
        } else if (kind == 1 && listflag == 2) {
          String temp = _token.getWord();
          if (temp.equals("list")) {
            kind = nextToken();
            if (kind != 0) {
              throw new SyntaxException("リストの使い方が不正です。");
            }
            _varmap.PrintMap(_printer, "変数");
            _flag = true;
          } else if (temp.equals("clear")) {
            kind = nextToken();
            if (kind != 0) {
              throw new SyntaxException("クリアの使い方が不正です。");
            }
            _varmap.clear();
            _flag = true;
          } else if (temp.equals("delete")) {
            kind = nextToken();
            if (kind != 1) {
              throw new SyntaxException("デリートの使い方が不正です。");
            }
            String word = _token.getWord();
            kind = nextToken();
            if (kind != 0 || !_varmap.exist(word)) {
              throw new SyntaxException("対応する変数はありません");
            }
            _varmap.remove(word);
            _flag = true;
          } else {
            throw new SyntaxException("変数のコマンドが不正です。");
          }
        } else if (kind == 1 && listflag == 8) {
          String temp = _token.getWord();
          if (temp.equals("list")) {
            kind = nextToken();
            if (kind != 0) {
              throw new SyntaxException("リストの使い方が不正です。");
            }
            _funmap.PrintMap(_printer, "関数", 6);
            _flag = true;
          } else if (temp.equals("clear")) {
            kind = nextToken();
            if (kind != 0) {
              throw new SyntaxException("クリアの使い方が不正です。");
            }
            _hashmap.clear();
            _hashmap = new HashMap(_consthashmap);
            _funmap.clear();
            _flag = true;
          } else if (temp.equals("delete")) {
            kind = nextToken();
            if (kind != 1) {
              throw new SyntaxException("デリートの使い方が不正です。");
            }
            String word = _token.getWord();
            kind = nextToken();
            if (kind != 0 || !_hashmap.containsKey(word)) {
              throw new SyntaxException("対応する自作関数はありません");
            }
            if (_consthashmap.containsKey(word)) {
              throw new SyntaxException("組み込み関数は削除できません");
            }
            Function f = (Function) _hashmap.get(word);
            String sub = f.getSub();
            _funmap.remove(sub);
            _hashmap.remove(word);
            _flag = true;
          } else {
            throw new SyntaxException("自作関数のコマンドが不正です。");
          }
        } else if (kind == 1 && defflag == 1) {
          boolean setf = false;
          StringBuffer funSub = new StringBuffer();
          String funName = _token.getWord();
          Function func = new Function();

          funSub.append(funName);

          if (isInsert(funName) == true) {
            throw new SyntaxException("コマンドの文字列と一致しています。");
          }

          ArrayList subList = new ArrayList();
          ArrayList stList = new ArrayList();
          boolean show = false;
          int var = 0;
          if ((kind = nextToken()) == 0) {
            if (_hashmap.containsKey(funName) == false) {
              throw new SyntaxException("関数が存在しません。");
            }
            if (_consthashmap.containsKey(funName)) {
              throw new SyntaxException("組み込み関数は表示しません");
            }
            Function f = (Function) _hashmap.get(funName);
            subList.add(f.getSub());
            stList.add(_funmap.getString(f.getSub()));
            var++;
            show = true;
            _flag = true;
          } else if (kind == 22) {
            if (_hashmap.containsKey(funName) == false) {
              throw new SyntaxException("関数が存在しません。");
            }
            if (_consthashmap.containsKey(funName)) {
              throw new SyntaxException("組み込み関数は表示しません");
            }
            Function f = (Function) _hashmap.get(funName);
            subList.add(f.getSub());
            stList.add(_funmap.getString(f.getSub()));
            var++;
            putToken(_token);
            while ((kind = nextToken()) == 22) {
              kind = nextToken();
              if (kind != 1) {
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
              var++;
            }
            if (kind != 0) {
              throw new SyntaxException("構文が異なります。");
            }
            show = true;
            _flag = true;
          } else {
            putToken(_token);
          }
          if (show) {
            Iterator ite0 = subList.iterator();
            Iterator ite1 = stList.iterator();
            for (int i = 1; i <= var; i++) {
              String sub = (String) ite0.next();
              String st = (String) ite1.next();
              _printer.println("\t" + sub + " = " + st);
            }
          }

          kind = nextToken();
          if (kind != 16) {
            throw new SyntaxException("式が不正です。");
          }

          funSub.append("(");

          while ((kind = nextToken()) == 1) {
            String word = _token.getWord();
            if (_nummap.exist(word) || _decmap.exist(word)) {
              throw new SyntaxException("既に使用されている文字があります。");
            }

            if (func.getList().contains(word)) {
              throw new SyntaxException("引数に同じ文字があります。");
            }

            func.addArgument(word);
            funSub.append(word);
            if ((kind = nextToken()) != 22) {
              break;
            }

            funSub.append(",");
          }
          putToken(_token);

          kind = nextToken();
          if (kind != 17) {
            throw new SyntaxException("式が不正です。");
          }

          funSub.append(")");

          if (isBuiltin(funName)) {
            throw new SyntaxException("関数が既に存在します。");
          }

          kind = nextToken();
          if (kind != 11) {
            throw new SyntaxException("式が不正です。");
          }

          StringBuffer strBuf = new StringBuffer();
          boolean hasName = false;

          while ((kind = nextToken()) != 0) {
            hasName = true;
            String word;

            if (kind == 2) {
              DecimalFormat format = new DecimalFormat("####0.0#############################");
              Double value = new Double(Math.floor(_token.getValue()));
              format.setMaximumFractionDigits(15 - value.toString().length());
              word = format.format(_token.getValue());
            } else if (kind == 1) {
              word = _token.getWord();
            } else if (kind == 11) {
              word = Character.toString('=');
            } else if (kind == 12) {
              word = Character.toString('+');
            } else if (kind == 13) {
              word = Character.toString('-');
            } else if (kind == 14) {
              word = Character.toString('*');
            } else if (kind == 15) {
              word = Character.toString('/');
            } else if (kind == 16) {
              word = Character.toString('(');
            } else if (kind == 17) {
              word = Character.toString(')');
            } else if (kind == 18) {
              word = Character.toString('^');
            } else if (kind == 19) {
              word = Character.toString('!');
            } else if (kind == 20) {
              word = Character.toString('%');
            } else if (kind == 22) {
              word = Character.toString(',');
            } else if (kind == 21) {
              word = Character.toString('|');
            } else if (kind == 21) {
              word = Character.toString(':');
            } else if (kind == 21) {
              word = Character.toString('[');
            } else if (kind == 21) {
              word = Character.toString(']');
            } else if (kind == 21) {
              word = Character.toString('#');
            } else if (kind == 21) {
              word = Character.toString('<');
            } else if (kind == 21) {
              word = Character.toString('>');
            } else {
              word = _token.getWord();
            }

            strBuf.append(word);
          }
          if (!hasName)
            throw new SyntaxException("Null文は関数になりません");
          String name = strBuf.toString();
          func.name(name);

          Double d = new Double(5);
          List clist = new ArrayList();

          for (int i = 1; i <= func.ArgCount(); i++) {
            clist.add(d);
          }

          Function temp = new Function();
          String prev_sub = "";
          String prev_string = "";
          boolean changed = false;

          _testflag = true;

          try {
            if (_hashmap.containsKey(funName)) {
              temp = (Function) _hashmap.get(funName);
              prev_sub = temp.getSub();
              prev_string = _funmap.getString(prev_sub);
              _funmap.remove(prev_sub);
              _hashmap.remove(funName);
              changed = true;
            }

            func.execute(this, clist);
            String sub = funSub.toString();

            func.SubName(sub);
            _hashmap.put(funName, func);
            _funmap.put(sub, name);
            _flag = true;
          } catch (SyntaxException e) {
            if (changed) {
              _funmap.put(prev_sub, prev_string);
              _hashmap.put(funName, temp);
            }
          }
        } else if (kind == 1 && graphflag == 1) {
          if (_token.getWord().equals("list")) {
            kind = nextToken();
            if (kind != 0) {
              throw new SyntaxException("リストの使い方が不正です。");
            }
            _gramap.PrintMap(_printer, "グラフ機能", 8);
            _flag = true;
          } else if (_hashmap.containsKey(new String(_token.getWord()))) {
            Function f = (Function) _hashmap.get(new String(_token.getWord()));
            if ((kind = nextToken()) == 0) {
              _flag = true;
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
              _gf.graphAxisChange();

            } else if (kind == 23) {
              nextToken();
              if (!_hashmap.containsKey(new String(_token.getWord()))) {
                throw new SyntaxException("グラフ式が不正です。");
              }
              Function g = (Function) _hashmap.get(new String(_token.getWord()));
              if ((kind = nextToken()) == 24) {
                double d1 = expression();
                if (f.ArgCount() == 1 && g.ArgCount() == 1) {
                  if ((kind = nextToken()) != 22) {
                    throw new SyntaxException("グラフ式の構文が不正です。");
                  }
                  double d2 = expression();

                  if ((kind = nextToken()) == 25) {
                    if ((kind = nextToken()) != 0) {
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
                    _gf.addGraph(new ParamGraph(f, g, d1, d2, this));

                  } else if (kind == 22) {
                    double d3 = expression();
                    if ((kind = nextToken()) != 25
                        || (kind = nextToken()) != 0) {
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
                    _gf.addGraph(new ParamGraph(f, g, d1, d2, d3, this));
                  } else {
                    throw new SyntaxException("グラフ式の構文が不正です。");
                  }
                } else {
                  throw new SyntaxException("引数が不正な為、扱えません");
                }
              } else if (kind == 23) {
                Param3D(f, g);
                _flag = true;
              } else {
                throw new SyntaxException("グラフ式の構文が不正です。");
              }
            } else {
              throw new SyntaxException("グラフ式が不正です。");
            }
          } else if (_token.getWord().equals("integral")) {
            if ((kind = nextToken()) != 16) {
              throw new SyntaxException("積分の式ではありません");
            }
            if ((kind = nextToken()) != 1) {
              throw new SyntaxException("関数名を入力してください");
            }
            if (!_hashmap.containsKey(new String(_token.getWord()))) {
              throw new SyntaxException("関数が存在しません");
            }
            Function f = (Function) _hashmap.get(new String(_token.getWord()));
            if (f.ArgCount() != 1) {
              throw new SyntaxException("引数が不正です。");
            }
            if ((kind = nextToken()) != 17) {
              throw new SyntaxException("式が不正です。");
            }
            if ((kind = nextToken()) != 0) {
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
            if ((kind = nextToken()) != 16) {
              throw new SyntaxException("場の式ではありません");
            }
            if ((kind = nextToken()) != 1) {
              throw new SyntaxException("関数名を入力してください");
            }
            if (!_hashmap.containsKey(new String(_token.getWord()))) {
              throw new SyntaxException("関数が存在しません");
            }
            Function f = (Function) _hashmap.get(new String(_token.getWord()));

            if (f.ArgCount() != 2) {
              throw new SyntaxException("引数が不正です。");
            }

            if ((kind = nextToken()) != 17) {
              throw new SyntaxException("式が不正です。");
            }

            if ((kind = nextToken()) != 0) {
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
            if ((kind = nextToken()) != 16) {
              throw new SyntaxException("微分方程式の構文ではありません");
            }
            double dd1 = expression();
            if ((kind = nextToken()) != 22) {
              throw new SyntaxException("引数が足りません");
            }
            double dd2 = expression();
            if ((kind = nextToken()) != 22) {
              throw new SyntaxException("引数が足りません");
            }

            if ((kind = nextToken()) != 1) {
              throw new SyntaxException("関数名を入力してください");
            }
            if (!_hashmap.containsKey(new String(_token.getWord()))) {
              throw new SyntaxException("関数が存在しません");
            }
            Function f = (Function) _hashmap.get(new String(_token.getWord()));
            if (f.ArgCount() != 2) {
              throw new SyntaxException("引数が不正です。");
            }
            if ((kind = nextToken()) != 17) {
              throw new SyntaxException("式が不正です。");
            }
            if ((kind = nextToken()) != 0) {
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
            _gf.addDiffEquation(new DiffEquationGraph(f, dd1, dd2, this));
          } else if (_token.getWord().equals("simudiffsolve")) {
            if ((kind = nextToken()) != 16) {
              throw new SyntaxException("連立微分方程式の構文ではありません");
            }
            double dd1 = expression();
            if ((kind = nextToken()) != 22) {
              throw new SyntaxException("引数が足りません");
            }
            double dd2 = expression();
            if ((kind = nextToken()) != 22) {
              throw new SyntaxException("引数が足りません");
            }
            double dd3 = expression();
            if ((kind = nextToken()) != 22) {
              throw new SyntaxException("引数が足りません");
            }

            if ((kind = nextToken()) != 1) {
              throw new SyntaxException("関数名を入力してください");
            }
            if (!_hashmap.containsKey(new String(_token.getWord()))) {
              throw new SyntaxException("関数が存在しません");
            }
            Function f = (Function) _hashmap.get(new String(_token.getWord()));
            if (f.ArgCount() != 3) {
              throw new SyntaxException("引数が不正です。");
            }
            if ((kind = nextToken()) != 22) {
              throw new SyntaxException("式が不正です。");
            }

            if ((kind = nextToken()) != 1) {
              throw new SyntaxException("関数名を入力してください");
            }
            if (!_hashmap.containsKey(new String(_token.getWord()))) {
              throw new SyntaxException("関数が存在しません");
            }
            Function g = (Function) _hashmap.get(new String(_token.getWord()));
            if (g.ArgCount() != 3) {
              throw new SyntaxException("引数が不正です。");
            }
            if ((kind = nextToken()) != 17) {
              throw new SyntaxException("式が不正です。");
            }
            if ((kind = nextToken()) != 0) {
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
            _gf.addDiffEquation(new SimuDiffEquationGraph(f, g, dd1, dd2, dd3, this));
          } else if (_token.getWord().equals("diffsolve2")) {

            if ((kind = nextToken()) != 16) {
              throw new SyntaxException("二階微分方程式の構文ではありません");
            }
            double dd1 = expression();
            if ((kind = nextToken()) != 22) {
              throw new SyntaxException("引数が足りません");
            }
            double dd2 = expression();
            if ((kind = nextToken()) != 22) {
              throw new SyntaxException("引数が足りません");
            }
            double dd3 = expression();
            if ((kind = nextToken()) != 22) {
              throw new SyntaxException("引数が足りません");
            }

            if ((kind = nextToken()) != 1) {
              throw new SyntaxException("関数名を入力してください");
            }
            if (!_hashmap.containsKey(new String(_token.getWord()))) {
              throw new SyntaxException("関数が存在しません");
            }
            Function f = (Function) _hashmap.get(new String(_token.getWord()));
            if (f.ArgCount() != 2) {
              throw new SyntaxException("引数が不正です。");
            }
            if ((kind = nextToken()) != 22) {
              throw new SyntaxException("式が不正です。");
            }

            if ((kind = nextToken()) != 1) {
              throw new SyntaxException("関数名を入力してください");
            }
            if (!_hashmap.containsKey(new String(_token.getWord()))) {
              throw new SyntaxException("関数が存在しません");
            }
            Function g = (Function) _hashmap.get(new String(_token.getWord()));
            if (g.ArgCount() != 2) {
              throw new SyntaxException("引数が不正です。");
            }
            if ((kind = nextToken()) != 17) {
              throw new SyntaxException("式が不正です。");
            }
            if ((kind = nextToken()) != 0) {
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
            _gf.addDiffEquation(new DiffEquation2Graph(f, g, dd1, dd2, dd3, this));
          } else if (_token.getWord().equals("line")) {
            int m = 0;
            ArrayList l1 = new ArrayList();
            ArrayList l2 = new ArrayList();
            while ((kind = nextToken()) != 0) {
              if (kind != 16) {
                throw new SyntaxException("式が不正です1");
              }
              double a = expression();
              l1.add(new Double(a));
              if ((kind = nextToken()) != 22) {
                throw new SyntaxException("引数が足りません");
              }
              double b = expression();
              l2.add(new Double(b));
              if ((kind = nextToken()) != 17) {
                throw new SyntaxException("式が不正です2");
              }
              m++;
            }
            new Line().drawLine(l1, l2, m);
            _flag = true;
          } else if (_token.getWord().equals("clear")) {
            if ((kind = nextToken()) == 0) {
              _gf.clearGraph();
              _flag = true;
            }
          } else if (_token.getWord().equals("home")) {
            if ((kind = nextToken()) == 0) {
              _gf.home();
              _flag = true;
            }
          } else if (_token.getWord().equals("reset")) {
            if ((kind = nextToken()) == 0) {
              _gf.clearGraph();
              _gf.home();
              _gf.stop();
              _flag = true;
            }
          } else if (_token.getWord().equals("color")) {
            if ((kind = nextToken()) == 1) {
              String colStr = _token.getWord().toLowerCase();
              if ((kind = nextToken()) != 0) {
                throw new SyntaxException("式が不正です");
              }
              SVGColor col = SVGColor.getSVGColor(colStr);
              if (col != null) {
                ChangeColor(col.getColor(), col.getName());
              } else {
                throw new SyntaxException("色が不正です");
              }
              _flag = true;
            } else if (kind == 0) {
              Colors();
              _flag = true;
            } else {
              throw new SyntaxException("色の入力が不正です");
            }
          } else {
            throw new SyntaxException("グラフ式が不正です。");
          }
        } else if (kind == 1 && rotateflag == 1) {
          String axis_name = _token.getWord();

          if (axis_name.equalsIgnoreCase("X") || axis_name.equalsIgnoreCase("Y")
              || axis_name.equalsIgnoreCase("Z")) {
          } else {
            throw new SyntaxException("軸が必要です");
          }
          double d = expression();
          if ((kind = nextToken()) != 0) {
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
          putToken(_token);
          double d = expression();
          if ((kind = nextToken()) != 0) {
            throw new SyntaxException("スケールの構文が不正です。");
          }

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
          int c = 0;// 引数の形（1: 2個, 2: 4個）
          putToken(_token);

          for (int i = 1; i <= 4; i++) {
            double d = expression();
            if ((i == 3 || i == 4)) {
              if (d < 1 || d > 1000) {
                throw new SyntaxException("幅、高さの数値を変更してください。");
              }
            }
            l.add(new Double(d));

            if (i == 2) {
              if ((kind = nextToken()) == 0) {
                c = 1;
                break;
              } else if (kind != 22) {
                throw new SyntaxException("引数が正しくありません");
              }
            } else if (i == 4) {
              if ((kind = nextToken()) == 0) {
                c = 2;
                break;
              }
            } else {
              if ((kind = nextToken()) != 22) {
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
        } else if (kind == 1 && measureflag == 1) {
          String str_m = _token.getWord();

          if ((kind = nextToken()) != 0) {
            throw new SyntaxException("升目のコマンドの入力が間違っています");
          }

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
        } else if (kind == 1 && measuremodeflag == 1) {
          String str_m = _token.getWord();
          if ((kind = nextToken()) != 0) {
            throw new SyntaxException("升目モードのコマンドの入力が間違っています");
          }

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
        } else if (kind == 1 && axisflag == 1) {
          String str_a = _token.getWord();
          if ((kind = nextToken()) != 0) {
            throw new SyntaxException("軸のコマンドの入力が間違っています");
          }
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
        } else if (kind == 1 && plotflag == 1) {
          if (_token.getWord().equals("color")) {
            if ((kind = nextToken()) == 1) {
              String colStr = _token.getWord().toLowerCase();
              if ((kind = nextToken()) != 0) {
                throw new SyntaxException("式が不正です");
              }
              SVGColor col = SVGColor.getSVGColor(colStr);
              if (col != null) {
                PlotColor(col.getColor(), col.getName());
              } else {
                throw new SyntaxException("色が不正です");
              }
              _flag = true;
            } else if (kind == 0) {
              Colors();
              _flag = true;
            } else {
              throw new SyntaxException("プロットの構文が不正です");
            }
          } else {
            throw new SyntaxException("プロットの構文が不正です");
          }
        } else if (kind == 16 && plotflag == 1) {
          int m = 0;
          putToken(_token);
          ArrayList l1 = new ArrayList();
          ArrayList l2 = new ArrayList();
          while ((kind = nextToken()) != 0) {
            if (kind != 16) {
              throw new SyntaxException("式が不正です1");
            }
            double a = expression();
            l1.add(new Double(a));
            if ((kind = nextToken()) != 22) {
              throw new SyntaxException("引数が足りません");
            }
            double b = expression();
            l2.add(new Double(b));
            if ((kind = nextToken()) != 17) {
              throw new SyntaxException("式が不正です2");
            }
            m++;
          }
          new Plot().plot(l1, l2, m);
          _flag = true;
        } else if (magicflag == 1) {
          putToken(_token);
          double d = expression();
          if (d % 1 != 0 || !(d > 2) || !(d <= 200)) {
            throw new CalculateException("3～200の整数値を指定して下さい");
          }

          if ((kind = nextToken()) == 0) {
            Magic magic = new Magic(_printer);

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
        } else if (pascal == 1) {
          putToken(_token);
          double d = expression();
          if (d % 1 != 0 || !(d >= 0) || !(d <= 33)) {
            throw new CalculateException("0～33の整数値を指定して下さい");
          }

          if ((kind = nextToken()) != 0) {
            throw new SyntaxException("構文が不正です。");
          }
          Pascal m_pascal = new Pascal(_printer);
          m_pascal.matrixPascal(d);
          m_pascal.printPascal();
          _flag = true;
        } else if (correlation == 1) {

          ArrayList xlist = new ArrayList();
          ArrayList ylist = new ArrayList();

          int sample = 0;
          double sumX = 0.0, sumY = 0.0;

          putToken(_token);

          while ((kind = nextToken()) == 16) {

            double x = expression();
            xlist.add(new Double(x));
            sumX += x;

            if ((kind = nextToken()) != 22) {
              throw new SyntaxException("相関係数の構文が違います。");
            }
            double y = expression();
            ylist.add(new Double(y));
            sumY += y;

            if ((kind = nextToken()) != 17) {
              throw new SyntaxException("相関係数の構文が違います。");
            }
            sample++;
          }

          if (kind != 0) {
            throw new SyntaxException("相関係数の構文が違います。");
          }

          if (sample < 2) {
            throw new SyntaxException("データが少なすぎます。");
          }

          Correlation myCorrelation = new Correlation();
          double r = myCorrelation.CoeffientOfCorrelation(xlist, ylist, sumX, sumY, sample);

          DecimalFormat format = new DecimalFormat("####0.0#############################");
          Double value = new Double(Math.floor(r));
          format.setMaximumFractionDigits(15 - value.toString().length());
          String temp = format.format(r);
          _printer.println("\t" + temp);
          _flag = true;
        } else if (regflag == 1) {
          // 回帰の種類: -2 対数, -1 べき乗, 0 指数, 1 一次, 2～10 多項式の次数
          int pattern = -1;
          if (kind == 16) {
            putToken(_token);
            pattern = 1;
          } else if (kind == 1) {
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

          } else if (kind == 2) {
            pattern = (int) _token.getValue();
            if (pattern <= 0 || pattern > 10) {
              throw new SyntaxException("回帰分析の数が不正です。");
            }
          } else {
            throw new SyntaxException("回帰分析の構文が違います。");
          }

          ArrayList xlist = new ArrayList();
          ArrayList ylist = new ArrayList();
          ArrayList logxlist = new ArrayList();
          ArrayList logylist = new ArrayList();

          int sample = 0;
          double sumX = 0.0, sumY = 0.0, logsumX = 0.0, logsumY = 0.0;

          while ((kind = nextToken()) == 16) {
            double x = expression();
            xlist.add(new Double(x));
            logxlist.add(new Double(Math.log(x)));
            sumX += x;
            logsumX += Math.log(x);

            if ((kind = nextToken()) != 22) {
              throw new SyntaxException("回帰分析の構文が違います。");
            }
            double y = expression();
            ylist.add(new Double(y));
            logylist.add(new Double(Math.log(y)));
            sumY += y;
            logsumY += Math.log(y);

            if ((kind = nextToken()) != 17) {
              throw new SyntaxException("回帰分析の構文が違います。");
            }
            sample++;
          }
          if (kind != 0) {
            throw new SyntaxException("回帰分析の構文が違います。");
          }
          if (sample < 2) {
            throw new SyntaxException("データが少なすぎます。");
          }

          RegressionAnalysis myRegressionAnalysis = new RegressionAnalysis(_printer);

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
        } else if (kind == 1 && calflag == 1) {
          String Month = _token.getWord();
          if (!isMonth(Month)) {
            throw new SyntaxException("月が存在しません。");
          } else {
            int target = 0;
            if (Month.equals("Jan")) {
              target = _cal.JANUARY;
            } else if (Month.equals("Feb")) {
              target = _cal.FEBRUARY;
            } else if (Month.equals("Mar")) {
              target = _cal.MARCH;
            } else if (Month.equals("Apl")) {
              target = _cal.APRIL;
            } else if (Month.equals("May")) {
              target = _cal.MAY;
            } else if (Month.equals("Jun")) {
              target = _cal.JUNE;
            } else if (Month.equals("Jul")) {
              target = _cal.JULY;
            } else if (Month.equals("Aug")) {
              target = _cal.AUGUST;
            } else if (Month.equals("Sep")) {
              target = _cal.SEPTEMBER;
            } else if (Month.equals("Oct")) {
              target = _cal.OCTOBER;
            } else if (Month.equals("Nov")) {
              target = _cal.NOVEMBER;
            } else {
              target = _cal.DECEMBER;
            }

            int Year;

            if ((kind = nextToken()) == 0) {
              Year = _cal.getInstance().get(Calendar.YEAR);
            } else if (kind == 2) {

              Year = (int) _token.getValue();

              if (Year < 0 || Year > 10000) {
                throw new SyntaxException("年数が対応していません。");
              }

              if ((kind = nextToken()) != 0) {
                throw new SyntaxException("構文が異なります。");
              }
            } else {
              throw new SyntaxException("年数が対応していません。");
            }

            new Cal(Year, target, _printer).PrintCalendar();
            _flag = true;
          }
        } else {
          if (kind != 2) {
            throw new SyntaxException("式が不正です。");
          }
          if (calflag == 1) {
            int nYear = (int) _token.getValue();

            if (nYear < 0 || nYear > 10000) {
              throw new SyntaxException("年数が対応していません。");
            }
            if ((kind = nextToken()) != 0) {
              throw new SyntaxException("構文が異なります。");
            }
            int nIndex;
            for (nIndex = 0; nIndex <= 11; nIndex++) {
              new Cal(nYear, nIndex, _printer).PrintCalendar();
            }
          } else if (graphflag == 1) {
            double dimension = _token.getValue();
            if ((kind = nextToken()) != 1) {
              throw new SyntaxException("式が不正です。");
            }
            String word = _token.getWord();
            if (!word.equalsIgnoreCase("D")) {
              throw new SyntaxException("式が不正です。");
            }
            if ((kind = nextToken()) != 0) {
              throw new SyntaxException("式が不正です。");
            }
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
          _flag = true;
        }
      }
      putToken(_token);
    } // コマンド終了
    putToken(_token);
    double d = expression();

    if (Double.isNaN(d) && !_testflag) {
      throw new CalculateException("入力された値は非数値です。");
    }

    DecimalFormat format = new DecimalFormat("####0.0#############################");
    Double value = new Double(Math.floor(d));
    format.setMaximumFractionDigits(15 - value.toString().length());
    String temp = format.format(d);

    if ((kind = nextToken()) != 0) {
      throw new SyntaxException("式が不正です。");
    }

    if (_rFlag)
      _printer.println("\t" + temp);

  }


}
