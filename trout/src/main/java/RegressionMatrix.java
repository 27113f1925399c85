/*
 * Builds and solves the least-squares normal equations for a polynomial of degree type and returns
 * its coefficients. The constructor sizes an augmented (type+1)×(type+2) matrix; regression()
 * fills it from power sums of the samples, passes it to Matrix.GaussMethod and reads each row's
 * last column.
 */
import java.util.Iterator;
import java.util.List;

public class RegressionMatrix {

    private double[][] _data;
    private List _listX;
    private List _listY;
    private int _count;
    private double _sumX;
    private double _sumY;
    private int _type;

    public RegressionMatrix(List listX, List listY, double sumX, double sumY, int count, int type) {
	_data = new double[type + 1][type + 2];
	_listX = listX;
	_listY = listY;
	_count = count;
	_sumX = sumX;
	_sumY = sumY;
	_type = type;
    }

    /**
     * 
     * @return regression parameter
     */
    public double[] regression() {
	// These sizes cap type at 10: cell (n, m) reads X[n+m] up to X[20], and the right side reads
	// Y[n] up to Y[10].
	double[] X = new double[21];
	double[] Y = new double[11];
	double[] param = new double[_type + 1];

	//計算ループの初期化
	Iterator itrX = _listX.iterator();
	Iterator itrY = _listY.iterator();
	double wsX, wsY;

	X[0] = _count;
	X[1] = _sumX;
	Y[0] = _sumY;

	while(itrX.hasNext()) { // itrYは確認しない
	    wsX = ((Double)itrX.next()).doubleValue();
	    wsY = ((Double)itrY.next()).doubleValue();

	    for(int i = 2; i <= 20; i++) {
		X[i] += Math.pow(wsX, i);
	    }

	    for(int i = 1; i <= 10; i++) {
		Y[i] += wsY * Math.pow(wsX, i);
	    }
	}

	//マトリクスに値を格納する
	int n, m;

	for(n = 0; n < _type + 1; n++) {
	    for(m = 0; m < _type + 1; m++) {
		_data[n][m] = X[m + n];
	    }

	    _data[n][m] = Y[n]; //行列の成分
	}

	//行列の計算を行う
	Matrix matrix = new Matrix(_data, _type + 1);
	_data = matrix.GaussMethod();

	//完成した行列から係数を探す
	n = 0;

	// Row n holds the equation built from x^n sums, so its last column goes to param[type - n],
	// putting the highest power first; type 2 gives {x², x, constant}.
	for(int i = _type; i >= 0; --i) {
	    param[i] = _data[n++][_type + 1];
	}

	return param;
    }
}
