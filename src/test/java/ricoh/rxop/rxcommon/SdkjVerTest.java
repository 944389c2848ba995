package ricoh.rxop.rxcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SdkjVerTest
{
	// DeviceInfo.equals compares versions with ==, so each version text must have one instance.
	@Test
	public void sameTextGivesSameInstance()
	{
		SdkjVer v = SdkjVer.getSdkjVer("2.10");
		// The new String is a distinct object, so the sameness must come from the map lookup.
		assertSame(v, SdkjVer.getSdkjVer(new String("2.10")));
		assertNotSame(v, SdkjVer.getSdkjVer("2.11"));
		assertEquals("2.10", v.toString());
	}
}
