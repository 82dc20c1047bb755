package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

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
        super.addSignedParams((Hashtable) null);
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
    private static Vector parseCarriers(String resultXML) throws IOException, PositionedException
    {
        Vector vec = new Vector();
	
        ByteArrayInputStream stream = new ByteArrayInputStream(resultXML.getBytes());
        TokenReader parser = new TokenReader();
        parser.open(stream, null);
	
        int type;
        // 1 ends the document, 2 starts a tag
        while((type = parser.nextEvent()) != 1)
        {
		if(type == 2)
		{
			String name = parser.currentName;
			if(nameKey.equals(name))
			{
				Hashtable row = new Hashtable();
				// Only names are decoded; values are stored as read.
				row.put(nameKey, UrlDecoder.decode(parser.readText()));
				// skip to next pair
				parser.nextEvent();
				row.put(valueKey, parser.readText());
				vec.addElement(row);
			}
		}
        }
        return vec;
    }
}
