package EldaTec;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * The class writes value types as a little endian (least significant byte first) stream.
 *
 */
public abstract class LittleEndianWriter {

  /**
   * The buffer is shared scratch space for each primitive write. It makes one instance unsafe to
   * use from several threads at the same time. Only the first 8 bytes are ever used.
   */
  private byte[] buf = new byte[0xFF];

  /**
   * Initializes a new instance of the LittleEndianWriter class
   */
  protected LittleEndianWriter() {
  }

  /**
   * Writes byte array to the stream.
   *
   * @param buffer The bytes to write.
   * @param offset The starting point from to write.
   * @param length The number of bytes to write.
   * @throws IOException
   */
  public abstract void writeRange(byte[] buffer, int offset, int length) throws IOException;

  /**
   * Gets the written data.
   *
   * @return Bytes array for data.
   * @throws IOException
   */
  public abstract byte[] getBytes() throws IOException;

  /**
   * Writes a byte to the stream.
   *
   * @param value The value of an unsigned byte.
   * @throws IOException
   */
  public void writeByte(int value) throws IOException {
    // Only the low 8 bits are written. For example, 0x1FF writes 0xFF.
    buf[0] = (byte) (0xFF & value);
    writeRange(buf, 0, 1);
  }

  /**
   * Writes short to the stream.
   *
   * @param value The value to write.
   * @throws IOException
   */
  public void writeShort(int value) throws IOException {
    // The low byte goes first. For example, 0x1234 writes 0x34, 0x12. Bits above 16 are dropped.
    buf[0] = (byte) (0xFF & value);
    buf[1] = (byte) (0xFF & (value >>> 8));
    writeRange(buf, 0, 2);
  }

  /**
   * Writes 3 byte int to the stream.
   *
   * @param value The value to write.
   * @throws IOException
   */
  public void writeInt24(int value) throws IOException {
    // Only the low 24 bits are written. For example, 0x123456 writes 0x56, 0x34, 0x12.
    buf[0] = (byte) (0xFF & value);
    buf[1] = (byte) (0xFF & (value >>> 8));
    buf[2] = (byte) (0xFF & (value >>> 16));
    writeRange(buf, 0, 3);
  }

  /**
   * Writes int to the stream.
   *
   * @param value The value to write.
   * @throws IOException
   */
  public void writeInt(int value) throws IOException {
    buf[0] = (byte) (0xFF & value);
    buf[1] = (byte) (0xFF & (value >>> 8));
    buf[2] = (byte) (0xFF & (value >>> 16));
    buf[3] = (byte) (0xFF & (value >>> 24));
    writeRange(buf, 0, 4);
  }

  /**
   * Writes long to the stream.
   *
   * @param value The value to write.
   * @throws IOException
   */
  public void writeLong(long value) throws IOException {

    // The unsigned shift plus the mask keeps every byte at 8 bits. For example, 0x0102030405060708
    // writes 08 07 06 05 04 03 02 01.
    buf[0] = (byte) (0xFF & value);
    buf[1] = (byte) (0xFF & (value >>> 8));
    buf[2] = (byte) (0xFF & (value >>> 16));
    buf[3] = (byte) (0xFF & (value >>> 24));
    buf[4] = (byte) (0xFF & (value >>> 32));
    buf[5] = (byte) (0xFF & (value >>> 40));
    buf[6] = (byte) (0xFF & (value >>> 48));
    buf[7] = (byte) (0xFF & (value >>> 56));
    writeRange(buf, 0, 8);
  }

  /**
   * Writes bytes array to the stream.
   *
   * @param buffer The buffer to write.
   * @throws IOException
   */
  public void write(byte[] buffer) throws IOException {
    writeRange(buffer, 0, buffer.length);
  }

  /**
   * Writes string to the stream.
   *
   * @param value The value to write.
   * @param charSet The characterSet of the out string.
   * @return Returns number of bytes written.
   * @throws IOException
   */
  public int writeString(String value, Charset charSet) throws IOException {
    // The return value is the encoded byte count, not the character count. For example, "é" in
    // UTF-8 returns 2.
    byte[] bytes = stringToBytes(value, charSet);
    this.write(bytes);
    return bytes.length;
  }

  /**
   * Writes float to the stream.
   *
   * @param value The value to write.
   * @throws IOException
   */
  public void writeFloat(float value) throws IOException {
    // ByteBuffer writes big-endian by default, so the bytes are reversed to get little-endian
    // order. For example, 1.0f is 3F 80 00 00 and is written as 00 00 80 3F.
    byte[] data = floatToBytes(value);
    this.write(reverseBytes(data));
  }

  /**
   * Writes double to the stream.
   *
   * @param value The value to write.
   * @throws IOException
   */
  public void writeDouble(double value) throws IOException {
    // The bytes are reversed from ByteBuffer's big-endian order, as in writeFloat.
    byte[] data = doubleToBytes(value);
    this.write(reverseBytes(data));
  }

  /**
   * Converts float to bytes.
   *
   * @param value The value to write.
   * @return Bytes array.
   */
  public static byte[] floatToBytes(float value) {
    return ByteBuffer.allocate(4).putFloat(value).array();
  }

  /**
   * Converts double to bytes.
   *
   * @param value The value to write.
   * @return Bytes array.
   */
  public static byte[] doubleToBytes(double value) {
    return ByteBuffer.allocate(8).putDouble(value).array();
  }

  /**
   * Convert string to bytes.
   *
   * @param value The value string to write.
   * @param encodingType Character set for encoding.
   * @return Bytes array for the given characterSet.
   * @throws IOException
   */
  public static byte[] stringToBytes(String value, Charset encodingType) throws IOException {
    // A null string maps to null instead of an empty array.
    if (value == null)
      return null;
    try {
      // Encoding by charset name means a lookup failure surfaces here and is wrapped as an
      // IOException with the original exception as its cause.
      return value.getBytes(encodingType.name());
    } catch (Exception ex) {
      throw new IOException(null, ex);
    }
  }

  /**
   * Throw IOException when there's an exception while writing bytes to the stream
   *
   * @param ex Exception thrown while writing to the stream.
   * @throws IOException
   */
  protected void throwWriteFailure(Exception ex) throws IOException {
    // Only the message of the original exception is kept. The exception itself is not attached as
    // the cause.
    if (ex != null)
      throw new IOException(ex.getMessage());
    else
      throw new IOException("Cannot write bytes to the stream.");
  }

  /**
   * This method change the existing order of the byte array
   *
   * @param source The bytes to reverse.
   * @return A new array with the bytes in reverse order.
   */
  public static byte[] reverseBytes(byte[] source) {
    // This returns a new array, so the source array is left unchanged.
    byte[] buffer = new byte[source.length];
    int index = source.length - 1;
    for (byte temp : source) {
      buffer[index--] = temp;
    }
    return buffer;
  }
}
