/*
 * Exits through the main form's command and checks that the MIDlet ends and its carrier store
 * closes, then restarts it in the same emulator and checks that the device id survives.
 */
package ui;

import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotOpenException;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

import app.text.Dialogs;

public class ExitTest {

	@Test
	public void exitClosesCarrierStoreAndEndsMidletAndRestartKeepsId() throws Exception {
		FreeTextMobileUI midlet = Emulator.start();
		Emulator.waitFor(midlet, midlet.getMainForm());
		String id = FreeTextMobileUI.deviceId;
		// Opened with false, so the store must already exist; after exit this handle throws
		// RecordStoreNotOpenException.
		RecordStore carrierStore = RecordStore.openRecordStore("carrier.cre", false);

		midlet.commandAction(midlet.getExitCommand(), midlet.getMainForm());
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
		try {
			carrierStore.getNumRecords();
			fail("carrier store still open");
		} catch (RecordStoreNotOpenException expected) {
		}

		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		// The restarted MIDlet's constructor sets Dialogs.midlet, so it holds the new instance.
		FreeTextMobileUI restarted = Dialogs.midlet;
		assertNotSame(midlet, restarted);
		Emulator.waitFor(restarted, restarted.getMainForm());
		assertEquals(id, FreeTextMobileUI.deviceId);
	}
}
