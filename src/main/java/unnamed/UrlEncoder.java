/*
 * Percent-encodes only space, ?, :, /, @, #, newline and carriage return, and copies every other
 * character, including % and &, unchanged. A null input returns null.
 */
package unnamed;

public final class UrlEncoder
{
	public static String encode(String url)
	{
		// null check
		if (url == null)
		{
			return null;
		}

		// run the encoding algorithm
		StringBuffer encodedString = new StringBuffer(url.length());
		for (int index = 0; index < url.length(); index++)
		{
			char currentChar = url.charAt(index);
			switch (currentChar)
			{
			// For example, "a b/c" becomes "a%20b%2Fc".
			case ' ':
				encodedString.append("%20");
				break;
			case '?':
				encodedString.append("%3F");
				break;
			case ':':
				encodedString.append("%3A");
				break;
			case '/':
				encodedString.append("%2F");
				break;
			case '@':
				encodedString.append("%40");
				break;
			case '#':
				encodedString.append("%23");
				break;
			case '\n':
				encodedString.append("%0A");
				break;
			case '\r':
				encodedString.append("%0D");
				break;
			default:
				encodedString.append(currentChar);
			}
		}

		return encodedString.toString();
	}

}
