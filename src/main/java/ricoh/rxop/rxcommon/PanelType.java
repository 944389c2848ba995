/*
 * Represents a display panel kind with one shared instance per name: eight predefined constants
 * plus a registry from names to instances. getPanelType trims the name and returns PANEL_UNKNOWN
 * for null or blank input. It returns the registered instance otherwise, registering a new one for
 * an unseen name so later calls get the same object. Each constant's code and its registry key
 * come from different entries of a table unmasked at class load.
 */
package ricoh.rxop.rxcommon;

import java.util.HashMap;
import java.util.Map;

public class PanelType
{
	private final String code;

	/**
	 * Keys are trimmed name strings and values are PanelType; it grows whenever getPanelType meets
	 * a new name.
	 */
	private static Map panelsByName;

	public static final PanelType LCD_2;

	public static final PanelType LCD_4;

	public static final PanelType HVGA;

	public static final PanelType WVGA;

	public static final PanelType UWVGA;

	public static final PanelType SVGA;

	public static final PanelType WSVGA;

	public static final PanelType PANEL_UNKNOWN;

	static
	{
		// Two decode passes fill these 16 slots; the second starts where the first stopped.
		final String[] names = new String[16];
		int next = decodeNames(names, 0, "", 4);
		decodeNames(names, next, "", 5);
		panelsByName = new HashMap();
		LCD_2 = new PanelType(names[1]);
		LCD_4 = new PanelType(names[3]);
		HVGA = new PanelType(names[0]);
		WVGA = new PanelType(names[4]);
		UWVGA = new PanelType(names[8]);
		SVGA = new PanelType(names[7]);
		WSVGA = new PanelType(names[2]);
		PANEL_UNKNOWN = new PanelType(names[13]);

		panelsByName.put(names[10], LCD_2);
		panelsByName.put(names[15], LCD_4);
		panelsByName.put(names[12], HVGA);
		panelsByName.put(names[9], WVGA);
		panelsByName.put(names[14], UWVGA);
		panelsByName.put(names[11], SVGA);
		panelsByName.put(names[5], WSVGA);
		panelsByName.put(names[6], PANEL_UNKNOWN);
	}

	private PanelType(String code)
	{
		this.code = code;
	}

	public static PanelType getPanelType(String type)
	{
		if(type == null) return PANEL_UNKNOWN;
		// Trimming makes " X " and "X" resolve to the same instance.
		type = type.trim();
		if("".equals(type)) return PANEL_UNKNOWN;

		PanelType r = (PanelType)panelsByName.get(type);
		// An unseen name gets a new instance with that name as its code, stored so the next lookup
		// returns this same object.
		if(r == null)
		{
			r = new PanelType(type);
			panelsByName.put(type, r);
		}

		return r;
	}

	@Override
	public String toString()
	{
		return code;
	}
	
	// Splits the data into length-prefixed segments, unmasks each with a repeating XOR key
	// and stores them from the given index on; returns the next free index.
	private static int decodeNames(String[] out, int index, String data, int firstLength)
	{
		final int[] key = {27, 28, 7, 18, 14, 6, 95};
		int pos = 0;
		int length = firstLength;
		while (true)
		{
			// As in the other tables, each segment after the first is preceded by a char giving
			// its length, and the key position restarts at 0 for each segment.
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
