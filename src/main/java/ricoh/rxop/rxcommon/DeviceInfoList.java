package ricoh.rxop.rxcommon;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The device list read from XML: the public way into DeviceInfoListParser
 */
public class DeviceInfoList
{
	// Read by DeviceInfoListParser; any value but 0 makes it stop after the first device.
	static int branchFlag;

	/**
	 * The parser is built once here and every getter reads from it, so reading the file or stream
	 * is where IOException comes from.
	 */
	private final DeviceInfoListParser parser;

	public DeviceInfoList(File file) throws IOException
	{
		parser = new DeviceInfoListParser(file);
	}

	public DeviceInfoList(InputStream inputstream) throws IOException
	{
		parser = new DeviceInfoListParser(inputstream);
	}

	public int getVersion()
	{
		return parser.getVersion();
	}

	public String getName()
	{
		return parser.getName();
	}

	public ArrayList getDevices()
	{
		return parser.getDevices();
	}

	public ArrayList getOptions()
	{
		return parser.getOptions();
	}
}
