/*
 * Checks that each record store keeps what it saves. Every value is read back through a new
 * instance, so it comes from the record store and not from the object that saved it; MicroEmulator
 * is started first to provide the record stores.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import ui.Emulator;

public class StoresTest {

	@BeforeClass
	public static void startEmulator() {
		Emulator.start();
	}

	static Hashtable entry(String[] keys, String[] values) {
		Hashtable entry = new Hashtable();
		for (int i = 0; i < keys.length; i++) entry.put(keys[i], values[i]);
		return entry;
	}

	@Test
	public void carrierStoreKeepsNameValuePairsInOrder() {
		Vector carriers = new Vector();
		carriers.addElement(entry(new String[] {"n", "v"}, new String[] {"AT&T", "1"}));
		carriers.addElement(entry(new String[] {"n", "v"}, new String[] {"Sprint", "2"}));
		// Saved through the shared instance but read through a new one; saving a shorter list
		// afterwards must replace the old records, not add to them.
		CarrierStore.getInstance().save(carriers);
		assertEquals(carriers, new CarrierStore().carriers);
		carriers.removeElementAt(0);
		CarrierStore.getInstance().save(carriers);
		assertEquals(carriers, new CarrierStore().carriers);
	}

	@Test
	public void sentAndSavedNumberStoresKeepEveryFieldAndOnlyTheLastList() {
		String[] sentKeys = {"name", "number", "carrier", "time"};
		Vector sent = new Vector();
		sent.addElement(entry(sentKeys, new String[] {"Ann", "5551234", "1", "Mar 5"}));
		// An empty name is kept as an empty string.
		sent.addElement(entry(sentKeys, new String[] {"", "5559876", "2", "Mar 6"}));
		new CallRecordStore().saveEntries(sent);
		assertEquals(sent, new CallRecordStore().entries);
		Vector first = new Vector();
		first.addElement(sent.elementAt(0));
		// Saving one entry and then two again shows that each save replaces the whole list,
		// whether it shrinks or grows.
		new CallRecordStore().saveEntries(first);
		assertEquals(first, new CallRecordStore().entries);
		new CallRecordStore().saveEntries(sent);
		assertEquals(sent, new CallRecordStore().entries);

		String[] contactKeys = {"name", "number", "carrier"};
		Vector contacts = new Vector();
		contacts.addElement(entry(contactKeys, new String[] {"Ann", "5551234", "1"}));
		contacts.addElement(entry(contactKeys, new String[] {"Bob", "5559876", "2"}));
		new RecentStore().saveContacts(contacts);
		assertEquals(contacts, new RecentStore().contacts);
		contacts.removeElementAt(1);
		new RecentStore().saveContacts(contacts);
		assertEquals(contacts, new RecentStore().contacts);
	}

	@Test
	public void singleValueStoresStartEmptyThenKeepTheLastSave() {
		LastMessageStore last = new LastMessageStore();
		// With nothing saved, the store gives an empty string, not null.
		assertEquals("", last.lastMessage);
		last.save("Ann");
		// A save through another instance overwrites the first value.
		new LastMessageStore().save("Bob");
		assertEquals("Bob", new LastMessageStore().lastMessage);
		new IdStore().save("12345");
		assertEquals("12345", new IdStore().storedValue);
	}
}
