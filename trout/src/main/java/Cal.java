/*
 * Prints one month through a Printer as a centred title, a weekday header, then rows of seven
 * right-aligned four-character cells.
 */
import java.time.LocalDate;

/**
 * 一月分のカレンダーを出力する（month は 0～11）
 */
public class Cal {
  private int year;
  private int month;
  private Printer printer;

  public Cal(int year, int month, Printer printer) {
    this.year = year;
    this.month = month;
    this.printer = printer;
  }

  public void PrintCalendar() {
    LocalDate first = LocalDate.of(year, month + 1, 1);
    // getValue runs from 1 for Monday to 7 for Sunday, so % 7 turns Sunday into 0 and leaves
    // Monday to Saturday as 1 to 6.
    int week = first.getDayOfWeek().getValue() % 7; //1日の曜日（日曜が0）
    int last = first.lengthOfMonth();

    //表題（漢字は半角二文字分の幅として中央に寄せる）
    String title = year + "年" + (month + 1) + "月";
    String fill = "              ";
    // A title of 8 chars gives (28 - 8 - 2) / 2 = 9 spaces; the -2 accounts for the two
    // double-width kanji.
    printer.println(fill.substring(0, (28 - title.length() - 2) / 2) + title);
    printer.println("  日  月  火  水  木  金  土");

    //日付を曜日の下に右寄せで並べる
    String line = "";
    for (int i = 0; i < week; i++) line += "    ";
    for (int day = 1; day <= last; day++) {
      String temp = "    " + day;
      line += temp.substring(temp.length() - 4);
      // A row ends after Saturday; for example, with week 3, day 4 closes the row because (3 + 4)
      // % 7 == 0.
      if ((week + day) % 7 == 0 || day == last) {
        printer.println(line);
        line = "";
      }
    }
  }
}
