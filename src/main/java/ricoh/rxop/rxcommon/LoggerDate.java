/*
 * Captures the current moment at construction and splits Date.toString() output into weekday,
 * month, day, time, zone and year fields. The month abbreviation is turned into a value through a
 * twelve-row table built at class load. getDate joins year, month and day with no separator, and
 * getDateTime adds the time after a space. Fields are set only by the constructor.
 */
package ricoh.rxop.rxcommon;

import java.util.Date;
import java.util.StringTokenizer;

public class LoggerDate
{
	private Date   date = null;
	private String year = null;
	private String month = null;
	private String day = null;
	private String dayOfWeek = null;
	private String time = null;
	private String timeZone = null;

	private static final String[][] monthTable;

	static
	{
		// Two decode passes fill these 24 slots; in each monthTable row, column 1 is the text
		// matched and column 0 the value returned.
		String[] s = new String[24];
		int next = decodeInto(s, 0, "", 2);
		// The second pass starts at the index the first returned, so its segments land after the
		// first group.
		decodeInto(s, next, "", 3);
		monthTable = new String[][]{
			{s[5], s[10]},
			{s[0], s[1]},
			{s[6], s[17]},
			{s[16], s[22]},
			{s[19], s[12]},
			{s[15], s[11]},
			{s[13], s[9]},
			{s[18], s[20]},
			{s[7], s[2]},
			{s[14], s[3]},
			{s[21], s[4]},
			{s[23], s[8]},
		};
	}
	
	public LoggerDate()
	{
		date = new Date();

		StringTokenizer st = new StringTokenizer(date.toString());
		int index = 0;

		// Date.toString gives six space-separated tokens in this order; the default branch still
		// consumes any extra token so the loop ends.
		while (st.hasMoreTokens()) {
			switch (index) {
			case 0:
				dayOfWeek = st.nextToken();
				break;
			case 1:
				// Stays null when no table row matches the token.
				month = toMonthNumber(st.nextToken());
				break;
			case 2:
				day = st.nextToken();
				break;
			case 3:
				time = st.nextToken();
				break;
			case 4:
				timeZone = st.nextToken();
				break;
			case 5:
				year = st.nextToken();
				break;
			default:
				st.nextToken();
				break;
			}
			index++;
		}
	}

	private String toMonthNumber(String monthText)
	{
		String monthNumber = null;
		// Scans all twelve rows without stopping, matching case-insensitively; if several rows
		// match, the last one wins.
		for (int i = 0; i < 12; i++)
		{
			if (monthText.equalsIgnoreCase(monthTable[i][1]))
			{
				monthNumber = monthTable[i][0];
			}
		}
		return monthNumber;
	}

	public String getDate()
	{
		// Any field left null is printed as the text "null" by string concatenation.
		return year + "" + month + "" + day;
	}

	public String getTime()
	{
		return time;
	}

	public String getDateTime()
	{
		return getDate() + " " + getTime();
	}

	public String getDayOfWeek()
	{
		return dayOfWeek;
	}

	public String getTimeZone()
	{
		return timeZone;
	}

	@Override
	public String toString()
	{
		return dayOfWeek + " " + year + " " + month + " " + day + " " + time + " " + timeZone;
	}
	
	// Splits the data into length-prefixed segments, unmasks each with a repeating XOR key
	// and stores them from the given index on; returns the next free index.
	private static int decodeInto(String[] out, int index, String data, int firstLength)
	{
		final int[] key = {109, 124, 87, 117, 87, 39, 63};
		int pos = 0;
		int length = firstLength;
		while (true)
		{
			char[] chars = data.substring(pos, pos + length).toCharArray();
			for (int k = 0; k < chars.length; k++)
				chars[k] ^= key[k % 7];
			out[index++] = new String(chars).intern();
			pos += length;
			if (pos >= data.length()) return index;
			length = data.charAt(pos);
			pos++;
		}
	}
}
