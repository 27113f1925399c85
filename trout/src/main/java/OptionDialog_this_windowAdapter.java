/*
 * Disposes the given OptionDialog when its window is closing.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class OptionDialog_this_windowAdapter extends WindowAdapter {

	private final OptionDialog dialog;
	
	OptionDialog_this_windowAdapter(OptionDialog dialog) {
		this.dialog = dialog;
	}
	
    public void windowClosing(WindowEvent e) {
    	dialog.dispose();
    }
}
