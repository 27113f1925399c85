/*
 * Computes Pearson's r from two lists of Double and their precomputed sums: the sum of products of
 * deviations over the square root of the product of the squared-deviation sums.
 */
import java.util.List;

/**
 * 相関係数（ピアソンの積率相関係数）
 */
public class Correlation {
  public Correlation() {}

  public double CoeffientOfCorrelation(List x, List y, double sumX, double sumY, int n) {
    double avX = sumX / n, avY = sumY / n; //平均
    double sxy = 0.0, sxx = 0.0, syy = 0.0; //偏差の積和、平方和
    for (int i = 0; i < n; i++) {
      double dx = ((Double)x.get(i)).doubleValue() - avX;
      double dy = ((Double)y.get(i)).doubleValue() - avY;
      sxy += dx * dy;
      sxx += dx * dx;
      syy += dy * dy;
    }
    // Gives NaN when either list is constant, because sxx or syy is then 0, and also when n is 0.
    return sxy / Math.sqrt(sxx * syy);
  }
}
