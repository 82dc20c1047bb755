package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * Represents a family of methods for performing
 * string-based operations.
 * 
 */
public final class TextUtils
{
	/**
	 * Eight hours in milliseconds: 8 * 3,600,000.
	 */
	private static int TIMEZONE_OFFSET_MS = 28800000;
	
	/**
	 * Splits a string using a delimiter. The result is placed in a Vector.
	 * 
	 * @param original
	 *            the source string
	 * @param segmentator
	 *            the delimiting string
	 */
	public static Vector split(String original, String segmentator)
	{
		Vector v = new Vector();
		// Every delimiter yields a segment, so "a~b~" gives three entries with an empty last one.
		int i = original.indexOf(segmentator);

		while (i >= 0)
		{
			v.addElement(original.substring(0, i));
			original = original.substring(i + segmentator.length());
			i = original.indexOf(segmentator);
		}
		v.addElement(original);

		return v;
	}
	
	/**
	 * Gets a formatted date for displaying.
	 * @param date
	 * @param showTime
	 */
	public static String formatDate(Date date, boolean showTime)
	{
		// subtract 8 hours to get local time per time zone, on a copy so the caller's date stays
		date = new Date(date.getTime()-TIMEZONE_OFFSET_MS);
		// 12-month names in string array
		String[] months =
	        {
		        "Jan",
			"Feb",
			"Mar",
			"Apr",
			"May",
			"Jun",
			"July",
			"Aug",
			"Sep",
			"Oct",
			"Nov",
			"Dec"
		};

		// The default zone still applies on top of the fixed offset above.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		String year = cal.get(Calendar.YEAR) + "";
		String day = months[cal.get(Calendar.MONTH)] + " " + cal.get(Calendar.DAY_OF_MONTH);
		String dateString = day;
		if (showTime)
		{
			String minute = cal.get(Calendar.MINUTE) + "";
			// Pads to two digits, so minute 5 shows as 05.
			if (minute.length() == 1)
			{
				minute = "0" + minute;
			}
			String am = "am";
			if (cal.get(Calendar.AM_PM) == Calendar.PM)
			{
				am = "pm";
			}
			// Calendar.HOUR reports noon and midnight as 0
			int hour = cal.get(Calendar.HOUR);
			if (hour == 0)
			{
				hour = 12;
			}
			dateString = dateString + ", " + hour + ":" + minute + " " + am;
		}
		return dateString;
	}

}
