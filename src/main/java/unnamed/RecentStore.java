package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Each contact is stored as three consecutive records in the order name, number, carrier, so
 * contact i occupies record ids 3i+1 to 3i+3.
 */
public final class RecentStore {
   // Declare vector to save contacts in progams memory
  public Vector contacts = new Vector();

  // Declare a reference to the RecordStore
  private RecordStore store = null;

  public RecentStore() {
    try {
      // Tell rms to open a history store with mode to
      // create a new store if one does not already exist
      store = RecordStore.openRecordStore("menuRecent.cre", true);
      // Loading happens only when the store opened; on failure store stays null and contacts stays
      // empty.
      loadContacts();
    } catch (RecordStoreException e) {
      System.err.println("Error opening store: " + e.getMessage());
    }
  }

  /**
   * Records are overwritten in place; saving fewer contacts than before starts the store afresh,
   * so no old trailing records are left.
   */
  public final void saveContacts(Vector contacts) {
    this.contacts = contacts;

    String name, number, carrier;
    Hashtable contact;

    // index is set to 1 for RMS else 0
    int record = 1;
    try {
      if (store.getNumRecords() > contacts.size() * 3) {
        store.closeRecordStore();
        RecordStore.deleteRecordStore("menuRecent.cre");
        store = RecordStore.openRecordStore("menuRecent.cre", true);
      }
    } catch (RecordStoreException e) {
      System.err.println("Error clearing store: " + e.getMessage());
    }

    for (int i = 0; i < contacts.size(); i++) {
      contact = (Hashtable)contacts.elementAt(i);
      name = (String)contact.get("name");
      number = (String)contact.get("number");
      carrier = (String)contact.get("carrier");
      // Each field is written in turn, so the ids stay in step with the three-records-per-contact
      // layout that loadContacts reads back.
      writeRecord(record++, name);
      writeRecord(record++, number);
      writeRecord(record++, carrier);
    }
  }

/*
 * writeRecord()
 *
 * Writes a new or replacement record to record store
 */
  private void writeRecord(int rec, String s) {
    byte[] record = s.getBytes();

    // Try to replace the record using setRecord, adding
    // it as a new record if replacing fails.
    try {
      // Any failure here, including a missing record id, falls through to addRecord, which appends
      // at the next free id rather than at rec.
      store.setRecord(rec, record, 0, record.length);
    } catch (Exception e) {
      try {
        store.addRecord(record, 0, record.length);
      } catch (RecordStoreNotOpenException ex) {
        System.err.println("Error adding record." + ex.getMessage());
      } catch (RecordStoreException ex) {
        System.err.println("Error adding record." + ex.getMessage());
      }
    }
  }

/*
 * loadContacts()
 *
 * Read contacts from RMS
 */
  private void loadContacts() {
    try {
      String name, number, carrier;
      Hashtable contact = null;
      int availableRecords = store.getNumRecords();

      // index starts at 1 for RMS versus 0 for program
      int recIndex = 1;

      // clear out any existing stored records
      contacts.removeAllElements();

      // A full triple must fit before reading: with 7 records, triples start at 1 and 4, and
      // record 7 alone is not read.
      while (recIndex <= availableRecords - 2) {
        // get the first string in record set
        byte[] rec = new byte[store.getRecordSize(recIndex)];
        int len = store.getRecord(recIndex, rec, 0);
        name = new String(rec, 0, len);
        recIndex++;

        // get second string in record set
        rec = new byte[store.getRecordSize(recIndex)];
        len = store.getRecord(recIndex, rec, 0);
        number = new String(rec, 0, len);
        recIndex++;

        // get third string in record set
        rec = new byte[store.getRecordSize(recIndex)];
        len = store.getRecord(recIndex, rec, 0);
        carrier = new String(rec, 0, len);
        recIndex++;

        // store strings in Hashtable and add to vector
        contact = new Hashtable();
        contact.put("name", name);
        contact.put("number", number);
        contact.put("carrier", carrier);
        contacts.addElement(contact);
      }
    } catch (Exception e) {
      // A failure partway keeps the contacts already added before it.
      System.err.println("Error reading store: " + e.getMessage());
    }
  }

}
