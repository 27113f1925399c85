/*
 * Singleton window that shows either a 2D graph or a 3D scene in one shared World, and redraws it
 * through a Pen, either on screen or into an SVG file. In 2D mode the world holds a Plane that
 * wraps a Graph2D; in 3D mode it holds a Space, and graphModeChange swaps the two. Added graphs go
 * into the Graph2D or the Space according to their type, and 3D surfaces are sampled into quad
 * meshes. Rotations run as timed Orders through a TaskManager, and a counter kept under the
 * manager's lock stops the manager when the last rotation ends. Settings are read from Prefs once,
 * in the constructor.
 */
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import jp.ac.velbelia.graphics.Axis;
import jp.ac.velbelia.graphics.Pen;
import jp.ac.velbelia.graphics.Scale;
import jp.ac.velbelia.graphics.object2d.DiffEquation2;
import jp.ac.velbelia.graphics.object2d.Fx;
import jp.ac.velbelia.graphics.object2d.Fxy;
import jp.ac.velbelia.graphics.object2d.Graph2D;
import jp.ac.velbelia.graphics.object2d.Point2D;
import jp.ac.velbelia.graphics.object2d.SimulDifEquation;
import jp.ac.velbelia.graphics.object2d.XY;
import jp.ac.velbelia.graphics.object3d.Eye;
import jp.ac.velbelia.graphics.object3d.Line3D;
import jp.ac.velbelia.graphics.object3d.Object3D;
import jp.ac.velbelia.graphics.object3d.Plane;
import jp.ac.velbelia.graphics.object3d.Point3D;
import jp.ac.velbelia.graphics.object3d.Space;
import jp.ac.velbelia.graphics.object3d.Surface;
import jp.ac.velbelia.graphics.object3d.SurfaceObject;
import jp.ac.velbelia.graphics.object3d.WireFrameObject;
import jp.ac.velbelia.graphics.object3d.World;
import jp.ac.velbelia.graphics.object3d.XYZ;
import jp.ac.velbelia.graphics.object3d.XYZuv;
import jp.ac.velbelia.graphics.order.Order;
import jp.ac.velbelia.graphics.order.Task;
import jp.ac.velbelia.graphics.order.TaskManager;

/**
 * グラフ画面 (Singleton)
 * 2Dモードでは World に Plane (Graph2D) を、3Dモードでは Space (3Dグラフ) を置いて Pen で描く
 */
public class GraphFrame extends JFrame {
    private static GraphFrame _instance;

    /**
     * Shared static world; this frame clears and refills it with just the plane or just the space
     * of the current mode.
     */
    private World _world = Space.world;        // 描画する世界
    private Graph2D _graph2D = new Graph2D();  // 2Dのグラフ
    /**
     * home() replaces it, which drops any rotation applied to the old plane.
     */
    private Plane _plane = new Plane(_graph2D); // 2Dのグラフを置く平面
    private Space _space = new Space();        // 3Dのグラフを置く空間
    private Mode _mode = Mode.D2;
    private GraphPanel _panel = new GraphPanel();
    /**
     * Each tick of this manager repaints _panel, the component passed here.
     */
    private TaskManager _taskManager = new TaskManager(_panel); // 回転のアニメーション
    /**
     * Guarded by _taskManager's lock: rotate increments it, each finishing Rotation decrements it,
     * and stop() zeroes it.
     */
    private int _rotations = 0; // 実行中の回転の数

    // 2Dの表示範囲(左下の座標と幅、高さ)
    private double _pointX = -4.0;
    private double _pointY = -4.0;
    /**
     * Width and height of the view in graph units; home() keeps them and only moves the centre.
     */
    private double _pointWidth = 8.0;
    private double _pointHeight = 8.0;

    // 軸、グリッドの表示
    private boolean _axis;        // 3D
    /**
     * setAxis, setGraphAxis and setMeasure only store their flag; graphAxisChange pushes the flags
     * into Graph2D and Space.
     */
    private boolean _graphAxis;   // 2D
    private boolean _measure;
    /**
     * Unlike the other flags, setMeasureMode passes this one to Graph2D at once.
     */
    private boolean _measureMode;
    /**
     * Defaults come from preferences and are copied into the live flags only once, in the
     * constructor.
     */
    private boolean _defaultAxis = true;
    private boolean _defaultGraphAxis = true;
    private boolean _defaultMeasure = true;
    private boolean _defaultMeasureMode = false;

    // 設定
    private int _cw = 2;          // 3Dの表示範囲 (1～8)
    /**
     * _cw is the half-width of the 3D sampling box and _dw sets the mesh coarseness; see
     * addGraph(Graphic).
     */
    private int _dw = 2;          // 3Dの網目の粗さ (1～8)
    /**
     * Tick length passed to the TaskManager at each rotate call.
     */
    private int _interval = 100;  // 回転の間隔(ms)
    private double _homePointX = 0.0;
    private double _homePointY = 0.0;
    private double _homePointEyeX = 0.0;
    private double _homePointEyeY = 0.0;
    /**
     * Scale restored by the "original size" menu item.
     */
    private double _defaultScale = 50.0;
    /**
     * Folder that the SVG save dialog opens in; it is updated after each approved save.
     */
    private String _writeImagePath = "";

    // 色とSVGの色の名前
    private Color _lineColor = SVGColor.green.getColor();
    /**
     * Each color is kept as a Color for the screen and as its SVG name, and the setters take both
     * so the pair stays matched.
     */
    private String _lineStringColor = SVGColor.green.getName();
    private Color _surfaceColor = SVGColor.orange.getColor();
    private String _surfaceStringColor = SVGColor.orange.getName();
    private Color _plotColor = SVGColor.black.getColor();
    private String _plotStringColor = SVGColor.black.getName();

    private JMenuBar jMenuBar = new JMenuBar();
    private JMenu jMenuFile = new JMenu();
    private JMenuItem jMenuFileSaveSVG = new JMenuItem();
    private JMenu jMenuView = new JMenu();
    private JMenuItem jMenuViewMove = new JMenuItem();
    private JMenuItem jMenuViewRange = new JMenuItem();
    private JMenuItem jMenuViewOriginal = new JMenuItem();

    //コンストラクタ (MathFrameのコンストラクタから呼ばれるので MathFrame.getInstance() を呼ばない)
    private GraphFrame() {
        super("グラフ");
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // Closing only hides the window, so the singleton survives; processWindowEvent reports the
        // close.
        setDefaultCloseOperation(HIDE_ON_CLOSE);

        // Must run first: it sets the view, default flags, scale and colors that the steps below
        // use.
        readBasic();

        Surface.setMode(Surface.Opaque);
        // Sets the space's starting orientation before any graph is added.
        turnSpace();
        // Starts in 2D, so the world holds only the plane, matching _mode = Mode.D2.
        _world.clear();
        _world.add(_plane);
        _world.setSVGColor(_lineStringColor, _surfaceStringColor);
        _graph2D.setView(_pointX, _pointY, _pointWidth, _pointHeight);
        _axis = _defaultAxis;
        _graphAxis = _defaultGraphAxis;
        _measure = _defaultMeasure;
        // Goes through the setter so Graph2D gets the mode; graphAxisChange then pushes the
        // remaining flags.
        setMeasureMode(_defaultMeasureMode);
        graphAxisChange();

        jMenuFile.setText("ファイル");
        jMenuFileSaveSVG.setText("SVG形式で保存...");
        jMenuFileSaveSVG.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    saveSVG();
                }
            });
        jMenuFile.add(jMenuFileSaveSVG);

        jMenuView.setText("表示");
        jMenuViewMove.setText("視点の移動...");
        jMenuViewMove.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ViewDialog view_dlg = new ViewDialog(GraphFrame.this, "視点の移動");
                    view_dlg.display(getSize(), getLocation());
                }
            });
        jMenuView.add(jMenuViewMove);
        jMenuViewRange.setText("表示範囲...");
        jMenuViewRange.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    WidthHeightDialog wh_dlg = new WidthHeightDialog(GraphFrame.this, "表示範囲",
                            getPointX(), getPointY(), getPointWidth(), getPointHeight());
                    wh_dlg.display(getSize(), getLocation());
                    if (wh_dlg.isOk()) {
                        // The new range is applied only when the dialog closed with OK.
                        setGraphView(wh_dlg.getPointX(), wh_dlg.getPointY(),
                                     wh_dlg.getPointWidth(), wh_dlg.getPointHeight());
                    }
                }
            });
        jMenuView.add(jMenuViewRange);
        jMenuViewOriginal.setText("もとの大きさにもどす");
        jMenuViewOriginal.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Resets only the global scale; the 2D range and the eye stay where they are.
                    Scale.setScale(_defaultScale);
                    _panel.repaint();
                }
            });
        jMenuView.add(jMenuViewOriginal);

        jMenuBar.add(jMenuFile);
        jMenuBar.add(jMenuView);
        setJMenuBar(jMenuBar);

        _panel.setBackground(Color.white);
        getContentPane().add(_panel);
    }

    public static synchronized GraphFrame getInstance() {
        // The static synchronized method holds the class lock, so concurrent first calls build
        // only one frame.
        if (_instance == null) _instance = new GraphFrame();
        return _instance;
    }

    //環境Preferencesの読み込み (MathFrame.writeBasic が書いたもの)
    private void readBasic() {
        Prefs pref = new Prefs();
        // A NumberFormatException abandons the rest of this block: values already read stay, and
        // later fields keep their initial values.
        try {
            //画面の位置と大きさ
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            // Each value is clamped to the screen size; for example, a stored x of 2000 on a
            // 1920-wide screen becomes 1920.
            int x = Math.min(new Integer(pref.get("グラフ画面ロケーションx", "800")).intValue(), d.width);
            int y = Math.min(new Integer(pref.get("グラフ画面ロケーションy", "0")).intValue(), d.height);
            int w = Math.min(new Integer(pref.get("グラフ画面幅", "480")).intValue(), d.width);
            int h = Math.min(new Integer(pref.get("グラフ画面高さ", "520")).intValue(), d.height);
            setLocation(x, y);
            setSize(new Dimension(w, h));

            _cw = new Integer(pref.get("グラフ３Ｄワイド", "2")).intValue();
            _dw = new Integer(pref.get("グラフ３Ｄサーフェス", "2")).intValue();
            _interval = new Integer(pref.get("グラフインターバル", "100")).intValue();
            _graph2D.setPlotInterval(new Double(pref.get("グラフプロットインターバル", "4.0")).doubleValue());
            _homePointX = new Double(pref.get("グラフホームポジション2DX座標", "0.0")).doubleValue();
            _homePointY = new Double(pref.get("グラフホームポジション2DY座標", "0.0")).doubleValue();
            _homePointEyeX = new Double(pref.get("グラフホームポジション3DX座標", "0.0")).doubleValue();
            _homePointEyeY = new Double(pref.get("グラフホームポジション3DY座標", "0.0")).doubleValue();
            _defaultAxis = new Boolean(pref.get("グラフデフォルト3D軸", "true")).booleanValue();
            _defaultGraphAxis = new Boolean(pref.get("グラフデフォルト2D軸", "true")).booleanValue();
            _defaultMeasure = new Boolean(pref.get("グラフデフォルトグリッド", "true")).booleanValue();
            _defaultMeasureMode = new Boolean(pref.get("グラフデフォルトグリッドモード", "false")).booleanValue();
            _defaultScale = new Double(pref.get("グラフデフォルトスケール", "50.0")).doubleValue();
            // Sets the global Scale, which every Pen uses.
            Scale.setScale(new Double(pref.get("グラフスケール", "50.0")).doubleValue());
            _pointX = new Double(pref.get("グラフ2D左下X座標", "-4.0")).doubleValue();
            _pointY = new Double(pref.get("グラフ2D左下Y座標", "-4.0")).doubleValue();
            _pointWidth = new Double(pref.get("グラフ2D幅", "8.0")).doubleValue();
            _pointHeight = new Double(pref.get("グラフ2D高さ", "8.0")).doubleValue();
        } catch(NumberFormatException e) {

        }
        // Colors are looked up by SVG name; an unknown name yields null and the built-in default
        // is kept.
        SVGColor col = SVGColor.getSVGColor(pref.get("グラフプロットカラー", _plotStringColor));
        if (col != null) {
            _plotColor = col.getColor();
            _plotStringColor = col.getName();
        }
        col = SVGColor.getSVGColor(pref.get("グラフラインカラー", _lineStringColor));
        if (col != null) {
            _lineColor = col.getColor();
            _lineStringColor = col.getName();
        }
        col = SVGColor.getSVGColor(pref.get("グラフサーフェスカラー", _surfaceStringColor));
        if (col != null) {
            _surfaceColor = col.getColor();
            _surfaceStringColor = col.getName();
        }
        _writeImagePath = pref.get("画像ファイルパス", "");
    }

    //閉じるボタンの場合はメイン画面のグラフボタンを戻す
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        // Runs after the default handling, which has already hidden the frame.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            MathFrame.getInstance().instructEvent(false);
        }
    }

    /**
     * World を描くパネル
     */
    class GraphPanel extends JPanel {
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            // A fresh Pen on every paint follows the panel's current size, so the origin stays
            // centred after a resize.
            Pen pen = new Pen((Graphics2D)g, getWidth(), getHeight());
            _world.draw(pen);
        }
    }

    // ---------------- モード ----------------

    public Mode getMode() {
        return _mode;
    }

    public void setMode(Mode mode) {
        _mode = mode;
    }

    // 2D と 3D を切り替える
    public void graphModeChange() {
        // Emptied first so that exactly one container is drawn after the switch.
        _world.clear();
        if (_mode == Mode.D2) {
            _mode = Mode.D3;
            _world.add(_space);
            // In 3D, SVG lines are written black and fills use the surface color name.
            _world.setSVGColor("black", _surfaceStringColor);
        } else {
            _mode = Mode.D2;
            _world.add(_plane);
            _world.setSVGLineColor(_lineStringColor);
        }
        _panel.repaint();
    }

    // 軸、グリッドの設定を反映する
    public void graphAxisChange() {
        // Call this after the flag setters, which only store, to see their effect.
        _graph2D.setAxis(_graphAxis);
        _graph2D.setMeasure(_measure);
        _space.setAxis(_axis);
        _panel.repaint();
    }

    public void graphMeasureChange() {
        graphAxisChange();
    }

    // ---------------- グラフ ----------------

    public void addGraph(Fx f) {
        _graph2D.add(f);
        _panel.repaint();
    }

    public void addGraph(XY f) {
        _graph2D.add(f);
        _panel.repaint();
    }

    public void addGraph(Fxy f) {
        _graph2D.add(f);
        _panel.repaint();
    }

    public void addIntegralGraph(Fx f) {
        _graph2D.addIntegral(f);
        _panel.repaint();
    }

    public void addDiffEquation(Fxy f) {
        _graph2D.addDiffEquation(f);
        _panel.repaint();
    }

    public void addDiffEquation(SimulDifEquation f) {
        _graph2D.addDiffEquation(f);
        _panel.repaint();
    }

    public void addDiffEquation(DiffEquation2 f) {
        _graph2D.addDiffEquation(f);
        _panel.repaint();
    }

    // 点をプロットの色で打つ
    public void addPoints(Point2D[] points) {
        _graph2D.addPoints(points, _plotColor);
        _panel.repaint();
    }

    // 点を結ぶ折れ線を線の色で引く
    public void addLine(Point2D[] points) {
        _graph2D.add(points, _lineColor);
        _panel.repaint();
    }

    // 曲面 z = f(x, y) : -CW < x < CW, -3CW < y < 3CW, -CW < z < CW
    public void addGraph(Graphic f) {
        // With _cw 2 and _dw 2: step 0.125, nx = 32 and ny = 96, giving a 33 by 97 grid. nx is
        // always 64 / _dw and ny is 192 / _dw, whatever _cw is.
        double step = _cw * _dw / 32.0;
        int nx = (int)Math.round(2 * _cw / step);
        int ny = (int)Math.round(6 * _cw / step);
        SurfaceObject obj = new SurfaceObject();
        Point3D[][] p = new Point3D[nx + 1][ny + 1];
        for (int i = 0; i <= nx; i++) {
            for (int j = 0; j <= ny; j++) {
                double x = -_cw + step * i;
                double y = -3 * _cw + step * j;
                double z = f.z(x, y);
                // Points outside the z range, and NaN values, which fail both comparisons, stay
                // null and remove every quad that touches them.
                if (z >= -_cw && z <= _cw) p[i][j] = new Point3D(x, y, z);
            }
        }
        addMesh(obj, p, f.getColor());
        addObject(obj);
    }

    // 媒介変数の曲面 (x(u,v), y(u,v), z(u,v))
    public void addGraph(XYZuv f) {
        // ceil adds a final partial step, and the value is clamped to the max below: range 0..1
        // with step 0.3 gives nu = 4 and u = 0, 0.3, 0.6, 0.9, 1.
        int nu = (int)Math.ceil((f.getMaxU() - f.getMinU()) / f.getStepU());
        int nv = (int)Math.ceil((f.getMaxV() - f.getMinV()) / f.getStepV());
        SurfaceObject obj = new SurfaceObject();
        Point3D[][] p = new Point3D[nu + 1][nv + 1];
        for (int i = 0; i <= nu; i++) {
            for (int j = 0; j <= nv; j++) {
                double u = Math.min(f.getMinU() + f.getStepU() * i, f.getMaxU());
                double v = Math.min(f.getMinV() + f.getStepV() * j, f.getMaxV());
                Point3D pt = new Point3D(f.x(u, v), f.y(u, v), f.z(u, v));
                // Non-finite points stay null and drop out of the mesh, like out-of-range ones.
                if (isNumber(pt)) p[i][j] = pt;
            }
        }
        addMesh(obj, p, f.getColor());
        addObject(obj);
    }

    // 媒介変数の曲線 (x(t), y(t), z(t))
    public void addGraph(XYZ f) {
        int n = (int)Math.ceil((f.getMax() - f.getMin()) / f.getStep());
        WireFrameObject obj = new WireFrameObject();
        Point3D prev = null;
        for (int i = 0; i <= n; i++) {
            double t = Math.min(f.getMin() + f.getStep() * i, f.getMax());
            Point3D next = new Point3D(f.x(t), f.y(t), f.z(t));
            // A non-finite sample breaks the curve: no segment is drawn to it or from it.
            if (!isNumber(next)) next = null;
            if (prev != null && next != null) {
                Line3D line = new Line3D(prev, next);
                line.setColor(f.getColor());
                obj.addEdge(line);
            }
            prev = next;
        }
        addObject(obj);
    }

    // 網目の四角形を表と裏の両方から見えるように加える
    private void addMesh(SurfaceObject obj, Point3D[][] p, Color fill) {
        for (int i = 0; i < p.length - 1; i++) {
            for (int j = 0; j < p[i].length - 1; j++) {
                // A quad needs all four corners; a single null corner skips it.
                if (p[i][j] == null || p[i+1][j] == null || p[i+1][j+1] == null || p[i][j+1] == null) continue;
                Surface front = new Surface(new Point3D[] {p[i][j], p[i+1][j], p[i+1][j+1], p[i][j+1]});
                // The same corners in reverse order give the quad's face on the other side.
                Surface back = new Surface(new Point3D[] {p[i][j], p[i][j+1], p[i+1][j+1], p[i+1][j]});
                front.setFillColor(fill);
                back.setFillColor(fill);
                obj.addSurface(front);
                obj.addSurface(back);
            }
        }
    }

    private boolean isNumber(Point3D p) {
        return !(Double.isNaN(p.x) || Double.isNaN(p.y) || Double.isNaN(p.z)
                 || Double.isInfinite(p.x) || Double.isInfinite(p.y) || Double.isInfinite(p.z));
    }

    private void addObject(Object3D obj) {
        _space.add(obj);
        _panel.repaint();
    }

    // 3Dの空間を最初の向きにする: z軸が上、y軸が右、x軸が手前で、斜め上から見る
    private void turnSpace() {
        _space.reset();
        // These rotations don't commute, so the order of the three calls fixes the starting view.
        _space.rotateX(-Math.PI / 2.0);
        _space.rotateY(-Math.PI / 2.0 - Math.PI / 6.0);
        _space.rotateX(Math.PI / 9.0);
    }

    public void clearGraph() {
        // Empties both containers, whichever mode is showing.
        _graph2D.clear();
        _space.clear();
        _panel.repaint();
    }

    // ---------------- 視点 ----------------

    // 2Dは中心をホームポジションへ、3Dは視点を最初の位置からホームポジションだけ動かし、回転を元に戻す
    public void home() {
        // Centres the current view size on the home point: home (0, 0) with an 8 by 8 view gives
        // the corner (-4, -4).
        setGraphView(_homePointX - _pointWidth / 2.0, _homePointY - _pointHeight / 2.0,
                     _pointWidth, _pointHeight);
        Eye eye = Eye.getInstance();
        eye.reset();
        eye.rightward(_homePointEyeX);
        eye.up(_homePointEyeY);
        // A new plane discards rotations applied to the old one; the world is refilled below so
        // that the new plane is drawn.
        _plane = new Plane(_graph2D);
        turnSpace();
        _world.clear();
        if (_mode == Mode.D2) _world.add(_plane);
        else _world.add(_space);
        _panel.repaint();
    }

    // 実行中の回転を止める
    public void stop() {
        // Uses the same lock as rotate and Rotation, so the queue, the manager state and the
        // counter change together.
        synchronized (_taskManager) {
            _taskManager.clear();
            _taskManager.stop();
            _rotations = 0;
        }
    }

    // 表示中のグラフを軸のまわりに d 度回転する
    public void rotate(double d, Axis axis) {
        // In 2D the plane itself turns; in 3D the whole space turns.
        Object3D target = (_mode == Mode.D2) ? _plane : _space;
        Task task = new Task();
        task.add(new Rotation(target, Math.toRadians(d), axis));
        synchronized (_taskManager) {
            // Each call counts one more running rotation and restarts the manager with the
            // interval current at that moment.
            _rotations++;
            _taskManager.setInterval(_interval);
            _taskManager.addTask(task);
            _taskManager.start();
        }
    }

    /**
     * 時間をかけて回転する命令 (秒速 90度)
     */
    class Rotation implements Order {
        private Object3D _target;
        private double _angle;
        private double _angleDone;
        private Axis _axis;
        /**
         * A 100 ms tick turns π/2 × 0.1 ≈ 0.157 rad.
         */
        private double _w = Math.PI / 2.0; // 角速度(rad/sec)

        Rotation(Object3D target, double angle, Axis axis) {
            _target = target;
            _angle = angle;
            _axis = axis;
        }

        public boolean process(long deltaT) {
            double angle = _w * deltaT / 1000.0;
            boolean done = false;
            // The last step is trimmed so the total lands exactly: 30 degrees (0.524 rad) at 100
            // ms ticks gives three steps of 0.157, then a final 0.052.
            if (_angleDone + angle >= Math.abs(_angle)) {
                angle = Math.abs(_angle) - _angleDone;
                done = true;
            }
            _angleDone += angle;
            // Progress is tracked as a magnitude, and the sign is restored only when the step is
            // applied.
            if (_angle < 0) angle = -angle;
            if (_axis == Axis.X) _target.rotateX(angle);
            else if (_axis == Axis.Y) _target.rotateY(angle);
            else _target.rotateZ(angle);
            if (done) {
                synchronized (_taskManager) {
                    // The last rotation to finish stops the manager, and the clamp keeps the count
                    // from going below zero.
                    if (--_rotations <= 0) {
                        _rotations = 0;
                        _taskManager.stop();
                    }
                }
            }
            // false tells the Task to drop this order.
            return !done;
        }

        public void renew() {
            // Resets progress only; the target keeps the rotation already applied.
            _angleDone = 0.0;
        }
    }

    public void setGraphView(double x, double y) {
        // Moves the corner only; the width and height stay.
        _pointX = x;
        _pointY = y;
        _graph2D.setView(x, y);
        _panel.repaint();
    }

    public void setGraphView(double x, double y, double w, double h) {
        _pointX = x;
        _pointY = y;
        _pointWidth = w;
        _pointHeight = h;
        _graph2D.setView(x, y, w, h);
        _panel.repaint();
    }

    // 3Dの視点を右と上に動かす
    public void moveEye(double dx, double dy) {
        Eye eye = Eye.getInstance();
        // Moves the global Eye, which every Pen projects through.
        eye.rightward(dx);
        eye.up(dy);
        _panel.repaint();
    }

    public double getPointX() {
        return _pointX;
    }

    public double getPointY() {
        return _pointY;
    }

    public double getPointWidth() {
        return _pointWidth;
    }

    public double getPointHeight() {
        return _pointHeight;
    }

    // ---------------- SVG ----------------

    // グラフをSVG形式の画像で保存する
    private void saveSVG() {
        FileSave fs = new FileSave("SVG形式で保存", _writeImagePath);
        if (fs.showSaveDialog(this, "svg") == JFileChooser.APPROVE_OPTION) {
            // The folder is remembered before writing, so it is kept even if the write fails.
            _writeImagePath = fs.getDirectoryPath();
            try {
                writeSVG(fs.getFilePath());
            } catch(IOException e) {
                (new MsgDialog(this, "画像ファイルに書き込めません：" + fs.getFilePath())).
                    display(getSize(), getLocation());
            }
        }
    }

    // World を一度SVGのPenで描く
    void writeSVG(String path) throws IOException {
        // Uses the panel's current size, so the SVG has the same extent and centre as the screen.
        Pen pen = new Pen(new PrintWriter(new FileWriter(path)), _panel.getWidth(), _panel.getHeight());
        _world.draw(pen);
        pen.close();
    }

    // ---------------- 軸、グリッド ----------------

    public boolean isAxis() {
        return _axis;
    }

    /**
     * Only stores the flag; call graphAxisChange to apply it.
     */
    public void setAxis(boolean b) {
        _axis = b;
    }

    public boolean isGraphAxis() {
        return _graphAxis;
    }

    public void setGraphAxis(boolean b) {
        _graphAxis = b;
    }

    public boolean isMeasure() {
        return _measure;
    }

    public void setMeasure(boolean b) {
        _measure = b;
    }

    public boolean isMeasureMode() {
        return _measureMode;
    }

    public void setMeasureMode(boolean b) {
        _measureMode = b;
        _graph2D.setMeasureMode(b);
    }

    // ---------------- 設定 ----------------

    public int getCW() {
        return _cw;
    }

    public void setCW(int i) {
        // Takes effect on the next addGraph(Graphic); existing surfaces keep their mesh.
        _cw = i;
    }

    public int getDW() {
        return _dw;
    }

    public void setDW(int i) {
        _dw = i;
    }

    public int getInterval() {
        return _interval;
    }

    public void setInterval(int i) {
        // Applied at the next rotate call.
        _interval = i;
    }

    public double getPlotInterval() {
        return _graph2D.getPlotInterval();
    }

    public void setPlotInterval(double d) {
        _graph2D.setPlotInterval(d);
        _panel.repaint();
    }

    public double getHomePointX() {
        return _homePointX;
    }

    public double getHomePointY() {
        return _homePointY;
    }

    public void setHomePoint(double x, double y) {
        // Used by the next call to home.
        _homePointX = x;
        _homePointY = y;
    }

    public double getHomePointEyeX() {
        return _homePointEyeX;
    }

    public double getHomePointEyeY() {
        return _homePointEyeY;
    }

    public void setHomePointEye(double x, double y) {
        _homePointEyeX = x;
        _homePointEyeY = y;
    }

    public boolean isDefaultAxis() {
        return _defaultAxis;
    }

    public void setDefaultAxis(boolean b) {
        // Read only in the constructor, so changing it here doesn't alter the current display.
        _defaultAxis = b;
    }

    public boolean isDefaultGraphAxis() {
        return _defaultGraphAxis;
    }

    public void setDefaultGraphAxis(boolean b) {
        _defaultGraphAxis = b;
    }

    public boolean isDefaultMeasure() {
        return _defaultMeasure;
    }

    public void setDefaultMeasure(boolean b) {
        _defaultMeasure = b;
    }

    public boolean isDefaultMeasureMode() {
        return _defaultMeasureMode;
    }

    public void setDefaultMeasureMode(boolean b) {
        _defaultMeasureMode = b;
    }

    public double getDefaultScale() {
        return _defaultScale;
    }

    public void setDefaultScale(double d) {
        // Used when the "original size" item runs; it doesn't change the current Scale.
        _defaultScale = d;
    }

    public String getWriteImagePath() {
        return _writeImagePath;
    }

    // ---------------- 色 ----------------

    public Color getLineColor() {
        return _lineColor;
    }

    public Color getSurfaceColor() {
        return _surfaceColor;
    }

    public void setLineColor(Color c, String name) {
        // Existing graphs keep their color, because the adapters copy it when they are built; the
        // SVG name reaches the world on the next switch to 2D.
        _lineColor = c;
        _lineStringColor = name;
    }

    public void setSurfaceColor(Color c, String name) {
        // The SVG name is applied to the world on the next switch to 3D.
        _surfaceColor = c;
        _surfaceStringColor = name;
    }

    public void setPlotColor(Color c, String name) {
        // Applies only to points added after this call.
        _plotColor = c;
        _plotStringColor = name;
    }

    public String getLineStringColor() {
        return _lineStringColor;
    }

    public String getSurfaceStringColor() {
        return _surfaceStringColor;
    }

    public String getPlotStringColor() {
        return _plotStringColor;
    }
}
