/*
 * Turns parallel lists of x and y values into a polyline on the graph frame, first switching the
 * frame from 3D to 2D mode if needed.
 */
import java.util.List;

import jp.ac.velbelia.graphics.object2d.Point2D;

public class Line {
    private GraphFrame _gf = GraphFrame.getInstance();

    public void drawLine(List x, List y, int count) {
        Point2D[] points = new Point2D[count];
        // An empty point set is reported as a syntax error, so no line is drawn.
        if (count == 0) {
            throw new SyntaxException("線が引けません。");
        }
        for (int i = 0; i < count; i++) {
            // Only the first count entries of each list are read, and each must be a Double.
            points[i] = new Point2D(((Double)x.get(i)).doubleValue(),
                                    ((Double)y.get(i)).doubleValue());
        }
        // The mode change and axis change come before addLine, so the line is added to the 2D
        // graph.
        if (_gf.getMode() == Mode.D3) {
            _gf.graphModeChange();
            _gf.setMode(Mode.D2);
        }
        _gf.graphAxisChange();
        MathFrame.getInstance().GraphShow();
        _gf.addLine(points);
    }
}
