package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Description: Implements persistance for recent calls.
 */

public final class CallRecordStore
{
   /**
    * Recent call entries, each a Hashtable with "name", "number", "carrier" and "time".
    */
   public Vector entries = new Vector();

   private RecordStore store = null;

   /**
    * Constructor Method
    */
   public CallRecordStore()
   {
      try
      {
         // The second argument creates the store on first use, so a fresh install starts with no
         // records rather than failing.
         store = RecordStore.openRecordStore("recent.cre", true);
         loadEntries();
      }
      catch(RecordStoreException _rse)
      {
         System.err.println("Error opening store: " + _rse.getMessage());
      }
   }

   /**
    * Stores the given entries, four consecutive records per entry.
    *
    * @param _entries
    */
   public void saveEntries(Vector _entries)
   {
      entries = _entries;
      // Record ids in this store are expected to start at 1 and run consecutively, so entry i
      // occupies ids 4i+1 to 4i+4.
      int _recordId = 1;
      // A shorter list than the stored one starts the store afresh, so no old records are left
      // after it to be loaded again.
      try
      {
         if(store.getNumRecords() > _entries.size() * 4)
         {
            store.closeRecordStore();
            RecordStore.deleteRecordStore("recent.cre");
            store = RecordStore.openRecordStore("recent.cre", true);
         }
      }
      catch(RecordStoreException _rse)
      {
         System.err.println("Error clearing store: " + _rse.getMessage());
      }

      for(int i=0; i < _entries.size(); i++)
      {
         Hashtable _entry = (Hashtable)_entries.elementAt(i);
         String _name,_number,_carrier,_time;
         _name    = (String)_entry.get("name");
         _number  = (String)_entry.get("number");
         _carrier = (String)_entry.get("carrier");
         _time    = (String)_entry.get("time");

         // write the record.
         writeRecord(_recordId++, _name);
         writeRecord(_recordId++, _number);
         writeRecord(_recordId++, _carrier);
         writeRecord(_recordId++, _time);
      }
   }

   /**
    * Overwrites the record, or adds a new one if it cannot be set.
    *
    * @param _recordId
    * @param _value
    */
   private void writeRecord(int _recordId, String _value)
   {
      byte[] _rec = _value.getBytes();

      try
      {
         // Overwriting in place keeps earlier ids stable; when the id does not exist yet,
         // setRecord throws and a record is appended instead.
         store.setRecord(_recordId, _rec, 0, _rec.length);
      }
      catch(Exception _se)
      {
         try
         {
            store.addRecord(_rec, 0, _rec.length);
         }
         catch(RecordStoreNotOpenException _rs)
         {
            System.err.println("Error adding record." + _rs.getMessage());
         }
         catch(RecordStoreException _re)
         {
            System.err.println("Error adding record." + _re.getMessage());
         }
      }
   }

   /**
    * Reads the entries back, four consecutive records per entry.
    */
   private void loadEntries()
   {
      try
      {
         String data = null;
         int i = store.getNumRecords();
         int r = 1;
         // Clearing first means a read failure part way leaves only the entries read before it.
         entries.removeAllElements();
         // Only whole groups of four are read; with 7 records the loop stops after ids 1 to 4 and
         // the trailing three are ignored.
         while(r <=   (i-3)  )
         {
            //  name
            byte[] rec = new byte[store.getRecordSize(r)];
            int len = store.getRecord(r++, rec, 0);
            String name = new String(rec, 0, len);
            //  number
            rec = new byte[store.getRecordSize(r)];
            len = store.getRecord(r++, rec, 0);
            String number = new String(rec, 0, len);
            //  carrier
            rec = new byte[store.getRecordSize(r)];
            len = store.getRecord(r++, rec, 0);
            String carrier = new String(rec, 0, len);
            //  time
            rec = new byte[store.getRecordSize(r)];
            len = store.getRecord(r++, rec, 0);
            String time = new String(rec, 0, len);

            Hashtable _entry = new Hashtable();
            _entry.put("name", name);
            _entry.put("number", number);
            _entry.put("carrier", carrier);
            _entry.put("time", time);
            entries.addElement(_entry);
         }
      }
      catch(Exception _e)
      {
         System.err.println("Error reading store: " + _e.getMessage());
      }
   }
}
