/*
 * Prints plain text through an AWT print job. The text is split into lines, laid out in an
 * 11-point Dialog font inside a 40-point margin, and drawn page by page, with a new page Graphics
 * taken after each page is full. Any failure is shown in a message dialog, and the job is ended in
 * every case.
 */
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JFrame;

/**
 * 印刷するクラス
 */
public class Print {
    public void printText(JFrame frame, String text) {
        final int MARGIN = 40;   //離す間隔
        final int X1 = MARGIN;
        int y  = MARGIN;
        int lines = 0;

        Properties properties = new Properties();
        // A null job, as when the user cancels the print dialog, skips printing but still reaches
        // the finally block.
        PrintJob pjob = frame.getToolkit().getPrintJob(frame,
                               "印刷", properties);

        try {
            if (pjob != null) {
                //ページサイズの高さ
                int ph = pjob.getPageDimension().height -
                         MARGIN * 2;
                Graphics pg = pjob.getGraphics();
                //フォントの生成、選択
                Font font = new Font(Font.DIALOG, Font.PLAIN, 11);
                FontMetrics fm = frame.getFontMetrics(font);
                pg.setFont(font);
                int lh = fm.getHeight();  //ある状態の行の高さ
                // E.g. a usable height of 712 with a line height of 15 gives 1 + 47 = 48 lines per
                // page.
                final int pagelines = 1 + ph / lh;  //ページごとの行数。分割する。
                String converted = strconv(text);
                StringTokenizer st = new StringTokenizer(converted, "\n");
                //ページごとに描画し、次のページへ送る
                for (; st.hasMoreTokens() && lines < pagelines; lines = 0) {
                    for (; lines < pagelines && st.hasMoreTokens(); lines++) {
                        pg.drawString(st.nextToken(), X1, y);
                        y += lh;
                    }
                    pg.dispose();
                    pg = pjob.getGraphics();
                    y = MARGIN;
                }
                pg.dispose();
            }
        } catch (Exception e) {
            (new MsgDialog(frame, "印刷できません：" + e)).display(frame.getSize(), frame.getLocation());
            return;
        } finally {
            if (pjob != null) {
                pjob.end();
            }
        }
    }

    //タブを空白に、空行を空白だけの行に置き換える
    private String strconv(String s) {
        StringBuffer sb = new StringBuffer(s);
        for (int i = 0; i < sb.length(); i++) {
            if (sb.charAt(i) == '\t') {
                sb.replace(i, i + 1, "   ");
                i += 2;
            }
            if (sb.charAt(i) == '\n' && i + 1 < sb.length() && sb.charAt(i + 1) == '\n') {
                sb.replace(i, i + 2, "\n \n");
                i += 1;
            }
        }
        return new String(sb);
    }
}
