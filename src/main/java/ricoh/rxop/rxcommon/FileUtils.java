/*
 * Provides static file helpers: making a new empty temporary directory, copying one file's bytes
 * to another, and closing streams or readers while ignoring IOException. The temp-name prefix and
 * error message prefixes come from a table that getMessages unmasks at class load.
 */
package ricoh.rxop.rxcommon;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

public class FileUtils
{
	private static final String[] messages = getMessages("", 33);

	public static File createTempDir() throws IOException
	{
		// Reuses createTempFile's unique naming: the file is made, deleted, and its path is then
		// turned into a directory; the current millisecond time is the suffix.
		File dir = File.createTempFile(messages[2], Long.toString(System.currentTimeMillis()));

		if(!dir.delete()) throw new IOException(
			messages[1] + dir.getAbsolutePath());
		// If something else takes the path between delete and mkdir, mkdir fails and this
		// exception is raised.
		if(!dir.mkdir()) throw new IOException(
			messages[0] + dir.getAbsolutePath());

		return dir;
	}

	public static void copyFile(File fs, File ft) throws IOException
	{
		final int IO_BUFFER_SIZE = 2048;

		// try-with-resources closes both streams even when a read or write throws; opening ft
		// creates it or truncates existing content.
		try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(fs));
			BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(ft), IO_BUFFER_SIZE))
		{
			byte[] b = new byte[IO_BUFFER_SIZE];
			int read;

			// Only the bytes actually read are written, so a short last chunk is copied without
			// padding.
			while ((read = in.read(b, 0, b.length)) != -1)
			{
				out.write(b, 0, read);
			}

			out.flush();
		}
	}

	public static void closeQuietly(InputStream input) {
		try {
			if (input != null)
				input.close();
		} catch (IOException ignored) {
		}
	}

	public static void closeQuietly(Reader input) {
		try {
			if (input != null)
				input.close();
		} catch (IOException ignored) {
		}
	}
	
	// Splits the data into length-prefixed segments and unmasks each with a repeating XOR key.
	private static String[] getMessages(String data, int firstLength)
	{
		final int[] key = {47, 24, 85, 39, 91, 89, 33};
		String[] result = new String[3];
		int index = 0;
		int pos = 0;
		int length = firstLength;
		while (true)
		{
			char[] chars = data.substring(pos, pos + length).toCharArray();
			for (int k = 0; k < chars.length; k++)
				chars[k] ^= key[k % 7];
			result[index++] = new String(chars).intern();
			pos += length;
			if (pos >= data.length()) return result;
			length = data.charAt(pos);
			pos++;
		}
	}
}
