/**
 * 方向場に表す二変数の関数 dy/dx = f(x, y)
 */
public class GraphField extends DiffEquationGraph {
    public GraphField(Function f, Parser parser) {
        // Initial values are fixed at 0, 0. Only the gradient function is supplied.
        super(f, 0.0, 0.0, parser);
    }
}
