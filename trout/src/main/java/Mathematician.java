/*
 * Implements a numeric library of trigonometric, hyperbolic and inverse functions, logarithms and
 * rounding, factorials and combinatorics, progression sums and statistics over lists of Double,
 * plus numeric routines that call a Function back with the stored Parser: series sums and
 * products, bisection, Simpson integration, central-difference derivatives and Runge–Kutta
 * solvers. Angle methods read a radians flag: true takes values as radians, while false treats
 * arguments, or the results of the inverse functions, as degrees. The _testflag given at
 * construction turns off many input checks, so computation goes on instead of throwing
 * CalculateException. Several list methods sort or overwrite the caller's list, and the numeric
 * routines overwrite entries of the caller's array.
 */
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Mathematician
{
	/**
	 * Handed to every Function.execute call so the callback can evaluate its expression; this
	 * class does not otherwise read it.
	 */
	private Parser _parser;
	/**
	 * When true, the checks guarded by !_testflag are skipped instead of throwing: the factorial
	 * domain, the progression term count, whole-number series bounds, the bisection sign and
	 * iteration limit, and the Prime and Factor input.
	 */
	private boolean _testflag;
	/**
	 * No method of this class changes either field after construction.
	 */
	public Mathematician(Parser ps,boolean testflag){_parser=ps;_testflag=testflag;}
	/*6角関 引数の記号がrad,degにより変換, 仕様modeから判断*/
	public double Sin(double num,boolean radians){if(radians == true)return(Math.sin(num));else return(Math.sin(Math.toRadians(num)));}
	/**
	 * These trig methods use num directly when radians is true, otherwise they convert it from
	 * degrees first; e.g. Cos(60,false) gives cos(π/3) ≈ 0.5.
	 */
	public double Cos(double num,boolean radians){if(radians == true)return(Math.cos(num));else return(Math.cos(Math.toRadians(num)));}
	public double Tan(double num,boolean radians){if(radians == true)return(Math.tan(num));else return(Math.tan(Math.toRadians(num)));}
	/**
	 * Sec, Cosec and Cot are reciprocals computed by plain division, so a zero denominator yields
	 * an infinite double rather than an exception; e.g. Cosec(0,true) is infinity.
	 */
	public double Sec(double num,boolean radians){if(radians == true)return(1/Math.cos(num));else return(1/Math.cos(Math.toRadians(num)));}
	public double Cosec(double num,boolean radians){if(radians == true)return(1/Math.sin(num));else return(1/Math.sin(Math.toRadians(num)));}
	public double Cot(double num,boolean radians){if(radians == true)return(1/Math.tan(num));else return(1/Math.tan(Math.toRadians(num)));}
	/*逆6角関 引数の記号がrad,degにより変換, 仕様modeから判断, 表記によっては二通りありうるものもある*/
	public double ArcSin(double num,boolean radians){if(radians == true)return(Math.asin(num));else return(Math.toDegrees(Math.asin(num)));}
	/**
	 * The inverse functions always compute in radians and convert the result to degrees when
	 * radians is false; e.g. ArcCos(0.5,false) gives about 60.
	 */
	public double ArcCos(double num,boolean radians){if(radians == true)return(Math.acos(num));else return(Math.toDegrees(Math.acos(num)));}
	public double ArcTan(double num,boolean radians){if(radians == true)return(Math.atan(num));else return(Math.toDegrees(Math.atan(num)));}
	/**
	 * Passes num as the y coordinate and num2 as the x coordinate to Math.atan2, so the quadrant
	 * comes from both signs; e.g. ArcTan2(1,-1,false) gives 135.
	 */
	public double ArcTan2(double num,double num2,boolean radians){if(radians == true)return(Math.atan2(num,num2));else return(Math.toDegrees(Math.atan2(num,num2)));}
	public double ArcSec(double num,boolean radians)
	{
		// Takes acos of the reciprocal; e.g. num 2 gives acos(0.5) = π/3, or 60 in degree mode.
		// For |num| < 1 the reciprocal exceeds 1 and Math.acos returns NaN.
		if(radians == true)return(Math.acos(1/num));else return(Math.toDegrees(Math.acos(1/num)));
	}
	public double ArcCosec(double num,boolean radians)
	{
		// Takes asin of the reciprocal; as with ArcSec, |num| < 1 gives NaN.
		if(radians == true)return(Math.asin(1/num));else return(Math.toDegrees(Math.asin(1/num)));
	} 
	/**
	 * 2*atan(1) equals π/2, so this returns π/2 − atan(num), which lies between 0 and π; e.g. num
	 * 1 gives π/4, or 45 in degree mode.
	 */
	public double ArcCot(double num,boolean radians){if(radians == true)return(2*Math.atan(1)-Math.atan(num));else return(Math.toDegrees(2*Math.atan(1)-Math.atan(num)));}
	/*双曲線関数 引数の記号がrad,degにより変換, 仕様modeから判断*/
	public double HyperbolicSin(double num,boolean radians)
	{
		// Built from Math.exp; in degree mode the argument itself is converted with toRadians, so
		// HyperbolicSin(180,false) equals sinh(π).
		if(radians == true)return((Math.exp(num)-Math.exp(-num))/2);else{num=Math.toRadians(num);return((Math.exp(num)-Math.exp(-num))/2);}
	}
	public double HyperbolicCos(double num,boolean radians)
	{
		if(radians == true)return((Math.exp(num)+Math.exp(-num))/2);else{num=Math.toRadians(num);return((Math.exp(num)+Math.exp(-num))/2);}
	}
	public double HyperbolicTan(double num,boolean radians)
	{
		// For large |num| both exponentials overflow to infinity and infinity/infinity makes the
		// result NaN.
		if(radians == true)return((Math.exp(num)-Math.exp(-num))/(Math.exp(num)+Math.exp(-num)));else{num=Math.toRadians(num);return((Math.exp(num)-Math.exp(-num))/(Math.exp(num)+Math.exp(-num)));}
	}
	public double HyperbolicSec(double num,boolean radians)
	{
		if(radians == true)return(2/(Math.exp(num)+Math.exp(-num)));else{num=Math.toRadians(num);return(2/(Math.exp(num)+Math.exp(-num)));}
	}
	public double HyperbolicCosec(double num,boolean radians)
	{
		// At zero the denominator exp(0)−exp(0) is 0, so the result is infinite.
		if(radians == true)return(2/(Math.exp(num)-Math.exp(-num)));else{num=Math.toRadians(num);return(2/(Math.exp(num)-Math.exp(-num)));}
	}
	public double HyperbolicCot(double num,boolean radians)
	{
		if(radians == true)return((Math.exp(num)+Math.exp(-num))/(Math.exp(num)-Math.exp(-num)));else{num=Math.toRadians(num);return((Math.exp(num)+Math.exp(-num))/(Math.exp(num)-Math.exp(-num)));}
	}
	/*逆双曲線関数 戻り値の単位がrad,degにより変換, 仕様modeから判断*/
	public double HyperbolicArcSin(double num,boolean radians)
	{
		// The inverse hyperbolics use logarithmic closed forms and, unlike the forward ones,
		// convert the result rather than the argument when radians is false.
		if(radians == true)return(Math.log(num + Math.sqrt(num * num + 1)));else return(Math.toDegrees(Math.log(num + Math.sqrt(num * num + 1))));
	}
	public double HyperbolicArcCos(double num,boolean radians)
	{
		// For any num below 1 the result is NaN, from either a negative square-root argument or a
		// non-positive logarithm argument.
		if(radians == true)return(Math.log(num + Math.sqrt(num * num - 1)));else return(Math.toDegrees(Math.log(num + Math.sqrt(num * num - 1))));
	}
	public double HyperbolicArcTan(double num,boolean radians)
	{
		// Real for |num| < 1; e.g. num 0.5 gives ln(3)/2 ≈ 0.549. At num 1 the quotient is
		// infinite, and so is the result.
		if(radians == true)return(Math.log((1 + num)/(1 - num))/2);else return(Math.toDegrees(Math.log((1 + num)/(1 - num))/2));
	}
	public double HyperbolicArcSec(double num,boolean radians)
	{
		// Uses ln((1+√(1−x²))/x), which is real only for 0 < num ≤ 1; e.g. num 1 gives ln(1) = 0.
		if(radians == true)return(Math.log((Math.sqrt(-num * num + 1) + 1)/num));else return(Math.toDegrees(Math.log((Math.sqrt(-num * num + 1) + 1)/num)));
	}
	public double HyperbolicArcCosec(double num,boolean radians)
	{
		// Sign(num) picks the root branch, so ln((sign·√(x²+1)+1)/x) also holds for negative num.
		if(radians == true)return(Math.log((Sign(num)*Math.sqrt(num * num + 1) + 1)/num));else return(Math.toDegrees(Math.log((Sign(num)*Math.sqrt(num * num + 1) + 1)/num)));
	}
	public double HyperbolicArcCot(double num,boolean radians)
	{
		// Real for |num| > 1; e.g. num 3 gives ln(2)/2 ≈ 0.347.
		if(radians == true)return(Math.log((num + 1)/(num - 1))/2);else return(Math.toDegrees(Math.log((num + 1)/(num - 1))/2));
	}
	/*特殊6角関 引数の記号がrad,degにより変換, 仕様modeから判断*/
	public double VerSin(double num,boolean radians){if(radians == true)return(1-Math.cos(num));else return(1-Math.cos(Math.toRadians(num)));}
	/**
	 * VerSin is 1−cos and VerCos is 1+sin, and VerSec and VerCosec are their reciprocals. All of
	 * them apply the same degree conversion as the plain trig methods.
	 */
	public double VerCos(double num,boolean radians){if(radians == true)return(1+Math.sin(num));else return(1+Math.sin(Math.toRadians(num)));}
	public double VerSec(double num,boolean radians){if(radians == true)return(1/(1-Math.cos(num)));else return(1/(1-Math.cos(Math.toRadians(num))));}
	public double VerCosec(double num,boolean radians){if(radians == true)return(1/(1+Math.sin(num)));else return(1/(1+Math.sin(Math.toRadians(num))));}
	/**
	 * The haversine forms halve the versines; e.g. HavSin(180,false) = (1−cos π)/2 = 1, while
	 * HavSec at 0 divides by zero and gives infinity.
	 */
	public double HavSin(double num,boolean radians){if(radians == true)return((1-Math.cos(num))/2);else return((1-Math.cos(Math.toRadians(num)))/2);}
	public double HavCos(double num,boolean radians){if(radians == true)return((1+Math.sin(num))/2);else return((1+Math.sin(Math.toRadians(num)))/2);}
	public double HavSec(double num,boolean radians){if(radians == true)return(1/((1-Math.cos(num))/2));else return(1/((1-Math.cos(Math.toRadians(num)))/2));}
	public double HavCosec(double num,boolean radians){if(radians == true)return(1/((1+Math.sin(num))/2));else return(1/((1+Math.sin(Math.toRadians(num)))/2));}
	/*その他の基本関数*/
	public double Sqrt(double num){return Math.sqrt(num);}
	public double Cbrt(double num){return Math.cbrt(num);}
	public double Ln(double num){return Math.log(num);}
	/**
	 * Computes the base-10 logarithm as a ratio of natural logs, so results can differ in the last
	 * bit; e.g. 1000 may not give exactly 3.
	 */
	public double Log(double num){return Math.log(num) / Math.log(10);}
	/**
	 * Gives the logarithm of num1 in base num2; e.g. Log(8,2) ≈ 3. A base of 1 makes the divisor
	 * zero.
	 */
	public double Log(double num1,double num2){return Math.log(num1) / Math.log(num2);}
	public double Exp(double num){ return Math.exp(num);} 
	public double Abs(double num){return Math.abs(num);}
	/**
	 * Returns 0 for zero and also for NaN, because both comparisons are false for NaN.
	 */
	public double Sign(double num){double d; if(num>0)d=1; else if(num<0)d=-1; else d=0;return (d);}
	/**
	 * Math.round gives a long, widened here to double, and rounds halves upward, so −2.5 becomes
	 * −2.
	 */
	public double Round(double num){return Math.round(num);}
	public double Ceil(double num){return Math.ceil(num);}
	public double Floor(double num){return Math.floor(num);}
	/*引数が負または整数でないときは_testflagがfalseならエラーとする*/
	public double Fact(double num)
	{
		// Only non-negative whole numbers are computed; anything else throws unless _testflag is
		// set, in which case num comes back unchanged.
		if((num%1==0) && (num>=0))
		{
			if(num == 0)num = 1;
			else 
			{
				// Multiplies num by each smaller positive integer; e.g. 4 → 4·3 = 12 → 12·2 = 24 →
				// 24·1 = 24. Beyond 170 the product becomes infinite.
				for(double d = num - 1;d>0;d = d - 1) num*=d;
			}	
		}
		else if(!_testflag)throw new CalculateException("数値が正しくありません。");
		return(num);
	}
	public double DoubleFact(double num)
	{
		double d;
		// No domain check here: an even num multiplies 2, 4, … up to num, and any other value
		// multiplies 1, 3, … up to num; e.g. 6 gives 48 and 5 gives 15. Negative input skips the
		// loop and returns 1.
		if(num == 0)d = 1;
		else if( (num % 2) == 0)
		{
			d = 1;
			for(double i = 2;i <= num ;i = i+2) d=i*d;
		}
		else
		{
			d = 1;
			for(double i = 1;i <= num ;i = i+2) d=i*d;
		}
		return(d);
	}
	public double Primorial(double num)
	{
		double d;
		// Multiplies the primes returned by Prime, so input validation comes from there; e.g. 10
		// gives 2·3·5·7 = 210.
		List list = Prime(num);
		Iterator itr = list.iterator();
		d = 1.0;
		while(itr.hasNext())d*=((Double)itr.next()).doubleValue();
		return(d);
	}
	public double Pow(double num1,double num2){return Math.pow(num1,num2);}
	/**
	 * Java % keeps the sign of num1, so Mod(-7,3) is -1, and a zero num2 gives NaN.
	 */
	public double Mod(double num1,double num2){ return num1%num2;}
	/*乱数の発生*/
	public double Random(){return Math.random();}
	/**
	 * Rounds a uniform value in [0,num) to a whole number, so 0 and num can both come out, each
	 * with half the weight of the inner values.
	 */
	public double Random(double num){return Math.round(Math.random()*num);}
	/**
	 * Applies the same rounding but starts at num1, giving whole steps from num1 to num2 when num1
	 * is whole.
	 */
	public double Random(double num1,double num2){return Math.round(Math.random()*(num2-num1)) + num1;}
	/**
	 * Box–Muller transform of two uniform draws, giving a standard normal value.
	 */
	public double NormalDistributionRandom(){return Math.sqrt(-2 * Math.log(Math.random()))*Math.cos(2*Math.PI * Math.random());}
	/**
	 * Scales the standard normal value by num2 and shifts it by num1, so num1 acts as the mean and
	 * num2 as the standard deviation.
	 */
	public double NormalDistributionRandom(double num1,double num2){return ((num2 * (Math.sqrt(-2 * Math.log(Math.random()))*Math.cos(2*Math.PI * Math.random()))) + num1);}
	/*順列,組み合わせ*/
	public double Permutation(double num1,double num2){return (Fact(num1)/Fact(num1-num2));}
	/**
	 * Permutation and Combination both go through Fact, so non-integer or negative arguments, or r
	 * greater than n, throw unless _testflag is set; e.g. Combination(5,2) = 120/(2·6) = 10.
	 */
	public double Combination(double num1,double num2){return (Fact(num1)/(Fact(num2)*Fact(num1-num2)));}
	public double HomogeneousProduct(double num1,double num2)
	{
		double d;
		// Counts combinations with repetition, (n+r−1)!/((n−1)!·r!); e.g. n 3 and r 2 give
		// 24/(2·2) = 6.
		d=((Fact(num1+num2-1))/(Fact(num1-1)*Fact(num2)));
		return(d);
	}
	public double ArithmeticalProgression1(double[] array)
	{
		double d;
		double first=array[0];
		double difference=array[1];
		double count=array[2];
		// array holds the first term, the common difference and the term count; the count must be
		// a positive whole number unless _testflag is set.
		if(((count%1!=0) || (count<=0)) && !_testflag)throw new CalculateException("項数は自然数です");
		// Closed-form sum n(2a+(n−1)d)/2; e.g. first 1, difference 2 and count 5 give 0.5·5·(2+8)
		// = 25.
		d=0.5*count*(2*first+(count-1)*difference);
		return(d);
	}
	public double ArithmeticalProgression2(double[] array)
	{
		double d;
		double first=array[0];
		double end=array[1];
		double count=array[2];
		if(((count%1!=0) || (count<=0)) && !_testflag)throw new CalculateException("項数は自然数です");
		// array holds the first term, the last term and the count; e.g. 1, 9 and 5 give 0.5·5·10 =
		// 25.
		d=0.5*count*(first + end);
		return(d);
	}
	public double GeometricProgression1(double[] array)
	{
		double d;
		double first=array[0];
		double ratio=array[1];
		double count=array[2];
		if(((count%1!=0) || (count<=0)) && !_testflag)throw new CalculateException("項数は自然数です");
		// A ratio of exactly 1 would make the general formula 0/0, so it becomes count copies of
		// first; otherwise e.g. first 1, ratio 2 and count 4 give (1−16)/(1−2) = 15.
		if(ratio==1)d=first*count;
		else d=(first*(1-Math.pow(ratio,count)))/(1-ratio);
		return(d);
	}
	public double GeometricProgression2(double[] array)
	{
		double d;
		double first=array[0];
		double ratio=array[1];
		double end=array[2];
		// array holds the first term, the ratio and the last term; the sum (a−l·r)/(1−r) needs no
		// count, e.g. 1, 2 and 8 give (1−16)/(−1) = 15. A ratio of 1 divides by zero here.
		d=(first-end*ratio)/(1-ratio);
		return(d);
	}
	/*集計*/
	public double Count(List list){return list.size();}
	public double Sum(List list)
	{
		double d;
		Iterator itr = list.iterator();
		// The first element seeds the total, so an empty list throws NoSuchElementException; each
		// element must be a Double or the cast fails.
		d = ((Double)itr.next()).doubleValue();
		while(itr.hasNext())d+=((Double)itr.next()).doubleValue();
		return(d);
	}
	public double Product(List list)
	{
		double d;
		Iterator itr = list.iterator();
		// Seeded from the first element in the same way as Sum, with the same failure on an empty
		// list.
		d = ((Double)itr.next()).doubleValue();
		while(itr.hasNext())d*=((Double)itr.next()).doubleValue();
		return(d);
	}
	/**
	 * Population mean; an empty list fails inside Sum.
	 */
	public double Average(List list){return Sum(list)/Count(list);}
	public double Median(List list)
	{
		double poceil; // 小数点以下を切り上げ用
		double pofloor; //小数点以下を切り捨て用
		poceil= list.size();
		pofloor=poceil;
		// poceil is the exact middle index (n−1)/2 and pofloor is its integer-truncated form; e.g.
		// n 4 gives 1.5 and 1, and n 5 gives 2 and 2.
		poceil=(0.0 + poceil - 1)/2;//要素間の中心の位置
		pofloor=(int)(0.0 + pofloor - 1)/2;
		// Sorts the caller's list in place, so its order stays changed after the call.
		Collections.sort(list);// リストの要素を小さい順にソートする
		// A whole middle index means n is odd and there is a single middle element. Otherwise the
		// elements at pofloor and pofloor+1 are averaged, e.g. sorted [1,2,3,4] gives (2+3)/2 =
		// 2.5.
		if(poceil%1==0) return (((Double)list.get((int)pofloor)).doubleValue());
		else return(( ((Double)list.get((int)pofloor)).doubleValue() + ((Double)list.get((int)pofloor + 1)).doubleValue())/2);
	}
	public double Mode(List list)
	{
		double d;
		// Maps each distinct Double value to its number of occurrences, stored as a Double.
		Map m = new HashMap();
		Iterator i = list.iterator();
        // それぞれの数字毎に数をカウント
        while ( i.hasNext() ) 
        {
        	Double data = (Double)i.next();
            if (m.containsKey(data)) {
                    double od = ((Double)m.get(data)).doubleValue();
                    m.put(data, new Double(od + 1));
            } 
            else {
                m.put(data, new Double(1));
            }
		}
		Iterator mi1 = m.keySet().iterator();
		Double max_t = (Double)mi1.next();
		double max = ((Double)m.get(max_t)).doubleValue();
		// Scans for the highest count; the strict comparison keeps the first key seen on a tie,
		// and HashMap iteration order decides which key that is.
		while ( mi1.hasNext() ) {
				Double t = (Double)mi1.next();
				double m1 = ((Double)m.get(t)).doubleValue();
				if (max < m1) {max = m1;max_t = t;}
		}
		// Fails when no value occurs more than once, including for a single-element list.
		if(((Double)m.get(max_t)).doubleValue() > 1)d=max_t;
		else throw new CalculateException("同じ引数が２つ以上入っている値がありません。");
		return(d);
	}
	public double MeanDeviation(List list)
	{
		double d;
		double av;
		av = this.Average(list);
		d=0.0;
		for(Iterator itr = list.iterator(); itr.hasNext();)
		{
			Double obj = (Double) itr.next();
			d += Math.abs(obj.doubleValue() - av);
		}
		// Divides by n, not n−1; e.g. [1,2,3] has mean 2 and deviations 1, 0 and 1, giving 2/3.
		d = d/this.Count(list);
		return(d);
	}
	public double Variance(List list)
	{ 
		double d;
		double av;
		av = this.Average(list);
		d=0.0;
		for(Iterator itr=list.iterator();itr.hasNext();)
		{
			Double obj=(Double)itr.next();
		    // The squared deviations are divided by n below, giving the population variance; e.g.
		    // [1,2,3] gives 2/3.
		    d += Math.pow((obj-av),2);
		}
		d = d/this.Count(list);	
		return(d);
	}
	public double StandDeviation(List list){return Math.sqrt(this.Variance(list));}
	//	数列からの最大値・最小値等の定義
	public double Max(List list)
	{
		double d;
		Iterator itr = list.iterator();
		// Seeded from the first element like Sum; Math.max makes the result NaN if any element is
		// NaN.
		d = ((Double)itr.next()).doubleValue();
		while(itr.hasNext())d=Math.max(d , ((Double)itr.next()).doubleValue());
		return(d);
	}
	public double Min(List list)
	{
		double d;
		Iterator itr = list.iterator();
		d = ((Double)itr.next()).doubleValue();
		while(itr.hasNext())d=Math.min(d , ((Double)itr.next()).doubleValue());
		return(d);
	}
	public double Range(List list)
	{
		// Needs at least two elements; e.g. [3,9,4] gives 9−3 = 6.
		if(this.Count(list) >= 2)return Max(list) - Min(list);
		else throw new CalculateException("引数が２つ以上必要です。");
	}
	public double MidRange(List list)
	{
		// Returns the point halfway between Min and Max, so it shares Range's two-element
		// requirement; e.g. [3,9,4] gives 3+3 = 6.
		return (Range(list)/2 + Min(list));
	}
	public double GreatestCommonMeasure(List list)
	{
		double d;
		double value;
		List list1;
		Iterator itr1;
		d = 0;
		if(this.Count(list)>=2)
		{
			// Sorting puts the smallest value first, which bounds the candidate divisors; the
			// caller's list is reordered.
			Collections.sort(list);
			// Tries each whole d1 from 0 up to the smallest element and keeps the last one that
			// divides every element, which is the largest; e.g. [12,18] ends with 6. d1 = 0 never
			// qualifies because x % 0 is NaN, and a smallest element below 1 leaves the result at
			// 0.
			for(double d1 = 0;d1 <= ((Double)list.get(0)).doubleValue();d1+=1)
			{
				itr1 = list.iterator();
				list1 = new ArrayList();
				while(itr1.hasNext())
				{
					value = ((Double)itr1.next()).doubleValue();
					// Each element must be whole; this is checked again on every pass.
					if(value %1 ==0)
					{
						if(value % d1 == 0) {list1.add(new Boolean(true));}
						else {list1.add(new Boolean(false));}
					}
					else throw new CalculateException("数値が正しくありません。");
				}
				// A single false flag rejects this d1.
				if(!list1.contains(new Boolean(false)))d=d1;
			}
		}
		else throw new CalculateException("引数が２つ以上必要です。");
		return d;
	}
	public double LittlestCommonMultiple(List list)
	{
		double d;// 各要素の値
		double div;// 試し割りの上限
		List list1 = new ArrayList();// 素因数の数列
		double product;// 素因数の積
		boolean divide_mode;
		if(this.Count(list)>=2)
		{
			 Collections.sort(list);
			 // The largest element bounds the trial divisors.
			 div = ((Double)list.get(list.size()-1)).doubleValue();//要素の最大値
			 product = 1;
	         divide_mode = false;
	         int a = 0;
	         // Repeated trial division: each pass divides every element that i divides and stores
	         // the quotient. If anything was divided, i is recorded and the scan restarts at 2.
	         // e.g. [4,6]: 2 → [2,3], 2 → [1,3], 3 → [1,1]; the recorded 2, 2 and 3 give 12.
	         for (double i = 2; i <= div; i+=1) {
	        	 // a tracks the index of the current element for list.set and is reset after each
	        	 // pass; set replaces in place without changing the size, so the iteration
	        	 // continues.
	        	 for(Iterator itr=list.iterator();itr.hasNext();a++) {
	        		 d = ((Double)itr.next()).doubleValue();
	        		 if (d % 1 ==0) {
	        		 	// A zero element reached during a pass ends the method with 0.
	        		 	if (d == 0) return 0; // 0 を含むときの最小公倍数は 0
	        		 	if (d % i == 0) {
	        		 		d = d / i;
	        		 		divide_mode = true;
	        		 		list.set(a, new Double(d)); // リストの要素を商に置き換える
	        		 	}
	        		 }
	        		 else throw new CalculateException("数値が正しくありません。");
	        	}
	        	a = 0;
	            if (divide_mode) {
	            	list1.add(new Double(i));
	            	// Setting i to 1 lets the loop increment bring it back to 2 for the next pass.
	            	i=1;// 最初から試し割りをし直すため
	            	divide_mode =false;
	            }
			}
	        // The result is the product of every recorded factor; if the largest element is below
	        // 2, no pass runs and the result is 1.
	        for(Iterator i = list1.iterator();i.hasNext();) {
	        	Double obj=(Double)i.next();
	        	product *=	obj.doubleValue();
	        }
		}
	else throw new CalculateException("引数が２つ以上必要です。");
	return (product);
	}
	//	級数の使用
	public double Sigma(double[] array,Function f)
	{
		double d = 0;
		ArrayList list=new ArrayList();
		// Orders the two bounds by swapping them in the caller's array, so reversed bounds give
		// the same sum.
		if(array[0]>array[1]){double d1=array[0];array[0]=array[1];array[1]=d1;}
		// Both bounds must be whole numbers unless _testflag is set.
		for(int i=0;i<=1;i++){if((array[i]%1!=0) && (!_testflag))throw new CalculateException("式が不正です。");}
		// Evaluates f at each step of 1 from the lower bound through the upper one, then adds the
		// values with Sum; e.g. bounds 1 and 3 with f(i) = i give 6.
		for(double i=array[0];i<=array[1];i+=1)list.add(new Double(f.execute(_parser,i)));
		d=Sum(list);
		return(d);
	}	
	public double Pi(double[] array,Function f)
	{
		double d = 0;
		ArrayList list=new ArrayList();
		if(array[0]>array[1]){double d1=array[0];array[0]=array[1];array[1]=d1;}
		for(int i=0;i<=1;i++){if((array[i]%1!=0) && (!_testflag))throw new CalculateException("式が不正です。");}
		// Evaluates the same way as Sigma but multiplies the values with Product; e.g. bounds 1
		// and 4 with f(i) = i give 24.
		for(double i=array[0];i<=array[1];i+=1)list.add(new Double(f.execute(_parser,i)));
		d=Product(list);
		return(d);
	}
	public double Solve(double[] array,Function f)
	{
		if(array[0]>array[1]){double d1=array[0];array[0]=array[1];array[1]=d1;}
		// Bisection needs f to change sign, or reach zero, between the ends; ends of the same sign
		// throw unless _testflag is set.
		if((f.execute(_parser,array[0]) * f.execute(_parser,array[1])>0) && (!_testflag))throw new CalculateException("値を割り出せません");
		int count=0;
		// 0.5/524288 is 2^−20, about 9.5e−7, the interval width at which the search stops.
		double TOLERANCE = 0.5/524288;
		double xl = array[0];
		double xr = array[1];
		double xm = (xl + xr) / 2;
		while (xr - xl >= TOLERANCE) 
		{
			// An exact zero at the midpoint ends the search early; e.g. f(x) = x−1 on [0,2] stops
			// at xm = 1.
			if(f.execute(_parser,xm) == 0)break;
			// If f has the same sign at xl and xm, the root lies right of xm, so the left end
			// moves; otherwise the right end moves.
			if(f.execute(_parser,xl) * f.execute(_parser,xm)>0)xl = xm;else xr = xm;
			xm = (xl + xr) / 2;
			// After 3000 halvings without reaching the tolerance the search throws, unless
			// _testflag is set, in which case it keeps going.
			if(count==3000 && (!_testflag)) throw new CalculateException("特定できませんでした。");
			else count++;
		}
		return(xm);	
	}
	//	定積分
	public double Integral(double[] array,Function f)
	{
		 double step; // 刻み幅
		 double start; // 始点
		 double end; // 終点
		 double area; // 面積（答え）
		 double x; // 現在位置
		 area = 0;
		 // Uses a step of 1/128 and integrates each panel with Simpson's rule,
		 // width·(f(a)+4f(m)+f(b))/6, with the middle weight written as two 2·f terms.
		 step = 0.5/64; //刻み幅
		 // The bounds are swapped into order, so the integral always runs from the smaller bound
		 // to the larger one.
		 if(array[0]>array[1]){double d1=array[0];array[0]=array[1];array[1]=d1;}
		 start=array[0];
		 end=array[1];
		 for (x = start; x < end; x += step) {
		 	// Shortens the last panel so it ends exactly at end; e.g. [0,0.01] uses a single panel
		 	// of width 0.01.
		 	if(x + step > end)step = end - x;
		 	area += step *
		 		( (
		 		f.execute(_parser,x)+
		 		2*f.execute(_parser,x+step/2)+
		 		2*f.execute(_parser,x+step/2)+
		 		f.execute(_parser,x+step)
		 		) /6 );
		 }
		 return area;
	}
	//	微積分・微分方程式
	/* 中心差分による微分 */
	public double Differential(Function f,double d)
	{
	    double d1;
	    double h=1/(double)256;
	    // Central difference (f(d+h)−f(d−h))/(2h) with h = 1/256.
	    d1= (f.execute(_parser,d+h) - f.execute(_parser,d-h))*0.5/h;
		return(d1);
	}
	public double DifferentialEquation(Function f,double[] array)
	{
		// Fourth-order Runge–Kutta for y' = f(x,y). array holds the start x, the start y and the
		// end x; array[0] and array[1] are overwritten as the solution advances, and the final y
		// is returned.
		double k1,k2,k3,k4;
		double slope;
		double y;
		double step=1/(double)256; //刻み幅
		 for(double x=array[0];x<array[2]; x+=step) 
		 {
			 // Shrinks the last step so it lands exactly on the end x; a start at or beyond the
			 // end skips the loop and returns the start y.
			 if(x + step > array[2])step = array[2] - x;
			 array[0] = x;
		 	k1 = f.execute(_parser,array[0],array[1]);
		 	k2 = f.execute(_parser,array[0]+step/2,array[1]+step/2*k1);
		 	k3 = f.execute(_parser,array[0]+step/2,array[1]+step/2*k2);
		 	k4 = f.execute(_parser,array[0]+step,array[1]+step*k3);
		 	// Weighted average of the four slopes in the ratio 1:2:2:1.
		 	slope = (k1+2*k2+2*k3+k4)/6;
		 	array[1] += step * slope;
		 }
		 y = array[1];
		 return(y);
	}
	public double[] SimultaneousDifferentialEquation(Function[] f,double[] array)
	{
		// Applies the same Runge–Kutta scheme to two coupled equations. array is x, y, z and end
		// x; f[0] gives y' and f[1] gives z', each from (x,y,z). Both slopes of a stage use the
		// previous stage, and the final y and z come back in a new two-element array.
		double step;// 刻み幅
		double ky1,ky2,ky3,ky4;// 1つ目の変数の傾き
		double kz1,kz2,kz3,kz4;// 2つ目の変数の傾き
		double[] return_array= new double[2];
		step = (double)1/256;
		for(double x=array[0];x<array[3]; x += step)
		{
			if(x + step > array[3])step = array[3] - x;
			array[0] = x;
			ky1 = f[0].execute(_parser,array[0],array[1],array[2]);
			kz1 = f[1].execute(_parser,array[0],array[1],array[2]);
		 	ky2 = f[0].execute(_parser,array[0] + step/2,array[1] + step/2*ky1,array[2] + step/2*kz1);
		 	kz2 = f[1].execute(_parser,array[0] + step/2,array[1] + step/2*ky1,array[2] + step/2*kz1);
		 	ky3 = f[0].execute(_parser,array[0] + step/2,array[1] + step/2*ky2,array[2] + step/2*kz2);
		 	kz3 = f[1].execute(_parser,array[0] + step/2,array[1] + step/2*ky2,array[2] + step/2*kz2);
		 	ky4 = f[0].execute(_parser,array[0]+step,array[1] + step*ky3,array[2] + step*kz3);
		 	kz4 = f[1].execute(_parser,array[0]+step,array[1] + step*ky3,array[2] + step*kz3);
			// 値の導出
		 	array[1] +=  step * ((ky1+2*ky2+2*ky3+ky4)/6);
		 	array[2] +=  step * ((kz1+2*kz2+2*kz3+kz4)/6);
		}
		return_array[0]=array[1];return_array[1]=array[2];
		return(return_array);
	}
	//	2階微分方程式
	public double DifferentialEquation2(Function[] f,double[] array)
	{
		// Solves y'' = −y'·f[0](x,y) − f[1](x,y) by advancing y and y' together with Runge–Kutta.
		// array is x, y, y' and end x; array[1] holds y and array[2] holds y', and the final y is
		// returned.
		double dy;
		double ky1,ky2,ky3,ky4;// yの傾き
		double kdy1,kdy2,kdy3,kdy4;// y'の傾き
		double step=1/(double)256;//刻み幅
		dy=array[2];					
		for(double x=array[0];x<array[3]; x+=step){
			if(x + step > array[3])step = array[3] - x;
			array[0] = x;
			dy=array[2];
			// At each stage the slope of y is the current estimate of y', and the slope of y'
			// comes from the equation evaluated at that stage's point.
			ky1 = dy;
			kdy1 = -dy * f[0].execute(_parser,array[0],array[1])-f[1].execute(_parser,array[0],array[1]);
		 	ky2 = array[2] + step/2 * kdy1;
		 	kdy2 = -(array[2] + step/2 * kdy1)*	f[0].execute(_parser,array[0] + step/2,array[1] + step/2*ky1)-	f[1].execute(_parser,array[0] + step/2,array[1] + step/2*ky1);
		 	ky3 = array[2] + step/2 * kdy2;
		 	kdy3 = -(array[2] + step/2 * kdy2)*	f[0].execute(_parser,array[0] + step/2,array[1] + step/2*ky2) -f[1].execute(_parser,array[0] + step/2,array[1] + step/2*ky2);
		 	dy = array[2] +  step * kdy3;
		 	ky4 = dy;
		 	kdy4 =-dy*f[0].execute(_parser,array[0]+step,array[1] + step*ky3)-f[1].execute(_parser,array[0]+step,array[1] + step*ky3);			
		 	array[1] +=  step * ((ky1+2*ky2+2*ky3+ky4)/6);
		 	array[2] +=  step * ((kdy1+2*kdy2+2*kdy3+kdy4)/6);
		}
		return(array[1]);
	}
	//	素数の導出,素数の配列で戻す
	public List Prime(double num)
	{
		// Needs a whole number of at least 2 unless _testflag is set; in that mode smaller values
		// give an empty list.
		if( !((num%1) == 0 && !(num<2)) && (!_testflag))throw new CalculateException("数値が不正です");
		List list1 = new ArrayList();
		for(double d11=2;d11<=num;d11+=1) list1.add(new Double(d11));
		for (double i = 2; i <= num ; i+=1) {
 			for (double j = 2; j <= num / i; j+=1) {
		        // Removes every product i·j ≤ num from the candidates 2..num, leaving the primes
		        // in ascending order; e.g. 10 leaves [2,3,5,7]. Matching relies on Double equality
		        // of whole values.
		        if(list1.contains(new Double(i*j)))list1.remove(list1.indexOf(new Double(i*j)));
			}
		}
		return(list1);
	}
	public List Factor(double num)
	{
		if( !((num%1) == 0 && !(num<2)) && (!_testflag))throw new CalculateException("数値が不正です");
		else
		{
			List list1 = new ArrayList();
			// Trial division that keeps j on a factor until it stops dividing, so a repeated
			// factor is listed each time; e.g. 12 gives [2,2,3]. The loop ends once the remaining
			// num drops below j.
			for(double j = 2;j <= num;)
			{
				if(num%j == 0)
				{num = num / j;
				 list1.add(new Double(j));
				}
				else j+=1;
			}
			return(list1);
		}
	}
}
