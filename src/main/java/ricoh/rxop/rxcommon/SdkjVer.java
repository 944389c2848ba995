package ricoh.rxop.rxcommon;

import java.util.HashMap;
import java.util.Map;

public class SdkjVer
{
	private final String version;

	/**
	 * Entries are never removed, so every version text asked for stays cached.
	 */
	private static Map versionsByName = new HashMap();

	private SdkjVer(String version)
	{
		this.version = version;
	}

	// One shared instance for each version text, so that DeviceInfo.equals may compare them with ==.
	public static SdkjVer getSdkjVer(String version)
	{
		SdkjVer r = (SdkjVer)versionsByName.get(version);
		// Keys compare by content, so a different String with equal text finds the cached
		// instance.
		if(r == null)
		{
			r = new SdkjVer(version);
			versionsByName.put(version, r);
		}

		return r;
	}

	@Override
	public String toString()
	{
		return version;
	}
}
