/*
 * Keeps a single string in record 1 of the "id.cre" record store. The constructor opens or creates
 * the store and reads the record into storedValue, which stays empty when the store is new. save
 * overwrites record 1 but leaves storedValue unchanged.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class IdStore
{
    public String storedValue = "";
    private RecordStore store = null;

    public IdStore()
    {
        try
        {
            store = RecordStore.openRecordStore("id.cre", true);
            readRecord();
        }
        catch (RecordStoreException e)
        {
            System.err.println("Error opening store: " + e.getMessage());
        }
    }

    public final void save(String id)
    {
        writeRecord(1, id);
    }

    private void writeRecord(int recordId, String data)
    {
        byte bytes[] = data.getBytes();
        try
        {
            // setRecord only replaces an existing record, which is why readRecord makes sure
            // record 1 exists; failures are printed, not thrown.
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
            if (store.getNumRecords() >= 1)
            {
                bytes = new byte[store.getRecordSize(1)];
                int numBytes = store.getRecord(1, bytes, 0);
                storedValue = new String(bytes, 0, numBytes);
            }
            else
            {
                // we need at least one record for write to work
                bytes = new byte[0];
                // In a new store this empty record gets ID 1, the ID that save writes to.
                store.addRecord(bytes, 0, bytes.length);
            }
        }
        catch (Exception ex)
        {
            System.err.println("Error reading store: " + ex.getMessage());
        }
    }
}
