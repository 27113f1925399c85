/*
 * Fits least-squares curves to paired x/y samples, draws the samples and the fitted curve in the
 * shared graph window, and prints the fitted equation through a Printer. Each fitting method
 * reduces its model to a straight-line fit, on ln y or ln x values supplied by the caller for the
 * exponential and log forms, and rejects NaN coefficients. Every fit then draws in the same order:
 * switch a 3D graph frame back to 2D, reset the axes, show the graph window, add the sample
 * points, add a Regression curve. The polynomial overload receives coefficients solved elsewhere
 * and only validates, draws and prints them.
 */
import java.util.Iterator;
import java.util.List;

import jp.ac.velbelia.graphics.object2d.Point2D;

public class RegressionAnalysis {

    /**
     * Receives every equation line; the print and println calls of one fit build a single output
     * line.
     */
    private Printer _printer;
    /**
     * The GraphFrame singleton, fetched once at construction and reused by every fit for mode
     * checks, points and curves.
     */
    private GraphFrame _gf = GraphFrame.getInstance();

    public RegressionAnalysis(Printer printer) {
	_printer = printer;
    }

    /**
     * for Line
     *
     */
    public void regression(List xList, List yList, double sumX, double sumY, 
			   int count, int regressionType) {

	//計算に必要な各値を初期化
	double avX = sumX / count;
	// A count of zero makes both means NaN, which carries into the coefficients and ends in the
	// CalculateException below.
	double avY = sumY / count;
	//xyの総和
	double sumXY = 0.0;
	//x^2の総和
	double sumX2 = 0.0;
	//iterator
	Iterator itrX = xList.iterator();
	// The loop below advances both iterators but tests only the x one, so yList must hold at least
	// as many values as xList.
	Iterator itrY = yList.iterator();
		
	double bufferX;

	//sumXYとsumX2の値を求める。
	while(itrX.hasNext()) {
	    bufferX = ((Double)itrX.next()).doubleValue();
	    sumXY += bufferX * ((Double)itrY.next()).doubleValue();
	    sumX2 += bufferX * bufferX;
	}

	//傾き(a)の値は、 xy - (n * x平均 * y平均) / x^2 - (n * x平均 * x平均)で計算できる
	double paramA = (sumXY - count * avX * avY) / (sumX2 - count * avX * avX);
	// The intercept follows from the fitted line passing through the mean point. Example for
	// (1,2),(2,4),(3,6): avX=2, avY=4, sumXY=28, sumX2=14, so paramA=(28-24)/(14-12)=2 and
	// paramB=4-2*2=0.
	double paramB = avY - paramA * avX;
		
	// When every x is equal, numerator and denominator of the slope are both zero, 0/0 gives NaN
	// and the fit is rejected here before anything is drawn.
	if(Double.isNaN(paramA) || Double.isNaN(paramB))
	    throw new CalculateException("\u4e0e\u3048\u305f\u30c7\u30fc\u30bf\u304c\u4e0d\u6b63\u3067\u3059\u3002");

	// Slope first, then intercept; this is the order handed to Regression.
	double[] param = new double[2];
	param[0] = paramA;
	param[1] = paramB;

	// A 3D graph is switched over before drawing, and the mode flag is set only after the change
	// call.
	if(_gf.getMode() == Mode.D3) {
	    _gf.graphModeChange();
	    _gf.setMode(Mode.D2);
	}

	//マップの描画
	_gf.graphAxisChange();
	//グラフウィンドウを表示して
	Regression regGraph;
	// The window is shown before points and curve are added.
	MathFrame.getInstance().GraphShow();
	//点を設定
	Point2D[] point = new Point2D[count];
	// Reads the raw x and y by index, so both lists need at least count entries.
	for(int i = 0; i < count; i++)
	    point[i] = new Point2D(((Double)xList.get(i)).doubleValue(), ((Double)yList.get(i)).doubleValue());


	_gf.addPoints(point); //このgfにすれば、マップに点が表示される
		
	// regressionType is passed straight through to Regression.
	regGraph = new Regression(param, regressionType);
	//このgfにすれば、マップに実際に線が表示される
	_gf.addGraph(regGraph);
		
	//x の項を出力しなかったときは、定数項に + を付けない
	boolean noXTerm = false;
	String yStr = "\ty = ";
		
	// A zero slope prints only the prefix, a negative slope puts the sign before its absolute
	// value, a positive one prints as is; the example above gives "\ty = 2.0 * x ".
	if(paramA == 0.0) { //a == 0.0 のとき
	    noXTerm = true;
	    this._printer.print(yStr);
	}
	else if (paramA < 0) {
	    noXTerm = false; 
	    this._printer.print(yStr + "-" + Math.abs(paramA) + " * x ");
	}
	else {
	    noXTerm = false;
	    this._printer.print(yStr + paramA + " * x ");
	}
		
	// The constant joins an x term with a spaced operator, or stands bare when no x term was
	// printed: an intercept of -3 prints "- 3.0" after an x term but "-3.0" alone, and a zero
	// constant just ends the line.
	if(paramB == 0.0) {
	    this._printer.println("");
	}
	else if (paramB < 0) {
	    if(noXTerm) {
		this._printer.println("-" + Math.abs(paramB));
	    }
	    else {
		this._printer.println("- " + Math.abs(paramB));
	    }
	}
	else {
	    if(noXTerm) {
		this._printer.println("" + paramB);
	    }
	    else {
		this._printer.println("+ " + paramB);
	    }
	}
    }

    /**
     * for Exp; y = Aexp(Bx) 
     *
     */
    public void regAEBX(List xList, List yList, List logYList, double sumX, double sumLogY,
			int count, int regressionType){

	//計算に必要な各値を初期化
	double avX = sumX / count;
	// The y mean is the mean of logYList, read as natural logarithms because the intercept is
	// turned back with Math.exp, fitting y = A·exp(Bx) as the line ln y = ln A + B·x.
	double avY = sumLogY / count;
	//xyの総和
	double sumXY = 0.0;
	//x^2の総和
	double sumX2 = 0.0;
	//iterator
	Iterator itrX = xList.iterator();
	// Products are taken against logYList; yList is only used for the plotted points.
	Iterator itrY = logYList.iterator();
		
	double bufferX;

	//sumXYとsumX2の値を求める。
	while(itrX.hasNext()) {
	    bufferX = ((Double)itrX.next()).doubleValue();
	    sumXY += bufferX * ((Double)itrY.next()).doubleValue();
	    sumX2 += bufferX * bufferX;
	}

	//傾き(a)の値は、 xy - (n * x平均 * y平均) / x^2 - (n * x平均 * x平均)で計算できる
	double paramA = Math.exp(avY - ((sumXY - count * avX * avY) / (sumX2 - count * avX * avX))*avX); //y-intercept 
	// B is the slope of that line and A is exp of its intercept. Example: y=e^x at x=0,1,2 gives
	// ln y 0,1,2, sumXY=5, sumX2=5, slope (5-3)/(5-3)=1, intercept 0, so A=1 and B=1.
	double paramB = (sumXY - count * avX * avY) / (sumX2 - count * avX * avX); // a


	// A 0/0 slope from identical x values makes both coefficients NaN.
	if(Double.isNaN(paramA) || Double.isNaN(paramB))
	    throw new CalculateException("\u4e0e\u3048\u305f\u30c7\u30fc\u30bf\u304c\u4e0d\u6b63\u3067\u3059\u3002");

	// param holds A then B.
	double[] param = new double[2];
	param[0] = paramA;
	param[1] = paramB;

	if(_gf.getMode() == Mode.D3) {
	    _gf.graphModeChange();
	    _gf.setMode(Mode.D2);
	}

	//マップの描画
	_gf.graphAxisChange();
	//グラフウィンドウを表示して
	Regression regGraph;
	MathFrame.getInstance().GraphShow();
	//点を設定
	Point2D[] point = new Point2D[count];
	// Points use the untransformed y values so the samples plot on the original scale.
	for(int i = 0; i < count; i++)
	    point[i] = new Point2D(((Double)xList.get(i)).doubleValue(), ((Double)yList.get(i)).doubleValue());


	_gf.addPoints(point); //このgfにすれば、マップに点が表示される
		
	regGraph = new Regression(param, regressionType);
	//このgfにすれば、マップに実際に線が表示される
	_gf.addGraph(regGraph);
		
	//表示形式
	String yStr = "\ty = ";

	// Prints the factor A, with any sign written before its absolute value.
	if(paramA < 0) {
	    this._printer.print(yStr + "-" + Math.abs(paramA));
	}else{
	    this._printer.print(yStr + paramA);
	}
		
	// A zero B leaves only the factor; otherwise the exponent carries its sign, e.g. B=-0.5 prints
	// " * exp(-0.5 * x)".
	if(paramB == 0.0) {
	    this._printer.println("");
	}else if(paramB < 0){
	    this._printer.println(" * exp(-" + Math.abs(paramB) +" * x)");
	}else{
	    this._printer.println(" * exp(" + Math.abs(paramB) + " * x)");
	}
    }


    /**
     * for Exp; y = AB^x 
     *
     */
    public void regABX(List xList, List yList, List logYList, double sumX, double sumLogY,
		       int count, int regressionType){

	//計算に必要な各値を初期化
	double avX = sumX / count;
	// Same line fit on ln y as regAEBX, using ln y = ln A + x·ln B for the model y = A·B^x.
	double avY = sumLogY / count;
	//xyの総和
	double sumXY = 0.0;
	//x^2の総和
	double sumX2 = 0.0;
	//iterator
	Iterator itrX = xList.iterator();
	Iterator itrY = logYList.iterator();
		
	double bufferX;

	//sumXYとsumX2の値を求める。
	while(itrX.hasNext()) {
	    bufferX = ((Double)itrX.next()).doubleValue();
	    sumXY += bufferX * ((Double)itrY.next()).doubleValue();
	    sumX2 += bufferX * bufferX;
	}

	//傾き(a)の値は、 xy - (n * x平均 * y平均) / x^2 - (n * x平均 * x平均)で計算できる
	double paramA = Math.exp(avY - ((sumXY - count * avX * avY) / (sumX2 - count * avX * avX))*avX); //y-intercept 
	// Exponentiating the slope gives the base: for y=3·2^x the slope is ln 2, so B=2 and A=3.
	double paramB = Math.exp((sumXY - count * avX * avY) / (sumX2 - count * avX * avX)); // a


	if(Double.isNaN(paramA) || Double.isNaN(paramB))
	    throw new CalculateException("\u4e0e\u3048\u305f\u30c7\u30fc\u30bf\u304c\u4e0d\u6b63\u3067\u3059\u3002");

	double[] param = new double[2];
	param[0] = paramA;
	param[1] = paramB;

	if(_gf.getMode() == Mode.D3) {
	    _gf.graphModeChange();
	    _gf.setMode(Mode.D2);
	}

	//マップの描画
	_gf.graphAxisChange();
	//グラフウィンドウを表示して
	Regression regGraph;
	MathFrame.getInstance().GraphShow();
	//点を設定
	Point2D[] point = new Point2D[count];
	for(int i = 0; i < count; i++)
	    point[i] = new Point2D(((Double)xList.get(i)).doubleValue(), ((Double)yList.get(i)).doubleValue());


	_gf.addPoints(point); //このgfにすれば、マップに点が表示される
		
	regGraph = new Regression(param, regressionType);
	//このgfにすれば、マップに実際に線が表示される
	_gf.addGraph(regGraph);
		
	//表示形式
	String yStr = "\ty = ";

	if(paramA < 0) {
	    this._printer.print(yStr + "-" + Math.abs(paramA));
	}else{
	    this._printer.print(yStr + paramA);
	}
		
	// Appends the base and the "^ x" power; a zero B ends the line after A.
	if(paramB == 0.0) {
	    this._printer.println("");
	}else if(paramB < 0){
	    this._printer.println(" * -" + Math.abs(paramB) + " ^ x");
	}else{
	    this._printer.println(" * " + Math.abs(paramB) + " ^ x");
	}
    }




    /**
     * for Log; y = a + blog(x) 
     *
     */
    public void regAYBX(List xList, List yList, List logXList, double sumLogX, double sumY,
			int count, int regressionType){

	//計算に必要な各値を初期化
	double avX = sumLogX / count;
	// The x side is logXList, read as natural logarithms because the result is turned back with
	// Math.exp.
	double avY = sumY / count;
	//xyの総和
	double sumXY = 0.0;
	//x^2の総和
	double sumX2 = 0.0;
	//iterator
	Iterator itrX = logXList.iterator();
	Iterator itrY = yList.iterator();
		
	double bufferX;

	//sumXYとsumX2の値を求める。
	while(itrX.hasNext()) {
	    bufferX = ((Double)itrX.next()).doubleValue();
	    sumXY += bufferX * ((Double)itrY.next()).doubleValue();
	    sumX2 += bufferX * bufferX;
	}

	//傾き(a)の値は、 xy - (n * x平均 * y平均) / x^2 - (n * x平均 * x平均)で計算できる
	double paramA = avY - ((sumXY - count * avX * avY) / (sumX2 - count * avX * avX))*avX; //y-intercept 
	// paramA is the intercept a and paramB the coefficient b of y = a + b·ln x.
	double paramB = (sumXY - count * avX * avY) / (sumX2 - count * avX * avX); // a


	// Solving y = a + b·ln x for x gives exp(y/b) = exp(a/b)·x, printed as A^y = B·x with A =
	// exp(1/b) and B = exp(a/b); a=0, b=1 gives A=e and B=1.
	double A = Math.exp((1/paramB)); //y = A^y にするため...
	double B = Math.exp(paramA/paramB); //x の項を。。。

	// NaN in a or b carries through exp into A or B and is caught here.
	if(Double.isNaN(B) || Double.isNaN(A))
	    throw new CalculateException("\u4e0e\u3048\u305f\u30c7\u30fc\u30bf\u304c\u4e0d\u6b63\u3067\u3059\u3002");

	// Regression receives the rearranged A and B, not a and b.
	double[] param = new double[2];
	param[0] = A;
	param[1] = B;

	if(_gf.getMode() == Mode.D3) {
	    _gf.graphModeChange();
	    _gf.setMode(Mode.D2);
	}

	//マップの描画
	_gf.graphAxisChange();
	//グラフウィンドウを表示して
	Regression regGraph;
	MathFrame.getInstance().GraphShow();
	//点を設定
	Point2D[] point = new Point2D[count];
	for(int i = 0; i < count; i++)
	    point[i] = new Point2D(((Double)xList.get(i)).doubleValue(), ((Double)yList.get(i)).doubleValue());


	_gf.addPoints(point); //このgfにすれば、マップに点が表示される
		
	regGraph = new Regression(param, regressionType);
	//このgfにすれば、マップに実際に線が表示される
	_gf.addGraph(regGraph);
		
	//表示形式
	String yStr = "\t" + Math.abs(A) + "^y = ";
	// The left side prints |A| as a base raised to y, e.g. "\t2.718281828459045^y = ".
	this._printer.print(yStr);

	// The right side prints B times x, with a literal "0" for a zero B.
	if(B == 0.0) {
	    this._printer.println("0");
	}else if(B < 0){
	    this._printer.println("-" + Math.abs(B) + " * x");
	}else{
	    this._printer.println(Math.abs(B) + " * x");
	}
    }

    /**
     * for polynomial 2 ~ 10 
     *
     */

    public void regression(double[] param, int degree, List xList, List yList, int count) {
        // param must hold degree + 1 coefficients, highest power first and constant last, as
        // RegressionMatrix returns them; any NaN rejects the whole fit.
        for(int i = 0; i <= degree; i++) {
            if(Double.isNaN(param[i]))
                throw new CalculateException("\u4e0e\u3048\u305f\u30c7\u30fc\u30bf\u304c\u4e0d\u6b63\u3067\u3059\u3002");
        }

        if(_gf.getMode() == Mode.D3) {
            _gf.graphModeChange();
            _gf.setMode(Mode.D2);
        }

        _gf.graphAxisChange();

        MathFrame.getInstance().GraphShow();

        Point2D[] point = new Point2D[count];

        for(int i = 0; i < count; i++)
            point[i] = new Point2D(((Double)xList.get(i)).doubleValue(),
                                   ((Double)yList.get(i)).doubleValue());
        _gf.addPoints(point);
        // The degree goes in the argument slot the other fits use for regressionType.
        _gf.addGraph(new Regression(param, degree));

        // Each case writes param[0] with the highest power down to param[degree] as the constant;
        // a degree outside 2 to 10 prints nothing, though points and curve are still drawn.
        switch(degree) {
        case 2:
            this._printer.println("\ty = " + param[0] + " * x^2 + " + param[1] + "* x + " + param[2]);
            break;
        case 3:
            this._printer.println("\ty = " + param[0] + " * x^3 + " + param[1] + " * x^2 + " + param[2]
                                  + " * x + " + param[3]);
            break;
        case 4:
            this._printer.println("\ty = " + param[0] + " * x^4 + " + param[1] + " * x^3 + " + param[2]
                                  + " * x^2 + " + param[3] + " * x + " + param[4]);
            break;
        case 5:
            this._printer.println("\ty = " + param[0] + " * x^5 + " + param[1] + " * x^4 + " + param[2]
                                    + " * x^3 + " + param[3] + " * x^2 + " + param[4] + " * x + " + param[5]);
            break;
        case 6:
            this._printer.println("\ty = " + param[0] + " * x^6 + " + param[1] + " * x^5 + " + param[2]
                                    + " * x^4 + " + param[3] + " * x^3 + " + param[4] + " * x^2 + " + param[5]
                                    + " * x + " + param[6]);
            break;
        case 7:
            this._printer.println("\ty = " + param[0] + " * x^7 + " + param[1] + " * x^6 + " + param[2]
                                    + " * x^5 + " + param[3] + " * x^4 + " + param[4] + " * x^3 + " + param[5]
                                    + " * x^2 + " + param[6] + " * x + " + param[7]);
            break;
        case 8:
            this._printer.println("\ty = " + param[0] + " * x^8 + " + param[1] + " * x^7 + " + param[2]
                                    + " * x^6 + " + param[3] + " * x^5 + " + param[4] + " * x^4 + " + param[5]
                                    + " * x^3 + " + param[6] + " * x^2 + " + param[7] + " * x + " + param[8]);
            break;
        case 9:
            this._printer.println("\ty = " + param[0] + " * x^9 + " + param[1] + " * x^8 + " + param[2]
                                    + " * x^7 + " + param[3] + " * x^6 + " + param[4] + " * x^5 + " + param[5]
                                    + " * x^4 + " + param[6] + " * x^3 + " + param[7] + " * x^2 + " + param[8]
                                    + " * x + " + param[9]);
            break;
        case 10:
            this._printer.println("\ty = " + param[0] + " * x^10 + " + param[1] + " * x^9 + " + param[2]
                                    + " * x^8 + " + param[3] + " * x^7 + " + param[4] + " * x^6 + " + param[5]
                                    + " * x^5 + " + param[6] + " * x^4 + " + param[7] + " * x^3 + " + param[8]
                                    + " * x^2 + " + param[9] + " * x + " + param[10]);
            break;
        }
    }
}
