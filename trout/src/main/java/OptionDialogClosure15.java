import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class OptionDialogClosure15 extends WindowAdapter {

	private final OptionDialog dialog;
	
	OptionDialogClosure15(OptionDialog dialog) {
		this.dialog = dialog;
	}
	
    public void windowClosing(WindowEvent e) {
    	dialog.dispose();
    }
}
