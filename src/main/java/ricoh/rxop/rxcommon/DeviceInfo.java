/*
 * Holds one device model's data as final fields set once by the constructor: id, hex code, two
 * name strings, SDK version, device type, architecture, a Base64-encoded name, print speed, panel
 * type and module id. Callers read the fields through getters. getDName decodes the stored name
 * only when the caller's architecture string matches an entry of a static lookup table. The same
 * table supplies the separators toString uses, and it is built during class initialisation, so it
 * is ready before any instance method runs.
 */
package ricoh.rxop.rxcommon;

public class DeviceInfo
{
	private final int id;

	private final String hexCode;

	private final String namesExp;

	private final String namesDom;

	private final SdkjVer sdkjVer;

	private final DevType devType;

	private final DevArch arch;

	private final String develName;
	
	private final String printSpeed;
	
	private final PanelType panelType;
	
	private final String moduleId;
	
	public static boolean enabled;

	public DeviceInfo(int id, String hexCode, String namesExp, String namesDom, SdkjVer sdkjVer, DevType devType,
		DevArch arch, String develName, String printSpeed, PanelType panelType, String moduleId)
	{
		this.id = id;
		this.hexCode = hexCode;
		this.namesExp = namesExp;
		this.namesDom = namesDom;
		this.sdkjVer = sdkjVer;
		this.devType = devType;
		this.arch = arch;
		this.develName = develName;
		this.printSpeed = printSpeed;
		this.panelType = panelType;
		this.moduleId = moduleId;
	}

	public int getID()
	{
		return id;
	}

	public String getHexCode()
	{
		return hexCode;
	}

	public String getNamesEXP()
	{
		return namesExp;
	}

	public String getNamesDOM()
	{
		return namesDom;
	}

	public SdkjVer getSdkjVer()
	{
		return sdkjVer;
	}

	public DevType getDevType()
	{
		return devType;
	}

	public DevArch getArch()
	{
		return arch;
	}

	public String getDevelName()
	{
		return develName;
	}

	public String getDName(String arch)
	{
		// Returns "" instead of decoding when arch differs from the third lookup entry; because
		// equals is called on the table entry, a null arch also gives "".
		return lookupStrings[2].equals(arch)?
			new String(Base64Utils.decode(develName)): "";
	}

	public boolean isDOMOnly()
	{
		// True only when namesExp is empty and namesDom is not; a null namesExp gives false, since
		// equals is called on the literal.
		return "".equals(namesExp) && !"".equals(namesDom);
	}
	
	public String getPrintSpeed()
	{
		return printSpeed;
	}
	
	public PanelType getPanelType()
	{
		return panelType;
	}
	
	public String getModuleID()
	{
		return moduleId;
	}

	@Override
	public boolean equals(Object o)
	{
		// Compares each field except moduleId; the strings use equals, while sdkjVer, devType,
		// arch and panelType are compared by reference, so two equal-looking but distinct
		// instances of those types make the records unequal.
		if(o instanceof DeviceInfo) return id == ((DeviceInfo)o).id &&
			hexCode.equals(((DeviceInfo)o).hexCode) &&
			namesExp.equals(((DeviceInfo)o).namesExp) &&
			namesDom.equals(((DeviceInfo)o).namesDom) &&
			sdkjVer == ((DeviceInfo)o).sdkjVer &&
			devType == ((DeviceInfo)o).devType &&
			arch == ((DeviceInfo)o).arch &&
			develName.equals(((DeviceInfo)o).develName) &&
			printSpeed.equals(((DeviceInfo)o).printSpeed) &&
			panelType == ((DeviceInfo)o).panelType;
		else return false;
	}

	@Override
	public String toString()
	{
		// The first lookup entry follows id and the second separates the remaining fields;
		// printSpeed and moduleId are not included.
		return "" +
			id + lookupStrings[0] +
			hexCode + lookupStrings[1] +
			namesExp + lookupStrings[1] +
			namesDom + lookupStrings[1] +
			sdkjVer + lookupStrings[1] +
			devType + lookupStrings[1] +
			arch + lookupStrings[1] +
			develName + lookupStrings[1] +
			panelType;
	}
	
	/**
	 * Filled once at class load; entries 0 and 1 are the toString separators and entry 2 is the
	 * value getDName matches.
	 */
	private static final String[] lookupStrings = getLookupStrings("", 2);
	
	// Splits the data into length-prefixed segments and unmasks each with a repeating XOR key.
	private static String[] getLookupStrings(String data, int firstLength)
	{
		// The first segment is firstLength chars long; each later segment is preceded by one char
		// whose code is its length, so with firstLength 2 the chars at 0 and 1 form segment one,
		// and the char at 2 gives the length n of the segment spanning positions 3 to 2+n.
		final int[] key = {11, 49, 94, 37, 110, 8, 86};
		String[] result = new String[3];
		int index = 0;
		int pos = 0;
		int length = firstLength;
		while (true)
		{
			// Key position restarts at 0 for every segment, so a 9-char segment uses key entries 0
			// through 6 and then 0 and 1.
			char[] chars = data.substring(pos, pos + length).toCharArray();
			for (int k = 0; k < chars.length; k++)
				chars[k] ^= key[k % 7];
			result[index++] = new String(chars).intern();
			pos += length;
			// Stops when a segment reaches the end of the data; the result array has three slots,
			// so the data must hold at most three segments.
			if (pos >= data.length()) return result;
			length = data.charAt(pos);
			pos++;
		}
	}
}
