package app.text;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import ui.FreeTextMobileUI;

/**
 * Shared helpers for the MIDlet: its screens, its first load and its end.
 */
public final class Dialogs {

	/**
	 * The running MIDlet; its constructor sets it.
	 */
	public static FreeTextMobileUI midlet;

	/**
	 * Started by startApp; runs the MIDlet's one-time initialization.
	 */
	public static final Dialogs loadFirst = new Dialogs();

	/**
	 * The one formatter that TextBlock passes its text through.
	 */
	public static final TextFormatter formatter = new TextFormatter();

	private Dialogs() {
	}

	/**
	 * Initializes the MIDlet; ensureInitialized keeps a later start from doing it again.
	 */
	public void start() {
		midlet.ensureInitialized();
	}

	/**
	 * The tests' Emulator.show goes through here too, so screens change the same way in tests as
	 * in the MIDlet.
	 */
	public static void replace(Display display, Displayable next) {
		display.setCurrent(next);
	}

	/**
	 * MIDP shows the alert first and puts next on screen once the alert is dismissed or times out.
	 */
	public static void replace(Display display, Alert alert, Displayable next) {
		display.setCurrent(alert, next);
	}

	public static void show(Display display, Displayable next) {
		replace(display, next);
	}

	public static void showAlert(Display display, Alert alert, Displayable next) {
		replace(display, alert, next);
	}

	public static Displayable getCurrent(Display display) {
		return display.getCurrent();
	}

	/**
	 * Ends the MIDlet once, though exitApp and destroyApp both call this.
	 */
	public static void clearUp() {
		if (midlet != null) {
			FreeTextMobileUI ended = midlet;
			// Cleared before notifyDestroyed, so a second call made during the end, such as
			// through destroyApp, finds null and ends nothing again.
			midlet = null;
			ended.notifyDestroyed();
		}
	}
}
