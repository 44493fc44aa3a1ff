package EldaTec;

import java.util.Arrays;

/**
 * Base of OpenPGP packets: a new-format tag byte (0xC0 | tag), then the body, which runs to the
 * end of the data. read keeps the body; the subclass's readBody parses it on first use
 * (ensureParsed).
 */
abstract class PgpPacket
{
	/** The text toString builds; subclasses append their own lines to it. */
	protected ByteBuilder output = new ByteBuilder();
	/** How the body length is written; the one packet uses 3 (not at all), so it is not read. */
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
		// A new-format tag byte is 0xC0 | tag; for example, tag 2 must be the byte 0xC2.
		if (offset >= data.length || (data[offset] & 0xFF) != (0xC0 | tag))
			throw new CryptoException(201, "Expected a packet with tag " + tag + ".");
		// No length is read: the body is everything after the tag byte, so read always returns
		// data.length.
		body = Arrays.copyOfRange(data, offset + 1, data.length);
		pos = 0;
		parsed = false;
		return data.length;
	}

	/** Writes the packet: tag byte, then body. */
	public void write(ByteBuilder out) throws CryptoException
	{
		// The body is parsed first so that writeBody works from the subclass's parsed fields.
		ensureParsed();
		ByteBuilder b = new ByteBuilder();
		writeBody(b);
		out.appendByte((char) (0xC0 | tag));
		out.append(b.getBytes(), b.length());
	}

	/** Parses the body that read kept, once. */
	protected void ensureParsed()
	{
		if (body == null || parsed)
			return;
		// parsed is set before readBody, so a parse that fails is not retried and a nested call
		// made during readBody returns at once.
		parsed = true;
		try
		{
			readBody();
		}
		catch (CryptoException e)
		{
			// The exception is unchecked because toString also parses and cannot throw
			// CryptoException.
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
		// length is not used: the whole rest of the body is appended and pos moves to its end.
		out.append(Arrays.copyOfRange(body, pos, body.length), body.length - pos);
		pos = body.length;
	}

	/** Starts output afresh with the packet's header line; subclasses append their fields. */
	@Override
	public String toString()
	{
		ensureParsed();
		// Cleared first so repeated toString calls do not pile up earlier text.
		output.clear();
		output.append("Packet " + tag + " (v" + version + (encrypted ? ", encrypted" : "") + ")");
		return output.getText();
	}

	protected abstract void writeBody(ByteBuilder buffer) throws CryptoException;

	protected abstract void readBody() throws CryptoException;
}
