package EldaTec;

import java.util.Arrays;

/**
 * Base of OpenPGP packets: a new-format tag byte (0xC0 | tag), the body length as lengthFormat
 * says, then the body. read keeps the body; the subclass's readBody parses it on first use
 * (ensureParsed).
 */
abstract class PgpPacket
{
	/** The text toString builds; subclasses append their own lines to it. */
	protected ByteBuilder output = new ByteBuilder();
	/** How the body length is written: 0 one byte, 1 two bytes, 2 four bytes, 3 not at all (the body runs to the end of the data). */
	protected int lengthFormat;
	private int tag;
	private int version;
	private boolean encrypted;
	private byte[] body;
	private int pos;
	private boolean parsed;

	/** Sets the packet tag, the packet version and whether the packet sits inside encrypted data. */
	protected void init(int tag, int version, boolean encrypted)
	{
		this.tag = tag;
		this.version = version;
		this.encrypted = encrypted;
	}

	/** Reads this packet from data at offset; returns the offset after it. */
	public int read(byte[] data, int offset) throws CryptoException
	{
		if (offset >= data.length || (data[offset] & 0xFF) != (0xC0 | tag))
			throw new CryptoException(201, "Expected a packet with tag " + tag + ".");
		int at = offset + 1, n = lengthFormat == 3 ? 0 : 1 << lengthFormat;
		if (at + n > data.length)
			throw new CryptoException(202, "The packet is cut short.");
		long length = n == 0 ? data.length - at : 0;
		for (int i = 0; i < n; i++)
			length = length << 8 | data[at++] & 0xFF;
		if (length > data.length - at)
			throw new CryptoException(202, "The packet is cut short.");
		body = Arrays.copyOfRange(data, at, at + (int) length);
		pos = 0;
		parsed = false;
		return at + (int) length;
	}

	/** Writes the packet: tag byte, body length, body. */
	public void write(ByteBuilder out) throws CryptoException
	{
		ensureParsed();
		ByteBuilder b = new ByteBuilder();
		writeBody(b);
		int n = lengthFormat == 3 ? 0 : 1 << lengthFormat;
		if (n > 0 && n < 4 && b.length() >= 1 << 8 * n)
			throw new CryptoException(203, "The body is too long for length format " + lengthFormat + ".");
		out.appendByte((char) (0xC0 | tag));
		for (int i = n - 1; i >= 0; i--)
			out.appendByte((char) (b.length() >>> 8 * i & 0xFF));
		out.append(b.getBytes(), b.length());
	}

	/** Parses the body that read kept, once. */
	protected void ensureParsed()
	{
		if (body == null || parsed)
			return;
		parsed = true;
		try
		{
			readBody();
		}
		catch (CryptoException e)
		{
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/** Reads an n-byte big-endian number from the body. */
	protected int readNumber(int n) throws CryptoException
	{
		if (n > body.length - pos)
			throw new CryptoException(202, "The packet body is cut short.");
		int value = 0;
		for (int i = 0; i < n; i++)
			value = value << 8 | body[pos++] & 0xFF;
		return value;
	}

	/** Appends the rest of the body to out; the one caller asks for all of it (length -1). */
	protected void readInto(ByteBuilder out, int length) throws CryptoException
	{
		out.append(Arrays.copyOfRange(body, pos, body.length), body.length - pos);
		pos = body.length;
	}

	/** Starts output afresh with the packet's header line; subclasses append their fields. */
	@Override
	public String toString()
	{
		ensureParsed();
		output.clear();
		output.append("Packet " + tag + " (v" + version + (encrypted ? ", encrypted" : "") + ")");
		return output.getText();
	}

	protected abstract void writeBody(ByteBuilder buffer) throws CryptoException;

	protected abstract void readBody() throws CryptoException;
}
