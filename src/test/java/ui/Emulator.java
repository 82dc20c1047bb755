package ui;

import static org.junit.Assert.fail;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import app.text.Dialogs;

/** Starts the MIDlet in MicroEmulator, in this JVM, and waits on its screens. */
public class Emulator {

	public static FreeTextMobileUI start() {
		// The system class loader makes the MIDlet share this JVM's statics, such as
		// Dialogs.midlet. The "memory" RMS keeps record stores in memory only.
		Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "ui.FreeTextMobileUI"});
		return Dialogs.midlet;
	}

	/** Shows the screen as the MIDlet's own navigation does, and waits for it. */
	public static void show(FreeTextMobileUI midlet, Displayable screen) throws InterruptedException {
		Dialogs.replace(midlet.getDisplay(), screen);
		waitFor(midlet, screen);
	}

	/** Gives the command to the screen as a soft key does. */
	public static void press(Command command, Displayable screen) {
		MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(command, screen);
	}

	/** Waits until the MIDlet shows the screen. */
	public static void waitFor(FreeTextMobileUI midlet, Displayable screen) throws InterruptedException {
		// Polls 100 times at 50 ms, about 5 s, then fails naming both the expected and the shown
		// screen.
		for (int i = 0; i < 100; i++) {
			if (midlet.getDisplay().getCurrent() == screen) return;
			Thread.sleep(50);
		}
		fail("not shown: " + screen + ", shown: " + midlet.getDisplay().getCurrent());
	}
}
