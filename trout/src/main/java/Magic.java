/*
 * Fills an n×n integer square by one of six constructions and keeps it, with its order, in the
 * shared fields that printMagic, indexMagic and dataMagic read. For odd orders there are a sum of
 * two cyclically shifted grids, the up-and-right stepping walk, and a diamond template folded into
 * its centre. For even orders there are diagonal complementing, a sum of zigzag grids, and a
 * border built around a smaller square. Each build call replaces the previous square, and before
 * any build n is 0 and data is null.
 */
import java.text.DecimalFormat;

public class Magic {
  private int[][] data;
  private int n;
  private Printer printer;

  public Magic(Printer printer) {
    this.printer = printer;
  }

  /**
   * The argument is truncated to the order. temp1 puts 1..n cyclically in each row, with each row
   * starting two columns right of the one before, and temp2 puts 0, n, 2n, ... down each column,
   * with each column starting two rows lower. For n=3 the rows of temp1 are 1 2 3 / 2 3 1 / 3 1 2.
   */
  public void oddAssistMagic(double indexMagic) {
    n = (int)indexMagic;
    data = new int[n][n];
    int[][] temp1 = new int[n][n];
    int[][] temp2 = new int[n][n];
    int i, j, colTemp, value;

    //temp1
    j = 0;
    for (i = 0; i < n; i++) {
      colTemp = j;
      for (value = 1; value <= n; value++) {
        temp1[i][j] = value;
        if (j + 1 > n - 1) j = 0;
        else j++;
      }
      // Hand-made wraparound: colTemp - n + 2 keeps the next start in range, so n=3 with colTemp=2
      // starts the next row at column 1.
      if (colTemp + 2 > n - 1) j = colTemp - n + 2;
      else j = colTemp + 2;
    }

    //temp2
    i = 0;
    for (j = 0; j < n; j++) {
      colTemp = i;
      for (value = 0; value < n; value++) {
        temp2[i][j] = value * n;
        if (i + 1 > n - 1) i = 0;
        else i++;
      }
      if (colTemp + 2 > n - 1) i = colTemp - n + 2;
      else i = colTemp + 2;
    }

    //data
    for (i = 0; i < n; i++)
      for (j = 0; j < n; j++)
        data[i][j] = temp1[i][j]+temp2[i][j];
  }

  /**
   * Starts in the middle of the top row and steps up one row and right one column, wrapping at the
   * edges; for n=3 this gives 8 1 6 / 3 5 7 / 4 9 2.
   */
  public void oddIndiaMagic(double indexMagic) {
    n = (int)indexMagic;
    data = new int[n][n];
    int i = 0, j = (n - 1) / 2;
    int value, tempi, tempj;
    for (value = 1; value <= n * n; value++) {
      data[i][j] = value;
      tempi = i;
      tempj = j;
      if (i - 1 < 0) i = n - 1;
      else i--;
      if (j + 1 > n - 1) j = 0;
      else j++;
      // A nonzero cell is taken, since new int arrays start at zero; the walk then drops below the
      // last cell instead, which for n=3 sends 4 to (2,0) and 7 to (1,2).
      if (data[i][j] != 0) {
        i = tempi + 1;
        j = tempj;
      }
    }
  }

  /**
   * Lays 1..n² along n up-right diagonals of a (2n-1)-square template, moves each value outside
   * the central n×n window n cells inward, then copies the window out; for n=3 the result is 2 7 6
   * / 9 5 1 / 4 3 8.
   */
  public void oddFranceMagic(double indexMagic) {
    n = (int)indexMagic;
    data = new int[n][n];
    int size = 2 * n - 1;
    int[][] temp = new int[size][size]; //模板

    //填 temp（模板）
    int x = n - 1, y = 0, value, rowTemp = n - 1, i = 1;
    // A diagonal ends once its row x is below i. The next diagonal starts one row lower and one
    // column further right, so for n=3 the diagonals start at (2,0), (3,1) and (4,2).
    for (value = 1; value <= n * n; value++) {
      temp[x][y] = value;
      y++;
      if (x - 1 - (i - 1) < 0) {
        i++;
        x = rowTemp + 1;
        rowTemp = x;
        y = i - 1;
      }
      else {
        x--;
      }
    }

    //偶数行、列裁减
    int i0, j0, tempi, tempj, k;
    for (i0 = 0; i0 < size; i0++) {
      for (j0 = 0; j0 < size; j0++) {
        //挪位置
        if (j0 == (size - n) / 2 && i0 >= (size - n) / 2 && i0 <= size - 1 - (size - n) / 2) j0 += n;
        if (temp[i0][j0] != 0) {
          value = temp[i0][j0]; //value

          // For n=3, the 1 at (2,0) moves right to (2,3) and the 7 at (4,2) moves up to (1,2).
          if (i0 >= (size - n) / 2 && i0 <= size - 1 - (size - n) / 2) { //左、右
            tempj = j0; //j
            if (j0 < (size - n) / 2) { //左
              k = j0 + n; //右へ n 列
              temp[i0][k] = value;
            }
            else if (j0 > size - 1 - (size - n) / 2) { //右
              k = j0 - n; //左へ n 列
              temp[i0][k] = value;
            }
            j0 = tempj; //j0
          }
          else { //上、下
            tempi = i0; //i
            if (i0 < (size - n) / 2) { //上
              k = i0 + n; //下へ n 行
              temp[k][j0] = value;
            }
            else if (i0 > size - 1 - (size - n) / 2) { //下
              k = i0 - n; //上へ n 行
              temp[k][j0] = value;
            }
            i0 = tempi; //i0
          }
        }
      }
    }

    //temp -> data
    int j;
    i = 0;
    for (x = (size - n) / 2; x <= size - 1 - (size - n) / 2; x++) {
      y = (size - n) / 2;
      j = 0;
      while (y <= size - 1 - (size - n) / 2) {
        data[i][j] = temp[x][y];
        y++;
        j++;
      }
      i++;
    }
  }

  /**
   * Fills 1..n² row by row, then turns v into n²+1-v along n/2 wrapped diagonals, down-right from
   * columns 0, 4, 8, ... and down-left from columns 3, 7, 11, .... For n=4 these are the two main
   * diagonals, so the corner 1 becomes 16.
   */
  public void evenSimpleMagic(double indexMagic) {
    n = (int)indexMagic;
    data = new int[n][n];
    int[][] temp = new int[n / 2][n];
    int value = 0, left = 0, layer = 0, i, j, x, y;
    //顺填 0-n n+1-2n 
    for (i = 0; i < n; i++) {
      for (j = 0; j < n; j++) {
        value++;
        data[i][j] = value;
      }
    }
    //逆斜右 * n*(左-1)+1)到(n*(右)
      for (i = 0; i < n / 2; i++) {
        x = 0;
        y = left;
        if ((layer + 1) % 4 == 1) {
          for (j = 0; j < n; j++) {
            temp[i][j] = data[x][y];
            if (y + 1 > n - 1) y = 0;
            else y++;
            x++;
          }
          left += 3;
          layer += 3;
        }
        else if ((layer + 1) % 4 == 0) {
          for (j = 0; j < n; j++) {
            temp[i][j] = data[x][y];
            if (y - 1 < 0) y = n - 1;
            else y--;
            x++;
          }
          left += 1;
          layer += 1;
        }
      }

    //逆填
    left = 0;
    layer = 0;
    for (i = 0; i < n / 2; i++) {
      x = 0;
      y = left;

      // left and layer grow by 3 and then by 1, so the test alternates between the two directions
      // and sets the next start column.
      if ((layer + 1) % 4 == 1) {
        for (j = n - 1; j >= 0; j--) {
          data[x][y] = n * n + 1 - data[x][y]; //補数
          if (y + 1 > n - 1) y = 0;
          else y++;
          x++;
        }
        left += 3;
        layer += 3;
      }
      else if ((layer + 1) % 4 == 0) {
        for (j = n - 1; j >= 0; j--) {
          data[x][y] = n * n + 1 - data[x][y]; //補数
          if (y - 1 < 0) y = n - 1;
          else y--;
          x++;
        }
        left += 1;
        layer += 1;
      }
    }
  }

  /**
   * temp1 rows hold 1..n and temp2 columns hold 0, n, ..., (n-1)n. Each runs ascending first, then
   * descending for two rows or columns, then ascending for two, and so on.
   */
  public void evenAssistMagic(double indexMagic) {
    n = (int)indexMagic;
    data = new int[n][n];
    int[][] temp1 = new int[n][n];
    int[][] temp2 = new int[n][n];
    int i, j, value;
    boolean rowAscending = true, colAscending = true;
    int p = 1, q = 1;
    //temp[1]
    for (i = 0; i < n; i++) {
      j = 0;
      if (rowAscending) {
        for (value = 1; value <= n; value++) {
          temp1[i][j] = value;
          j++;
        }
      }
      else {
        for (value = n; value > 0; value--) {
          temp1[i][j] = value;
          j++;
        }
      }
      // direction flips every second row
      if (++p == 2) {
        p = 0;
        if (rowAscending) rowAscending = false;
        else rowAscending = true;
      }
    }
    //temp[2]
    for (j = 0; j < n; j++) {
      i = 0;
      if (colAscending) {
        for (value = 0; value < n; value++) {
          temp2[i][j] = value * n;
          i++;
        }
      }
      else {
        for (value = n - 1; value >= 0; value--) {
          temp2[i][j] = value * n;
          i++;
        }
      }
      // direction flips every second column
      if (++q == 2) {
        q = 0;
        if (colAscending) colAscending = false;
        else colAscending = true;
      }
    }
    //data
    for (i = 0; i < n; i++) {
      for (j = 0; j < n; j++) {
        data[i][j] = temp1[i][j] + temp2[i][j];
      }
    }
  }

  /**
   * Builds the order n-2 square with evenSimpleMagic and keeps that array as temp, so that call
   * must come before n is reset. The inner square is raised by 2(n-1), and the border gets
   * 1..2(n-1) on the top row and right column, with n²+1-v on the opposite sides.
   */
  public void evenOutMagic(double indexMagic) {
    evenSimpleMagic(indexMagic - 2); //内层基础方块
    n = (int)indexMagic;
    int[][] temp = data;
    data = new int[n][n];

    int i, j, k, n0;
    int left, value, x, y;
    //加
    n0 = (n - 1) * 2;
    for (i = 0; i < n - 2; i++) {
      for (j = 0; j < n - 2; j++) {
        temp[i][j] = temp[i][j] + n0;
      }
    }

    x = 0;
    y = n - 3;
    // For n=6, top columns 3..0 get 1..4 and right rows 0..3 get 5..8. The loop exits with value
    // 9, which goes to (0,4), and then 10 goes to (4,5).
    for (value = 1; value <= n0 - 2; value++) {
      data[x][y] = value;
      if (y - 1 < 0) {
        y = n - 1;
        while (x < n - 2) {
          value++;
          data[x][y] = value;
          x++;
        }
      }
      else {
        y--;
      }
    }
    data[0][n - 2] = value;
    value++;
    data[n - 2][n - 1] = value;

    //数
    left = 0;
    // Left-column cells mirror the right column of the same row, and bottom cells mirror the top
    // of the same column. The corners (n-1,0) and (n-1,n-1) use the diagonally opposite corner
    // instead.
    for (i = 1; i < n; i++) {
      if (i != n - 1) data[i][left] = n * n + 1 - data[i][n - 1];
      else data[i][left] = n * n + 1 - data[0][n - 1];
    }
    i = n - 1;
    for (j = 1; j < n; j++) {
      if (j != n - 1) data[i][j] = n * n + 1 - data[0][j];
      else data[i][j] = n * n + 1 - data[0][0];
    }

    //a[交换1]
    //1行
    i = 0;
    k = -1;
    boolean swap = true;
    // k starts at -1, so the first three columns swap and after that swapping toggles every two
    // columns; for n=6, columns 4, 3 and 2 swap and column 1 does not.
    for (j = n - 2; j > 0; j--) {
      if (k == 2) {
        if (swap) swap = false;
        else swap = true;
        k = 0;
      }
      if (swap) {
        value = data[i][j];
        data[i][j] = data[n - 1][j];
        data[n - 1][j] = value;
      }
      k++;
    } //for

    // swap the outer cells of row 1 and row n - 2
    i = 1;
    j = 0;
    for (int count = 1; count <= 2; count++) {
      value = data[i][j];
      data[i][j] = data[i][n - 1];
      data[i][n - 1] = value;
      i = n - 2;
    }

    k = 0;
    swap = false;
    // Here j is a row index. Rows 2..n-3 swap in alternating pairs, starting with two that are not
    // swapped.
    for (j = 2; j < n - 2; j++) {
      if (k == 2) {
        if (swap) swap = false;
        else swap = true;
        k = 0;
      }
      if (swap) {
        value = data[j][0];
        data[j][0] = data[j][n - 1];
        data[j][n - 1] = value;
      }
      k++;
    } //for

    for (i = 1; i < n - 1; i++) {
      for (j = 1; j < n - 1; j++) {
        data[i][j] = temp[i - 1][j - 1];
      }
    }
  }

  /**
   * Right-aligns each value in six characters; a value longer than six characters makes the
   * substring end negative and the call throws.
   */
  public void printMagic() {
    int i, j;
    String fill = "      ";
    String integer;
    for (i = 0; i < n; i++) {
      for (j = 0; j < n; j++) {
        integer = new DecimalFormat("#####0").format(data[i][j]);
        printer.print(fill.substring(0, 6 - integer.length()) + integer);
      }
      printer.println("");
    }
  }

  public int indexMagic() {
    return n;
  }

  /**
   * Returns the stored array itself, so changes made by a caller show up in printMagic.
   */
  public int[][] dataMagic() {
    return data;
  }
}
