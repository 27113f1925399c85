/**
 * Two distinct constants, D2 and D3, compared by identity; the private constructor means no other
 * instances exist.
 */
public final class Mode {
    public static final Mode D2 = new Mode();
    public static final Mode D3 = new Mode();

    private Mode() {}
}
