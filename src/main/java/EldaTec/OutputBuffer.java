package EldaTec;

import java.io.ByteArrayOutputStream;

/** A growable byte buffer that parts are written to; numbers are big-endian. */
class OutputBuffer {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void append(byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }

    public void putInt(int value) {
        // The most significant byte comes first, so 258 is written as 00 00 01 02.
        append(new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
