// TODO(issue 2): plain compiling form
public class Cal {
  public Cal(int year, int month, Printer printer) {}
  public void PrintCalendar() {}
}
