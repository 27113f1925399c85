import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import jp.ac.velbelia.graphics.object3d.Surface;

public class Parser {

  private GraphFrame _gf = GraphFrame.getInstance();       //!< フレームを操作するためのクラス
  private Token _token;               //!< 処理をしている最新のトークン
  private VarMap _varmap;             //!< 定義された変数
  private VarMap _etemap;
  private VarMap _funmap;             //!< 定義された関数
  private VarMap _decmap;
  private VarMap _conmap;             //!< 使用可能な定数一覧
  private VarMap _mathmap;            //!< 使用可能な数学関数
  private VarMap _stamap;
  private VarMap _anomap;
  private VarMap _gramap;
  private VarMap _gcomap;
  private VarMap _pcomap;
  private Printer _printer;           //!< 出力先
  private HashMap _hashmap;           //!< 定義された関数群
  private boolean _testflag;          //!< true の時は出力しない


  //! getter
  public TreeMap functionD() { return new TreeMap( _decmap.getMap() ); }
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
    Map langMap = new HashMap( _varmap.getMap() );
    Iterator iterator = langMap.keySet().iterator();
    Map retMap = new HashMap();
    String name;
    Double value;
    while (iterator.hasNext()) {
      name = (String)iterator.next();
      value = (Double)langMap.get(name);
      DecimalFormat df = new DecimalFormat("####0.0#############################");
      df.setMaximumFractionDigits(15-(new Double(Math.floor(value.doubleValue()))).toString().length());
      retMap.put(name, df.format(value));
    }
    return new TreeMap(retMap);
  }


  private Function FunctionData() { //!< 関数の入力
    int token;
    // 関数名の読み取り
    if ((token = nextToken()) != 1)
      throw new SyntaxException("式が不正です。");
    if(_hashmap.containsKey(new String(_token.getWord())))
      return (Function)_hashmap.get(new String(_token.getWord()));
    throw new SyntaxException("関数が存在していません。");
  }


  private double DifferData() { //!< 括弧内の式を読み取る
    int token;
    // 開き括弧の確認
    if ((token = nextToken()) != 16)
      throw new SyntaxException("式が不正です。");
    double data1 = expression();
    // 閉じ括弧の確認
    if ((token = nextToken()) != 17)
      throw new SyntaxException("式が不正です。");
    return data1;
  }


  private double Data2() {  //!< 式を一つ読み、続く区切りを確認する
    double ret = expression();
    int token;
    if ((token = nextToken()) != 22)
      throw new SyntaxException("引数が足りません。");
    return ret;
  }


  private double[] Data3() {  //!< 区切られた3つの式を読み取る
    double[] data = new double[3];
    int i;
    for (i = 0; i <= 1; i++) {
      data[i] = expression();
      int token;
      if ((token = nextToken()) != 22)
        throw new SyntaxException("引数が足りません。");
    }
    data[i] = expression();
    return data;
  }


  private double[] Data2Function() {  //!< 2つの式をそれぞれ後ろの区切りまで読み取る
    double[] data = new double[2];
    for (int i = 0; i <= 1; i++) {
      data[i] = expression();
      int token2;
      if ((token2 = nextToken()) != 22)
        throw new SyntaxException("引数が足りません。");
    }
    return data;
  }


  private List Datas(){ //!< 区切られた数値の並びを読み取る
    ArrayList arraylist = new ArrayList();
    int token;
    arraylist.add(new Double( expression() ));
    while( (token=nextToken()) != 17 ){
      if( token != 22 )
        throw new SyntaxException("式が不正です。");
      arraylist.add(new Double( expression() ));
    }
    putToken(_token);
    return arraylist;
  }


  private List DifferEquation(){  //!< 数値と関数を読み取り、関数と数値配列の組を返す
    double[] ds = new double[3];
    int i;
    for (i = 0; i <= 1; i++) {
      ds[i] = expression();
      int token1;
      if ((token1 = nextToken()) != 22)
        throw new SyntaxException("引数が足りません。");
    }
    int token2;
    if ((token2 = nextToken()) == 1) {
      if (_hashmap.containsKey(new String(_token.getWord()))) {
        Function function = (Function)_hashmap.get(_token.getWord());
        int token3;
        if ((token3 = nextToken()) != 22)
          throw new SyntaxException("引数が足りません。");
        ds[i] = expression();
        List list1 = new ArrayList();
        List list2 = list1;
        list2.add(function);
        List list3 = list2;
        list3.add(ds);
        return list1;
      }
      throw new SyntaxException("関数が存在していません。");
    }
    throw new SyntaxException("関数が存在していません。");
  }


  private List DifferEquation2() {  //!< 数値と2つの関数を読み取り、関数配列と数値配列の組を返す
    Function[] function = new Function[2];
    double[] ds = new double[4];
    int i;
    for (i = 0; i <= 2; i++) {
      ds[i] = expression();
      int token1;
      if ((token1 = nextToken()) != 22)
        throw new SyntaxException("引数が足りません。");
    }
    for (int j = 0; j <= 1; j++) {
      int token1;
      if ((token1 = nextToken()) != 1)
        throw new SyntaxException("関数が存在していません。");
      if (!_hashmap.containsKey(new String(_token.getWord())))
        throw new SyntaxException("関数が存在していません。");
      function[j] = (Function)_hashmap.get(_token.getWord());
      int token3;
      if ((token3 = nextToken()) != 22)
        throw new SyntaxException("引数が足りません。");
    }
    ds[i] = expression();
    List list = new ArrayList();
    List list1 = list;
    list1.add(function);
    List list2 = list1;
    list2.add(ds);
    return list;
  }


  private void PrintDiff(double[] ds) { //!< y, z の値を出力する
    if ( nextToken() == 17 ) {
      putToken(_token);
      if (!_testflag) {
        _printer.print("\t y = " + ds[0]);
        _printer.println("\t z = " + ds[1]);
      }
    }
    else throw new SyntaxException("式が不正です。");
  }


  private double PrintCount(List list) {  //!< 値を整数で10個ずつ出力し、個数を返す
    double d = 0;
    int i = 0;
    int token1;
    if( (token1=nextToken()) != 17 )
      throw new SyntaxException("式が不正です。");
    putToken(_token);
    for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
      String s = "      ";
      d += 1.0;
      i++;
        String s2 = (new DecimalFormat("#####0"))
                      .format( (Double)iterator.next() ).toString();
        if (!_testflag) {
          _printer.print(s.substring(0, 6 - s2.length()) + s2);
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


  private void Param3D(Function fx, Function fy){ //!< 3D関数指定
    nextToken();
    if(_hashmap.containsKey( new String(_token.getWord()) )){
      Function fz = (Function)_hashmap.get( new String(_token.getWord()) );
      int token2;
      if( (token2=nextToken())==24 ){
        if( fx.ArgCount()==1 && fy.ArgCount()==1 && fz.ArgCount()==1 ) ParamXYZ(fx, fy, fz);
        else if( fx.ArgCount()==2 && fy.ArgCount()==2 && fz.ArgCount()==2 ) ParamXYZuv(fx, fy, fz);
        else throw new SyntaxException("引数が不正な為、扱えません");
      }
    }
    else throw new SyntaxException("パラメータの三次元の構文が不正です");
  }


  private void ParamXYZ(Function fx, Function fy, Function fz) {  //!< パラメータ指定
    boolean flagT= false;
    double min= 0.0, max= 0.0, delta= 0.0;
    min= expression();
    int token1;
    if( (token1=nextToken())==22 ){
      max= expression();
    } else throw new SyntaxException("パラメータの三次元の構文が不正です");
    int token2;
    if( (token2=nextToken())==22 ){
      delta= expression();
      flagT= true;
    } else putToken(_token);
    int token3, token4;
    if( (token3=nextToken())==25 && (token4=nextToken())==0 ){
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


  private void ParamXYZuv(Function fx, Function fy, Function fz) {  //!< UV座標指定
    boolean flagT= false, flagP= false;
    double minu= 0.0, maxu= 0.0, deltau= 0.0, minv= 0.0, maxv= 0.0, deltav= 0.0;
    minu= expression();
    int token1;
    if( (token1=nextToken())==22 ){
      maxu= expression();
    } else throw new SyntaxException("パラメータの三次元の構文が不正です");
    int token2;
    if( (token2=nextToken())==22 ){
      deltau= expression();
      flagT= true;
    } else putToken(_token);
    int token3, token4;
    if( (token3=nextToken())==25 && (token4=nextToken())==24 ){
      minv= expression();
      int token5;
      if( (token5=nextToken())==22 ){
        maxv= expression();
      } else throw new SyntaxException("パラメータの三次元の構文が不正です");
      int token6;
      if( (token6=nextToken())==22 ){
        deltav= expression();
        flagP= true;
      } else putToken(_token);
      int token7, token8;
      if( (token7=nextToken())==25 && (token8=nextToken())==0 ){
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
}
