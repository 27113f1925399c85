/*
 * Builds Pascal's triangle up to row n and prints it centred through a Printer. matrixPascal first
 * fills a square table whose entry [i][j] is the binomial coefficient C(i+j, i). It then reads the
 * table's anti-diagonals into a row-per-depth array, placing the values of row d at every other
 * column so the rows line up as a triangle. printPascal and the two getters read the state it
 * leaves, so it must run before them.
 */
import java.text.DecimalFormat;

public class Pascal {
    private int _n;  //index
    private int[][] _data;
    private Printer _printer;

    public Pascal(Printer printer) {
        _printer = printer;
    }

    //パスカルの三角形（を並び替えたもの）を回す
    public void matrixPascal(double index) {
        // The double index is truncated, so 3.9 builds rows 0 through 3.
        _n = (int)index;
        int[][] matrix = new int[_n + 1][_n + 1];
        _data = new int[_n + 1][_n * 2 + 1];

        //深さ優先、貯めながら
        int current;
        for (int i = 0; i < _n + 1; i++) {
            current = 1;
            // Each entry is 1 plus the running sum of the previous row up to column j; for row 2
            // that gives 1, 3, 6, 10 from row 1's 1, 2, 3, 4.
            for (int j = 0; j < _n + 1; j++) {
                if (i != 0 && j != 0) {
                    current += matrix[i - 1][j];
                }
                matrix[i][j] = current;
            }
        }

        int depth = 0;
        int i = depth;
        int j = _n;
        int k = 0;
        // Walks each anti-diagonal from matrix[depth][0] up to matrix[0][depth], moving two
        // columns right per value; for n = 2, row 2 becomes 1, 2, 1 at columns 0, 2 and 4, with
        // zeros between.
        while (i != _n + 1) {
            _data[depth][j] = matrix[i][k];
            if (i - 1 < 0) {
                depth = depth + 1;
                i = depth;
                j = _n - depth;
                k = 0;
            }else {
                j = j + 2;
                i = i - 1;
                k = k + 1;
            }
        }
    }

    public void printPascal() {
        for (int i = 0; i < _n + 1; i++) {
            for (int j = 0; j < _n * 2 + 1; j++) {
                //インデントを合わせる
                DecimalFormat format = null;
                int offset = 0;   //進むオフセット
                String empty = "           "; //空白
                // Cell width grows with n so that larger coefficients still fit. Values are
                // right-aligned by padding with spaces up to offset, and zero cells, which are the
                // gaps between entries, print as blanks of the same width.
                if (_n <= 4) {
                    format = new DecimalFormat("0");
                    offset = 2;
                }else if (_n <= 8) {
                    format = new DecimalFormat("#0");
                    offset = 3;
                }else if (_n <= 12) {
                    format = new DecimalFormat("##0");
                    offset = 4;
                }else if (_n <= 15) {
                    format = new DecimalFormat("###0");
                    offset = 5;
                }else if (_n <= 19) {
                    format = new DecimalFormat("####0");
                    offset = 6;
                }else if (_n <= 22) {
                    format = new DecimalFormat("#####0");
                    offset = 7;
                }else if (_n <= 25) {
                    format = new DecimalFormat("######0");
                    offset = 8;
                }else if (_n <= 29) {
                    format = new DecimalFormat("#######0");
                    offset = 9;
                }else if (_n <= 32) {
                    format = new DecimalFormat("########0");
                    offset = 10;
                }else {
                    format = new DecimalFormat("#########0");
                    offset = 11;
                }

                //フォーマット
                if (_data[i][j] != 0) {
                    String temp = format.format(_data[i][j]);
                    temp = empty.substring(0, offset - temp.length()) + temp;
                    _printer.print(temp);
                }else {
                    _printer.print(empty.substring(0, offset));
                }
            }
            _printer.println("");
        }
    }

    public int indexPascal() {
        return _n;
    }

    public int[][] dataPascal() {
        return _data;
    }
}
