package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Image;

/**
 * Implements a Choice object
 * used for displaying and picking
 * carrier objects.
 */
public final class CarrierChoice extends ChoiceGroup
{
    /**
     * Kept in step with the choice items by index; only appendEntry keeps them aligned.
     */
    private Vector entries = new Vector();

    /**
     * Ctor. Calls the superclass
     * constructor and initializes
     * the store for stored
     * selectable IDs.
     */
    public CarrierChoice(String label, int choiceType, String[] stringElements, Image[] imageElements)
    {
        super(label, choiceType, stringElements, imageElements);
    }

    /**
     * Adds a carrier entry to the
     * Choice collection.
     */
    public final int appendEntry(String name, String id)
    {
        // append the name and id
        int index = super.append(name, null);
        // save the id value
        Hashtable entry = new Hashtable();
        entry.put("name", name);
        entry.put("id", id);
        entries.addElement(entry);
        return index;
    }

    /**
     * Gets the id for the selected
     * entity.
     */
    public final int getSelectedId()
    {
        // get the entry stored at the selected index
        Hashtable entry = (Hashtable) entries.elementAt(super.getSelectedIndex());
        // parse the string as an integer
        return Integer.valueOf((String) entry.get("id")).intValue();
    }
    /**
     * sets the selected carrier
     * @param id
     */
    public final void selectById(String id)
    {
        // find the entry with the given id
        for (int i = 0; i < entries.size(); i++)
        {
            Hashtable entry = (Hashtable) entries.elementAt(i);
            String entryId = (String) entry.get("id");
            // Entry ids are never null because appendEntry stores them; an unmatched id leaves the
            // selection unchanged.
            if (entryId.equals(id))
            {
                System.out.println("Found" + id);
                super.setSelectedIndex(i, true);
                break;
            }
        }
    }
    /**
     * Clears all entries, including
     * those in the entries collection,
     * from the Choice.
     */
    public final void deleteAll()
    {
        // call the superclass deleteAll
        super.deleteAll();
        // reset instance variables
        this.entries.removeAllElements();
    }
}
