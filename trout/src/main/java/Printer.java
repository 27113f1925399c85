/**
 * Text output sink; Pascal writes its triangle cells and line breaks through it.
 */
public interface Printer {
    public void println(String x);
    public void print(String x);
}
