/*
 * Wraps a JFileChooser save dialog that opens in a given folder, shows one extension and remembers
 * the chosen path and its folder. Call showSaveDialog before reading the paths; they stay empty
 * strings until a file is approved.
 */
import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * 名前を付けて保存するファイルを選ぶクラス
 */
public class FileSave {
    private JFileChooser m_jChooser;
    private String m_sFilePath = "";      //選ばれたファイルのパス
    private String m_sDirectoryPath = ""; //そのフォルダ

    public FileSave(String title, String dir) {
        m_jChooser = new JFileChooser(dir);
        m_jChooser.setDialogTitle(title);
    }

    //拡張子 ext のファイルだけを見せて保存ダイアログを開く
    public int showSaveDialog(Component parent, String ext) {
        ExampleFileFilter filter = new ExampleFileFilter();
        filter.addExtension(ext);
        m_jChooser.setFileFilter(filter);
        int ret = m_jChooser.showSaveDialog(parent);
        if (ret == JFileChooser.APPROVE_OPTION) {
            File file = m_jChooser.getSelectedFile();
            m_sFilePath = file.getPath();
            //拡張子が無ければ付ける
            if (!file.getName().toLowerCase().endsWith("." + ext.toLowerCase())) {
                // For example, "plot" with ext "svg" becomes "plot.svg", while "PLOT.SVG" is kept
                // as it is.
                m_sFilePath = m_sFilePath + "." + ext;
            }
            // getAbsoluteFile keeps getParent from returning null for a bare file name.
            m_sDirectoryPath = new File(m_sFilePath).getAbsoluteFile().getParent();
        }
        return ret;
    }

    public String getFilePath() {
        return m_sFilePath;
    }

    public String getDirectoryPath() {
        return m_sDirectoryPath;
    }
}
