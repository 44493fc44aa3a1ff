package EldaTec;

import java.util.Arrays;

/** A block of bytes inside a part: a 4-byte big-endian length, then the bytes. */
class Section {

    /** The section's bytes. */
    byte[] data = new byte[0];
    /** Whether the last read found a whole section. */
    boolean valid = true;

    /** Reads a section at index; returns the index after it, or index itself (and valid false) when the input is cut short. */
    int read(byte[] input, int index) {
        // With fewer than 4 bytes left the length is -1, so readInt never reads past the input.
        int length = input.length - index >= 4 ? BasePart.readInt(input, index) : -1;
        // A length below 0, or one longer than the bytes after the prefix, marks the section cut
        // short; data then keeps its earlier value.
        valid = length >= 0 && length <= input.length - index - 4;
        if (!valid) {
            return index;
        }
        data = Arrays.copyOfRange(input, index + 4, index + 4 + length);
        return index + 4 + length;
    }

    /**
     * Writes the layout read() parses: the length first, then the bytes.
     */
    void write(OutputBuffer b) {
        b.putInt(data.length);
        b.append(data);
    }
}
