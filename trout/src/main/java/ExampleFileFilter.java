/*
 * Filters a Swing file chooser by extension, case-insensitively, and lets directories through
 * regardless of extension.
 */
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * 拡張子で絞り込むファイルフィルタ（フォルダは常に見せる）
 */
public class ExampleFileFilter extends FileFilter {
    private List m_list = new ArrayList(); //拡張子（小文字）

    public ExampleFileFilter() {
    }

    public void addExtension(String ext) {
        // Stored lower-case, and accept lowercases the file name as well, so "TXT" and "txt" match
        // alike.
        m_list.add(ext.toLowerCase());
    }

    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String name = f.getName().toLowerCase();
        for (int i = 0; i < m_list.size(); i++) {
            // The dot is prepended, so extension "svg" matches "a.svg" but not "asvg".
            if (name.endsWith("." + m_list.get(i))) {
                return true;
            }
        }
        return false;
    }

    //例 "*.txt, *.svg"
    public String getDescription() {
        // With no extensions added, the description is empty and accept admits only directories.
        String str = "";
        for (int i = 0; i < m_list.size(); i++) {
            if (i > 0) {
                str += ", ";
            }
            str += "*." + m_list.get(i);
        }
        return str;
    }
}
