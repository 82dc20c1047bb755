/*
 * Checks the small text helpers behind the requests: joining query pairs, URL escaping and
 * decoding, splitting and date formatting.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import org.junit.Test;

public class TextRulesTest {

	@Test
	public void joinerSortsConcatenatesAndJoinsWithAmpersands() {
		StringJoiner joiner = new StringJoiner(3);
		joiner.add("v=1.0");
		joiner.add("carrier=2");
		joiner.add("id=7");
		// Capacity 3: sort orders the items as strings, and a fourth add throws
		// ArrayIndexOutOfBoundsException.
		joiner.sort();
		assertEquals("carrier=2id=7v=1.0", joiner.concatenate());
		assertEquals("carrier=2&id=7&v=1.0", joiner.joinWithSeparator());
		try {
			joiner.add("to=1");
			fail("a full joiner took another item");
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
	}

	@Test
	public void encoderEscapesOnlyItsEightCharactersAndDecoderOnlyAmpersands() {
		// Only space, ?, :, /, @, #, LF and CR are escaped, while &, =, + and % pass through and
		// null gives null; the decoder turns only %26 into & and leaves %20 as written.
		assertEquals("a%20b%3F%3A%2F%40%23%0A%0D&=+%", UrlEncoder.encode("a b?:/@#\n\r&=+%"));
		assertNull(UrlEncoder.encode(null));
		assertEquals("AT&T & Co%20", UrlDecoder.decode("AT%26T %26 Co%20"));
		assertEquals("plain", UrlDecoder.decode("plain"));
		assertNull(UrlDecoder.decode(null));
	}

	@Test
	public void splitKeepsEmptySegments() {
		// Three separators give four parts, and the empty parts between and after the last two
		// separators are kept.
		Vector parts = TextUtils.split("Verizon~1~~", "~");
		assertEquals(4, parts.size());
		assertEquals("Verizon", parts.elementAt(0));
		assertEquals("1", parts.elementAt(1));
		assertEquals("", parts.elementAt(3));
	}

	@Test
	public void formatDateTakesEightHoursShowsTwelveForMidnightAndKeepsTheDate() {
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		try {
			// 2026-07-04 08:05 UTC, less eight hours
			Date date = new Date(1783152300000L);
			// 08:05 UTC less eight hours is 00:05, which is shown with 12 rather than 0 as the
			// hour.
			assertEquals("July 4, 12:05 am", TextUtils.formatDate(new Date(date.getTime()), true));
			// Six minutes earlier is 07:59 UTC, which the eight-hour shift moves onto the day
			// before.
			assertEquals("July 3", TextUtils.formatDate(new Date(date.getTime() - 360000), false));
			assertEquals("July 4, 12:05 am", TextUtils.formatDate(date, true));
			// formatDate must not shift the caller's Date in place.
			assertEquals(1783152300000L, date.getTime());
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
