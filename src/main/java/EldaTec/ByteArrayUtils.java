package EldaTec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Holds text as bytes in a chosen encoding and gives byte ranges of it. */
public class ByteArrayUtils
{
	/**
	 * Empty, with length 0, until setText is called.
	 */
	private byte[] data = new byte[0];
	private Charset charset = StandardCharsets.UTF_8;

	/** Sets the encoding, by a Java charset name such as "UTF8", used by setText and getText. */
	public void setEncoding(String encoding)
	{
		// Changing the encoding does not re-encode bytes already held; getText then decodes them
		// with the new charset.
		charset = Charset.forName(encoding);
	}

	public void setText(String text)
	{
		data = text.getBytes(charset);
	}

	public String getText()
	{
		return new String(data, charset);
	}

	/** The bytes from start up to, not including, end. */
	public byte[] getRange(int start, int end)
	{
		// Offsets are in bytes, not characters. An end past the data pads the result with zero
		// bytes.
		return Arrays.copyOfRange(data, start, end);
	}

	/** The length in bytes. */
	public int length()
	{
		return data.length;
	}
}
