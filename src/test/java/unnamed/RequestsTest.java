/*
 * Checks how requests build their URLs and how the carriers answer and the send answer are parsed
 * from XML.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;
import org.xmlpull.v1.XmlPullParserException;

import ui.FreeTextMobileUI;

public class RequestsTest {

	@Test
	public void queryIsSortedJoinedAndEscaped() {
		// The URL carries the device id, so the id is fixed to make the expected string exact.
		FreeTextMobileUI.deviceId = "42";
		assertEquals("http://api.example/carriers.php?id=42&v=1.0", new CarriersRequest().url);
		Hashtable fields = new Hashtable();
		fields.put("to", "5551234");
		fields.put("from", "Ann Lee");
		fields.put("message", "At 5? a:b/c@d#e\r\nok");
		ApiRequest request = RequestFactory.create("MESSAGE");
		// The request adds id and v, sorts all pairs by name (from, id, message, to, v), and
		// escapes space, ?, :, /, @, #, CR and LF as %XX.
		request.addSignedParams(fields);
		assertEquals("http://api.example/sendText.php?from=Ann%20Lee&id=42"
				+ "&message=At%205%3F%20a%3Ab%2Fc%40d%23e%0D%0Aok&to=5551234&v=1.0", request.url);
	}

	@Test
	public void carriersAnswerGivesDecodedNamesAndMalformedThrows() throws Exception {
		CarriersRequest request = new CarriersRequest();
		// Names arrive with & written as %26, as ApiServer writes them, and parseResults decodes
		// them; each carrier becomes a table with keys n and v.
		request.response = "<carriers><carrier><n>AT%26T</n><v>1</v></carrier>"
				+ "<carrier><n>Sprint</n><v>4</v></carrier></carriers>";
		Vector carriers = request.parseResults();
		assertEquals(2, carriers.size());
		assertEquals("AT&T", ((Hashtable) carriers.elementAt(0)).get("n"));
		assertEquals("1", ((Hashtable) carriers.elementAt(0)).get("v"));
		assertEquals("4", ((Hashtable) carriers.elementAt(1)).get("v"));
		// Cut-off XML must throw XmlPullParserException rather than give a partial list.
		request.response = "<carriers><carrier><n>AT";
		try {
			request.parseResults();
			fail("a malformed answer gave carriers");
		} catch (XmlPullParserException expected) {
		}
	}

	@Test
	public void sendAnswerGivesTheResponseTextAndMalformedThrows() throws Exception {
		SendTextRequest request = new SendTextRequest();
		// The text of the response element comes back as a single table under the key response.
		request.response = "<response>Unknown carrier</response>";
		Vector results = request.parseResults();
		assertEquals(1, results.size());
		assertEquals("Unknown carrier", ((Hashtable) results.elementAt(0)).get("response"));
		request.response = "<response>1</respo";
		try {
			request.parseResults();
			fail("a malformed answer gave a response");
		} catch (XmlPullParserException expected) {
		}
	}
}
