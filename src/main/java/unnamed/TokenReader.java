package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads XML event by event, over kXML's pull parser. Events: 1 ends the document, 2 starts a
 * tag, 3 ends a tag, 4 is text.
 */
public final class TokenReader
{
    /**
     * The element name of the last event, or null for text.
     */
    public String currentName;
    private final KXmlParser parser = new KXmlParser();

    public final void open(InputStream stream, String encoding) throws PositionedException
    {
        try
        {
            parser.setInput(stream, encoding);
        }
        catch (XmlPullParserException e)
        {
            throw new PositionedException("Cannot read XML", this, e);
        }
    }

    public final int nextEvent() throws IOException, PositionedException
    {
        try
        {
            int type = parser.next();
            currentName = parser.getName();
            return type;
        }
        catch (XmlPullParserException e)
        {
            throw new PositionedException("Malformed XML", this, e);
        }
    }

    /**
     * Reads the text of the element whose start tag is the current event, ending on its end tag.
     */
    public final String readText() throws IOException, PositionedException
    {
        try
        {
            return parser.nextText();
        }
        catch (XmlPullParserException e)
        {
            throw new PositionedException("Malformed XML", this, e);
        }
    }

    public final String getPosition()
    {
        return parser.getPositionDescription();
    }
}
