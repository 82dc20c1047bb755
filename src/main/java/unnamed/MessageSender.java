package unnamed;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import ui.FreeTextMobileUI;

/**
 * Sends a message to a recipient
 * on a specified network, via a 
 * webservice request. If the message
 * is sent, it updates a list of
 * messages sent.
 */
public final class MessageSender implements Step
{
    private Hashtable fields = new Hashtable();
    
    /**
     * Ctor. Constructs a MessageSender
     * instance, initializing it with
     * the data provided in the message
     * view's form.
     */
    public MessageSender(Form form)
    {
        // Fields are read by form position: 0 from, 1 to, 3 carrier choice, 4 subject, 5 message.
        // Index 2 is skipped, and reordering the form breaks these casts.
        fields.put("from", ((TextField) form.get(0)).getString());
        fields.put("to", ((TextField) form.get(1)).getString());
        // The carrier id is stored as a decimal string so it compares equal to the carrier strings
        // kept in the saved lists.
        fields.put("carrier", ((CarrierChoice) form.get(3)).getSelectedId() + "");
        fields.put("subject", ((TextField) form.get(4)).getString());
        fields.put("message", ((TextField) form.get(5)).getString());
    }

    /**
     * Executes the send request.
     * If successful, it updates the last message,
     * recent numbers, and sent messages used to display
     * the most recent lists to the user.
     */
    public final void execute() throws Exception
    {
        // send the request and get the results
        ApiRequest request = RequestFactory.create("MESSAGE");
        request.addSignedParams(fields);
        request.send();
        Vector results = request.parseResults();
        // get the first result
        Hashtable result = (Hashtable) results.elementAt(0);
        // see if there were any errors
        
        String responseValue = (String) result.get(SendTextRequest.responseKey);
        // success
        if (responseValue.equals("1"))
        {
            // update last message
            LastMessageStore lms = new LastMessageStore();
            lms.save((String)fields.get("from"));
            // update sentMessages collection
            Hashtable message = new Hashtable();
            message.put("name", fields.get("from"));
            message.put("number", fields.get("to"));
            message.put("carrier", fields.get("carrier"));
            message.put("time", TextUtils.formatDate(new Date(System.currentTimeMillis()), false));
            // trim old and add new
            if (FreeTextMobileUI.sentMessages.size() >= 10)
            {
                FreeTextMobileUI.sentMessages.removeElementAt(0);
            }
            FreeTextMobileUI.sentMessages.addElement(message);
            // save collection
            CallRecordStore rms = new CallRecordStore();
            rms.saveEntries(FreeTextMobileUI.sentMessages);
            // Replaced with what the store holds after saving, so memory matches the persisted
            // list.
            FreeTextMobileUI.sentMessages = rms.entries;
            // update savedNumbers
            Hashtable contact = new Hashtable();
            contact.put("name", fields.get("from"));
            contact.put("number", fields.get("to"));
            contact.put("carrier", fields.get("carrier"));
            // add only if not already in the list
            // (check carrier id and number)
            if (!isDuplicate(contact, FreeTextMobileUI.savedNumbers))
            {
                FreeTextMobileUI.savedNumbers.addElement(contact);
                // Checked after adding, so this list tops out at 9 entries, not 10.
                if (FreeTextMobileUI.savedNumbers.size() >= 10)
                {
                    FreeTextMobileUI.savedNumbers.removeElementAt(0);
                }
            }
            // save list
            RecentStore rns = new RecentStore();
            rns.saveContacts(FreeTextMobileUI.savedNumbers);
            FreeTextMobileUI.savedNumbers = rns.contacts;
        }
        else // send failed
        {
            // show the message the API returned
            throw new Exception(responseValue);
        }
    }
    
    /**
     * Determines if a contact is in the 
     * list of recently contacted
     * numbers.
     */
    private static boolean isDuplicate(Hashtable contact, Vector contacts)
    {
        boolean foundContact = false;
        // loop through existing to see if we've already got this
        for (int i = 0; i < contacts.size(); i++)
        {
            Hashtable temp = (Hashtable) contacts.elementAt(i);
            String tempNum = (String)temp.get("number");
            String tempCarrier = (String)temp.get("carrier");
            // compare number and carrier 
            if (tempNum.equals(contact.get("number")) && tempCarrier.equals(contact.get("carrier")))
            {
                foundContact = true;
                break;
            }
        }
        return foundContact;
    }
}
