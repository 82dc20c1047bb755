/*
 * Starts one MIDlet for the class and checks its main form, device id, menu and help screens. The
 * tests share that MIDlet in no fixed order, so each test that needs the menu opens it, either by
 * command or through Emulator.show.
 */
package ui;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.IdStore;

public class FreeTextMobileUITest {
	static FreeTextMobileUI midlet;

	@BeforeClass
	public static void startMidlet() throws Exception {
		midlet = Emulator.start();
		Emulator.waitFor(midlet, midlet.getMainForm());
	}

	@Test
	public void startShowsMainFormAndStoresDeviceId() {
		Form main = midlet.getMainForm();
		assertEquals("Free Text Mobile", main.get(0).getLabel());
		StringItem recent = (StringItem) main.get(1);
		assertEquals("Recent text messages sent:", recent.getLabel());
		assertEquals("\n  -No text messages sent.", recent.getText());
		assertTrue(FreeTextMobileUI.deviceId.length() > 0);
		// A fresh IdStore reads the id back, so this shows it reached the record store and is not
		// only kept in the static field.
		assertEquals(FreeTextMobileUI.deviceId, new IdStore().storedValue);
	}

	@Test
	public void menuListsRowsAndCancelReturns() throws Exception {
		midlet.commandAction(midlet.getMenuCommand(), midlet.getMainForm());
		List menu = midlet.getMenuList();
		Emulator.waitFor(midlet, menu);
		assertEquals(3, menu.size());
		assertEquals("Create New", menu.getString(0));
		assertEquals("Refresh carrier list", menu.getString(1));
		assertEquals("Help", menu.getString(2));
		midlet.commandAction(midlet.getCancelCommand(), menu);
		Emulator.waitFor(midlet, midlet.getMainForm());
	}

	@Test
	public void helpRowOpensHelpAndOkReturnsToMenu() throws Exception {
		List menu = midlet.getMenuList();
		Emulator.show(midlet, menu);
		// The last row is chosen rather than row 2, so any saved-number rows above Help do not
		// change which row is picked.
		menu.setSelectedIndex(menu.size() - 1, true);
		midlet.commandAction(List.SELECT_COMMAND, menu);
		Emulator.waitFor(midlet, midlet.getHelpForm());
		assertEquals("Help", midlet.getHelpForm().getTitle());
		midlet.commandAction(midlet.getOkCommand(), midlet.getHelpForm());
		Emulator.waitFor(midlet, menu);
	}
}
