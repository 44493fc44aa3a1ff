package EldaTec;

import java.nio.BufferUnderflowException;
import java.util.Arrays;

/** Bytes a packet is written to or read from, big-endian, at a position that both advance. */
class PacketBuffer {

	private byte[] data;
	private int position;
	/**
	 * limit marks the end of the bytes written or readable, and position never passes it on a
	 * read.
	 */
	private int limit;

	/** A buffer to write to; it grows as needed. */
	PacketBuffer() {
		data = new byte[64];
	}

	/** A buffer that reads bytes. */
	PacketBuffer(byte[] bytes) {
		data = bytes;
		limit = bytes.length;
	}

	public int position() {
		return position;
	}

	public int remaining() {
		return limit - position;
	}

	public int readByte() {
		if (remaining() < 1) throw new BufferUnderflowException();
		// The mask makes a byte read as 0 to 255, never negative.
		return data[position++] & 0xFF;
	}

	public int readInt() {
		// Java evaluates the reads left to right, so the first byte is the most significant: 00 00
		// 01 02 reads as 258.
		return readByte() << 24 | readByte() << 16 | readByte() << 8 | readByte();
	}

	public byte[] readBytes(int n) {
		if (remaining() < n) throw new BufferUnderflowException();
		position += n;
		// This returns a copy, so changes to the result do not reach the buffer.
		return Arrays.copyOfRange(data, position - n, position);
	}

	public void writeByte(int b) {
		if (position == data.length) data = Arrays.copyOf(data, data.length * 2);
		data[position++] = (byte) b;
		limit = Math.max(limit, position);
	}

	public void writeBytes(byte[] bytes) {
		for (byte b : bytes) writeByte(b);
	}

	/** Writes the low 32 bits of value. */
	public void writeUInt32(long value) {
		// Only the low 32 bits are written, one byte per shift. For example, 258 gives 00 00 01
		// 02.
		for (int shift = 24; shift >= 0; shift -= 8) writeByte((int) (value >>> shift));
	}

	/** The bytes written, or the bytes being read. */
	public byte[] toByteArray() {
		return Arrays.copyOf(data, limit);
	}
}
