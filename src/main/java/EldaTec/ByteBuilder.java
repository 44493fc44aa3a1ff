package EldaTec;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** A growable byte buffer that packets are written to and described in; text is UTF-8. */
public class ByteBuilder
{
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** Appends the first length bytes of bytes. */
	public void append(byte[] bytes, int length)
	{
		out.write(bytes, 0, length);
	}

	public void append(String text)
	{
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		append(bytes, bytes.length);
	}

	/** Appends the low 8 bits of c as one byte. */
	public void appendByte(char c)
	{
		// Characters above 255 lose their high bits; U+0100 is written as 0.
		out.write(c);
	}

	/** Appends n as decimal text. */
	public void appendNumber(int n)
	{
		// 12 is appended as the two bytes of "12", not as the byte 12.
		append(Integer.toString(n));
	}

	public byte[] getBytes()
	{
		return out.toByteArray();
	}

	public int length()
	{
		return out.size();
	}

	public String getText()
	{
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	public void clear()
	{
		// reset empties the buffer but keeps the space already allocated.
		out.reset();
	}
}
