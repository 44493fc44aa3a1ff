package EldaTec;

/**
 * Base of QUIC long-header packets: a first byte with the long-header bit (0x80) set, a 32-bit
 * version, then the destination and source connection IDs, each after its length byte.
 */
abstract class TransportPacket {

	/** The packet's length in bytes, once written or read. */
	protected int length;
	/**
	 * Only the long-header bit is set until a header is read.
	 */
	private int firstByte = 0x80;
	private long version;
	/**
	 * An empty ID is written as a zero length byte with no bytes after it.
	 */
	private byte[] destinationId = new byte[0];
	private byte[] sourceId = new byte[0];

	public abstract void writeBody(PacketBuffer buffer, PacketContext context);

	public abstract void readBody(PacketBuffer buffer, PacketContext context);

	protected void writeHeader(PacketBuffer buffer) {
		buffer.writeByte(firstByte);
		buffer.writeUInt32(version);
		buffer.writeByte(destinationId.length);
		buffer.writeBytes(destinationId);
		buffer.writeByte(sourceId.length);
		buffer.writeBytes(sourceId);
	}

	protected void readHeader(PacketBuffer buffer) {
		firstByte = buffer.readByte();
		// This is checked before anything else is read, so a short-header packet fails at its
		// first byte.
		if ((firstByte & 0x80) == 0) {
			throw new IllegalArgumentException("Not a long-header packet.");
		}
		// The mask keeps a version with the top bit set positive. For example, 0xFF000001 reads as
		// 4278190081, not as a negative number.
		version = buffer.readInt() & 0xFFFFFFFFL;
		destinationId = buffer.readBytes(buffer.readByte());
		sourceId = buffer.readBytes(buffer.readByte());
	}

	protected void appendHeader(StringBuilder result) {
		result.append("Version(").append(EncodingUtil.toHex(version, 4)).append("), DCID(");
		appendId(result, destinationId);
		result.append("), SCID(");
		appendId(result, sourceId);
		result.append(")");
	}

	private static void appendId(StringBuilder result, byte[] id) {
		for (byte b : id) {
			// Each byte is written as two lowercase hex digits, so 0x0a becomes "0a".
			result.append(String.format("%02x", b & 0xFF));
		}
	}
}
