import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Parser
{
   //**************ソースコードの文字と文字列をトークンに切り分けする
   private Tokenizer _tokenizer;//字句解析器
   
   private Token _token;//記号

   private VarMap _varmap;
   private VarMap _nummap;
   
   private VarMap _vmap;
   private boolean _angle = true;
   private HashMap _hashmap;
   private boolean _flag;//微分方程式にtrue
   private boolean _defflag = false;

   private boolean _testflag;//必須関数用
   
   private Mathematician _mm; //Mathematician
   
   /**************************************************************************************/
   
   // expression		: (概要)数式
   										//            ：(  In 1)(  String)ソースコード
   										//            ：(  In 2)(VarMap)    変数のマップ
   										//            ：(  In 3)(boolean)   実行か必須か
   										// (戻り値)(double)計算結果
   										// Ex1):1+2,1---{"strsource","var",true}---(3,現在の値)
   										// Ex1):Res,1---{"strsource","var",true}---(現在の値,現在の値)
   public double expression(String strsource ,VarMap varmap,boolean ss)
   {
   	 //引数が異なった場合
   	 if(!ss){throw new SyntaxException("\u5f15\u6570\u304c\u7570\u306a\u308a\u307e\u3059\u3002");}
   	 
   	 //関数内から変数を取り出す
   	 Map mm = new TreeMap<String,Double>(varmap.getMap());
   	 Iterator it = mm.keySet().iterator();

   	 double d;
   	 
   	 while(it.hasNext())
   	 {
   	 	String str=(String)it.next();
   	 	if(_vmap.exist(str)){_vmap.remove(str);}
   	 	Double doubleObject = (Double)mm.get(str);
   	 	double dPrimitive = doubleObject.doubleValue();
      _vmap.put(str,dPrimitive);
     }
   	 
     //ソースコードを分析する
     Tokenizer tokenizer = _tokenizer;
     
     _tokenizer = new Tokenizer( new StringReader(strsource) );

     int j = 0;
     d = 0;
     
     while( nextToken() != -1 )//トークンが終わるまで繰り返す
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
         throw new SyntaxException("\u5f0f\u304c\u4e0d\u6b63\u3067\u3059\u3002");
       }
       catch(CalculateException c)
       {
         if(!_testflag){throw new CalculateException("\u5f0f\u304c\u4e0d\u6b63\u3067\u3059\u3002");}
       }
     }
     
     _tokenizer = tokenizer;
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
   	 
   	 //変数宣言のみ(true)か否か(else)
   	 boolean func1 = true;
   	 
     int tok;
     tok = nextToken();//記号が文字なら、その文字取り出す+次の記号を先読み
     
     _mm = new Mathematician(this,_testflag);
     
     Token t;

     if( tok == 12 || tok == 13 )//記号が+または-なら
     {
       if( tok == 13) { sign = -1; }
     }
     else
     {
       putToken( _token );//記号を元に戻す
     }

     //aa=11+1
     //文字の場合は記号
     if((tok = nextToken())==1)
     {
       t = _token;
       String strword = _token.getWord();//記号を文字列に保存
       tok = nextToken();//記号を先読み
          
       if(tok==11)//記号が代入=なら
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
         if(isInsert(strword))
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
         func1 = false;
       }
       else
       {
       	 //代入でなければ読んだ2つの記号を戻す
         putToken( _token );
         putToken( t );
       }
     }
     else 
     {
       putToken( _token );

     }
     
     if(func1){d = term() * sign;}
     else{d = d * sign;}
     
     
     for(;;)
     {
       tok = nextToken();//記号が文字なら、その文字取り出す+次の記号を先読み
       
       if( tok  == 12 || tok == 13 )
       {
         double right = term();
         switch( tok )
         {
           case 12 : d += right; break;
           case 13 : d -= right; break;
         }
       }
       else
       {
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
     double d1 = kousi();
     
     int op;
     
     for(;;)
     {
       op = nextToken();//先読み
       
       if( op  == 14 || op == 15 || op == 20)
       {
         double d2 = kousi();
         switch( op)//読み取った記号が*か/か%か
         {
           case 14 : d1 *= d2; break;
           case 15 : if( d2 == 0 ) { throw new CalculateException("0\u3067\u306e\u9664\u7b97\u3067\u3059\u3002"); } d1 /= d2; break;
           case 20 : d1 %= d2; break;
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
     d1 = mousi();

     int op ;
     
     for(;;)
     {
       op = nextToken();//先読み
       
       if( op  == 18 )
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
   	 d1 = factor();
   	 d2 = d1;
   	 
   	 int op;
   	 
   	 if((op = nextToken())==19)//先読み ! 階乗の場合
   	 {
   	   d1 = _mm.Fact(d1);
   	   if((op = nextToken())==19)//先読み !! 2重階乗の場合
   	   {
   	   	 d1 = _mm.DoubleFact(d2);
   	   }
   	   else
   	   {
   	   	 putToken( _token );
   	   }
   	 }
   	 else if(op==26)//先読み # 素数階乗の場合
   	 {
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
     boolean func2 = false;
     int tok = nextToken();
     
     //文字の場合は記号
     if( tok  == 1 )
     {
       //記号を文字列に保存
       String strword = _token.getWord();

       //定数の場合
       if(_nummap.exist(strword))
       {
       	 //次の記号が(でないなら
         if((tok = nextToken())!=16)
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
         
         throw new SyntaxException("\u5909\u6570\u306b\u5024\u304c\u8a2d\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002");
       }
       else
       {
         //組み込み関数かハッシュマップによる関数ならその次の記号を先読み
         tok = nextToken();
       }         
          
       if(tok == 16)//nextTokenにより関数の次の記号が(なら
       {
         if( strword.equals("sin"))
         {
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
         	 d = _mm.ArcTan2(expression(),Data2(),_angle);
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
           d2 = expression();

           if((tok=nextToken()) == 22)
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
				   d = _mm.Differential(FunctionData(),DifferData());
				 }
         else if( strword.equals("diffsolve"))//微分方程式解析
         {
         	//要素の抜き取り
         	ArrayList list = new ArrayList(DifferEquation());
         	d = _mm.DifferentialEquation((Function)list.get(0),(double[])list.get(1));
         }
         else if( strword.equals("simudiffsolve"))//連立微分方程式
         {
         	//要素の抜き取り
         	ArrayList list = new ArrayList(DifferEquation2());
         	
         	d = Double.NaN;
         	//解を描画
         	PrintDiff(_mm.SimultaneousDifferentialEquation((Function[])list.get(0),(double[])list.get(1)));
         	
         	//解を出力したことを記録
				  _flag = true;
         }
         else if( strword.equals("diffsolve2"))//2階微分方程式解析
				 {
				 	 //要素の抜き取り
         	 ArrayList list = new ArrayList(DifferEquation2());
           d = _mm.DifferentialEquation2((Function[])list.get(0),(double[])list.get(1));
				 }
         else if( strword.equals("AP2"))//初項,公差による等差数列
         {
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
           d = PrintCount(_mm.Prime(expression()));
         }
         else if( strword.equals("factor"))//因数
         {
           d = PrintCount(_mm.Factor(expression()));
         }         
         else if(_hashmap.containsKey(strword))//ユーザー定義関数の処理
         {
           Function func = (Function)_hashmap.get(strword);
           
           int para_size = func.ArgCount();
           List co = new ArrayList();

           if(para_size==0){}
           else
           {
	           for( int p_i = 1 ; p_i < para_size ; p_i++ )//最後尾まで繰り返し
	           {
	             double z = expression();
	             co.add(new Double(z));

	             if((tok=nextToken()) != 22/*','*/)
	             {
	               throw new SyntaxException("\u5f15\u6570\u306e\u6570\u304c\u7570\u306a\u308a\u307e\u3059\u3002");
	             }
	           }
	
	           double z = expression();
	           co.add(new Double(z));
	         }
           //ユーザー定義関数を実行
           d = func.execute(this,co);
         }
         else
         {
	         int tok2 = nextToken();
	         if(strword.equals("rand")&&tok2==17)//rand
	         {
	           d = _mm.Random();
	           //)は読み取り済み
	           func2 = true;
	         }
	         else if(strword.equals("rand"))
	         {
	         	  putToken( _token );
	            //rand(10)
	            double  a = expression();

	            //rand(10,20)
	            if((tok=nextToken()) == 22)
	            {
	              d = _mm.Random(a,expression());
	              tok2 = nextToken();
	            }
	            else
	            {
	              d = _mm.Random(a);
	            }
	         }
	         else if(strword.equals("nrand")&&tok2==17)//nrand
	         {
	           d = _mm.NormalDistributionRandom();
	           //)は読み取り済み
	           func2 = true;
	         }
	         else
	         {
	           //記号を戻す
	           putToken( _token );
	           
	           //a
	           double  a = expression();
	           
	           //,
	           if((tok=nextToken()) == 22)
	           {
	            //NormalDistributionRandom(10^-10,20)
	            d = _mm.NormalDistributionRandom(a,expression());
	              
	            tok2 = nextToken();
	           }
	           else
	           {
	           	 throw new SyntaxException("\u5f15\u6570\u304c\u8db3\u308a\u307e\u305b\u3093\u3002");
	           }
	         }
	         //記号を戻す
	         putToken( _token );
         }
         
         if(((tok = nextToken()) != 17)&&!func2)//次の記号が)でなく宣言関数なら
         {
           throw new SyntaxException("\u5f0f\u304c\u4e0d\u6b63\u3067\u3059\u3002");
         }
       }
       else//文字が保存された後に)でなく先読みで(でないなら
       {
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
     else if( tok == 16 || tok == 21 )// ( |
     {
       if(tok == 16)
       {
         d = expression();
         if((tok=nextToken()) != 17 ) {throw new SyntaxException("\u5f0f\u304c\u4e0d\u6b63\u3067\u3059\u3002");}//最後に)があるかないか
       }
       
       else
       {
         d = expression();
         d = Math.abs( d );
         if((tok=nextToken()) != 21 ) {throw new SyntaxException("\u5f0f\u304c\u4e0d\u6b63\u3067\u3059\u3002");}//最後に|があるかないか
       }
     }
     else if( tok == 2 )//数字なら
     {
       d = _token.getValue();
     }
     else
     {
       throw new SyntaxException("\u5f0f\u304c\u4e0d\u6b63\u3067\u3059\u3002");
     }
     
     //記号を返す
     return d;
   }
}
