package unnamed;

/**
 * Collects a series of string values
 * that can be sorted and concatenated.
 */
public final class StringJoiner
{
    /**
     * Fixed capacity set by the constructor; it never grows.
     */
    private String[] items;
    private int count;
    private static String SEPARATOR = "&";

    /**
     * Ctor. Constructs a StringJoiner 
     * with the specified array length.
     * The number of items must be 
     * specified before instantiating
     * the StringJoiner. Call the add()
     * method to add items to the joiner.
     */
    public StringJoiner(int len)
    {
        items = new String[len];
        count = 0;
    }

    /**
     * Adds the item to the end of
     * array.
     * WARNING: THIS METHOD CALLS WILL ONLY WORK IF THERE
     * IS ENOUGH SPACE IN THE ARRAY. PRIOR TO USE, YOU MUST CREATE A JOINER WITH A ENOUGH
     * ITEMS TO BE ADDED.
     */
    public final void add(String item)
    {
        // Throws ArrayIndexOutOfBoundsException once count reaches the length given to the
        // constructor.
        items[count++] = item;
    }

    /**
     * Sorts the items in the array
     * using the natural String comparison
     * ordering.
     */
    public final void sort()
    {
        // Insertion sort over the first count items; equal items are moved too, so equal strings
        // may swap order.
        for (int i = 1; i < count; i = i + 1)
        {
            String x = items[i];
            int j = i - 1;
            // Null items would throw here.
            while (j >= 0 && items[j].compareTo(x) >= 0)
            {
                items[j + 1] = items[j];
                j = j - 1;
            }
            items[j + 1] = x;
        }
    }

    /**
     * Concatenates the items array into a single string value.
     */
    public final String concatenate()
    {
        // reset the buffer
        String output = new String();
        // building output string
        for (int i = 0; i < count; i = i + 1)
        {
            // join the item string
            output += items[i];
        }
        return output;
    }
    
    /**
     * Joins the items with the separator, like
     * the join() method of the JavaScript Array object.
     */
    public final String joinWithSeparator()
    {
        // reset the buffer
        String output = new String();
        // building output string
        for (int i = 0; i < count-1; i = i + 1)
        {
                // join each only if there's another to join
                output += items[i] + SEPARATOR;
        }
        // add last item, if there is one
        if (count > 0) output +=items[count-1];
        return output;
    }
}
