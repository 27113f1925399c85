/**
 * Solves a linear system in place by Gauss-Jordan elimination with partial pivoting. It works on
 * an n-by-(n+1) augmented matrix whose column n ends up holding the solution. The caller's array
 * is modified and returned.
 */
public class Matrix{
    private double[][] _data; //元となる拡大係数行列
    private int _n; //変数の数

    public Matrix(double[][] data, int n){
        _data = data;
        _n = n;
    }
    public double[][] GaussMethod(){
        //パラメータ（数字）をgauss法で求める
        int pivot; //ピボット行
        double x; //一時的に保存するワーク用変数

        for(int i = 0;i < _n;i++){
            pivot = i;

            //ピボットの選択
            for( int j = pivot+1;j < _n;j++){
                // Picks the row with the largest absolute value in column i, which reduces
                // rounding error. On a tie the earlier row is kept.
                if(Math.abs(_data[pivot][i]) < Math.abs(_data[j][i])){
                    pivot = j;
                }
            }

            //行の交換
            for(int j = i;j<=_n;j++){
                // The swap starts at column i because earlier columns are already zero in both
                // rows.
                x = _data[i][j];
                _data[i][j] = _data[pivot][j];
                _data[pivot][j] = x;
            }

            //基準の正規化
            for(int j=i+1; j<=_n;j++){
                // Dividing by a zero pivot gives infinite or NaN entries, not an exception. For
                // example, [[1,1,3],[1,-1,1]] becomes [[1,0,2],[0,1,1]], giving x=2 and y=1.
                _data[i][j] = _data[i][j]/_data[i][i];
            }
            _data[i][i] = 1;

            //基準の消去
            for(int j = 0;j < _n;j++){
                // Clears column i in every other row, both above and below the pivot, so no
                // back-substitution is needed.
                if(j != i){
                    for(int k = i+1;k<=_n;k++){
                        _data[j][k] = _data[j][k] - _data[j][i]*_data[i][k];
                    }
                    _data[j][i] = 0;
                }
            }
        }

        return _data;
	}
}
