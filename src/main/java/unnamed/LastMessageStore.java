/*
 * Keeps one string in record 1 of the "lastMessage.cre" record store. Construction opens or
 * creates the store and loads that record into lastMessage. When the store has no records, it adds
 * an empty one so later saves can overwrite it, and lastMessage stays empty. save replaces record
 * 1 and does not update lastMessage.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class LastMessageStore
{
    public String lastMessage = "";
    private RecordStore store = null;

    public LastMessageStore()
    {
        try
        {
            store = RecordStore.openRecordStore("lastMessage.cre", true);
            readRecord();
        }
        catch (RecordStoreException e)
        {
            System.err.println("Error opening store: " + e.getMessage());
        }
    }

    public final void save(String name)
    {
        writeRecord(1, name);
    }

    private void writeRecord(int recordId, String data)
    {
        byte bytes[] = data.getBytes();
        try
        {
            // Write errors, including a null store after a failed open, are only printed, so
            // callers get no signal of failure.
            store.setRecord(recordId, bytes, 0, bytes.length);
        }
        catch (Exception ex)
        {
            System.err.println("Error writing store: " + ex.getMessage());
        }
    }

    private void readRecord()
    {
        try
        {
            byte bytes[] = null;
            // if no records, create one
            if (store.getNumRecords() >= 1)
            {
                // allocate byte array with value
                // of record size
                bytes = new byte[store.getRecordSize(1)];
                // attempt to read the data
                int numBytes = store.getRecord(1, bytes, 0);
                // Decodes with the platform default charset, the same one getBytes uses in
                // writeRecord.
                lastMessage = new String(bytes, 0, numBytes);
            }
            else
            {
                // create an empty record -- at least one is
                // required for the write operation to work
                bytes = new byte[0];
                store.addRecord(bytes, 0, bytes.length);
            }
        }
        catch (Exception ex)
        {
            System.err.println("Error reading store: " + ex.getMessage());
        }
    }
}
