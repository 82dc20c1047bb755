/*
 * Stores the carrier list as one "~"-delimited string in record 1 of the "carrier.cre" record
 * store. The constructor opens the store and loads that record into carriers as Hashtables keyed
 * by CarriersRequest.nameKey and valueKey. save turns such a Vector back into the string and
 * overwrites the record. getInstance returns one shared instance, created on its first call.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class CarrierStore
{
    public Vector carriers = new Vector();
    private RecordStore store = null;
    private static CarrierStore instance = null;
    
    public static CarrierStore getInstance()
    {
    		if(instance == null)
    		{
    			instance = new CarrierStore();
    		}
    		return instance;
    }

    public CarrierStore()
    {
        try
        {
            // Passing true creates the store if it does not exist, so a first run starts with zero
            // records and load adds nothing.
            store = RecordStore.openRecordStore("carrier.cre", true);
            load();
        }
        catch (RecordStoreException e)
        {
            System.err.println("Error opening store: " + e.getMessage());
        }
    }

    public final void save(Vector collection)
    {
        String data = "";
        // iterate collection and convert into a string
        for (int i=0; i < collection.size(); i = i + 1)
        { 
            Hashtable htbl = (Hashtable)    collection.elementAt(i);  
            String n = (String) htbl.get(CarriersRequest.nameKey);
            String v = (String) htbl.get(CarriersRequest.valueKey);
        		// Each pair ends with a separator, so two carriers give "A~1~B~2~".
        		data += n+"~"+v+"~";  
        }
        writeRecord(1, data);
    }

    private void writeRecord(int recordId, String data)
    {
        byte bytes[] = data.getBytes();
        try
        {
		// Overwrite at position 1
		store.setRecord(recordId, bytes, 0, bytes.length);
        } catch (Exception ex) {
		// Reached when setRecord fails, for example before any record exists; the data is then
		// stored as a new record instead.
		try {
			store.addRecord(bytes, 0, bytes.length);
	        } catch (RecordStoreNotOpenException e) {
        			System.err.println("Error adding record." + e.getMessage());
                }
			catch (RecordStoreException e) {
            			System.err.println("Error adding record." + e.getMessage());
                }
		}

    }

    private void load()
    {
        try
        {
		if(store.getNumRecords() > 0)
		{
			byte bytes[] = null;
	            bytes = store.getRecord(1);
        	    String data = new String(bytes);
	            Vector tokens = TextUtils.split(data, "~");
		    	// The trailing separator leaves an empty last token, so "A~1~B~2~" splits into
		    	// five tokens, and the bound of size minus one yields pairs at 0 and 2 only.
		    	for(int i=0; i < tokens.size() - 1; i+=2)
	            {
		    		Hashtable htbl = new Hashtable();
		    		htbl.put( CarriersRequest.nameKey, tokens.elementAt(i));
		    		htbl.put( CarriersRequest.valueKey, tokens.elementAt(i+1));
		    		carriers.addElement(htbl);
	            }
		}
        }
        catch (Exception ex)
        {
            System.err.println("Error reading store: " + ex.getMessage());
        }
    }
    
    public final void close()
    {
    		try {
			store.closeRecordStore();
    		} catch (RecordStoreNotOpenException e) {
    			e.printStackTrace();
		} catch (RecordStoreException e) {
    			e.printStackTrace();
		} 
    }
}
