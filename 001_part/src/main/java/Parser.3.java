import java.awt.Color;
import java.util.HashMap;
import jp.ac.velbelia.graphics.object3d.Space;

public class Parser{
	private GraphFrame _gf = GraphFrame.getInstance();	
	private Tokenizer _tokenizer;
	private Token _token;
	private VarMap _varmap,_nummap,_funmap,_vmap;
	private Printer _printer;
	private HashMap _hashmap;
	private HashMap _consthashmap;

	private boolean isInsert(String str){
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
	
	private boolean isMonth(String str){
        if(str.equals("Jan"))
            return true;
        if(str.equals("Feb"))
            return true;
        if(str.equals("Mar"))
            return true;
        if(str.equals("Apl"))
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
	public void PlotColor(Color color, String str){
		_gf.setPlotColor(color,str);	
	}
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

	private int nextToken(){
       	_token = _tokenizer.nextToken();
       	return _token.getCode();
	}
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
        _nummap.put("PI",3.141592653589793);
        _nummap.put("E",2.718281828459045);
        _nummap.put("G",6.6730e-11);
        _nummap.put("g",9.81);
        _nummap.put("C", 299792458.0);
        _nummap.put("R",6378000.0);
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
        _hashmap = new HashMap<>(_consthashmap);
    }
}
