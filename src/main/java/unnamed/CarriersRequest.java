package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Constructs the web service request for getting
 * the list of wireless carriers from the 
 * web service.
 */
public final class CarriersRequest extends ApiRequest
{
    public static String carriersPath = "carriers.php";
    public static String nameKey = "n";
    public static String valueKey = "v";
    /**
     * Ctor. Sets the endpoint to
     * carriersPath.
     */
    public CarriersRequest()
    {
        super.setEndpoint(carriersPath);
        // Called with no parameters, so only the signed base parameters are sent.
        super.addSignedParams(null);
    }
    /**
     * Parses the raw response.
     */
    public final Vector parseResults() throws Exception
    {
        try
	{
		return parseCarriers(response);

	}
	catch (Exception ex)
	{
    		ex.printStackTrace();
    		throw ex;
    	}
    }
    
    /**
     * Parses the carrier response XML into
     * a collection of name/value pairs.
     */
    private static Vector parseCarriers(String resultXML) throws IOException, XmlPullParserException
    {
        Vector vec = new Vector();
	
        ByteArrayInputStream stream = new ByteArrayInputStream(resultXML.getBytes());
        KXmlParser parser = new KXmlParser();
        parser.setInput(stream, null);
	
        int type;
        while((type = parser.next()) != XmlPullParser.END_DOCUMENT)
        {
		if(type == XmlPullParser.START_TAG)
		{
			String name = parser.getName();
			if(nameKey.equals(name))
			{
				Hashtable row = new Hashtable();
				// Only names are decoded; values are stored as read.
				row.put(nameKey, UrlDecoder.decode(parser.nextText()));
				// skip to next pair
				parser.next();
				row.put(valueKey, parser.nextText());
				vec.addElement(row);
			}
		}
        }
        return vec;
    }
}
