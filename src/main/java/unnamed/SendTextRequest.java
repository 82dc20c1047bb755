package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Constructs a SendText web service request and
 * parses the response into a collection of key/value
 * pairs where the data is stored.
 */
public final class SendTextRequest extends ApiRequest
{
    public static String sendPath = "sendText.php";
    public static String responseKey = "response";

    /**
     * Ctor. Sets the endpoint.
     */
    public SendTextRequest()
    {
        super.setEndpoint(sendPath);
    }

    /**
     * Parses the response string into
     * discrete key/value pairs.
     */
    public final Vector parseResults() throws Exception
    {
        try
        {
            // A parse error is printed and passed on to the caller.
            return parseResponse(response);
        }
        catch (Exception ex)
	{
    		ex.printStackTrace();
    		throw ex;
    	}
    }
    
    /**
     * Parses the response XML document
     * for the SendText request into
     * a collection of key/value
     * pairs. Each hash table stored
     * in the vector represents one
     * XML element.
     */
    private static Vector parseResponse(String resultXML) throws IOException, XmlPullParserException
    {
        Vector vec = new Vector();
        // One Hashtable is shared, so several response elements add the same object repeatedly,
        // holding only the last text.
        Hashtable row = new Hashtable();
        ByteArrayInputStream stream = new ByteArrayInputStream(resultXML.getBytes());
        KXmlParser parser = new KXmlParser();

        parser.setInput(stream, null);
	
        int type;
        while((type = parser.next()) != XmlPullParser.END_DOCUMENT)
        {
		if(type == XmlPullParser.START_TAG)
		{
    			String name = parser.getName();
			if(responseKey.equals(name))
			{
				row.put(responseKey, parser.nextText());
				vec.addElement(row);
    			}
		}
        }
        return vec;
    }
}
