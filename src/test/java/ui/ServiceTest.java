/*
 * Runs the jobs that reach the web service against the ApiServer process that StandIn starts,
 * through the MIDlet's own screens and commands. The tests share one MIDlet and its record stores,
 * and each builds on the one before: a loads carriers, b opens the send form, c sends two messages
 * whose numbers d finds as menu rows, e works on the sent and saved lists directly, and f ends the
 * server process, so it must run last.
 */
package ui;

import static org.junit.Assert.*;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.CallRecordStore;
import unnamed.CarrierStore;
import unnamed.LastMessageStore;
import unnamed.MessageSender;
import unnamed.RecentStore;

/** The jobs that reach the web service, through its stand-in; they run in name order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ServiceTest {
	static StandIn standIn;
	static FreeTextMobileUI midlet;

	@BeforeClass
	public static void startStandInAndMidlet() throws Exception {
		// StandIn sets the HTTP proxy properties, so it is created before the MIDlet starts and
		// can make requests.
		standIn = new StandIn();
		midlet = Emulator.start();
		Emulator.waitFor(midlet, midlet.getMainForm());
	}

	@AfterClass
	public static void stopStandIn() {
		// Test f has already ended the process; destroying it again has no effect.
		standIn.process.destroy();
	}

	static void selectMenuRow(int row) throws Exception {
		List menu = midlet.getMenuList();
		Emulator.show(midlet, menu);
		menu.setSelectedIndex(row, true);
		// Goes through the emulator's display access, as a soft key would, rather than calling the
		// MIDlet's commandAction.
		Emulator.press(List.SELECT_COMMAND, menu);
	}

	/**
	 * carrierRow is a row of the carrier choice group, not a carrier id: in c, row 1 is sent as
	 * carrier=2.
	 */
	static void fill(String from, String number, int carrierRow, String subject, String message) {
		midlet.getFromField().setString(from);
		midlet.getNumberField().setString(number);
		midlet.getCarrierChoice().setSelectedIndex(carrierRow, true);
		midlet.getSubjectField().setString(subject);
		midlet.getMessageField().setString(message);
	}

	static void send() throws Exception {
		Emulator.press(midlet.getSendCommand(), midlet.getSendForm());
	}

	static String lastRecorded() {
		// ApiServer prints one "sent ..." line per accepted message; with no lines the result is
		// "", so an assertion fails with a readable message.
		return standIn.lines.isEmpty() ? "" : standIn.lines.get(standIn.lines.size() - 1);
	}

	@Test
	public void a_refreshFetchesDecodesAndStoresCarriers() throws Exception {
		selectMenuRow(1);
		// Row 1 is Refresh carrier list: the updating canvas shows while the request runs, then
		// the menu comes back.
		Emulator.waitFor(midlet, midlet.getUpdatingCanvas());
		Emulator.waitFor(midlet, midlet.getMenuList());
		assertEquals(4, FreeTextMobileUI.carriers.size());
		ChoiceGroup choice = midlet.getCarrierChoice();
		assertEquals("AT&T", choice.getString(0));
		assertEquals("Sprint", choice.getString(3));
		assertEquals(FreeTextMobileUI.carriers, new CarrierStore().carriers);
	}

	@Test
	public void b_createNewLoadsCarriersFirstOrOpensFormWithLastSender() throws Exception {
		// With no carriers in memory, Create New must fetch all four again before the send form
		// opens.
		FreeTextMobileUI.carriers = new Vector();
		selectMenuRow(0);
		Emulator.waitFor(midlet, midlet.getSendForm());
		assertEquals(4, FreeTextMobileUI.carriers.size());
		assertEquals("Send Text Message", midlet.getSendForm().getTitle());

		// The saved name fills the From field of the next form that the New command opens.
		new LastMessageStore().save("Zoe");
		Emulator.show(midlet, midlet.getMenuList());
		Emulator.press(midlet.getNewCommand(), midlet.getMenuList());
		Emulator.waitFor(midlet, midlet.getSendForm());
		assertEquals("Zoe", midlet.getFromField().getString());
	}

	@Test
	public void c_sendRecordsEveryFieldAndListsSentNewestFirst() throws Exception {
		fill("Ann", "5551234", 1, "Hi", "See you at 5?");
		send();
		Emulator.waitFor(midlet, midlet.getSentAlert());
		assertEquals("        Text message sent!", midlet.getSentAlert().getString());
		Emulator.waitFor(midlet, midlet.getMainForm());
		// ApiServer prints its fields from a TreeMap, so the keys come in name order; id and v are
		// added by the request, and the message arrives decoded.
		assertEquals("sent {carrier=2, from=Ann, id=" + FreeTextMobileUI.deviceId
				+ ", message=See you at 5?, subject=Hi, to=5551234, v=1.0}", lastRecorded());

		Emulator.show(midlet, midlet.getSendForm());
		fill("Ann", "5559876", 3, "", "ok");
		send();
		Emulator.waitFor(midlet, midlet.getSentAlert());
		Emulator.waitFor(midlet, midlet.getMainForm());
		String text = midlet.getRecentMessagesItem().getText();
		// Recent messages are listed newest first: the Sprint send (row 3) leads and the Verizon
		// send (row 1) follows.
		assertTrue(text, text.startsWith("\n -5559876 (Sprint) on "));
		assertTrue(text, text.indexOf(" -5551234 (Verizon) on ") > text.indexOf("5559876"));
		assertEquals(2, new CallRecordStore().entries.size());
		assertEquals(2, new RecentStore().contacts.size());
		assertEquals("Ann", new LastMessageStore().lastMessage);
	}

	@Test
	public void d_savedNumberRowOpensFilledFormThatSends() throws Exception {
		List menu = midlet.getMenuList();
		// Saved numbers sit between Refresh carrier list and Help, newest first.
		assertEquals("Create 5559876 (Sprint)", menu.getString(2));
		assertEquals("Create 5551234 (Verizon)", menu.getString(3));
		assertEquals("Help", menu.getString(4));
		selectMenuRow(3);
		Emulator.waitFor(midlet, midlet.getSendForm());
		assertEquals("Ann", midlet.getFromField().getString());
		assertEquals("5551234", midlet.getNumberField().getString());
		ChoiceGroup carrier = (ChoiceGroup) midlet.getSendForm().get(3);
		assertEquals("Verizon", carrier.getString(carrier.getSelectedIndex()));
		midlet.getMessageField().setString("again");
		send();
		Emulator.waitFor(midlet, midlet.getMainForm());
		// Picking the Verizon row restores carrier id 2, and the send carries it without the test
		// touching the carrier choice.
		assertTrue(lastRecorded(), lastRecorded().contains("carrier=2, from=Ann,") && lastRecorded().contains("message=again"));
	}

	static Hashtable contact(String number, String carrier) {
		Hashtable contact = new Hashtable();
		contact.put("name", "");
		contact.put("number", number);
		contact.put("carrier", carrier);
		contact.put("time", "Jan 1");
		return contact;
	}

	@Test
	public void e_senderKeepsTenSentNineSavedAndNoDuplicateNumbers() throws Exception {
		FreeTextMobileUI.sentMessages = new Vector();
		FreeTextMobileUI.savedNumbers = new Vector();
		// Ten sent and nine saved entries fill both lists to their sizes, so the next send must
		// drop the oldest entry of each.
		for (int i = 0; i < 10; i++) FreeTextMobileUI.sentMessages.addElement(contact("100" + i, "1"));
		for (int i = 0; i < 9; i++) FreeTextMobileUI.savedNumbers.addElement(contact("200" + i, "1"));
		Form form = midlet.getSendForm();
		fill("Ann", "3000", 0, "", "");
		new MessageSender(form).execute();
		// Each list keeps its size: 1000 and 2000 leave the front, and 3000 is added at the end.
		assertEquals(10, FreeTextMobileUI.sentMessages.size());
		assertEquals("1001", number(FreeTextMobileUI.sentMessages, 0));
		assertEquals("3000", number(FreeTextMobileUI.sentMessages, 9));
		assertEquals(9, FreeTextMobileUI.savedNumbers.size());
		assertEquals("2001", number(FreeTextMobileUI.savedNumbers, 0));
		assertEquals("3000", number(FreeTextMobileUI.savedNumbers, 8));

		new MessageSender(form).execute();
		// Sending again to the same number and carrier adds no saved entry, so 2001 still leads.
		assertEquals("2001", number(FreeTextMobileUI.savedNumbers, 0));

		fill("Ann", "3000", 1, "", "");
		new MessageSender(form).execute();
		// The same number on another carrier counts as new: 2001 is dropped, and the last entry
		// holds carrier id 2.
		assertEquals("2002", number(FreeTextMobileUI.savedNumbers, 0));
		assertEquals("2", ((Hashtable) FreeTextMobileUI.savedNumbers.elementAt(8)).get("carrier"));
	}

	static String number(Vector list, int index) {
		return (String) ((Hashtable) list.elementAt(index)).get("number");
	}

	@Test
	public void f_failedSendShowsReasonReturnsToFormAndStoresNothing() throws Exception {
		int sent = new CallRecordStore().entries.size();
		Emulator.show(midlet, midlet.getSendForm());
		// ApiServer refuses an empty number; its reason shows in the error alert and nothing is
		// stored.
		fill("Ann", "", 0, "", "no number");
		send();
		Alert error = midlet.getErrorAlert();
		Emulator.waitFor(midlet, error);
		assertEquals("The recipient's number is missing", error.getString());
		Emulator.press(Alert.DISMISS_COMMAND, error);
		Emulator.waitFor(midlet, midlet.getSendForm());
		assertEquals(sent, new CallRecordStore().entries.size());

		standIn.process.destroy();
		// The process is ended and awaited, so the next send cannot connect and the alert shows a
		// request error.
		standIn.process.waitFor();
		fill("Ann", "5551234", 0, "", "down");
		send();
		Emulator.waitFor(midlet, error);
		assertTrue(error.getString(), error.getString().startsWith("Request error ["));
	}
}
