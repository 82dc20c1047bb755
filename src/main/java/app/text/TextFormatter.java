package app.text;

/**
 * Puts parameters into text: each {n} becomes params[n].
 */
public final class TextFormatter {

	/**
	 * Text with no {n} in range, or no params, comes back as it was. The third argument is not
	 * used.
	 */
	public String format(String text, Object[] params, Object unused) {
		if (text == null || params == null || params.length == 0) return text;
		StringBuffer out = new StringBuffer();
		int from = 0;
		int open;
		while ((open = text.indexOf('{', from)) >= 0) {
			// The close brace is searched from the open one, so "{a{1}" does not parse as a number
			// and is copied unchanged.
			int close = text.indexOf('}', open);
			if (close < 0) break;
			int n;
			try {
				n = Integer.parseInt(text.substring(open + 1, close));
			} catch (NumberFormatException e) {
				n = -1;
			}
			out.append(text.substring(from, open));
			// Example: "{0} sent" with {"3"} gives "3 sent".
			if (n >= 0 && n < params.length) out.append(params[n]);
			else out.append(text.substring(open, close + 1));
			from = close + 1;
		}
		out.append(text.substring(from));
		return out.toString();
	}
}
