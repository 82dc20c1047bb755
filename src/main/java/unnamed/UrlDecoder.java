package unnamed;

public final class UrlDecoder
{
    /**
     * Only %26 is decoded; other percent escapes stay as written.
     */
    public static String decode(String encodedUrl)
    {
        // null check
        if (encodedUrl == null)
        {
            return null;
        }

        // decode escaped ampersands
        encodedUrl = replaceAll(encodedUrl, "%26", "&");

        return encodedUrl;
    }

    private static String replaceAll(String text, String searchString, String replacementString)
    {
        // will be faster to search first, since no new garbage created if
        // nothing found
        int start = text.indexOf(searchString);
        if (start == -1) // not found
        {
            return text;
        }
        // we found a match, setup for fast replacements
        int substringLength = searchString.length();
        char[] source = text.toCharArray();
        StringBuffer result = new StringBuffer();
        int startSearchFromIndex = 0;
        while (start != -1)
        {
            // Copies the text between the previous match and this one, then the replacement.
            result.append(source, startSearchFromIndex, start - startSearchFromIndex);
            result.append(replacementString);
            // Searching resumes past the match, so the replacement text is never rescanned.
            startSearchFromIndex = start + substringLength;
            start = text.indexOf(searchString, startSearchFromIndex);
        }
        // copy the remaining tail end
        result.append(source, startSearchFromIndex, source.length - startSearchFromIndex);

        return result.toString();
    }

}
